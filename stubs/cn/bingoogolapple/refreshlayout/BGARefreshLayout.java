// Stands in for the pull-to-refresh library's layout: hosts one content view; pulling it down at its top refreshes, reaching its end loads more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** True when loading more has started; it lasts until endLoadingMore. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder holder;
    private View content;
    private boolean pullDownEnabled = true, showLoadingMoreView = true;
    private boolean refreshing, loadingMore, pulling, endReported, scrolledDown, childClaimed;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        if (content instanceof RecyclerView) {
            // A scroll (drag or fling) that comes to rest at the end loads more.
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrolledDown = dy > 0;
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledDown && !content.canScrollVertically(1)) {
                        reachedEnd();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        holder = refreshViewHolder;
        addView(holder.header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(holder.footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownEnabled = enable;
    }

    public void setIsShowLoadingMoreView(boolean show) {
        showLoadingMoreView = show;
    }

    public void beginRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(holder.refreshHeight);
        holder.showState(BGARefreshViewHolder.REFRESHING);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        // In this stub the header drops to zero height at once, whereas the library animates it
        // closed.
        setHeaderHeight(0);
    }

    public void beginLoadingMore() {
        if (refreshing || loadingMore || !holder.loadingMoreEnabled || delegate == null) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (showLoadingMoreView) {
                holder.footer.setVisibility(VISIBLE);
            }
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        holder.footer.setVisibility(GONE);
    }

    private void reachedEnd() {
        if (!endReported) {
            endReported = true;
            beginLoadingMore();
        }
    }

    private void setHeaderHeight(int height) {
        holder.header.getLayoutParams().height = height;
        holder.header.requestLayout();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // A child that claims the gesture (e.g. a row being swiped) keeps it from becoming a pull.
        childClaimed = disallowIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                endReported = false;
                childClaimed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !childClaimed && pullDownEnabled && holder != null && !refreshing && !loadingMore
                        && dy > touchSlop && !content.canScrollVertically(-1)) {
                    // The pull takes over the gesture: the content gets a cancel.
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    int height = Math.max(0, (int) (dy - touchSlop) / 2);
                    setHeaderHeight(height);
                    holder.showState(height >= holder.refreshHeight ? BGARefreshViewHolder.RELEASE : BGARefreshViewHolder.PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (holder.header.getLayoutParams().height >= holder.refreshHeight) {
                        beginRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                boolean handled = super.dispatchTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy < -touchSlop && holder != null
                        && !content.canScrollVertically(1)) {
                    reachedEnd();
                }
                return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}
