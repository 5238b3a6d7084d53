/*
 * Plays scale and rotation property animations on views. popAndVanish grows a view to 1.7x over
 * 750 ms, and its end callback then chains vanishWithSpin, which shrinks the view to zero while
 * spinning it. Only that second set reports to the caller's listener. popWithDelay grows a view to
 * 1.7x after a delay, and restoreScale then brings it back to 1x over 400 ms. Every scale animator
 * here uses accelerate-decelerate easing.
 */
package com.zenvovan.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class AnimationHelper {

    /**
     * This package-level wrapper is called from the end callback in popWithDelay to return a
     * popped view to normal size.
     */
    static void restoreScale(View v) {
        scaleToNormal(v);
    }

    /**
     * The listener is not attached to this first set. It is passed on and fires for the vanish
     * phase, so its onAnimationEnd comes when the view has reached zero scale, about 1500 ms after
     * the start.
     */
    public static void popAndVanish(final TextView view, final Animator.AnimatorListener animatorListener) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.7F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.7F);
        scaleXAnimator.setDuration(750);
        scaleYAnimator.setDuration(750);
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(0);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The second phase starts from the 1.7x scale that the first phase left.
                vanishWithSpin(view, animatorListener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private static void vanishWithSpin(TextView view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0);
        // The target is the absolute angle 360, so a view that already sits at 360 degrees does
        // not spin again.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 360);
        scaleXAnimator.setDuration(750);
        scaleYAnimator.setDuration(750);
        rotationAnimator.setDuration(750);
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(0);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(rotationAnimator);
        // The caller's listener sees this set's start at about 750 ms and its end at about 1500
        // ms.
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    /**
     * Returns the scale to 1 over 400 ms from whatever scale the view has now, with no delay or
     * listener.
     */
    private static void scaleToNormal(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1);
        scaleXAnimator.setDuration(400);
        scaleYAnimator.setDuration(400);
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }


    public static void popWithDelay(final View view, int delay, boolean rotate) {
        // This rotation starts at once through the view's property animator and does not wait for
        // delay. Like the spin above, it targets the absolute angle 360.
        if(rotate)
            view.animate().rotation(360).setDuration(800);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.7F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.7F);
        scaleXAnimator.setDuration(400);
        scaleYAnimator.setDuration(400);
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // Only the grow phase waits. With delay 200, growth starts at 200 ms, peaks at 600 ms, and
        // the view is back to normal at about 1000 ms.
        animatorSet.setStartDelay(delay);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The shrink back to 1x begins only once the grow set ends.
                restoreScale(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
