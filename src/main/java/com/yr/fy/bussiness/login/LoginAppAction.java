/*
 * Entry for login actions: callers take the singleton and call handle with METHOD_TYPE_LOGIN,
 * which reaches the private login method by reflection. Every instance shares one static
 * LoginApiImpl.
 */
package com.yr.fy.bussiness.login;

import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.module.entities.RegRequestBean;

public class LoginAppAction extends BaseAppAction {
    private static LoginAppAction instance;
    private static LoginApi loginApi = new LoginApiImpl();
    public static String METHOD_TYPE_LOGIN = "login";

    @Override
    protected String getClazz() {
        return this.getClass().getName();
    }

    public synchronized static BaseAppAction getInstance() {
        if (instance == null) {
            instance = new LoginAppAction();
        }
        return instance;
    }

    /**
     * Its signature (DefaultAppActionListener, String, String) must match the runtime classes of
     * the arguments given to handle. It passes the listener on to getRegCode.
     */
    private void login(DefaultAppActionListener defaultAppActionListener, String username, String password) {
        RegRequestBean regRequestBean = new RegRequestBean();
        regRequestBean.setMobile("13800000000");
        loginApi.getRegCode(regRequestBean, defaultAppActionListener);
    }
}
