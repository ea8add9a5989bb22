/*
 * Callback that the adapters here call with the tapped row's view and its position.
 */
package com.yr.fy.module.adapters;

import android.view.View;

public interface RecyclerViewItemClickListener {

    void onItemClick(View v, int pos);
}
