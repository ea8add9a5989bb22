/*
 * Binds a list of BaseViewBean items to three row layouts, each row's layout chosen from the
 * item's own view type. Single-user recommend rows and fallback notice rows both use
 * NoticeViewHolder, while a More4Two item fills one row with two user cards. Each bind resets
 * every reused view and attaches fresh follow-button listeners that capture the bound user. A tap
 * hides the button, shows a spinner and calls AppAction.getAttentionOperate with a "GoAttention"
 * request; the answer updates the user's flag and, only while the row still shows that user, plays
 * a fade on the button. The item click listener is handed to holders when they are created, so it
 * has to be set before the RecyclerView creates rows.
 */
package com.yr.fy.module.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.BaseViewBean;
import com.yr.fy.module.entities.More4Two;
import com.yr.fy.module.entities.ShowResponseBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.DisplayUtils;

import java.util.List;

/**
 * 功能描述：Shows
 */
public class ShowsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference, so changes to it need a matching notify call. Each
     * entry's getVIEW_TYPE() picks its layout, and its class must fit that type (Recommend for
     * recommend rows, More4Two for pair rows) or the casts in onBindViewHolder throw
     * ClassCastException.
     */
    private List<BaseViewBean> mList;
    private Context mContext;
    /**
     * Passed into each NoticeViewHolder as it is created; holders built before
     * setOnItemClickListener keep the earlier value, and when that is null their row clicks do
     * nothing.
     */
    private RecyclerViewItemClickListener mListener;
    /**
     * Built once in the constructor and shared by every holder; uses the default_img placeholder
     * and the library's default displayer.
     */
    private DisplayImageOptions defaultImageOptions;
    /**
     * Used instead of defaultImageOptions whenever isUseImgFade is true; adds the square
     * placeholder and a 400 ms fade-in.
     */
    private DisplayImageOptions defaultSquareImageOptions;
    /**
     * Read at each image load rather than at holder creation, so a change affects rows bound after
     * it, while rows already on screen keep their image until rebound.
     */
    public boolean isUseImgFade = false;

    public ShowsFragmentAdapter(Context mContext, List mList) {
        this.mList = mList;
        this.mContext = mContext;
        defaultImageOptions = getDefaultOption();
        defaultSquareImageOptions = getDefaultSquareOption();
    }

    /**
     * Only stores the listener; it reaches NoticeViewHolders created afterwards, and pair rows
     * never use it because their cards open the profile page themselves.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Inflates the layout for the type from getItemViewType and records that type in the holder,
     * because onBindViewHolder switches on the holder's stored type instead of asking the list
     * again. Inflating with attachToRoot false leaves adding the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND:
                View recommend = LayoutInflater.from(mContext).inflate(R.layout.show_recommend_item, parent, false);
                baseViewHolder = new NoticeViewHolder(recommend, mListener);
                baseViewHolder.setVIEW_TYPE(viewType);
                break;
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE:
                View more = LayoutInflater.from(mContext).inflate(R.layout.show_more_item, parent, false);
                baseViewHolder = new MoreViewHolder(more);
                baseViewHolder.setVIEW_TYPE(viewType);
                break;
            // Any type other than the two named ones falls back to the notice layout with a
            // NoticeViewHolder, but onBindViewHolder fills in nothing for it beyond the position
            // tag.
            default:
                View notice = LayoutInflater.from(mContext).inflate(R.layout.widget_show_notice, parent, false);
                baseViewHolder = new NoticeViewHolder(notice, mListener);
                baseViewHolder.setVIEW_TYPE(viewType);
        }
        return baseViewHolder;
    }

    /**
     * RecyclerView binds a holder only to items of the view type it was created for, so the stored
     * VIEW_TYPE agrees with the entry at position and the casts below match it. For a recommend
     * row setImgUrl has to come before initView, since initView loads whatever URL that field
     * holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        switch (baseViewHolder.getVIEW_TYPE()) {
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND:
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder) baseViewHolder;
                noticeViewHolder.setImgUrl(((ShowResponseBean.Recommend) mList.get(position)).getPhoto());
                noticeViewHolder.initView(((ShowResponseBean.Recommend) mList.get(position)));
                // The tag keeps the position from bind time; after inserts or removals without a
                // rebind it can differ from getAdapterPosition.
                noticeViewHolder.itemView.setTag(position);
                break;
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE:
                MoreViewHolder moreViewHolder = (MoreViewHolder) baseViewHolder;
                ShowResponseBean.More more1 = ((More4Two) mList.get(position)).getMore1();
                ShowResponseBean.More more2 = ((More4Two) mList.get(position)).getMore2();
                // Both halves go to initView together, and it reads fields of each, so a More4Two
                // bound here needs getMore1 and getMore2 both non-null.
                moreViewHolder.initView(more1, more2);
                moreViewHolder.itemView.setTag(position);
                break;
            default:
                baseViewHolder.itemView.setTag(position);
                break;
        }
    }

    /**
     * Each list entry is one row, so a More4Two pair counts once although it shows two users.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The same value drives onCreateViewHolder's switch, so a bean's getVIEW_TYPE() decides both
     * its layout and its holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getVIEW_TYPE();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set right after construction in onCreateViewHolder and not changed afterwards, since a
         * holder is only reused for the same view type.
         */
        int VIEW_TYPE;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setVIEW_TYPE(int VIEW_TYPE) {
            this.VIEW_TYPE = VIEW_TYPE;
        }

        int getVIEW_TYPE() {
            return VIEW_TYPE;
        }

        /**
         * Whether the row still shows the user (on a pair row, either card). A follow answer can
         * come after the row was reused for another item; then only the user's own flag changes,
         * which the user's next bind shows.
         */
        boolean shows(BaseViewBean user) {
            // getAdapterPosition gives NO_POSITION while the holder is detached or its position
            // waits on an adapter update; the item is then null and the method returns false, so a
            // late answer leaves the views alone.
            int at = getAdapterPosition();
            BaseViewBean item = at == RecyclerView.NO_POSITION ? null : mList.get(at);
            // The test is by identity, not equals, so it matches only the very object captured at
            // tap time; a list rebuilt with new beans for the same user makes it false. Since &&
            // binds tighter than ||, the pair branch runs only when the direct match fails and the
            // item is a More4Two.
            return item == user || item instanceof More4Two
                    && (((More4Two) item).getMore1() == user || ((More4Two) item).getMore2() == user);
        }
    }

    /**
     * Serves recommend rows, which initView fills, and fallback rows, where only its whole-row
     * click handling applies.
     */
    class NoticeViewHolder extends BaseViewHolder implements View.OnClickListener {

        private RoundedImageView iv;
        private String imgUrl;//图片地址
        private ImageView iv_add;//添加关注
        private ImageView iv_sex;//男女标识
        private TextView tv_nickname;//昵称
        private TextView tv_desc;
        private TextView tv_location;//用户所在城市
        private TextView tv_rank;//用户等级
        private RecyclerViewItemClickListener mItemClickListener;
        private AVLoadingIndicatorView loadingView;//加载中菊花

        /**
         * Looks up every child view once so each bind only sets values, and makes the whole row
         * clickable for the item listener.
         */
        public NoticeViewHolder(View itemView, RecyclerViewItemClickListener mItemClickListener) {
            super(itemView);
            loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.avloadingIndicatorView);
            iv = (RoundedImageView) itemView.findViewById(R.id.recommend_iv);
            iv_add = (ImageView) itemView.findViewById(R.id.show_add_atten);
            tv_nickname = (TextView) itemView.findViewById(R.id.recommend_id);
            tv_desc = (TextView) itemView.findViewById(R.id.recommend_desc);
            tv_location = (TextView) itemView.findViewById(R.id.recommend_location);
            iv_sex = (ImageView) itemView.findViewById(R.id.recommend_sex);
            tv_rank = (TextView) itemView.findViewById(R.id.recommend_rank);
            this.mItemClickListener = mItemClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * If a bind skipped this call, initView would load the URL left by the previous item.
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Every visible state of the follow button (alpha, icon, visibility) and its spinner is
         * reset here, because a recycled holder can carry a half-finished fade, a followed or
         * cancel icon or a running request from an earlier item.
         */
        public void initView(final ShowResponseBean.Recommend recommend) {
            // Rounds the top two corners by 5 dp and leaves the bottom corners square.
            iv.setCornerRadius(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), 0, 0);
            ImageLoader.getInstance().displayImage(imgUrl, iv, isUseImgFade ? defaultSquareImageOptions : defaultImageOptions);
            // For example, a holder whose last follow succeeded ends at alpha 0 and GONE;
            // rebinding it to an unfollowed user gives alpha 1, the follow icon and VISIBLE, while
            // a followed user gets no button.
            iv_add.setAlpha(1.0f);
            iv_add.setImageResource(R.mipmap.home_icon_follow);
            iv_add.setVisibility(recommend.isAttention() ? View.GONE : View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            tv_nickname.setText(recommend.getNickname());
            tv_desc.setText(recommend.getSignature());
            // Sex 1 selects the male icon; every other value shows the female icon.
            iv_sex.setImageResource(recommend.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
            tv_location.setText(recommend.getCity());
            // The listener is replaced on every bind, so a click always refers to the item bound
            // last. A request still in flight keeps the recommend it captured, and changes these
            // views only while the row still shows it.
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the button GONE no second request for this user can start until an
                    // answer shows the button again.
                    iv_add.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    AttentionRequestBean attentionRequestBean = new AttentionRequestBean();
                    attentionRequestBean.setUserID(recommend.getUserID());
                    // The request carries only the user id; the context and this listener go to
                    // AppAction, whose onSuccess or onFail decides what the button shows next.
                    AppAction.getAttentionOperate(attentionRequestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            recommend.setIsAttention(true);
                            if (!shows(recommend)) return;
                            iv_add.setImageResource(R.mipmap.home_icon_followed);
                            iv_add.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            // The followed icon fades from alpha 1 to 0 over 1000 ms and is then
                            // set GONE, which is what initView shows for a followed user; alpha
                            // stays 0 until the next bind resets it.
                            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(iv_add, "alpha", 1.0f, 0.0f);
                            alphaAnim.setDuration(1000);
                            alphaAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // A view at alpha 0 still takes taps, so setting GONE is what
                                    // takes the button out of use.
                                    iv_add.setVisibility(View.GONE);
                                }
                            });
                            alphaAnim.start();
                        }

                        @Override
                        public void onFail(AppAction.AppActionError error) {
                            // On failure the cancel icon fades out, then the plain follow icon
                            // returns at full alpha, as in MoreViewHolder.
                            recommend.setIsAttention(false);
                            if (!shows(recommend)) return;
                            iv_add.setImageResource(R.mipmap.home_icon_follow_cannel);
                            iv_add.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(iv_add, "alpha", 1.0f, 0.0f);
                            alphaAnim.setDuration(1000);
                            alphaAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Unlike the success path, the button ends VISIBLE here, so
                                    // the user can tap it to try again.
                                    iv_add.setAlpha(1.0f);
                                    iv_add.setVisibility(View.VISIBLE);
                                    iv_add.setImageResource(R.mipmap.home_icon_follow);
                                }
                            });
                            alphaAnim.start();
                        }
                    }, mContext);
                }
            });

        }

        /**
         * Passes the holder's position read at tap time rather than the tag set at bind time.
         */
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }

        }
    }

    /**
     * Each of the two cards has its own avatar, badges, follow button and spinner, so follow
     * requests on the two cards run independently of each other.
     */
    class MoreViewHolder extends BaseViewHolder {

        private ImageView iv_vip;
        private ImageView iv_vip2;
        private ImageView iv_identify;
        private ImageView iv_identify2;
        private ImageView iv_add;
        private ImageView iv_add2;
        private RoundedImageView iv1;
        private RoundedImageView iv2;
        private ImageView iv_sex1;//男女标识
        private ImageView iv_sex2;//男女标识
        private TextView tv_more1_nickname;//昵称
        private TextView tv_more2_nickname;//昵称
        private TextView tv_more1_desc;
        private TextView tv_more2_desc;
        private TextView tv_rank1;
        private TextView tv_rank2;
        private TextView tv_more1_distance;
        private TextView tv_more2_distance;
        private CardView cardView1;
        private CardView cardView2;
        private AVLoadingIndicatorView loadingView1;
        private AVLoadingIndicatorView loadingView2;

        /**
         * The card click listeners are attached once here rather than per bind, because they look
         * the pair up in the list at tap time instead of capturing bound beans.
         */
        public MoreViewHolder(View itemView) {
            super(itemView);

            loadingView1 = (AVLoadingIndicatorView) itemView.findViewById(R.id.avloadingIndicatorView);
            loadingView2 = (AVLoadingIndicatorView) itemView.findViewById(R.id.avloadingIndicatorView2);
            cardView1 = (CardView) itemView.findViewById(R.id.cardView1);
            cardView2 = (CardView) itemView.findViewById(R.id.cardView2);
            iv_add = (ImageView) itemView.findViewById(R.id.show_add_atten);
            iv_vip = (ImageView) itemView.findViewById(R.id.show_vip);
            iv_identify = (ImageView) itemView.findViewById(R.id.show_auth);
            iv_add2 = (ImageView) itemView.findViewById(R.id.show_add_atten2);
            iv_vip2 = (ImageView) itemView.findViewById(R.id.show_vip2);
            iv_identify2 = (ImageView) itemView.findViewById(R.id.show_auth2);
            iv1 = (RoundedImageView) itemView.findViewById(R.id.more_iv);
            iv2 = (RoundedImageView) itemView.findViewById(R.id.more_iv2);
            iv_sex1 = (ImageView) itemView.findViewById(R.id.more_sex);
            iv_sex2 = (ImageView) itemView.findViewById(R.id.more_sex2);
            tv_more1_nickname = (TextView) itemView.findViewById(R.id.more_id);
            tv_more1_desc = (TextView) itemView.findViewById(R.id.more_desc);
            tv_more1_distance = (TextView) itemView.findViewById(R.id.more_distance);
            tv_more2_nickname = (TextView) itemView.findViewById(R.id.more_id2);
            tv_more2_desc = (TextView) itemView.findViewById(R.id.more_desc2);
            tv_more2_distance = (TextView) itemView.findViewById(R.id.more_distance2);
            tv_rank1 = (TextView) itemView.findViewById(R.id.more_rank);
            tv_rank2 = (TextView) itemView.findViewById(R.id.more_rank2);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id becomes a String by concatenation; card one always opens
                    // getMore1's page and card two getMore2's, for whichever pair sits at the
                    // holder's position when tapped.
                    UIHelper.jumpToPersonalHomePage(mContext, ((More4Two) mList.get(getPosition())).getMore1().getUserID() + "", 1);
                }
            });
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.jumpToPersonalHomePage(mContext, ((More4Two) mList.get(getPosition())).getMore2().getUserID() + "", 1);

                }
            });
        }

        public void setMoreImg(String moreUrl1, String moreUrl2) {
            ImageLoader.getInstance().displayImage(moreUrl1, iv1, isUseImgFade ? defaultSquareImageOptions : defaultImageOptions);
            ImageLoader.getInstance().displayImage(moreUrl2, iv2, isUseImgFade ? defaultSquareImageOptions : defaultImageOptions);
        }

        /**
         * Resets both cards, since a recycled pair row may carry a fade, a spinner or icons from
         * another pair, and replaces each follow listener so it captures the current more1 or
         * more2.
         */
        public void initView(final ShowResponseBean.More more1, final ShowResponseBean.More more2) {

            // The VIP badge hides only when the user type is exactly "0", and the identify badge
            // only when authentication is exactly "1"; any other value shows the badge.
            iv_vip.setVisibility(more1.getUserType().equals("0") ? View.GONE : View.VISIBLE);
            iv_identify.setVisibility(more1.getAuthentication().equals("1") ? View.GONE : View.VISIBLE);
            iv_add.setAlpha(1.0f);
            iv_add.setImageResource(R.mipmap.home_icon_follow);
            iv_add.setVisibility(more1.isAttention() ? View.GONE : View.VISIBLE);

            iv_vip2.setVisibility(more2.getUserType().equals("0") ? View.GONE : View.VISIBLE);
            iv_identify2.setVisibility(more2.getAuthentication().equals("1") ? View.GONE : View.VISIBLE);
            iv_add2.setAlpha(1.0f);
            iv_add2.setImageResource(R.mipmap.home_icon_follow);
            iv_add2.setVisibility(more2.isAttention() ? View.GONE : View.VISIBLE);
            // Both spinners are hidden, as a request started on either card of an earlier pair may
            // have left one showing.
            loadingView1.setVisibility(View.GONE);
            loadingView2.setVisibility(View.GONE);

            iv1.setCornerRadius(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), 0, 0);
            iv2.setCornerRadius(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), 0, 0);
            ImageLoader.getInstance().displayImage(more1.getAvatar(), iv1, isUseImgFade ? defaultSquareImageOptions : defaultImageOptions);
            ImageLoader.getInstance().displayImage(more2.getAvatar(), iv2, isUseImgFade ? defaultSquareImageOptions : defaultImageOptions);

            tv_more1_nickname.setText(more1.getNickname());
            tv_more2_nickname.setText(more2.getNickname());
            iv_sex1.setImageResource(more1.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
            iv_sex2.setImageResource(more2.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
            // The level is prefixed with "Lv", so level 12 reads "Lv12".
            tv_rank1.setText("Lv" + more1.getLevel());
            tv_rank2.setText("Lv" + more2.getLevel());

            // An empty distance leaves the label blank; otherwise it is divided by 1000, rounded
            // half up and followed by the distance string. For example "2500" gives 2.5, rounded
            // to 3, and "1499" gives 1.499, rounded to 1. A non-numeric string makes
            // Double.valueOf throw NumberFormatException.
            tv_more1_distance.setText(more1.getDistance().equals("") ? "" : String.valueOf(Math.round(Double.valueOf(more1.getDistance()) / 1000)) + mContext.getString(R.string.distance));
            tv_more2_distance.setText(more2.getDistance().equals("") ? "" : String.valueOf(Math.round(Double.valueOf(more2.getDistance()) / 1000)) + mContext.getString(R.string.distance));
            tv_more1_desc.setText(more1.getSignature());
            tv_more2_desc.setText(more2.getSignature());
            // Card one's follow flow matches the notice row's but uses iv_add with loadingView1
            // and captures more1.
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_add.setVisibility(View.GONE);
                    loadingView1.setVisibility(View.VISIBLE);
                    AttentionRequestBean attentionRequestBean = new AttentionRequestBean();
                    attentionRequestBean.setUserID(more1.getUserID());
                    AppAction.getAttentionOperate(attentionRequestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // shows(more1) is true when either card of the row's current pair is
                            // this same more1 object.
                            more1.setIsAttention(true);
                            if (!shows(more1)) return;
                            iv_add.setImageResource(R.mipmap.home_icon_followed);
                            iv_add.setVisibility(View.VISIBLE);
                            loadingView1.setVisibility(View.GONE);
                            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(iv_add, "alpha", 1.0f, 0.0f);
                            alphaAnim.setDuration(1000);
                            alphaAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    iv_add.setVisibility(View.GONE);
                                }
                            });
                            alphaAnim.start();
                        }

                        @Override
                        public void onFail(AppAction.AppActionError error) {
                            // As in the notice holder, alpha is restored to 1 after the fade, so
                            // the follow icon is visible again at once.
                            more1.setIsAttention(false);
                            if (!shows(more1)) return;
                            iv_add.setImageResource(R.mipmap.home_icon_follow_cannel);
                            iv_add.setVisibility(View.VISIBLE);
                            loadingView1.setVisibility(View.GONE);
                            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(iv_add, "alpha", 1.0f, 0.0f);
                            alphaAnim.setDuration(1000);
                            alphaAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    iv_add.setAlpha(1.0f);
                                    iv_add.setVisibility(View.VISIBLE);
                                    iv_add.setImageResource(R.mipmap.home_icon_follow);
                                }
                            });
                            alphaAnim.start();
                        }
                    }, mContext);
                }
            });
            // Card two repeats the flow with iv_add2, loadingView2 and more2; a tap on one card
            // never touches the other card's button or spinner.
            iv_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_add2.setVisibility(View.GONE);
                    loadingView2.setVisibility(View.VISIBLE);
                    AttentionRequestBean attentionRequestBean = new AttentionRequestBean();
                    attentionRequestBean.setUserID(more2.getUserID());
                    AppAction.getAttentionOperate(attentionRequestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            more2.setIsAttention(true);
                            if (!shows(more2)) return;
                            iv_add2.setImageResource(R.mipmap.home_icon_followed);
                            iv_add2.setVisibility(View.VISIBLE);
                            loadingView2.setVisibility(View.GONE);
                            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(iv_add2, "alpha", 1.0f, 0.0f);
                            alphaAnim.setDuration(1000);
                            alphaAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    iv_add2.setVisibility(View.GONE);
                                }
                            });
                            alphaAnim.start();
                        }

                        @Override
                        public void onFail(AppAction.AppActionError error) {
                            more2.setIsAttention(false);
                            if (!shows(more2)) return;
                            iv_add2.setImageResource(R.mipmap.home_icon_follow_cannel);
                            iv_add2.setVisibility(View.VISIBLE);
                            loadingView2.setVisibility(View.GONE);
                            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(iv_add2, "alpha", 1.0f, 0.0f);
                            alphaAnim.setDuration(1000);
                            alphaAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    iv_add2.setAlpha(1.0f);
                                    iv_add2.setVisibility(View.VISIBLE);
                                    iv_add2.setImageResource(R.mipmap.home_icon_follow);
                                }
                            });
                            alphaAnim.start();
                        }
                    }, mContext);
                }
            });
        }
    }

    /**
     * Loading, an empty URI and a failed load all show default_img, so the slot holds that image
     * instead of nothing. Images are cached in memory and on disk, scaled exactly to the target
     * size, and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 and has no alpha.
     */
    private DisplayImageOptions getDefaultOption() {
        return new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.default_img)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.default_img)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.default_img)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                //设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                //设置图片在下载前是否重置，复位
                .resetViewBeforeLoading(false)
                .build();
    }

    /**
     * Differs from getDefaultOption only in the square placeholder and FadeInBitmapDisplayer(400),
     * which fades each newly shown bitmap in over 400 ms.
     */
    private DisplayImageOptions getDefaultSquareOption() {
        return new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.default_img_square)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.default_img_square)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.default_img_square)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                //设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                //设置图片在下载前是否重置，复位
                .resetViewBeforeLoading(false)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
    }

}
