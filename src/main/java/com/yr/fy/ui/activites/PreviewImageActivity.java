/*
 * Shows a full-screen, swipeable gallery of the images passed in the launching intent, plus an
 * overlay image (showimg, from the base class) that is shown while pages load and is used for the
 * exit. onInit reads the extras, binds the views, enables delete only for the user's own home-page
 * album, and then lets inData build the pager and work out moveheight, the per-step thumbnail
 * distance for the layout type. Each page change reloads the overlay with that page's thumbnail
 * and recomputes to_x/to_y relative to the first-opened index. A tap or Back hides the pager and
 * starts the return, and the shared is_touch flag stops load callbacks from hiding the overlay
 * afterwards; the endMove hook then finishes the activity.
 */
package com.yr.fy.ui.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.DelPhotoAlbumRequestBean;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImageInfo;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.widget.HackyViewPager;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewImageActivity extends BaseImagePreviewActivity implements ViewPager.OnPageChangeListener {

    private final String TAG = PreviewImageActivity.class.getSimpleName();

    private ViewPager viewpager;
    /**
     * Parallel lists from the intent (photos as overlay thumbnails, sourcePhotos loaded into
     * pages, width, height), all indexed by page position.
     */
    private ImagesParams share;

    /**
     * Position first opened; every to_x/to_y offset is measured from it.
     */
    private int index = 0;
    /**
     * Layout kind 1 to 4 choosing the offset formula; any other value leaves moveheight at 0 and
     * sets no offsets.
     */
    private int type;

    private LinearLayout addLayout;

    private int photoSize;
    private long mUserId;

    /**
     * Id sent in the delete request; it follows the shown page only when photoIDs was supplied.
     */
    private String photoID;
    private int photoPosition;
    private List<String> photoIDs;
    private boolean is_home_page;
    private TextView tv_indicator;
    private RelativeLayout addRelative;

    private RelativeLayout rl_delete_img;
    private TextView tv_delete_img;

    private Toolbar toolbar;
    /**
     * Distance in pixels from one thumbnail to the next in the chosen layout.
     */
    private float moveheight;
    private SamplePagerAdapter pagerAdapter;

    private AnimateFirstDisplayListener animateFirstListener;

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from photos, but pages read sourcePhotos at the same position, so
            // both lists must be at least this long.
            return share.getPhotos().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String path = share.getSourcePhotos().get(position);
            // Uses animateFirstListener, so the first finished full image hides the overlay.
            ImageLoader.getInstance().displayImage(path, photoView, options, animateFirstListener);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Marks the exit as started so later load callbacks keep the overlay visible,
                    // then swaps the pager for the overlay before setShowImage runs.
                    is_touch = true;
                    viewpager.setVisibility(View.GONE);
                    showimg.setVisibility(View.VISIBLE);
                    setShowImage();
                }
            });
            // Now just add PhotoView to ViewPager and return it
            photoView.setMaximumScale(10.0f);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view works because instantiateItem returns the view itself, which
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_browse_image);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mContext = this;
        mActivity = this;
        // Defaults to 0 when absent, which only matches the cached user if that id is also 0.
        mUserId = getIntent().getLongExtra("userID", 0);
        photoID = getIntent().getStringExtra("photo_id");
        photoPosition = getIntent().getIntExtra("image_data_index", 0);
        photoIDs = getIntent().getStringArrayListExtra("photo_ids");
        is_home_page = getIntent().getBooleanExtra("is_home_page",false);
        // Let the window lay out under the system decor and beyond the screen bounds, giving the
        // full-screen look.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        options = ImageLoaderUtil.getPreviewImgOption();
        // findID runs first because each later step uses the views it binds.
        findID();
        // Delete is offered only when the album owner is the logged-in user and the screen was
        // opened from the home page.
        setDeleteView(mUserId == MCache.getUserId() && is_home_page);
        listener();
        inData();
        getValue();
    }

    @Override
    public void findID() {
        super.findID();
        tv_delete_img = (TextView) findViewById(R.id.tv_delete_img);
        rl_delete_img = (RelativeLayout) findViewById(R.id.rl_delete_img);
        viewpager = (HackyViewPager) findViewById(R.id.bi_viewpager);
        addLayout = (LinearLayout) findViewById(R.id.addLayout);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        addRelative = (RelativeLayout) findViewById(R.id.addRelative);
    }

    private void setDeleteView(boolean support) {
        if (support) {
            rl_delete_img.setVisibility(View.VISIBLE);
            tv_delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DelPhotoAlbumRequestBean delPhotoAlbumRequestBean = new DelPhotoAlbumRequestBean();
                    delPhotoAlbumRequestBean.setPid(photoID);
                    // On success the caller gets photoPosition back as the result so it can drop
                    // that item; on failure nothing happens and the screen stays open.
                    AppAction.delPhotoAlbum(delPhotoAlbumRequestBean, new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            Toast.makeText(PreviewImageActivity.this, "删除照片成功!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("photoPosition",photoPosition);
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void onFail(AppAction.AppActionError status) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void listener() {
        super.listener();
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    public void inData() {
        super.inData();
        animateFirstListener = new AnimateFirstDisplayListener();
        // This reads the same extra as photoPosition; the two differ only in use, index for layout
        // maths and photoPosition, which follows the shown page, for the delete result.
        index = getIntent().getIntExtra("image_data_index", 0);
        type = getIntent().getIntExtra("image_data_type", 0);
        share = (ImagesParams) getIntent().getSerializableExtra("image_data");
        photoSize = share.getPhotos().size();
        // Describes the first-opened photo by its size and both URLs, taken at index.
        imageInfo = new ImageInfo();
        imageInfo.width = Float.valueOf(share.getWidth().get(index));
        imageInfo.height = Float.valueOf(share.getHeight().get(index));
        imageInfo.url = share.getPhotos().get(index);
        imageInfo.hdurl = share.getSourcePhotos().get(index);
        bdInfo = (ImageBDInfo) getIntent().getSerializableExtra("image_data_bd_info");
        pagerAdapter = new SamplePagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        // The page at index is shown first, matching imageInfo.
        viewpager.setCurrentItem(index);
        // Shown 1-based: index 0 of 5 photos reads as 1 and 5.
        tv_indicator.setText(String.format(getResources().getString(R.string.viewpager_indicator), index + 1, photoSize));
        // With one photo the indicator area is hidden.
        if (share.getPhotos().size() == 1) {
            addRelative.setVisibility(View.GONE);
        }
        // Type 1 steps a fixed 70dp. Type 2 splits the width into three columns with 2dp gaps:
        // with Width 1080 and 3 px per dp, (1080 - 18) / 3 = 354. Type 3 first removes 80dp and
        // 2dp: (1080 - 240 - 6) / 3 = 278.
        if (type == 1) {
            moveheight = dip2px(70);
        } else if (type == 2) {
            moveheight = (Width - dip2px(2) * 3) / 3.0f;
        } else if (type == 3) {
            moveheight = (Width - dip2px(80) - dip2px(2)) / 3.0f;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * One 5dp white dot per photo. Setting the margin after setLayoutParams still applies because
     * it is the same params object.
     */
    private void addInstructionsView() {
        for (int i = 0; i < share.getPhotos().size(); i++) {
            View addview = new View(this);
            addview.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    dip2px(5), dip2px(5));
            addview.setLayoutParams(p);
            p.setMargins(dip2px(5), 0, 0, 0);
            addLayout.addView(addview);
        }
    }

    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * URIs whose image has loaded at least once; the list is synchronized because loader
         * callbacks can come from different threads.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap leaves the view as it is, but the overlay can still be hidden below.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                imageView.setImageBitmap(loadedImage);
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    displayedImages.add(imageUri);
                }
            }
            // Once any page's full image is in, the preview overlay is hidden so the pager shows,
            // unless the exit has begun and the overlay is moving back.
            if (!is_touch) {
                showimg.setVisibility(View.GONE);
            }
        }

        /**
         * A failed page shows the square placeholder, and the overlay is left as it is.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ((PhotoView) view).setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_img_square));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Delete acts on the photo shown now, not the one first opened.
        photoPosition = position;
        // Without photoIDs, delete keeps targeting the intent's photo_id; photoIDs must cover
        // every page position.
        if (photoIDs != null) {
            photoID = photoIDs.get(position);
        }
        if (showimg != null) {
            tv_indicator.setText(String.format(getResources().getString(R.string.viewpager_indicator), position + 1, photoSize));
            // The overlay gets this page's thumbnail, so the exit shows the current photo; a
            // failure falls back to the placeholder.
            ImageLoader.getInstance().displayImage(share.getPhotos().get(position), showimg, options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                }

                @Override
                public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    showimg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_img_square));
                }

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {

                }

                @Override
                public void onLoadingCancelled(String arg0, View arg1) {
                }
            });

            // Vertical list: opened at 2 and swiped to 4 gives to_y = 2 * moveheight; swiping back
            // gives negative values.
            if (type == 1) {
                int move_index = position - index;
                to_y = moveheight * move_index;
            } else if (type == 2) {
                // Three-column grid: /3 gives the row and %3 the column. For index 1 (row 0, col
                // 1) and position 5 (row 1, col 2), to_y and to_x are each moveheight + 2dp.
                int x_index = index / 3;
                int y_index = index % 3;

                int x_click = position / 3;
                int y_click = position % 3;

                to_y = (x_click - x_index) * moveheight + (x_click - x_index) * dip2px(2);
                to_x = (y_click - y_index) * moveheight + (y_click - y_index) * dip2px(2);
            } else if (type == 3) {
                // Same grid as type 2, but with 1dp gaps.
                int x_index = index / 3;
                int y_index = index % 3;

                int x_click = position / 3;
                int y_click = position % 3;

                to_y = (x_click - x_index) * moveheight + (x_click - x_index) * dip2px(1);
                to_x = (y_click - y_index) * moveheight + (y_click - y_index) * dip2px(1);
            } else if (type == 4) {
                // Type 4 moves only horizontally, using screen-width ratios per step, and not at
                // all on the first-opened photo; to_y is left as it was.
                to_x = (position - index) * 0.16f * Constant.SCREEN_WIDTH + (position - index) * 0.267f * Constant.SCREEN_WIDTH;
                L.e(TAG, "to_y = " + to_y + ", to_x = " + to_x);
            }
        }
    }

    /**
     * Shared between the tap handler, Back and the load callback; this class only ever sets it to
     * true.
     */
    private boolean is_touch = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the exit animation instead of finishing at once; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            is_touch = true;
            // Same swap as a page tap: the pager is hidden and the overlay shown, so the exit
            // animates the overlay.
            if (viewpager.getVisibility() == View.VISIBLE) {
                viewpager.setVisibility(View.GONE);
            }
            showimg.setVisibility(View.VISIBLE);
            // If the base class's entry scale has finished, setShowImage runs; otherwise
            // moveBackView is posted, so it runs after this key event returns.
            if (isScaleFinished) {
                setShowImage();
            } else {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        moveBackView();
                    }
                }, 0);
            }
            // Consuming Back stops the default handling from finishing the activity before the
            // animation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void endSoring() {
        super.endSoring();
        // When the base step ends, the pager is shown again if it was hidden.
        if (viewpager.getVisibility() != View.VISIBLE) {
            viewpager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void endMove() {
        super.endMove();
        // The exit ends here, after the base class's move handling.
        finish();
    }

}
