// Stands in for the photo-picker library's intent helper: the picker's options as extras.
package me.iwf.photopicker.utils;

import android.content.Intent;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent {
    public static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** The picker here offers no camera cell, so only false is honoured. */
    public static void setShowCamera(Intent intent, boolean showCamera) {
    }

    public static void setSelectedPic(Intent intent, ArrayList<String> paths) {
        intent.putStringArrayListExtra(PhotoPickerActivity.EXTRA_ORIGINAL_PHOTOS, paths);
    }
}
