/*
 * Shows chosen photo paths in a RecyclerView grid, plus one extra cell at the end that opens an
 * add-media sheet. Tapping a photo builds a preview intent and hands it to the hosting
 * ShareActivity. Tapping the add cell offers to take or pick a photo or a video, chosen by the
 * activity's currentType. Every picker or camera is started through the activity with a
 * ShareActivity request code, so results arrive in that activity. The path list is shared by
 * reference with whoever passed it in or reads it back.
 */
package com.yr.fy.module.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yr.fy.R;
import com.yr.fy.ui.activites.ShareActivity;
import com.yr.fy.ui.widget.bottomdialog.ActionSheetDialog;
import com.yr.fy.ui.widget.bottomdialog.OnOperItemClickL;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

	/**
	 * Replaced in the constructor; getPhotoPaths and setPhotoPaths hand over this same list
	 * object, not a copy.
	 */
	private ArrayList<String> photoPaths = new ArrayList<>();

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Created once per adapter; skipToPhotoTaker asks it for the camera intent.
	 */
	public ImageCaptureManager captureManager;
	public ShareActivity activity;

	public PhotoAdapter(Context context, ArrayList<String> paths) {
		this.photoPaths = paths;
		mContext = context;
		// The cast throws ClassCastException unless the context is a ShareActivity, which every
		// launch below depends on.
		this.activity = (ShareActivity) mContext;
		inflater = LayoutInflater.from(mContext);
		captureManager = new ImageCaptureManager(context);
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
		return new PhotoViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, final int position) {
		// A position equal to the list size is the add cell: with 3 photos, positions 0–2 are
		// photos and 3 is the add button.
		if (position == photoPaths.size()) {
			holder.ivPhoto.setImageResource(R.drawable.share_pic_add);
			holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showAddDialog();
				}
			});
		} else {
			// Each local path becomes a file Uri for Glide; thumbnail(0.1f) shows a tenth-size
			// load first, and the placeholder and error drawables cover slow or unreadable files.
			Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
			Glide.with(mContext)
					.load(uri)
					.centerCrop()
					.thumbnail(0.1f)
					.placeholder(R.drawable.__picker_ic_photo_black_48dp)
					.error(R.drawable.__picker_ic_broken_image_black_48dp)
					.into(holder.ivPhoto);

			// to preview the picture
			holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, PhotoPagerActivity.class);
					// The pager gets the whole list and the tapped index, with show_delete set so
					// it offers removal; the activity starts it.
					intent.putExtra("current_item", position);
					intent.putExtra("photos", photoPaths);
					intent.putExtra("show_delete", true);
					if (mContext instanceof ShareActivity)
						((ShareActivity)mContext).previewPhoto(intent);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// One more than the photo count for the add cell, so an empty list still shows a single
		// item.
		return photoPaths.size() + 1;
	}

	/**
	 * Checks the storage read permission at runtime before opening the picker.
	 */

	private void checkPermission() {
		int permissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
		if (permissionState != PackageManager.PERMISSION_GRANTED) {
			// Asked again after a refusal too; the activity's callback opens the picker once
			// granted, or says it cannot. Request code 1 must match that callback.
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
		} else {
			skipToPhotoPicker();
		}
	}

	/**
	 * Opens the multi-picker capped at 9 photos, with no camera tile and the current paths
	 * preselected; the result goes to the activity under REQUEST_PICK_CODE.
	 */
	public void skipToPhotoPicker() {
		Intent intent = new Intent(mContext, PhotoPickerActivity.class);
		PhotoPickerIntent.setPhotoCount(intent, 9);
		PhotoPickerIntent.setShowCamera(intent, false);
		PhotoPickerIntent.setSelectedPic(intent, photoPaths);
		activity.startActivityForResult(intent, ShareActivity.REQUEST_PICK_CODE);
	}

	public void skipToPhotoTaker() {
		Intent intent = null;
		try {
			// The IOException is logged and swallowed; then, as when null comes back, no camera is
			// started.
			intent = captureManager.dispatchTakePictureIntent();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, ShareActivity.REQUEST_TAKE_CODE);
	}

	public ArrayList<String> getPhotoPaths() {
		return photoPaths;
	}

	public void setPhotoPaths(ArrayList<String> photoPaths) {
		this.photoPaths = photoPaths;
	}

    /**
     * Reuses the picker's item layout but hides its selection overlay, since this grid has no
     * selection state.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder{

		private ImageView ivPhoto;
		private View vSelected;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
			vSelected = itemView.findViewById(R.id.v_selected);
			vSelected.setVisibility(View.GONE);
		}
	}

	private void showAddDialog() {
		String[] stringItems;
		// Each label array is ordered take then pick, matching index 0 and index 1 in the click
		// handler below.
		if (activity.currentType == ShareActivity.SHARE_TYPE_VIDEO) {
			stringItems = new String[]{mContext.getString(R.string.share_take_video),
					mContext.getString(R.string.share_pick_video)};
		} else {
			stringItems = new String[]{mContext.getString(R.string.share_take_photo),
					mContext.getString(R.string.share_pick_photo)};
		}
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
		// The listener is set after show(), which is enough because clicks only arrive once the
		// user taps.
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (activity.currentType == ShareActivity.SHARE_TYPE_VIDEO) {
					if (position == 1) {
						// Video picking goes through MediaPickerActivity with an 8000 ms limit on
						// duration.
						MediaOptions options = new MediaOptions.Builder()
								.selectVideo()
								.setMaxVideoDuration(8000)//限制时长
								.build();
						if (options != null) {
							MediaPickerActivity.open(activity, ShareActivity.REQUEST_PICK_VIDEO_CODE, options);
						}
					} else {
						Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
						// The capture runs only if some app can handle ACTION_VIDEO_CAPTURE;
						// otherwise the sheet closes and nothing starts.
						if (takeVideoIntent.resolveActivity(activity.getPackageManager()) != null) {
							int durationLimit = 8000;
							if (durationLimit != Integer.MAX_VALUE) {
								// EXTRA_DURATION_LIMIT is in seconds, so 8000 ms / 1000 = 8 s; a
								// quality of 1 asks MediaStore for high quality.
								durationLimit = durationLimit / 1000;
								takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
								takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
								activity.startActivityForResult(takeVideoIntent, ShareActivity.REQUEST_TAKE_VIDEO_CODE);
							} else {
								activity.startActivityForResult(takeVideoIntent, ShareActivity.REQUEST_TAKE_VIDEO_CODE);
							}
						}
					}
				} else {
					// Index 0 takes a photo right away; index 1 picks from storage, so it goes
					// through the read permission check first.
					if (position == 0) {
						skipToPhotoTaker();
					} else {
						checkPermission();
					}
				}

				// Runs after every branch, so the sheet closes whichever item was chosen.
				dialog.dismiss();
			}
		});
	}
}
