/*
 * Binds SuggestActivity's toolbar, title, submit button and text field by id, and nulls them again
 * on unbind. findRequiredView fails if an id is missing from the layout, and castView converts
 * each view to its field's type. Only the submit button gets a click listener: a
 * DebouncingOnClickListener that forwards to clickBtn and ignores taps arriving in quick
 * succession.
 */
package com.yr.fy.ui.activites;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.suggest_submit, "field 'suggest_submit' and method 'clickBtn'");
    target.suggest_submit = finder.castView(view, R.id.suggest_submit, "field 'suggest_submit'");
    // The listener goes on the view just stored in suggest_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_edit, "field 'suggest_edit'");
    target.suggest_edit = finder.castView(view, R.id.suggest_edit, "field 'suggest_edit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the view references once the activity is unbound.
    target.toolBar = null;
    target.tv_title = null;
    target.suggest_submit = null;
    target.suggest_edit = null;
  }
}
