/*
 * Shows a splash screen and, 2000 ms after onInit, routes to MainActivity. A static firstEnter
 * flag, cleared in every onResume, picks the route. While the flag is set, the activity opens
 * MainActivity and marks itself to close on its next resume. Once it is cleared, onIntent chooses
 * a route by whether DemoCache has an account and by the launch intent's extras.
 */
package com.yr.fy.ui.activites;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.common.util.sys.SysInfoUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;

import java.util.ArrayList;

public class BootActivity extends BaseActivity {

    /**
     * Set once the first-entry path has started MainActivity, so that returning to this screen
     * closes it instead of leaving the splash showing.
     */
    private boolean finishOnResume=false;

    /**
     * Static, so it lasts across instances in the same process. onResume clears it, and the
     * delayed task reads whatever value it holds 2000 ms after onInit.
     */
    private static boolean firstEnter = true; // 是否首次进入



    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(1);

        // A recreated activity gets an empty intent, so it takes the normal path instead of acting
        // again on a notification extra it was first started with.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(firstEnter == false){
                    onIntent();
                }else {
                    Intent intent = new Intent();

                        intent.setClass(BootActivity.this, MainActivity.class);
                        startActivity(intent);

                    finishOnResume=true;
                }
            }
        }, 2000);
    }

    @Override
    public void onResume(){
        super.onResume();
        firstEnter=false;

        if(finishOnResume) {
            finish();
        }
    }
    private Handler mHandler = new Handler();

    private void onIntent(){
        if (TextUtils.isEmpty(DemoCache.getAccount())){
            // Without an account, MainActivity is started only if SysInfoUtil.stackResumed returns
            // false; this screen closes either way.
            if(!SysInfoUtil.stackResumed(this)){
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            Intent intent = getIntent();
            if(intent != null){
                if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")){
                    parseNotifyIntent(intent);
                    return;
                }else {
                    parseNormalIntent(intent);
                    return;
                }
            }
            if(!firstEnter && intent == null){
                finish();
            } else {
                showMainActivity(intent);
            }
        }
    }

    private void showMainActivity(Intent extras) {
        Intent intent = new Intent();
        intent.setClass(BootActivity.this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on the stack and drops
        // the activities above it, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(extras != null){
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list or more than one message opens MainActivity with no extras; a single message
        // is passed on under the same extra key.
        if(messages == null||messages.size()>1){
            showMainActivity(null);
        } else{
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    private void parseNormalIntent(Intent intent){
        showMainActivity(intent);
    }
}
