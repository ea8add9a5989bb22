/*
 * Shows an about screen with the installed version name and a version-check button. onInit styles
 * the toolbar and title, fills in the version text and makes the navigation button finish the
 * activity. Tapping check_version asks SettingAppAction for the server's version info, and the
 * returned CVResponseBean is compared with the installed version. The result is either an update
 * dialog that opens the download address or an up-to-date dialog. A failed request only shows a
 * toast.
 */
package com.yr.fy.ui.activites;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.bussiness.setting.SettingAppAction;
import com.yr.fy.module.entities.CVResponseBean;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.L;
import com.yr.fy.util.StringUtil;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.about_version)
    TextView about_version;
    @Bind(R.id.check_version)
    TextView check_version;
    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_about);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        toolBar.setBackgroundResource(R.color.white);
        tv_title.setText(getString(R.string.setting_about_us));
        tv_title.setTextColor(getResources().getColor(R.color.setting_title));
        // For example, an installed version name of 1.2.0 shows as 菲遇 v 1.2.0.
        about_version.setText("菲遇 v " + AppUtils.getVersionName(this));
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setNavigationIcon(R.mipmap.icon_return);
    }

    /**
     * Bound to check_version by the annotation. The switch leaves room for more ids, but only
     * check_version does anything.
     */
    @OnClick({R.id.check_version})
    void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.check_version:
                L.e("sss","sss");

                // The request goes through the shared SettingAppAction instance and answers
                // through this listener, so a dialog or toast appears only once a reply or failure
                // comes back. Each override calls the default listener's handling first.
                SettingAppAction.getInstance().handle(SettingAppAction.METHOD_TYPE_CV, new DefaultAppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        super.onSuccess(apiResponse);
                        // Declared final so the update button's listener can read the download
                        // address. The success payload must be a CVResponseBean, otherwise the
                        // cast throws ClassCastException.
                        final CVResponseBean cvResponseBean = (CVResponseBean) apiResponse.getData();
                        // isUpdateVersion receives the installed and the server version names. A
                        // true result selects the update dialog; any other result selects the
                        // up-to-date dialog.
                        if (StringUtil.isUpdateVersion(AppUtils.getVersionName(AboutActivity.this),cvResponseBean.getVer())){
                            new AlertDialog.Builder(AboutActivity.this)
                                    .setTitle("检测到新版本")
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ACTION_VIEW with the server address lets the system
                                            // choose an app that can open it, such as a browser
                                            // for a web address.
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(cvResponseBean.getAddress()));
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                                    .show();
                        }else {
                            new AlertDialog.Builder(AboutActivity.this)
                                    .setTitle("您已经是最新版本")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                                    .show();
                        }
                    }

                    @Override
                    public void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {
                        super.onFail(baseAppActionError, msg);
                        Toast.makeText(AboutActivity.this,"请求出错",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:

                break;
        }


    }
}
