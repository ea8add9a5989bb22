/*
 * Drives SettingActivity as user 1001 and checks each settings entry: the notification switch, the
 * black list, feedback, the two statement screens and the About screen's version check. Server
 * answers arrive asynchronously, so each step that depends on one waits through await, waitRows or
 * waitDialog before asserting. waitDialog compares dialog references, so a caller keeps the dialog
 * shown before an action and passes it in afterwards. blackListOfTwo and touch give both
 * black-list tests the same two rows and the same swipe-then-tap gesture.
 */
package com.yr.fy.ui.activites;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.DefriendRequestBean;
import com.yr.fy.ui.fragments.TopFragment;
import com.yr.fy.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The settings screen: notifications switch, black list, feedback, statements, About, (log out: LoginTest). */
public class SettingsTest extends AppTestCase {
    private SettingActivity setting;

    @Before
    public void setUp() {
        // The login comes before the activity is built, so the screen is set up with user 1001
        // already logged in.
        login(1001);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void notificationsSwitchedOffKeepThePollQuiet() {
        // All five notice timestamps are cleared, so the later await on the notice-message
        // timestamp can only pass once a poll has run and stored a new value.
        MCache.setNotice_System_Ts(null);
        MCache.setNotice_Aboutme_Ts(null);
        MCache.setNotice_Gift_Ts(null);
        MCache.setNotice_Attention_Ts(null);
        MCache.setNotice_NoticeMessage_Ts(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The ranking header fills from an answer and needs its views: the main screen closes once it is in.
        View top = TestApp.fragment(main.get(), TopFragment.class).getView();
        await("the rankings did not load", () -> !TestApp.text(top, R.id.top1_name).isEmpty());
        // With the main screen gone, a poll has no open message tab to refresh, so a notification
        // is what it would post; the switch being off is then the only thing keeping notification
        // 1 absent.
        main.pause().stop().destroy();
        TestApp.startServices();
        CompoundButton notify = (CompoundButton) setting.findViewById(R.id.sb_notification);
        assertTrue(notify.isChecked());
        notify.performClick();
        // SPUtils.get returns the default true when nothing is stored, so reading false proves the
        // click wrote the off state.
        assertFalse((Boolean) SPUtils.get("pref_notification_state", true));

        // The idle time lets the polling run, and the await proves that a poll did run, so the
        // missing notification comes from the switch and not from a poll that never happened.
        TestApp.idleFor(5000);
        await("no poll", () -> "2017-03-07 09:00:00".equals(MCache.getNotice_NoticeMessage_Ts()));
        NotificationManager manager = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1));
        // A second SettingActivity reads the stored preference afresh, so its switch shows off.
        CompoundButton reopened = (CompoundButton) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.sb_notification);
        assertFalse(reopened.isChecked());
    }

    @Test
    public void blackListShowsTheBlockedAndASwipeUnblocks() {
        RecyclerView rows = blackListOfTwo();
        // Each row gives its texts in order: the unblock button, then nickname and sign, so two
        // rows give six entries.
        assertEquals("[取消拉黑, 广告号, 白羊座, 取消拉黑, 老K, 天蝎座]", TestApp.texts(rows).toString());

        View first = rows.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        // A tap near the right edge while the row is still closed; both rows remain afterwards, so
        // a tap alone does not unblock.
        touch(rows, rows.getWidth() - 40, rows.getWidth() - 40, y);
        TestApp.idleFor(1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Swiping left from the right edge to x 40 slides the row open and uncovers its unblock
        // button under the right edge.
        touch(rows, rows.getWidth() - 20, 40, y);
        TestApp.idleFor(500);
        // The same tap as before now lands on the uncovered button.
        touch(rows, rows.getWidth() - 40, rows.getWidth() - 40, y);
        waitRows(rows, 1);
        assertEquals("取消拉黑成功", ShadowToast.getTextOfLatestToast());
        TestApp.idleFor(500);
        assertEquals("[取消拉黑, 老K, 天蝎座]", TestApp.texts(rows).toString());
        // Reopening the black list loads it again from the server, and its single row shows the
        // unblock was stored there and not only removed from the screen.
        TestApp.click(setting.findViewById(R.id.setting_black_list));
        waitRows((RecyclerView) TestApp.startNext().findViewById(R.id.bl_rv), 1);
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAnother() {
        TestApp.click(setting.findViewById(R.id.setting_suggest));
        SuggestActivity suggest = (SuggestActivity) TestApp.startNext();
        TestApp.click(suggest.findViewById(R.id.suggest_submit));
        assertEquals("[请先输入反馈内容, 确定]", dialogTexts(TestApp.dialog()));
        TestApp.click(TestApp.dialog().findViewById(android.R.id.button1));
        ((EditText) suggest.findViewById(R.id.suggest_edit)).setText("夜里加载有点慢");
        // The refused dialog is kept so waitDialog can tell the success dialog apart from it.
        Dialog refused = TestApp.dialog();
        TestApp.click(suggest.findViewById(R.id.suggest_submit));
        Dialog sent = waitDialog(refused);
        assertEquals("[提交成功，感谢您的反馈, 确定]", dialogTexts(sent));
        TestApp.click(sent.findViewById(android.R.id.button1));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void statementsShowTheirTextsAndAboutOffersANewerVersion() {
        TestApp.click(setting.findViewById(R.id.setting_response));
        assertTrue(texts(TestApp.startNext()).contains(setting.getString(R.string.response_statement_text)));
        TestApp.click(setting.findViewById(R.id.setting_special));
        assertTrue(texts(TestApp.startNext()).contains(setting.getString(R.string.special_statement_text)));

        TestApp.click(setting.findViewById(R.id.setting_aboutus));
        Activity about = TestApp.startNext();
        assertTrue(texts(about).toString().contains("v 1.0"));
        // Whatever dialog is current before the check, possibly none, is kept to compare against.
        Dialog none = TestApp.dialog();
        TestApp.click(about.findViewById(R.id.check_version));
        AlertDialog offer = (AlertDialog) waitDialog(none);
        assertEquals("[检测到新版本, 取消, 更新]", dialogTexts(offer));
        TestApp.click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/page/ver"));

        // Raising the installed version name from 1.0 to 1.1 turns the answer to up to date, so
        // the server's version is newer than 1.0 but not newer than 1.1.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.1";
        TestApp.click(about.findViewById(R.id.check_version));
        assertEquals("[您已经是最新版本, 确定]", dialogTexts(waitDialog(offer)));
    }

    @Test
    public void twoRowsUnblockedInQuickSuccessionBothGo() {
        RecyclerView rows = blackListOfTwo();
        for (int row = 0; row < 2; row++) {
            // Both deletes are tapped before either answer is in.
            float y = rows.getChildAt(row).getTop() + rows.getChildAt(row).getHeight() / 2f;
            touch(rows, rows.getWidth() - 20, 40, y);
            touch(rows, rows.getWidth() - 40, rows.getWidth() - 40, y);
        }
        waitRows(rows, 0);
    }

    /** The black list, with user 1005 blocked besides the one blocked already. */
    private RecyclerView blackListOfTwo() {
        DefriendRequestBean block = new DefriendRequestBean();
        block.setUserID(1005);
        // Blocks user 1005 for the logged-in user; a null from TestApp.send fails here rather than
        // at the row count.
        assertNotNull(TestApp.send(l -> AppAction.pullBack(block, l)));
        TestApp.click(setting.findViewById(R.id.setting_black_list));
        RecyclerView rows = (RecyclerView) TestApp.startNext().findViewById(R.id.bl_rv);
        waitRows(rows, 2);
        return rows;
    }

    private static void waitRows(RecyclerView rows, int count) {
        await("expected " + count + " rows", () -> rows.getAdapter().getItemCount() == count);
    }

    /** The dialog shown next after the one given. */
    private static Dialog waitDialog(Dialog before) {
        // Compares references, so the same dialog object does not count, and if nothing new
        // appears the await fails with its message.
        await("no new dialog", () -> TestApp.dialog() != before);
        return TestApp.dialog();
    }

    private static String dialogTexts(Dialog dialog) {
        return TestApp.texts(dialog.getWindow().getDecorView()).toString();
    }

    private static List<String> texts(Activity activity) {
        return TestApp.texts(activity.getWindow().getDecorView());
    }

    /** A finger put down at fromX, moved to toX and lifted (a tap when both are the same). */
    private static void touch(View view, float fromX, float toX, float y) {
        // One start time is the down time of every event; the event times are offsets from it and
        // are not waited out.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Five MOVE steps 10 ms apart, each a fifth of the way: from 480 to 40 the x values are
        // 392, 304, 216, 128 and 40. The loop is skipped when fromX equals toX, which leaves a
        // plain tap.
        for (int i = 1; fromX != toX && i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        // UP comes at 60 ms, after the last move at 50 ms, at toX.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
