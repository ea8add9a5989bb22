/*
 * Shows a list of shares in a RecyclerView, with an optional header view that takes adapter
 * position 0 and moves every share down by one. onBindViewHolder reads one share from the caller's
 * list and passes it to the row holder. The holder first resets all media views in setText, then
 * fills the single image, the nine-cell grid or the video, and then wires the like and
 * report/block buttons. Image taps read the share's pay status and type at tap time. They then
 * open either a payment screen for result, started from the host fragment or activity, or an image
 * preview. Several adapter fields (shareID, userID, payStatus, shareType, paySize, bdInfo) are
 * shared by all rows and overwritten by the latest tap.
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
import com.yr.fy.module.entities.HomePageInfoResponseBean;
import com.yr.fy.module.entities.PraiseRequestBean;
import com.yr.fy.module.entities.ResponseMsgBean;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.activites.GiveMoneyDialogActivity;
import com.yr.fy.ui.activites.LikeInfoActivity;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.PreviewImageActivity;
import com.yr.fy.ui.fragments.BaseReleaseFragment;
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

/**
 * Adapter position p maps to data index p when there is no header and to p - 1 when there is one.
 * getRealPosition and getItemCount both apply this rule.
 */
public class HomePageInfoeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = HomePageInfoeRecyclerAdapter.class.getSimpleName();

    /**
     * The request code used for the payment screen started from mFragment or mAty. The host
     * receives the payment result under this value.
     */
    private final int REQUEST_GIVE_MONEY_CODE = 4;
    private Context mContext;
    private BaseReleaseFragment mFragment;
    /**
     * The caller's list is held by reference and indexed directly. If it changes outside the
     * adapter, notify calls are needed to keep the rows in line with it.
     */
    private List<HomePageInfoResponseBean.FollowerShare> mData;

    /**
     * One instance is reused for every image tap. The click handlers overwrite its position and
     * size fields just before putting it into the preview intent.
     */
    private ImageBDInfo bdInfo;
    private DisplayImageOptions defaultOptions;   //头像使用
    private DisplayImageOptions colorOptions;   //默认加载的占位色图片使用

    /**
     * Set only by the activity constructor. The payment flow starts from it when mFragment is
     * null.
     */
    private LikeInfoActivity mAty;

    /**
     * Constructor for an activity host. mFragment stays null, so payment screens are started from
     * mAty.
     */
    public HomePageInfoeRecyclerAdapter(Context mContext, LikeInfoActivity mAty, List<HomePageInfoResponseBean.FollowerShare> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mAty = mAty;
        defaultOptions = ImageLoaderUtil.getDefaultOption();
        colorOptions = ImageLoaderUtil.getOptionLoadingInColor();
        bdInfo = new ImageBDInfo();
    }

    /**
     * Constructor for a fragment host. mAty stays null, so payment screens are started from
     * mFragment.
     */
    public HomePageInfoeRecyclerAdapter(Context mContext, BaseReleaseFragment mFragment, List<HomePageInfoResponseBean.FollowerShare> mData) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.mData = mData;
        defaultOptions = ImageLoaderUtil.getDefaultOption();
        colorOptions = ImageLoaderUtil.getOptionLoadingInColor();
        bdInfo = new ImageBDInfo();
    }


    /**
     * Read in onCreateViewHolder, which hands it to the new holder, and again in onBindViewHolder.
     * Holders created before it was set keep a null copy, but binding still installs a row click
     * that uses the current value.
     */
    private RecyclerViewItemClickListener mListener;
    /**
     * Order matters: entry i becomes imgview[i] in the holder, which is grid cell i and photo i of
     * a share.
     */
    private int[] imageIds = new int[]{
            R.id.img_0,
            R.id.img_1,
            R.id.img_2,
            R.id.img_3,
            R.id.img_4,
            R.id.img_5,
            R.id.img_6,
            R.id.img_7,
            R.id.img_8};

    //Item的显示类型
    private final int TYPE_ITEM = 0;     //普通Item View

    /**
     * Returned by getItemViewType only for position 0 while a header view is set.
     */
    private final int TYPE_HEADER = 1;    //HeaderView

    private final int TYPE_FOOTER = 2;  //FooterView

    /**
     * When this is non-null, the item count gains one and every data row sits one position lower.
     */
    private View mHeaderView;

    /**
     * Created in a field initializer, so it posts to the looper of the thread that builds the
     * adapter. The like button's network call is queued through it.
     */
    private Handler mHandler = new Handler();
    private int shareType;


    /**
     * Overwritten on every bind, so it holds the last bound share and not the share of any
     * particular row. Click handlers capture their own share instead.
     */
    private HomePageInfoResponseBean.FollowerShare mShare;
    /**
     * shareID and userID are written by a tap on a row's iv_others. showBottomDialog reads them
     * afterwards to know which share or user to report or block.
     */
    private long shareID;
    private long userID;
    /**
     * payStatus, shareType and paySize are rewritten at the start of every image tap, from the
     * share that was tapped.
     */
    private int payStatus;

    private int paySize;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header holder is built with a null listener. Its constructor returns early, so none of
        // its view fields are bound.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ItemViewHolder(mHeaderView, null);
        }
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        // parent is still passed so the row's layout params are worked out against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.release_detail_item,
                parent, false);
        return new ItemViewHolder(view, mListener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder has no bound fields, so filling it as a share row would dereference
        // nulls.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        //获取元素真正的位置（因为添加了HeaderView）
        final int pos = getRealPosition(holder);
        // pos comes from the holder's layout position minus the header, not from the position
        // argument. For example, with a header set, layout position 3 gives data index 2. pos is
        // final because the click listeners below capture it.
        final ItemViewHolder viewHolder;
        if (holder instanceof ItemViewHolder) {
            mShare = mData.get(pos);
            List<String> thumbnailUrlList = mShare.getPhotos();
            viewHolder = (ItemViewHolder) holder;
            //设置文字
            viewHolder.setText(mShare.getNickname(),
                    mShare.getConstellation(), mShare.getPublishTime(),
                    mShare.getTitle(), mShare.getLikeSize(),
                    mShare.getCommentSize(), mShare.getPaySize(), mShare.getType(),
                    mShare.getPrice(), mShare.getAddress(), mShare.getAvatar(),
                    mShare.getSex(),
                    mShare.isShits());

            //设置图片
            if (mShare.getPhotos() != null && mShare.getPhotos().size() != 0) {
                // This runs after setText, which hid the single image, the grid cells and the
                // player. A share with no photos therefore shows no media, and this includes a
                // video share, which needs photo 0 as its frame image.
                viewHolder.setImg(thumbnailUrlList, mShare.getType(), pos, mShare.getPhotos().get(0), mShare.getVideos());
            }
            //设置点击事件
            viewHolder.setIconsClicks(mShare, pos);
            // Tags the row view with its data index, not its adapter position.
            viewHolder.itemView.setTag(pos);
            // When a listener is set, this replaces the holder's own click handler from its
            // constructor. The item click then reports the data index pos rather than the adapter
            // position.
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
     * notifyItemInserted(0) lets the list animate the new header in and shift the existing rows.
     * The count reported by getItemCount grows by one at the same moment.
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
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Uses the layout position, so it reflects where the holder is drawn now. Example: layout
     * position 5 with a header gives 4. The header holder itself would give -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    //供外部点击后调用的接口
    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 10 shares plus a header gives 11 positions.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    /**
     * This is an inner class, so it reads the adapter's mContext, mData, mHeaderView, mHandler and
     * the shared tap fields. As a click listener on its own root view, it reports row taps when
     * the adapter has not replaced that handler.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.rl_middle_pics)
        PercentRelativeLayout rl_middle_pics; //整个圖片根布局
        @Bind(R.id.showimage)
        FilterImageView showimage; //单张圖片
        @Bind(R.id.allLayout)
        PercentLinearLayout allLayout;
        @Bind(R.id.gridview)
        GridLayout gridview; //九宫格
        @Bind(R.id.riv_avatar)
        FilterImageView riv_avatar; //头像
        @Bind(R.id.tv_nickname)
        TextView tv_nickname; //昵称
        @Bind(R.id.riv_user_sex)
        RoundedImageView riv_user_sex; // 性别
        @Bind(R.id.tv_constellation)
        TextView tv_constellation; //星座
        @Bind(R.id.tv_time)
        TextView tv_time; //发布时间
        @Bind(R.id.tv_content)
        TextView tv_content; //发布内容
        @Bind(R.id.iv_like)
        ImageView iv_like; //点赞
        @Bind(R.id.tv_likesize)
        TextView tv_likesize; //点赞的数量
        @Bind(R.id.iv_comment)
        ImageView iv_comment; // 评论
        @Bind(R.id.tv_comment_size)
        TextView tv_comment_size; //评论数量
        @Bind(R.id.iv_red_envelope)
        ImageView iv_red_envelope; //红包图标
        @Bind(R.id.tv_red_envelope_size)
        TextView tv_red_envelope_size; //红包数量
        @Bind(R.id.iv_others)
        FilterImageView iv_others; //举报或拉黑
        @Bind(R.id.tv_red_envelope_detail)
        TextView tv_red_envelope_detail; //红包详情
        @Bind(R.id.tv_location)
        TextView tv_location;
        @Bind(R.id.jcv_video_view)
        JCVideoPlayerStandard videoPlayerStandard; //发布的视频

        /**
         * Filled by findViewById from imageIds, not by ButterKnife. Index i is grid cell i.
         */
        FilterImageView[] imgview = new FilterImageView[9];

        /**
         * Null for the header holder and for holders created before setOnItemClickListener was
         * called.
         */
        private RecyclerViewItemClickListener mItemClickListener;

        public ItemViewHolder(View view,RecyclerViewItemClickListener listener) {
            super(view);
            // The header view is not the row layout, so it skips binding. Every field, including
            // the imgview entries, stays null.
            if (view == mHeaderView)  return;
            ButterKnife.bind(this, view);

            // The 9 here must stay equal to the lengths of imageIds and imgview.
            for(int i=0;i<9;i++)
                imgview[i] = (FilterImageView) view.findViewById(imageIds[i]);


            mItemClickListener = listener;
            view.setOnClickListener(this);
        }

        /**
         * 设置图片
         */
        public void setImg(List<String> urls, int imgType, int position, String videoFramePhoto, String videoUrl) {
            //urls为null时直接返回
            if (urls == null) return;
            //类型3、4为视频
            if (imgType == 3 || imgType == 4) {
                // For types 3 and 4 the photo list is not used beyond the null check. Photo 0
                // arrives here as videoFramePhoto.
                setVideo(videoFramePhoto, videoUrl);
            } else if (urls.size() == 1) {
                showimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                showimage.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);
                // The size of a single image comes from the first entries of the share's width and
                // height lists, read by data index rather than from urls.
                HomePageInfoResponseBean.FollowerShare share = mData.get(position);
                float srcWidth = Float.valueOf(share.getWidth().get(0));
                float srcHeight = Float.valueOf(share.getHeight().get(0));
                float sWidth = 0;
                float sHeight = 0;

                // Fits the longer side to 600 and scales the other side by the aspect ratio.
                // Example: 1200x800 gives 600x400, 800x1200 gives 400x600, and a square gives
                // 600x600.
                if (srcWidth > srcHeight) {
                    sWidth = 600;
                    sHeight = sWidth * srcHeight / srcWidth;
                } else if (srcWidth < srcHeight) {
                    sHeight = 600;
                    sWidth = sHeight * srcWidth / srcHeight;
                } else if (srcWidth == srcHeight) {
                    sWidth = 600;
                    sHeight = 600;
                }
                float fragmentWidth = MainActivity.FRAGMENT_WIDTH;
                float curRate = sWidth / fragmentWidth;
                // If the box would take more than half the fragment width, it is shrunk to exactly
                // half that width, keeping its ratio. Example with a fragment width of 1080:
                // 600x400 is a rate of 0.56, so it becomes 540x360. A 400x600 box is a rate of
                // 0.37 and keeps its size.
                if (curRate > 0.5f) {
                    float fixHalfWidth = fragmentWidth * 0.5f;
                    float fixHei = sHeight * fixHalfWidth / sWidth;
                    showimage.getLayoutParams().width = (int) fixHalfWidth;
                    showimage.getLayoutParams().height = (int) fixHei;
                } else {
                    showimage.getLayoutParams().width = (int) sWidth;
                    showimage.getLayoutParams().height = (int) sHeight;
                }
                // The listener's callbacks are all empty. Loading relies only on colorOptions for
                // the placeholder shown while the image loads.
                ImageLoader.getInstance().displayImage(urls.get(0), showimage,colorOptions, new ImageLoadingListener() {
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
                // A new listener is set on each bind so the tap uses this row's current data
                // index.
                showimage.setOnClickListener(new SingleOnclick(position, showimage));
            } else if (urls.size() > 1) {
                showimage.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);

                // rows is the photo count divided by 3, rounded up. Example: 4 photos gives 1 with
                // remainder 1, so 2 rows. 6 photos gives 2 rows.
                int rows = urls.size() / 3;
                int remainder = urls.size() % 3;
                if(remainder > 0){
                    rows += 1;
                }
                float marginGrid = DisplayUtils.dp2px(4);
                float marginStart = DisplayUtils.dp2px(80);
                // The cell side is the fragment width minus the 80dp start margin and the 4dp grid
                // margin, split into three. Example: with a width of 1080 and dp2px giving 240 and
                // 12, the side is 828/3 = 276. Two rows then make the grid 552 high.
                float width = (MainActivity.FRAGMENT_WIDTH-marginStart-marginGrid)/3;
                gridview.getLayoutParams().height = (int)(rows*width);
                // All cells are hidden first, so a recycled row that showed more photos leaves no
                // stale cells visible.
                for (int i = 0; i < 9; i++) {
                    imgview[i].setVisibility(View.GONE);
                }
                // Assumes at most nine URLs. A tenth would index past imgview and throw.
                for (int i = 0, len = urls.size(); i < len; i++) {
                    imgview[i].setVisibility(View.VISIBLE);
                    imgview[i].getLayoutParams().width = (int) width;
                    imgview[i].getLayoutParams().height = (int) width;
                    ImageLoader.getInstance().displayImage(urls.get(i), imgview[i],
                            colorOptions);
                    // photo index i is passed on so the preview opens at the cell that was tapped.
                    imgview[i].setOnClickListener(new GridOnclick(position, imgview[i], i));
                }
            }
        }


        /**
         * With an empty URL nothing happens, and the player stays hidden from setText's reset. The
         * title is empty and the back button is hidden because the player sits inside a list row.
         */
        private void setVideo(String videoFramePhoto, String videoUrl) {
            if (!TextUtils.isEmpty(videoUrl)) {
                videoPlayerStandard.setVisibility(View.VISIBLE);
                videoPlayerStandard.setUp(videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                videoPlayerStandard.backButton.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(videoFramePhoto, videoPlayerStandard.thumbImageView,
                        ImageLoaderUtil.getOptionLoadingInColor());
            }
        }

        /**
         * 设置文字
         */

        public void setText(String nickname,
                            String constellation, String time, String content,
                            int like_size, int comment_Size, int red_envelope_size,
                            int type, float price, String location, String url_avatar,
                            int user_sex,
                            boolean isShits) {
            // This reset of all media views comes first in a bind. setImg then shows only what the
            // current share needs, because holders are recycled between shares.
            for (int i = 0; i < 9; i++) {
                imgview[i].setVisibility(View.GONE);
            }
            showimage.setVisibility(View.GONE);
            gridview.setVisibility(View.GONE);

            videoPlayerStandard.setVisibility(View.GONE);

            //头像
            ImageLoader.getInstance().displayImage(url_avatar,
                    riv_avatar, defaultOptions);
            // Only 1 and 2 set an icon. Any other value shows none.
            if (user_sex == 1) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
            } else if (user_sex == 2) {
                riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
            } else {
                riv_user_sex.setImageDrawable(null);
            }
            // isShits picks the liked or unliked icon. The like tap handler uses the same flag to
            // decide which request to send.
            if (isShits) {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
            } else {
                iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
            }
            tv_nickname.setText(nickname);
            tv_constellation.setText(constellation);
            // Today's times use showToday, times from this year use showWithoutYear, and any other
            // time shows the raw string.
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

            // Adding "" turns the count into text. Passing an int to TextView.setText would be
            // read as a string resource id.
            tv_likesize.setText(like_size + "");
            tv_comment_size.setText(comment_Size + "");
            tv_red_envelope_size.setText(red_envelope_size + "");

            if (!TextUtils.isEmpty(location)) {
                tv_location.setText(location);
                tv_location.setVisibility(View.VISIBLE);
            } else {
                tv_location.setVisibility(View.GONE);
            }

            // Red-envelope views are shown for types 2 and 4 and hidden for 0, 1 and 3. Any other
            // type leaves them as the previous share bound to this holder left them.
            if (type == 0 || type == 1 || type == 3) {
                iv_red_envelope.setVisibility(View.GONE);
                tv_red_envelope_size.setVisibility(View.GONE);
                tv_red_envelope_detail.setVisibility(View.GONE);
            } else if (type == 2 || type == 4) {
                iv_red_envelope.setVisibility(View.VISIBLE);
                tv_red_envelope_size.setVisibility(View.VISIBLE);
                tv_red_envelope_detail.setVisibility(View.VISIBLE);
                if (type == 4) {
                    // The second format value is the count times the price, cut to an int.
                    // Example: 3 payments at price 1.5 gives 4.5, shown as 4. Type 4 uses the
                    // video wording and type 2 the photo wording.
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail_video),
                            red_envelope_size, (int) (red_envelope_size * price)));
                } else {
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail), red_envelope_size, (int) (red_envelope_size * price)));
                }
            }
        }

        /**
         * 设置设置按钮的点击事件
         */
        public void setIconsClicks(final HomePageInfoResponseBean.FollowerShare share, final int pos) {
            // A new listener is set on every bind so the tap acts on this row's share. A user who
            // is not logged in is sent to login and no request is made.
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isLogin = AppUtils.isLogin(mContext);
                    if (!isLogin) {
                        AppUtils.jumpToLogin(mContext);
                    } else {
                        // The request is queued on the adapter's handler and not sent inside the
                        // click callback itself.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PraiseRequestBean requestBean = new PraiseRequestBean();
                                // Type 0 is sent together with the share's id, for both setting
                                // and cancelling.
                                requestBean.setType(0L);
                                requestBean.setId(share.getShareID());
                                // The like state is toggled from share.isShits(), which is updated
                                // only on server success. Two quick taps before a reply can send
                                // the same operation twice; the count changes only once.
                                if (share.isShits()) {
                                    //取消点赞
                                    AppAction.shitsOperate(requestBean, "CancelShits", new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                            L.e(TAG, "msg = " + responseBean.getMsg());
                                            // The share keeps the count, changed once per change of
                                            // its flag. If the holder was rebound to another row
                                            // before the reply arrived, that row is left to its own
                                            // bind, and this share's bind shows the count.
                                            int likesize = share.getLikeSize() - (share.isShits() ? 1 : 0);
                                            share.setLikeSize(likesize);
                                            share.setShits(false);
                                            // Example: the holder now shows data index 7 while the
                                            // share is at index 2, so the view is left alone. A
                                            // share removed from mData gives -1, which never
                                            // matches a bound row.
                                            if (getRealPosition(ItemViewHolder.this) != mData.indexOf(share)) return;
                                            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
                                            tv_likesize.setText(likesize + "");
                                        }

                                        @Override
                                        public void onFail(AppAction.AppActionError appActionError) {
                                            // On failure only a log line is written. The flag, the
                                            // count and the icon stay as they were.
                                            L.e(TAG, "取消点赞失败! + appActionError = " + appActionError);
                                        }
                                    });
                                } else {
                                    AppAction.shitsOperate(requestBean, "SetShits", new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                            L.e(TAG, "msg = " + responseBean.getMsg());
                                            // The count only goes up when the flag was still
                                            // false. Example: 5 likes and not liked gives 6 and
                                            // the flag becomes true. A second success for the same
                                            // share sees the flag set and keeps 6.
                                            int likesize = share.getLikeSize() + (share.isShits() ? 0 : 1);
                                            share.setLikeSize(likesize);
                                            share.setShits(true);
                                            if (getRealPosition(ItemViewHolder.this) != mData.indexOf(share)) return;
                                            // The scale animation and the icon change run only
                                            // when this holder still shows the share.
                                            AnimUtil.scaleAnim(iv_like);
                                            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
                                            tv_likesize.setText(likesize + "");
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
                    // The report and block dialog acts on the row tapped.
                    userID = share.getUserID();
                    // These fields are shared by all rows. A tap on another row's iv_others before
                    // choosing an action changes which share or user the dialog acts on.
                    shareID = share.getShareID();
                    showBottomDialog();
                }
            });
        }
        /**
         * getPosition is the adapter position, which is one higher than the data index when a
         * header is set. This handler only runs while onBindViewHolder has not replaced it.
         */
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
        /**
         * Acts on the adapter's shareID and userID fields, which were written by the iv_others tap
         * just before.
         */
        private void showBottomDialog(){
            // The order of these two items fixes the positions checked in the callback: 0 is
            // report and 1 is block.
            final String[] stringItems = {mContext.getString(R.string.report), mContext.getString(R.string.defriend_user)};
            final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
            dialog.widthScale(1f)
                    .layoutAnimation(null)
                    .isTitleShow(false)
                    .dividerHeight(0.5f)
                    .cornerRadius(0f)
                    .itemTextColor(Color.parseColor("#333333"))
                    .cancelText(Color.parseColor("#333333"))
                    .itemPressColor(Color.parseColor("#cfcfcf"))
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each action checks login on its own. When the user is not logged in, the
                    // sheet is closed and the user is sent to login before any dialog opens.
                    if (position == 0) {   //举报
                        boolean isLogin = AppUtils.isLogin(mContext);
                        if (!isLogin) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        }
                        L.e(TAG, "shareID = " + shareID);
                        ReportContentDialog reportContentDialog = new ReportContentDialog(mContext, 0, shareID);
                        reportContentDialog.show();
                    } else if (position == 1) {   //拉黑用户
                        boolean isLogin = AppUtils.isLogin(mContext);
                        if (!isLogin) {
                            AppUtils.jumpToLogin(mContext);
                            dialog.dismiss();
                            return;
                        }
                        // The name shown in the confirm dialog is taken from this holder's
                        // nickname view as it reads at tap time.
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, userID, "拉黑用户 ", tv_nickname.getText().toString());
                        confirmDialog.show();
                    }
                    // The sheet is closed after either action, and also for any other position.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Handles a tap on a grid cell. index is the share's data index and photoIndex is the tapped
     * image's index within that share, passed to the preview as the start image.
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
         * Pay status, type and pay count are read from the share when the tap happens, so a
         * payment completed after binding is already seen here.
         */
        @Override
        public void onClick(View v) {
            payStatus = mData.get(index).getPayStatus();
            shareType = mData.get(index).getType();
            paySize = mData.get(index).getPaySize();

            L.e(TAG, "payStatus = " + payStatus + ", shareType = " + shareType + ", paySize = " + paySize);

            // Only an unpaid type 2 share opens payment. A paid type 2 share falls through to the
            // preview branch.
            if (payStatus == Constant.NOT_PAID && shareType == 2) { //红包 未支付，跳转到红包支付界面
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO); //跳转到红包
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());

                Intent intent = new Intent();
                // The data index and pay count travel with the request so the host can refresh
                // this single row when the result comes back.
                intent.putExtra("refresh_item_position", index); // 刷新单条
                intent.putExtra("pay_size", paySize);
                intent.putExtra("give_money_request_bean", requestBean);
                intent.setClass(mContext, GiveMoneyDialogActivity.class);
                // The fragment is preferred. The activity is used when the adapter was built with
                // the activity constructor.
                if(mFragment != null) {
                    mFragment.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
                }else {
                    mAty.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
                }
            } else if (payStatus == Constant.PAID || shareType == 1) {  // 1.状态为付费，  2.或者类型为付费
                int[] location = new int[2];
                // The screen position of the tapped cell is stored in the shared bdInfo. Its size
                // is taken from the layout params that setImg set, not from the measured view.
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                HomePageInfoResponseBean.FollowerShare share = mData.get(index);

                ImagesParams imagesParams = new ImagesParams();
                imagesParams.setWidth(share.getWidth());
                imagesParams.setHeight(share.getHeight());
                imagesParams.setPhotos(share.getPhotos());
                imagesParams.setSourcePhotos(share.getSourcePhotos());

                intent.putExtra("image_data", imagesParams);
                intent.putExtra("image_data_bd_info", bdInfo);
                intent.putExtra("image_data_index", photoIndex);
                // The grid sends the tapped photo index and type value 3. The single-image handler
                // sends 0 for both.
                intent.putExtra("image_data_type", 3);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Does the same as GridOnclick for the single-image view, but the preview always starts at
     * photo 0 and uses type value 0.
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

            L.e(TAG, "payStatus = " + payStatus + ", shareType = " + shareType + ", paySize = " + paySize);

            // Payment applies only to an unpaid type 2 share, the same rule as the grid handler.
            if (payStatus == Constant.NOT_PAID && shareType == 2) { //红包 未支付，跳转到红包支付界面
                GiveMoneyRequestBean requestBean = new GiveMoneyRequestBean();
                requestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO); //跳转到红包
                requestBean.setUserID(mData.get(index).getUserID());
                requestBean.setMoney(mData.get(index).getPrice());
                requestBean.setId(mData.get(index).getShareID());

                Intent intent = new Intent();
                intent.putExtra("refresh_item_position", index); // 刷新单条
                intent.putExtra("pay_size", paySize);
                intent.putExtra("give_money_request_bean", requestBean);
                intent.setClass(mContext, GiveMoneyDialogActivity.class);
                if(mFragment != null) {
                    mFragment.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
                }else {
                    mAty.startActivityForResult(intent, REQUEST_GIVE_MONEY_CODE);
                }
            } else if (payStatus == Constant.PAID || shareType == 1) {  // 1.状态为付费，  2.或者类型为付费
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                HomePageInfoResponseBean.FollowerShare share = mData.get(index);

                ImagesParams imagesParams = new ImagesParams();
                imagesParams.setWidth(share.getWidth());
                imagesParams.setHeight(share.getHeight());
                imagesParams.setPhotos(share.getPhotos());
                imagesParams.setSourcePhotos(share.getSourcePhotos());

                intent.putExtra("image_data", imagesParams);
                intent.putExtra("image_data_bd_info", bdInfo);
                intent.putExtra("image_data_index", 0);
                intent.putExtra("image_data_type", 0);
                mContext.startActivity(intent);
            } else if (shareType == 3) {
                // 视频类型不处理

            } else if (shareType == 4) {
                // 红包视频不处理

            }
        }
    }
}
