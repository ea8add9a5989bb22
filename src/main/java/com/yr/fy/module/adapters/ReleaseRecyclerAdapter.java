/*
 * Shows a list of shares in a RecyclerView, each row carrying the author, text, counters and
 * either one scaled image, a grid of up to nine cells or a video player. onBindViewHolder takes
 * the share at the position and calls the holder's setText, which hides every media view and fills
 * the text, then setImg when the share has photos, then setIconsClicks to wire the like, menu and
 * avatar buttons. Image taps go through SingleOnclick or GridOnclick, which open either the pay
 * dialog, through the fragment, or the preview. Adapter fields such as userID, shareID, the pay
 * values and bdInfo are shared scratch state that the last bound or tapped row overwrites.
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
import com.yr.fy.module.entities.ReleaseResponseBean;
import com.yr.fy.module.entities.ResponseMsgBean;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.activites.GiveMoneyDialogActivity;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.PreviewImageActivity;
import com.yr.fy.ui.fragments.BaseReleaseFragment;
import com.yr.fy.ui.helper.UIHelper;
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

public class ReleaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ReleaseRecyclerAdapter";
    private Context mContext;
    private BaseReleaseFragment mFragment;

    /**
     * The caller's list itself, not a copy; getItemCount and every click handler read it live, at
     * tap time.
     */
    private List<ReleaseResponseBean.Share> mData;

    /**
     * Set to the share being bound on each onBindViewHolder call; it only carries values from that
     * call into the holder methods it invokes.
     */
    private ReleaseResponseBean.Share mShare;

    /**
     * Null until setOnItemClickListener is called; each holder tests for null before using its
     * copy.
     */
    private RecyclerViewItemClickListener mListener;

    /**
     * defaultOptions is used for avatars, colorOptions for the single image and the grid cells;
     * both are fetched once in the constructor.
     */
    private DisplayImageOptions defaultOptions;

    private DisplayImageOptions colorOptions;

    /**
     * userID and shareID belong to the adapter, not to a row. setIconsClicks writes them on every
     * bind, and the menu and avatar taps rewrite them from their own row just before use, because
     * showBottomDialog reads these fields rather than parameters.
     */
    private long userID;

    private long shareID;

    /**
     * Scratch copies that the image click handlers write right before they test them.
     */
    private int payStatus;
    private int shareType;

    private int paySize;

    /**
     * The fragment starts GiveMoneyDialogActivity under this code, so its result reaches the
     * fragment's onActivityResult with code 4.
     */
    private final int REQUEST_GIVE_MONEY_CODE = 4;

    /**
     * 图片位置
     */
    private ImageBDInfo bdInfo;

    public ReleaseRecyclerAdapter(Context context, BaseReleaseFragment fragment, List<ReleaseResponseBean.Share> list) {
        mContext = context;
        mFragment = fragment;
        mData = list;
        defaultOptions = ImageLoaderUtil.getDefaultOption();
        colorOptions = ImageLoaderUtil.getOptionLoadingInColor();
        // A single ImageBDInfo serves every image tap; each tap overwrites its screen position and
        // size before putting it into the preview intent.
        bdInfo = new ImageBDInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored. The holder receives mListener
        // as it stands at this moment.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.release_detail_item, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mShare = mData.get(position);
        List<String> thumbnailUrlList = mShare.getPhotos();

        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // setText must run before setImg. It hides the single image, the grid, all nine cells and
        // the player, so a reused row keeps none of its previous share's media, and setImg then
        // shows only what this share needs.
        viewHolder.setText(mShare.getNickname(), mShare.getConstellation(), mShare.getPublishTime(), mShare.getTitle(), mShare.getLikeSize(),
                mShare.getCommentSize(), mShare.getPaySize(), mShare.getType(), mShare.getPrice(), mShare.getAddress(), mShare.getAvatar(),
                mShare.getSex(), mShare.isShits());

        // 有图才设置图片
        if (null == mShare.getPhotos() || 0 == mShare.getPhotos().size()) {
            // nothing to do
        } else {
            // Reached only with a non-null, non-empty photo list, so get(0) exists; that first
            // photo becomes the thumbnail when the type leads to the player.
            viewHolder.setImg(thumbnailUrlList, position, mShare.getType(), mShare.getPhotos().get(0), mShare.getVideos());
        }

        // position is the index at bind time. Handlers set up here read mData at that index when
        // they are tapped.
        viewHolder.setIconsClicks(mShare, position);

        // 把position存入对应控件
        viewHolder.itemView.setTag(position);
    }

    /**
     * Ids of the nine grid cells in order. Entry i backs imgview[i] and photo i of a share, so a
     * grid holds at most nine photos.
     */
    private int[] imageIds = new int[]{R.id.img_0, R.id.img_1,
            R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6,
            R.id.img_7, R.id.img_8};

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.jcv_video_view)
        JCVideoPlayerStandard videoPlayerStandard;
        @Bind(R.id.rl_middle_pics)
        PercentRelativeLayout rl_middle_pics;

        @Bind(R.id.showimage)
        FilterImageView showimage;

        @Bind(R.id.allLayout)
        PercentLinearLayout allLayout;

        @Bind(R.id.gridview)
        GridLayout gridview;

        /**
         * Filled by the constructor from imageIds rather than by annotation.
         */
        FilterImageView[] imgview = new FilterImageView[9];

        @Bind(R.id.riv_avatar)
        FilterImageView riv_avatar;

        @Bind(R.id.tv_nickname)
        TextView tv_nickname;

        @Bind(R.id.riv_user_sex)
        RoundedImageView riv_user_sex;

        @Bind(R.id.tv_constellation)
        TextView tv_constellation;

        @Bind(R.id.tv_time)
        TextView tv_time;

        @Bind(R.id.tv_content)
        TextView tv_content;

        @Bind(R.id.iv_like)
        ImageView iv_like;

        @Bind(R.id.tv_likesize)
        TextView tv_likesize;

        @Bind(R.id.iv_comment)
        ImageView iv_comment;

        @Bind(R.id.tv_comment_size)
        TextView tv_comment_size;

        @Bind(R.id.iv_red_envelope)
        ImageView iv_red_envelope;

        @Bind(R.id.tv_red_envelope_size)
        TextView tv_red_envelope_size;

        @Bind(R.id.iv_others)
        FilterImageView iv_others;

        @Bind(R.id.tv_red_envelope_detail)
        TextView tv_red_envelope_detail;

        @Bind(R.id.tv_location)
        TextView tv_location;

        private RecyclerViewItemClickListener mItemClickListener;

        public ItemViewHolder(View view, RecyclerViewItemClickListener listener) {
            super(view);
            // Fills the annotated fields first; the loop below then looks up the cells, and
            // findViewById leaves null in the array for any id the layout lacks.
            ButterKnife.bind(this, view);
            for (int i = 0; i < 9; i++) {
                imgview[i] = (FilterImageView) view.findViewById(imageIds[i]);
            }
            mItemClickListener = listener;
            // The whole row reports plain taps through onClick below.
            view.setOnClickListener(this);
        }

        /// 设置图片
        public void setImg(List<String> urlList, int position, int shareType, String previewUrl, String videoUrl) {
            if (null == urlList) {
                return;
            }

            // 视频
            if (shareType == 3 || shareType == 4) {
                // Types 3 and 4 take only previewUrl from the photos, as the player thumbnail; no
                // photo is shown as an image.
                setVideo(previewUrl, videoUrl);

            } else {
                // 一张图片
                if (urlList.size() == 1) {
                    showimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    showimage.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    // Sizes come from index 0 of the share's width and height lists, matching its
                    // single photo. They are parsed as floats, so a non-numeric string throws
                    // NumberFormatException here.
                    ReleaseResponseBean.Share share = mData.get(position);
                    float width_image;
                    float height_image;
                    float image_w = Float.valueOf(share.getWidth().get(0));
                    float image_h = Float.valueOf(share.getHeight().get(0));
                    // Scales the longer side to 600 and keeps the aspect ratio: 1200x800 gives
                    // 600x400, 800x1200 gives 400x600 and a square gives 600x600.
                    if (image_w > image_h) {
                        width_image = 600;
                        height_image = 600 * image_h / image_w;
                    } else if (image_w < image_h) {
                        height_image = 600;
                        width_image = 600 * image_w / image_h;
                    } else if (image_w == image_h) {
                        width_image = 600;
                        height_image = 600;
                    } else {
                        // Reached only when a size parses to NaN, since any other pair of floats
                        // passes one of the three tests above; the view then gets 0x0.
                        width_image = 0;
                        height_image = 0;
                    }

                    float fragmentWidth = MainActivity.FRAGMENT_WIDTH;
                    // Only the width is tested against half the fragment width. With
                    // FRAGMENT_WIDTH 1080, 600x400 gives 600/1080 ≈ 0.56, so the width becomes 540
                    // and the height 400*540/600 = 360; 400x600 gives 0.37 and keeps its size.
                    if (width_image / fragmentWidth > 0.5f) {
                        float cappedWidth = fragmentWidth * 0.5f;
                        float cappedHeight = height_image * cappedWidth / width_image;
                        showimage.getLayoutParams().width = (int) cappedWidth;
                        showimage.getLayoutParams().height = (int) cappedHeight;
                    } else {
                        showimage.getLayoutParams().width = (int) width_image;
                        showimage.getLayoutParams().height = (int) height_image;
                    }

                    // All four listener callbacks are empty, so this loads the image just as the
                    // grid's plain displayImage call does.
                    ImageLoader.getInstance().displayImage(urlList.get(0), showimage, colorOptions, new ImageLoadingListener() {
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
                    // Gets the row index, so the handler reads the share's pay state when the
                    // image is tapped, not when it is bound.
                    showimage.setOnClickListener(new SingleOnclick(position, showimage));
                } else if (urlList.size() > 1) {
                    showimage.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    // Rows round up: 5 photos give 5/3 = 1 with remainder 2, so 2 rows, while 6
                    // give exactly 2.
                    int rows = urlList.size() / 3; // 总行数
                    int remainder = urlList.size() % 3; // 剩余单个
                    if (remainder > 0) {
                        rows += 1;
                    }

                    // The cell side is the fragment width minus 80dp and 4dp of fixed space, split
                    // three ways; the grid height is the row count times that side, truncated to
                    // an int.
                    float width = (MainActivity.FRAGMENT_WIDTH - DisplayUtils.dp2px(80f) - DisplayUtils.dp2px(4f)) / 3f;
                    gridview.getLayoutParams().height = (int) (rows * width);

                    // Hides all nine cells before showing the first size() ones, so a reused row
                    // that had more photos loses its extra cells.
                    for (int n = 0; n < 9; n++) {
                        imgview[n].setVisibility(View.GONE);
                    }

                    // Indexes imgview directly, so the list must hold no more than nine URLs.
                    for (int i = 0; i < urlList.size(); i++) {
                        imgview[i].setVisibility(View.VISIBLE);
                        imgview[i].getLayoutParams().width = (int) width;
                        imgview[i].getLayoutParams().height = (int) width;
                        ImageLoader.getInstance().displayImage(urlList.get(i), imgview[i], colorOptions);
                        // i becomes photoIndex, so the preview opens on the tapped photo.
                        imgview[i].setOnClickListener(new GridOnclick(position, imgview[i], i));
                    }
                }

            }
        }

        private void setVideo(String videoFramePhoto, String videoUrl) {
            // With a null or empty URL the player stays hidden, as setText left it, and the row
            // shows no media.
            if (!TextUtils.isEmpty(videoUrl)) {
                videoPlayerStandard.setVisibility(View.VISIBLE);
                videoPlayerStandard.setUp(videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                videoPlayerStandard.backButton.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(videoFramePhoto, videoPlayerStandard.thumbImageView, ImageLoaderUtil.getOptionLoadingInColor());
            }
        }

        /// 设置文字
        public void setText(String nickname, String constellation, String time, String content, int like_size, int comment_Size,
                            int red_envelope_size, int type, float price, String location, String url_avatar, int sex, boolean isShits) {

            for (int i = 0; i < 9; i++) {
                imgview[i].setVisibility(View.GONE);
            }
            showimage.setVisibility(View.GONE);
            gridview.setVisibility(View.GONE);
            videoPlayerStandard.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(url_avatar, riv_avatar, defaultOptions);
            // Only sex 1 and 2 set an icon. Any other value shows none.
            if (sex == 1) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
            } else if (sex == 2) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
            } else {
                riv_user_sex.setImageDrawable(null);
            }
            // isShits picks the filled or the outline like icon; the like handler later swaps
            // between the same two drawables.
            if (isShits) {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
            } else {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
            }
            tv_nickname.setText(nickname);
            tv_constellation.setText(constellation);
            // Times from today get the short today form, times from this year drop the year, and
            // older ones are shown as given.
            if (DateTimeUtil.isToday(time)) {
                tv_time.setText(DateTimeUtil.showToday(time));
            } else if (DateTimeUtil.isThisYear(time)) {
                tv_time.setText(DateTimeUtil.showWithoutYear(time));
            } else {
                tv_time.setText(time);
            }
            // The counters are turned into strings by concatenation; passing the int straight to
            // setText would be taken as a string resource id.
            tv_likesize.setText("" + like_size);
            tv_comment_size.setText("" + comment_Size);
            tv_red_envelope_size.setText("" + red_envelope_size);
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(location)) {
                tv_location.setText(location);
                tv_location.setVisibility(View.VISIBLE);
            } else {
                tv_location.setVisibility(View.GONE);
            }
            // Types 0, 1 and 3 hide the red envelope views and types 2 and 4 show them; any other
            // value leaves the three views as this holder's previous bind left them.
            if (type == 0 || type == 1 || type == 3) {
                iv_red_envelope.setVisibility(View.GONE);
                tv_red_envelope_size.setVisibility(View.GONE);
                tv_red_envelope_detail.setVisibility(View.GONE);
            } else if (type == 2 || type == 4) {
                iv_red_envelope.setVisibility(View.VISIBLE);
                tv_red_envelope_size.setVisibility(View.VISIBLE);
                tv_red_envelope_detail.setVisibility(View.VISIBLE);

                if (type == 4) {
                    // Both formats get the count and the count times the price, truncated to an
                    // int: 3 at price 1.5 gives 4.5, shown as 4. Type 4 uses the video wording.
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail_video), red_envelope_size, (int) (red_envelope_size * price)));
                } else {
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail), red_envelope_size, (int) (red_envelope_size * price)));
                }
            }

        }

        public void setIconsClicks(final ReleaseResponseBean.Share share, final int position) {
            // Written on every bind, so these hold the last bound row's values until a tap
            // rewrites them.
            userID = mData.get(position).getUserID();
            shareID = mData.get(position).getShareID();
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 非登录状态，点赞跳转到登录
                    if (!AppUtils.isLogin(mContext)) {
                        AppUtils.jumpToLogin(mContext);
                        return;
                    }
                    // The request starts from a Runnable posted to the adapter's Handler, not
                    // inline. The handler captures share rather than an index, so the result
                    // applies to the tapped share even if the list shifts.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PraiseRequestBean requestBean = new PraiseRequestBean();
                            requestBean.setType(0L);
                            requestBean.setId(share.getShareID());
                            // The current flag picks the call: a liked share sends CancelShits,
                            // any other share sends SetShits.
                            if (share.isShits()) {
                                AppAction.shitsOperate(requestBean, "CancelShits", new AppAction.AppActionListener() {
                                    @Override
                                    public void onSuccess(ApiResponse apiResponse) {
                                        ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                        L.e(TAG, "msg = " + responseBean.getMsg());
                                        // The share keeps the count, changed once per change of its
                                        // flag (a second tap sent before the first answer counts
                                        // no more). A row that shows another share by now (reused
                                        // while the request ran) is left to its own bind, and this
                                        // share's bind shows the count.
                                        share.setLikeSize(share.getLikeSize() - (share.isShits() ? 1 : 0));
                                        share.setShits(false);
                                        if (getAdapterPosition() != mData.indexOf(share)) return;
                                        iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
                                        tv_likesize.setText("" + share.getLikeSize());
                                    }

                                    @Override
                                    public void onFail(AppAction.AppActionError appActionError) {
                                        // On failure nothing changes; the flag, the count and the
                                        // icon keep their values.
                                        L.e(TAG, "取消点赞失败! + appActionError = " + appActionError);
                                    }
                                });
                            } else {
                                AppAction.shitsOperate(requestBean, "SetShits", new AppAction.AppActionListener() {
                                    @Override
                                    public void onSuccess(ApiResponse apiResponse) {
                                        ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                        L.e(TAG, "msg = " + responseBean.getMsg());
                                        // The count rises only while the flag is still false: an
                                        // unliked share at 7 goes to 8, and a second success
                                        // before a rebind leaves it at 8.
                                        share.setLikeSize(share.getLikeSize() + (share.isShits() ? 0 : 1));
                                        share.setShits(true);
                                        if (getAdapterPosition() != mData.indexOf(share)) return;
                                        // The scale animation plays only after a successful like,
                                        // and only in a row that still shows this share.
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
            });
            iv_others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 使用被点击条目的数据，而不是最后绑定的条目
                    userID = mData.get(position).getUserID();
                    shareID = mData.get(position).getShareID();
                    // showBottomDialog reads the fields just written, so the report and block
                    // actions use this row's ids.
                    showBottomDialog();
                }
            });
            riv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userID = mData.get(position).getUserID();
                    // The user id is passed as a string, together with the number 1.
                    UIHelper.jumpToPersonalHomePage(mContext, "" + userID, 1);
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition gives this holder's position at tap time, unlike the bind-time
                // indices the other handlers hold.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }

        private void showBottomDialog() {
            // Item 0 is report and item 1 is block user; the index tests below depend on this
            // order.
            String[] stringItems = {mContext.getString(R.string.report), mContext.getString(R.string.defriend_user)};
            final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
            dialog.widthScale(1f).layoutAnimation(null).isTitleShow(false).dividerHeight(0.5f).cornerRadius(0f).itemTextColor(Color.parseColor("#333333"))
                    .cancelText(Color.parseColor("#333333")).itemPressColor(Color.parseColor("#cfcfcf")).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both items need a logged-in user; without one, the tap opens login and
                    // closes the sheet before anything else happens.
                    if (position == 0) {
                        if (!AppUtils.isLogin(mContext)) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        }
                        L.e(TAG, "shareID = " + shareID);
                        // Reports whatever shareID the adapter field holds when the item is
                        // chosen.
                        ReportContentDialog reportContentDialog = new ReportContentDialog(mContext, 0, shareID);
                        reportContentDialog.show();
                    } else if (position == 1) {
                        if (!AppUtils.isLogin(mContext)) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        }
                        L.e(TAG, "userID = " + userID);
                        // The confirm dialog shows the nickname this row displays, read from its
                        // text view.
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, userID, "拉黑用户 ", tv_nickname.getText().toString());
                        confirmDialog.show();
                    }
                    // Both finished actions, and any other index, close the sheet here.
                    dialog.dismiss();
                }
            });
        }

    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        // Reaches only holders created after this call, since each holder copies the listener in
        // its constructor.
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Handles taps on the single scaled image; index is the row position taken at bind time.
     */
    class SingleOnclick implements View.OnClickListener {
        private int index;
        private ImageView imageView;

        public SingleOnclick(int index, ImageView imageView) {
            this.index = index;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            // The pay status, type and paid count are read from the list at tap time, so they
            // follow any update made to the share since bind.
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();
            paySize = mData.get(index).getPaySize();
            L.e(TAG, "payStatus = " + payStatus + ", shareType = " + shareType + ", paySize = " + paySize);

            // An unpaid type 2 share opens the pay dialog through the fragment, so the result
            // returns there; a paid share or a type 1 share opens the preview; any other
            // combination does nothing.
            if (payStatus == Constant.NOT_PAID && shareType == 2) {
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());
                Intent intent = new Intent();
                // The row index and the paid count travel as extras along with the request bean.
                intent.putExtra("refresh_item_position", index);
                intent.putExtra("pay_size", paySize);
                intent.putExtra("give_money_request_bean", requestBean);
                intent.setClass(mContext, GiveMoneyDialogActivity.class);
                mFragment.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
            } else if (payStatus == Constant.PAID || shareType == 1) {
                int[] location = new int[2];
                // bdInfo takes the view's position on screen and its layout-param size, not its
                // measured size.
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;

                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                ReleaseResponseBean.Share share = mData.get(index);
                ImagesParams params = new ImagesParams();
                params.setWidth(share.getWidth());
                params.setHeight(share.getHeight());
                params.setPhotos(share.getPhotos());
                params.setSourcePhotos(share.getSourcePhotos());
                intent.putExtra("image_data", params);
                intent.putExtra("image_data_bd_info", bdInfo);
                // A single image opens at index 0 with type 0.
                intent.putExtra("image_data_index", 0);
                intent.putExtra("image_data_type", 0);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Same rules as SingleOnclick for grid cells. photoIndex is the tapped cell index, and the
     * preview opens there with type 3 instead of 0.
     */
    class GridOnclick implements View.OnClickListener {
        /**
         * index is the row, and photoIndex is the cell within that row's grid.
         */
        private int index;
        private ImageView imageView;
        private int photoIndex;

        public GridOnclick(int index, ImageView imageView, int photoIndex) {
            this.index = index;
            this.imageView = imageView;
            this.photoIndex = photoIndex;
        }

        @Override
        public void onClick(View view) {
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();
            paySize = mData.get(index).getPaySize();
            L.e(TAG, "payStatus = " + payStatus + ", shareType = " + shareType + ", paySize = " + paySize);

            // Payment covers the whole share, so any cell of an unpaid type 2 grid opens the same
            // pay dialog.
            if (payStatus == Constant.NOT_PAID && shareType == 2) {
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());
                Intent intent = new Intent();
                intent.putExtra("refresh_item_position", index);
                intent.putExtra("pay_size", paySize);
                intent.putExtra("give_money_request_bean", requestBean);
                intent.setClass(mContext, GiveMoneyDialogActivity.class);
                mFragment.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
            } else if (payStatus == Constant.PAID || shareType == 1) {
                int[] location = new int[2];
                // Position and size come from the tapped cell, so bdInfo describes that cell
                // rather than the whole grid.
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;

                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                ReleaseResponseBean.Share share = mData.get(index);
                ImagesParams params = new ImagesParams();
                params.setWidth(share.getWidth());
                params.setHeight(share.getHeight());
                params.setPhotos(share.getPhotos());
                params.setSourcePhotos(share.getSourcePhotos());
                intent.putExtra("image_data", params);
                intent.putExtra("image_data_bd_info", bdInfo);
                intent.putExtra("image_data_index", photoIndex);
                intent.putExtra("image_data_type", 3);
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * Created along with the adapter, so it posts to the looper of the thread that built the
     * adapter; only the like handler uses it.
     */
    private Handler mHandler = new Handler();
}
