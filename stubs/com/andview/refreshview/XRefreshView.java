// Stands in for the pull-to-refresh library's XRefreshView: hosts one content view; pulling it down at its top refreshes, pulling it up at its end loads more.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XRefreshView extends FrameLayout {
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final int touchSlop;
    private final TextView footer;
    private View content, header;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable, pinnedContent, loadComplete;
    private boolean pulling, refreshing, loadingMore, ready;
    private float dampingRatio = 1.8f;
    private float downY;
    private int offset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.DKGRAY);
        footer.setText("正在加载...");
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** The pull is divided by this ratio. */
    public void setDampingRatio(float ratio) {
        dampingRatio = ratio;
    }

    /** Pinned content stays put while the header slides over it. */
    public void setPinnedContent(boolean pinned) {
        pinnedContent = pinned;
    }

    public void setCustomHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        if (header instanceof HeaderCallback) {
            ((HeaderCallback) header).onStateFinish();
        }
        moveHeader(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /** While complete, pulling up loads nothing more. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
    }

    private int headerHeight() {
        return header instanceof HeaderCallback ? ((HeaderCallback) header).getHeaderHeight() : header.getMeasuredHeight();
    }

    private void moveHeader(int y) {
        offset = y;
        if (header == null) {
            return;
        }
        header.setTranslationY(offset - header.getMeasuredHeight());
        if (!pinnedContent) {
            content.setTranslationY(offset);
        }
        if (header instanceof HeaderCallback) {
            ((HeaderCallback) header).onHeaderMove(offset / (double) Math.max(1, headerHeight()), offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            header.setTranslationY(offset - header.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // With no custom header set, this stub has no header, so pulling down never
                // refreshes; the library falls back to its own default header.
                if (!pulling && header != null && !refreshing && !loadingMore && dy > touchSlop
                        && !content.canScrollVertically(-1)) {
                    // The pull takes over the gesture: the content gets a cancel.
                    pulling = true;
                    ready = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (header instanceof HeaderCallback) {
                        ((HeaderCallback) header).onStateNormal();
                    }
                }
                if (pulling) {
                    moveHeader(Math.max(0, (int) ((dy - touchSlop) / dampingRatio)));
                    boolean nowReady = offset >= headerHeight();
                    if (nowReady != ready && header instanceof HeaderCallback) {
                        if (nowReady) {
                            ((HeaderCallback) header).onStateReady();
                        } else {
                            ((HeaderCallback) header).onStateNormal();
                        }
                    }
                    ready = nowReady;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ready) {
                        refreshing = true;
                        moveHeader(headerHeight());
                        if (header instanceof HeaderCallback) {
                            ((HeaderCallback) header).onStateRefreshing();
                        }
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        moveHeader(0);
                    }
                    return true;
                }
                boolean handled = super.dispatchTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy < -touchSlop && !content.canScrollVertically(1)
                        && pullLoadEnable && !loadComplete && !loadingMore && !refreshing) {
                    loadingMore = true;
                    footer.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onLoadMore(false);
                    }
                }
                return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}
