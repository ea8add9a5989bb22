/*
 * Callback for a long press on a row, given the row view and its position.
 */
package com.yr.fy.module.adapters;

import android.view.View;

public interface RecyclerViewItemLongClickListener {

    void onItemLongClick(View v, int pos);
}
