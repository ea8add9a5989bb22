package com.yr.fy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.fragments.HomePageInfoFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * Drives the app under Robolectric: lets its threads and the main looper run, follows the
 * activities it starts, saves screens and reads the texts they show.
 */
public class TestApp {

    /** Runs the main looper (and so the answers of background requests) until the condition holds. */
    public static boolean waitUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the app's threads and its clock run (delayed posts included) until the condition holds; fails after 15 s. */
    public static void await(String what, Callable<Boolean> condition) {
        assertTrue(what, waitUntil(() -> {
            idleFor(10);
            return condition.call();
        }, 15000));
    }

    /** Runs the main looper for the given time of the app's clock (its delayed posts included). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The activity the app started last, created and resumed, or null when it started none. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The activity the intent names, created and resumed. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A tap on the view (a ripple wrapper hands it to the view it wraps) that a listener takes or that
     * checks a button; the main looper runs after it, so a second tap is not dropped.
     */
    public static void click(View view) {
        if (view instanceof MaterialRippleLayout) {
            view = ((MaterialRippleLayout) view).getChildAt(0);
        }
        assertTrue("not clickable: " + view, view.performClick() || view instanceof Checkable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the item at the position of the list in the dialog shown last (an action sheet). */
    public static void tapSheetItem(int position) {
        ListView list = first(dialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Hands the result that the finished child set to the activity (or fragment) that started it. */
    public static void deliverResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the adapter position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** A new row of the list bound to the item at the position, as when the item scrolls back into view. */
    public static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    /**
     * A like on a row of the list that is reused for the next item before the answer: the liked share
     * counts it (a row bound to it again shows one more), and the reused row keeps its own item's count.
     */
    public static void likeThenReuse(RecyclerView list, int liked, int next) {
        RecyclerView.ViewHolder row = bound(list, liked);
        String likes = "" + (Integer.parseInt(text(row.itemView, R.id.tv_likesize)) + 1);
        click(row.itemView.findViewById(R.id.iv_like));
        list.getAdapter().bindViewHolder(row, next);
        String nextLikes = text(row.itemView, R.id.tv_likesize);
        await("a row bound again did not count the like", () -> likes.equals(text(bound(list, liked).itemView, R.id.tv_likesize)));
        assertEquals("the reused row", nextLikes, text(row.itemView, R.id.tv_likesize));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the TextView with the id below root shows the text. */
    public static void waitText(View root, int id, String expected) {
        await("never shown: " + expected, () -> expected.equals(text(root, id)));
    }

    /** Waits until the latest toast says the text. */
    public static void waitToast(String expected) {
        await("no toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends one request through AppAction and returns its answer (null when it failed). */
    public static ApiResponse send(Consumer<AppAction.AppActionListener> request) {
        final ApiResponse[] answer = new ApiResponse[1];
        final boolean[] done = new boolean[1];
        request.accept(new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                answer[0] = response;
                done[0] = true;
            }

            @Override
            public void onFail(AppAction.AppActionError error) {
                done[0] = true;
            }
        });
        await("no answer", () -> done[0]);
        return answer[0];
    }

    /**
     * The storage permission the pickers ask for, a camera app, and the media scanner the framework asks
     * when a capture intent names a file (Robolectric has none); the scanner keeps the file's Uri, so the
     * capture goes to that file.
     */
    public static void installMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "camera";
            camera.activityInfo.name = "camera.Capture";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
        }
    }

    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small PNG file of one colour (for pickers and cameras to hand back). */
    public static File png(File file, int color) {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** The path of a PNG of the name in the app's cache. */
    public static String photo(String name, int color) {
        return png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), color).getPath();
    }

    /** The trailing add cell of a photo grid, then the item of its sheet (0 camera, 1 picker). */
    public static void addCell(RecyclerView grid, int item) {
        idleFor(100);
        int last = grid.getAdapter().getItemCount() - 1;
        click(grid.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_photo));
        tapSheetItem(item);
    }

    /** The photo picker the activity started hands back the paths. */
    public static void pickPhotos(Activity parent, String... paths) {
        shadowOf(parent).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /** The camera the activity started writes a blue picture to the file it names and hands back; returns its intent. */
    public static Intent takePhoto(Activity parent) {
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        shadowOf(parent).receiveResult(camera, Activity.RESULT_OK, null);
        return camera;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts a load-more with the server down and waits for it to fail; the server then starts again, fresh, with nobody logged in. */
    public static void loadMoreFails(BGARefreshLayout refresh) {
        StandInServer.stop();
        refresh.beginLoadingMore();
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        await("the load-more did not fail", () -> footer.getVisibility() == View.GONE);
        StandInServer.start();
    }

    /** The Me tab of a new main screen, once it shows the user 1001 logged in. */
    public static View ownPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(4).select();
        View me = fragment(main, HomePageInfoFragment.class).getView();
        waitText(me, R.id.tv_nickname, "晚风");
        idleFor(600);
        return me;
    }

    /** The user page the host activity shows, once it shows the user's nickname. */
    public static View userPage(Activity host, String nickname) {
        HomePageInfoFragment fragment = fragment((FragmentActivity) host, HomePageInfoFragment.class);
        assertNotNull("no page in " + host.getClass().getSimpleName(), fragment);
        waitText(fragment.getView(), R.id.tv_nickname, nickname);
        idleFor(600);
        return fragment.getView();
    }

    /** Creates and starts each service the app asked to start, and those they start in turn. */
    public static void startServices() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The first fragment of the type, searched through the activity's fragments and theirs. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void saveScreen(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the shown TextViews below the view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
