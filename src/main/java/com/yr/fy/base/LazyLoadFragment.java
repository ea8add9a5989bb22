package com.yr.fy.base;

/**
 * For pages of a ViewPager: onInit runs once the view is bound, onLazyLoad the first time the
 * pager shows the page (after its view exists), onRepeatLazyLoad each later time. A fragment
 * added without a pager never gets a visibility hint and loads nothing here.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean pendingLoad;
    private boolean lazyLoaded;

    @Override
    protected final void init() {
        onInit();
        viewCreated = true;
        if (pendingLoad) {
            pendingLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pendingLoad = false;
        } else if (viewCreated) {
            lazyLoad();
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void lazyLoad() {
        if (lazyLoaded) {
            onRepeatLazyLoad();
        } else {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected abstract void onInit();

    protected abstract void onLazyLoad();

    protected void onRepeatLazyLoad() {
    }
}
