/*
 * Drives the upload grid. A photo cell opens the pager through the activity's previewPhoto, and
 * the add cell opens a sheet offering camera or gallery. Camera and gallery are started for result
 * on the activity under REQUEST_TAKE_CODE and REQUEST_PICK_CODE. The gallery opens only after a
 * storage permission check.
 */
package com.yr.fy.module.adapters;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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
import com.yr.fy.ui.activites.UploadAlbumActivity;
import com.yr.fy.ui.widget.bottomdialog.ActionSheetDialog;
import com.yr.fy.ui.widget.bottomdialog.OnOperItemClickL;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * UploadAlbumActivity's grid of picked photo paths plus one trailing "add" cell. The list is the
 * activity's own, so its changes show after a notify.
 */
public class AlbumPhotoAdapter extends RecyclerView.Adapter<AlbumPhotoAdapter.PhotoViewHolder> {

    /**
     * The same list object the activity passed in; its size() decides where the add cell sits.
     */
    private ArrayList<String> photoPaths;
    private UploadAlbumActivity activity;
    private LayoutInflater inflater;
    public ImageCaptureManager captureManager;

    /**
     * paths must be non-null, since getItemCount and binding both call size() on it.
     */
    public AlbumPhotoAdapter(UploadAlbumActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.photoPaths = paths;
        inflater = LayoutInflater.from(activity);
        captureManager = new ImageCaptureManager(activity);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.__picker_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // A position equal to size() is the extra cell counted by getItemCount: with 3 photos,
        // positions 0 to 2 are photos and 3 is the add cell.
        if (position == photoPaths.size()) {
            holder.ivPhoto.setImageResource(R.drawable.share_pic_add);
            // A listener is set on every bind because a recycled holder may have shown the other
            // kind of cell.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddDialog();
                }
            });
        } else {
            // Loads the local file cropped to the cell, with a tenth-size thumbnail first; the
            // error drawable shows if the file cannot be decoded.
            Glide.with(activity)
                    .load(Uri.fromFile(new File(photoPaths.get(position))))
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.ivPhoto);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager returns the kept photos, which replace the selection like a pick.
                    Intent intent = new Intent(activity, PhotoPagerActivity.class);
                    // position is the bound index captured by this listener, so the pager opens on
                    // the tapped photo.
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", photoPaths);
                    intent.putExtra("show_delete", true);
                    activity.previewPhoto(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the photo count, so an empty selection still shows the add cell alone.
        return photoPaths.size() + 1;
    }

    /**
     * Gallery branch: the picker opens right away only when storage read access is already
     * granted.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The activity's onRequestPermissionsResult opens the picker once granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            skipToPhotoPicker();
        }
    }

    /**
     * Opens the gallery picker with the current paths preselected, at most 9, and with its camera
     * tile off, since the sheet's first item already covers the camera.
     */
    public void skipToPhotoPicker() {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        PhotoPickerIntent.setPhotoCount(intent, 9);
        PhotoPickerIntent.setShowCamera(intent, false);
        PhotoPickerIntent.setSelectedPic(intent, photoPaths);
        activity.startActivityForResult(intent, UploadAlbumActivity.REQUEST_PICK_CODE);
    }

    /**
     * Camera branch: if dispatchTakePictureIntent throws, intent stays null, the stack trace is
     * printed and nothing is launched, so the user gets no message.
     */
    private void skipToPhotoTaker() {
        Intent intent = null;
        try {
            intent = captureManager.dispatchTakePictureIntent();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            activity.startActivityForResult(intent, UploadAlbumActivity.REQUEST_TAKE_CODE);
        }
    }

    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * The two item strings are in the order the listener's position check expects: 0 takes a
     * photo, and any other position goes to the gallery.
     */
    private void showAddDialog() {
        String[] stringItems = {activity.getString(R.string.share_take_photo),
                activity.getString(R.string.share_pick_photo)};
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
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
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    skipToPhotoTaker();
                } else {
                    checkPermission();
                }
                dialog.dismiss();
            }
        });
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            // The picker layout carries a selection marker this grid never uses, so each holder
            // hides it once when created.
            itemView.findViewById(R.id.v_selected).setVisibility(View.GONE);
        }
    }
}
