/*
 * Reacts to a token-invalid broadcast by opening login from MCache.topContext and logging out.
 */
package com.yr.fy.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.L;
import com.yr.fy.util.SPUtils;

public class TokenInvalidReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.e("Token", "msg" + intent.getStringExtra("msg"));
        // Acts only when the flag is stored as false, since a missing key reads as true; writing
        // true afterwards makes repeated broadcasts do nothing.
        if (!(Boolean)SPUtils.get("pref_invalid_token", true)) {
            AppUtils.jumpToLogin(MCache.topContext);
            AppAction.logout();
            SPUtils.put("pref_invalid_token", true);
        }
    }
}
