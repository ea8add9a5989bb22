/*
 * Scales a view from nothing to one and a half times its size about its centre over one second.
 */
package com.yr.fy.util;

import android.view.View;
import android.view.animation.ScaleAnimation;

public class AnimUtil {
	public static void scaleAnim(View view) {
		ScaleAnimation animation = new ScaleAnimation(0, 1.5f, 0, 1.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		view.setAnimation(animation);
		animation.startNow();
	}
}
