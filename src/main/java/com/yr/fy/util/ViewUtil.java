package com.yr.fy.util;

import android.util.SparseArray;
import android.view.View;

public class ViewUtil {

    /**
     * findViewById cached in a SparseArray kept as the tag of convertView (the list row's holder).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T obtainView(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
