/*
 * Robolectric tests of posting from MainActivity's publish popup: image-text, red-envelope and
 * video posts made through the share screen, and the rows they produce in the share feed. setUp
 * logs in as 1001, installs media and builds MainActivity, which every helper works through.
 * publish selects tab 2, takes the popup window, taps one of its buttons and returns the screen
 * that starts. post confirms and waits for the success toast. firstInFeed moves IndexFragment's
 * pager to page 1, refreshes ReleaseFragment's list and returns its first row. A test therefore
 * runs publish, fills in the screen, posts, then calls firstInFeed to check what was kept.
 */
package com.yr.fy.ui.activites;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.base.MCache;
import com.yr.fy.ui.fragments.IndexFragment;
import com.yr.fy.ui.fragments.ReleaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** Posting from the publish window: photos with the location, a red-envelope post, a video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostTest extends AppTestCase {
    private MainActivity main;

    @Before
    public void setUp() {
        login(1001);
        TestApp.installMedia();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void textWithPickedAndTakenPhotosAndTheLocationIsPostedAndShowsInTheFeed() {
        // The location switch uses MCache.city and MCache.address. The share screen joins them
        // with a dot, and the feed row keeps only the address.
        MCache.city = "杭州";
        MCache.address = "西湖区";
        Activity share = publish(R.id.share_window_twdt);
        ((EditText) share.findViewById(R.id.share_edit)).setText("湖边的晚上");
        RecyclerView grid = (RecyclerView) share.findViewById(R.id.add_photo_recycler);
        TestApp.addCell(grid, 1);
        TestApp.pickPhotos(share, photo("a.png"), photo("b.png"));
        TestApp.addCell(grid, 0);
        TestApp.takePhoto(share);
        // Two picked photos plus one taken photo make three, and the grid reports four cells.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Turning the location switch on fills share_location.
        TestApp.click(share.findViewById(R.id.sb_text));
        assertEquals("杭州.西湖区", TestApp.text(share.getWindow().getDecorView(), R.id.share_location));
        post(share);

        View first = firstInFeed();
        assertEquals("湖边的晚上", TestApp.text(first, R.id.tv_content));
        assertEquals("西湖区", TestApp.text(first, R.id.tv_location));
        // Counts the visible slots among the four photo views; three must show, one for each
        // photo.
        int photos = 0;
        for (int id : new int[]{R.id.img_0, R.id.img_1, R.id.img_2, R.id.img_3}) {
            photos += first.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, photos);
    }

    @Test
    public void aRedEnvelopePostIsAllowedForThreeOrdinaryOnesAndThenRefused() {
        Activity hb = publish(R.id.share_window_hbdt);
        // Waits until the title uses share_hb_title_valid with "1", the state in which pic_btn
        // takes clicks.
        TestApp.waitText(hb.getWindow().getDecorView(), R.id.text_title, hb.getString(R.string.share_hb_title_valid, "1"));
        View button = hb.findViewById(R.id.pic_btn);
        assertTrue(button.isClickable());
        TestApp.click(button);
        Activity share = TestApp.startNext();
        // The screen opened from here hides the video layout, so only photos can be added.
        assertEquals(View.GONE, share.findViewById(R.id.video_layout).getVisibility());
        TestApp.addCell((RecyclerView) share.findViewById(R.id.add_photo_recycler), 1);
        TestApp.pickPhotos(share, photo("red.png"));
        post(share);

        // The posted row shows its red-envelope detail.
        assertEquals(View.VISIBLE, firstInFeed().findViewById(R.id.tv_red_envelope_detail).getVisibility());
        hb = publish(R.id.share_window_hbdt);
        // A second visit shows share_hb_title_b with "0/3", and the button no longer takes clicks.
        TestApp.waitText(hb.getWindow().getDecorView(), R.id.text_title_b, hb.getString(R.string.share_hb_title_b, "0/3"));
        assertFalse(hb.findViewById(R.id.pic_btn).isClickable());
    }

    @Test
    public void aVideoPostSendsItsCoverAndItsFile() {
        Activity share = publish(R.id.share_window_spdt);
        TestApp.click(share.findViewById(R.id.video_layout));
        // The video cell starts MediaPickerActivity, whose answer the test builds by hand below.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), picker.getComponent().getClassName());
        Uri video = Uri.parse("content://media/external/video/media/7");
        Bitmap cover = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        // Registers a 64x36 frame for the Uri at time 1 so that a cover can be read, and an
        // eight-byte stream as the file's content.
        ShadowMediaMetadataRetriever.addFrame(share, video, 1, cover);
        shadowOf(share.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        ArrayList<MediaItem> picked = new ArrayList<>(Arrays.asList(new MediaItem(MediaItem.VIDEO, video)));
        // Answers the picker with RESULT_OK and a list holding one video MediaItem under
        // EXTRA_MEDIA_SELECTED.
        shadowOf(share).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        // Once a video is chosen, the photo grid is hidden.
        assertEquals(View.GONE, share.findViewById(R.id.add_photo_recycler).getVisibility());
        ((EditText) share.findViewById(R.id.share_edit)).setText("八秒的雨");
        post(share);
        View first = firstInFeed();
        assertEquals("八秒的雨", TestApp.text(first, R.id.tv_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.jcv_video_view).getVisibility());
    }

    @Test
    public void aLocationSwitchedOnAndOffAgainIsNotPosted() {
        MCache.city = "杭州";
        MCache.address = "西湖区";
        Activity share = publish(R.id.share_window_twdt);
        // Two taps leave the switch off, so the posted row must hide tv_location.
        TestApp.click(share.findViewById(R.id.sb_text));
        TestApp.click(share.findViewById(R.id.sb_text));
        ((EditText) share.findViewById(R.id.share_edit)).setText("不说在哪");
        post(share);
        View first = firstInFeed();
        assertEquals("不说在哪", TestApp.text(first, R.id.tv_content));
        assertEquals(View.GONE, first.findViewById(R.id.tv_location).getVisibility());
    }

    @Test
    public void photosPickedBeforeTheScreenIsRecreatedArePosted() {
        ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class).setup();
        TestApp.addCell((RecyclerView) screen.get().findViewById(R.id.add_photo_recycler), 1);
        TestApp.pickPhotos(screen.get(), photo("a.png"), photo("b.png"));
        // The screen is recreated before posting, and the second photo slot must still show in the
        // feed.
        screen.recreate();
        post(screen.get());
        View first = firstInFeed();
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_1).getVisibility());
    }

    @Test
    public void aVideoPostWithNoVideoChosenFails() {
        Activity share = publish(R.id.share_window_spdt);
        // Confirming with no video chosen gives the failure toast, and the screen stays open.
        TestApp.click(share.findViewById(R.id.share_confirm));
        TestApp.waitToast("分享失败");
        assertFalse(share.isFinishing());
    }

    /** The middle tab opens the publish window; a tap on one of its buttons opens the screen it names. */
    private Activity publish(int button) {
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(2).select();
        // One second for the popup to show before it is taken from the application's shadow, then
        // 600 ms after the tap for the screen to start.
        TestApp.idleFor(1000);
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestApp.click(window.findViewById(button));
        TestApp.idleFor(600);
        return TestApp.startNext();
    }

    /** The newest row of the public share feed, loaded afresh. */
    private View firstInFeed() {
        ((ViewPager) TestApp.fragment(main, IndexFragment.class).getView().findViewById(R.id.vp)).setCurrentItem(1);
        // The pager is moved to page 1 before ReleaseFragment's view is looked up, and a refresh
        // reloads the list so that the post just made is included.
        View release = TestApp.fragment(main, ReleaseFragment.class).getView();
        ((BGARefreshLayout) release.findViewById(R.id.bgaRefreshLayout)).beginRefreshing();
        RecyclerView feed = (RecyclerView) release.findViewById(R.id.release_recyclerview);
        // The wait ends only when the feed holds more than one item; a single item keeps it
        // polling.
        await("the feed did not fill", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        TestApp.idleFor(600);
        return TestApp.row(feed, 0);
    }

    private static void post(Activity share) {
        TestApp.click(share.findViewById(R.id.share_confirm));
        TestApp.waitToast("分享成功");
        // A successful post finishes the share screen.
        assertTrue(share.isFinishing());
    }

    private static String photo(String name) {
        // Every photo is plain red; only the file names differ.
        return TestApp.photo(name, Color.RED);
    }

    /** Named slip: once the storage was refused, picking photos asked nothing and opened nothing. */
    @Test
    public void pickingPhotosAfterARefusalAsksForTheStorageAgain() {
        // Reading storage is denied and the rationale flag is set, so the app is in the state that
        // follows a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Activity share = publish(R.id.share_window_twdt);
        TestApp.addCell((RecyclerView) share.findViewById(R.id.add_photo_recycler), 1);
        // Tapping the picker cell must ask for the permission again, with request code 1.
        assertEquals(1, shadowOf(share).getLastRequestedPermission().requestCode);
    }
}
