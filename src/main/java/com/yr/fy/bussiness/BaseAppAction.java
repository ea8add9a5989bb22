/*
 * Dispatches a business call by name through reflection. handle finds a method declared on the
 * class named by getClazz, whose first parameter is a DefaultAppActionListener followed by the
 * given arguments, then builds an instance and invokes it. The listener gets onPretreat first and
 * finish last, and any reflection or invocation failure is reported as LOCALLOGIC_ERROR.
 */
package com.yr.fy.bussiness;

import java.lang.reflect.Method;

/**
 * 业务基类
 */
public abstract class BaseAppAction {
    public enum BaseAppActionError {
        NETWORK_ERROR,//网络错误，包括网络不可用
        LOCALLOGIC_ERROR,//本地错误：如参数不合法、数据本地库操作失败等。
        SERVICE_ERROR,//服务器返回错误，由服务器返回其他明万错误，并包含该错误的错误信息。此类错误较为常用，应有服务器填上错误提示
        JSON_PARSER_ERROR//解析Json错误，包括Json中字段不存在或非法
    }

    ;

    /**
     * 处理业务
     *
     * @param methodStr
     * @param defaultAppActionListener
     */
    public void handle(String methodStr, DefaultAppActionListener defaultAppActionListener, Object... objs) {
        // 异步加载业务操作前的预处理
        onPretreat(defaultAppActionListener);

        try {
            // Parameter types come from each argument's runtime class, so the target must declare
            // exactly those types. An int passed here arrives boxed and matches only an Integer
            // parameter, and a null argument throws before lookup.
            Class[] clazzs = new Class[objs.length + 1];
            Object[] objects = new Object[objs.length + 1];
            clazzs[0] = DefaultAppActionListener.class;
            for (int i = 0; i < objs.length; i++) {
                clazzs[i + 1] = objs[i].getClass();
            }

            objects[0] = defaultAppActionListener;
            for (int i = 0; i < objs.length; i++) {
                objects[i + 1] = objs[i];
            }
            Class<?> actionClazz = Class.forName(getClazz());//取得要反射的类对象
            Method method = actionClazz.getDeclaredMethod(methodStr, clazzs);//取得该类声明的方法
            method.setAccessible(true);//压制访问检查，可调用私有方法
            // A fresh instance is created on each call through the no-argument constructor; the
            // subclass singleton is not used.
            Object action = actionClazz.newInstance();
            method.invoke(action, objects);//调用行为

        } catch (Exception e) {
            e.printStackTrace();
            // The listener hears of the failure here, so the finish below runs as after a request.
            if (defaultAppActionListener != null) {
                defaultAppActionListener.fail(BaseAppActionError.LOCALLOGIC_ERROR, e.getMessage());
            }
        } finally {
            // 业务操作完成
            onFinish(defaultAppActionListener);
        }
    }

    /**
     * 不同业务，各自不同的类，子类必须返回所对应的类
     */
    protected abstract String getClazz();

    private void onPretreat(DefaultAppActionListener defaultAppActionListener) {
        if (defaultAppActionListener != null) {
            defaultAppActionListener.onPretreat();
        }
    }

    private void onFinish(DefaultAppActionListener defaultAppActionListener) {
        if (defaultAppActionListener != null) {
            defaultAppActionListener.finish();
        }
    }

}
