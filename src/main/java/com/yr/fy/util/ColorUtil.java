package com.yr.fy.util;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

public class ColorUtil {
	public static int colorTransform(int red, int green, int blue) {
		float[] hsv = new float[3];
		Color.RGBToHSV(red, green, blue, hsv);
		// Hue is shifted by 180 and wraps back into range; saturation and value are inverted.
		hsv[0] += 180;
		if (hsv[0] > 360) {
			hsv[0] -= 360;
		}
		hsv[1] = 1 - hsv[1];
		hsv[2] = 1 - hsv[2];
		return Color.HSVToColor(hsv);
	}

	/**
	 * Changes the caller's array in place. Hue wraps back into range, e.g. 270 becomes 90.
	 */
	public static int colorTransform(float[] hsl) {
		hsl[0] += 180;
		if (hsl[0] > 360) {
			hsl[0] -= 360;
		}
		hsl[1] = 1 - hsl[1];
		hsl[2] = 1 - hsl[2];
		return ColorUtils.HSLToColor(hsl);
	}
}
