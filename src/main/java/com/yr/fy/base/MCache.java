/*
 * Keeps process-wide static session state: the login token, the IM token, the user id, the last
 * known location, a context reference and one timestamp per notice category. Token and timestamp
 * getters are lazy: each returns the in-memory copy unless it still holds its sentinel (the
 * default token string, or null for timestamps), and otherwise loads the value from SPUtils
 * preferences and caches it. The timestamp setters write to preferences and memory together. The
 * token setters write only to preferences and reset memory to the sentinel, so the next read
 * reloads the stored value. The user id is derived from the stored login token.
 */
package com.yr.fy.base;

import android.content.Context;

import com.yr.fy.util.SPUtils;

public class MCache {

    /**
     * In-memory token. Holding string_Token_default means "not loaded", so getToken goes to
     * preferences.
     */
    private static String mToken = "12345678";
    private static String IMToken = "12345678";

    /**
     * A value of 0 means "not derived yet"; while it stays 0, every getUserId call re-reads
     * preferences.
     */
    private static long user_id = 0;
    public static String city;
    public static String address;
    /**
     * AppAction.getFind forwards these as strings; they stay null until some caller assigns them.
     */
    public static String latitude;
    public static String longitude;
    public static Context topContext;

    private static String mtoken_Preferences = "pref_token";
    private static String IMtoken_Preferences = "pref_imtoken";

    private static String notice_SystemMessage_Ts_Preferences = "notice_SystemMessage_Ts_Preferences";//消息--系统消息（ts）
    private static String notice_TomeMessage_Ts_Preferences = "notice_TomeMessage_Ts_Preferences";//消息--与我相关（ts）
    private static String notice_GiftMessage_Ts_Preferences = "notice_GiftMessage_Ts_Preferences";//消息--红包天地（ts）
    private static String notice_AttentionMessage_Ts_Preferences = "notice_AttentionMessage_Ts_Preferences";//消息--我关注的人（ts）
    private static String notice_NoticeMessage_Ts_Preferences = "notice_NoticeMessage_Ts_Preferences";//消息--官方公告（ts）

    /**
     * Returned by the timestamp getters when nothing is stored. It is the four-letter text, not a
     * Java null, so it still fills the cache field.
     */
    private static String string_Preferences_default = "null";//默认值
    private static String string_Token_default = "12345678";
    private static String string_UserId_default = "0";

    private static String notice_System_Ts;
    private static String notice_Aboutme_Ts;
    private static String notice_Redpic_Ts;
    private static String notice_Attention_Ts;
    private static String notice_Notice_Ts;

    //token
    public static String getToken() {
        // If preferences hold no token, the default comes back and mToken stays at the sentinel,
        // so each later call reads preferences again.
        if (!mToken.equals(string_Token_default)) {
            return mToken;
        } else {
            mToken = (String) SPUtils.get(mtoken_Preferences, string_Token_default);
            return mToken;
        }
    }

    public static void resetToken() {
        mToken = string_Token_default;
        // Integer.valueOf("0") widened to long gives 0, which makes getUserId derive the id again
        // on next use.
        user_id = Integer.valueOf(string_UserId_default);
        SPUtils.remove(mtoken_Preferences);
    }

    public static void setToken(String token) {
        SPUtils.put(mtoken_Preferences, token);
        // Memory is set back to the sentinel rather than to token, so the next getToken reads the
        // value just stored.
        mToken = string_Token_default;
    }

    //Im token
    public static String getImToken() {
        if (!IMToken.equals(string_Token_default)) {
            return IMToken;
        } else {
            IMToken = (String) SPUtils.get(IMtoken_Preferences, string_Token_default);
            return IMToken;
        }
    }

    public static void resetImToken() {
        IMToken = string_Token_default;
        SPUtils.remove(IMtoken_Preferences);
    }

    public static void setImToken(String IMToken) {
        SPUtils.put(IMtoken_Preferences, IMToken);
        // Follows the same pattern as setToken: memory returns to the sentinel and getImToken
        // reloads from preferences.
        MCache.IMToken = string_Token_default;
    }

    //UserId
    public static long getUserId() {
        if (user_id != 0) {
            return user_id;
        } else {
            // Reads the login token key, not a separate id key, and defaults to "0" when that key
            // is absent.
            String preferences_token = (String) SPUtils.get(mtoken_Preferences, string_UserId_default);
            // Takes the text before the first '|'. A stored "42|abc" gives 42. An absent token
            // gives "0", so user_id stays 0. An empty stored string splits to [""] and is skipped.
            // A non-numeric leading part makes Long.valueOf throw NumberFormatException.
            if (preferences_token.split("\\|")[0] != null && !preferences_token.split("\\|")[0].equals("")) {
                user_id = Long.valueOf(preferences_token.split("\\|")[0]);
            }
            return user_id;
        }
    }

    public static String getNotice_System_Ts() {
        if (notice_System_Ts != null) {
            return notice_System_Ts;
        } else {
            // Once a non-null value is cached, later calls skip preferences until the setter
            // replaces it.
            notice_System_Ts = (String) SPUtils.get(notice_SystemMessage_Ts_Preferences, string_Preferences_default);
            return notice_System_Ts;
        }
    }

    public static String getNotice_Tome_Ts() {
        if (notice_Aboutme_Ts != null) {
            return notice_Aboutme_Ts;
        } else {
            notice_Aboutme_Ts = (String) SPUtils.get(notice_TomeMessage_Ts_Preferences, string_Preferences_default);
            return notice_Aboutme_Ts;
        }
    }

    public static String getNotice_Gift_Ts() {
        if (notice_Redpic_Ts != null) {
            return notice_Redpic_Ts;
        } else {
            notice_Redpic_Ts = (String) SPUtils.get(notice_GiftMessage_Ts_Preferences, string_Preferences_default);
            return notice_Redpic_Ts;
        }
    }

    public static String getNotice_Attention_Ts() {
        if (notice_Attention_Ts != null) {
            return notice_Attention_Ts;
        } else {
            notice_Attention_Ts = (String) SPUtils.get(notice_AttentionMessage_Ts_Preferences, string_Preferences_default);
            return notice_Attention_Ts;
        }
    }

    public static void setNotice_System_Ts(String notice_System_Ts) {
        // Writes through to preferences first and then to the cache, so the getter returns the new
        // value without reading preferences again.
        SPUtils.put(notice_SystemMessage_Ts_Preferences, notice_System_Ts);
        MCache.notice_System_Ts = notice_System_Ts;
    }

    public static void setNotice_Aboutme_Ts(String notice_Aboutme_Ts) {
        SPUtils.put(notice_TomeMessage_Ts_Preferences, notice_Aboutme_Ts);
        MCache.notice_Aboutme_Ts = notice_Aboutme_Ts;
    }

    public static void setNotice_Gift_Ts(String notice_Redpic_Ts) {
        SPUtils.put(notice_GiftMessage_Ts_Preferences, notice_Redpic_Ts);
        MCache.notice_Redpic_Ts = notice_Redpic_Ts;
    }

    public static void setNotice_Attention_Ts(String notice_Attention_Ts) {
        SPUtils.put(notice_AttentionMessage_Ts_Preferences, notice_Attention_Ts);
        MCache.notice_Attention_Ts = notice_Attention_Ts;
    }

    public static String getNotice_NoticeMessage_Ts() {
        if (notice_Notice_Ts != null) {
            return notice_Notice_Ts;
        } else {
            notice_Notice_Ts = (String) SPUtils.get(notice_NoticeMessage_Ts_Preferences, string_Preferences_default);
            return notice_Notice_Ts;
        }
    }

    public static void setNotice_NoticeMessage_Ts(String notice_NoticeMessage_Ts) {
        SPUtils.put(notice_NoticeMessage_Ts_Preferences, notice_NoticeMessage_Ts);
        MCache.notice_Notice_Ts = notice_NoticeMessage_Ts;
    }

    /**
     * Held only in memory and never persisted, so it starts false in each new process.
     */
    private static boolean isMainActivitySurvival= false;

    public static boolean isMainActivitySurvival() {
        return isMainActivitySurvival;
    }

    public static void setIsMainActivitySurvival(boolean isMainActivitySurvival) {
        MCache.isMainActivitySurvival = isMainActivitySurvival;
    }
}
