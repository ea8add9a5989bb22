/*
 * Feeds a RecyclerView from a list of night-talk Bd entries and sorts each entry into one of three
 * row kinds. getItemViewType chooses the kind from the entry's big image URL, its getBigImgSrc
 * value and its position. onCreateViewHolder inflates the matching layout inside a ripple wrapper,
 * and onBindViewHolder fills the holder according to the holder's class. Images are loaded through
 * the shared ImageLoader with the options set in the constructor. The click listener is copied
 * into each holder as the holder is created, so setOnItemClickListener must run before holders are
 * built for them to report clicks.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.module.entities.NightTalkResponseBean;
import com.yr.fy.util.ImageLoaderUtil;

import java.util.List;

public class NightTalkRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = NightTalkRecyclerAdapter.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_MIDDLE = 1;
    private final int TYPE_BOTTOM = 2;
    private RecyclerViewItemClickListener mListener;

    private Context mContext;
    private List<NightTalkResponseBean.Bd> mData;
    /**
     * Scratch reference to the entry last read. getItemViewType and onBindViewHolder both
     * overwrite it, so it only holds whichever position was touched most recently.
     */
    private NightTalkResponseBean.Bd mBlog;

    private DisplayImageOptions options;


    /**
     * The list is kept by reference, not copied, so getItemCount and binding always read the
     * caller's current list.
     */
    public NightTalkRecyclerAdapter(Context context, List<NightTalkResponseBean.Bd> data) {
        this.mContext = context;
        mData = data;
        options = ImageLoaderUtil.getDefaultOption();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates the row layout without attaching it, then wraps it in a
        // MaterialRippleLayout with a light ripple at 0.3 alpha drawn over the content. The
        // wrapper, not the inflated layout, becomes the holder's itemView and click target.
        if (viewType == TYPE_TOP) {
            View view = MaterialRippleLayout
                    .on(LayoutInflater.from(mContext).inflate(R.layout.night_talk_top_item, parent, false))
                    .rippleOverlay(true).rippleAlpha(0.3f).rippleColor(0x66fafafa).rippleHover(true).create();
            return new TopViewHolder(view, mListener);
        } else if (viewType == TYPE_MIDDLE) {
            View view = MaterialRippleLayout
                    .on(LayoutInflater.from(mContext).inflate(R.layout.night_talk_middle_item, parent, false))
                    .rippleOverlay(true).rippleAlpha(0.3f).rippleColor(0x66fafafa).rippleHover(true).create();
            return new MiddleViewHolder(view, mListener);
        } else if (viewType == TYPE_BOTTOM) {
            View view = MaterialRippleLayout
                    .on(LayoutInflater.from(mContext).inflate(R.layout.night_talk_bottom_item, parent, false))
                    .rippleOverlay(true).rippleAlpha(0.3f).rippleColor(0x66fafafa).rippleHover(true).create();
            return new BottomViewHolder(view, mListener);
        }
        // Reached only for a viewType other than 0, 1 or 2, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The row content is chosen by the holder's class rather than by position. Every branch
        // also stores the adapter position as the itemView's tag.
        mBlog = mData.get(position);
        //判断holder的类型，给item填充的内容不一样
        if (holder instanceof TopViewHolder) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.setImg(mBlog.getBigImageUrl());
            topHolder.setText(mBlog.getTitle(), mBlog.getDescription());
            topHolder.itemView.setTag(position);
        } else if (holder instanceof MiddleViewHolder) {
            MiddleViewHolder midHolder = (MiddleViewHolder) holder;
            midHolder.setImg(mBlog.getSmallImageUrl());
            midHolder.setText(mBlog.getTitle(), mBlog.getDescription(), mBlog.getScanSize() + "", mBlog.getLikeSize() + "");
            midHolder.itemView.setTag(position);
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder botHolder = (BottomViewHolder) holder;
            // A nonzero getBigImgSrc takes priority over the URL and shows the local bottom_bg
            // picture without the divider line; the URL branch shows the line.
            if (mBlog.getBigImgSrc() != 0) {
                botHolder.iv_large.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bottom_bg));
                botHolder.line.setVisibility(View.GONE);
            } else {
                botHolder.setImg(mBlog.getBigImageUrl());
                botHolder.line.setVisibility(View.VISIBLE);
            }
            botHolder.setText(mBlog.getDescription());
            botHolder.itemView.setTag(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry's blog ID as the item id for this position.
        return mData.get(position).getBlogID();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a non-empty big image URL or a nonzero getBigImgSrc is a large-image row,
        // and it becomes TYPE_TOP only at position 0 and only if it has a URL. Example: position 0
        // with a URL gives TYPE_TOP, position 0 with only getBigImgSrc 5 gives TYPE_BOTTOM,
        // position 3 with a URL gives TYPE_BOTTOM, and no URL with getBigImgSrc 0 gives
        // TYPE_MIDDLE.
        mBlog = mData.get(position);
        if ((mBlog.getBigImageUrl() != null && !mBlog.getBigImageUrl().equals(""))
                || mBlog.getBigImgSrc() != 0) {
            if (position == 0 && (mBlog.getBigImageUrl() != null && !mBlog.getBigImageUrl().equals(""))) {
                return TYPE_TOP;
            }
            return TYPE_BOTTOM;
        }
        return TYPE_MIDDLE;
    }

    /**
     * Only holders created after this call receive the listener, since each holder copies it in
     * its constructor.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Row for the large-image entry at position 0. Its tv_from view receives the description.
     */
    class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_large)
        ImageView iv_large;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_from)
        TextView tv_from;
        private RecyclerViewItemClickListener mItemClickListener;

        public TopViewHolder(View view, RecyclerViewItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mItemClickListener = listener;
            // The click handler sits on the whole row view, which is the ripple wrapper built in
            // onCreateViewHolder.
            view.setOnClickListener(this);
        }


        public void setImg(String url) {
            ImageLoader.getInstance().displayImage(url, iv_large, options);
        }

        public void setText(String title, String from) {
            tv_title.setText(title);
            tv_from.setText(from);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition gives the holder's current position, which onItemClick receives as
                // the item index. With a null listener the click does nothing.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Row for entries with neither a big image URL nor a nonzero getBigImgSrc. The view and like
     * counts arrive already turned into strings by onBindViewHolder.
     */
    class MiddleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_small)
        ImageView iv_small;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_description)
        TextView tv_description;
        @Bind(R.id.tv_scansize)
        TextView tv_scansize;
        @Bind(R.id.tv_likesize)
        TextView tv_likesize;
        private RecyclerViewItemClickListener mItemClickListener;

        public MiddleViewHolder(View view, RecyclerViewItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mItemClickListener = listener;
            view.setOnClickListener(this);
        }

        public void setImg(String smallImageUrl) {
            ImageLoader.getInstance().displayImage(smallImageUrl, iv_small, options);
        }

        public void setText(String title, String description, String scansize, String likesize) {
            tv_title.setText(title);
            tv_description.setText(description);
            tv_scansize.setText(scansize);
            tv_likesize.setText(likesize);
        }


        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }

    }

    /**
     * Row for large-image entries after the top slot, or for any entry that uses the local
     * bottom_bg picture. onBindViewHolder shows or hides the line divider depending on which of
     * the two it is.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_large)
        ImageView iv_large;
        @Bind(R.id.tv_description)
        TextView tv_description;
        @Bind(R.id.line)
        View line;
        private RecyclerViewItemClickListener mItemClickListener;

        public BottomViewHolder(View view, RecyclerViewItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mItemClickListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Called only when getBigImgSrc is 0; the local-picture branch sets iv_large directly
         * instead.
         */
        public void setImg(String largeImageUrl) {
            ImageLoader.getInstance().displayImage(largeImageUrl, iv_large, options);
        }

        public void setText(String description) {
            tv_description.setText(description);
        }
    }
}
