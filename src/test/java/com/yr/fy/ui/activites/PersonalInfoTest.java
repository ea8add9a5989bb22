/*
 * Robolectric tests of PersonalInfoActivity, opened by tapping the avatar on the own page, and of
 * the edit and clip screens it starts. Each step starts a screen with a tap, takes it from
 * TestApp.startNext, waits until it finishes and hands its result back with TestApp.deliverResult.
 * That order of click, startNext, await and deliverResult repeats throughout. Each edit is checked
 * twice: on the info screen, and in the user record fetched again through AppAction.QueryUser.
 * Gallery picks are answered directly through receiveResult on the info activity's shadow.
 */
package com.yr.fy.ui.activites;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.QueryUserRequestBean;
import com.yr.fy.module.entities.QueryUserResponseBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Personal info: the fields from QueryUser, one field edited, a new avatar from the gallery and a
 * new wallpaper from the camera, both through the clip screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoTest extends AppTestCase {
    private View me;

    @Before
    public void setUp() {
        login(1001);
        TestApp.installMedia();
        // The own page whose avatar and top background the tests tap.
        me = TestApp.ownPage();
    }

    @Test
    public void aFieldIsEditedAndANewAvatarAndWallpaperAreUploaded() throws Exception {
        // Waits until the school row is filled, so the screen has its data before any edit.
        Activity info = openInfo(R.id.tv_school, "浙江大学");
        // Tag "2" opens the signature edit, as the prefilled text and tv_signature show; the
        // second test uses tag "3" for gender.
        Activity modify = edit(info, "2");
        assertEquals("喜欢夜里写字", ((EditText) modify.findViewById(R.id.et_modify_content)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_modify_content)).setText("白天也写");
        save(info, modify);
        assertEquals("白天也写", TestApp.text(info.getWindow().getDecorView(), R.id.tv_signature));
        assertEquals("白天也写", userInfo().getSignature());

        // Writes a red PNG into the cache directory and hands it back as the gallery's pick.
        pickAvatar(info, TestApp.png(new File(info.getCacheDir(), "face.png"), Color.RED));
        clip(info);
        TestApp.waitToast("头像上传成功!");
        // The stored avatar becomes an uploaded image path.
        assertTrue(userInfo().getAvatar().contains("/img/upload"));

        // Closes the info screen so the wallpaper flow runs from the own page's activity.
        info.finish();
        TestApp.click(me.findViewById(R.id.iv_top_bg));
        TestApp.tapSheetItem(0);
        // Sheet item 0 on the top background is the camera, since the intent it starts is an image
        // capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, TestApp.takePhoto((Activity) me.getContext()).getAction());
        clip((Activity) me.getContext());
        TestApp.waitToast("墙纸修改成功!");
    }

    @Test
    public void aGenderEditShowsItsWordAndAPickThatIsNoImageUploadsNothing() throws Exception {
        Activity info = openInfo(R.id.tv_gender, "男");
        Activity modify = edit(info, "3");
        TestApp.click(modify.findViewById(R.id.rb_modify_female));
        save(info, modify);
        assertEquals("女", TestApp.text(info.getWindow().getDecorView(), R.id.tv_gender));
        // The saved sex is "2", and the screen shows the word for the female choice.
        assertEquals("2", userInfo().getSex());

        String avatar = userInfo().getAvatar();
        // A text file is handed back as the pick. The clip screen starts but finishes at once, and
        // the avatar must stay unchanged.
        File text = new File(info.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no image".getBytes("UTF-8"));
        }
        pickAvatar(info, text);
        Activity clip = TestApp.startNext();
        assertTrue(clip.isFinishing());
        TestApp.deliverResult(info, clip);
        assertEquals(avatar, userInfo().getAvatar());
    }

    /** The info screen that a tap on one's avatar opens, once it shows the text in the field. */
    private PersonalInfoActivity openInfo(int field, String text) {
        TestApp.click(me.findViewById(R.id.riv_avatar));
        PersonalInfoActivity info = (PersonalInfoActivity) TestApp.startNext();
        // Waits for the given field inside the scroll view to show the text, so the user data has
        // been loaded.
        TestApp.waitText(info.findViewById(R.id.scrollview), field, text);
        return info;
    }

    /** The edit screen of the info row with the tag. */
    private static Activity edit(Activity info, String tag) {
        // Rows under rl_main are found by their string view tag.
        TestApp.click(info.findViewById(R.id.rl_main).findViewWithTag(tag));
        return TestApp.startNext();
    }

    private static void save(Activity info, Activity modify) {
        TestApp.click(modify.findViewById(R.id.tv_modify_save));
        await("not saved", modify::isFinishing);
        // Hands the edit screen's result to the info screen, which must then show the new value.
        TestApp.deliverResult(info, modify);
    }

    /** A tap on the avatar, "from the gallery", and the gallery hands back the file. */
    private static void pickAvatar(Activity info, File file) {
        TestApp.click(info.findViewById(R.id.riv_avatar));
        TestApp.tapSheetItem(1);
        // Takes the gallery intent that was started and answers it with RESULT_OK and the file's
        // Uri.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The clip screen the activity started: its frame is kept and handed back. */
    private static void clip(Activity parent) {
        Activity clip = TestApp.startNext();
        // With a valid image the clip screen stays open until tv_clip_ok is tapped.
        assertFalse(clip.isFinishing());
        TestApp.click(clip.findViewById(R.id.tv_clip_ok));
        await("the clip did not close", clip::isFinishing);
        TestApp.deliverResult(parent, clip);
    }

    private static QueryUserResponseBean.UserInfo userInfo() {
        // Fetches the current user afresh, so checks see what was saved rather than what a screen
        // displays.
        return ((QueryUserResponseBean) TestApp.send(l -> AppAction.QueryUser(new QueryUserRequestBean(), l)).getData()).getUserInfo();
    }
}
