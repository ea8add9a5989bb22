/*
 * Feeds a RecyclerView with share posts: each row shows the poster's avatar, name, sex,
 * constellation and time, the text, one image, a grid of images or a video, the like, comment and
 * pay counts, and a location. onBindViewHolder drives ItemViewHolder in a fixed order: setText
 * first hides every media view, setImg then shows only what the share has, and setIconsClicks
 * wires the like and "others" buttons. Image taps go to SingleOnclick or GridOnclick, which either
 * start GiveMoneyDialogActivity for a result on the LikeInfoActivity or open PreviewImageActivity.
 * The adapter fields mShare, shareID, userID, payStatus, shareType, paySize and bdInfo are shared
 * by all rows and hold whatever the last bind or click wrote. A successful like request changes
 * the MyShare itself, so later binds show the new state.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.PraiseRequestBean;
import com.yr.fy.module.entities.ResponseMsgBean;
import com.yr.fy.module.entities.ShareListResponseBean;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.activites.GiveMoneyDialogActivity;
import com.yr.fy.ui.activites.LikeInfoActivity;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.PreviewImageActivity;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.ui.widget.bottomdialog.ActionSheetDialog;
import com.yr.fy.ui.widget.bottomdialog.OnOperItemClickL;
import com.yr.fy.ui.widget.dialog.ConfirmDialog;
import com.yr.fy.ui.widget.dialog.ReportContentDialog;
import com.yr.fy.util.AnimUtil;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.DateTimeUtil;
import com.yr.fy.util.DisplayUtils;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;
import com.yr.percentlayout.PercentLinearLayout;
import com.yr.percentlayout.PercentRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ShareListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ShareListRecyclerAdapter.class.getSimpleName();

    /**
     * Request code for startActivityForResult on mActivity when an image tap needs payment. The
     * result is delivered to that activity, not to this adapter.
     */
    private final int REQUEST_GIVE_MONEY_CODE = 0x04;

    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    private Context mContext;
    /**
     * The only object used to start an activity for a result. mContext serves everything else,
     * including the plain startActivity for previews.
     */
    private LikeInfoActivity mActivity;

    private List<ShareListResponseBean.MyShare> mData;
    /**
     * Share of the row bound most recently. onBindViewHolder overwrites it for every row, and the
     * holder methods receive it as an argument.
     */
    private ShareListResponseBean.MyShare mShare;

    /**
     * A single ImageBDInfo reused by both click classes. Each preview click writes the tapped
     * image's screen position and size into it just before putting it in the intent.
     */
    private ImageBDInfo bdInfo;
    private DisplayImageOptions defaultOptions;
    /**
     * defaultOptions loads avatars and colorOptions loads share photos and video frames.
     */
    private DisplayImageOptions colorOptions;

    private RecyclerViewItemClickListener mListener;
    private RecyclerViewItemLongClickListener mLongClickListener;
    /**
     * Ids of the nine grid cells. Entry i fills imgview[i] in ItemViewHolder, so photo i of a
     * share appears in cell img_i.
     */
    private int[] imageIds = new int[]{
            R.id.img_0, R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4,
            R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8
    };// 对应多图的showimage

    /**
     * A no-argument Handler uses the looper of the thread that builds the adapter. The like click
     * posts its request through it, so the request runs after the click handler returns.
     */
    private Handler mHandler = new Handler();
    /**
     * payStatus, shareType and paySize are filled from mData at each image tap. GridOnclick does
     * not set paySize.
     */
    private int payStatus;
    private int shareType;
    private int paySize;
    /**
     * The block dialog's user id, taken from the row's share on every "others" click.
     */
    private long userID;
    /**
     * Share id read by the report dialog. setIconsClicks sets it at every bind, and the "others"
     * click sets it again for the tapped share.
     */
    private long shareID;

    /**
     * Keeps the given list reference, not a copy. Later changes to that list appear at the next
     * bind once the adapter is notified.
     */
    public ShareListRecyclerAdapter(Context context, LikeInfoActivity activity, List<ShareListResponseBean.MyShare> list) {
        mContext = context;
        mActivity = activity;
        mData = list;

        defaultOptions = ImageLoaderUtil.getDefaultOption();
        colorOptions = ImageLoaderUtil.getOptionLoadingInColor();

        bdInfo = new ImageBDInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout wrapped in a MaterialRippleLayout. The holder's itemView
        // is the wrapper, so its click and long-click listeners cover the whole row.
        View itemView = MaterialRippleLayout.on(LayoutInflater.from(mContext)
                .inflate(R.layout.release_detail_item, parent, false))
                .rippleOverlay(true)
                .rippleAlpha(0.3f)
                .rippleColor(0x66fafafa)
                .rippleHover(true)
                .create();
        // The listeners are captured at creation, so setOnItemClickListener and
        // setOnItemLongClickListener must be called before rows are created. Holders made earlier
        // keep the older or null listener.
        return new ItemViewHolder(itemView, mListener, mLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        mShare = mData.get(position);

        List<String> photos = mShare.getPhotos();
        ((ItemViewHolder) viewHolder).setText(mShare.getNickname(), mShare.getConstellation(), mShare.getPublishTime(), mShare.getTitle(),
                mShare.getLikeSize(), mShare.getCommentSize(), mShare.getPaySize(), mShare.getType(), mShare.getPrice(), mShare.getAddress(), mShare.getAvatar(),
                mShare.getSex(), mShare.isShits());
        // setImg is skipped when the list is null or empty, so a text-only share keeps the media
        // views hidden by setText. For video types the first photo is passed as the frame shot.
        if (mShare.getPhotos() != null && mShare.getPhotos().size() != 0) {
            ((ItemViewHolder) viewHolder).setImg(photos, position, mShare.getType(), mShare.getPhotos().get(0), mShare.getVideos());
        }

        ((ItemViewHolder) viewHolder).setIconsClicks(mShare, position);

        viewHolder.itemView.setTag(position);
    }

    /**
     * Affects only holders created after this call; see onCreateViewHolder.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(RecyclerViewItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, and a null list throws.
        return mData.size();
    }

    /**
     * Holds one row's views and fills them from a MyShare. It also forwards row clicks and long
     * clicks to the adapter's listeners by position.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private RecyclerViewItemClickListener mItemClickListener;
        private RecyclerViewItemLongClickListener mItemLongClickListener;
        /**
         * Filled by the constructor from imageIds. setImg indexes it by photo number, so a share
         * may have at most nine photos.
         */
        FilterImageView[] imgview = new FilterImageView[9];

        @Bind(R.id.rl_middle_pics)
        PercentRelativeLayout rl_middle_pics;// 图片内容
        @Bind(R.id.showimage)
        FilterImageView showimage;// 展示单图
        @Bind(R.id.allLayout)
        PercentLinearLayout allLayout;// 所有多图的父布局
        @Bind(R.id.gridview)
        GridLayout gridview;// 多图的网格布局父布局
        @Bind(R.id.riv_avatar)
        FilterImageView riv_avatar;// 发布者的头像
        @Bind(R.id.tv_nickname)
        TextView tv_nickname;// 发布者的昵称
        @Bind(R.id.riv_user_sex)
        RoundedImageView riv_user_sex;// 发布者的性别
        @Bind(R.id.tv_constellation)
        TextView tv_constellation;// 发布者的星座
        @Bind(R.id.tv_time)
        TextView tv_time;// 发布时间
        @Bind(R.id.tv_content)
        TextView tv_content;// 动态文字内容
        @Bind(R.id.iv_like)
        ImageView iv_like;// 点赞
        @Bind(R.id.tv_likesize)
        TextView tv_likesize;// 点赞数
        @Bind(R.id.iv_comment)
        ImageView iv_comment;// 评论
        @Bind(R.id.tv_comment_size)
        TextView tv_comment_size;// 评论数
        @Bind(R.id.iv_red_envelope)
        ImageView iv_red_envelope;// 查看付费人数图标
        @Bind(R.id.tv_red_envelope_size)
        TextView tv_red_envelope_size;// 查看的付费人数
        @Bind(R.id.tv_red_envelope_detail)
        TextView tv_red_envelope_detail;// 查看的付费人数详情
        @Bind(R.id.tv_location)
        TextView tv_location;//位置详情
        @Bind(R.id.iv_others)
        FilterImageView iv_others;// 其他功能
        @Bind(R.id.jcv_video_view)
        JCVideoPlayerStandard videoPlayerStandard;// 播放视频动态

        /**
         * ButterKnife.bind must run first: it fills the annotated fields that the rest of the
         * holder uses. The grid cells are then looked up one by one from imageIds.
         */
        public ItemViewHolder(View itemView, RecyclerViewItemClickListener listener, RecyclerViewItemLongClickListener longClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The bound count must match the length of imageIds and the size of imgview, which are
            // both 9.
            for (int index = 0; index < 9; ++index) {
                imgview[index] = (FilterImageView) itemView.findViewById(imageIds[index]);
            }

            mItemClickListener = listener;
            mItemLongClickListener = longClickListener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Types 3 and 4 go to the video player. Otherwise exactly one photo uses the sized single
         * image and two or more use the grid. An empty list shows nothing, because setText has
         * already hidden everything.
         */
        public void setImg(List<String> photos, int position, int type, String url_FrameShot, String url_VideoPath) {
            if (photos != null) {
                if (type == 3 || type == 4) {
                    setVideo(url_FrameShot, url_VideoPath);
                } else {
                    if (photos.size() == 1) {
                        showimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        showimage.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);

                        // Reads the share from mData by position to get the image size. The photos
                        // list itself came in as an argument.
                        ShareListResponseBean.MyShare share = mData.get(position);

                        // Both size lists need an entry for photo 0. Float.valueOf converts that
                        // entry and fails if it is not a number.
                        float imgWidth = Float.valueOf(share.getWidth().get(0));
                        float imgHeight = Float.valueOf(share.getHeight().get(0));
                        float showWidth = 0, showHeight = 0;

                        // The longer side is scaled to 600 px and the shorter side keeps the
                        // ratio. 1200 x 800 gives 600 x 400, 800 x 1200 gives 400 x 600, and a
                        // square gives 600 x 600.
                        if (imgWidth > imgHeight) {
                            showWidth = 600f;
                            showHeight = 600f * imgHeight / imgWidth;
                        } else if (imgWidth < imgHeight) {
                            showHeight = 600f;
                            showWidth = 600f * imgWidth / imgHeight;
                        } else if (imgWidth == imgHeight) {
                            showWidth = 600f;
                            showHeight = 600f;
                        }

                        // The cast truncates: 1000 x 333 gives 600 x 199.8, stored as 600 x 199.
                        showimage.getLayoutParams().width = (int) showWidth;
                        showimage.getLayoutParams().height = (int) showHeight;

                        // All four callbacks are empty, so the call behaves like a plain display
                        // with colorOptions.
                        ImageLoader.getInstance().displayImage(photos.get(0), showimage, colorOptions, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });

                        // A new SingleOnclick replaces the one left from this view's previous row,
                        // so the tap uses this row's position.
                        showimage.setOnClickListener(new SingleOnclick(position, showimage));

                    } else if (photos.size() > 1) {
                        showimage.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);

                        int height = 0;
                        // The row count is the number of photos divided by three, rounded up: 4
                        // photos give 1 + 1 = 2 rows and 9 photos give 3.
                        int lines = photos.size() / 3;
                        if (photos.size() % 3 > 0) {
                            lines += 1;
                        }

                        float img_space = DisplayUtils.dp2px(4f);
                        // Each cell gets a third of the fragment width after subtracting 80 dp and
                        // the 4 dp spacing. The grid height is rows times that width, so the cells
                        // are square. With FRAGMENT_WIDTH 1080 and density 3, (1080 - 240 - 12) /
                        // 3 = 276 px, and 2 rows give 552 px.
                        float img_width = (MainActivity.FRAGMENT_WIDTH - DisplayUtils.dp2px(80) - img_space) / 3;
                        height = (int) (lines * img_width);
                        gridview.getLayoutParams().height = height;

                        // All nine cells are hidden first, so cells shown for an earlier share
                        // with more photos do not linger.
                        for (int index = 0; index < 9; ++index) {
                            imgview[index].setVisibility(View.GONE);
                        }

                        // Only the first photos.size() cells become visible, and each one gets a
                        // fresh GridOnclick holding its own cell index.
                        for (int index = 0; index < photos.size(); ++index) {
                            imgview[index].setVisibility(View.VISIBLE);
                            imgview[index].getLayoutParams().width = (int) img_width;
                            imgview[index].getLayoutParams().height = (int) img_width;

                            ImageLoader.getInstance().displayImage(photos.get(index), imgview[index], colorOptions);
                            imgview[index].setOnClickListener(new GridOnclick(position, imgview[index], index));
                        }
                    }
                }
            }
        }

        /**
         * Shows the player only when there is a video path. With an empty path the player stays
         * hidden, as setText left it. The frame shot loads into the player's thumbnail, and the
         * back button is hidden in the list.
         */
        private void setVideo(String url_Photo, String url_video) {
            if (!TextUtils.isEmpty(url_video)) {
                videoPlayerStandard.setVisibility(View.VISIBLE);
                videoPlayerStandard.setUp(url_video, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                videoPlayerStandard.backButton.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(url_Photo, videoPlayerStandard.thumbImageView, ImageLoaderUtil.getOptionLoadingInColor());
            }
        }

        /**
         * Resets the row, then fills its text. It must run before setImg, because setImg only
         * makes views visible and never hides the other media views.
         */
        public void setText(String nickname, String constellation, String time, String content, int like_size, int comment_Size,
                            int red_envelope_size, int type, float price, String location, String url_avatar, int sex, boolean isShits) {
            for (int index = 0; index < 9; ++index) {
                imgview[index].setVisibility(View.GONE);
            }
            showimage.setVisibility(View.GONE);
            gridview.setVisibility(View.GONE);
            videoPlayerStandard.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(url_avatar, riv_avatar, defaultOptions);

            // Values other than 1 or 2 show no icon.
            if (sex == 1) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
            } else if (sex == 2) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
            } else {
                riv_user_sex.setImageDrawable(null);
            }
            // isShits picks the filled or empty like icon.
            if (isShits) {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
            } else {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
            }
            tv_nickname.setText(nickname);
            tv_constellation.setText(constellation);
            // Today's posts use showToday, posts from this year use showWithoutYear, and older
            // posts show the raw string.
            if (DateTimeUtil.isToday(time)) {
                tv_time.setText(DateTimeUtil.showToday(time));
            } else if (DateTimeUtil.isThisYear(time)) {
                tv_time.setText(DateTimeUtil.showWithoutYear(time));
            } else {
                tv_time.setText(time);
            }

            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }

            // The "" + turns each count into a String, so setText does not read the int as a
            // resource id.
            tv_likesize.setText("" + like_size);
            tv_comment_size.setText("" + comment_Size);
            tv_red_envelope_size.setText("" + red_envelope_size);

            if (!TextUtils.isEmpty(location)) {
                tv_location.setText(location);
                tv_location.setVisibility(View.VISIBLE);
            } else {
                tv_location.setVisibility(View.GONE);
            }

            // Types 2 and 4 show the pay views and types 0, 1 and 3 hide them. Any other type
            // leaves the three views as the previous row set them.
            if (type == 0 || type == 1 || type == 3) {
                iv_red_envelope.setVisibility(View.GONE);
                tv_red_envelope_size.setVisibility(View.GONE);
                tv_red_envelope_detail.setVisibility(View.GONE);
            } else if (type == 2 || type == 4) {
                iv_red_envelope.setVisibility(View.VISIBLE);
                tv_red_envelope_size.setVisibility(View.VISIBLE);
                tv_red_envelope_detail.setVisibility(View.VISIBLE);
                // The detail gets the pay count and the count times the price, truncated to an
                // int: 5 payers at 1.5 give 7. Type 4 uses the video wording.
                if (type == 4) {
                    tv_red_envelope_detail.setText(String.format
                            (mContext.getResources().getString(R.string.red_envelope_detail_video), red_envelope_size, (int)(red_envelope_size * price)));
                } else {
                    tv_red_envelope_detail.setText(String.format
                            (mContext.getResources().getString(R.string.red_envelope_detail), red_envelope_size, (int)(red_envelope_size * price)));
                }
            }
        }

        /**
         * Replaces both listeners at every bind. Each closure holds this row's share, so a tap
         * acts on the share bound now.
         */
        public void setIconsClicks(final ShareListResponseBean.MyShare share, final int position) {
            shareID = share.getShareID();

            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login the tap only opens the login screen, and no request is sent.
                    if (!AppUtils.isLogin(mContext)) {
                        AppUtils.jumpToLogin(mContext);
                    } else {
                        // The choice between cancel and set is made inside run, from the share's
                        // flag at that moment, not at bind time.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PraiseRequestBean requestBean = new PraiseRequestBean();
                                requestBean.setType(0);
                                requestBean.setId(share.getShareID());

                                if (share.isShits()) {
                                    AppAction.shitsOperate(requestBean, "CancelShits", new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                            L.e(TAG, "msg = " + responseBean.getMsg());
                                            // The share keeps the count, changed once per change of
                                            // its flag (a second tap sent before the first answer
                                            // counts no more). A row that shows another share by now
                                            // (reused while the request ran) is left to its own bind,
                                            // and this share's bind shows the count.
                                            share.setLikeSize(share.getLikeSize() - (share.isShits() ? 1 : 0));
                                            share.setShits(false);
                                            if (getAdapterPosition() != mData.indexOf(share)) return;
                                            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
                                            tv_likesize.setText("" + share.getLikeSize());
                                        }

                                        @Override
                                        public void onFail(AppAction.AppActionError appActionError) {
                                            L.e(TAG, "取消点赞失败! + appActionError = " + appActionError);
                                        }
                                    });
                                } else {
                                    AppAction.shitsOperate(requestBean, "SetShits", new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                            L.e(TAG, "msg = " + responseBean.getMsg());
                                            share.setLikeSize(share.getLikeSize() + (share.isShits() ? 0 : 1));
                                            share.setShits(true);
                                            // The views change only when this holder still sits at
                                            // the share's index in mData. Only the set path plays
                                            // the scale animation.
                                            if (getAdapterPosition() != mData.indexOf(share)) return;
                                            AnimUtil.scaleAnim(iv_like);
                                            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
                                            tv_likesize.setText("" + share.getLikeSize());
                                        }

                                        @Override
                                        public void onFail(AppAction.AppActionError appActionError) {
                                            L.e(TAG, "点赞失败! + appActionError = " + appActionError);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });

            // The closure captures this row's share, so the sheet opened below acts on it.
            iv_others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the report dialog acts on the share of the clicked item
                    shareID = share.getShareID();
                    userID = share.getUserID();
                    showBottomDialog();
                }
            });
        }

        /**
         * Passes the holder's position to the listener. With no listener the tap does nothing.
         */
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returns true in every case, so a long press is consumed and does not also fire the
            // click.
            return true;
        }

        /**
         * Opens a two-item sheet: item 0 reports the share in shareID and item 1 blocks the user
         * in userID. Both need a login; without one the tap opens login and closes the sheet.
         */
        private void showBottomDialog() {
            // The order of these items fixes positions 0 and 1 as tested in the item listener.
            final String[] stringItems = {mContext.getString(R.string.report), mContext.getString(R.string.defriend_user)};
            final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
            dialog.widthScale(1f)
                    .layoutAnimation(null)
                    .isTitleShow(false)
                    .dividerHeight(0.5f)
                    .cornerRadius(0)
                    .itemTextColor(Color.parseColor("#333333"))
                    .cancelText(Color.parseColor("#333333"))
                    .itemPressColor(Color.parseColor("#cfcfcf"))
                    .show();
            // The item listener is attached after show, but it only runs on a tap, which comes
            // later.
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        if (!AppUtils.isLogin(mContext)) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        } else {
                            L.e(TAG, "shareID = " + shareID);
                            ReportContentDialog reportContentDialog = new ReportContentDialog(mContext, 0, shareID);
                            reportContentDialog.show();
                        }
                    } else if (position == 1) {
                        if (!AppUtils.isLogin(mContext)) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog
                                    (mContext, userID, "拉黑用户 ", tv_nickname.getText().toString());
                            confirmDialog.show();
                        }
                    }
                    // Reached after either dialog is shown and for any other position, so every
                    // path closes the sheet.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Handles a tap on a single image, reading the share at the index fixed at bind time.
     */
    class SingleOnclick implements View.OnClickListener {
        private int index;
        private ImageView imageView;

        public SingleOnclick(int index, ImageView imageView) {
            this.index = index;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            // The values are read from mData at tap time, so a pay status changed in the list
            // since the bind is seen.
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();
            paySize = mData.get(index).getPaySize();
            L.e(TAG, "payStatus = " + payStatus + ", shareType = " + shareType + ", paySize = " + paySize);

            // An unpaid type-2 share asks for payment, and a paid share or any type-1 share opens
            // the preview. Any other combination does nothing.
            if ((payStatus == Constant.NOT_PAID) && (shareType == 2)) {
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());

                Intent intent = new Intent();
                // GridOnclick sends the same extras except pay_size.
                intent.putExtra("refresh_item_position", index);
                intent.putExtra("pay_size", paySize);
                intent.putExtra("give_money_request_bean", requestBean);
                intent.setClass(mContext, GiveMoneyDialogActivity.class);
                mActivity.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
            } else if (payStatus == Constant.PAID || shareType == 1) {
                // The tapped view's screen position and layout size are written into the shared
                // bdInfo and sent with the preview intent.
                int[] loc = new int[2];
                imageView.getLocationOnScreen(loc);
                bdInfo.x = loc[0];
                bdInfo.y = loc[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;

                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                ShareListResponseBean.MyShare share = mData.get(index);

                ImagesParams params = new ImagesParams();
                params.setWidth(share.getWidth());
                params.setHeight(share.getHeight());
                params.setPhotos(share.getPhotos());
                params.setSourcePhotos(share.getSourcePhotos());

                intent.putExtra("image_data", params);
                intent.putExtra("image_data_bd_info", bdInfo);
                // The single image is sent as photo 0 with preview type 0. The grid sends its cell
                // index with type 3.
                intent.putExtra("image_data_index", 0);
                intent.putExtra("image_data_type", 0);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Handles a tap on one grid cell. The payment and preview rules match SingleOnclick, but the
     * preview receives the cell's index.
     */
    class GridOnclick implements View.OnClickListener {
        /**
         * index is the row position in mData. photoIndex is the cell's place in the grid, from 0
         * to 8.
         */
        private int index, photoIndex;
        private ImageView imageView;

        public GridOnclick(int index, ImageView imageView, int photoIndex) {
            this.index = index;
            this.imageView = imageView;
            this.photoIndex = photoIndex;
        }

        @Override
        public void onClick(View v) {
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();

            L.e(TAG, "payStatus = " + payStatus + ", shareType = " + shareType);

            // The same unpaid type-2 test as SingleOnclick. The payment request carries the
            // share's user, price and id.
            if ((payStatus == Constant.NOT_PAID) && (shareType == 2)) {
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());

                Intent intent = new Intent();
                intent.putExtra("refresh_item_position", index);
                intent.putExtra("give_money_request_bean", requestBean);
                intent.setClass(mContext, GiveMoneyDialogActivity.class);
                mActivity.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
            } else if (payStatus == Constant.PAID || shareType == 1) {
                // Records the tapped cell's own screen position and square size in bdInfo.
                int[] loc = new int[2];
                imageView.getLocationOnScreen(loc);
                bdInfo.x = loc[0];
                bdInfo.y = loc[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;

                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                ShareListResponseBean.MyShare share = mData.get(index);

                ImagesParams params = new ImagesParams();
                params.setWidth(share.getWidth());
                params.setHeight(share.getHeight());
                params.setPhotos(share.getPhotos());
                params.setSourcePhotos(share.getSourcePhotos());

                intent.putExtra("image_data", params);
                intent.putExtra("image_data_bd_info", bdInfo);
                // Sends the tapped cell's index, 0 to 8, with preview type 3, instead of
                // SingleOnclick's 0 and 0.
                intent.putExtra("image_data_index", photoIndex);
                intent.putExtra("image_data_type", 3);
                mContext.startActivity(intent);
            }
        }
    }
}
