/*
 * Collects app-wide constants: integer type codes, intent extra and preference key strings, intent
 * action names, three mutable static fields and ripple styling values. All members are static and
 * need no instance.
 */
package com.yr.fy.base;

public class Constant {
    /**
     * Item type codes 1 to 6, each distinct within this group.
     */
    public final static class RECYCLERVIEW_ITEM_TYPE {
        public static final int SHOW_NOTICE = 0x01;
        public static final int SHOW_RECOMMEND = 0x02;
        public static final int SHOW_HOT = 0x03;
        public static final int SHOW_NEWS = 0x04;
        public static final int SHOW_MORE = 0x05;
        public static final int SHOW_CAPTION = 0x06;
    }

    /**
     * Intent constants: two extra keys, a request code of 0, two action strings and five list type
     * codes numbered 1 to 5.
     */
    public final static class INTENT {
        public static final String ARGUMENT = "ARGUMENT";
        public static final String TYPE = "TYPE";
        public static final int REQUESTCODE = 0;
        /**
         * Actions match only on the exact string, so the sending and receiving sides must both use
         * these constants.
         */
        public static final String ACTION_NOTICE_CHANGEUNREADSTATE = "com.yr.changeunreadstate";
        public static final String ACTION_NOTICE_REFRESHNOTICELIST = "com.yr.refreshnoticelist";

        /**
         * These values overlap with other groups here; for example, TYPE_CLEAR_IMAGE is also 1, so
         * a code means something only together with the key it was stored under.
         */
        public static final int TYPE_NOTIFICATIONDETAILLIST_SYSTEM = 1;
        public static final int TYPE_NOTIFICATIONDETAILLIST_ABOUTME = 2;
        public static final int TYPE_NOTIFICATIONDETAILLIST_REDPIC = 3;
        public static final int TYPE_NOTIFICATIONDETAILLIST_ATTENTION = 4;
        public static final int TYPE_NOTIFICATIONDETAILLIST_NOTICE = 5;
    }

    public static final int LOGIN_ACTION_0 = 0;    //关注
    public static final int LOGIN_ACTION_1 = 1;    //礼物列表界面登录之后需要调用关注接口

    public static final String PHOTO_ID = "photo_id";
    public static final int NOT_PAID = 0; //用户是否购买了该分享，未购买
    public static final int PAID = 1; // 已购买

    public static final String PAY_STATUS = "pay_status";
    public static final String PAY_SIZE = "pay_size";
    public static final String CLIP_VIEW_WIDTH_TYPE = "clip_view_width_type";

    public static final String SHARE_TYPE = "share_type";
    public static final String IS_HOME_PAGE = "is_home_page";
    public static final int TYPE_GIVE_DIRECTLY = 0;              //免费赠送
    public static final int TYPE_GIVE_FOR_PHOTO = 1;          //赠送看照片

    public static final String ONLY_REFRESH_SIZE = "only_refresh_size";
    public static final String PAGE_TYPE = "pageType";
    /**
     * Four media type codes from 1 to 4, with no 0 entry in this group.
     */
    public static final int TYPE_CLEAR_IMAGE = 1;          //清晰
    public static final int TYPE_DIM_IMAGE = 2;          //模糊照片
    public static final int TYPE_FREE_VIDEO = 3;          //免费视频
    public static final int TYPE_FEE_VIDEO = 4;          //付费视频

    public static final String SHOULD_REFRESH_ITEM = "should_refresh_item";
    public static final String REFRESH_ITEM_POSITION = "refresh_item_position";
    public static final String REFRESH_ITEM_BEAN = "refresh_item_bean";
    public static final String IMAGE_DATA_TYPE = "image_data_type";
    /**
     * Here 0 is a real code (TYPE_SCRIPT), unlike the media types above, so reading with a default
     * of 0 yields a script.
     */
    public static final int TYPE_NIGHT_TALK = 1;          //夜话
    public static final int TYPE_SCRIPT = 0;          //剧本

    public static final String RELEASE_SHARE_ID = "release_share_id";
    public static final String RELEASE_SHARE_IS_SHITS = "release_share_is_shits";
    /**
     * These four values are CamelCase strings, unlike the lowercase keys around them; compare
     * against the constants rather than retyping the text.
     */
    public static final String SET_SHITS = "SetShits";
    public static final String CANCEL_SHITS = "CancelShits";
    public static final String GO_ATTENTION = "GoAttention";
    public static final String ATTENTION_OFF = "AttentionOff";
    public static final String CONTENT_PAGE_TITLE = "content_page_title";
    public static final String CONTENT_PAGE_SUB_TITLE = "content_page_sub_title";
    public static final String SHARE_LIST_REQUEST_BEAN = "share_list_request_bean";
    public static final String FANS_LIST_REQUEST_BEAN = "fans_list_request_bean";
    public static final String SHITS_LIST_REQUEST_BEAN = "shits_list_request_bean";
    public static final String ATTENTION_LIST_REQUEST_BEAN = "attention_list_request_bean";
    public static final String GIVE_MONEY_REQUEST_BEAN = "give_money_request_bean";
    public static final String RED_ENVELOPE_URL_BEAN = "red_envelope_url_bean";

    public static final String SHARE_LIST_SEX = "share_list_sex";
    public static final String SHARE_LIST_AVATAR = "share_list_avatar";
    public static final String SHARE_LIST_NICK_NAME = "share_list_nickname";
    public static final String NIGHT_TALK_INDEX = "night_talk_index";
    public static final String NIGHT_TALK_ARTICLE_TITLE = "night_talk_article_title";
    public static final String NIGHT_TALK_ARTICLE_LIKE_SIZE = "night_talk_article_like_size";
    public static final String NIGHT_TALK_ARTICLE_SAW_SIZE = "night_talk_article_saw_size";
    public static final String NIGHT_TALK_PUBLISH_DATE = "night_talk_publish_date";
    public static final String PERSONAL_INFO_DETAIL = "personal_info_detail";
    public static final String PERSONAL_INFO_CONTENT = "personal_info_content";
    public static final String PERSONAL_INFO_INDEX = "personal_info_index";

    /**
     * Changing any of these key strings means values stored under the old string are no longer
     * found through it.
     */
    public static final String PREF_PHONE = "pref_phone";
    public static final String PREF_LOGIN = "pref_login"; //是否登录
    public static final String PREF_LOGIN_ACTION = "pref_login_action";
    public static final String PREF_USER_ID = "pref_user_id";
    public static final String PREF_CODE = "pref_code";
    public static final String PREF_CODE_TIME = "pref_code_time";
    public static final String PREF_INVALID_TOKEN = "pref_invalid_token";
    public static final String PREF_NOTIFICATION_STATE = "pref_notification_state";
    public static final String PREF_TOKEN = "pref_token";  // 凭证
    public static final String PREF_IMTOKEN = "pref_imtoken";  // IMTOKEN

    public static final String IMAGE_DATA_INDEX = "image_data_index";
    /**
     * The value is "userID", not snake_case like most keys here, so any hand-written copy must
     * match that exact case.
     */
    public static final String USER_ID = "userID";

    public static final String IMAGE_DATA = "image_data";
    public static final String IMAGE_DATA_BDINFO = "image_data_bd_info";
    /**
     * Unlike the rest, these three are not final: any code can change them, and each starts at 0
     * in a new process.
     */
    public static float SCREEN_WIDTH = 0;
    public static long ID = 0L;
    public static int LOGIN_TIMES = 0;
    public static final float RIPPLE_PRIMARY_ALPHA = 0.3F;
    public static final float RIPPLE_BUTTON_ALPHA = 0.3F;
    /**
     * ARGB ints: alpha byte 0x66 (102 of 255) over 0xFAFAFA. The 0.3 alpha floats above are
     * separate values and are not derived from these.
     */
    public static final int RIPPLE_PRIMARY_COLOR = 0x66FAFAFA;
    public static final int RIPPLE_BUTTON_COLOR = 0x66FAFAFA;
}
