/*
 * Animates an image from its thumbnail's place on screen to full screen and back. A subclass must
 * set bdInfo, imageInfo, mContext and mActivity and call findID before getValue. getValue lays a
 * new ImageView exactly over the thumbnail, computes the scale factors and loads the image;
 * setShowImage then runs 200 ms after the load ends or fails. setShowImage toggles. From rest, it
 * slides the view to the screen centre while fading in a black background, and a spring then
 * scales it up, loading hdurl first when present. Otherwise the spring scales it back, and
 * moveBackView slides it to to_x, to_y and fades out.
 */
package com.yr.fy.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImageInfo;
import com.yr.fy.util.L;
import com.yr.fy.util.StatusBarUtil;

public abstract class BaseImagePreviewActivity extends BaseActivity {

    protected ImageInfo imageInfo;


    protected ImageView showimg;

    private RelativeLayout mainView;

    /**
     * Screen size in pixels, read in onCreate before super.onCreate so it is set before any later
     * step uses it.
     */
    public float Width;
    public float Height;
    private float img_h;
    private float img_w;
    /**
     * Horizontal and vertical factors the spring grows the view to. They differ so the thumbnail
     * box ends up with the full image's proportions.
     */
    private float size;
    private float size_h;
    private float tx;
    private float ty;

    protected Activity mActivity;
    protected Context mContext;
    /**
     * Height the full image takes when fitted to screen width, capped at screen height.
     */
    private float y_img_h;
    /**
     * The thumbnail's on-screen rectangle (x, y, width, height), where the opening animation
     * starts.
     */
    protected ImageBDInfo bdInfo;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Width = dm.widthPixels;
        Height = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }
    /**
     * Must run before getValue, which adds its views to mainView.
     */
    protected void findID() {
        mainView = (RelativeLayout) findViewById(R.id.mainView);
    }
    protected void listener() {}
    protected void initIntent(){

    }
    public void inData() {

    }
    protected void getValue() {


        showimg = new ImageView(this);
        showimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //计算缩放比例
        img_w = bdInfo.width;
        img_h = bdInfo.height;
        // Example with a 1080 by 1920 screen, a 270 by 270 thumbnail and a 1000 by 2000 image:
        // size = 1080 / 270 = 4, and y_img_h = 2000 * 1080 / 1000 = 2160. That exceeds 1920, so
        // size becomes 4 * 1920 / 2160 ≈ 3.56 and y_img_h becomes 1920. size_h = 1920 / 270 ≈
        // 7.11, which gives a 960 by 1920 box in the image's 1:2 shape.
        size = Width / img_w;
        y_img_h=imageInfo.height*Width/imageInfo.width;
        if (y_img_h>Height){
            size=size*Height/y_img_h;
            y_img_h=Height;
        }

        //y轴
        size_h = y_img_h / img_h;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) bdInfo.width,
                (int) bdInfo.height);
        showimg.setLayoutParams(params);


        // The margins place the box at the thumbnail's left and top and fill the rest of the
        // screen on the right and bottom. Before any translation, the box covers the thumbnail
        // exactly.
        params.setMargins((int)bdInfo.x, (int)bdInfo.y, (int)(Width-(bdInfo.x+bdInfo.width)), (int)(Height-(bdInfo.y+bdInfo.height)));
        mainView.addView(showimg);

        // Full-screen loading overlay, hidden until an HD load starts. It is added after showimg
        // so it draws on top.
        loadingView = View.inflate(this, R.layout.loading_view, null);
        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) Width, (int) Height);
        loadingView.setLayoutParams(params1);
        mainView.addView(loadingView);


        showimg.setVisibility(View.VISIBLE);
        // A finished load and a failed load both lead to setShowImage after 200 ms; a failure
        // shows a default picture first. A cancelled load starts no animation.
        ImageLoader.getInstance().displayImage(imageInfo.url, showimg, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showimg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_img_square));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setShowImage();
                    }
                }, 200);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setShowImage();
                    }
                }, 200);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }

    protected void setShowImage(){
        // A spring end value of 0 means the view is at thumbnail scale, so this call opens the
        // preview; otherwise it closes it.
        if (mSpring.getEndValue() == 0) {
            // Example: with Width 1080, bdInfo.x 100 and img_w 270, tx = 540 - 235 = 305, which
            // puts the box's centre at the screen's centre.
            tx = Width / 2 - (bdInfo.x + img_w / 2);
            ty = Height / 2 - (bdInfo.y + img_h / 2);
            /**
             *   初始时将imageView移动到全屏并将其放大至全屏大小
             */
            moveView();
        } else {
            // Shrinking starts first, and the 200 ms delay lets the scale head back toward 1
            // before the view slides back.
            mSpring.setEndValue(0);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    /**
                     *   缩放还原后将imageView移回初始位置
                     */
                    moveBackView();
                }
            }, 200);

        }

    }


    protected DisplayImageOptions options;

    /**
     * Closing translation target. The value 0, 0 returns the view to the thumbnail's spot, because
     * its layout already sits there.
     */
    protected float to_x=0,to_y=0;
    /**
     * Set true only when the HD image finishes loading.
     */
    protected boolean isScaleFinished=false;

    /**
     * Hook run when the HD load starts; empty here.
     */
    protected void endSoring(){


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
    /**********************spring start************/

    private final Spring mSpring = SpringSystem.create()
            .createSpring()
            .addListener(new ExampleSpringListener());

    /**
     * 移动到全屏并缩放至全屏
     */
    private void moveView() {

        // The background is set to black and its alpha is snapped to 0 by a zero-length animator,
        // so the 600 ms fade starts from transparent.
        mainView.setBackgroundColor(getResources().getColor(R.color.black));

        mainView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(mainView, "alpha", 0f).setDuration(0).start();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(showimg, "translationX", tx).setDuration(600),
                ObjectAnimator.ofFloat(showimg, "translationY", ty).setDuration(600),
                ObjectAnimator.ofFloat(mainView, "alpha", 1f).setDuration(600)
        );

        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scaling waits for the slide to end. FIT_XY stretches the bitmap to the box, and
                // the unequal scaleX and scaleY then restore the image's proportions at full size.
                // When hdurl is set, the spring starts only after the HD load ends.
                StatusBarUtil.hideStatusBar(mActivity);
                if (imageInfo.hdurl==null){
                    showimg.setScaleType(ImageView.ScaleType.FIT_XY);
                    mSpring.setEndValue(1);
                }else {
                    hdImageChange();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    protected void endMove(){

    };


    protected void moveBackView() {
        ObjectAnimator.ofFloat(mainView, "alpha", 1f).setDuration(0).start();
        /**
         * 移动到初始位置
         */
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(
                ObjectAnimator.ofFloat(showimg, "translationX", to_x).setDuration(300),
                ObjectAnimator.ofFloat(showimg, "translationY", to_y).setDuration(300),
                ObjectAnimator.ofFloat(mainView, "alpha", 0f).setDuration(300)
                );
        L.e(TAG,"to_x = "+to_x+", to_y = "+to_y);

        animatorSet2.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Switches back to CENTER_CROP so the picture fills the thumbnail box without
                // stretching as it returns.
                showimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                endMove();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet2.start();
    }

    /**
     * Maps the spring value from 0–1 linearly onto scale 1 to size horizontally and 1 to size_h
     * vertically. With size 4, a value of 0.5 gives scaleX 2.5. Because the mapping is linear, any
     * spring overshoot past 1 briefly scales the view past its target.
     */
    private class ExampleSpringListener implements SpringListener {
        @Override
        public void onSpringUpdate(Spring spring) {
            double value = spring.getCurrentValue();
            /**
             *  随着spring值的变化来动态变化缩放比例
             */
            float scale = (float) SpringUtil.mapValueFromRangeToRange(value, 0D, 1D, 1D, size);
            /**
             *  随着spring值的变化来动态变化缩放比例
             */
            float scale_h = (float) SpringUtil.mapValueFromRangeToRange(value, 0D, 1D, 1D, size_h);
            showimg.setScaleX(scale);
            showimg.setScaleY(scale_h);
        }

        @Override
        public void onSpringAtRest(Spring spring) {

        }

        @Override
        public void onSpringActivate(Spring spring) {

        }

        @Override
        public void onSpringEndStateChange(Spring spring) {

        }
    }

    private final String TAG = "BaseImagePreviewActivity";
    /**
     * Loads the HD image into the box before scaling. On failure it shows the default picture and
     * still opens. On a cancel it only hides the overlay and leaves the view unscaled.
     */
    private void hdImageChange(){
        showimg.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(imageInfo.hdurl, showimg, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingView.setVisibility(View.VISIBLE);
                endSoring();
                L.e(TAG,"show ViewPager");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showimg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_img_square));
                loadingView.setVisibility(View.GONE);
                mSpring.setEndValue(1);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingView.setVisibility(View.GONE);
                isScaleFinished=true;
                mSpring.setEndValue(1);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

}
