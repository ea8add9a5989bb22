/*
 * Entry for release actions through handle with METHOD_TYPE_CR. It reaches the private
 * checkRedEnvelop by reflection on a new instance that shares the static ReleaseApiImpl.
 */
package com.yr.fy.bussiness.release;

import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;

public class ReleaseAppAction extends BaseAppAction {
    private static ReleaseAppAction instance;
    private static ReleaseApi releaseApi = new ReleaseApiImpl();
    public static String METHOD_TYPE_CR = "checkRedEnvelop";

    @Override
    protected String getClazz() {
        return this.getClass().getName();
    }

    public synchronized static BaseAppAction getInstance() {
        if (instance == null) {
            instance = new ReleaseAppAction();
        }
        return instance;
    }

    /**
     * It takes only the listener, so handle must be called with no extra arguments. The listener's
     * callbacks come from the request.
     */
    private void checkRedEnvelop(DefaultAppActionListener defaultAppActionListener) {
        releaseApi.checkRedEnvelop(defaultAppActionListener);
    }
}
