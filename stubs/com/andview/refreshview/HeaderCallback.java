// Stands in for the pull-to-refresh library's header callback: what XRefreshView tells a custom header view.
package com.andview.refreshview;

public interface HeaderCallback {
    /** Pulled less than the header height: letting go springs back. */
    void onStateNormal();

    /** Pulled at least the header height: letting go refreshes. */
    void onStateReady();

    void onStateRefreshing();

    /** The refresh has ended (stopRefresh). */
    void onStateFinish();

    /** The header is offsetY px down; percent is offsetY / getHeaderHeight(). */
    void onHeaderMove(double percent, int offsetY);

    /** The pull, in px, at which letting go refreshes. */
    int getHeaderHeight();
}
