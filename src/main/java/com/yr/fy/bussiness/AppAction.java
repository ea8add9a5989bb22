/*
 * Gives screens one static entry point for backend and session actions. Most methods forward their
 * arguments to a single shared ApiImpl, typed as Api, and let the listener receive the outcome.
 * Login never reaches the network here: it validates the input fields, checks the code's age from
 * preferences, and compares the input against the phone and code held in LoginActivity. Logout
 * clears the MCache tokens and the login flag. Comment and follow actions require a logged-in
 * user; otherwise they open LoginActivity and report onFail(null). Notice lists map a view type to
 * a method name.
 */
package com.yr.fy.bussiness;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.yr.fy.base.MCache;
import com.yr.fy.module.adapters.NotificationListAdapter;
import com.yr.fy.module.entities.AddCommentRequestBean;
import com.yr.fy.module.entities.AlbumListRequestBean;
import com.yr.fy.module.entities.AttentionListRequestBean;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.DefriendRequestBean;
import com.yr.fy.module.entities.DelPhotoAlbumRequestBean;
import com.yr.fy.module.entities.DelShareRequestBean;
import com.yr.fy.module.entities.FansListRequestBean;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.HomePageInfoRequestBean;
import com.yr.fy.module.entities.MyIncomeRequestBean;
import com.yr.fy.module.entities.MyRewardRequestBean;
import com.yr.fy.module.entities.PersonalCenterRequestBean;
import com.yr.fy.module.entities.PraiseRequestBean;
import com.yr.fy.module.entities.QueryAuthorRequestBean;
import com.yr.fy.module.entities.QueryUserRequestBean;
import com.yr.fy.module.entities.RegRequestBean;
import com.yr.fy.module.entities.ReleaseRequestBean;
import com.yr.fy.module.entities.ReportRequestBean;
import com.yr.fy.module.entities.ShareDetailRequestBean;
import com.yr.fy.module.entities.ShareListRequestBean;
import com.yr.fy.module.entities.ShareRequestBean;
import com.yr.fy.module.entities.ShitsListRequestBean;
import com.yr.fy.module.entities.UpdateUserRequestBean;
import com.yr.fy.module.entities.UpdateWallpagerRequestBean;
import com.yr.fy.module.entities.UploadAlbumRequestBean;
import com.yr.fy.module.entities.UploadAvatarRequestBean;
import com.yr.fy.ui.activites.LoginActivity;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.SPUtils;

public class AppAction {

    public static void handle() {

    }

    /**
     * One shared instance for the process; every forwarding method below calls it, so all requests
     * go through the same ApiImpl.
     */
    private static Api api = new ApiImpl();

    /*
     * 登录
     */
    public static void login(Context context, TextInputLayout et_account, TextInputLayout et_pwd, AppActionListener appActionListener) {
        // Built empty, so on a successful login the listener gets a response whose status, data
        // and msg are all null and whose isSuccess() returns false.
        ApiResponse apiResponse = new ApiResponse();

        //对于用户的输入做校验
        if (!checkValid(et_account, et_pwd)) {
            // On invalid input the field errors are shown and the method returns without calling
            // the listener at all.
            return;
        }
        //检测验证码有效时长(3分钟)
        long prefernces_code_time = (long) SPUtils.get(context, "pref_code_time", 0l);
        long log_time = System.currentTimeMillis();
        long time = log_time - prefernces_code_time;

        // The phone is compared as typed, untrimmed, although checkValid trimmed it before
        // matching. The code is trimmed and was checked to be exactly four digits, so
        // Integer.valueOf below cannot throw.
        String ed_phone = et_account.getEditText().getText().toString();
        String ed_code = et_pwd.getEditText().getText().toString().trim();
        //与已获取的验证码对比
        String tel = LoginActivity.USER_PHONE;
        int pwd = LoginActivity.USER_CODE;

        // Accepts 0 <= time <= 180000 ms. A code saved at 1,000,000 with login at 1,120,000 gives
        // 120,000 and is accepted. Login at 1,200,001 gives 200,001 and yields LOGIN_CODE_EXPIRE.
        // A negative time, from a clock set back, also counts as expired.
        if (!(time > (1000 * 60 * 3)) && !(time < 0)) {
            // The phone is checked before the code, so when both are wrong only LOGIN_PHONE_ERROR
            // is reported.
            if (ed_phone.equals(tel) && Integer.valueOf(ed_code) == pwd) {
                //登录成功
                appActionListener.onSuccess(apiResponse);
            } else if (!ed_phone.equals(tel)) {
                appActionListener.onFail(AppActionError.LOGIN_PHONE_ERROR);
            } else if (Integer.valueOf(ed_code) != pwd) {
                appActionListener.onFail(AppActionError.LOGIN_CODE_ERROR);
            }
        } else {
            appActionListener.onFail(AppActionError.LOGIN_CODE_EXPIRE);
        }
    }

    public static void logout() {
        // resetToken also sets the cached user id to 0 and removes the stored token, so getUserId
        // falls back to 0.
        MCache.resetToken();
        MCache.resetImToken();
        // Stores false under pref_login in preferences.
        SPUtils.put("pref_login",false);
    }

    /**
     * 找
     */
    public static void getFind(int cp, AppActionListener appActionListener) {
        // Adds the location cached in MCache; if it was never set, null strings are forwarded.
        api.getShow(cp, MCache.longitude, MCache.latitude, appActionListener);
    }

    public static void getNightTalk(int issn, AppActionListener appActionListener) {
        api.getNightTalk(issn, appActionListener);
    }

    public static void getRelease(ReleaseRequestBean requestBean, AppActionListener appActionListener) {
        api.getRelease(requestBean, appActionListener);
    }

    public static void shitsOperate(PraiseRequestBean requestBean, String method, AppActionListener appActionListener) {
        api.shitsOperate(requestBean, method, appActionListener);
    }

    public static void getShareDetail(ShareDetailRequestBean requestBean, AppActionListener appActionListener) {
        api.getShareDetail(requestBean, appActionListener);
    }

    public static void getShitsList(ShitsListRequestBean requestBean, AppActionListener appActionListener) {
        api.getShitsList(requestBean, appActionListener);
    }

    public static void goAttention(AttentionRequestBean requestBean, AppActionListener appActionListener) {
        api.goAttention(requestBean, appActionListener);
    }

    public static void attentionOff(AttentionRequestBean requestBean, AppActionListener appActionListener) {
        api.attentionOff(requestBean, appActionListener);
    }

    public static void addComment(AddCommentRequestBean requestBean, AppActionListener appActionListener, Context context) {
        // Guarded by login. When the user is not logged in, LoginActivity is started and the
        // listener gets onFail with null rather than an AppActionError, so onFail handlers must
        // accept null.
        if (AppUtils.isLogin(context)) {
            api.addComment(requestBean, appActionListener);
        } else {
            skipToLogin(context);
            appActionListener.onFail(null);
        }
    }

    public static void giveMoney(GiveMoneyRequestBean requestBean, AppActionListener appActionListener) {
        api.giveMoney(requestBean, appActionListener);
    }

    public static void report(ReportRequestBean requestBean, AppActionListener appActionListener) {
        api.report(requestBean, appActionListener);
    }

    public static void pullBack(DefriendRequestBean requestBean, AppActionListener appActionListener) {
        api.pullBack(requestBean, appActionListener);
    }

    public static void getMyIncome(MyIncomeRequestBean requestBean, AppActionListener appActionListener) {
        api.getMyIncome(requestBean, appActionListener);
    }

    public static void getMyReward(MyRewardRequestBean requestBean, AppActionListener appActionListener) {
        api.getMyReward(requestBean, appActionListener);
    }

    public static void getHomePageInfo(HomePageInfoRequestBean requestBean, AppActionListener appActionListener) {
        api.getHomepageInfo(requestBean, appActionListener);
    }

    public static void getAttentionList(AttentionListRequestBean requestBean, AppActionListener appActionListener) {
        api.getAttentionList(requestBean, appActionListener);
    }

    public static void getFansList(FansListRequestBean requestBean, AppActionListener appActionListener) {
        api.getFansList(requestBean, appActionListener);
    }

    public static void getShareList(ShareListRequestBean requestBean, AppActionListener appActionListener) {
        api.getShareList(requestBean, appActionListener);
    }

    public static void deleteShare(DelShareRequestBean requestBean, AppActionListener appActionListener) {
        api.deleteShare(requestBean, appActionListener);
    }

    public static void getAlbumList(AlbumListRequestBean requestBean, AppActionListener appActionListener) {
        api.getAlbumList(requestBean, appActionListener);
    }

    public static void QueryAuthor(QueryAuthorRequestBean requestBean, AppActionListener appActionListener) {
        api.QueryAuthor(requestBean, appActionListener);
    }

    public static void QueryUser(QueryUserRequestBean requestBean, AppActionListener appActionListener) {
        api.QueryUser(requestBean, appActionListener);
    }

    public static void getPersonalCenterInfo(PersonalCenterRequestBean requestBean, AppActionListener appActionListener) {
        api.getPersonalCenterInfo(requestBean, appActionListener);
    }

    public static void UpdateUser(UpdateUserRequestBean requestBean, AppActionListener appActionListener) {
        api.UpdateUser(requestBean, appActionListener);
    }

    public static void uploadAvatar(UploadAvatarRequestBean requestBean, AppActionListener appActionListener) {
        api.uploadAvatar(requestBean, appActionListener);
    }

    public static void uploadAlbum(UploadAlbumRequestBean requestBean, AppActionListener appActionListener) {
        api.uploadAlbum(requestBean, appActionListener);
    }

    public static void delPhotoAlbum(DelPhotoAlbumRequestBean requestBean, AppActionListener appActionListener) {
        api.delPhotoAlbum(requestBean, appActionListener);
    }

    public static void UpdateWallpager(UpdateWallpagerRequestBean requestBean, AppActionListener appActionListener) {
        api.UpdateWallpager(requestBean, appActionListener);
    }

    public static void getTop(String type, AppActionListener appActionListener) {
        api.getTop(type, appActionListener);
    }

    public static void submitShare(ShareRequestBean requestBean, AppActionListener appActionListener) {
        api.submitShare(requestBean, appActionListener);
    }

    public static void getMessageList(AppActionListener appActionListener) {
        api.getMessageList(appActionListener);
    }

    public static void getNoticeListDetail(int spage, NotificationListAdapter.VIEWTYPE viewtype, AppActionListener appActionListener) {
        // Starts empty; a null or unmatched viewtype leaves it empty, and it is still passed to
        // getNoticeDetail.
        String method = "";
        if (viewtype == NotificationListAdapter.VIEWTYPE.ABOUTME){
            method = "tomeMessageList";
        }else if (viewtype == NotificationListAdapter.VIEWTYPE.SYSTEM) {
            method = "systemMessageList";
        }else if (viewtype == NotificationListAdapter.VIEWTYPE.REDPIC) {
            method = "giftMessageList";
        }else if (viewtype == NotificationListAdapter.VIEWTYPE.ATTENTION) {
            method = "myattentionMessageList";
        }else if (viewtype == NotificationListAdapter.VIEWTYPE.NOTICE) {
            method = "noticeMessageList";
        }
        api.getNoticeDetail(spage, method, appActionListener);
    }

    /**
     * The three LOGIN values are raised by login in this class.
     */
    public static enum AppActionError {
        NETWORK_ERROR, //网络错误
        LOCALLOGIC_ERROR, //本地错误
        SERVICE_ERROR,//业务错误
        JSON_PARSER_ERROR, //JSON解析错误

        LOGIN_CODE_EXPIRE,//验证码过期
        LOGIN_CODE_ERROR,//验证码输入有误
        LOGIN_PHONE_ERROR//手机号码和获取验证码的手机不一致
    }

    /**
     * onFail may receive null from the login-guarded methods, which pass null after opening
     * LoginActivity.
     */
    public static interface AppActionListener {
        void onSuccess(ApiResponse response);

        void onFail(AppActionError error);
    }

    public static void getAttentionOperate(AttentionRequestBean attentionRequestBean, String method, AppActionListener listener, Context context) {
        // Uses the same guard as addComment: it forwards only for a logged-in user, and otherwise
        // starts LoginActivity and calls onFail(null).
        if (AppUtils.isLogin(context)) {
            api.attentionOperate(attentionRequestBean, method, listener);
        } else {
            skipToLogin(context);
            listener.onFail(null);
        }
    }

    public static void getRegCode(RegRequestBean regRequestBean, AppActionListener listener) {
        api.getRegCode(regRequestBean, listener);
    }

    private static void skipToLogin(Context context) {
        // Starts LoginActivity from the given context. The caller's code keeps running, so the
        // listener is notified right after.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns true only when the phone fits the mobile pattern and the code is exactly four
     * digits. It sets or clears the error text on each field it checks.
     */
    private static boolean checkValid(TextInputLayout et_phone, TextInputLayout et_pwd) {
        boolean isCanLogin = false;
        String phone = et_phone.getEditText().getText().toString().trim();
        String pwd = et_pwd.getEditText().getText().toString().trim();

        // Eleven digits: 1, then 3, 5, 7 or 8, then nine more. '13812345678' passes; '12812345678'
        // and '1381234567' fail. matches requires the whole string to fit.
        String telRegex = "[1][3578]\\d{9}";//手机号码规则
        if (phone.isEmpty() || phone.trim().equals("")) {
            et_phone.setErrorEnabled(true);
            et_phone.setError("手机号码不能为空");
            // Returning here leaves the code field's error state as it was, since that field is
            // not checked on this path.
            return isCanLogin;
        } else if (!phone.matches(telRegex)) {
            et_phone.setErrorEnabled(true);
            et_phone.setError("手机号码格式输入有误");
            return isCanLogin;
        } else {
            et_phone.setErrorEnabled(false);
        }
        // Exactly four digits: '0420' passes, while '123' and '12345' fail.
        if (!pwd.matches("\\d{4}")) {
            et_pwd.setErrorEnabled(true);
            et_pwd.setError("验证码输入有误");
        } else {
            et_pwd.setErrorEnabled(false);
            isCanLogin = true;
        }

        return isCanLogin;
    }
}
