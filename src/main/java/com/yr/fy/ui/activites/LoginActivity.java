/*
 * Runs phone-number login with an SMS code. Tapping enter plays a circular reveal from that
 * button, replacing the login window with the register window. get_code validates the number,
 * requests a code through AppAction.getRegCode, keeps the returned token, IM token and code in
 * static fields, and runs a 60-second countdown on the button. register_btn logs in through
 * AppAction.login; on success it saves the static values to preferences, starts the NetEase IM
 * login, posts LogOutEvent(false) and closes with a slide-down transition. A keyboard listener
 * shifts the register frame while the soft keyboard is shown.
 */
package com.yr.fy.ui.activites;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.base.Constant;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.RegRequestBean;
import com.yr.fy.module.entities.RegResponseBean;
import com.yr.fy.module.entities.eventbus.LogOutEvent;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.ui.widget.InputMethodRelativeLayout;
import com.yr.fy.util.L;
import com.yr.fy.util.SPUtils;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements InputMethodRelativeLayout.OnSizeChangedListener{

    @Bind(R.id.login_window)
    View login_view;

    @Bind(R.id.register_window)
    View register_view;

    @Bind(R.id.enter)
    FilterImageView enter;

    @Bind(R.id.register_frame)
    InputMethodRelativeLayout register_frame;

    @Bind(R.id.login_frame)
    FrameLayout login_frame;

    @Bind(R.id.register_btn)
    FilterImageView register_btn;

    @Bind(R.id.phone_input)
    TextInputLayout phone_input;

    @Bind(R.id.code_input)
    TextInputLayout code_input;

    @Bind(R.id.get_code)
    TextView get_code;
    /**
     * 验证码
     */
    int TIME_COUNT = 60;

    /**
     * Stays null until get_code starts the first countdown. While a countdown runs the button is
     * disabled, so there is no second timer.
     */
    private Timer timer;

    /**
     * Set by checkPhone only when the number is valid.
     */
    public static String USER_PHONE;

    /**
     * These static values are filled by getRegCode's success and persisted on login success. Being
     * static, they outlive any single instance of this activity.
     */
    public static String USER_TOKEN;

    public static String USER_IMTOKEN;

    public static int USER_CODE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The register frame reports keyboard visibility changes to onSizeChange.
        register_frame.setOnSizeChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen.
        if (timer != null) {
            // The null check covers a screen closed before any code request.
            timer.cancel();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.enter, R.id.register_btn, R.id.get_code})
    void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.enter:
                // On Lollipop and later the reveal starts at once; on older versions it is posted
                // to the main looper with a 100 ms delay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    animateRegister();
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateRegister();
                        }
                    }, 100);
                }
                break;
            case R.id.get_code:
                // clickBtn runs on the main thread, so runOnUiThread runs this request
                // immediately, before the countdown below starts.
                if (checkPhone(phone_input.getEditText().getText().toString())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RegRequestBean regRequestBean = new RegRequestBean();
                            regRequestBean.setMobile(phone_input.getEditText().getText().toString());
                            AppAction.getRegCode(regRequestBean, new AppAction.AppActionListener() {
                                @Override
                                public void onSuccess(ApiResponse apiResponse) {
                                    RegResponseBean regResponseBean = (RegResponseBean) apiResponse.getData();
                                    USER_TOKEN = regResponseBean.getToken();
                                    USER_IMTOKEN = regResponseBean.getIMToken();
                                    USER_CODE = regResponseBean.getCode();
                                    // Records when the code was obtained, in epoch milliseconds.
                                    SPUtils.put(LoginActivity.this, "pref_code_time", System.currentTimeMillis());
                                    // The user id is the token text before the first "|". A token
                                    // "123|abc" sets Constant.ID to 123, and a non-numeric prefix
                                    // throws NumberFormatException inside this callback.
                                    Constant.ID = Long.valueOf(regResponseBean.getToken().split("\\|")[0]);
                                }

                                @Override
                                public void onFail(AppAction.AppActionError appActionError) {
                                    Toast.makeText(LoginActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                    // The button is disabled as soon as the request is sent, even if it later
                    // fails. It re-enables only when the countdown ends.
                    get_code.setEnabled(false);
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so the counter and button
                            // are only touched inside this main-thread runnable.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first tick, at 0 ms, shows 59, and tick 60 shows 0. Tick
                                    // 61 reaches -1, which cancels the timer, restores the label,
                                    // re-enables the button and resets the counter to 60.
                                    TIME_COUNT--;
                                    get_code.setText(TIME_COUNT + "s后发送");
                                    if (TIME_COUNT < 0) {
                                        timer.cancel();
                                        get_code.setText("获取验证码");
                                        get_code.setEnabled(true);
                                        TIME_COUNT = 60;
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(task, 0, 1000);

                } else {
                    Toast.makeText(LoginActivity.this, "手机号码输入有误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_btn:
                // AppAction.login reads both input layouts itself. The values saved on success
                // come from the earlier get_code success and from checkPhone.
                AppAction.login(this,phone_input, code_input, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {

                        Toast.makeText(LoginActivity.this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                        SPUtils.put(LoginActivity.this, "pref_phone", USER_PHONE);
                        SPUtils.put(LoginActivity.this, "pref_token", USER_TOKEN);
                        SPUtils.put(LoginActivity.this, "pref_code", USER_CODE);
                        SPUtils.put(LoginActivity.this, "pref_imtoken", USER_IMTOKEN);
                        // The login flag is saved together with the token fields.
                        SPUtils.put(LoginActivity.this, "pref_login", true);

                        // Logs into the IM service with the user id and IM token read from MCache.
                        initMessage();

                        EventBus.getDefault().post(new LogOutEvent(false));

                        // onBackPressed finishes with the slide-down transition. finish does not
                        // stop this method, so the counter and preference writes below still run.
                        onBackPressed();
                        Constant.LOGIN_TIMES++;
                        SPUtils.put(LoginActivity.this,"pref_login_action",0);
                        SPUtils.put("pref_invalid_token", false);
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        // Error values other than these three show no message.
                        switch (appActionError) {
                            case LOGIN_CODE_ERROR:
                                Toast.makeText(LoginActivity.this, getString(R.string.login_code_error), Toast.LENGTH_SHORT).show();
                                break;
                            case LOGIN_CODE_EXPIRE:
                                Toast.makeText(LoginActivity.this, getString(R.string.login_code_expired), Toast.LENGTH_SHORT).show();
                                break;
                            case LOGIN_PHONE_ERROR:
                                Toast.makeText(LoginActivity.this, getString(R.string.login_phone_error), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                break;
        }
    }

    private void animateRegister() {
        // The reveal is centered on enter's midpoint in parent coordinates and grows from radius 0
        // to twice the frame's height. For example, enter with left 100 and width 60 gives cx 130,
        // and a frame height of 800 gives an end radius of 1600.
        final SupportAnimator transition = getCircularRevealAnimation(register_frame, enter.getLeft() + enter.getWidth() / 2, enter.getTop() + enter.getHeight() / 2, 0f, register_frame.getHeight() * 2);
        transition.setDuration(800);
        transition.addListener(new SupportAnimator.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart() {
                // The register window becomes visible when the animation starts so the reveal can
                // draw it. The login window is hidden only at the end, so it stays behind during
                // the 800 ms.
                register_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd() {
                login_view.setVisibility(View.GONE);
            }
        });
        transition.start();
    }

    private SupportAnimator getCircularRevealAnimation(View targetView, int cx, int cy, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(targetView, cx, cy, startRadius, endRadius);
    }


    private boolean checkPhone(String phone) {
        boolean res = true;
        // String.matches requires the whole input to match, which means exactly 11 digits with 1
        // first and 3, 5, 7 or 8 second. Spaces or a +86 prefix fail.
        String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1为为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (phone.matches(telRegex)) {
            USER_PHONE = phone;
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void onBackPressed() {
        // Also used by the login success path, so every exit plays the slide-down animation.
        finish();
        overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
    }

    /**
     * Uses reflection to read TextInputLayout's private error TextView and overwrite its current
     * text color. Any exception, such as a missing field, is caught and printed, and the color
     * stays unchanged.
     */
    public static void setErrorTextColor(TextInputLayout textInputLayout, int color) {
        try {
            Field fErrorView = TextInputLayout.class.getDeclaredField("mErrorView");
            fErrorView.setAccessible(true);
            TextView mErrorView = (TextView) fErrorView.get(textInputLayout);

            Field fCurTextColor = TextView.class.getDeclaredField("mCurTextColor");
            fCurTextColor.setAccessible(true);
            fCurTextColor.set(mErrorView, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initMessage() {

        String account = String.valueOf(MCache.getUserId());
        String token = MCache.getImToken();
        L.e("account", "" + account);
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        L.e("onSuccess", "onSuccess");

                    }

                    @Override
                    public void onFailed(int i) {
                        L.e("onFailed", i + "");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        L.e("onException", "onException");
                    }
                };
        // The result is only logged. By this point the login screen has already been told to
        // close, so an IM failure changes nothing here.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }


    @Override
    public void onSizeChange(boolean keyboardShown, int w, int h) {
        L.e("login", keyboardShown + "");
        if(keyboardShown){
            // A top padding of -200 px lifts the frame's content while the keyboard is shown, and
            // 0 restores it when the keyboard hides.
            register_frame.setPadding(0, -200, 0, 0);
        }else{
            register_frame.setPadding(0, 0, 0, 0);
        }
    }
}
