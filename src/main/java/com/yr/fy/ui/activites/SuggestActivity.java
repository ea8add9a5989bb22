/*
 * Feedback screen: the user types a message and presses submit, which sends the trimmed text
 * through SettingAppAction as a feedback request. Whether the request succeeds or fails, a dialog
 * appears whose confirm button closes the screen. An empty or blank message only shows a warning
 * dialog and keeps the screen open. The toolbar is styled white, with a back icon that finishes
 * the activity.
 */
package com.yr.fy.ui.activites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.bussiness.setting.SettingAppAction;
import com.yr.fy.module.FeedBackRequestBean;

/**
 * desc   : 意见反馈
 */
public class SuggestActivity extends BaseActivity {

    /**
     * These fields are package-private so the ViewBinder can assign them, and they hold null after
     * unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolBar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.suggest_submit)
    Button suggest_submit;
    @Bind(R.id.suggest_edit)
    EditText suggest_edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is handed over before super.onCreate, the same order the other screens
        // here use.
        setLayoutId(R.layout.activity_suggest);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        toolBar.setBackgroundResource(R.color.white);
        // The title is shown in tv_title rather than in the toolbar's own title.
        tv_title.setText(getString(R.string.setting_suggest_title));
        tv_title.setTextColor(getResources().getColor(R.color.setting_title));
        // The back arrow finishes the screen directly instead of going through onBackPressed.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setNavigationIcon(R.mipmap.icon_return);
    }

    @OnClick({R.id.suggest_submit})
    void clickBtn(View v) {
        // Only submit is wired to this method, so the switch has a single case.
        switch (v.getId()) {
            case R.id.suggest_submit:
                // The text is trimmed before the check, so "   " counts as empty, while "  hi " is
                // sent as "hi".
                if (!suggest_edit.getText().toString().trim().equals("")) {
                    SettingAppAction.getInstance().handle(SettingAppAction.METHOD_TYPE_FB, new DefaultAppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            // The parent handling runs first, then the confirmation dialog is
                            // shown.
                            super.onSuccess(apiResponse);
                            new AlertDialog.Builder(SuggestActivity.this).setMessage(R.string.setting_suggest_success).setPositiveButton
                                    (SuggestActivity.this.getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // After a success, confirm closes the feedback screen.
                                    SuggestActivity.this.finish();
                                }
                            }).show();
                        }

                        @Override
                        public void onFail(BaseAppAction.BaseAppActionError error, String message) {
                            super.onFail(error, message);
                            // Failure shows its own message, yet its confirm also closes the
                            // screen, so the typed text is discarded.
                            new AlertDialog.Builder(SuggestActivity.this).setMessage(R.string.setting_suggest_failed).setPositiveButton
                                    (SuggestActivity.this.getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SuggestActivity.this.finish();
                                }
                            }).show();
                        }
                    }, new FeedBackRequestBean(suggest_edit.getText().toString().trim()));
                } else {
                    // For blank input the dialog only dismisses itself, leaving the screen and the
                    // text as they are.
                    new AlertDialog.Builder(this).setMessage(R.string.setting_suggest_fail).setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
        }
    }
}
