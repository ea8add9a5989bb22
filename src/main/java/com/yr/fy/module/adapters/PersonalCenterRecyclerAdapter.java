/*
 * Shows a list of shares in a RecyclerView, with an optional header view at position 0 that shifts
 * every data index by one. Each row binds a share's author, time, text, counters, paid note and
 * media. setText hides all media, then setImg reveals one sized photo, a grid of up to nine, or a
 * video player, so that order matters. The like icon toggles the like, the more icon opens a
 * report or block sheet, and a photo tap starts either the payment activity through the fragment
 * or the image preview. Fields such as mShare, bdInfo and the pay fields are shared by all rows
 * and overwritten on every bind or click.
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
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.PersonalCenterResponseBean;
import com.yr.fy.module.entities.PraiseRequestBean;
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

public class PersonalCenterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag for the L.e logs of like results and photo clicks.
     */
    private static final String TAG = PersonalCenterRecyclerAdapter.class.getSimpleName();
    /**
     * getItemViewType returns TYPE_HEADER only for position 0 while a header view is set, and
     * TYPE_ITEM for every other position.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_HEADER = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * Request code of the payment activity, which is started through mFragment, so its result
     * comes back to that fragment's onActivityResult.
     */
    private final int REQUEST_GIVE_MONEY_CODE=4;

    private Context mContext;
    /**
     * Needed only to start the payment activity for a result; every other inflation and start uses
     * mContext.
     */
    private BaseReleaseFragment mFragment;
    private View mHeaderView;
    /**
     * The caller's list, held by reference. Every data position, whether from getRealPosition or
     * stored in a click handler, indexes into it, and click handlers read it again at click time.
     */
    private List<PersonalCenterResponseBean.FollowerShare> mData;
    /**
     * The share from the most recent bind. Every onBindViewHolder overwrites it, so it is only
     * meaningful within that call.
     */
    private PersonalCenterResponseBean.FollowerShare mShare;
    private RecyclerViewItemClickListener mListener;

    /**
     * defaultOptions are used for the avatar and colorOptions for photos. setVideo fetches the
     * same colour options again for the video thumbnail.
     */
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions colorOptions;

    /**
     * Ids of the share whose icons setIconsClicks wired last. Each bind overwrites them, so they
     * do not follow any particular row.
     */
    private long userID;
    private long shareID;

    /**
     * Ids of the nine grid cells. Their order is the order the photo URLs fill them, so urlList
     * index i always lands in imageIds[i].
     */
    private int[] imageIds = {R.id.img_0, R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7,
            R.id.img_8};
    /**
     * Pay state of the clicked share. SingleOnclick and GridOnclick refresh these from mData at
     * the moment of each click.
     */
    private int shareType;
    private int paySize;
    private int payStatus;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the adapter.
     */
    private Handler mHandler=new Handler();
    /**
     * One shared instance: every photo click overwrites its position and size before putting it
     * into the preview intent.
     */
    private ImageBDInfo bdInfo;

    /**
     * Keeps references to the context, fragment and list. The two image option sets are fetched
     * once here and reused for every row.
     */
    public PersonalCenterRecyclerAdapter(Context context, BaseReleaseFragment fragment, List<PersonalCenterResponseBean
            .FollowerShare> list) {
        this.mContext = context;
        this.mFragment=fragment;
        this.mData = list;
        defaultOptions = ImageLoaderUtil.getDefaultOption();
        colorOptions = ImageLoaderUtil.getOptionLoadingInColor();
        bdInfo =new ImageBDInfo();
    }

    /**
     * The header holder is built only while mHeaderView is set; any other view type inflates
     * release_detail_item without attaching it to parent. mListener is passed in as it is at
     * creation time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        } else {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.release_detail_item, parent, false),
                    mListener);
        }
    }

    /**
     * The header row is skipped. pos is the data index from getRealPosition: with a header, layout
     * position 3 binds mData.get(2). That same pos goes into the row tag, the item click, and
     * every click handler created by setImg and setIconsClicks.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        final int pos = getRealPosition(holder);
        if (holder instanceof ItemViewHolder) {
            mShare = mData.get(pos);
            List<String> thumbnailUrlList = mShare.getPhotos();
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.setText(mShare.getNickname(),
                    mShare.getConstellation(),
                    mShare.getPublishTime(),
                    mShare.getTitle(),
                    mShare.getLikeSize(),
                    mShare.getCommentSize(),
                    mShare.getPaySize(),
                    mShare.getType(),
                    mShare.getPrice(),
                    mShare.getAddress(),
                    mShare.getAvatar(),
                    mShare.getSex(),
                    mShare.isShits());

            // setImg runs only when there is at least one photo. Since setText has already hidden
            // all media, a share with an empty photo list shows no media, and that includes a
            // video share.
            if (mShare.getPhotos() != null && mShare.getPhotos().size() != 0) {
                viewHolder.setImg(thumbnailUrlList, mShare.getType(), pos, mShare.getPhotos().get(0), mShare.getVideos());
            }
            viewHolder.setIconsClicks(mShare, pos);
            // 如果设置了回调，则设置点击事件
            viewHolder.itemView.setTag(pos);
            // The item click is attached only if a listener is set at bind time, and it reports
            // the data index, not the layout position.
            if (mListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }

    /**
     * Notifies an insert at 0, so existing rows move down one and getRealPosition starts
     * subtracting one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Returns the layout position, minus one while a header exists. Example: with a header, a
     * holder at layout position 1 gives 0, the first share. The like callbacks also use it to
     * check which share a holder shows now.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Adds one row for the header when it is set.
     */
    @Override
    public int getItemCount() {
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    /**
     * Wraps the header view as it is; nothing is bound into it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife, and fills them from a single share through
     * setText, setImg and setIconsClicks.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_middle_pics)
        PercentRelativeLayout rl_middle_pics;
        @Bind(R.id.showimage)
        FilterImageView showimage;
        @Bind(R.id.allLayout)
        PercentLinearLayout allLayout;
        @Bind(R.id.gridview)
        GridLayout gridview;
        /**
         * The nine grid cells. The constructor finds them by id in imageIds order; they are not
         * ButterKnife fields.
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
        @Bind(R.id.jcv_video_view)
        JCVideoPlayerStandard videoPlayerStandard;

        private RecyclerViewItemClickListener mItemClickListener;

        public ItemViewHolder(View view, RecyclerViewItemClickListener listener) {
            super(view);

            // Binding and the cell lookup are both skipped when the view is the header view
            // itself.
            if (view != mHeaderView) {
                ButterKnife.bind(this, view);
                for (int i = 0; i < 9; i++) {
                    imgview[i] = (FilterImageView) view.findViewById(imageIds[i]);
                }
                mItemClickListener = listener;
            }
        }

        /**
         * Types 3 and 4 go to setVideo, with the first photo as the preview. For other types, one
         * URL shows the single image and more than one shows the grid. An empty list changes
         * nothing, so the media stay hidden as setText left them. A null list returns before any
         * of this.
         */
        public void setImg(List<String> urlList, int imgType, int position, String previewUrl, String videoUrl) {
            if (urlList == null) {
                return;
            }
            if (imgType == 3 || imgType == 4) { //视频预览
                setVideo(previewUrl, videoUrl);
            } else {
                if (urlList.size() == 1) {
                    showimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    showimage.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);

                    // Reads the share's first stored width and height, so both lists must have an
                    // entry 0.
                    PersonalCenterResponseBean.FollowerShare share = mData.get(position);
                    float w = Float.valueOf(share.getWidth().get(0));
                    float h = Float.valueOf(share.getHeight().get(0));
                    float realW=0f;
                    float realH=0f;

                    // The longer side is set to 600 and the other is scaled to keep the ratio.
                    // Example: 1200 x 800 gives 600 x 400, 800 x 1200 gives 400 x 600, and a
                    // square gives 600 x 600.
                    if (w>h){     //横向图片
                        realW=600;
                        realH=600*h/w;
                    }else if (w<h){     //竖向图片
                        realH=600;
                        realW=600*w/h;
                    }else if (w==h){    //正方形
                        realW=600;
                        realH=600;
                    }

                    // If the width would exceed half of MainActivity.FRAGMENT_WIDTH, the image is
                    // scaled down to exactly half that width, keeping the ratio. Example: with a
                    // width of 1000, a 600 x 400 image gives percentWidth 0.6, so it becomes 500 x
                    // 333.
                    float screen_width = MainActivity.FRAGMENT_WIDTH;
                    float percentWidth = realW / screen_width;

                    if (percentWidth > 0.5) {
                        realH = realH * (screen_width * 0.5f) / realW;
                        realW = screen_width * 0.5f;
                        showimage.getLayoutParams().width = (int) realW;
                        showimage.getLayoutParams().height = (int) realH;
                    } else {
                        showimage.getLayoutParams().width = (int) realW;
                        showimage.getLayoutParams().height = (int) realH;
                    }
                    ImageLoader.getInstance().displayImage(urlList.get(0), showimage, colorOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                    showimage.setOnClickListener(new SingleOnclick(position, showimage));
                } else if (urlList.size() > 1) {
                    showimage.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    // rows is the URL count divided by 3, rounded up: 5 photos give 1 full row
                    // plus remainder 2, so 2 rows. Each square cell is a third of FRAGMENT_WIDTH
                    // less 84 dp, and the grid is rows times that tall.
                    int fullRows = urlList.size() / 3;
                    int remainder = urlList.size() % 3;
                    int rows = fullRows;
                    if (remainder > 0) {
                        rows = rows + 1;
                    }
                    float cellWidth = (MainActivity.FRAGMENT_WIDTH - DisplayUtils.dp2px(80) - DisplayUtils.dp2px(4)) / 3.0f;
                    gridview.getLayoutParams().height = (int) (rows * cellWidth);

                    // All nine cells are hidden first, so cells left showing by a longer list on a
                    // recycled row disappear; then one cell is shown per URL. The list must hold
                    // at most nine URLs, the size of imgview.
                    for (int i = 0; i < 9; i++) {
                        imgview[i].setVisibility(View.GONE);
                    }

                    for (int i = 0; i < urlList.size(); i++) {
                        imgview[i].setVisibility(View.VISIBLE);
                        imgview[i].getLayoutParams().width = (int) cellWidth;
                        imgview[i].getLayoutParams().height = (int) cellWidth;
                        ImageLoader.getInstance().displayImage(urlList.get(i), imgview[i], colorOptions);
                        // Each cell's handler keeps the data position and its own photo index i.
                        imgview[i].setOnClickListener(new GridOnclick(position, imgview[i], i));
                    }
                }
            }
        }

        /**
         * 设置视频界面相关
         *
         * @param videoFramePhoto 视频预览图
         * @param videoUrl        视频url
         */
        private void setVideo(String videoFramePhoto, String videoUrl) {
            // With an empty or null video URL the player stays hidden, as setText left it.
            // Otherwise it is set up in list layout with an empty title and its back button
            // hidden, and the preview photo is loaded as its thumbnail.
            if (!TextUtils.isEmpty(videoUrl)) {
                videoPlayerStandard.setVisibility(View.VISIBLE);
                videoPlayerStandard.setUp(videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                videoPlayerStandard.backButton.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(videoFramePhoto,
                        videoPlayerStandard.thumbImageView, ImageLoaderUtil
                                .getOptionLoadingInColor());
            }
        }

        /**
         * Resets the row before setImg runs: all nine cells, the single image, the grid and the
         * player are hidden, so no media from the recycled row's previous share remain. It then
         * fills the avatar, the sex icon (1 male, 2 female, otherwise none), the like icon,
         * nickname, time, text, counters and location.
         */
        public void setText(String nickname,
                            String constellation,
                            String time,
                            String content,
                            int like_size,
                            int comment_Size,
                            int red_envelope_size,
                            int type,
                            float price,
                            String location,
                            String url_avatar,
                            int sex,
                            boolean isShits) {
            for (int i = 0; i < 9; i++) {
                imgview[i].setVisibility(View.GONE);
            }
            showimage.setVisibility(View.GONE);
            gridview.setVisibility(View.GONE);
            videoPlayerStandard.setVisibility(View.GONE);

            //头像
            ImageLoader.getInstance().displayImage(url_avatar, riv_avatar, defaultOptions);
            //性别
            if (sex==1){
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
            }else if (sex==2){
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
            }else {
                riv_user_sex.setImageDrawable(null);
            }
            //是否点赞
            if (isShits){
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
            }else {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
            }
            tv_nickname.setText(nickname);
            tv_constellation.setText(constellation);
            // Posts from today are shown through showToday and other posts from this year through
            // showWithoutYear. Anything older shows the raw time string.
            if (DateTimeUtil.isToday(time)) {
                tv_time.setText(DateTimeUtil.showToday(time));
            }else if (DateTimeUtil.isThisYear(time)){
                tv_time.setText(DateTimeUtil.showWithoutYear(time));
            }else {
                tv_time.setText(time);
            }
            // Empty or null text, like an empty location below, hides its view rather than showing
            // a blank line.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            tv_likesize.setText(like_size + "");
            tv_comment_size.setText(comment_Size + "");
            tv_red_envelope_size.setText(red_envelope_size + "");
            if (!TextUtils.isEmpty(location)) {
                tv_location.setText(location);
                tv_location.setVisibility(View.VISIBLE);
            } else {
                tv_location.setVisibility(View.GONE);
            }

            // 免费动态
            if (type == 0 || type == 1 || type == 3) {
                iv_red_envelope.setVisibility(View.GONE);
                tv_red_envelope_size.setVisibility(View.GONE);
                tv_red_envelope_detail.setVisibility(View.GONE);
                //收费动态
            } else if (type == 2 || type == 4) {
                iv_red_envelope.setVisibility(View.VISIBLE);
                tv_red_envelope_size.setVisibility(View.VISIBLE);
                tv_red_envelope_detail.setVisibility(View.VISIBLE);

                // The note is formatted with the pay count and the product of count and price, cut
                // to an int. Example: count 3 at price 2.5 gives 7.5, shown as 7. Type 4 uses the
                // video wording.
                if (type == 4) {
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail_video), red_envelope_size, (int) (red_envelope_size * price)));
                } else {
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail), red_envelope_size, (int) (red_envelope_size * price)));
                }
            }
        }

        /**
         * The like and more handlers capture share itself. The avatar handler reads mData at
         * position when clicked.
         */
        public void setIconsClicks(final PersonalCenterResponseBean.FollowerShare share, final int position) {
            userID = share.getUserID();
            shareID = share.getShareID();
            riv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //不是本人才跳转
                    if (share.getUserID() != MCache.getUserId()) {
                        UIHelper.jumpToPersonalHomePage(mContext, mData.get(position).getUserID() + "", 1);
                    }
                }
            });
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to login and no request is made.
                    if (!AppUtils.isLogin(mContext)) {
                        AppUtils.jumpToLogin(mContext);
                    } else {
                        // Posting defers the request to the main looper. The callbacks then update
                        // the share, and this holder's views only while it still shows that share.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PraiseRequestBean requestBean=new PraiseRequestBean();
                                // Type 0 plus the share id identify the item. The share's current
                                // isShits flag decides whether CancelShits or SetShits is sent.
                                requestBean.setType(0L);
                                requestBean.setId(share.getShareID());
                                if (share.isShits()) {
                                    AppAction.shitsOperate(requestBean, "CancelShits", new AppAction.AppActionListener() {
                                                @Override
                                                public void onSuccess(ApiResponse apiResponse) {
                                                    ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                                    L.e(TAG, "msg = " + responseBean.getMsg());
                                                    // The share keeps the count, changed once per change
                                                    // of its flag (a second tap sent before the first
                                                    // answer counts no more); its bind shows it.
                                                    share.setLikeSize(share.getLikeSize() - (share.isShits() ? 1 : 0));
                                                    share.setShits(false);
                                                    if (getRealPosition(ItemViewHolder.this) != mData.indexOf(share)) return;
                                                    iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
                                                    tv_likesize.setText(share.getLikeSize() + "");
                                                }

                                                @Override
                                                public void onFail(AppAction.AppActionError appActionError) {
                                                    // Failures are only logged; the share and its views
                                                    // keep their previous state.
                                                    L.e(TAG, "取消点赞失败! + appActionError = " + appActionError);
                                                }
                                            }
                                    );
                                } else {
                                    AppAction.shitsOperate(requestBean, "SetShits", new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                            L.e(TAG, "msg = " + responseBean.getMsg());
                                            // Example: likeSize 5 with isShits false becomes 6
                                            // with isShits true. A second success before any
                                            // rebind sees isShits true and leaves the count at 6.
                                            share.setLikeSize(share.getLikeSize() + (share.isShits() ? 0 : 1));
                                            share.setShits(true);
                                            if (getRealPosition(ItemViewHolder.this) != mData.indexOf(share)) return;
                                            // The scale animation plays only when a like is set,
                                            // not when it is cancelled.
                                            AnimUtil.scaleAnim(iv_like);
                                            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
                                            tv_likesize.setText(share.getLikeSize() + "");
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

            iv_others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomDialog(share);
                }
            });
        }

        /**
         * Shows a full-width sheet with two items: report (position 0) and block author (position
         * 1). Both require login; a logged-out user is sent to login and the sheet closes. Report
         * opens ReportContentDialog with type 0 and the share id. Block opens ConfirmDialog with
         * the author id and the nickname this row currently shows.
         */
        private void showBottomDialog(final PersonalCenterResponseBean.FollowerShare share) {
            String[] stringItems = {mContext.getString(R.string.report), mContext.getString(R
                    .string.defriend_user)};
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

            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long
                        id) {
                    if (position == 0) {  // 举报
                        if (!AppUtils.isLogin(mContext)) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        }
                        L.e(TAG, "shareID = "+share.getShareID());
                        ReportContentDialog reportContentDialog = new ReportContentDialog(mContext, 0, share.getShareID());
                        reportContentDialog.show();
                    } else if (position == 1) {  // 拉黑作者
                        if (!AppUtils.isLogin(mContext)) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        }
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, share.getUserID(), "拉黑用户 ",
                                tv_nickname.getText().toString());
                        confirmDialog.show();
                    }
                    // Closes the sheet after either item has opened its dialog.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Click handler for one grid cell. index is the data position and photoIndex is the cell's
     * index within the photo list.
     */
    class GridOnclick implements View.OnClickListener {
        private int index;
        private ImageView imageView;
        private int photoIndex;

        public GridOnclick(int index, ImageView imageView, int photoIndex) {
            this.index = index;
            this.imageView = imageView;
            this.photoIndex = photoIndex;
        }

        /**
         * Pay status, type and pay size are read from mData at click time through the stored
         * position, so that index must still be valid when the tap happens. The values are also
         * written into the shared adapter fields.
         */
        @Override
        public void onClick(View v) {
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();
            paySize = mData.get(index).getPaySize();
            L.e(TAG,"payStatus = "+payStatus+", shareType = "+shareType+", paySize = "+paySize);

            // An unpaid type-2 share opens the payment dialog for a result under REQUEST_GIVE_MONEY_CODE.
            // The row position is passed along so the caller can refresh that row. A paid share,
            // or type 1, opens the preview. Any other combination does nothing.
            if (payStatus == Constant.NOT_PAID&&shareType == 2) {
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());
                Intent intent =new Intent();
                intent.putExtra("refresh_item_position",index);
                intent.putExtra("pay_size",paySize);
                intent.putExtra("give_money_request_bean",requestBean);
                intent.setClass(mContext,GiveMoneyDialogActivity.class);
                mFragment.startActivityForResult(intent,REQUEST_GIVE_MONEY_CODE);
            } else if (payStatus == Constant.PAID||shareType == 1) {
                // 点击图片跳转到多图预览页面
                int[] location = new int[2];
                // Records the tapped cell's screen position and layout size in the shared bdInfo
                // before it goes into the intent.
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                PersonalCenterResponseBean.FollowerShare share=mData.get(index);
                ImagesParams params=new ImagesParams();
                params.setWidth(share.getWidth());
                params.setHeight(share.getHeight());
                params.setPhotos(share.getPhotos());
                params.setSourcePhotos(share.getSourcePhotos());
                intent.putExtra("image_data",params);
                intent.putExtra("image_data_bd_info",bdInfo);
                // The preview receives the share's full width, height and photo lists, opens at
                // the tapped photo's index, and uses image_data_type 3.
                intent.putExtra("image_data_index", photoIndex);
                intent.putExtra("image_data_type", 3);
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * Applies the same pay check as GridOnclick to the single large image. Its preview opens at
     * index 0 with image_data_type 0.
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
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();
            paySize = mData.get(index).getPaySize();
            L.e(TAG,"payStatus = "+payStatus+", shareType = "+shareType+", paySize = "+paySize);

            if (payStatus == Constant.NOT_PAID&&shareType == 2) {
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());
                Intent intent =new Intent();
                intent.putExtra("refresh_item_position",index);
                intent.putExtra("pay_size",paySize);
                intent.putExtra("give_money_request_bean",requestBean);
                intent.setClass(mContext,GiveMoneyDialogActivity.class);
                mFragment.startActivityForResult(intent,REQUEST_GIVE_MONEY_CODE);
            } else if (payStatus == Constant.PAID||shareType == 1) {
                // 点击图片跳转到图片预览页面
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                PersonalCenterResponseBean.FollowerShare share=mData.get(index);
                ImagesParams params=new ImagesParams();
                params.setWidth(share.getWidth());
                params.setHeight(share.getHeight());
                params.setPhotos(share.getPhotos());
                params.setSourcePhotos(share.getSourcePhotos());
                intent.putExtra("image_data",params);
                intent.putExtra("image_data_bd_info",bdInfo);
                intent.putExtra("image_data_index", 0);
                intent.putExtra("image_data_type", 0);
                mContext.startActivity(intent);
            }
        }
    }

}
