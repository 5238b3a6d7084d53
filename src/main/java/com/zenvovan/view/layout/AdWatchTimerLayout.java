/*
 * A countdown overlay that runs by itself. On construction it registers an ad callback, starts a
 * timer and hides itself at once. The timer lasts 45 s plus 15 s for each rewarded ad earned since
 * creation, and every reward restarts it at the full, longer length. The view fades in on the
 * fifth tick. On finish it marks itself finished, dispatches rewardCode through the hosting
 * activity and fades out over one second. The ad listener is removed when the view detaches.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventActivity;
import com.zenvovan.constant.RewardType;
import com.zenvovan.feedback.AdManager;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.wordsearchuz.R;

public class AdWatchTimerLayout extends FrameLayout {
    /**
     * Event id taken from EventActivity.nextId() when the class loads and sent to the activity
     * when a countdown completes.
     */
    public static final int rewardCode = EventActivity.nextId();
    private ObserverActivity activity;
    private AdManager adManager;
    /**
     * Rewards earned so far; each one adds 15 s to every later countdown.
     */
    private int watchedCount;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    private CountDownTimer countDownTimer;
    /**
     * 20 dp in pixels: how far below its rest position the view sits while hidden.
     */
    private int translationOffset;
    /**
     * Cleared at every start and set only in onFinish, so a restarted countdown reports unfinished
     * again.
     */
    private boolean timerFinished;
    private AdManager.AdCallback adListener = new AdManager.AdCallback() {

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onRewardEarned(RewardType rewardType) {
            // Incremented before startTimer so the new length counts this ad: after the first
            // reward the timer is 45000 + 15000 = 60000 ms.
            watchedCount++;
            startTimer();
        }
    };

    public AdWatchTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_ad_watch_timer, this);
        ButterKnife.bind(this);
        // The context must be an ObserverActivity, or this cast throws ClassCastException.
        activity = (ObserverActivity) context;
        adManager = AdManager.getInstance(context);
        translationOffset = DimenUtils.dpToPx(context, 20);
        adManager.addListener(adListener);
        startTimer();
        // Zero duration hides the view instantly; it only becomes visible on the fifth tick.
        fadeOut(false);
    }

    private void fadeOut(boolean animate) {
        int duration = animate ? 1000 : 0;
        // Grows to 1.8x, drops by translationOffset and fades to transparent; the end action pins
        // alpha at 0 once the animation completes.
        animate()
                .setDuration(duration)
                .scaleX(1.8f)
                .scaleY(1.8f)
                .translationY(translationOffset)
                .alpha(0f)
                .withEndAction(() -> setAlpha(0f))
                .start();
    }

    private void fadeIn() {
        // Resets to the hidden pose first, so the fade-in always starts from the same place even
        // if a fade-out was cut short.
        setAlpha(0f);
        setTranslationY(translationOffset);
        setScaleX(1.8f);
        setScaleY(1.8f);
        animate()
                .setDuration(1000)
                .translationY(0f)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .start();
    }

    private void startTimer() {
        // Example: with watchedCount 2, 45000 + 30000 = 75000 ms, shown as 1:15 at most.
        int ms = 45 * 1000 + (watchedCount * 15000); //45s + (watched ad * 15s)
        // Cancels any earlier timer so two countdowns never write to tvTimer or dispatch
        // rewardCode at the same time.
        cancelTimer();
        timerFinished = false;
        countDownTimer = new CountDownTimer(ms, 1000) {
            int timesTicked = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and seconds: 74999 ms gives 74 s, which
                // is 1 min 14 s.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tvTimer.setText(activity.getString(R.string.timer_format, minutes, seconds));
                timesTicked++;
                // timesTicked belongs to each timer instance, so every restart fades the view in
                // again after its own fifth tick.
                if (timesTicked == 5) {
                    fadeIn();
                }
            }

            @Override
            public void onFinish() {
                timerFinished = true;
                activity.dispatchEvent(rewardCode);
                fadeOut(true);
            }
        }
        .start();
    }

    public boolean isTimerFinished() {
        return timerFinished;
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adManager.removeListener(adListener);
    }
}
