/*
 * Shows a mixed-type feed in a RecyclerView, where each entry of one shared list picks its own row
 * layout and binding. getItemViewType reads the type from the list entry, onCreateViewHolder
 * inflates the matching layout and stores that type in the holder, and onBindViewHolder switches
 * on the stored type to cast the entry and fill the row. Images load through Universal Image
 * Loader using one of three option sets built once in the constructor. Every bind also tags the
 * row's root view with its adapter position.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedVignetteBitmapDisplayer;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.module.entities.BaseViewBean;
import com.yr.fy.module.entities.Caption;
import com.yr.fy.module.entities.Hots;
import com.yr.fy.module.entities.More4Two;
import com.yr.fy.module.entities.News;
import com.yr.fy.module.entities.ShowResponseBean;

import java.util.List;

/**
 * The list passed in fixes both the item count and each row's type. For each position, the entry's
 * concrete bean class must match its view type, because onBindViewHolder casts it without
 * checking. A mismatch throws ClassCastException.
 */
public class ShowFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for full-width banner rows, both notice and recommend. Loading, empty-URI and failure
     * all show the default_img resource.
     */
    private DisplayImageOptions defaultImageOptions;
    /**
     * Used for photo tiles in the hot, news and more rows. The placeholders are
     * default_img_square.
     */
    private DisplayImageOptions defaultSquareImageOptions;
    /**
     * Used for avatars. The images are drawn with rounded corners and no placeholder is set.
     */
    private DisplayImageOptions defaultRoundImageOptions;

    /**
     * The adapter keeps the caller's list reference rather than a copy. Any change the caller
     * makes to that list must be followed by the matching RecyclerView notify call, or the count
     * and types will disagree with what is shown.
     */
    private List<BaseViewBean> mList;
    private Context mContext;

    /**
     * The parameter is a raw List, so the assignment is unchecked. An entry that is not a
     * BaseViewBean only fails later, when getItemViewType reads it. The three option sets are
     * built here once and shared by every holder.
     */
    public ShowFragmentAdapter(Context mContext, List mList) {
        this.mList = mList;
        this.mContext = mContext;
        defaultImageOptions = getDefaultOption();
        defaultSquareImageOptions = getDefaultSquareOption();
        defaultRoundImageOptions = getDefaultRoundOption();
    }

    /**
     * The type comes from getItemViewType for that position. Notice and recommend rows share
     * NoticeViewHolder because both show a single image, but each inflates its own layout. The
     * chosen type is saved in the holder so that binding never has to ask the list again.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh;
        switch (viewType) {
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NOTICE: {//广告
                View v1 = LayoutInflater.from(mContext).inflate(R.layout.widget_show_notice, parent, false);
                vh = new NoticeViewHolder(v1);
                vh.setVIEW_TYPE(viewType);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND: {//推荐用户
                View v2 = LayoutInflater.from(mContext).inflate(R.layout.widget_show_recommend, parent, false);
                vh = new NoticeViewHolder(v2);
                vh.setVIEW_TYPE(viewType);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_HOT: {//热档
                View v = LayoutInflater.from(mContext).inflate(R.layout.widget_show_hot, parent, false);
                vh = new HotViewHolder(v);
                vh.setVIEW_TYPE(viewType);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NEWS: {//最新照片
                View v4 = LayoutInflater.from(mContext).inflate(R.layout.widget_show_news, parent, false);
                vh = new NewsViewHolder(v4);
                vh.setVIEW_TYPE(viewType);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE: {//精彩2连击
                View v5 = LayoutInflater.from(mContext).inflate(R.layout.widget_show_more, parent, false);
                vh = new MoreViewHolder(v5);
                vh.setVIEW_TYPE(viewType);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_CAPTION: {//标题header
                View v6 = LayoutInflater.from(mContext).inflate(R.layout.widget_show_caption, parent, false);
                vh = new CaptionViewHolder(v6);
                vh.setVIEW_TYPE(viewType);
                break;
            }
            // An unknown type falls back to the notice layout and holder. Its bind step only sets
            // the tag, so the image view keeps whatever the loader last put there.
            default: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.widget_show_notice, parent, false);
                vh = new NoticeViewHolder(v);
                vh.setVIEW_TYPE(viewType);
            }
        }
        return vh;
    }

    /**
     * RecyclerView reuses a holder only for positions with the same view type. That is why the
     * type saved at creation always agrees with the entry at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder vh = (BaseViewHolder) holder;
        int viewType = vh.getVIEW_TYPE();
        switch (viewType) {
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NOTICE: {
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder) vh;
                // The image URL is stored first and then loaded. setImg reads only the stored
                // field, so the two calls must stay in this order.
                noticeViewHolder.setImgUrl(((ShowResponseBean.Notice) mList.get(position)).getImage());
                noticeViewHolder.setImg();
                noticeViewHolder.itemView.setTag(position);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND: {
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder) vh;
                // The recommend row shows the bean's background image URL in the same single-image
                // holder.
                noticeViewHolder.setImgUrl(((ShowResponseBean.Recommend) mList.get(position)).getBackgroundImageUrl());
                noticeViewHolder.setImg();
                noticeViewHolder.itemView.setTag(position);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_HOT: {
                HotViewHolder hotViewHolder = (HotViewHolder) vh;
                // The hots list must hold at least three entries. Only indexes 0, 1 and 2 are
                // read, so fewer entries throw IndexOutOfBoundsException and more than three are
                // ignored. The list entry is fetched and cast once for each index.
                hotViewHolder.setHotImg(((Hots) mList.get(position)).getHotsList().get(0).getAvatar(),
                        ((Hots) mList.get(position)).getHotsList().get(1).getAvatar(),
                        ((Hots) mList.get(position)).getHotsList().get(2).getAvatar());
                hotViewHolder.itemView.setTag(position);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NEWS: {
                NewsViewHolder newsViewHolder = (NewsViewHolder) vh;
                // The whole news list is handed to the holder, which maps entries to its six fixed
                // slots in order.
                List<ShowResponseBean.News> newsList = ((News) mList.get(position)).getNewsList();
                newsViewHolder.initView(newsList);
                newsViewHolder.itemView.setTag(position);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE: {
                MoreViewHolder moreViewHolder = (MoreViewHolder) vh;
                // A More4Two entry pairs two items so they can share one two-column row.
                ShowResponseBean.More more1 = ((More4Two) mList.get(position)).getMore1();
                ShowResponseBean.More more2 = ((More4Two) mList.get(position)).getMore2();
                moreViewHolder.initView(more1, more2);
                moreViewHolder.itemView.setTag(position);
                break;
            }
            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_CAPTION: {
                CaptionViewHolder captionViewHolder = (CaptionViewHolder) vh;
                captionViewHolder.setTitle(((Caption) mList.get(position)).getTitle());
                vh.itemView.setTag(position);
                break;
            }

            // For an unrecognised type, only the position tag is set.
            default: {
                vh.itemView.setTag(position);
                break;
            }
        }
    }

    /**
     * Throws if the list passed to the constructor was null.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The type comes from the bean itself, so the value must be one of the RECYCLERVIEW_ITEM_TYPE
     * constants for its layout to be chosen. Any other value falls to the default notice layout.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getVIEW_TYPE();
    }

    /**
     * A header row that only sets the text of tv_title.
     */
    class CaptionViewHolder extends BaseViewHolder {
        private TextView tv_title;

        public CaptionViewHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
        }

        public void setTitle(String title) {
            tv_title.setText(title);
        }
    }

    /**
     * A two-column row in which each column has a square photo, a round avatar, a nickname and a
     * city.
     */
    class MoreViewHolder extends BaseViewHolder {
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv_avatar2;
        private ImageView iv_avatar1;
        private TextView tv_more1_nickname;
        private TextView tv_more1_location;
        private TextView tv_more2_nickname;
        private TextView tv_more2_location;

        public MoreViewHolder(View v) {
            super(v);
            iv1 = (ImageView) v.findViewById(R.id.iv1);
            iv2 = (ImageView) v.findViewById(R.id.iv2);
            iv_avatar2 = (ImageView) v.findViewById(R.id.iv_avatar2);
            iv_avatar1 = (ImageView) v.findViewById(R.id.iv_avatar1);
            tv_more1_nickname = (TextView) v.findViewById(R.id.tv_more1_nickname);
            tv_more1_location = (TextView) v.findViewById(R.id.tv_more1_location);
            tv_more2_nickname = (TextView) v.findViewById(R.id.tv_more2_nickname);
            tv_more2_location = (TextView) v.findViewById(R.id.tv_more2_location);
        }

        /**
         * Loads only the two square photos into iv1 and iv2, without touching the avatars or text.
         */
        public void setMoreImg(String url1, String url2) {
            ImageLoader.getInstance().displayImage(url1, iv1, defaultSquareImageOptions);
            ImageLoader.getInstance().displayImage(url2, iv2, defaultSquareImageOptions);
        }

        /**
         * Both items must be non-null, because their getters are called directly. The photos use
         * the square options and the avatars use the round options, which match the placeholder
         * shapes.
         */
        public void initView(ShowResponseBean.More more1, ShowResponseBean.More more2) {
            ImageLoader.getInstance().displayImage(more1.getPhotos(), iv1, defaultSquareImageOptions);
            ImageLoader.getInstance().displayImage(more2.getPhotos(), iv2, defaultSquareImageOptions);

            ImageLoader.getInstance().displayImage(more1.getAvatar(), iv_avatar1, defaultRoundImageOptions);
            ImageLoader.getInstance().displayImage(more2.getAvatar(), iv_avatar2, defaultRoundImageOptions);

            tv_more1_location.setText(more1.getCity());
            tv_more1_nickname.setText(more1.getNickname());

            tv_more2_location.setText(more2.getCity());
            tv_more2_nickname.setText(more2.getNickname());
        }
    }

    /**
     * A grid of six fixed slots, each with a square photo, a round avatar, a nickname and a city.
     * Views are found once here and reused on every bind.
     */
    class NewsViewHolder extends BaseViewHolder {
        private ImageView iv_news1, iv_news2, iv_news3, iv_news4, iv_news5, iv_news6,
                iv_new1_avatar, iv_news2_avatar, iv_news3_avatar, iv_news4_avatar, iv_new5_avatar, iv_new6_avatar;
        private TextView tv_new1_location, tv_news1_nickname,tv_news2_nickname,tv_new2_location,
                tv_news3_nickname,tv_new3_location,tv_news4_nickname,tv_new4_location,
                tv_news5_nickname,tv_new5_location,tv_news6_nickname,tv_new6_location;

        public NewsViewHolder(View v) {
            super(v);
            iv_news1 = (ImageView) v.findViewById(R.id.iv_new1);
            iv_news2 = (ImageView) v.findViewById(R.id.iv_new2);
            iv_news3 = (ImageView) v.findViewById(R.id.iv_new3);
            iv_news4 = (ImageView) v.findViewById(R.id.iv_new4);
            iv_news5 = (ImageView) v.findViewById(R.id.iv_new5);
            iv_news6 = (ImageView) v.findViewById(R.id.iv_new6);

            iv_new1_avatar = (ImageView) v.findViewById(R.id.iv_news1_avatar);
            tv_news1_nickname = (TextView) v.findViewById(R.id.tv_news1_nickname);
            tv_new1_location = (TextView) v.findViewById(R.id.tv_new1_location);

            iv_news2_avatar = (ImageView) v.findViewById(R.id.iv_news2_avatar);
            tv_news2_nickname = (TextView) v.findViewById(R.id.tv_news2_nickname);
            tv_new2_location = (TextView) v.findViewById(R.id.tv_new2_location);

            iv_news3_avatar = (ImageView) v.findViewById(R.id.iv_news3_avatar);
            tv_news3_nickname = (TextView) v.findViewById(R.id.tv_news3_nickname);
            tv_new3_location = (TextView) v.findViewById(R.id.tv_new3_location);

            iv_news4_avatar = (ImageView) v.findViewById(R.id.iv_news4_avatar);
            tv_news4_nickname = (TextView) v.findViewById(R.id.tv_news4_nickname);
            tv_new4_location = (TextView) v.findViewById(R.id.tv_new4_location);

            iv_new5_avatar = (ImageView) v.findViewById(R.id.iv_news5_avatar);
            tv_news5_nickname = (TextView) v.findViewById(R.id.tv_news5_nickname);
            tv_new5_location = (TextView) v.findViewById(R.id.tv_new5_location);

            iv_new6_avatar = (ImageView) v.findViewById(R.id.iv_news6_avatar);
            tv_news6_nickname = (TextView) v.findViewById(R.id.tv_news6_nickname);
            tv_new6_location = (TextView) v.findViewById(R.id.tv_new6_location);
        }

        /**
         * The counter i maps the nth list entry to slot n. With eight entries, for example,
         * entries 0 to 5 fill slots 1 to 6, and entries 6 and 7 match no case and are skipped.
         * With three entries, only slots 1 to 3 are written in this call, so slots 4 to 6 keep
         * whatever they last showed. An empty list writes nothing.
         */
        public void initView(List<ShowResponseBean.News> newsList) {
            int i = 0;

            for (ShowResponseBean.News news : newsList) {
                // The post-increment switches on the current index and then advances it, so the
                // first entry hits case 0.
                switch (i++) {
                    case 0: {
                        ImageLoader.getInstance().displayImage(news.getPhotos(), iv_news1, defaultSquareImageOptions);
                        ImageLoader.getInstance().displayImage(news.getAvatar(), iv_new1_avatar, defaultRoundImageOptions);
                        tv_news1_nickname.setText(news.getNickname());
                        tv_new1_location.setText(news.getCity());
                        break;
                    }
                    case 1: {
                        ImageLoader.getInstance().displayImage(news.getPhotos(), iv_news2, defaultSquareImageOptions);
                        ImageLoader.getInstance().displayImage(news.getAvatar(), iv_news2_avatar, defaultRoundImageOptions);
                        tv_news2_nickname.setText(news.getNickname());
                        tv_new2_location.setText(news.getCity());
                        break;
                    }
                    case 2: {
                        ImageLoader.getInstance().displayImage(news.getPhotos(), iv_news3, defaultSquareImageOptions);
                        ImageLoader.getInstance().displayImage(news.getAvatar(), iv_news3_avatar, defaultRoundImageOptions);
                        tv_news3_nickname.setText(news.getNickname());
                        tv_new3_location.setText(news.getCity());
                        break;
                    }
                    case 3: {
                        ImageLoader.getInstance().displayImage(news.getPhotos(), iv_news4, defaultSquareImageOptions);
                        ImageLoader.getInstance().displayImage(news.getAvatar(), iv_news4_avatar, defaultRoundImageOptions);
                        tv_news4_nickname.setText(news.getNickname());
                        tv_new4_location.setText(news.getCity());
                        break;
                    }
                    case 4: {
                        ImageLoader.getInstance().displayImage(news.getPhotos(), iv_news5, defaultSquareImageOptions);
                        ImageLoader.getInstance().displayImage(news.getAvatar(), iv_new5_avatar, defaultRoundImageOptions);
                        tv_news5_nickname.setText(news.getNickname());
                        tv_new5_location.setText(news.getCity());
                        break;
                    }
                    case 5: {
                        ImageLoader.getInstance().displayImage(news.getPhotos(), iv_news6, defaultSquareImageOptions);
                        ImageLoader.getInstance().displayImage(news.getAvatar(), iv_new6_avatar, defaultRoundImageOptions);
                        tv_news6_nickname.setText(news.getNickname());
                        tv_new6_location.setText(news.getCity());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds three square tiles for the first three hot avatars.
     */
    class HotViewHolder extends BaseViewHolder {

        private ImageView iv_hot_bg, iv_hot1, iv_hot2, iv_hot3;

        public HotViewHolder(View v) {
            super(v);
            iv_hot_bg = (ImageView) v.findViewById(R.id.iv_hot_bg);

            iv_hot1 = (ImageView) v.findViewById(R.id.iv_hot1);
            iv_hot2 = (ImageView) v.findViewById(R.id.iv_hot2);
            iv_hot3 = (ImageView) v.findViewById(R.id.iv_hot3);


        }

        /**
         * Each URL goes to its tile in argument order using the square options. A null or empty
         * URL shows the square empty-URI placeholder.
         */
        public void setHotImg(String url1, String url2, String url3) {
            ImageLoader.getInstance().displayImage(url1, iv_hot1, defaultSquareImageOptions);
            ImageLoader.getInstance().displayImage(url2, iv_hot2, defaultSquareImageOptions);
            ImageLoader.getInstance().displayImage(url3, iv_hot3, defaultSquareImageOptions);
        }
    }

    /**
     * Used for both notice and recommend rows. The URL is kept in a field between setImgUrl and
     * setImg.
     */
    class NoticeViewHolder extends BaseViewHolder {
        private ImageView iv;
        private String imgUrl;

        public NoticeViewHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.iv);
        }

        /**
         * Only stores the URL. Nothing loads until setImg is called.
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Loads the last stored URL with the banner options. If setImgUrl was never called, the
         * field is null and the loader shows the empty-URI placeholder.
         */
        public void setImg() {
            ImageLoader.getInstance().displayImage(imgUrl, iv, defaultImageOptions);
        }
    }

    /**
     * The base holder that records which view type it was created for. onBindViewHolder reads that
     * type instead of asking the list again.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is set exactly once, in onCreateViewHolder, right after construction.
         */
        int VIEW_TYPE;

        public BaseViewHolder(View v) {
            super(v);
        }

        void setVIEW_TYPE(int VIEW_TYPE) {
            this.VIEW_TYPE = VIEW_TYPE;
        }

        int getVIEW_TYPE() {
            return VIEW_TYPE;
        }
    }

    /**
     * Images are cached in memory and on disk, so rows scrolled back into view reload without a
     * network fetch. EXACTLY_STRETCHED scales the decoded bitmap to the exact target size,
     * stretching if needed. RGB_565 uses two bytes per pixel with no alpha, half of ARGB_8888.
     * Because resetViewBeforeLoading is false, a recycled view shows its old image until the new
     * one arrives. The image then fades in over 400 ms.
     */
    private DisplayImageOptions getDefaultOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)            // resource or drawable
                .showImageForEmptyUri(R.drawable.default_img)        // resource or drawable
                .showImageOnFail(R.drawable.default_img)            // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnFail(new ColorDrawable(0xffffffff))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)  // default
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
    }

    /**
     * This builder is identical to the banner one except that its placeholders use the square
     * drawable, to match tile shapes.
     */
    private DisplayImageOptions getDefaultSquareOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_square) // resource or drawable
                .showImageForEmptyUri(R.drawable.default_img_square)        // resource or drawable
                .showImageOnFail(R.drawable.default_img_square)            // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnFail(new ColorDrawable(0xffffffff))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)  // default
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
    }

    /**
     * RoundedVignetteBitmapDisplayer(100, 0) draws the bitmap with a 100-pixel corner radius and
     * no margin, plus a vignette. It replaces the fade-in, so avatars appear at once. With no
     * loading or empty-URI image set, a recycled avatar view keeps its previous image until the
     * new one loads.
     */
    private DisplayImageOptions getDefaultRoundOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnFail(new ColorDrawable(0xffffffff))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)  // default
                .displayer(new RoundedVignetteBitmapDisplayer(100, 0))
                .build();
    }
}
