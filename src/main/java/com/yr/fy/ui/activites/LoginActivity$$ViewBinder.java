/*
 * Connects LoginActivity's login and register windows, its two frames, the phone and code inputs,
 * and three clickable controls. enter, register_btn and get_code each get a debounced listener
 * that forwards to clickBtn, which tells them apart by view id. Unbind nulls all nine fields but
 * leaves the listeners in place.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class LoginActivity$$ViewBinder<T extends com.yr.fy.ui.activites.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both windows are stored as plain View with no cast, because the activity only changes their
    // visibility.
    view = finder.findRequiredView(source, R.id.login_window, "field 'login_view'");
    target.login_view = view;
    view = finder.findRequiredView(source, R.id.register_window, "field 'register_view'");
    target.register_view = view;
    view = finder.findRequiredView(source, R.id.enter, "field 'enter' and method 'clickBtn'");
    target.enter = finder.castView(view, R.id.enter, "field 'enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    // The cast targets the field type InputMethodRelativeLayout, so the view at register_frame
    // must be of that type or castView fails.
    view = finder.findRequiredView(source, R.id.register_frame, "field 'register_frame'");
    target.register_frame = finder.castView(view, R.id.register_frame, "field 'register_frame'");
    view = finder.findRequiredView(source, R.id.login_frame, "field 'login_frame'");
    target.login_frame = finder.castView(view, R.id.login_frame, "field 'login_frame'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'clickBtn'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    // The two inputs are TextInputLayout wrappers; the activity reads their inner EditText through
    // getEditText.
    view = finder.findRequiredView(source, R.id.phone_input, "field 'phone_input'");
    target.phone_input = finder.castView(view, R.id.phone_input, "field 'phone_input'");
    view = finder.findRequiredView(source, R.id.code_input, "field 'code_input'");
    target.code_input = finder.castView(view, R.id.code_input, "field 'code_input'");
    // The third forwarded control; clickBtn's switch on the view id handles it separately from
    // enter and register_btn.
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'clickBtn'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.login_view = null;
    target.register_view = null;
    target.enter = null;
    target.register_frame = null;
    target.login_frame = null;
    target.register_btn = null;
    target.phone_input = null;
    target.code_input = null;
    target.get_code = null;
  }
}
