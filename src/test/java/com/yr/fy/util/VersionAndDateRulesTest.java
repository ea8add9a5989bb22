/*
 * Robolectric unit checks of the app's helpers: StringUtil.isUpdateVersion, the DateTimeUtil
 * formatters and ColorUtil.colorTransform, plus a check that the app's package and string
 * resources load. Each test calls static methods directly with fixed inputs; only
 * feedDatesDropTodayAndThisYear depends on the clock.
 */
package com.yr.fy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.yr.fy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VersionAndDateRulesTest {

    @Test
    public void appResourcesComeFromTheGeneratedR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.yr.fy", context.getPackageName());
        assertFalse(context.getString(R.string.app_name).isEmpty());
    }

    @Test
    public void versionCheckComparesPartsInOrder() {
        assertTrue(StringUtil.isUpdateVersion("1.2.3", "1.3.0"));
        // 1.9 to 2.0 counts as an update even though 9 > 0, because the first part that differs
        // decides.
        assertTrue(StringUtil.isUpdateVersion("1.9", "2.0"));
        assertFalse(StringUtil.isUpdateVersion("1.2.3", "1.2.3"));
        assertFalse(StringUtil.isUpdateVersion("2.0.0", "1.9.9"));
    }

    @Test
    public void feedDatesDropTodayAndThisYear() {
        // The current time is written in the same pattern the helpers parse, so it counts as today
        // and as this year.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        assertTrue(DateTimeUtil.isToday(now));
        assertTrue(DateTimeUtil.isThisYear(now));
        assertFalse(DateTimeUtil.isToday("2017-08-21 12:56:38"));
        assertFalse(DateTimeUtil.isThisYear("2017-08-21 12:56:38"));
        // showToday and showWithoutYear reformat the string they are given without checking its
        // date, so a past date still gets the 今天 prefix.
        assertEquals("今天 12:56:38", DateTimeUtil.showToday("2017-08-21 12:56:38"));
        assertEquals("08-21 12:56:38", DateTimeUtil.showWithoutYear("2017-08-21 12:56:38"));
        assertEquals("21", DateTimeUtil.getDay("2017-08-21 12:56:38"));
        assertEquals("十二月", DateTimeUtil.number2Month(12));
    }

    @Test
    public void versionsOfUnequalLengthCountAMissingPartAsZero() {
        // "1.2" is read as 1.2.0, which is below 1.2.3; "1.0" against "1.0.1" compares 0 with 1.
        assertFalse(StringUtil.isUpdateVersion("1.2.3", "1.2"));
        assertTrue(StringUtil.isUpdateVersion("1.0", "1.0.1"));
    }

    /** Native graphics: the platform's own colour code, which takes any hue of 360 or more as red. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOppositeOfABlueHasAYellowHue() {
        float[] hsv = new float[3];
        // (64, 64, 128) has hue 240; the asserted 60, within 1 degree, is 180 degrees round from
        // it.
        Color.colorToHSV(ColorUtil.colorTransform(64, 64, 128), hsv);
        assertEquals(60f, hsv[0], 1f);
    }
}
