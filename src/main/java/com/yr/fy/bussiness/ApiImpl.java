/*
 * Turns app-level calls into ApiRequest objects, each holding a server method name and an optional
 * request bean, and pairs each with a Gson Type for the expected ApiResponse wrapper. Most public
 * methods then hand both to sendRequest. sendRequest runs each call on its own background thread:
 * it serializes the request, encodes it for GET or POST, sends it through the HttpEngine
 * singleton, decodes the reply and parses it into the given type. Results and failures are posted
 * to the main looper through a Handler, so listeners run on the UI thread. Calls share no state;
 * each request builds its own Gson, Handler and thread.
 */
package com.yr.fy.bussiness;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yr.fy.module.entities.AddCommentRequestBean;
import com.yr.fy.module.entities.AlbumListRequestBean;
import com.yr.fy.module.entities.AlbumListResponseBean;
import com.yr.fy.module.entities.AttentionListRequestBean;
import com.yr.fy.module.entities.AttentionListResponseBean;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.AttentionResponseBean;
import com.yr.fy.module.entities.DefriendRequestBean;
import com.yr.fy.module.entities.DelPhotoAlbumRequestBean;
import com.yr.fy.module.entities.DelShareRequestBean;
import com.yr.fy.module.entities.FansListRequestBean;
import com.yr.fy.module.entities.FansListResponseBean;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.GiveMoneyResponseBean;
import com.yr.fy.module.entities.HomePageInfoRequestBean;
import com.yr.fy.module.entities.HomePageInfoResponseBean;
import com.yr.fy.module.entities.LoginRequestBean;
import com.yr.fy.module.entities.MyIncomeRequestBean;
import com.yr.fy.module.entities.MyIncomeResponsetBean;
import com.yr.fy.module.entities.MyRewardRequestBean;
import com.yr.fy.module.entities.MyRewardResponseBean;
import com.yr.fy.module.entities.NightTalkRequestBean;
import com.yr.fy.module.entities.NightTalkResponseBean;
import com.yr.fy.module.entities.NoticeListRequestBean;
import com.yr.fy.module.entities.NoticeListResponseBean;
import com.yr.fy.module.entities.NotificationDetailListRequestBean;
import com.yr.fy.module.entities.NotificationDetailListResponseBean;
import com.yr.fy.module.entities.PageRequestBean;
import com.yr.fy.module.entities.PersonalCenterRequestBean;
import com.yr.fy.module.entities.PersonalCenterResponseBean;
import com.yr.fy.module.entities.PraiseRequestBean;
import com.yr.fy.module.entities.QueryAuthorRequestBean;
import com.yr.fy.module.entities.QueryAuthorResponseBean;
import com.yr.fy.module.entities.QueryUserRequestBean;
import com.yr.fy.module.entities.QueryUserResponseBean;
import com.yr.fy.module.entities.RegRequestBean;
import com.yr.fy.module.entities.RegResponseBean;
import com.yr.fy.module.entities.ReleaseRequestBean;
import com.yr.fy.module.entities.ReleaseResponseBean;
import com.yr.fy.module.entities.ReportRequestBean;
import com.yr.fy.module.entities.ResponseMsgBean;
import com.yr.fy.module.entities.ShareDetailRequestBean;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.module.entities.ShareListRequestBean;
import com.yr.fy.module.entities.ShareListResponseBean;
import com.yr.fy.module.entities.ShareRequestBean;
import com.yr.fy.module.entities.ShareResponseBean;
import com.yr.fy.module.entities.ShitsListRequestBean;
import com.yr.fy.module.entities.ShitsListResponseBean;
import com.yr.fy.module.entities.ShowResponseBean;
import com.yr.fy.module.entities.TopResponseBean;
import com.yr.fy.module.entities.UpdateUserRequestBean;
import com.yr.fy.module.entities.UpdateWallpagerRequestBean;
import com.yr.fy.module.entities.UploadAlbumRequestBean;
import com.yr.fy.module.entities.UploadAvatarRequestBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.HttpEngine;
import com.yr.fy.util.ParserUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;

/**
 * 网络请求类
 */
public class ApiImpl implements Api {

    @Override
    public void login(String cellphone, String password, AppAction.AppActionListener appActionListener) {
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setCellphone(cellphone);
        loginRequestBean.setPassword(password);
        ApiRequest<LoginRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("login");
        apiRequest.setArguments(loginRequestBean);

        Gson gson = new Gson();
        gson.toJson(apiRequest);
    }

    /**
     * Requests one page of the home feed under the server method name getHome and decodes the
     * reply as ShowResponseBean. The Java method name and the method string sent differ here and
     * in several other methods, so only the string passed to setMethod goes into the request.
     */
    @Override
    public void getShow(int page, String longitude, String latitude, AppAction.AppActionListener appActionListener) {
        PageRequestBean pageRequestBean = new PageRequestBean();
        pageRequestBean.setPage(page);
        // Coordinates are attached only when both values are non-null and non-blank after
        // trimming. For example, longitude "120.1" with latitude "  " calls neither setter, so the
        // request never carries half a location, only the page number.
        if (longitude != null && !longitude.trim().equals("") && latitude != null && !latitude.trim().equals("")) {
            pageRequestBean.setLongitude(longitude);
            pageRequestBean.setLatitude(latitude);
        }
        ApiRequest<PageRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("getHome");
        apiRequest.setArguments(pageRequestBean);

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<ShowResponseBean> at runtime. Without it, erasure would leave Gson no way to
        // know which class the wrapped data should become. Every other method builds its token the
        // same way.
        Type type = new TypeToken<ApiResponse<ShowResponseBean>>() {
        }.getType();

        // With GET, sendRequest passes the JSON through the DES helper and URL-encodes it before
        // sending, and decrypts the reply before parsing.
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getNightTalk(int issn, AppAction.AppActionListener appActionListener) {
        NightTalkRequestBean nightTalkRequestBean = new NightTalkRequestBean();
        nightTalkRequestBean.setIssn(issn);
        ApiRequest<NightTalkRequestBean> apiRequest = new ApiRequest<>();
        // Method strings use mixed casing across this class, for example getHome next to
        // GetNightTalk. Each string is sent exactly as written, so it must be copied character for
        // character when adding or changing a call.
        apiRequest.setMethod("GetNightTalk");
        apiRequest.setArguments(nightTalkRequestBean);

        Type type = new TypeToken<ApiResponse<NightTalkResponseBean>>() {
        }.getType();

        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getRelease(final ReleaseRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        // The caller's bean is wrapped as it is. Nothing here checks or fills its fields, so any
        // required values must already be set.
        ApiRequest<ReleaseRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("GetRelease");
        apiRequest.setArguments(requestBean);

        Type type = new TypeToken<ApiResponse<ReleaseResponseBean>>() {
        }.getType();

        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);


    }

    /**
     * The caller supplies the method name, so one request shape (PraiseRequestBean) and one reply
     * shape (ResponseMsgBean) serve several server operations. A misspelled name is not caught
     * here and only shows up in the server's reply.
     */
    @Override
    public void shitsOperate(PraiseRequestBean requestBean, String methodName, AppAction.AppActionListener appActionListener) {
        ApiRequest<PraiseRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod(methodName);
        apiRequest.setArguments(requestBean);

        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();

        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getShareDetail(final ShareDetailRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<ShareDetailRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("getShareDetail");
        apiRequest.setArguments(requestBean);

        Type type = new TypeToken<ApiResponse<ShareDetailResponseBean>>() {
        }.getType();

        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);


    }

    @Override
    public void getShitsList(final ShitsListRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        // Sent as ShitsList and decoded as ShitsListResponseBean. Any paging fields live inside
        // the caller's bean.
        ApiRequest<ShitsListRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("ShitsList");
        apiRequest.setArguments(requestBean);

        Type type = new TypeToken<ApiResponse<ShitsListResponseBean>>() {
        }.getType();

        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void goAttention(final AttentionRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        // GoAttention and AttentionOff take the same bean and differ only in the method string.
        // Both expect a plain ResponseMsgBean. attentionOperate sends the same bean type but
        // expects AttentionResponseBean instead.
        ApiRequest<AttentionRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("GoAttention");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void attentionOff(final AttentionRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<AttentionRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("AttentionOff");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void addComment(final AddCommentRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<AddCommentRequestBean> apiRequest = new ApiRequest<>();
        // A comment is added through the GET path, so the whole comment body travels in the
        // encrypted, URL-encoded request.
        apiRequest.setMethod("AddComment");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    /**
     * 打赏
     * @param requestBean
     * @param appActionListener
     */
    @Override
    public void giveMoney(final GiveMoneyRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        // Unlike most single-action calls, the reply is decoded as GiveMoneyResponseBean rather
        // than a plain message bean, so the listener receives a money-specific payload.
        ApiRequest<GiveMoneyRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("GiveMoney");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<GiveMoneyResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void report(final ReportRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        // A report needs no data back, so the reply is decoded as ResponseMsgBean.
        ApiRequest<ReportRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("Report");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void pullBack(final DefriendRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        // The bean is a DefriendRequestBean, but the method string sent is pullBack.
        ApiRequest<DefriendRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("pullBack");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>(){}.getType();
        sendRequest(appActionListener,apiRequest,type, HttpEngine.SEND_METHOD.GET);
    }

    /**
     * 查看我的打赏列表
     * @param requestBean
     * @param appActionListener
     */

    @Override
    public void getMyIncome(final MyIncomeRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<MyIncomeRequestBean> apiRequest = new ApiRequest<>();
        // Sent as myIncome and decoded into MyIncomeResponsetBean, a class name that must be
        // spelled exactly as it stands.
        apiRequest.setMethod("myIncome");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<MyIncomeResponsetBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);

    }

    @Override
    public void getMyReward(final MyRewardRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<MyRewardRequestBean> apiRequest = new ApiRequest<>();
        // The method string is myPraise even though the reply type is MyRewardResponseBean.
        apiRequest.setMethod("myPraise");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<MyRewardResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getHomepageInfo(final HomePageInfoRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<HomePageInfoRequestBean> apiRequest = new ApiRequest<>();
        // This call sends GetAttentionUser, while getPersonalCenterInfo below sends the string
        // getHomepageInfo. Renaming either Java method does not change what is sent.
        apiRequest.setMethod("GetAttentionUser");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<HomePageInfoResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    /**
     * 获取个人中心信息
     * @param requestBean
     * @param appActionListener
     */
    @Override
    public void getPersonalCenterInfo(final PersonalCenterRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<PersonalCenterRequestBean> apiRequest = new ApiRequest<>();
        // Sends getHomepageInfo but decodes the reply as PersonalCenterResponseBean, not
        // HomePageInfoResponseBean.
        apiRequest.setMethod("getHomepageInfo");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<PersonalCenterResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getAttentionList(final AttentionListRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<AttentionListRequestBean> apiRequest = new ApiRequest<>();
        // The following list is fetched as AttentionList, the counterpart of FansList below. Each
        // uses its own response bean.
        apiRequest.setMethod("AttentionList");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<AttentionListResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    /**
     * 得到粉丝列表
     * @param requestBean
     * @param appActionListener
     */
    @Override
    public void getFansList(final FansListRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<FansListRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("FansList");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<FansListResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    /**
     * 获取分享列表
     * @param requestBean       请求体
     * @param appActionListener 回调接口
     */
    @Override
    public void getShareList(final ShareListRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<ShareListRequestBean> apiRequest = new ApiRequest<>();
        // The share list is requested as getShares, and page or user filters come from the
        // caller's bean.
        apiRequest.setMethod("getShares");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ShareListResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getAlbumList(final AlbumListRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<AlbumListRequestBean> apiRequest = new ApiRequest<>();
        // Sent as albumList. Uploading and deleting album photos use POST further down, but
        // listing uses GET.
        apiRequest.setMethod("albumList");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<AlbumListResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void QueryUser(final QueryUserRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<QueryUserRequestBean> apiRequest = new ApiRequest<>();
        // QueryUser and QueryAuthor have the same layout but separate bean and reply types, so
        // their replies decode into different classes.
        apiRequest.setMethod("QueryUser");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<QueryUserResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void QueryAuthor(final QueryAuthorRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<QueryAuthorRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("QueryAuthor");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<QueryAuthorResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void UpdateUser(final UpdateUserRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<UpdateUserRequestBean> apiRequest = new ApiRequest<>();
        // A profile update uses GET, so the updated fields go through encryption and URL-encoding.
        // The reply carries only a message bean.
        apiRequest.setMethod("UpdateUser");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void uploadAvatar(final UploadAvatarRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<UploadAvatarRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("uploadAvatar");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        // POST skips both encryption and URL-encoding: the raw JSON goes to HttpEngine and the
        // reply is parsed as plain text. This holds for every POST call in this class: avatar,
        // background, album add and delete, share delete and share submit.
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.POST);
    }

    @Override
    public void UpdateWallpager(final UpdateWallpagerRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<UpdateWallpagerRequestBean> apiRequest = new ApiRequest<>();
        // The Java method is UpdateWallpager but the method string sent is uploadBackground.
        apiRequest.setMethod("uploadBackground");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.POST);
    }

    @Override
    public void uploadAlbum(final UploadAlbumRequestBean requestBean, AppAction.AppActionListener listener) {
        ApiRequest<UploadAlbumRequestBean> apiRequest = new ApiRequest<>();

        // Adds photos to the album under addPhotoAlbum, through the plain-text POST path.
        apiRequest.setMethod("addPhotoAlbum");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(listener, apiRequest, type, HttpEngine.SEND_METHOD.POST);

    }

    @Override
    public void delPhotoAlbum(final DelPhotoAlbumRequestBean requestBean, AppAction.AppActionListener listener) {
        ApiRequest<DelPhotoAlbumRequestBean> apiRequest = new ApiRequest<>();

        // Album deletion goes through POST like uploads do, while share listing and detail use
        // GET.
        apiRequest.setMethod("delPhotoAlbum");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(listener, apiRequest, type, HttpEngine.SEND_METHOD.POST);
    }

    /**
     * 删除自己发布的分享动态
     * @param requestBean       删除动态参数
     * @param appActionListener 回调
     */
    @Override
    public void deleteShare(final DelShareRequestBean requestBean, AppAction.AppActionListener appActionListener) {
        ApiRequest<DelShareRequestBean> apiRequest = new ApiRequest<>();
        // Deletes one of the user's own shares through POST, with the share identity carried in
        // DelShareRequestBean.
        apiRequest.setMethod("deleteShare");
        apiRequest.setArguments(requestBean);
        Type type = new TypeToken<ApiResponse<ResponseMsgBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.POST);
    }

    @Override
    public void getTop(String methodName, final AppAction.AppActionListener appActionListener) {

        // No arguments are set, so the serialized request carries only the method name. The
        // caller's methodName chooses the ranking, and every variant decodes as TopResponseBean.
        ApiRequest<String> apiRequest = new ApiRequest<>();
        apiRequest.setMethod(methodName);
        Type type = new TypeToken<ApiResponse<TopResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);

    }

    @Override
    public void getMessageList(AppAction.AppActionListener appActionListener) {
        // Typed with NoticeListRequestBean, but no arguments are ever set, so only the method name
        // messageList is sent.
        ApiRequest<NoticeListRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod("messageList");
        Type type = new TypeToken<ApiResponse<NoticeListResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getNoticeDetail(int page, String methodName, final AppAction.AppActionListener appActionListener) {
        // The caller supplies only a page number and a method name. This lets one request and
        // reply shape serve several notification lists.
        final NotificationDetailListRequestBean notificationDetailListRequestBean = new NotificationDetailListRequestBean();
        notificationDetailListRequestBean.setPage(page);
        ApiRequest<NotificationDetailListRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod(methodName);
        apiRequest.setArguments(notificationDetailListRequestBean);
        Type type = new TypeToken<ApiResponse<NotificationDetailListResponseBean>>() {
        }.getType();
        sendRequest(appActionListener, apiRequest, type, HttpEngine.SEND_METHOD.GET);

    }

    @Override
    public void submitShare(ShareRequestBean shareRequestBean, AppAction.AppActionListener listener) {
        ApiRequest<ShareRequestBean> apiRequest = new ApiRequest<>();
        // A new share is submitted through POST under shareDynamic and decoded as
        // ShareResponseBean.
        apiRequest.setMethod("shareDynamic");
        apiRequest.setArguments(shareRequestBean);
        Type type = new TypeToken<ApiResponse<ShareResponseBean>>() {
        }.getType();
        sendRequest(listener, apiRequest, type, HttpEngine.SEND_METHOD.POST);
    }

    @Override
    public void attentionOperate(AttentionRequestBean attentionRequestBean, String methodName, AppAction.AppActionListener listener) {
        // The caller picks the method name, and the reply is decoded as AttentionResponseBean. The
        // fixed-name GoAttention and AttentionOff calls above decode only ResponseMsgBean.
        ApiRequest<AttentionRequestBean> apiRequest = new ApiRequest<>();
        apiRequest.setMethod(methodName);
        apiRequest.setArguments(attentionRequestBean);
        Type type = new TypeToken<ApiResponse<AttentionResponseBean>>() {
        }.getType();
        sendRequest(listener, apiRequest, type, HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getRegCode(RegRequestBean regRequestBean, AppAction.AppActionListener listener) {
        ApiRequest<RegRequestBean> apiRequest = new ApiRequest<>();
        // Requests a registration code through GET, so the cellphone or other fields in
        // RegRequestBean travel encrypted.
        apiRequest.setMethod("RegCode");
        apiRequest.setArguments(regRequestBean);
        Type type = new TypeToken<ApiResponse<RegResponseBean>>() {
        }.getType();
        sendRequest(listener, apiRequest, type, HttpEngine.SEND_METHOD.GET);

    }

    /**
     * 统一发起请求调用，post与get请求可配置
     *
     * @param appActionListener 回调
     * @param apiRequest        请求
     * @param type              响应数据类型
     * @param sendType          请求方式：分为POST 与 GET 两种
     */
    private void sendRequest(final AppAction.AppActionListener appActionListener, final ApiRequest apiRequest, final Type type, final HttpEngine.SEND_METHOD sendType) {
        // The Handler is built on the calling thread but bound to the main looper. Every callback
        // below therefore runs on the UI thread, whichever thread called sendRequest.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        // A new thread is started for each request and nothing is pooled. The caller returns at
        // once, and the listener is invoked at most once, later, because each path below posts a
        // single callback.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // The method name and the arguments are serialized together as one JSON object.
                String paramJsonStr = gson.toJson(apiRequest);
                String encodeParamJsonUrlStr = "";
                // Both strings default to empty. If sendType were neither GET nor POST, an empty
                // parameter string would be sent and result would stay empty, ending in
                // NETWORK_ERROR when a listener is present.
                String result = "";
                //如果请求方式为GET，则加密并将其转为URL码
                if (sendType == HttpEngine.SEND_METHOD.GET)
                    encodeParamJsonUrlStr = URLEncoder.encode(ParserUtil.encryptDESString(paramJsonStr));
                else if (sendType == HttpEngine.SEND_METHOD.POST)
                    encodeParamJsonUrlStr = paramJsonStr;
                // The network call runs on this background thread, not the caller's. sendType is
                // passed through so HttpEngine can choose the HTTP verb.
                String preResult = HttpEngine.getInstance().sendRequest(encodeParamJsonUrlStr, sendType);

                //GET 请求需要解密
                if (sendType == HttpEngine.SEND_METHOD.GET)
                    result = ParserUtil.decryptDESString(preResult);
                else if (sendType == HttpEngine.SEND_METHOD.POST)
                    result = preResult;

                // With a null listener the request is still sent and the reply still decoded for
                // GET, but it is never parsed and no callback is posted.
                if (appActionListener != null) {
                    // A null or empty result, from HttpEngine or from decryption, is reported as
                    // NETWORK_ERROR rather than being handed to Gson.
                    if (result != null && !result.isEmpty()) {
                        try {
                            // Parsing happens on the background thread. The caller's Type decides
                            // which bean class the wrapped data becomes, for example
                            // ApiResponse<ShowResponseBean> for getShow.
                            final ApiResponse apiResponse = gson.fromJson(result, type);

                            // Only the finished ApiResponse crosses to the main thread, so
                            // listeners never see a half-parsed object.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the listener receives the whole ApiResponse and
                                    // must cast its data to the bean named in the matching
                                    // TypeToken.
                                    if (apiResponse.isSuccess()) {
                                        appActionListener.onSuccess(apiResponse);
                                    } else {
                                        // On failure the listener receives only SERVICE_ERROR, not
                                        // the server's response or message. This call is made
                                        // before the token check, so the listener is notified
                                        // before any jump to login.
                                        appActionListener.onFail(AppAction.AppActionError.SERVICE_ERROR);
                                        // When the server reports a token error, the app also
                                        // opens the login screen after the listener has been told
                                        // of the failure.
                                        if (apiResponse.isTokenError()) {
                                            //跳转到登录页面
                                            UIHelper.jumpToLoginUI();
                                        }

                                    }
                                }
                            });
                        } catch (JsonSyntaxException e) {
                            // Only JsonSyntaxException is caught here. Malformed or mismatched
                            // JSON becomes JSON_PARSER_ERROR, still delivered on the main thread.
                            e.printStackTrace();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    appActionListener.onFail(AppAction.AppActionError.JSON_PARSER_ERROR);
                                }
                            });
                        }

                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This branch is also reached by POST replies that come back
                                // empty, not only by GET replies that fail to decrypt.
                                appActionListener.onFail(AppAction.AppActionError.NETWORK_ERROR);
                            }
                        });
                    }
                }
            }
        };

        // Starting the thread is the last step. Nothing waits for it, so sendRequest and all
        // public calls return before any network work is done.
        thread.start();
    }
}
