// Stands in for the pull-to-refresh library's plain view holder: a text header.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    protected String getHeaderText(int state) {
        return state == PULL ? "下拉刷新" : state == RELEASE ? "释放刷新" : "正在刷新...";
    }
}
