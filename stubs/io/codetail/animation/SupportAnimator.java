// Stands in for the circular-reveal support library's animator: wraps the platform reveal animator.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SupportAnimator {
    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    /**
     * Only start and end reach the listener in this stub; the library's listener also gets cancel
     * and repeat, which are dropped here.
     */
    public void addListener(final SimpleAnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    public void start() {
        animator.start();
    }

    public static class SimpleAnimatorListener {
        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }
    }
}
