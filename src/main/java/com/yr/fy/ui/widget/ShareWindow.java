/*
 * Shows a full-screen popup over an activity: a shrunken, blurred snapshot of the activity's
 * window sits behind date labels and three share options. The options slide up in a staggered
 * sequence when shown and slide down again on close. init() sizes the popup from the display
 * metrics and must run before showMoreWindow(), which builds the views, takes the snapshot, starts
 * the entry animation and shows the popup. The static isAnimFinished flag gates close taps while
 * animations run. Tapping an option plays a grow-and-fade, then starts an activity and dismisses;
 * destroy() recycles the bitmaps.
 */
package com.yr.fy.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yr.fy.R;
import com.yr.fy.ui.activites.HbActivity;
import com.yr.fy.ui.activites.ShareActivity;
import com.yr.fy.ui.animators.KickBackAnimator;
import com.yr.fy.util.DateTimeUtil;
import com.yr.fy.util.FastBlur;
import com.yr.fy.util.L;

public class ShareWindow extends PopupWindow implements
        View.OnClickListener {
    private String TAG = ShareWindow.class.getSimpleName();
    Activity mContext;
    private ImageView close;
    private int statusBarHeight;//状态栏高度
    private int mWidth, mHeight;
    private TextView tv_day, tv_week, tv_month, hbdt, spdt, twdt;
    private Handler mHandler;
    private ImageView show_img;
    /**
     * Drawing-cache snapshot of the host window taken by blur(); recycled in destroy().
     */
    private Bitmap mBitmap = null;
    /**
     * Blurred one-eighth-size copy of the snapshot; once set, every later blur() call returns it
     * as is until destroy() clears it.
     */
    private Bitmap overlay = null;
    private FrameLayout bg;
    /**
     * Inflated root view; stays null until showMoreWindow() runs, and closeWindow() uses that to
     * choose between animating and a plain dismiss.
     */
    FrameLayout layout;
    /**
     * Static, so shared by every ShareWindow; it is false from the start of a show or close
     * animation until a child's slide ends or the delayed dismiss runs, and close and background
     * taps are ignored while it is false.
     */
    public static boolean isAnimFinished = true;

    public ShareWindow(Activity context) {
        mContext = context;
        mHandler = new Handler();
    }

    public void init() {
        Rect frame = new Rect();
        // The top edge of the visible display frame is the space taken above the window content,
        // which is read here as the status bar height.
        mContext.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        L.e("width", mWidth + "");
        L.e("height", mHeight + "");
        L.e("statusbar", statusBarHeight + "");
        // The popup covers the whole display; showMoreWindow() also builds its background bitmap
        // from these sizes, so calling it before init() leaves them at 0 and Bitmap.createBitmap
        // rejects a zero size.
        setWidth(mWidth);
        setHeight(mHeight);
    }

    private void initwidget() {
        tv_day.setText(DateTimeUtil.formatDay());
        tv_week.setText(DateTimeUtil.formatWeek());
        tv_month.setText(DateTimeUtil.formatMonth());
    }

    //模糊处理
    private Bitmap blur() {
        // Cached result: the snapshot is taken only once per instance, so later shows reuse the
        // first blur even if the screen under it has changed since.
        if (overlay != null) {
            return overlay;
        }

        long startMs = System.currentTimeMillis();
        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        // Shrinking by 8 before blurring keeps the blur cheap: a 1080 x 1920 window becomes a 135
        // x 240 overlay.
        float scaleFactor = 8;
        float radius = 15;

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        overlay = Bitmap.createBitmap((int) (width / scaleFactor),
                (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas lets the full-size snapshot be drawn at 0,0 and still land inside the
        // small bitmap; FILTER_BITMAP_FLAG smooths the downsampling.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // The snapshot is already drawn into the overlay, so the cache can be turned off before
        // the blur step.
        view.setDrawingCacheEnabled(false);

        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - startMs));

        return overlay;
    }


    public void showMoreWindow(View parent) {
        // A new view tree is inflated on every call, so the widget fields always point at the
        // layout now being shown.
        layout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.share_pop_window, null);
        setContentView(layout);
        final LinearLayout llNavitab = (LinearLayout) layout
                .findViewById(R.id.show_relay);

        tv_day = (TextView) layout.findViewById(R.id.tv_day);
        tv_week = (TextView) layout.findViewById(R.id.tv_week);
        tv_month = (TextView) layout.findViewById(R.id.tv_month);
        close = (ImageView) layout.findViewById(R.id.share_window_close);
        show_img = (ImageView) layout.findViewById(R.id.show_img);
        hbdt = (TextView) layout.findViewById(R.id.share_window_hbdt);
        twdt = (TextView) layout.findViewById(R.id.share_window_twdt);
        spdt = (TextView) layout.findViewById(R.id.share_window_spdt);
        bg = (FrameLayout) layout.findViewById(R.id.share_bg_layout);
        hbdt.setOnClickListener(this);
        twdt.setOnClickListener(this);
        spdt.setOnClickListener(this);
        close.setClickable(false);

        initwidget();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while isAnimFinished is false, so a close cannot start on top
                // of another animation.
                if (isShowing() && isAnimFinished) {
                    closeAnimation(layout);
                }
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing() && isAnimFinished) {
                    closeAnimation(layout);
                }
            }
        });

        // The snapshot is taken before showAtLocation, so the popup itself is not part of the
        // blurred image.
        show_img.setImageBitmap(blur());
        showAnimation(layout);
        // PopupWindow needs a non-null background drawable for outside-touch and back-key handling
        // on older platform versions; an empty ALPHA_8 bitmap of screen size fills that role.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ALPHA_8)));
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    //弹出的动画
    private void showAnimation(final ViewGroup layout) {
        isAnimFinished = false;
        // Posting with no delay runs the fade on a later handler pass, after the loop below has
        // already hidden the options.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator alpha = ObjectAnimator.ofFloat(layout, "alpha", 0.5f, 1f);
                alpha.setDuration(300);
                alpha.start();
            }
        }, 0);
        // Expects the second child of layout to be a ViewGroup holding the options; each child
        // other than close is hidden, then after i * 50 ms shown and slid up from 600 px below
        // over 600 ms, so the child at index 3 starts at 150 ms.
        for (int i = 0; i < ((ViewGroup) layout.getChildAt(1)).getChildCount(); i++) {
            final View child = ((ViewGroup) layout.getChildAt(1)).getChildAt(i);
            if (child.getId() != R.id.share_window_close) {
                child.setVisibility(View.INVISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                        animator.setDuration(600);
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(150);
                        animator.setEvaluator(kickBackAnimator);
                        animator.start();
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Every child's end sets the flag, so the first slide to finish
                                // re-enables close taps.
                                isAnimFinished = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }
                        });

                    }
                }, i * 50);
            }

        }
    }

    /**
     * Animates the close when showMoreWindow() has built the views; otherwise there is nothing to
     * animate and it only dismisses.
     */
    public void closeWindow() {
        if (layout != null) {
            closeAnimation(layout);
        } else {
            dismiss();
        }
    }

    //消失的动画
    private void closeAnimation(final ViewGroup layout) {
        isAnimFinished = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator alpha = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
                alpha.setDuration(300);
                alpha.start();
            }
        }, 0);
        // Children slide 1000 px down in reverse order with a delay of (count - i - 1) * 30 ms:
        // with 4 children, index 3 starts at once and index 0 after 90 ms.
        for (int i = 0; i < ((ViewGroup) layout.getChildAt(1)).getChildCount(); i++) {
            final View child = ((ViewGroup) layout.getChildAt(1)).getChildAt(i);
            if (child.getId() != R.id.share_window_close) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Made visible first so a child the entry animation has not yet revealed
                        // still slides out in view.
                        child.setVisibility(View.VISIBLE);
                        ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 0, 1000);
                        animator.setDuration(600);
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(100);
                        animator.setEvaluator(kickBackAnimator);
                        animator.start();
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The child stays hidden once it is off screen.
                                child.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }
                        });
                    }
                }, (((ViewGroup) layout.getChildAt(1)).getChildCount() - i - 1) * 30);

                // Dismissal is tied to the hbdt child and runs at 600 ms plus its stagger, e.g.
                // count 4 with hbdt at index 1 gives 600 + 3 * 30 = 690 ms; only then is
                // isAnimFinished reset, and without an hbdt child in that group the popup stays
                // open.
                if (child.getId() == R.id.share_window_hbdt) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            isAnimFinished = true;
                        }
                    }, 600 + (((ViewGroup) layout.getChildAt(1)).getChildCount() - i) * 30);
                }
            }
        }
    }

    //按钮的放大动画
    private void btnClickAnim(final View view) {
        // The tapped option doubles in size and fades out over 400 ms; the target activity starts
        // only when this ends.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.setDuration(400);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // hbdt opens HbActivity, twdt opens ShareActivity for dynamic sharing, and any
                // other id, in practice spdt, opens it for video; each branch dismisses without
                // the close animation.
                if (view.getId() == R.id.share_window_hbdt) {
                    mContext.startActivity(new Intent(mContext, HbActivity.class));
                    dismiss();
                } else if (view.getId() == R.id.share_window_twdt) {
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("share_type", ShareActivity.SHARE_TYPE_DYNAMIC);
                    mContext.startActivity(intent);
                    dismiss();
                } else {
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("share_type", ShareActivity.SHARE_TYPE_VIDEO);
                    mContext.startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All three option ids go to the same animation, which picks the destination by id when it
        // ends.
        switch (v.getId()) {
            case R.id.share_window_hbdt:
                btnClickAnim(v);
                break;
            case R.id.share_window_twdt:
                btnClickAnim(v);
                break;
            case R.id.share_window_spdt:
                btnClickAnim(v);
                break;
        }
    }


    /**
     * 释放资源
     */
    public void destroy() {
        // Clearing overlay makes the next blur() take a fresh snapshot; a recycled bitmap cannot
        // be drawn, so call this only once the popup no longer shows them.
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
    }

}
