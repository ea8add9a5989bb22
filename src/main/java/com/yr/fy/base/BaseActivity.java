/*
 * Base activity that subclasses extend. A subclass sets layoutId, then onCreate inflates and binds
 * the layout, fetches the input method service and calls onInit. It records itself in
 * MCache.topContext, reports resume and pause to MobclickAgent, and hides the soft keyboard on a
 * touch that no view consumes.
 */
package com.yr.fy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.activity.TActionBarActivity;
import com.umeng.analytics.MobclickAgent;
import com.yr.fy.ui.activites.LoginActivity;
import com.yr.fy.util.AppUtils;

public abstract class BaseActivity extends TActionBarActivity {
    /**
     * Must be set, directly or through setLayoutId, before onCreate runs; 0 skips setContentView
     * and view binding.
     */
    protected int layoutId;
    private InputMethodManager manager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are bound before onInit runs, so subclasses can use them inside onInit.
        onCreateView(layoutId, bundle);
        // Assigned only after onInit returns.
        MCache.topContext = this;
    }

    protected void onCreateView(int layoutId, Bundle bundle) {
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        // Fetched even when there is no layout, because both keyboard helpers depend on it.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        onInit(bundle);
    }

    protected abstract void onInit(Bundle bundle);

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Returns the login state. When the user is logged out, it also opens LoginActivity, so
     * callers should stop on false.
     */
    protected boolean checkLogin() {
        boolean isLogin = AppUtils.isLogin(this);
        if (!isLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        return isLogin;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only gets touches no view consumed, so this hides the keyboard on
        // a tap outside the focused widget.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                hideSoftInput();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开键盘
     */
    protected void showSoftInput(EditText editText) {
        // Needs some view to hold focus, though not necessarily editText, before the keyboard is
        // forced open.
        if (manager != null && getCurrentFocus() != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
}
