/*
 * Decodes the picked image, downsampled so its longer side stays within MAX_SIDE, and hands it to
 * ClipView, which owns both the transform matrix and the crop frame. Each drag or pinch changes
 * the matrix, and keepFrameCovered then scales and shifts it so the frame never shows empty area.
 * On confirm, clip replays the same matrix onto a bitmap the size of the frame, so the saved
 * pixels match what the screen shows inside it. A decode or write failure finishes the activity
 * without setting a result.
 */
package com.yr.fy.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the image of the intent's Uri under a square crop frame; the user moves and pinches it.
 * "确定" writes the framed part to a JPEG in the cache dir and returns RESULT_OK with that file's
 * Uri as the data.
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Longest side, in pixels, that a decoded bitmap may keep; decode doubles the sample size
     * until the image fits within it.
     */
    private static final int MAX_SIDE = 2048;
    private ClipView clipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_clip_image);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // An unreadable stream or an undecodable image gives null here, and the screen closes
        // without a result.
        Bitmap bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            finish();
            return;
        }
        clipView = new ClipView(this, bitmap);
        ((FrameLayout) findViewById(R.id.fl_clip)).addView(clipView);
        findViewById(R.id.tv_clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndReturn();
            }
        });
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, without allocating any pixels.
            options.inJustDecodeBounds = true;
            decodeStream(uri, options);
            options.inSampleSize = 1;
            // Example: 5000x3000 gives 5000/1 and 5000/2, both over 2048, then 5000/4=1250 stops
            // the loop, so inSampleSize is 4 and the bitmap is about 1250x750. If the bounds pass
            // fails, outWidth is -1, the loop is skipped and the second pass returns null.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            // The second pass opens a fresh stream, because decodeStream closed the first one.
            options.inJustDecodeBounds = false;
            return decodeStream(uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens its own stream on each call and closes it even when decoding throws.
     */
    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            // Turning a null stream into an IOException sends it down decode's null path.
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private void saveAndReturn() {
        // The timestamp gives each crop its own file in the app cache.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                clipView.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Leaving without setResult makes the caller see a canceled result.
            finish();
            return;
        }
        // The caller receives a file Uri that points into this app's cache directory.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /**
     * Draws the bitmap through a matrix that always keeps the frame covered, dims what lies
     * outside the frame and outlines it.
     */
    static class ClipView extends View {
        private final Bitmap bitmap;
        /**
         * The bitmap-to-view transform, shared by onDraw and clip so that both render the same
         * pixels.
         */
        private final Matrix matrix = new Matrix();
        /**
         * Crop square in view coordinates, set in onSizeChanged.
         */
        private final RectF frame = new RectF();
        /**
         * Bitmap filtering smooths the image when the matrix scales it.
         */
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scaleDetector;
        /**
         * Last pointer position; each MOVE event translates by the change since the previous
         * event.
         */
        private float lastX, lastY;

        ClipView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            // Alpha 0x99 (about 60% black) dims everything outside the frame.
            shade.setColor(Color.parseColor("#99000000"));
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            // A 2dp stroke, converted to pixels by the screen density.
            border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scaling about the pinch focus keeps the point between the fingers in place.
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    invalidate();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Example: a 1080x1600 view gives a side of 864 and a frame spanning x 108..972 and y
            // 368..1232.
            float side = Math.min(w, h) * 0.8f;
            frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            // The larger ratio makes the shorter bitmap side equal the frame side, so the image
            // covers the frame. A 1250x750 bitmap with side 864 gives max(0.69, 1.152)=1.152, so
            // it is drawn at 1440x864.
            float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
            matrix.setScale(scale, scale);
            // Centers the scaled image on the frame; setScale above replaces any earlier
            // transform, so a size change resets the user's pan and zoom.
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                    frame.centerY() - bitmap.getHeight() * scale / 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detector sees each event first, so isInProgress below is current.
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pans only with one finger and no pinch running, so a pinch does not also
                    // drag the image.
                    if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepFrameCovered();
                        invalidate();
                    }
                    // Updated even when no pan happens, so the next drag does not jump by the
                    // distance the fingers moved during a pinch.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Continue the drag from the finger that stays down.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                    break;
            }
            // Returning true keeps the view receiving the rest of each gesture after ACTION_DOWN.
            return true;
        }

        /** Scales up to cover the frame if needed, then moves the image back over it. */
        private void keepFrameCovered() {
            RectF image = imageRect();
            // Example: a 864x864 frame over an image shown at 600x400 gives max(1.44, 2.16)=2.16,
            // so the image grows to 1296x864 about the frame center.
            float grow = Math.max(frame.width() / image.width(), frame.height() / image.height());
            if (grow > 1) {
                matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
                image = imageRect();
            }
            float dx = 0, dy = 0;
            // Once the image is at least frame-sized, at most one test in each pair can hold, and
            // its shift pulls that edge back onto the frame.
            if (image.left > frame.left) dx = frame.left - image.left;
            if (image.right < frame.right) dx = frame.right - image.right;
            if (image.top > frame.top) dy = frame.top - image.top;
            if (image.bottom < frame.bottom) dy = frame.bottom - image.bottom;
            matrix.postTranslate(dx, dy);
        }

        /**
         * Current view bounds of the whole bitmap under the matrix.
         */
        private RectF imageRect() {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, paint);
            // Four bands: above and below span the full width, left and right only the frame's
            // height, so no area is shaded twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, shade);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
            canvas.drawRect(frame, border);
        }

        /** The part of the image inside the frame, at the frame's size in pixels. */
        Bitmap clip() {
            // RGB_565 halves memory per pixel and has no alpha, which is fine because the image
            // covers the frame after every gesture.
            Bitmap out = Bitmap.createBitmap(Math.round(frame.width()), Math.round(frame.height()),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(out);
            // Shifting by the frame's top-left corner moves that corner to the output's origin, so
            // drawing with the on-screen matrix copies exactly the framed pixels.
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, paint);
            return out;
        }
    }
}
