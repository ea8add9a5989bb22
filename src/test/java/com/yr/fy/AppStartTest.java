package com.yr.fy;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.netease.nim.demo.DemoCache;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.fragments.ShowsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app's launcher activity against the server stand-in, following each activity it
 * starts; a PNG of each screen goes to target/screens/ and the texts shown are printed.
 * Run it alone with: mvn -B test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void splashLeadsToTheMainScreenWithItsTabsAndTheShowFeed() {
        System.out.println("server stand-in: " + System.getProperty("fy.server.url"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = TestApp.start(launch);
        Activity main = null;
        for (int i = 1; activity != null && i < 5; i++) {
            show(activity, i);
            if (activity instanceof MainActivity) {
                main = activity;
                break;
            }
            TestApp.idleFor(2500);
            activity = TestApp.startNext();
        }
        assertNotNull("the main screen did not come up", main);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        assertEquals(5, tabs.getTabCount());
        final RecyclerView feed = (RecyclerView) TestApp.fragment((MainActivity) main, ShowsFragment.class)
                .getView().findViewById(R.id.rv);
        await("the show feed was not filled from the server", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        show(main, 9);
    }

    @Test
    public void aLoggedInLaunchOpensTheMainScreenOnce() {
        login(1001);
        DemoCache.setAccount("1001");
        TestApp.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        TestApp.idleFor(2500);
        int mains = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            mains += i.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }

    private static void show(Activity activity, int step) {
        // Lets requests answer and the app's clock run on (delayed posts such as hiding a
        // loading overlay), so the PNG shows the screen as a user would see it.
        for (int i = 0; i < 30; i++) {
            TestApp.waitUntil(() -> false, 30);
            TestApp.idleFor(50);
        }
        String name = step + "-" + activity.getClass().getSimpleName();
        TestApp.saveScreen(activity, name);
        System.out.println("screen " + name + ": " + TestApp.texts(activity.getWindow().getDecorView()));
    }
}
