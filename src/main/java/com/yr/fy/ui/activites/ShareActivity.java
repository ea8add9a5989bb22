/*
 * Lets the user write a post with text, photos or a single video, and an optional place, then
 * submits it. onInit reads the share type from the intent and gives PhotoAdapter the
 * selectedPhotos list. It also wires the location switch, which takes city and address from MCache
 * or from a continuous AMap location. onActivityResult merges picker and camera results into
 * selectedPhotos, or for video into videoUri and a preview frame. On confirm, an AsyncTask encodes
 * the media off the main thread, and onPostExecute adds text, type and place before calling
 * AppAction.submitShare, which closes the screen on success.
 */
package com.yr.fy.ui.activites;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.PhotoAdapter;
import com.yr.fy.module.entities.ShareRequestBean;
import com.yr.fy.module.entities.ShareResponseBean;
import com.yr.fy.ui.widget.MLoadingDialog;
import com.yr.fy.util.ImageUtils;
import com.yr.fy.util.L;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class ShareActivity  extends BaseActivity {

    private static String TAG = ShareActivity.class.getName();
    /**
     * These fields are assigned directly by ShareActivity$$ViewBinder.bind, so they must stay
     * visible to that class in the same package.
     */
    @Bind(R.id.add_photo_recycler) RecyclerView recyclerView;
    @Bind(R.id.share_cancel) TextView cancel;
    @Bind(R.id.share_confirm) TextView confirm;
    @Bind(R.id.share_edit) EditText share_edit;
    @Bind(R.id.sb_text) SwitchButton sb_text;
    @Bind(R.id.share_location) TextView share_location;
    @Bind(R.id.video_layout)
    RelativeLayout video_layout;
    @Bind(R.id.video_crop)
    ImageView video_crop;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These are the request codes handled in onActivityResult. previewPhoto starts
     * REQUEST_PICK_CODE, and the video_layout click starts REQUEST_PICK_VIDEO_CODE.
     */
    public static final int REQUEST_PICK_VIDEO_CODE = 1003;
    public static final int REQUEST_TAKE_VIDEO_CODE = 1004;
    public static final int REQUEST_PICK_CODE = 1001;
    public static final int REQUEST_TAKE_CODE = 1002;
    /**
     * This is the Bundle key used in onSaveInstanceState and onRestoreInstanceState. It is not the
     * "SELECTED_PHOTOS" extra read from picker results.
     */
    public static final String SELECTED_PHOTOS = "photo_selected";

    /**
     * These are the values for currentType, which is also sent as the request type. Only
     * SHARE_TYPE_VIDEO changes behaviour here: it shows the video area and uploads a cover frame
     * plus the video instead of photos.
     */
    public static final int SHARE_TYPE_DYNAMIC= 1;
    public static final int SHARE_TYPE_HB= 2;
    public static final int SHARE_TYPE_VIDEO= 3;

    PhotoAdapter photoAdapter;
    public int currentType;

    /**
     * The client is created only when the switch turns on and MCache has no usable place;
     * otherwise it stays null. Both the switch-off branch and onDestroy check for null before
     * stopping it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The list is passed to PhotoAdapter in onInit. Every change below clears or adds in place and
     * is followed by notifyDataSetChanged.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<String>();
    /**
     * addImages sets this to the cropped Uri when one exists, otherwise the original. The confirm
     * task reads it and it stays null until a video is chosen.
     */
    public Uri videoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so that BaseActivity's onCreate already has
        // it.
        setLayoutId(R.layout.activity_share);
        super.onCreate(savedInstanceState);
    }

    /**
     * The place attached to the post. The switch sets both fields together and clears both
     * together, so onPostExecute sends either a full place or two nulls.
     */
    private String city;
    private String address;

    /**
     * With no share_type extra, the type defaults to SHARE_TYPE_DYNAMIC. The video area is visible
     * only for SHARE_TYPE_VIDEO. The photo grid stays visible until a video result hides it.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {

        currentType = getIntent().getIntExtra("share_type",SHARE_TYPE_DYNAMIC);

        if(currentType==SHARE_TYPE_VIDEO){
            video_layout.setVisibility(View.VISIBLE);
        }else{
            video_layout.setVisibility(View.GONE);
        }

        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        // The photos are laid out in a vertical staggered grid of four columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);

        sb_text.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                L.e("location","isChecked："+isChecked);
                if(isChecked){
                    // A cached place is reused only when both city and address are non-null and
                    // non-blank. For example, a cached city with a blank address falls through to
                    // a fresh location request.
                    if(MCache.city!=null&&!MCache.city.trim().equals("")&&MCache.address!=null&&!MCache.address.trim().equals("")){
                        city = MCache.city;
                        address = MCache.address;
                        share_location.setText(city+"."+address);
                    }else{
                        // The application context is passed so the client does not hold a
                        // reference to this activity.
                        mLocationClient = new AMapLocationClient(ShareActivity.this.getApplicationContext());
                        //设置定位监听
                        mLocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation amapLocation) {
                                // A result with a non-zero error code is only logged, and city and
                                // address keep their earlier values.
                                if (amapLocation != null) {
                                    if (amapLocation.getErrorCode() == 0) {
                                        //可在其中解析amapLocation获取相应内容。
                                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                                        amapLocation.getLatitude();//获取纬度
                                        amapLocation.getLongitude();//获取经度
                                        amapLocation.getAccuracy();//获取精度信息
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date = new Date(amapLocation.getTime());
                                        df.format(date);//定位时间
                                        amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                                        amapLocation.getCountry();//国家信息
                                        amapLocation.getProvince();//省信息
                                        amapLocation.getCity();//城市信息
                                        amapLocation.getDistrict();//城区信息
                                        amapLocation.getStreet();//街道信息
                                        amapLocation.getStreetNum();//街道门牌号信息
                                        amapLocation.getCityCode();//城市编码
                                        amapLocation.getAdCode();//地区编码
                                        amapLocation.getAoiName();//获取当前定位点的AOI信息

                                        // The address is the district and the street joined with
                                        // no separator, and the label shows city.address. Because
                                        // locating is continuous, every later successful fix
                                        // overwrites both fields and the label.
                                        city = amapLocation.getCity();
                                        address = amapLocation.getDistrict()+amapLocation.getStreet();

                                        share_location.setText(city+"."+address);

                                    } else {
                                        //定位失败的时候，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                                        L.e("AmapError","location Error, ErrCode:"
                                                + amapLocation.getErrorCode() + ", errInfo:"
                                                + amapLocation.getErrorInfo());
                                    }
                                }
                            }
                        });

                        // With getLocationOption's settings, fixes keep arriving until the switch
                        // turns off or onDestroy stops the client.
                        mLocationClient.setLocationOption(getLocationOption());
                        mLocationClient.startLocation();
                    }
                }else{
                    share_location.setText(getString(R.string.share_location));
                    // Turning the switch off clears the label and the place, so none is submitted.
                    city = null;
                    address = null;
                    if(mLocationClient!=null){
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                    }
                }

            }
        });

    }

    /**
     * Each call builds a new option and also stores it in mLocationOption. Asking for the address
     * is what fills getCity, getDistrict and getStreet in the listener.
     */
    private AMapLocationClientOption getLocationOption() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息
        mLocationOption.setOnceLocation(false);//设置为连续定位
        mLocationOption.setWifiActiveScan(true);//设置主动扫描WiFi
        mLocationOption.setMockEnable(false);//设置不允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔为2秒
        return mLocationOption;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mLocationClient!=null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker or camera leaves the current
        // selection as it was.
        if (resultCode == RESULT_OK) {
            List<String> photos = null;
            switch (requestCode) {
                // A pick result replaces the whole selection. A null intent or a missing extra
                // leaves the list empty.
                case REQUEST_PICK_CODE:
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    selectedPhotos.clear();
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
                // The new photo is added to the gallery in every case. It joins the selection only
                // while fewer than 9 are selected. For example, with 9 already selected, the toast
                // is shown and the list is unchanged.
                case REQUEST_TAKE_CODE:
                    Log.e("PhotoSize","path："+photoAdapter.captureManager);
                    Log.e("PhotoSize","path："+photoAdapter.captureManager.getCurrentPhotoPath());
                    photoAdapter.captureManager.galleryAddPic();

                    List<String> newPhotos = new ArrayList<>();
                    newPhotos.add(photoAdapter.captureManager.getCurrentPhotoPath());
                    if (newPhotos != null) {
                        if(selectedPhotos.size()<9){
                            selectedPhotos.addAll(newPhotos);
                        }else{
                            Toast.makeText(this,"最多只能上传9张图片",Toast.LENGTH_SHORT).show();
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
                // A video result hides the photo grid. Each returned item goes through addImages,
                // so when there are several, the last one decides videoUri and the preview.
                case REQUEST_PICK_VIDEO_CODE:
                    recyclerView.setVisibility(View.GONE);
                    mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mMediaSelectedList != null) {
                        for (MediaItem mMediaItem : mMediaSelectedList) {
                            addImages(mMediaItem);
                        }
                    } else {
                        Log.e(TAG, "Error to get media, NULL");
                    }
                    break;
                // A recorded video arrives as the intent's data Uri and is wrapped as a video
                // MediaItem, then handled the same way as a picked one.
                case REQUEST_TAKE_VIDEO_CODE:
                    recyclerView.setVisibility(View.GONE);
                    MediaItem mMediaItem = new MediaItem(MediaItem.VIDEO, data.getData());
                    addImages(mMediaItem);
                    break;
            }
        }
    }

    /**
     * Holds the last media picker result. It is written and read only in onActivityResult.
     */
    public List<MediaItem> mMediaSelectedList;

    /**
     * Prefers the cropped Uri and falls back to the original. The same Uri feeds both the preview
     * frame and videoUri, so the preview matches what confirm will upload.
     */
    private void addImages(MediaItem mediaItem) {
        if (mediaItem.getUriCropped() == null) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(this, mediaItem.getUriOrigin());
            // getFrameAtTime with no argument returns a representative frame chosen by the
            // retriever.
            Bitmap bitmap = media.getFrameAtTime();
            video_crop.setImageBitmap(bitmap);
            videoUri = mediaItem.getUriOrigin();
        } else {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(this, mediaItem.getUriCropped());
            Bitmap bitmap = media.getFrameAtTime();
            video_crop.setImageBitmap(bitmap);
            videoUri = mediaItem.getUriCropped();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's capture state is saved next to the selected paths, and
        // onRestoreInstanceState reads both back.
        photoAdapter.captureManager.onSaveInstanceState(outState);
        outState.putStringArrayList(SELECTED_PHOTOS, selectedPhotos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoAdapter.captureManager.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_PHOTOS)) {
            // Refilled in place, since the adapter built in onInit holds this list.
            selectedPhotos.clear();
            selectedPhotos.addAll(savedInstanceState.getStringArrayList(SELECTED_PHOTOS));
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The result of this intent comes back as REQUEST_PICK_CODE, so it replaces the whole
     * selection.
     */
    public void previewPhoto(Intent intent) {
        startActivityForResult(intent, REQUEST_PICK_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, and the request code is ignored. If granted, the
        // adapter opens the photo picker; otherwise a toast is shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoAdapter.skipToPhotoPicker();
        } else {
            Toast.makeText(this, "No read storage permission! Cannot perform the action.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This handler is bound to the three views listed in the annotation and switches on the
     * clicked view's id.
     */
    @OnClick({R.id.share_cancel,R.id.share_confirm,R.id.video_layout})
    void clickToolBar(View v){
        switch (v.getId()){
            case R.id.share_cancel:
                onBackPressed();
                break;
            case R.id.share_confirm:

                // Encoding runs in doInBackground off the main thread. The request is completed
                // and submitted in onPostExecute on the main thread, where share_edit can be read.
                new AsyncTask<Void, Void, Void>(){

                    // Start times used only for the logged durations. Both are set together in
                    // onPreExecute.
                    long time = 0;
                    long videotime = 0;
                    // Written in doInBackground and read in onPostExecute. AsyncTask makes writes
                    // from the background step visible to onPostExecute.
                    boolean videoFailed = false;

                    // The request is filled in two stages: media strings in the background, then
                    // text, type and place on the main thread.
                    ShareRequestBean shareRequestBean = new ShareRequestBean();

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        MLoadingDialog.showLoadingDialog(ShareActivity.this,"正在上传...");
                        time = System.currentTimeMillis();
                        videotime = System.currentTimeMillis();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        // Video uploads send two strings in order: the cover frame, then the video
                        // itself. If either step throws (no video chosen, or it cannot be read),
                        // nothing is submitted and the share is shown as failed.
                        if(currentType==SHARE_TYPE_VIDEO){
                            try {
                                String cropStr = ImageUtils.getVideoCropImg(videoUri, ShareActivity.this);
                                String videoStr = ImageUtils.videoToString(videoUri,ShareActivity.this);
                                Log.e("VideoSize","end1:"+(System.currentTimeMillis()-videotime));
                                shareRequestBean.setPhoto(new String[]{cropStr,videoStr});
                            } catch (Exception e) {
                                e.printStackTrace();
                                videoFailed = true;
                            }
                        }else{
                            // A photo post encodes the paths the adapter reports, each converted
                            // to a base64 string.
                            shareRequestBean.setPhoto(ImageUtils.imgFileToBase64(photoAdapter.getPhotoPaths()));
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        Log.e("PhotoSize","end:"+(System.currentTimeMillis()-time));
                        Log.e("VideoSize","end2:"+(System.currentTimeMillis()-videotime));
                        // When video encoding fails, only the dialog is closed. The screen stays
                        // open with the draft intact, so confirm can be pressed again.
                        if (videoFailed) {
                            Toast.makeText(ShareActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
                            MLoadingDialog.cancelLoadingDialog(ShareActivity.this);
                            return;
                        }
                        shareRequestBean.setContent(share_edit.getText().toString().trim());
                        shareRequestBean.setType(currentType);
                        // city and address are null unless the location switch produced a place.
                        shareRequestBean.setCity(city);
                        shareRequestBean.setAddress(address);
                        // On success, the dialog closes and the screen finishes. On failure, only
                        // the dialog closes and the draft is kept.
                        AppAction.submitShare(shareRequestBean, new AppAction.AppActionListener() {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                ShareResponseBean responseBean = (ShareResponseBean) apiResponse.getData();
                                Toast.makeText(ShareActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                                MLoadingDialog.cancelLoadingDialog(ShareActivity.this);
                                ShareActivity.this.finish();
                                Log.e("PhotoSize","alltime:"+(System.currentTimeMillis()-time));
                            }

                            @Override
                            public void onFail(AppAction.AppActionError appActionError) {
                                Toast.makeText(ShareActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
                                MLoadingDialog.cancelLoadingDialog(ShareActivity.this);
                            }
                        });
                    }

                }.execute();

                break;
            case R.id.video_layout:
                MediaOptions.Builder builder = new MediaOptions.Builder();
                // The picker allows videos only, with setMaxVideoDuration(8000) limiting the
                // length. Its result returns as REQUEST_PICK_VIDEO_CODE.
                MediaOptions options = builder.selectVideo()
                        .setMaxVideoDuration(8000)
                        .build();

                if (options != null) {
                    MediaPickerActivity.open(this, ShareActivity.REQUEST_PICK_VIDEO_CODE, options);
                }

                break;
            default:break;
        }
    }
}
