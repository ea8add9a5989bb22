/*
 * Holds one lazily created SettingAppAction and forwards each setting request to a single shared
 * SettingApiImpl, passing the listener through unchanged.
 */
package com.yr.fy.bussiness.setting;

import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.module.FeedBackRequestBean;

public class SettingAppAction extends BaseAppAction {
    private static SettingAppAction instance;
    private static SettingApi settingApi = new SettingApiImpl();

    @Override
    protected String getClazz() {
        return this.getClass().getName();
    }

    /**
     * Each of these strings equals the name of one forwarding method below.
     */
    public static String METHOD_TYPE_CV = "checkVersion";
    public static String METHOD_TYPE_FB = "addFeedBack";
    public static String METHOD_TYPE_BL = "getBlackList";
    public static String METHOD_TYPE_CB = "cancelBlack";

    /**
     * Synchronized so that concurrent first calls cannot create two instances; later calls return
     * the same object.
     */
    public static synchronized BaseAppAction getInstance() {
        if (instance == null) {
            instance = new SettingAppAction();
        }
        return instance;
    }

    //检测版本
    private void checkVersion(DefaultAppActionListener defaultAppActionListener) {
        settingApi.checkVersion(defaultAppActionListener);
    }

    private void addFeedBack(DefaultAppActionListener defaultAppActionListener, FeedBackRequestBean feedBackRequestBean) {
        settingApi.addFeedBack(feedBackRequestBean, defaultAppActionListener);
    }

    /**
     * The Integer page is unboxed when forwarded, so a null page throws NullPointerException; the
     * same holds for blackID below.
     */
    private void getBlackList(DefaultAppActionListener defaultAppActionListener, Integer page) {
        settingApi.getBlackList(defaultAppActionListener, page);
    }

    public void cancelBlack(DefaultAppActionListener defaultAppActionListener, Integer blackID) {
        settingApi.cancelBlack(defaultAppActionListener, blackID);
    }

}
