/*
 * Binds the header holder's single date text field to its view in a header row, with the field
 * name used in the error if the id is absent, and nulls it on unbind.
 */
package com.yr.fy.module.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NightTalkHistoryAdapter$HeaderHolder$$ViewBinder<T extends NightTalkHistoryAdapter.HeaderHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    target.tv_date = null;
  }
}
