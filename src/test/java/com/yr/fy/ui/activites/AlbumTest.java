/*
 * Robolectric tests of the album grid on a user's page and of the screens it opens:
 * UploadAlbumActivity to add photos and PreviewImageActivity to view or delete one. Each test
 * starts from setUp, which logs in as 1001, installs media, opens the own page and waits until its
 * gallery holds two photos. The fields carry state between helpers: addPhotos stores the upload
 * screen and its grid for the test to check, and page is replaced when a test builds
 * FragmentContainerActivity afresh. Each finished screen's result is handed back to main through
 * TestApp.deliverResult before the page is checked again.
 */
package com.yr.fy.ui.activites;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AlbumListRequestBean;
import com.yr.fy.module.entities.AlbumListResponseBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The album on one's own page: photos added from the picker and the camera, one deleted in the preview. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest extends AppTestCase {
    /**
     * The activity that hosts page; screens started from the page return their results to it.
     */
    private Activity main;
    private View page;
    /**
     * Set only by addPhotos, so it is null in tests that never call it.
     */
    private Activity upload;
    private RecyclerView grid;

    @Before
    public void setUp() {
        login(1001);
        TestApp.installMedia();
        page = TestApp.ownPage();
        main = (Activity) page.getContext();
        // Every test relies on the logged-in user's album starting with exactly two photos.
        assertPhotos(2);
    }

    @Test
    public void photosPickedAndTakenAreAddedAndOneIsDeletedInThePreview() {
        addPhotos(TestApp.photo("a.png", Color.RED), TestApp.photo("b.png", Color.GREEN));
        // Two picked photos plus one taken photo make three, and the grid reports one cell more
        // than that: four.
        assertEquals(4, grid.getAdapter().getItemCount());

        TestApp.click(upload.findViewById(R.id.share_confirm));
        // The upload has ended only once the upload screen is finishing, and only then is its
        // result delivered to main.
        await("the upload did not finish", upload::isFinishing);
        TestApp.deliverResult(main, upload);
        // The page grows from the two photos it had to five, adding the three just uploaded.
        assertPhotos(5);

        // Waits 600 ms for the gallery rows to settle before its first row is fetched and tapped.
        TestApp.idleFor(600);
        TestApp.click(TestApp.row(gallery(), 0).findViewById(R.id.imageView));
        Activity preview = TestApp.startNext();
        // On one's own album the preview shows the delete bar.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_delete_img).getVisibility());
        TestApp.click(preview.findViewById(R.id.tv_delete_img));
        await("the preview did not close", preview::isFinishing);
        TestApp.deliverResult(main, preview);
        assertEquals(4, gallery().getAdapter().getItemCount());
        // A page built afresh for user 1001 with pageType 2 must also load four photos, so the
        // deletion holds beyond this one adapter.
        page = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent()
                .putExtra("userID", 1001L).putExtra("pageType", 2)).setup().get().getWindow().getDecorView();
        assertPhotos(4);
    }

    @Test
    public void aTenthPhotoIsRefusedAndAnotherUsersPhotoHasNoDelete() {
        // Nine photos, each a different shade of red from rgb(0,0,0) to rgb(160,0,0), so no two
        // files have the same pixels.
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = TestApp.photo("p" + i + ".png", Color.rgb(20 * i, 0, 0));
        }
        addPhotos(nine);
        // Nine picked plus one taken would make ten photos. The camera shot is refused with the
        // toast, and the grid stays at nine photos plus its extra cell: ten.
        assertEquals("最多只能上传9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(10, grid.getAdapter().getItemCount());

        // User 1002's page with pageType 1 holds one photo, and the preview opened from it must
        // hide delete.
        page = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent().putExtra("userID", 1002L).putExtra("pageType", 1)).setup().get().getWindow().getDecorView();
        assertPhotos(1);
        TestApp.idleFor(600);
        TestApp.click(TestApp.row(gallery(), 0).findViewById(R.id.imageView));
        assertEquals(View.GONE, TestApp.startNext().findViewById(R.id.rl_delete_img).getVisibility());
    }

    @Test
    public void deleteInThePreviewTakesThePhotoPagedTo() {
        TestApp.idleFor(600);
        TestApp.click(TestApp.row(gallery(), 0).findViewById(R.id.imageView));
        Activity preview = TestApp.startNext();
        ((ViewPager) preview.findViewById(R.id.bi_viewpager)).setCurrentItem(1);
        TestApp.click(preview.findViewById(R.id.tv_delete_img));
        await("the preview did not close", preview::isFinishing);
        TestApp.deliverResult(main, preview);
        assertEquals(1, gallery().getAdapter().getItemCount());
        // Fetches the album list through AppAction with a blank request. A photo ID list of [1]
        // means only the photo at index 0 was kept.
        AlbumListResponseBean left = (AlbumListResponseBean) TestApp.send(l -> AppAction.getAlbumList(new AlbumListRequestBean(), l)).getData();
        assertEquals("[1]", left.getPhotoID().toString());
    }

    @Test
    public void theUploadScreenKeepsItsPhotosWhenRecreated() {
        ActivityController<UploadAlbumActivity> screen = Robolectric.buildActivity(UploadAlbumActivity.class).setup();
        TestApp.addCell((RecyclerView) screen.get().findViewById(R.id.add_photo_recycler), 1);
        TestApp.pickPhotos(screen.get(), TestApp.photo("a.png", Color.RED), TestApp.photo("b.png", Color.GREEN));
        // recreate destroys and rebuilds the activity. The two picked photos must survive it,
        // which again gives three cells counting the extra one.
        screen.recreate();
        TestApp.idleFor(100);
        assertEquals(3, ((RecyclerView) screen.get().findViewById(R.id.add_photo_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void anUploadOfNoPhotosLeavesTheScreenUsable() {
        TestApp.click(page.findViewById(R.id.iv_add_album));
        Activity upload = TestApp.startNext();
        // Confirming with nothing picked shows a loading dialog, and that dialog must be dismissed
        // again.
        TestApp.click(upload.findViewById(R.id.share_confirm));
        Dialog loading = TestApp.dialog();
        await("the loading dialog stays", () -> !loading.isShowing());
    }

    @Test
    public void thePreviewPagedAwayAndBackReturnsToTheOpenedPhotoAndLeavesVolumeKeysAlone() {
        TestApp.idleFor(600);
        TestApp.click(TestApp.row(gallery(), 0).findViewById(R.id.imageView));
        PreviewImageActivity preview = (PreviewImageActivity) TestApp.startNext();
        ViewPager pager = (ViewPager) preview.findViewById(R.id.bi_viewpager);
        pager.setCurrentItem(1);
        // Paging away and back leaves the pager at position 0 again. to_x, compared as a float
        // with a delta of 0, must then be exactly 0.
        pager.setCurrentItem(0);
        assertEquals("the exit move goes elsewhere", 0, preview.to_x, 0);
        // onKeyDown returning false for volume up means the key was not consumed, so it goes on to
        // the system.
        assertFalse(preview.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /** The upload screen of the album: the photos from the picker, then one from the camera. */
    private void addPhotos(String... picked) {
        TestApp.click(page.findViewById(R.id.iv_add_album));
        upload = TestApp.startNext();
        grid = (RecyclerView) upload.findViewById(R.id.add_photo_recycler);
        // Cell 1 is tapped before picking and cell 0 before taking a photo, in the order the
        // helper's own comment gives.
        TestApp.addCell(grid, 1);
        TestApp.pickPhotos(upload, picked);
        TestApp.addCell(grid, 0);
        TestApp.takePhoto(upload);
        // A short idle lets the grid take in the camera result before callers count its cells.
        TestApp.idleFor(100);
    }

    private RecyclerView gallery() {
        return (RecyclerView) page.findViewById(R.id.gallery_recycler_view);
    }

    private void assertPhotos(int count) {
        // Polls until the gallery exists, has an adapter and holds exactly count items, because
        // the page fills after it is shown.
        await("expected " + count + " photos",
                () -> gallery() != null && gallery().getAdapter() != null && gallery().getAdapter().getItemCount() == count);
    }
}
