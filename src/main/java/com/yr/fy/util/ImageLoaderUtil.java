/*
 * Builds Universal Image Loader display options; every call returns a new options object. All
 * three variants cache in memory and on disk and decode with scale type EXACTLY. They differ only
 * in their placeholders and in the bitmap config.
 */
package com.yr.fy.util;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.yr.fy.R;

/**
 * DisplayImageOptions shared by the lists and the preview.
 */
public class ImageLoaderUtil {

    public static DisplayImageOptions getDefaultOption() {
        // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory used
        // by list images but drops transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * A light grey colour stands in while loading, for an empty Uri and on failure.
     */
    public static DisplayImageOptions getOptionLoadingInColor() {
        // One drawable instance serves all three placeholder states.
        ColorDrawable grey = new ColorDrawable(0xFFE0E0E0);
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(grey)
                .showImageForEmptyUri(grey)
                .showImageOnFail(grey)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Full colour and orientation for the large preview; no placeholder.
     */
    public static DisplayImageOptions getPreviewImgOption() {
        // considerExifParams rotates the image by its EXIF orientation, and ARGB_8888 keeps full
        // colour and alpha for the large view.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
