package com.yr.fy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Images and videos as Base64 text (no line breaks) for uploads.
 */
public class ImageUtils {
    // Longest side an uploaded photo is decoded to, in pixels.
    private static final int MAX_SIDE = 1280;

    /**
     * JPEG at quality 80; null gives null.
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Each photo file, halved until its longest side is at most MAX_SIDE, as bitmapToString.
     */
    public static String[] imgFileToBase64(List<String> paths) {
        String[] photos = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            photos[i] = bitmapToString(BitmapFactory.decodeFile(paths.get(i), options));
        }
        return photos;
    }

    /**
     * The video's cover frame as bitmapToString.
     */
    public static String getVideoCropImg(Uri uri, Context context) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, uri);
        Bitmap frame = retriever.getFrameAtTime();
        retriever.release();
        return bitmapToString(frame);
    }

    /**
     * The whole video file as Base64.
     */
    public static String videoToString(Uri uri, Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
