/*
 * Base for the app's fragments. It keeps the host activity, inflates and binds the fragment's
 * layout, and unbinds the views when the view is destroyed.
 */
package com.yr.fy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Subclasses call setLayoutId before super.onCreateView; the layout is inflated into root, bound
 * with ButterKnife, and then init runs.
 */
public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity mActivity;
    protected View root;
    private int layoutId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity, so every
        // host must extend it.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        root = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void init();
}
