/*
 * Static helpers that build explicit Intents for the app's screens and start them from the
 * caller's Context or Activity. Two session helpers are also here: one announces token loss
 * through a broadcast, the other signs out of the NIM SDK. Extras go under fixed key strings, so
 * each target activity must read the same keys.
 */
package com.yr.fy.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.yr.fy.ui.activites.FragmentContainerActivity;
import com.yr.fy.ui.activites.ReleaseContentDetailActivity;
import com.yr.fy.ui.activites.WebActivity;
import com.yr.fy.util.SPUtils;

public class UIHelper {


    /**
     * Request code given to startActivityForResult, so the calling Activity's onActivityResult
     * sees 3 when the detail screen returns.
     */
    private static final int REQUEST_DETAIL_CODE = 3;

    /**
     * 跳转 个人主页
     *
     * @param mContext
     * @param userID
     */
    public static void jumpToPersonalHomePage(Context mContext, String userID, int pageType) {
        Intent intent = new Intent();
        // Long.valueOf throws NumberFormatException for a null or non-numeric userID such as
        // "12a"; "42" is stored as a long extra, not a String.
        intent.putExtra("userID", Long.valueOf(userID));
        intent.putExtra("pageType", pageType);
        intent.setClass(mContext, FragmentContainerActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转 分享详情
     *
     * @param mContext
     * @param shareID
     */
    public static void jumpToShareDetail(Context mContext, long shareID) {
        Intent intent = new Intent();
        intent.putExtra("release_share_id", shareID);
        intent.setClass(mContext, ReleaseContentDetailActivity.class);
        mContext.startActivity(intent);

    }

    /**
     * 跳转 分享详情
     *
     * @param mAty
     * @param shareID
     */
    public static void jumpToShareDetailWithResult(Activity mAty, long shareID, boolean isShits) {
        Intent intent = new Intent();
        intent.putExtra("release_share_id", shareID);
        intent.putExtra("release_share_is_shits", isShits);
        intent.setClass(mAty, ReleaseContentDetailActivity.class);
        mAty.startActivityForResult(intent, REQUEST_DETAIL_CODE);
    }

    public static void jumpToWeb(Context mContext, String webUrl) {
        Intent intent = new Intent();
        intent.putExtra("ARGUMENT", webUrl);
        intent.setClass(mContext, WebActivity.class);
        mContext.startActivity(intent);
    }
public static void jumpToLoginUI(){
    Intent intent = new Intent();
    // Only broadcasts the action and starts no screen itself; SPUtils.getContext() lets callers
    // without a Context use it.
    intent.setAction("com.yr.fy.TOKENINVALID");
    intent.putExtra("msg", "Token失效,检查用户是否被顶");
    SPUtils.getContext().sendBroadcast(intent);
}
    public static void nimLogOut() {
        NIMClient.getService(AuthService.class).logout();
    }

}
