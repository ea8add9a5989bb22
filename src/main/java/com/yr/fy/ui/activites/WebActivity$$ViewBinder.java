/*
 * Binds WebActivity's only view, the WebView, by id and nulls it on unbind; a missing id makes
 * binding fail.
 */
package com.yr.fy.ui.activites;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
  }

  @Override
  public void unbind(T target) {
    target.wv = null;
  }
}
