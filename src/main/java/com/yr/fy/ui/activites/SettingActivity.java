/*
 * Settings menu. Row clicks open other screens, the notification switch mirrors a stored
 * preference, and logout goes through a confirm dialog that signs out, broadcasts a logout event
 * and closes the screen. The @Bind fields and the @OnClick method are package-private so the
 * generated SettingActivity$$ViewBinder can reach them.
 */
package com.yr.fy.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.eventbus.LogOutEvent;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.widget.dialog.BaseAlertDialog;
import com.yr.fy.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.setting_notify)
    RelativeLayout layout_notify;
    @Bind(R.id.setting_black_list)
    RelativeLayout layout_black;
    @Bind(R.id.setting_suggest)
    RelativeLayout layout_suggest;
    @Bind(R.id.setting_response)
    RelativeLayout layout_responsibility;
    @Bind(R.id.setting_special)
    RelativeLayout layout_special;
    @Bind(R.id.setting_aboutus)
    RelativeLayout layout_aboutus;
    @Bind(R.id.setting_logout)
    RelativeLayout layout_logout;
    @Bind(R.id.sb_notification)
    SwitchButton sb_notification;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Kept as a field so the dialog's own click handler can dismiss it; each logout click creates
     * a new one.
     */
    private BaseAlertDialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to on when nothing is stored. The cast needs the stored value under this key to
        // be a Boolean.
        sb_notification.setChecked(((Boolean) SPUtils.get("pref_notification_state", true)));
        // Every toggle writes the new state at once, so the stored value always matches the
        // switch.
        sb_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.put("pref_notification_state", true);
                } else {
                    SPUtils.put("pref_notification_state", false);
                }
            }
        });
    }

    /**
     * setting_notify is bound here but has no case below, so tapping that row falls to default and
     * does nothing.
     */
    @OnClick({R.id.setting_black_list, R.id.setting_notify, R.id.setting_special, R.id.setting_suggest, R.id.setting_response, R.id.setting_aboutus, R.id.setting_logout})
    void clickBtn(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setting_black_list://黑名单
                intent = new Intent(this, BlackListActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_suggest://告诉福友
                intent = new Intent(this, SuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_response://福友免责声明
                intent = new Intent(this, ResponseActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_special://用户使用协议
                intent = new Intent(this, SpecialActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_aboutus:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_logout:
                // Only the cancel and confirm ids are handled; any other click in the dialog does
                // nothing.
                exitDialog = new BaseAlertDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                // Cancel only closes the dialog and leaves the user logged in.
                                exitDialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                // Steps in order: app logout, the UIHelper.nimLogOut call, a
                                // LogOutEvent(true) posted on the default EventBus for any
                                // subscriber, then the dialog is dismissed and this screen is
                                // closed.
                                AppAction.logout();
                                UIHelper.nimLogOut();
                                EventBus.getDefault().post(new LogOutEvent(true));
                                exitDialog.dismiss();
                                SettingActivity.this.finish();
                                break;
                            default:
                                break;
                        }

                    }
                }, "确定退出？");
                exitDialog.show();
                break;
            default:
                break;
        }
    }
}
