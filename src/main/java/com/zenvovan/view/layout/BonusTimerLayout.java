/*
 * A slide-in countdown panel driven by activity events. While attached it listens on the hosting
 * activity. Each SPAWN_DELAY_MSG cancels any running countdown, slides the container in from the
 * left with an overshoot and counts down the given milliseconds as minutes:seconds. When the
 * countdown ends the container slides back out with an anticipate curve. It starts off-screen with
 * no animation.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.feedback.SpawnScheduler;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.wordsearchuz.R;

public class BonusTimerLayout extends FrameLayout implements OnEventListener {

    @BindView(R.id.tvTimeLeftForBonus)
    TextView tvTimeLeftForBonus;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    private ObserverActivity activity;
    private CountDownTimer countDownTimer;
    /**
     * Minus 70 dp in pixels: the translationX that pushes the container left, out of view.
     */
    private int hiddenOffset;

    public BonusTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_bonus_timer, this);
        ButterKnife.bind(this);
        activity = (ObserverActivity) context;
        hiddenOffset = -DimenUtils.dpToPx(context, 70);
        // Starts hidden with no animation and only slides in on a SPAWN_DELAY_MSG event.
        hideContainer(false);
        // With clipping off, the container can draw beyond this layout's bounds while it is
        // translated or overshooting.
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void hideContainer(boolean animate) {
        if (animate) {
            llContainer.animate()
                    .setDuration(2 * 1000)
                    .setInterpolator(new AnticipateInterpolator())
                    .translationX(hiddenOffset)
                    .start();
        } else {
            llContainer.setTranslationX(hiddenOffset);
        }
    }

    private void showContainer() {
        llContainer.animate()
                .setDuration(2 * 1000)
                .setInterpolator(new OvershootInterpolator())
                .translationX(0)
                .start();
    }

    /**
     * Every tick writes mm:ss into the text; for example, 125000 ms remaining shows 2:05.
     */
    private void startCountdown(int ms) {
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tvTimeLeftForBonus.setText(activity.getString(R.string.timer_format, minutes, seconds));
            }

            @Override
            public void onFinish() {
                // Slides out over 2 s and stays hidden until the next SPAWN_DELAY_MSG.
                hideContainer(true);
            }
        }
        .start();
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        // Only SPAWN_DELAY_MSG is handled; args[0] must be an Integer in milliseconds, or the cast
        // throws.
        if (eventType == SpawnScheduler.SPAWN_DELAY_MSG) {
            int ms = (int) args[0];
            // Cancels first so an older countdown cannot finish and hide the panel while a new one
            // is running.
            cancelCountdown();
            showContainer();
            startCountdown(ms);
        }
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach means events arrive only while the view is
        // in a window.
        if (activity != null) {
            activity.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity != null) {
            activity.removeListener(this);
        }
    }
}
