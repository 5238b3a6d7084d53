/*
 * Shows the in-level bar of four buttons: three that spend coins on power-ups (lupa, lamp, eraser)
 * and one that plays a rewarded ad. Coin changes from CounterManager drive updateAffordability,
 * which grays out or restores each power-up button, while ad loads and rewards from AdManager
 * toggle the ad button and raise its reward. Taps are checked for coins and connectivity, then
 * reported to the hosting EventActivity through the message ids below. A ten-second idle timer,
 * restarted on each found word and each power-up use, makes one affordable button pulse until the
 * next reset. Flying-bonus blasts arriving through onEvent can grant a discount or a larger ad
 * reward, both held on the PowerUpType constants' active flag and count.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.constant.BonusEffect;
import com.zenvovan.constant.PowerUpType;
import com.zenvovan.constant.RewardSource;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Theme;
import com.zenvovan.crossword.PuzzleController;
import com.zenvovan.event.OnEventListener;
import com.zenvovan.base.EventActivity;
import com.zenvovan.feedback.AdManager;
import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.feedback.CounterManager;
import com.zenvovan.feedback.MusicPlayer;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.core.Word;
import com.zenvovan.util2.AnimationHelper;
import com.zenvovan.util2.ConnectionChecker;
import com.zenvovan.view.layout.popup.NoConnectionLayout;
import com.zenvovan.view.layout.window.OmegaTvReadyWindowLayout;
import com.zenvovan.wordsearchuz.R;

import java.util.List;

public class BottomBarLayout extends FrameLayout implements View.OnClickListener, OnEventListener {

    /**
     * Ids are taken from EventActivity once, at class initialisation; listeners must compare
     * against these constants, never against literal numbers.
     */
    public static final int LUPA_USED_MSG = EventActivity.nextId();
    public static final int LAMP_USED_MSG = EventActivity.nextId();
    public static final int ERASER_USED_MSG = EventActivity.nextId();
    public static final int BONUS_CATCH_MSG = EventActivity.nextId();
    public static final int AD_REWARD_MSG = EventActivity.nextId();
    public static final int NO_CONNECTION_MSG = EventActivity.nextId();
    public static final int NOT_ENOUGH_COINS_MSG = EventActivity.nextId();
    public static final int AD_TIMER_MSG = EventActivity.nextId();

    /**
     * Each found word counts as activity, restarting the idle countdown and stopping any pulse;
     * wrong selections are ignored. This listener is registered only through setLevelManager.
     */
    private PuzzleController.WordListener wordListener = new PuzzleController.WordListener() {
        @Override
        public void onWordFound(Word word) {
            resetTimer();
        }

        @Override
        public void onWrongSelection(List<BoxLayout> selectedViews) {

        }

    };
    @BindView(R.id.adWatchTimerLayout)
    AdWatchTimerLayout adWatchTimerLayout;
    /**
     * Hosting activity, taken from the constructor's context; used both to send this bar's
     * messages and to receive blast and ad-timer events.
     */
    private EventActivity activity;
    /**
     * Countdown to the pulse hint; null whenever no countdown is running, which cancelTimer relies
     * on.
     */
    private CountDownTimer idleTimer;
    /**
     * Pulse loop flag: pulseUp checks it before each grow step, so clearing it lets the current
     * cycle end at normal scale instead of stopping mid-size.
     */
    private boolean pulsing;
    private CounterManager coinManager;
    private AdManager adManager;
    /**
     * Every coin-count change re-evaluates which power-up buttons are usable.
     */
    private CounterManager.CounterListener coinsListener = (count, added) -> {
        updateAffordability(count);
    };
    @BindView(R.id.ivAdFireFire)
    ImageView ivAdFireFire;
    @BindView(R.id.ivEraserSale)
    ImageView ivEraserSale;
    @BindView(R.id.ivEraserFire)
    ImageView ivEraserFire;
    @BindView(R.id.ivAdRewardIncrease)
    ImageView ivAdRewardIncrease;
    @BindView(R.id.ivLampFire)
    ImageView ivLampFire;
    @BindView(R.id.ivLupaFire)
    ImageView ivLupaFire;
    @BindView(R.id.ivLupaSale)
    ImageView ivLupaSale;
    @BindView(R.id.llAd)
    LinearLayout llAd;
    @BindView(R.id.llAdRewardContainer)
    LinearLayout llAdRewardContainer;
    @BindView(R.id.llEraser)
    LinearLayout llEraser;
    @BindView(R.id.llEraserRewardContainer)
    LinearLayout llEraserRewardContainer;
    @BindView(R.id.llLamp)
    LinearLayout llLamp;
    @BindView(R.id.llLampRewardContainer)
    LinearLayout llLampRewardContainer;
    @BindView(R.id.llLupa)
    LinearLayout llLupa;
    @BindView(R.id.llLupaRewardContainer)
    LinearLayout llLupaRewardContainer;
    @BindView(R.id.tvAdReward)
    TextView tvAdReward;
    @BindView(R.id.tvEraserFee)
    TextView tvEraserFee;
    @BindView(R.id.tvLampFee)
    TextView tvLampFee;
    @BindView(R.id.tvLupaFee)
    TextView tvLupaFee;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar, this);
        ButterKnife.bind(this);

        // The cast fails unless the bar is inflated inside an EventActivity.
        activity = (EventActivity) context;
        coinManager = CounterManager.getInstance(context);
        adManager = AdManager.getInstance(context);

        // Both listeners are removed in onDetachedFromWindow.
        coinManager.addListener(coinsListener);
        adManager.addListener(adListener);

        llLupa.setOnClickListener(this);
        llAd.setOnClickListener(this);
        llLamp.setOnClickListener(this);
        llEraser.setOnClickListener(this);

        setClipChildren(false);
        setClipToPadding(false);

        // Fee labels start at base cost; the resetFeeDisplay calls below redo this for lupa, ad
        // and eraser while also clearing any sale or increase left on the PowerUpType constants.
        tvLupaFee.setText((PowerUpType.LUPA.getCost() + ""));
        tvEraserFee.setText((PowerUpType.ERASER.getCost()) + "");
        tvLampFee.setText((PowerUpType.LAMP.getCost()) + "");
        tvAdReward.setText("+" + PowerUpType.AD.getCost() + "");

        // The ad button starts grayed unless an ad is already loaded and the watch cooldown is
        // over.
        updateAdButton();

        startTimer();

        // Lamp has no sale state, so it is not reset here.
        resetFeeDisplay(PowerUpType.LUPA);
        resetFeeDisplay(PowerUpType.AD);
        resetFeeDisplay(PowerUpType.ERASER);

        // Grays out or restores the power-up buttons for the coin count at construction time.
        updateAffordability(coinManager.getCount());

    }

    /**
     * Ends a sale or reward increase for one type: clears its active flag so prices fall back to
     * getCost, hides the badge, drops the glow (shadow radius 0) and shows the base value. Lamp
     * falls through with no change.
     */
    private void resetFeeDisplay(@NonNull PowerUpType key) {

        if (key == PowerUpType.LUPA) {
            key.setActive(false);
            ivLupaSale.setVisibility(INVISIBLE);
            tvLupaFee.setShadowLayer(0, 0, 0, Color.RED);
            tvLupaFee.setText(key.getCost() + "");
        } else if (key == PowerUpType.ERASER) {
            key.setActive(false);
            ivEraserSale.setVisibility(INVISIBLE);
            tvEraserFee.setShadowLayer(0, 0, 0, Color.RED);
            tvEraserFee.setText((PowerUpType.ERASER.getCost()) + "");
        } else if (key == PowerUpType.AD) {
            key.setActive(false);
            ivAdRewardIncrease.setVisibility(INVISIBLE);
            tvAdReward.setShadowLayer(0, 0, 0, Color.GREEN);
            tvAdReward.setText("+" + PowerUpType.AD.getCost() + "");
        }
    }

    /**
     * Called on every found word and power-up use; the pulse is stopped before a fresh ten-second
     * countdown begins.
     */
    private void resetTimer() {
        cancelTimer();
        stopPulse();
        startTimer();
    }

    /**
     * Shrinks back to 1x over 750 ms, then always hands off to pulseUp, which decides whether the
     * loop goes on. ViewPropertyAnimator starts on its own, so no start() call is needed.
     */
    private void pulseDown(@NonNull View counterLayout) {
        counterLayout.animate()
                .scaleY(1f).scaleX(1f)
                .setDuration(750)
                .withEndAction(() -> pulseUp(counterLayout));
    }

    /**
     * Grows to 1.15x over 750 ms only while pulsing is set, so one full cycle takes 1.5 s.
     */
    private void pulseUp(@NonNull View counterLayout) {
        if (pulsing)
            counterLayout.animate()
                    .scaleY(1.15f).scaleX(1.15f)
                    .setDuration(750)
                    .withEndAction(() -> pulseDown(counterLayout));
    }

    /**
     * Picks one button to pulse: the first of lamp, eraser, lupa, ad whose base cost, not a sale
     * price, the current coins cover. With fewer coins than every cost, nothing pulses.
     */
    private void highlightAffordable() {
        int coins = coinManager.getCount();
        if (coins >= PowerUpType.LAMP.getCost())
            highlightButton(PowerUpType.LAMP);
        else if (coins >= PowerUpType.ERASER.getCost()) {
            highlightButton(PowerUpType.ERASER);
        } else if (coins >= PowerUpType.LUPA.getCost()) {
            highlightButton(PowerUpType.LUPA);
        } else if (coins >= PowerUpType.AD.getCost()) {
            highlightButton(PowerUpType.AD);
        }
    }

    /**
     * Sets pulsing before starting the loop so pulseUp's check passes on its first call.
     */
    private void highlightButton(PowerUpType key) {
        pulsing = true;
        if (key == PowerUpType.LAMP)
            pulseUp(llLamp);
        else if (key == PowerUpType.LUPA) {
            pulseUp(llLupa);
        } else if (key == PowerUpType.ERASER) {
            pulseUp(llEraser);
        } else if (key == PowerUpType.AD) {
            pulseUp(llAd);
        }
    }

    /**
     * Cancels any earlier countdown first so two timers never run at once. The 10 ms tick interval
     * is unused; only onFinish acts, 10 s after the last start.
     */
    private void startTimer() {
        cancelTimer();
        idleTimer = new CountDownTimer(10000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                highlightAffordable();
            }
        };
        idleTimer.start();
    }

    /**
     * Restarts the blast frame animation on the given overlay each time; setOneShot makes it halt
     * on its last frame instead of looping.
     */
    private void playFireAnim(@NonNull final ImageView ivFireAnim) {
        ivFireAnim.setImageResource(R.drawable.anim_blast);
        AnimationDrawable blastAnimation = (AnimationDrawable) ivFireAnim.getDrawable();
        blastAnimation.setOneShot(true);
        blastAnimation.start();
    }

    /**
     * The running pulse animation is not cancelled; it ends after its next shrink step.
     */
    private void stopPulse() {
        pulsing = false;
    }

    private void cancelTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
    }

    /**
     * Restores color and plays a pop on one power-up button; the ad type has no branch because
     * updateAdButton sets that button's look.
     */
    private void enableItem(@NonNull PowerUpType key) {
        if (key == PowerUpType.LUPA) {
            restoreGroup(llLupa);
            AnimationHelper.popWithDelay(llLupa, 0, false);
        } else if (key == PowerUpType.LAMP) {
            restoreGroup(llLamp);
            AnimationHelper.popWithDelay(llLamp, 0, false);
        } else if (key == PowerUpType.ERASER) {
            restoreGroup(llEraser);
            AnimationHelper.popWithDelay(llEraser, 0, false);
        }
    }


    /**
     * A granted reward is logged and raises the next ad's reward; a newly loaded ad may re-enable
     * the ad button.
     */
    private AdManager.AdCallback adListener = new AdManager.AdCallback() {
        @Override
        public void onRewardEarned(RewardType reward) {

            AnalyticsLogger.getInstance(activity).logInLevelAdWatched();

            increaseAdReward();
        }

        @Override
        public void onAdLoaded() {
            updateAdButton();
        }
    };


    /**
     * The ad button is usable only when an ad is loaded and the watch cooldown in
     * adWatchTimerLayout has finished; otherwise it is grayed out.
     */
    private void updateAdButton() {
        if (adManager.isAdLoaded() && adWatchTimerLayout.isTimerFinished())
            restoreGroup(llAd);
        else
            grayOut(llAd);
    }

    /**
     * Compares coins with each type's current price, the sale count if active, otherwise the base
     * cost. The enabled flag means a button is restored and popped only when it turns affordable,
     * while disabling repeats on every call. Example: at a price of 28, 28 coins enable the button
     * and 27 gray it.
     */
    private void updateAffordability(int coins) {
        for (PowerUpType key : PowerUpType.values()) {
            // If we can Afford this items and they weren't enabled previously, then re-enable them.
            if (coins >= (key.isActive() ? key.getCount() : key.getCost())) {
                if (!key.isEnabled()) {
                    enableItem(key);
                    key.setEnabled(true);
                }
                // if we can't afford this item, disable it.
            } else {
                disableItem(key);
                key.setEnabled(false);
            }
        }
    }

    /**
     * The ad type has no branch; its grayed state follows updateAdButton instead.
     */
    private void disableItem(@NonNull PowerUpType key) {
        if (key == PowerUpType.LUPA) {
            grayOut(llLupa);
        } else if (key == PowerUpType.LAMP) {
            grayOut(llLamp);
        } else if (key == PowerUpType.ERASER) {
            grayOut(llEraser);
        }
    }

    /**
     * Lowers the current price by a random 2 to 7 percent, compounding on any earlier sale, and
     * marks the type active so price checks use the new count.
     */
    private void applySale(@NonNull PowerUpType key) {

        double minPercent = 2.0;
        double percentRange = 5.0;

        // Random discount between 2% and 7%, never below 20 coins.
        double discount = Math.random() * percentRange + minPercent;

        // Percent to fraction: 5.0 becomes 0.05.
        discount /= 100;

        int cost = (key.isActive()) ? key.getCount() : key.getCost();

        // The compound assignment truncates toward zero: 100 at a 0.05 discount gives 95.0 stored
        // as 95; 21 at 0.05 gives 19.95 stored as 19, which the floor below raises to 20.
        cost *= (1.00 - discount);

        if (cost < 20) cost = 20;

        // From here canAfford and updateAffordability read the discounted count until
        // resetFeeDisplay clears the flag.
        key.setActive(true);

        key.setCount(cost);

        // Only lupa and eraser have a sale badge and glow; applyRandomSale passes no other type.
        if (key == PowerUpType.LUPA) {
            ivLupaSale.setVisibility(VISIBLE);
            tvLupaFee.setText(cost + "");
            tvLupaFee.setShadowLayer(15, 0, 0, Color.RED);
        } else if (key == PowerUpType.ERASER) {
            ivEraserSale.setVisibility(VISIBLE);
            tvEraserFee.setText(cost + "");
            tvEraserFee.setShadowLayer(15, 0, 0, Color.RED);
        }
    }

    /**
     * Walks the group recursively through nested LinearLayout and FrameLayout children, graying
     * images and dimming text; other view types are left as they are.
     */
    private void grayOut(@NonNull ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ImageView)
                grayImage((ImageView) v);
            else if (v instanceof LinearLayout)
                grayOut((LinearLayout) v);
            else if (v instanceof TextView)
                dimText((TextView) v);
            else if (v instanceof FrameLayout)
                grayOut((FrameLayout) v);
        }
    }

    /**
     * Saturation 0 turns the image grayscale, and alpha 128 of 255 makes it about half
     * transparent; restoreImage undoes both.
     */
    public void grayImage(@NonNull ImageView v) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        v.setColorFilter(filter);
        v.setImageAlpha(128);
    }

    private void dimText(@NonNull TextView v) {
        v.setTextColor(ContextCompat.getColor(getContext(), R.color.black_50));
    }

    /**
     * Returns false and sends NO_CONNECTION_MSG with the reason when offline; every caller aborts
     * its action on false.
     */
    private boolean checkConnection(@NonNull NoConnectionLayout.NoConnectionReason reason) {
        if (ConnectionChecker.isConnected(getContext())) {
            return true;
        } else {
            activity.dispatchEvent(NO_CONNECTION_MSG, reason);
            return false;
        }

    }

    /**
     * Raises the ad reward in steps of 5 until it equals 50. The badge is shown before the cap
     * check, so it appears even when the reward is already 50. Example: a reward of 45 becomes 50
     * and AD_REWARD_MSG is sent; the next call returns early.
     */
    private void increaseAdReward() {
        PowerUpType key = PowerUpType.AD;

        ivAdRewardIncrease.setVisibility(VISIBLE);

        int cost = key.isActive() ? key.getCount() : key.getCost();

        final boolean isMaxed = cost == 50;
        if (isMaxed) return;

        // Raise the ad reward by 5.
        cost += 5;

        key.setActive(true);

        key.setCount(cost);

        tvAdReward.setText("+" + cost + "");
        tvAdReward.setShadowLayer(15, 0, 0, Color.GREEN);

        activity.dispatchEvent(AD_REWARD_MSG);

    }

    /**
     * Uses the same price rule as updateAffordability; on failure it also sends
     * NOT_ENOUGH_COINS_MSG, so callers only need to return.
     */
    private boolean canAfford(@NonNull PowerUpType key) {

        if (coinManager.getCount() >= (key.isActive() ? key.getCount() : key.getCost()))
            return true;
        activity.dispatchEvent(NOT_ENOUGH_COINS_MSG);
        return false;
    }

    /**
     * Picks lupa or eraser with equal odds, applies the sale, reports the chosen type, then
     * rechecks affordability because the lower price may now be covered.
     */
    private void applyRandomSale() {
        PowerUpType key = null;
        if (Math.random() >= 0.5) {
            key = PowerUpType.LUPA;
        } else
            key = PowerUpType.ERASER;
        applySale(key);
        activity.dispatchEvent(BONUS_CATCH_MSG, key);
        updateAffordability(coinManager.getCount());
    }

    /**
     * Counterpart of grayOut, walking the same nested groups to undo the gray filter and restore
     * text color.
     */
    private void restoreGroup(@NonNull ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ImageView)
                restoreImage((ImageView) v);
            if (v instanceof LinearLayout)
                restoreGroup((LinearLayout) v);
            else if (v instanceof TextView)
                brightenText((TextView) v);
            else if (v instanceof FrameLayout)
                restoreGroup((FrameLayout) v);
        }
    }

    private void brightenText(@NonNull TextView v) {
        v.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_dark_text));
    }


    /**
     * Clears the gray filter and returns the image to full opacity.
     */
    public void restoreImage(@NonNull ImageView iv) {
        iv.setColorFilter(null);
        iv.setImageAlpha(255);
    }

    /**
     * Stops both the idle hint countdown and the ad-watch cooldown timer.
     */
    public void stopAdWatch() {
        cancelTimer();
        adWatchTimerLayout.cancelTimer();
    }

    /**
     * args[0] must be a BonusEffect for blast events. Because of short-circuiting, the
     * connection check, and any no-connection message, happen only for the matching reward source.
     */
    @Override
    public void onEvent(int eventId, Object... args) {
        // Blast events come from a flying bonus, and the reward's source picks the effect.
        if (eventId == FlyingObjectLayout.BLAST_REQUEST_CODE) {

            // An empty args array or a non-BonusEffect argument throws here.
            BonusEffect effect = (BonusEffect) args[0];

            RewardSource source = effect.getReward().getSource();

            // Each effect needs a connection; when offline it is dropped after the no-connection
            // message.
            if (source == RewardSource.AD_REWARD_INCREASE &&
                    checkConnection(NoConnectionLayout.NoConnectionReason.AD_WATCH)) {

                increaseAdReward();

            } else if (source == RewardSource.MAGIC_DISCOUNT &&
                    checkConnection(NoConnectionLayout.NoConnectionReason.BONUS_CATCH))
                applyRandomSale();

        } else if (eventId == AdWatchTimerLayout.rewardCode) {
            // The ad-watch cooldown has finished: with no ad loaded the manager is released, then
            // the button is refreshed and READY is announced.
            if (!adManager.isAdLoaded()) {
                adManager.release();
            }
            updateAdButton();
            activity.dispatchEvent(AD_TIMER_MSG, OmegaTvReadyWindowLayout.Status.READY);
        }
    }

    public LinearLayout getLlAd() {
        return llAd;
    }

    /**
     * Tints the four reward containers with the theme's board background color for the topic.
     */
    public void applyTheme(Topic model) {
        Theme theme = Theme.fromId(model.getThemeId());

        ColorStateList tint = ContextCompat.getColorStateList(activity, theme.getBoardBg());

        ViewCompat.setBackgroundTintList(llLupaRewardContainer, tint);
        ViewCompat.setBackgroundTintList(llLampRewardContainer, tint);
        ViewCompat.setBackgroundTintList(llEraserRewardContainer, tint);
        ViewCompat.setBackgroundTintList(llAdRewardContainer, tint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for blast and ad-timer events only while attached.
        if (activity != null) {
            activity.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching unregisters from all three sources, though the coin and ad listeners are
        // registered in the constructor, not on attach.
        if (activity != null) {
            activity.removeListener(this);
            adManager.removeListener(adListener);
            coinManager.removeListener(coinsListener);
        }

    }

    /**
     * Each power-up tap checks coins before connectivity, so an unaffordable tap reports
     * NOT_ENOUGH_COINS_MSG even when offline.
     */
    @Override
    public void onClick(View v) {

        int count;
        boolean isSale;

        if (llLupa == v) {

            if (!canAfford(PowerUpType.LUPA)) return;
            if (!checkConnection(NoConnectionLayout.NoConnectionReason.MAGIC_USE)) return;

            MusicPlayer.playEffect(getContext(), MusicPlayer.SoundEffect.LUPA_MAGIC);

            // Listeners are told of the use before the coins are consumed.
            activity.dispatchEvent(LUPA_USED_MSG);

            coinManager.consume(PowerUpType.LUPA);

            resetTimer();

            // Using the lupa ends any sale on it, so the next use costs the base price again.
            resetFeeDisplay(PowerUpType.LUPA);

            playFireAnim(ivLupaFire);

        } else if (llLamp == v) {

            // Lamp plays no sound effect and has no sale state to reset.
            if (!canAfford(PowerUpType.LAMP)) return;
            if (!checkConnection(NoConnectionLayout.NoConnectionReason.MAGIC_USE)) return;

            activity.dispatchEvent(LAMP_USED_MSG);
            coinManager.consume(PowerUpType.LAMP);
            resetTimer();
            playFireAnim(ivLampFire);

        } else if (llEraser == v) {
            if (!canAfford(PowerUpType.ERASER)) return;
            if (!checkConnection(NoConnectionLayout.NoConnectionReason.MAGIC_USE)) return;

            MusicPlayer.playEffect(getContext(), MusicPlayer.SoundEffect.ERASER_MAGIC);

            activity.dispatchEvent(ERASER_USED_MSG);

            coinManager.consume(PowerUpType.ERASER);

            resetTimer();

            resetFeeDisplay(PowerUpType.ERASER);

            playFireAnim(ivEraserFire);

        } else if (llAd == v) {

            // The ad tap needs only a connection, not coins.
            if (!checkConnection(NoConnectionLayout.NoConnectionReason.AD_WATCH))
                return;


            // Before the cooldown ends, the tap only reports WAITING.
            if (adWatchTimerLayout.isTimerFinished()) {
                count = PowerUpType.AD.getCount();

                isSale = PowerUpType.AD.isActive();

                RewardType reward = RewardType.AD;

                // The amount is the raised value when an increase is active, otherwise the base
                // reward.
                reward.setAmount(isSale ? count : PowerUpType.AD.getCost());
                // Shows a loaded ad at once; otherwise asks the manager to load one for this
                // reward.
                if (adManager.isAdLoaded())
                    adManager.showAd(reward);
                else adManager.requestAd(reward);
            } else {
                activity.dispatchEvent(AD_TIMER_MSG, OmegaTvReadyWindowLayout.Status.WAITING);
            }

        }

    }

    /**
     * Must be called for found words to restart the idle hint timer.
     */
    public void setLevelManager(PuzzleController levelManager) {
        levelManager.addWordListener(wordListener);
    }
}
