/*
 * Binds HbActivity's cancel text, picture button, toolbar and two title texts. Taps on the cancel
 * and picture views are routed to onBtnClick. Unbind nulls all five fields but leaves the click
 * listeners on the views.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class HbActivity$$ViewBinder<T extends com.yr.fy.ui.activites.HbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_cancel, "field 'cancel' and method 'onBtnClick'");
    target.cancel = finder.castView(view, R.id.share_cancel, "field 'cancel'");
    // DebouncingOnClickListener drops a second click that arrives before its reset runs, so a fast
    // double tap calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_btn, "field 'pic_btn' and method 'onBtnClick'");
    target.pic_btn = finder.castView(view, R.id.pic_btn, "field 'pic_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The toolbar and both title views get fields only, with no listeners. HbActivity changes
    // their text and visibility when the server count arrives.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_title_b, "field 'text_title_b'");
    target.text_title_b = finder.castView(view, R.id.text_title_b, "field 'text_title_b'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.pic_btn = null;
    target.toolbar = null;
    target.text_title = null;
    target.text_title_b = null;
  }
}
