/*
 * Base listener with empty hooks. success, fail and finish wrap those hooks and track state, so
 * onFinish runs at most once and only after a result was reported.
 */
package com.yr.fy.bussiness;

public abstract class DefaultAppActionListener implements BaseAppActionListener {
    private boolean isExecuted = false;//表示是否执行业务方法成功或失败
    private boolean isFinishLoad = false;//避免重复执行finally方法

    @Override
    public void onPretreat() {
        //如果子类需要在执行Action之前，进行某个处理，可自定义实现这个方法
    }

    /**
     * 业务运行结束后调用
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {

    }

    @Override
    public void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {

    }

    /**
     * handle calls finish before the request ends, and it returns early then because no result
     * exists yet. After onFinish has run once, a reused instance never runs it again.
     */
    public void finish() {
        if (!isExecuted)
            return;
        if (isFinishLoad)
            return;
        onFinish();
        isFinishLoad = true;
    }

    public void success(ApiResponse apiResponse) {
        onSuccess(apiResponse);
        isExecuted = true;
    }

    public void fail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {
        onFail(baseAppActionError, msg);
        isExecuted = true;
    }
}
