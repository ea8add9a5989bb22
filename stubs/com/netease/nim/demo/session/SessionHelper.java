// Plain stand-in for the IM demo's session helper: records the chats started, most recent first.
package com.netease.nim.demo.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SessionHelper {
    /** account -> nickname, in the order the sessions were started */
    private static final LinkedHashMap<String, String> sessions = new LinkedHashMap<>();

    public static synchronized void startP2PSession(Context context, String account, String nickname) {
        sessions.remove(account);
        sessions.put(account, nickname);
    }

    /** accounts of the recent chats, most recent first */
    public static synchronized List<String> getRecentContacts() {
        List<String> accounts = new ArrayList<>();
        for (String account : sessions.keySet()) {
            accounts.add(0, account);
        }
        return accounts;
    }

    public static synchronized String getNickname(String account) {
        return sessions.get(account);
    }
}
