/*
 * Shows a user's profile page: a header with avatar, blurred background, counts, follow or income
 * controls and a horizontal album strip, plus the actions started from it. setType sets pageType
 * to 2 for the signed-in user's own page and to 1 for anyone else, and loadOtherData, the click
 * handler and onActivityResult all branch on that value. onOtherInit has to run before the rest,
 * because it looks up the header and root views and attaches the listeners. Changing the
 * background image is a chain of activity results: pick or capture, then crop, then upload, with
 * tempFile kept across state saves. Results coming back from the detail and tip screens patch a
 * single feed item in place.
 */
package com.yr.fy.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.session.SessionHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.UserGalleryListAdapter;
import com.yr.fy.module.entities.AlbumListResponseBean;
import com.yr.fy.module.entities.AttentionListRequestBean;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.FansListRequestBean;
import com.yr.fy.module.entities.GiveMoneyResponseBean;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.module.entities.ShareListRequestBean;
import com.yr.fy.module.entities.UpdateWallpagerRequestBean;
import com.yr.fy.module.entities.eventbus.ShowAttenEvent;
import com.yr.fy.ui.activites.ClipImageActivity;
import com.yr.fy.ui.activites.GiveMoneyDirectDialogActivity;
import com.yr.fy.ui.activites.LikeInfoActivity;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.PersonalInfoActivity;
import com.yr.fy.ui.activites.SettingActivity;
import com.yr.fy.ui.activites.UploadAlbumActivity;
import com.yr.fy.ui.activites.WalletActivity;
import com.yr.fy.ui.listener.RefreshAppBarScrollListener;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.ui.widget.bottomdialog.ActionSheetDialog;
import com.yr.fy.ui.widget.bottomdialog.OnOperItemClickL;
import com.yr.fy.ui.widget.dialog.ConfirmDialog;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.ColorUtil;
import com.yr.fy.util.DesignViewUtil;
import com.yr.fy.util.DeviceUtil;
import com.yr.fy.util.FastBlur;
import com.yr.fy.util.FileUtil;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.ImageUtils;
import com.yr.fy.util.L;
import com.yr.fy.util.ScrollDistanceUtil;
import com.yr.fy.util.StatusBarUtil;
import com.yr.fy.util.TUtil;
import com.yr.percentlayout.PercentLinearLayout;
import com.yr.percentlayout.PercentRelativeLayout;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnClickListener lets one onClick switch on view id serve most clickable views; only
 * iv_add_album and the toolbar navigation get their own anonymous listeners.
 */
public class HomePageInfoFragment extends BaseReleaseFragment implements View.OnClickListener {

    private final String TAG = HomePageInfoFragment.class.getSimpleName();

    /**
     * onActivityResult tests every result against these codes and also against the inherited
     * REQUEST_DETAIL_CODE and REQUEST_GIVE_MONEY_CODE, so all of these values must stay distinct
     * or one result would run two branches.
     */
    private static final int REQUEST_PICK = 101; // 相册选图标记
    private static final int REQUEST_CAPTURE = 100; // 拍照选图标记
    private static final int REQUEST_CROP_PHOTO = 102; // 裁剪图片标记
    private static final int REQUEST_DEL_PHOTO = 103; // 删除相册图片标记
    private static final int REQUEST_ADD_PHOTO = 104; // 添加相册图片标记

    @Bind(R.id.head_layout)
    LinearLayout head_layout;

    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.iv_top_bg)
    ImageView iv_top_bg;

    @Bind(R.id.riv_avatar)
    FilterImageView riv_avatar;

    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Bind(R.id.riv_user_sex)
    RoundedImageView riv_user_sex;

    @Bind(R.id.tv_signature)
    TextView tv_signature;

    @Bind(R.id.tv_follow_number)
    TextView tv_follow_number;

    @Bind(R.id.tv_fans_number)
    TextView tv_fans_number;

    @Bind(R.id.tv_trends_number)
    TextView tv_trends_number;

    @Bind(R.id.ll_income)
    PercentLinearLayout ll_income;

    @Bind(R.id.tv_total_income)
    TextView tv_total_income;

    @Bind(R.id.tv_today_income)
    TextView tv_today_income;

    @Bind(R.id.ll_follow)
    PercentLinearLayout ll_follow;

    @Bind(R.id.btn_add_follow)
    ImageView btn_add_follow;

    /**
     * This spinner takes the place of tv_follow_status and btn_add_follow while a follow or
     * unfollow request is in flight.
     */
    @Bind(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;

    @Bind(R.id.tv_follow_status)
    TextView tv_follow_status;

    @Bind(R.id.iv_other)
    FilterImageView iv_other;

    @Bind(R.id.iv_setting)
    FilterImageView iv_setting;

    @Bind(R.id.iv_wallet)
    FilterImageView iv_wallet;

    @Bind(R.id.rl_follow)
    PercentRelativeLayout rl_follow;

    @Bind(R.id.rl_fans)
    PercentRelativeLayout rl_fans;

    @Bind(R.id.rl_trends)
    PercentRelativeLayout rl_trends;

    @Bind(R.id.iv_chat)
    ImageView iv_chat;

    @Bind(R.id.iv_give_money)
    ImageView iv_give_money;

    @Bind(R.id.tv_no_trends)
    TextView tv_no_trends;

    @Bind(R.id.scrollview)
    NestedScrollView scrollView;

    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    // 相册头部中的控件，在 onOtherInit 中从 header 查找
    RecyclerView gallery_recycler_view;
    ImageView iv_add_album;
    /**
     * loadAlbum sets this view's visibility, so it must be looked up in onOtherInit before any
     * album response arrives.
     */
    PercentRelativeLayout ll_add_album;

    /**
     * Created only once per fragment instance; on later onOtherInit calls the existing instance is
     * reused.
     */
    private RefreshAppBarScrollListener mRefreshAppBarScrollListener;

    /**
     * Seeded from the server's isAttention in loadOtherData and flipped only when a follow or
     * unfollow request succeeds; it decides which operation the next tap on ll_follow sends.
     */
    private boolean hasFollowed = false;
    /**
     * Set by setSupportRipple, so the ripple wrappers around iv_chat and iv_give_money are created
     * on the first load only, even though loadOtherData may run again.
     */
    private boolean isRippled = false;

    /**
     * WHITE works as the "no color computed yet" value: getBitmapColor replaces it, and the
     * collapsed-app-bar branch applies textColor only when it differs from WHITE.
     */
    private int textColor = Color.WHITE;

    /**
     * Both flags are rewritten on every app bar offset change; in the middle of a scroll both can
     * be false, and then the nickname keeps its current color.
     */
    private boolean isAppBarLayoutOpen = true;
    private boolean isAppBarLayoutClose = false;

    @Override
    public int replaceLayoutId() {
        // API 19 (KITKAT) and above inflate fragment_personal_center, older versions the lowsdk
        // variant; both layouts must contain every id the binder requires, or bind fails.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? R.layout.fragment_personal_center : R.layout.fragment_personal_center_lowsdk;
    }

    /**
     * The camera writes its photo here and REQUEST_CAPTURE reads it back; keeping it in the saved
     * state lets a recreated fragment still find the file after returning from the camera.
     */
    private File tempFile;
    /**
     * Returns an empty string for null or empty input without touching the file system; otherwise
     * it creates any missing directories (the result of mkdirs is not checked) and returns the
     * path unchanged.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tempFile is prepared here, before any click can start the camera, so upLoadImage always
        // has a target file.
        createHeadImageTempFile(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one createHeadImageTempFile looks up; File is Serializable, so it
        // can be stored directly.
        outState.putSerializable("tempFile",tempFile);
    }

    @Override
    protected void setType() {

        L.e(TAG, "mClickUserID = " + mClickUserID);
        if(AppUtils.isMe(mContext, mClickUserID)) {
            pageType = 2;
        } else {
            pageType = 1;
        }
    }

    @Override
    protected void noTrend(boolean show) {
        if(show) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
            mBGARefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadOtherData() {

        if(!isRippled) {
            setSupportRipple();
        }

        if(pageType == 1) {
            // The avatar is shown directly, but the background is loaded through a listener so
            // that the decoded bitmap can be blurred for the toolbar scrim and sampled for the
            // nickname color.
            ImageLoader.getInstance().displayImage(mHomePageMyInfo.getAvatar(), riv_avatar, ImageLoaderUtil.getDefaultOption());
            ImageLoader.getInstance().displayImage(mHomePageMyInfo.getBackgroundImageUrl(), iv_top_bg, ImageLoaderUtil.getDefaultOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Only a non-null bitmap is blurred, so a failed or cancelled load leaves the
                    // scrim and textColor as they were.
                    if (null != bitmap) {
                        new FastBlurTask().execute(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });
            tv_nickname.setText(mHomePageMyInfo.getNickname());
            // A value of 1 selects the center_icon_male drawable and 2 the center_icon_female one;
            // any other value leaves riv_user_sex unchanged.
            int sex = mHomePageMyInfo.getSex();
            if(sex == 1) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
            } else if(sex == 2) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
            }
            tv_signature.setText(mHomePageMyInfo.getSignature());
            // Concatenating with "" turns the count into a String; passing a bare int to setText
            // would be read as a string resource id.
            tv_follow_number.setText(mHomePageMyInfo.getFollowerCount() + "");
            tv_fans_number.setText(mHomePageMyInfo.getFollowingCount() + "");
            tv_trends_number.setText(mHomePageMyInfo.getShareCount() + "");

            // On another user's page the income row is hidden and the follow control is shown
            // instead.
            ll_income.setVisibility(View.GONE);

            // hasFollowed must be set before setFollowView so that the label and the later tap on
            // ll_follow agree on the current state.
            hasFollowed = mHomePageMyInfo.isAttention();
            setFollowView(hasFollowed);
            ll_follow.setVisibility(View.VISIBLE);
            // The click listeners for follow, chat and tip are attached only on pageType 1, so on
            // the user's own page these views ignore taps.
            ll_follow.setOnClickListener(this);

            iv_chat.setOnClickListener(this);
            iv_give_money.setOnClickListener(this);
        } else if(pageType == 2) {

            // ll_chat_or_give_money is looked up in onOtherInit, which must therefore have run
            // before this line.
            ll_chat_or_give_money.setVisibility(View.GONE);

            // Same header fill as pageType 1, but read from mPersonalCenterMyInfo.
            ImageLoader.getInstance().displayImage(mPersonalCenterMyInfo.getAvatar(), riv_avatar, ImageLoaderUtil.getDefaultOption());
            ImageLoader.getInstance().displayImage(mPersonalCenterMyInfo.getBackgroundImageUrl(), iv_top_bg, ImageLoaderUtil.getDefaultOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (null != bitmap) {
                        new FastBlurTask().execute(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });
            tv_nickname.setText(mPersonalCenterMyInfo.getNickname());
            int sex = mPersonalCenterMyInfo.getSex();
            if(sex == 1) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
            } else if(sex == 2) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
            }
            tv_signature.setText(mPersonalCenterMyInfo.getSignature());
            tv_follow_number.setText(mPersonalCenterMyInfo.getFollowerCount() + "");
            tv_fans_number.setText(mPersonalCenterMyInfo.getFollowingCount() + "");
            tv_trends_number.setText(mPersonalCenterMyInfo.getShareCount() + "");

            // The amounts are concatenated exactly as the bean returns them, with no formatting,
            // between a fixed prefix and suffix.
            tv_total_income.setText("账户余额" + mPersonalCenterMyInfo.getTotalIncome() + "元");
            tv_today_income.setText("今日收益" + mPersonalCenterMyInfo.getTodayIncome() + "元");

            ll_income.setVisibility(View.VISIBLE);
            ll_follow.setVisibility(View.GONE);
        }
    }

    /**
     * The four lists run in parallel and are indexed by photo position; REQUEST_DEL_PHOTO removes
     * the same index from all four to keep them aligned.
     */
    private AlbumListResponseBean albumListResponseBean;
    private List<String> mPhotos;
    private List<String> mPhotoIds;
    private List<String> mHeights;
    private List<String> mWidths;
    private UserGalleryListAdapter userGalleryListAdapter;

    @Override
    protected void loadAlbum(final boolean onlyReloadAlbum) {
        AppAction.getAlbumList(mAlbumListRequestBean, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                albumListResponseBean = (AlbumListResponseBean) apiResponse.getData();
                L.e(TAG, "albumListResponseBean.getPhotos().size() = " + albumListResponseBean.getPhotos().size());
                mPhotos = albumListResponseBean.getPhotos();
                mPhotoIds = albumListResponseBean.getPhotoID();
                mHeights = albumListResponseBean.getHeight();
                mWidths = albumListResponseBean.getWidth();

                // The strip is hidden only when the album is empty and the viewer is not its
                // owner; shouldAddHeader records this, and onActivityResult uses it to shift feed
                // positions by one to make room for the header.
                if(albumListResponseBean.getPhotos().size() == 0 && mClickUserID != MCache.getUserId()) {
                    ll_add_album.setVisibility(View.GONE);
                    shouldAddHeader = false;
                }
                else {
                    ll_add_album.setVisibility(View.VISIBLE);
                    shouldAddHeader = true;
                }

                // The adapter is created on the first successful response only; later responses go
                // through refreshData on the same instance.
                if (userGalleryListAdapter == null) {
                    userGalleryListAdapter = new UserGalleryListAdapter(mContext, mFragment, mPhotos, mPhotoIds, mHeights, mWidths, mClickUserID);
                    gallery_recycler_view.setAdapter(userGalleryListAdapter);
                }

                // This runs for a new adapter and for an existing one alike, so both paths end up
                // showing the lists just received.
                userGalleryListAdapter.refreshData(mPhotos, mPhotoIds, mHeights, mWidths);
                userGalleryListAdapter.notifyDataSetChanged();

                if(!onlyReloadAlbum) loadData();
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                if(!onlyReloadAlbum) loadData();
            }
        });
    }

    /**
     * Builds a palette off the main thread and, once it is ready, picks the swatch with the
     * largest population; on a tie the later swatch wins because the second loop keeps
     * overwriting. Example: populations 120, 300, 300 give the third swatch's color. An empty
     * swatch list leaves textColor unchanged.
     */
    private void getBitmapColor(Bitmap bmp) {
        Palette.generateAsync(bmp, new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                palette.getLightVibrantSwatch();
                List<Palette.Swatch> swatches = palette.getSwatches();
                L.e(TAG, "swatches.size = " + swatches.size());
                int populations = 0;
                for(int i = 0; i < swatches.size(); i++) {
                    if(swatches.get(i).getPopulation() > populations) {
                        populations = swatches.get(i).getPopulation();
                    }
                }

                for(int i = 0; i < swatches.size(); i++) {
                    if(swatches.get(i).getPopulation() == populations) {
                        // The color is derived from the chosen swatch's HSL values by
                        // ColorUtil.colorTransform and is applied later by the offset listener.
                        textColor = ColorUtil.colorTransform(swatches.get(i).getHsl());
                    }
                }
            }
        });
    }

    /**
     * Does the blur in doInBackground, off the UI thread, and touches views only in onPostExecute,
     * which runs on the UI thread.
     */
    class FastBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return FastBlur.doBlur(params[0], 20, false);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // Only the lower half of the blurred image is sampled for the text color. Example: for
            // a 400×300 result the crop starts at y=150 with height 150; for height 301 it is
            // y=150 and height 150, so the last row is left out.
            getBitmapColor(Bitmap.createBitmap(result, 0, result.getHeight() / 2, result.getWidth(), result.getHeight() / 2));
            // The full blurred bitmap becomes the collapsed toolbar background;
            // collapsingToolbarLayout is assigned in onOtherInit, which must run before any blur
            // task finishes.
            collapsingToolbarLayout.setContentScrim(new BitmapDrawable(result));
        }
    }

    private void setSupportRipple() {
        // Each view is wrapped in a grey ripple layout at 30% alpha.
        MaterialRippleLayout.on(iv_chat).rippleColor(Color.GRAY).rippleAlpha(0.3f).rippleHover(true).create();
        MaterialRippleLayout.on(iv_give_money).rippleColor(Color.GRAY).rippleAlpha(0.3f).rippleHover(true).create();

        isRippled = true;
    }

    private void setFollowView(boolean status) {

        // Both branches make tv_follow_status visible again, which undoes the hiding done by
        // showAttentionLoading(true); only the unfollowed state also shows the add icon.
        if(status) {
            tv_follow_status.setVisibility(View.VISIBLE);

            tv_follow_status.setText(R.string.followed);

            btn_add_follow.setVisibility(View.GONE);
        } else {
            tv_follow_status.setText(R.string.follow);
            tv_follow_status.setVisibility(View.VISIBLE);

            btn_add_follow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public void onOtherInit() {

        // The album controls live in the header view, not in root, so they must be found here
        // before loadAlbum or any click uses them.
        iv_add_album = (ImageView) header.findViewById(R.id.iv_add_album);
        ll_add_album = (PercentRelativeLayout) header.findViewById(R.id.ll_add_album);
        gallery_recycler_view = (RecyclerView) header.findViewById(R.id.gallery_recycler_view);

        // Pushes the toolbar down by the status bar height; the cast requires the toolbar's parent
        // to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);
        toolbar.setLayoutParams(params);

        // Only the owner sees the add-album button, and only the owner's background image gets a
        // click listener, which is what starts the wallpaper flow.
        if(AppUtils.isMe(mContext, mClickUserID)) {
            L.e(TAG, "onOtherInit mUserID = " + mClickUserID + ", MCache.getUserId = " + MCache.getUserId());
            iv_add_album.setVisibility(View.VISIBLE);
            iv_top_bg.setOnClickListener(this);
        } else {
            L.e(TAG, "onOtherInit mUserID = " + mClickUserID + ", MCache.getUserId = " + MCache.getUserId());
            iv_add_album.setVisibility(View.GONE);
        }

        // This listener is attached for every user, but the button stays hidden on other users'
        // pages.
        iv_add_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext,UploadAlbumActivity.class);
                // The result comes back under REQUEST_ADD_PHOTO, where a true shouldRefresh extra
                // reloads only the album.
                startActivityForResult(intent,REQUEST_ADD_PHOTO);
            }
        });

        // Horizontal orientation turns the gallery into a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gallery_recycler_view.setLayoutManager(linearLayoutManager);

        // These root lookups must come before loadOtherData, FastBlurTask and onClick, which all
        // use these views.
        collapsingToolbarLayout = (CollapsingToolbarLayout)root.findViewById(R.id.collapsing_toolbar_layout);
        ll_chat_or_give_money = (LinearLayout) root.findViewById(R.id.ll_chat_or_give_money);
        expandableLinearLayout = (ExpandableLinearLayout) root.findViewById(R.id.expand_layout);
        iv_expand = (ImageView) root.findViewById(R.id.iv_expand);
        iv_to_top = (ImageView) root.findViewById(R.id.iv_to_top);
        rl_loading = (RelativeLayout) root.findViewById(R.id.rl_loading);
        rl_avatar = (PercentRelativeLayout) root.findViewById(R.id.rl_avatar);
        rl_name_gender_info = (PercentRelativeLayout) root.findViewById(R.id.rl_name_gender_info);
        btn_reload = (Button) root.findViewById(R.id.btn_reload);
        ripple_reload = (MaterialRippleLayout) root.findViewById(R.id.ripple_reload);
        rl_av_loading = (RelativeLayout) root.findViewById(R.id.rl_av_loading);
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Setting a single space on every offset change keeps the collapsing layout from showing
        // any title text.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                collapsingToolbarLayout.setTitle(" ");
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the host activity rather than popping the fragment.
                getActivity().finish();
            }
        });

        iv_other.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_wallet.setOnClickListener(this);
        riv_avatar.setOnClickListener(this);
        rl_follow.setOnClickListener(this);
        rl_fans.setOnClickListener(this);
        rl_trends.setOnClickListener(this);
        iv_to_top.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        iv_expand.setOnClickListener(this);

        // Reuses the same listener instance if onOtherInit runs again, then registers it on
        // mRecyclerView.
        if(mRefreshAppBarScrollListener == null) mRefreshAppBarScrollListener = new RefreshAppBarScrollListener(appBarLayout, mRefreshLayout, mRecyclerView);
        mRecyclerView.addOnScrollListener(mRefreshAppBarScrollListener);

        // Fully open makes the nickname black; fully collapsed applies textColor only once
        // getBitmapColor has replaced WHITE; any offset in between changes nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                isAppBarLayoutOpen = DesignViewUtil.isAppBarLayoutOpen(verticalOffset);
                isAppBarLayoutClose = DesignViewUtil.isAppBarLayoutClose(appBarLayout,verticalOffset);

                if(isAppBarLayoutOpen) {
                    tv_nickname.setTextColor(Color.BLACK);

                }else if(isAppBarLayoutClose) {
                    if(textColor != Color.WHITE) {
                        tv_nickname.setTextColor(textColor);
                    }
                }
            }
        });

        // Settings and wallet buttons appear only on the user's own page, and the options button
        // only on other users' pages; when the own page is opened from a tab, the back arrow and
        // its listener are removed as well.
        if(!AppUtils.isMe(mContext, mClickUserID)){
            iv_setting.setVisibility(View.GONE);
            iv_wallet.setVisibility(View.GONE);
        }else {
            iv_other.setVisibility(View.GONE);

            if(isFromTab()){
                toolbar.setNavigationIcon(null);
                toolbar.setNavigationOnClickListener(null);
            }
        }
    }

    /**
     * Shows a one-item action sheet. Item 0 sends a signed-out user to login; a signed-in user
     * gets a ConfirmDialog built with the viewed user's id and the nickname currently shown. The
     * sheet is dismissed on every path.
     */
    private void showBottomDialog() {

        final String[] stringItems = {mContext.getString(R.string.defriend_user)};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.widthScale(1f).layoutAnimation(null).isTitleShow(false).dividerHeight(0.5f).cornerRadius(0f)
                .itemTextColor(Color.parseColor("#333333")).cancelText(Color.parseColor("#333333")).itemPressColor(Color.parseColor("#cfcfcf")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0) {
                    if(!AppUtils.isLogin(mContext)) {
                        AppUtils.jumpToLogin(mContext);
                        dialog.dismiss();
                        return;
                    }
                    L.e(TAG, "mClickUserID = " + mClickUserID);
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext, mClickUserID, "拉黑用户 ", tv_nickname.getText().toString());
                    confirmDialog.show();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One switch on view id handles every view that registered this fragment as its listener.
        switch (v.getId()) {

            case R.id.riv_avatar:
                // Only the signed-in user's own id opens PersonalInfoActivity; a tap on another
                // user's avatar is just logged.
                if (mClickUserID == MCache.getUserId()) {
                    L.e(TAG, "点击的是自己");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PersonalInfoActivity.class);
                    startActivity(intent);
                } else {
                    L.e(TAG, "点击的是别人");
                }
                break;

            case R.id.iv_other:
                showBottomDialog();
                break;

            case R.id.iv_to_top:
                // Past 12 × MainActivity.FRAGMENT_HEIGHT of scrolled distance the list jumps to
                // the top at once; shorter distances are animated.
                if (ScrollDistanceUtil.getScrolledDistance(mRecyclerView) > MainActivity.FRAGMENT_HEIGHT * 12) {
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                break;

            case R.id.iv_top_bg:
                // On API 23 and above a missing read-storage permission triggers a request, and
                // the flow resumes in doNext once it is granted; older versions go straight to the
                // picker.
                if (DeviceUtil.sdkVersionUp23()) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        DeviceUtil.requestPermissionForReadExternalStorage(getActivity());
                    } else {
                        upLoadImage();
                    }
                } else {
                    upLoadImage();
                }

                break;

            case R.id.ll_follow:
                // Following requires login; a signed-out user is sent to the login screen and
                // nothing is sent.
                if(!AppUtils.isLogin(mContext)) {
                    AppUtils.jumpToLogin(mContext);
                    return;
                }
                final AttentionRequestBean requestBean = new AttentionRequestBean();
                requestBean.setUserID(mClickUserID);

                // The spinner appears before the request, and every callback below hides it again
                // after a 200 ms delay.
                showAttentionLoading(true);
                // hasFollowed chooses the operation: "GoAttention" when not following,
                // "AttentionOff" when following.
                if(!hasFollowed) {
                    AppAction.getAttentionOperate(requestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            hasFollowed = true;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showAttentionLoading(false);

                                    TUtil.showToast("关注成功!");

                                    EventBus.getDefault().post(new ShowAttenEvent(true, mClickUserID));

                                    EventBus.getDefault().post(new ShowAttenEvent(true, mClickUserID));
                                    setFollowView(hasFollowed);

                                    // The fan count is updated locally by parsing the number
                                    // currently shown and adding 1, with no refetch; the text must
                                    // still be the plain integer that loadOtherData wrote.
                                    tv_fans_number.setText("" + (Integer.valueOf(tv_fans_number.getText().toString()) + 1));
                                }
                            }, 200);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showAttentionLoading(false);

                                    TUtil.showToast("关注失败!");

                                    // ShowAttenEvent carries the follow state after the attempt,
                                    // so a failed follow posts false here and a failed unfollow
                                    // below posts true.
                                    EventBus.getDefault().post(new ShowAttenEvent(false, mClickUserID));
                                }
                            }, 200);
                        }
                    },mContext);
                }
                else {
                    AppAction.getAttentionOperate(requestBean, "AttentionOff", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            hasFollowed = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showAttentionLoading(false);
                                    setFollowView(hasFollowed);

                                    TUtil.showToast("取消关注成功!");
                                    EventBus.getDefault().post(new ShowAttenEvent(false, mClickUserID));

                                    // Unfollowing subtracts 1 from the shown fan count in the same
                                    // way.
                                    tv_fans_number.setText("" + (Integer.valueOf(tv_fans_number.getText().toString()) - 1));
                                }
                            }, 200);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showAttentionLoading(false);

                                    TUtil.showToast("取消关注失败!");
                                    EventBus.getDefault().post(new ShowAttenEvent(true, mClickUserID));
                                }
                            }, 200);
                        }
                    },mContext);
                }
                break;
            case R.id.rl_follow:

                // The user id is set only when viewing someone else's page; the list starts at
                // page 0 with 10 items per page and goes to LikeInfoActivity as an extra together
                // with the page title.
                AttentionListRequestBean attentionListRequestBean = new AttentionListRequestBean();
                if(mClickUserID != MCache.getUserId()) attentionListRequestBean.setUserID(mClickUserID);
                attentionListRequestBean.setPage(0);
                attentionListRequestBean.setPageNum(10);

                Intent intentFollow = new Intent();
                intentFollow.setClass(getActivity(), LikeInfoActivity.class);
                intentFollow.putExtra("content_page_title", getResources().getString(R.string.follow));
                intentFollow.putExtra("attention_list_request_bean", attentionListRequestBean);
                getActivity().startActivity(intentFollow);
                break;

            case R.id.rl_fans:

                // Same request shape as the follow list, sent under the fans_list_request_bean
                // key.
                FansListRequestBean fansListRequestBean = new FansListRequestBean();
                if(mClickUserID != MCache.getUserId()) fansListRequestBean.setUserID(mClickUserID);
                fansListRequestBean.setPage(0);
                fansListRequestBean.setPageNum(10);

                Intent intentFans = new Intent();
                intentFans.setClass(getActivity(), LikeInfoActivity.class);
                intentFans.putExtra("content_page_title", getResources().getString(R.string.fans));
                intentFans.putExtra("fans_list_request_bean", fansListRequestBean);
                getActivity().startActivity(intentFans);
                break;

            case R.id.rl_trends:

                ShareListRequestBean shareListRequestBean = new ShareListRequestBean();
                L.e(TAG, "mUserID = " + mClickUserID + ",MCache.getUserId() = " + MCache.getUserId());

                Intent intentShare = new Intent();
                intentShare.setClass(getActivity(), LikeInfoActivity.class);
                // On another user's page not opened from a tab, the tap does nothing. Otherwise, a
                // signed-in user on a tab has mClickUserID overwritten with their own id; this
                // change stays in the field after the click.
                if(!AppUtils.isMe(mContext, mClickUserID) && !isFromTab())  return;
                else {
                    if(AppUtils.isLogin(mContext) && isFromTab())mClickUserID = MCache.getUserId();
                    shareListRequestBean.setUserID(mClickUserID);
                }
                shareListRequestBean.setPage(0);
                intentShare.putExtra("content_page_title", getResources().getString(R.string.trends));
                intentShare.putExtra("share_list_request_bean", shareListRequestBean);
                getActivity().startActivity(intentShare);
                break;

            case R.id.iv_wallet:
                Intent walletIntent = new Intent(getActivity(), WalletActivity.class);
                startActivity(walletIntent);
                break;

            case R.id.iv_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;

            case R.id.iv_expand:
                // The icon is switched to match the state the layout is moving into.
                if (expandableLinearLayout != null) {
                    if (expandableLinearLayout.isExpanded()) {
                        expandableLinearLayout.collapse();
                        iv_expand.setImageDrawable(getResources().getDrawable(R.mipmap.ic_expand_off));
                    } else {
                        expandableLinearLayout.expand();
                        iv_expand.setImageDrawable(getResources().getDrawable(R.mipmap.ic_expand_on));
                    }
                }
                break;

            case R.id.iv_give_money:
                Intent intent = new Intent();
                // The tip dialog receives only the viewed user's id.
                intent.putExtra("giveMoneyId", mClickUserID);
                intent.setClass(mActivity, GiveMoneyDirectDialogActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.iv_chat:
                if(!AppUtils.isLogin(mContext)) {
                    AppUtils.jumpToLogin(mContext);
                    return;
                }
                // Chat requires login; the peer id is passed as a string, and the nickname comes
                // from the label currently shown.
                SessionHelper.startP2PSession(mContext, mClickUserID + "", tv_nickname.getText().toString());
                break;

            case R.id.btn_reload:
                // readyToLoadData and then isLoading, both inherited, restart the load and switch
                // the page into its loading state.
                readyToLoadData();
                isLoading();
                break;
        }
    }

    /**
     * Showing hides both follow views and reveals the spinner; hiding only removes the spinner, so
     * a later setFollowView call is what brings tv_follow_status and btn_add_follow back.
     */
    private void showAttentionLoading(boolean show) {

        if(show) {
            tv_follow_status.setVisibility(View.GONE);
            btn_add_follow.setVisibility(View.GONE);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        } else {
            avLoadingIndicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * A saved tempFile is restored when present; otherwise a new file named after the current time
     * in milliseconds is created in an image folder on external storage (millis 12345 gives
     * 12345.jpg).
     */
    private void createHeadImageTempFile(Bundle savedInstanceState){
        if(savedInstanceState != null && savedInstanceState.containsKey("tempFile")){
            tempFile = (File)savedInstanceState.getSerializable("tempFile");
        }else{
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Offers two actions: item 0 starts the camera writing into tempFile and returns under
     * REQUEST_CAPTURE, and item 1 opens a gallery chooser that returns under REQUEST_PICK.
     */
    private void upLoadImage() {

        final String[] stringItems = {"拍照", "从相册中选取"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.widthScale(1f).layoutAnimation(null).isTitleShow(false).dividerHeight(0.5f).cornerRadius(0f)
                .itemTextColor(Color.parseColor("#333333")).cancelText(Color.parseColor("#333333")).itemPressColor(Color.parseColor("#cfcfcf")).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the next activity starts, so it is not left on screen
                // behind it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (position) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, REQUEST_CAPTURE);
                        break;
                    case 1:

                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), REQUEST_PICK);
                        break;

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to doNext, which decides whether to continue.
        doNext(requestCode, grantResults);
    }

    /**
     * Only request code 1 with a granted first result reopens upLoadImage; a denial or an empty
     * result array ends the flow silently.
     */
    private void doNext(int requestCode, int[] grantResults) {

        //读写权限
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                upLoadImage();
            }
        }
    }

    public void gotoClipActivity(Uri uri) {
        // A null uri ends the flow; otherwise the image goes to ClipImageActivity and the cropped
        // result returns under REQUEST_CROP_PHOTO.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two independent switches run for every result: the first on requestCode for the image
        // and album flows, the second on pageType for refreshing single feed items.
        switch (requestCode) {
            case REQUEST_CAPTURE: // 调用照相机返回图片文件
                if (resultCode == getActivity().RESULT_OK) {
                    // The camera returns no uri in data, so the file uri is rebuilt from tempFile.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK: // 直接从相册获取
                if (resultCode == getActivity().RESULT_OK) {
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:
                if(resultCode == getActivity().RESULT_OK){
                    Uri uri = data.getData();
                    if(uri != null) {
                        // The cropped uri is resolved to a file path, decoded to a bitmap and
                        // turned into a string for upload; on success the unblurred image is shown
                        // and the blur task runs again to update the scrim and text color. onFail
                        // does nothing.
                        final String cropImagePath = FileUtil.getRealFilePathFromUri(mContext.getApplicationContext(), uri);
                        final Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);

                        String photo = ImageUtils.bitmapToString(bitMap);
                        final UpdateWallpagerRequestBean updateWallpagerRequestBean = new UpdateWallpagerRequestBean();
                        updateWallpagerRequestBean.setPhoto(photo);

                        AppAction.UpdateWallpager(updateWallpagerRequestBean, new AppAction.AppActionListener() {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // 将处理过的图片显示在界面上
                                iv_top_bg.setImageBitmap(bitMap);

                                if (null != bitMap) {
                                    new FastBlurTask().execute(bitMap);
                                }

                                Toast.makeText(mContext, "墙纸修改成功!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(AppAction.AppActionError appActionError) {

                            }
                        });
                    }
                }
                break;
            case REQUEST_DEL_PHOTO:

                // 当前为个人中心时，可删除相册图片
                if (pageType == 2) {
                    if (data != null) {
                        L.e(TAG, "REQUEST_DEL_PHOTO");
                        // The position arrives as an extra (default 0) and the same index is
                        // removed from all four lists; this requires a successful loadAlbum to
                        // have filled them first.
                        int photoPosition = data.getIntExtra("photoPosition", 0);
                        mPhotos.remove(photoPosition);
                        mPhotoIds.remove(photoPosition);
                        mHeights.remove(photoPosition);
                        mWidths.remove(photoPosition);
                        userGalleryListAdapter.refreshData(mPhotos, mPhotoIds, mHeights, mWidths);
                        userGalleryListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_ADD_PHOTO:

                // 当前为个人中心时，可上传相册图片
                if (pageType == 2) {
                    if (data != null) {
                            L.e(TAG, "REQUEST_ADD_PHOTO");
                            // A true shouldRefresh reloads only the album (onlyReloadAlbum true)
                            // after 300 ms, leaving the feed as it is.
                            boolean shouldRefresh = data.getBooleanExtra("shouldRefresh", false);
                            if(shouldRefresh) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAlbum(true);
                                    }
                                }, 300);
                            }
                    }
                }
                break;

        }

        switch (pageType) {
            case 1:
                // The detail branch reuses the current refresh_item_position field instead of
                // reading one from the intent, then shifts it by one when the header row is
                // present.
                if(requestCode == REQUEST_DETAIL_CODE) {

                    if(data != null) {
                        boolean shouldRefreshItem = data.getBooleanExtra("should_refresh_item", false);
                        if(shouldRefreshItem) {
                            ShareDetailResponseBean.ShareDetail refreshShareDetailResponseBean = (ShareDetailResponseBean.ShareDetail) data.getSerializableExtra("refresh_item_bean");

                            mHomePageInfoDatas.get(refresh_item_position).setShits(refreshShareDetailResponseBean.isShits());
                            mHomePageInfoDatas.get(refresh_item_position).setLikeSize(refreshShareDetailResponseBean.getLikeSize());
                            mHomePageInfoDatas.get(refresh_item_position).setCommentSize(refreshShareDetailResponseBean.getCommentSize());
                            mHomePageInfoDatas.get(refresh_item_position).setPaySize(refreshShareDetailResponseBean.getPaySize());

                            mHomePageInfoDatas.get(refresh_item_position).setPhotos(refreshShareDetailResponseBean.getPhotos());
                            mHomePageInfoDatas.get(refresh_item_position).setSourcePhotos(refreshShareDetailResponseBean.getSourcePhotos());

                            // The += changes the field itself. Example: data index 2 with the
                            // header present calls notifyItemChanged(3), and the field keeps the
                            // value 3 afterwards.
                            if(shouldAddHeader) refresh_item_position += 1;
                            mHomePageInfoRecyclerAdapter.notifyItemChanged(refresh_item_position);
                        }
                    }
                } else if(requestCode == REQUEST_GIVE_MONEY_CODE) {
                    if(data != null) {
                        boolean shouldRefreshItem = data.getBooleanExtra("should_refresh_item", false);
                        if(shouldRefreshItem) {
                            // The tip branch reads its position from the intent; pay_size is
                            // always applied, while pay status and photos are replaced only when
                            // only_refresh_size is false.
                            refresh_item_position = data.getIntExtra("refresh_item_position", 0);
                            mHomePageInfoDatas.get(refresh_item_position).setPaySize(data.getIntExtra("pay_size", 0));
                            boolean only_refresh_size = data.getBooleanExtra("only_refresh_size", false);
                            if(!only_refresh_size) {
                                mHomePageInfoDatas.get(refresh_item_position).setPayStatus(data.getIntExtra("pay_status", 0));

                                // The photo URLs come from the GiveMoneyResponseBean extra;
                                // getClear_pic sets the display photos and getSource_clear_pic
                                // sets the source photos.
                                mHomePageInfoDatas.get(refresh_item_position).setPhotos(((GiveMoneyResponseBean) data.getSerializableExtra("red_envelope_url_bean")).getClear_pic());
                                mHomePageInfoDatas.get(refresh_item_position).setSourcePhotos(((GiveMoneyResponseBean) data.getSerializableExtra("red_envelope_url_bean")).getSource_clear_pic());
                            }

                            if(shouldAddHeader) refresh_item_position += 1;

                            mHomePageInfoRecyclerAdapter.notifyItemChanged(refresh_item_position);
                        }
                    }
                }
                break;
            // Same handling as case 1, applied to mPersonalCenterInfoShares and
            // mPersonalCenterRecyclerAdapter instead.
            case 2:
                if(requestCode == REQUEST_DETAIL_CODE) {

                    if(data != null) {
                        boolean shouldRefreshItem = data.getBooleanExtra("should_refresh_item", false);
                        if(shouldRefreshItem) {
                            ShareDetailResponseBean.ShareDetail refreshShareDetailResponseBean = (ShareDetailResponseBean.ShareDetail) data.getSerializableExtra("refresh_item_bean");

                            mPersonalCenterInfoShares.get(refresh_item_position).setShits(refreshShareDetailResponseBean.isShits());
                            mPersonalCenterInfoShares.get(refresh_item_position).setLikeSize(refreshShareDetailResponseBean.getLikeSize());
                            mPersonalCenterInfoShares.get(refresh_item_position).setCommentSize(refreshShareDetailResponseBean.getCommentSize());
                            mPersonalCenterInfoShares.get(refresh_item_position).setPaySize(refreshShareDetailResponseBean.getPaySize());

                            mPersonalCenterInfoShares.get(refresh_item_position).setPhotos(refreshShareDetailResponseBean.getPhotos());
                            mPersonalCenterInfoShares.get(refresh_item_position).setSourcePhotos(refreshShareDetailResponseBean.getSourcePhotos());

                            if(shouldAddHeader) refresh_item_position += 1;
                            mPersonalCenterRecyclerAdapter.notifyItemChanged(refresh_item_position);
                        }
                    }
                } else if(requestCode == REQUEST_GIVE_MONEY_CODE) {
                    if(data != null) {
                        boolean shouldRefreshItem = data.getBooleanExtra("should_refresh_item", false);
                        if(shouldRefreshItem) {
                            refresh_item_position = data.getIntExtra("refresh_item_position", 0);
                            mPersonalCenterInfoShares.get(refresh_item_position).setPaySize(data.getIntExtra("pay_size", 0));
                            boolean only_refresh_size = data.getBooleanExtra("only_refresh_size", false);
                            if(!only_refresh_size) {
                                mPersonalCenterInfoShares.get(refresh_item_position).setPayStatus(data.getIntExtra("pay_status", 0));

                                mPersonalCenterInfoShares.get(refresh_item_position).setPhotos(((GiveMoneyResponseBean) data.getSerializableExtra("red_envelope_url_bean")).getClear_pic());
                                mPersonalCenterInfoShares.get(refresh_item_position).setSourcePhotos(((GiveMoneyResponseBean) data.getSerializableExtra("red_envelope_url_bean")).getSource_clear_pic());
                            }

                            // The same one-row shift for the header applies here before the
                            // adapter is notified.
                            if(shouldAddHeader) refresh_item_position += 1;

                            mPersonalCenterRecyclerAdapter.notifyItemChanged(refresh_item_position);
                        }
                    }
                }
                break;
        }
    }
}
