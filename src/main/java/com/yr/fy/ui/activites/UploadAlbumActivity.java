/*
 * Lets the user choose or photograph images, shows them in a four-column grid, and uploads them
 * base64-encoded. selectedPhotos is the list the AlbumPhotoAdapter was built with, so picker
 * results, camera captures and restored state all edit it in place and then notify the adapter.
 * The adapter's captureManager supplies the camera photo path and gallery registration, and its
 * state is saved and restored together with the list. The upload runs in an AsyncTask: the loading
 * dialog opens on the main thread, encoding happens in the background, and the network call starts
 * once encoding is done.
 */
package com.yr.fy.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.AlbumPhotoAdapter;
import com.yr.fy.module.entities.UploadAlbumRequestBean;
import com.yr.fy.ui.widget.MLoadingDialog;
import com.yr.fy.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadAlbumActivity extends BaseActivity {

    /**
     * Request code for results that replace the whole selection; previewPhoto also launches with
     * it, so preview results are handled the same way.
     */
    public static final int REQUEST_PICK_CODE = 1001;
    /**
     * Request code for a camera capture, whose result appends the captured file's path instead of
     * replacing the list.
     */
    public static final int REQUEST_TAKE_CODE = 1002;
    /**
     * Bundle key under which the selection is saved across recreation.
     */
    public static final String SELECTED_PHOTOS = "photo_selected";

    @Bind(R.id.add_photo_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.share_confirm)
    Button confirm;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private UploadAlbumActivity mActivity;

    /**
     * Public, and handed to photoAdapter at construction; every result handler below edits it and
     * then calls notifyDataSetChanged.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    AlbumPhotoAdapter photoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_upload_album);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Wraps the confirm button in a grey ripple at 30% alpha that also shows on hover.
        MaterialRippleLayout.on(confirm)
                .rippleColor(Color.GRAY)
                .rippleAlpha(0.3f)
                .rippleHover(true)
                .create();
        //标题样式
        toolbar.setTitle("");
        // The title is blanked first, then the toolbar becomes the action bar; back-arrow clicks
        // go through onBackPressed.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mActivity = this;
        photoAdapter = new AlbumPhotoAdapter(this, selectedPhotos);
        // Four columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            List<String> photos = null;
            switch (requestCode) {
                case REQUEST_PICK_CODE:
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    // The list is cleared before the null checks, so a RESULT_OK with no intent or
                    // no list empties the selection.
                    selectedPhotos.clear();
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_TAKE_CODE:
                    Log.e("PhotoSize", "path：" + photoAdapter.captureManager);
                    Log.e("PhotoSize", "path：" + photoAdapter.captureManager.getCurrentPhotoPath());
                    // Registers the captured file with the media gallery before its path is read.
                    photoAdapter.captureManager.galleryAddPic();
                    List<String> newPhotos = new ArrayList<>();
                    newPhotos.add(photoAdapter.captureManager.getCurrentPhotoPath());
                    if (newPhotos != null) {
                        // A path is appended only while fewer than nine are held: with 8 the
                        // capture becomes the ninth; with 9 a toast is shown and the path is not
                        // added.
                        if (selectedPhotos.size() < 9) {
                            selectedPhotos.addAll(newPhotos);
                        } else {
                            Toast.makeText(this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 旋转时保存拍照状态和已选图片
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture manager's state is saved too, so a camera result arriving after recreation
        // can still read getCurrentPhotoPath.
        photoAdapter.captureManager.onSaveInstanceState(outState);
        outState.putStringArrayList(SELECTED_PHOTOS, selectedPhotos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoAdapter.captureManager.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_PHOTOS)) {
            // Refilled in place, since the adapter holds the list it was built with.
            selectedPhotos.clear();
            selectedPhotos.addAll(savedInstanceState.getStringArrayList(SELECTED_PHOTOS));
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Launched with the pick code, so whatever list the preview returns replaces the selection in
     * onActivityResult.
     */
    public void previewPhoto(Intent previewIntent) {
        startActivityForResult(previewIntent, REQUEST_PICK_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked and requestCode is not inspected; on grant the
        // adapter opens its photo picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoAdapter.skipToPhotoPicker();
        } else {
            Toast.makeText(this, "No read storage permission! Cannot perform the action.", Toast
                    .LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 后台将图片转为base64后上传
     */
    @OnClick({R.id.share_confirm})
    void clickToolBar(View v) {
        switch (v.getId()) {
            case R.id.share_confirm:
                // The AsyncTask keeps base64 encoding off the main thread; onPreExecute and
                // onPostExecute run on the main thread, so the dialog and the upload call start
                // there.
                new AsyncTask<Void, Void, Void>() {
                    // Start time in milliseconds, used only for the duration logs.
                    long time = 0;
                    UploadAlbumRequestBean uploadAlbumRequestBean = new UploadAlbumRequestBean();

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        MLoadingDialog.showLoadingDialog(UploadAlbumActivity.this);
                        time = System.currentTimeMillis();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Encodes the paths the adapter reports into the request's photo array.
                        uploadAlbumRequestBean.setPhoto(ImageUtils.imgFileToBase64(photoAdapter.getPhotoPaths()));
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        Log.e("PhotoSize", "end:" + (System.currentTimeMillis() - time));
                        // The upload starts only after encoding finishes, since onPostExecute
                        // follows doInBackground.
                        AppAction.uploadAlbum(uploadAlbumRequestBean, new AppAction.AppActionListener() {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // The dialog is always closed; the screen finishes only when the
                                // encoded array is non-empty, and otherwise stays open for photos.
                                MLoadingDialog.cancelLoadingDialog(UploadAlbumActivity.this);
                                if (uploadAlbumRequestBean.getPhoto().length != 0) {
                                    Toast.makeText(UploadAlbumActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.putExtra("shouldRefresh", true);
                                    // The caller reads "shouldRefresh" to reload.
                                    UploadAlbumActivity.this.setResult(RESULT_OK, intent);
                                    finish();
                                    Log.e("PhotoSize", "alltime:" + (System.currentTimeMillis() - time));
                                }
                            }

                            @Override
                            public void onFail(AppAction.AppActionError error) {
                                // On failure the screen stays open with its selection, so the user
                                // can press confirm again.
                                Toast.makeText(UploadAlbumActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                MLoadingDialog.cancelLoadingDialog(UploadAlbumActivity.this);
                            }
                        });
                    }
                }.execute();
                break;
        }
    }
}
