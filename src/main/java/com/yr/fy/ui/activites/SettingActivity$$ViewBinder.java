/*
 * ButterKnife binder for SettingActivity. For each of the seven setting rows, bind finds the
 * required view, stores it in the matching field and sends its clicks to target.clickBtn through a
 * DebouncingOnClickListener. The notification switch and the toolbar are bound without click
 * handling. unbind sets all nine fields to null but leaves the listeners on the views.
 */
package com.yr.fy.ui.activites;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.yr.fy.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and the message names the field and
   * method, so a layout missing any of these ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_notify, "field 'layout_notify' and method 'clickBtn'");
    target.layout_notify = finder.castView(view, R.id.setting_notify, "field 'layout_notify'");
    // The debouncing listener drops further clicks until its re-enable runs on the next
    // main-thread pass, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so clickBtn can switch on its id.
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_black_list, "field 'layout_black' and method 'clickBtn'");
    target.layout_black = finder.castView(view, R.id.setting_black_list, "field 'layout_black'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_suggest, "field 'layout_suggest' and method 'clickBtn'");
    target.layout_suggest = finder.castView(view, R.id.setting_suggest, "field 'layout_suggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_response, "field 'layout_responsibility' and method 'clickBtn'");
    target.layout_responsibility = finder.castView(view, R.id.setting_response, "field 'layout_responsibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_special, "field 'layout_special' and method 'clickBtn'");
    target.layout_special = finder.castView(view, R.id.setting_special, "field 'layout_special'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_aboutus, "field 'layout_aboutus' and method 'clickBtn'");
    target.layout_aboutus = finder.castView(view, R.id.setting_aboutus, "field 'layout_aboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_logout, "field 'layout_logout' and method 'clickBtn'");
    target.layout_logout = finder.castView(view, R.id.setting_logout, "field 'layout_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    // The switch gets no click listener here; SettingActivity reacts to its checked-change
    // instead.
    view = finder.findRequiredView(source, R.id.sb_notification, "field 'sb_notification'");
    target.sb_notification = finder.castView(view, R.id.sb_notification, "field 'sb_notification'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * The fields are cleared so the target does not hold views after unbinding; the click listeners
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.layout_notify = null;
    target.layout_black = null;
    target.layout_suggest = null;
    target.layout_responsibility = null;
    target.layout_special = null;
    target.layout_aboutus = null;
    target.layout_logout = null;
    target.sb_notification = null;
    target.toolbar = null;
  }
}
