// Stands in for the pull-to-refresh library's view holder: the header shown while pulling or refreshing and the loading-more footer.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    final boolean loadingMoreEnabled;
    final TextView header;
    final TextView footer;
    final int refreshHeight;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        loadingMoreEnabled = isLoadingMoreEnabled;
        refreshHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
        header = label(context);
        footer = label(context);
        footer.setMinHeight(refreshHeight * 2 / 3);
        footer.setVisibility(View.GONE);
        setLoadingMoreText("加载中...");
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /** The header's text for PULL, RELEASE or REFRESHING. */
    protected abstract String getHeaderText(int state);

    void showState(int state) {
        header.setText(getHeaderText(state));
    }

    public void setLoadingMoreText(String text) {
        footer.setText(text);
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        header.setBackgroundResource(colorRes);
    }
}
