/*
 * Connects a TopFragment's fields to the views of its inflated layout and wires the three podium
 * images to its click handler. bind looks each id up in source, casts the found view to the
 * field's declared type and stores it. For iv_top1, iv_top2 and iv_top3 it also attaches a
 * debouncing listener that forwards the tapped view to clickBtn. unbind clears every field that
 * bind set.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class TopFragment$$ViewBinder<T extends TopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so a
    // layout lacking any of these ids stops binding before the later fields are set.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr_frame, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.top_vp, "field 'top_vp'");
    target.top_vp = finder.castView(view, R.id.top_vp, "field 'top_vp'");
    view = finder.findRequiredView(source, R.id.tl_top, "field 'tl_top'");
    target.tl_top = finder.castView(view, R.id.tl_top, "field 'tl_top'");
    view = finder.findRequiredView(source, R.id.top_head, "field 'top_head'");
    target.top_head = finder.castView(view, R.id.top_head, "field 'top_head'");
    // The description names both the field and clickBtn because this one view serves both; the
    // same view object then receives the listener below.
    view = finder.findRequiredView(source, R.id.iv_top2, "field 'iv_top2' and method 'clickBtn'");
    target.iv_top2 = finder.castView(view, R.id.iv_top2, "field 'iv_top2'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens at most one
    // profile; target is final so the listener can call back into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top1, "field 'iv_top1' and method 'clickBtn'");
    target.iv_top1 = finder.castView(view, R.id.iv_top1, "field 'iv_top1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top3, "field 'iv_top3' and method 'clickBtn'");
    target.iv_top3 = finder.castView(view, R.id.iv_top3, "field 'iv_top3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top1_name, "field 'top1_name'");
    target.top1_name = finder.castView(view, R.id.top1_name, "field 'top1_name'");
    view = finder.findRequiredView(source, R.id.top1_content, "field 'top1_content'");
    target.top1_content = finder.castView(view, R.id.top1_content, "field 'top1_content'");
    view = finder.findRequiredView(source, R.id.top2_name, "field 'top2_name'");
    target.top2_name = finder.castView(view, R.id.top2_name, "field 'top2_name'");
    view = finder.findRequiredView(source, R.id.top2_content, "field 'top2_content'");
    target.top2_content = finder.castView(view, R.id.top2_content, "field 'top2_content'");
    view = finder.findRequiredView(source, R.id.top3_name, "field 'top3_name'");
    target.top3_name = finder.castView(view, R.id.top3_name, "field 'top3_name'");
    view = finder.findRequiredView(source, R.id.top3_content, "field 'top3_content'");
    target.top3_content = finder.castView(view, R.id.top3_content, "field 'top3_content'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared so the fragment holds no views once its view is gone; the click listeners
    // set in bind are not removed here.
    target.ptr = null;
    target.top_vp = null;
    target.tl_top = null;
    target.top_head = null;
    target.iv_top2 = null;
    target.iv_top1 = null;
    target.iv_top3 = null;
    target.top1_name = null;
    target.top1_content = null;
    target.top2_name = null;
    target.top2_content = null;
    target.top3_name = null;
    target.top3_content = null;
    target.toolbar = null;
  }
}
