package com.yr.fy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.fragments.ShowsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * The start: the app's launcher activity against the server stand-in, following each activity it
 * starts; a PNG of each screen goes to target/screens/ and the texts shown are printed.
 * Run it alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void splashLeadsToTheMainScreenWithItsTabsAndTheShowFeed() {
        System.out.println("server stand-in: " + StandInServer.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launch);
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
        assertTrue("the show feed was not filled from the server", TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
            }
        }, 10000));
        show(main, 9);
    }

    private static Activity start(Intent launch) {
        try {
            return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void show(Activity activity, int step) {
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 1500);
        String name = step + "-" + activity.getClass().getSimpleName();
        TestApp.saveScreen(activity, name);
        System.out.println("screen " + name + ": " + TestApp.texts(activity.getWindow().getDecorView()));
    }
}
