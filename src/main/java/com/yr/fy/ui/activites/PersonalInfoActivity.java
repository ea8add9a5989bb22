/*
 * Shows a user's profile, hands single entries to another screen for editing and replaces the
 * avatar. onInit shows the loading panel and calls AppAction.QueryUser, which either fills the
 * text views or leads to a reload button. Tapping a row starts ModifyPersonalInfoActivity and
 * writes the returned value back. Tapping the avatar goes through a storage permission check, a
 * camera or gallery sheet and ClipImageActivity before the cropped image is uploaded as a string.
 * Rows are found by the tags "1" to "9", and each row's value view by ten times its tag.
 */
package com.yr.fy.ui.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.QueryUserRequestBean;
import com.yr.fy.module.entities.QueryUserResponseBean;
import com.yr.fy.module.entities.UploadAvatarRequestBean;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.ui.widget.bottomdialog.ActionSheetDialog;
import com.yr.fy.ui.widget.bottomdialog.OnOperItemClickL;
import com.yr.fy.util.DeviceUtil;
import com.yr.fy.util.FileUtil;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.ImageUtils;
import com.yr.fy.util.L;
import com.yr.percentlayout.PercentRelativeLayout;

import java.io.File;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Tag for the L.e log lines below.
     */
    private final String TAG = PersonalInfoActivity.class.getSimpleName();
    /**
     * Request code for the editor screen; it differs from 100, 101 and 102 so onActivityResult can
     * tell the four results apart.
     */
    private final int REQUEST_CODE = 9;
    private final static int REQUEST_CAPTURE = 100;
    private final static int REQUEST_PICK = 101;/*调用相册*/
    private final static int REQUEST_CROP_PHOTO = 102;/*截图*/
    private int widthType = 2;

    // 拍照时，文件存储路径
    private File tempFile;

    /**
     * Created on the thread that builds the activity, so the delayed runnables posted here run on
     * the UI thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Built once in onInit and sent again unchanged on every reload.
     */
    private QueryUserRequestBean queryUserRequestBean;

    /**
     * The fields below are written by PersonalInfoActivity$$ViewBinder, which is why they are
     * package-private and not private; they are null before bind and after unbind.
     */
    @Bind(R.id.riv_avatar)
    FilterImageView riv_avatar;

    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Bind(R.id.tv_signature)
    TextView tv_signature;

    @Bind(R.id.tv_gender)
    TextView tv_gender;

    @Bind(R.id.tv_city)
    TextView tv_city;

    @Bind(R.id.tv_height)
    TextView tv_height;

    @Bind(R.id.tv_weight)
    TextView tv_weight;

    @Bind(R.id.tv_school)
    TextView tv_school;

    @Bind(R.id.tv_job)
    TextView tv_job;

    @Bind(R.id.tv_constellation)
    TextView tv_constellation;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rl_main)
    PercentRelativeLayout rl_main;

    @Bind(R.id.scrollview)
    NestedScrollView scrollView;

    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;

    @Bind(R.id.btn_reload)
    Button btn_reload;

    @Bind(R.id.ripple_reload)
    MaterialRippleLayout ripple_reload;

    @Bind(R.id.rl_av_loading)
    RelativeLayout rl_av_loading;


    /**
     * Make sure the dir path exist
     *
     * @return complete dir path
     */
    private static String checkDirPath(String dirPath)
    {
        // Null or empty input comes back as an empty string and creates nothing. Otherwise a
        // missing directory is created together with any missing parents, and the path is returned
        // unchanged.
        if (TextUtils.isEmpty(dirPath))
        {
            dirPath = "";
        }
        else
        {
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
        }
        return dirPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout id is set before super.onCreate so it is already in place while
        // BaseActivity's onCreate runs.
        setLayoutId(R.layout.activity_personal_info);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so tempFile is ready before any camera result can arrive.
        createHeadImageTempFile(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the capture target across recreation; without it a restarted activity would make a
        // new file and look for the photo in the wrong place.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onInit(Bundle savedInstanceState)
    {
        // An empty title keeps the action bar from showing a label on the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The navigation icon only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                PersonalInfoActivity.this.finish();
            }
        });
        queryUserRequestBean = new QueryUserRequestBean();
        // The loading panel goes up before the query starts, so loadingSuccess and loadingFailed
        // find it visible and act.
        isLoading();
        loadData();
        // Only the reload button is wired here; rows and the avatar get their listeners in
        // setView, after a successful load.
        btn_reload.setOnClickListener(this);
    }

    private void loadData()
    {
        // On success the response data is cast to QueryUserResponseBean and its UserInfo fills the
        // views; on failure only the loading state changes.
        AppAction.QueryUser(queryUserRequestBean, new AppAction.AppActionListener()
        {
            @Override
            public void onSuccess(ApiResponse apiResponse)
            {
                // loadingSuccess only posts the reveal 500 ms ahead, so setView fills the views
                // before they become visible.
                loadingSuccess();
                QueryUserResponseBean queryUserResponseBean = (QueryUserResponseBean) apiResponse.getData();
                QueryUserResponseBean.UserInfo userInfo = queryUserResponseBean.getUserInfo();
                setView(userInfo);
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError)
            {
                loadingFailed();
            }
        });
    }

    private void setView(QueryUserResponseBean.UserInfo userInfo)
    {
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), riv_avatar, ImageLoaderUtil.getDefaultOption());
        tv_nickname.setText(userInfo.getNickname());
        tv_signature.setText(userInfo.getSignature());
        // 1 shows male, 2 female, and any other number, or an empty or missing value, shows
        // unset.
        int sex = TextUtils.isEmpty(userInfo.getSex()) ? 0 : Integer.valueOf(userInfo.getSex());
        if (sex == 1)
        {
            tv_gender.setText(R.string.male);
        }
        else if (sex == 2)
        {
            tv_gender.setText(R.string.female);
        }
        else
        {
            tv_gender.setText(R.string.unset);
        }
        tv_city.setText(userInfo.getCity());
        tv_height.setText(userInfo.getHeight());
        tv_weight.setText(userInfo.getWeight());
        tv_school.setText(userInfo.getSchool());
        tv_job.setText(userInfo.getJob());
        tv_constellation.setText(userInfo.getConstellation());

        // Tags "1" through "9" mark the nine tappable rows under rl_main. Each one must exist, and
        // all of them share this activity's onClick, which routes them to its default branch.
        for (int i = 1; i < 10; i++)
        {
            rl_main.findViewWithTag("" + i).setOnClickListener(this);
        }
        riv_avatar.setOnClickListener(this);
    }

    /**
     * When the panel is hidden it is simply shown. When it is already showing with the reload
     * ripple up, as after loadingFailed, the ripple is swapped for the rl_av_loading spinner.
     * Either way the content scroll view is hidden.
     */
    private void isLoading()
    {
        if (rl_loading != null && rl_loading.getVisibility() != View.VISIBLE)
        {
            rl_loading.setVisibility(View.VISIBLE);
        }
        else if (rl_av_loading.getVisibility() != View.VISIBLE && ripple_reload.getVisibility() == View.VISIBLE)
        {
            L.e(TAG,"isLoading 0");
            rl_av_loading.setVisibility(View.VISIBLE);
            ripple_reload.setVisibility(View.GONE);
        }
        scrollView.setVisibility(View.GONE);
        L.e(TAG,"isLoading 1");
    }

    /**
     * Acts only while the panel is visible. After 300 ms the spinner is hidden and the reload
     * ripple shown, leaving the panel up so btn_reload can restart loading.
     */
    private void loadingFailed()
    {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE)
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    rl_av_loading.setVisibility(View.GONE);
                    ripple_reload.setVisibility(View.VISIBLE);
                    L.e(TAG,"loadingFailed");
                }
            }, 300);
        }
    }

    /**
     * Acts only while the panel is visible: after 500 ms the panel is removed and the toolbar and
     * scroll view are shown.
     */
    private void loadingSuccess()
    {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE)
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    rl_loading.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Three routes: the avatar, the reload button, and every other view with this listener,
        // which are the rows tagged "1" to "9".
        switch (view.getId())
        {
            case R.id.riv_avatar:
                // When DeviceUtil.sdkVersionUp23() is true, the sheet opens only once
                // READ_EXTERNAL_STORAGE is granted. Otherwise the permission is requested, and
                // doNext opens the sheet after a grant.
                if (DeviceUtil.sdkVersionUp23())
                {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        DeviceUtil.requestPermissionForReadExternalStorage(this);
                    }
                    else
                    {
                        uploadHeadImage();
                    }
                }
                else
                {
                    uploadHeadImage();
                }
                break;
            case R.id.btn_reload:
                L.e(TAG,"btn_reload");
                // The spinner shows at once, and the query is sent 300 ms later.
                isLoading();
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadData();
                    }
                },300);
                break;
            default:
                // The row's tag becomes the index, and the text of the view tagged ten times that
                // is sent as the current value; row "4" sends index 4 and the text of view "40".
                Intent intent = new Intent();
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                /*传递  修改哪项*/
                intent.putExtra("personal_info_index", Integer.valueOf(view.getTag().toString()));
                /*顺便  展示原来的内容*/
                intent.putExtra("personal_info_content", ((TextView) rl_main.findViewWithTag("" + Integer.valueOf(view.getTag().toString()) * 10)).getText().toString());
                // The edited value comes back under REQUEST_CODE in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    //构建拍摄时需要存放的图片路径
    private void createHeadImageTempFile(Bundle savedInstanceState)
    {
        // A saved file wins, so a capture begun before recreation is read from where the camera
        // wrote it. Otherwise a new file named by System.currentTimeMillis() plus .jpg is placed
        // in an image folder on external storage, which checkDirPath creates if missing.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile"))
        {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        else
        {
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    private void uploadHeadImage()
    {
        // Position 0 of the sheet takes a photo and position 1 picks from the gallery; the switch
        // below depends on this order.
        final String[] stringItems = {"拍照", "从相册中选取"};
        final ActionSheetDialog dialog = new ActionSheetDialog(PersonalInfoActivity.this, stringItems, null);
        // Full width, no animation, no title, thin dividers, square corners and grey text.
        dialog.widthScale(1f);
        dialog.layoutAnimation(null);
        dialog.isTitleShow(false);
        dialog.dividerHeight(0.5f);
        dialog.cornerRadius(0);
        dialog.itemTextColor(Color.parseColor("#333333"));
        dialog.cancelText(Color.parseColor("#333333"));
        dialog.itemPressColor(Color.parseColor("#cfcfcf"));
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL()
        {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The sheet is closed before the next screen starts.
                if (dialog.isShowing())
                    dialog.dismiss();
                switch (position)
                {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full image to tempFile, so the capture result is
                        // read from that file rather than from the returned intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, REQUEST_CAPTURE);
                        break;
                    case 1:
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(Intent.createChooser(intentFromGallery, "请选择图片"), REQUEST_PICK);
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent)
    {
        int info_index;
        // Results are told apart by request code: the editor, the camera, the gallery and the
        // cropper.
        switch (requestCode)
        {
            case REQUEST_CODE:
                // The editor result is used whenever an intent comes back, whatever the result
                // code.
                if (intent != null)
                {
                    info_index = intent.getIntExtra("personal_info_index", -1);
                    // Gender, index 3, arrives as "1" or "2" and is shown as the male or female
                    // text; any other value leaves the view as it was. Other indices write the
                    // text straight into the view tagged index times ten, so 5 goes to "50".
                    if (info_index == 3)
                    {
                        if (intent.getStringExtra("personal_info_detail").equals("1"))
                        {
                            ((TextView) rl_main.findViewWithTag("" + info_index * 10)).setText(getResources().getString(R.string.male));
                        }
                        else if (intent.getStringExtra("personal_info_detail").equals("2"))
                        {
                            ((TextView) rl_main.findViewWithTag("" + info_index * 10)).setText(getResources().getString(R.string.female));
                        }
                    }
                    else
                    {
                        ((TextView) rl_main.findViewWithTag("" + info_index * 10)).setText(intent.getStringExtra("personal_info_detail"));
                    }
                }
                break;
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK)
                {
                    // Passed on to the cropper with the file the camera filled.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;

            case REQUEST_PICK:
                if (resultCode == RESULT_OK)
                {
                    // gotoClipActivity ignores a null uri.
                    Uri uri = intent.getData();
                    gotoClipActivity(uri);
                }
                break;

            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK)
                {
                    Uri uri = intent.getData();
                    if (uri != null)
                    {
                        // The cropped file is decoded to a bitmap and turned into a string by
                        // ImageUtils for the upload request.
                        final String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        final Bitmap bitmap = BitmapFactory.decodeFile(cropImagePath);
                        String avatar = ImageUtils.bitmapToString(bitmap);

                        UploadAvatarRequestBean uploadAvatarRequestBean = new UploadAvatarRequestBean();
                        uploadAvatarRequestBean.setPhoto(avatar);
                        // The avatar view changes only after the upload succeeds; bitmap is final
                        // so the callback can show it.
                        AppAction.uploadAvatar(uploadAvatarRequestBean, new AppAction.AppActionListener()
                        {
                            @Override
                            public void onSuccess(ApiResponse apiResponse)
                            {
                                riv_avatar.setImageBitmap(bitmap);
                                Toast.makeText(PersonalInfoActivity.this, "头像上传成功!", Toast.LENGTH_SHORT).show();
                            }

                            // A failed upload says so and keeps the old avatar.
                            @Override
                            public void onFail(AppAction.AppActionError appActionError)
                            {
                                Toast.makeText(PersonalInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Results are passed on to doNext after the base class has seen them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults)
    {
        // Only request code 1 is handled; a grant there reopens the photo sheet that the avatar
        // tap asked for.
        if (requestCode == 1)
        {
            // a cancelled request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                uploadHeadImage();
            }
        }
    }

    public void gotoClipActivity(Uri uri)
    {
        // A null uri, such as a pick that returned no data, starts nothing.
        if (uri == null)
        {
            return;
        }
        Intent intent = new Intent();
        // ClipImageActivity gets the image as the intent's data and replies under
        // REQUEST_CROP_PHOTO.
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
