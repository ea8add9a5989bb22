/*
 * Callback for scroll position changes, plus separate reached-top and reached-bottom events.
 */
package com.yr.fy.ui.widget.borderscrollview;

public interface OnScrollChangedListener {
	void onScrollChanged(int x, int y, int oldX, int oldY);

	void onScrollBottom();

	void onScrollTop();
}
