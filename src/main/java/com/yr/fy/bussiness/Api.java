/*
 * Declares the asynchronous backend operations, grouped by the Chinese section comments: the show
 * feed, login, the personal area, share pages and messages. Every method returns void and takes an
 * AppActionListener as its last parameter. Results come back through that listener, as onSuccess
 * with an ApiResponse or onFail with an AppActionError, not as return values. The interface has no
 * access modifier, so only classes in com.yr.fy.bussiness can see it. AppAction holds an ApiImpl
 * instance of it and exposes public static wrappers that forward their arguments unchanged, except
 * where AppAction adds a login check, location values or a derived method name.
 */
package com.yr.fy.bussiness;

import com.yr.fy.bussiness.AppAction.AppActionListener;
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

interface Api {

    //红人秀模块
    void getShow(int cp, String longitude, String latitude, AppActionListener listener);

    void getNightTalk(int issn, AppActionListener listener);

    void getRelease(ReleaseRequestBean requestBean, AppActionListener listener);

    /**
     * method is a selector string supplied by the caller and passed through AppAction.shitsOperate
     * unchanged.
     */
    void shitsOperate(PraiseRequestBean requestBean, String method, AppActionListener listener);

    void getShareDetail(ShareDetailRequestBean requestBean, AppActionListener listener);

    void getShitsList(ShitsListRequestBean requestBean, AppActionListener listener);

    void goAttention(AttentionRequestBean requestBean, AppActionListener listener);

    void attentionOff(AttentionRequestBean requestBean, AppActionListener listener);

    /**
     * Reached through AppAction.addComment only after AppUtils.isLogin succeeds; otherwise the
     * call never gets here.
     */
    void addComment(AddCommentRequestBean requestBean, AppActionListener listener);

    void giveMoney(GiveMoneyRequestBean requestBean, AppActionListener listener);

    void report(ReportRequestBean requestBean, AppActionListener listener);

    void pullBack(DefriendRequestBean requestBean, AppActionListener listener);


    //登录模块
    void login(String phone, String code, AppActionListener listener);

    void getRegCode(RegRequestBean regRequestBean, AppActionListener listener);

    //我的模块
    //我的关注
    void getAttentionList(AttentionListRequestBean requestBean, AppActionListener listener);

    //关注列表中的取消关注/关注
    void attentionOperate(AttentionRequestBean request, String method, AppActionListener listener);

    //我的粉丝
    void getFansList(FansListRequestBean requestBean, AppActionListener listener);

    //找红人
    void QueryAuthor(QueryAuthorRequestBean author, AppActionListener listener);

    //找用户
    void QueryUser(QueryUserRequestBean user, AppActionListener listener);

    //偏好设置
    void UpdateWallpager(UpdateWallpagerRequestBean requestBean, AppActionListener listener);

    //修改资料
    void UpdateUser(UpdateUserRequestBean requestBean, AppActionListener listener);


    void uploadAvatar(UploadAvatarRequestBean requestBean, AppActionListener listener);

    void uploadAlbum(UploadAlbumRequestBean requestBean, AppActionListener listener);

    void delPhotoAlbum(DelPhotoAlbumRequestBean delBean, AppActionListener listener);

    void getMyReward(MyRewardRequestBean rewardRequestBean, AppActionListener listener);

    void getMyIncome(MyIncomeRequestBean incomeRequestBean, AppActionListener listener);

    void getPersonalCenterInfo(PersonalCenterRequestBean requestBean, AppActionListener listener);

    void getHomepageInfo(HomePageInfoRequestBean requestBean, AppActionListener listener);

    void getAlbumList(AlbumListRequestBean requestBean, AppActionListener listener);

    void getTop(String type, AppActionListener listener);

    void deleteShare(DelShareRequestBean requestBean, AppActionListener listener);

    //倾诉页
    void getShareList(ShareListRequestBean shareListRequestBean, AppActionListener listener);

    //倾诉
    void submitShare(ShareRequestBean requestBean, AppActionListener listener);

    //消息列表页
    void getMessageList(AppActionListener listener);

    /**
     * method is one of the five list names that AppAction.getNoticeListDetail derives from a
     * NotificationListAdapter.VIEWTYPE, or empty when the type matches none. page is the spage
     * value, forwarded unchanged.
     */
    void getNoticeDetail(int page, String method, AppActionListener listener);
}
