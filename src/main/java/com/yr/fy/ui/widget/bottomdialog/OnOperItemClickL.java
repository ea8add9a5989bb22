/*
 * Callback for an item click in an adapter view, with its position and row id.
 */
package com.yr.fy.ui.widget.bottomdialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL
{
	void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
