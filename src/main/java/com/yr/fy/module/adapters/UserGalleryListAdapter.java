/*
 * Shows a user's photos in a RecyclerView from four lists (URLs, ids, heights, widths) that share
 * indexes. Tapping a photo records its on-screen position and opens PreviewImageActivity with all
 * the lists, started through the hosting fragment with request code 103 so the result returns to
 * that fragment. An optional item listener also receives taps on the row view. refreshData swaps
 * in new lists.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.activites.PreviewImageActivity;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;

import java.util.ArrayList;
import java.util.List;

public class UserGalleryListAdapter extends RecyclerView.Adapter<UserGalleryListAdapter.ViewHolder> {
	private static final int REQUEST_DEL_PHOTO = 103;
    private Context mContext;
    private Fragment mFragment;
    private LayoutInflater mInflater;
    private long mUserID;
    /**
     * These four lists must be the same length and order; only mPhotos sets the item count.
     */
    private List<String> mPhotos;
    private List<String> mPhotoIds;
    private List<String> mHeights;
    private List<String> mWidths;
    /**
     * One instance serves every tap; each click overwrites its position and size before it is put
     * into the intent.
     */
    private ImageBDInfo bdInfo;
    private RecyclerViewItemClickListener mOnItemClickListener;

    public UserGalleryListAdapter(Context context,Fragment fragment,
                                  List<String> photos,List<String> photoIds,
            List<String> heights, List<String> widths,long userID) {
        super();
        this.mPhotos = photos;
        this.mPhotoIds = photoIds;
        this.mHeights = heights;
        this.mWidths = widths;
        this.mContext = context;
        this.mFragment = fragment;
        this.mUserID = userID;
        this.mInflater = LayoutInflater.from(context);
        this.bdInfo = new ImageBDInfo();
    }
    
	/**
	 * Replaces the list references only; the RecyclerView redraws only after the caller calls one
	 * of its notify methods.
	 */
	public void refreshData(List<String> photos,List<String> photoIds,  
			List<String> heights,List<String> widths) {
		this.mPhotos = photos;
		this.mPhotoIds = photoIds;
		this.mHeights = heights;
		this.mWidths = widths;
	}

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.user_gallery_lsit_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        // The image view is looked up here, once per holder, and stored on the holder for each
        // later bind.
        holder.imageView = (FilterImageView) itemView.findViewById(R.id.imageView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // Failures are only logged; the loading options come from ImageLoaderUtil.
        ImageLoader.getInstance().displayImage(mPhotos.get(position), holder.imageView, ImageLoaderUtil.getOptionLoadingInColor(),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        L.e("ImageLoader", "onLoadingFailed");
                    }
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    }
                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // getLocationOnScreen fills the thumbnail's x and y in screen coordinates, passed
                // on with the size as the starting rectangle.
                int[] location = new int[2];
                holder.imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                L.e("gallery", "bdInfo.y = " + bdInfo.y + ", bdInfo.x = " + bdInfo.x);
                // Size is 16% of the screen width, truncated: with a 1080-pixel width, 1080 × 0.16
                // = 172.8 becomes 172.
                bdInfo.width = (int)(Constant.SCREEN_WIDTH*0.16);
                bdInfo.height = (int)(Constant.SCREEN_WIDTH*0.16);
                Intent i = new Intent(mContext, PreviewImageActivity.class);
                ImagesParams imgs = new ImagesParams();
                imgs.setWidth(mWidths);
                imgs.setHeight(mHeights);
                imgs.setPhotos(mPhotos);
                // The same photo list is passed as both the displayed and the source photos.
                imgs.setSourcePhotos(mPhotos);
                i.putExtra("image_data", imgs);
                i.putExtra("image_data_bd_info", bdInfo);
                i.putExtra("image_data_index", position);
                i.putExtra("image_data_type", 4);
                i.putExtra("userID", mUserID);
                i.putExtra("is_home_page", true);
                i.putExtra("photo_id",mPhotoIds.get(position));
                // putStringArrayListExtra takes an ArrayList, so the id list is copied into one.
                i.putStringArrayListExtra("photo_ids", new ArrayList<>(mPhotoIds));
                // Started from the fragment, so the fragment's onActivityResult receives the
                // result under REQUEST_DEL_PHOTO.
                mFragment.startActivityForResult(i, REQUEST_DEL_PHOTO);
			}
		});
        // Only rows bound after a listener is set get this handler; rows bound earlier keep none
        // until rebound.
        if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.onItemClick(holder.itemView, position);
				}

			});
		}
    }

    @Override
    public int getItemCount() {
        // A null photo list counts as zero items.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        FilterImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
