/*
 * Gives a wheel its item count, item views (handing over a cached view that the implementation may
 * reuse) and an empty-slot view, and lets observers subscribe to data changes.
 */
package com.yr.fy.ui.widget.citywheel.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 *wheelviewadapter
 */
public interface WheelViewAdapter {
	
	 int getItemsCount();
	 View getItem(int index, View cachedView, ViewGroup parent);
	 View getEmptyItem(View cachedView, ViewGroup parent);
	 void registerDataSetObserver(DataSetObserver observer);
	 void unregisterDataSetObserver(DataSetObserver observer);
}
