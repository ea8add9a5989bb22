/*
 * Declares four server calls (version check, feedback submission, paged block-list fetch and
 * unblocking), each reporting its outcome through the given listener rather than a return value.
 */
package com.yr.fy.bussiness.setting;

import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.module.FeedBackRequestBean;

public interface SettingApi {
    void checkVersion(DefaultAppActionListener defaultAppActionListener);
    void addFeedBack(FeedBackRequestBean feedBackRequestBean,DefaultAppActionListener defaultAppActionListener);
    void getBlackList(DefaultAppActionListener defaultAppActionListener,int page);
    void cancelBlack(DefaultAppActionListener defaultAppActionListener,int blackID);
}
