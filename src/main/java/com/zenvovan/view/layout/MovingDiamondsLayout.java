/*
 * Plays the diamond reward animation. Pooled diamond images burst out from the container's center,
 * then each flies along a curved path to a target image, and every landing adds diamonds to the
 * counter. Rewards arrive from three places: the congratulations event (after one second, unless
 * an ad is showing), a bonus blast whose reward source is diamonds, and the ad manager's reward
 * callback. showDiamondRewards splits the amount over at most 50 diamonds and stores the step,
 * remainder and landing count in fields that the landing callbacks read. setTarget must be called
 * before any reward is shown, since updateTargetPosition reads the target.
 */
package com.zenvovan.view.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.base.EventActivity;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.BonusEffect;
import com.zenvovan.constant.RewardSource;
import com.zenvovan.constant.RewardType;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.feedback.AdManager;
import com.zenvovan.feedback.CounterManager;
import com.zenvovan.feedback.MusicPlayer;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.util2.LogUtil;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.List;

public class MovingDiamondsLayout extends FrameLayout implements OnEventListener {
    /**
     * Event id taken from EventActivity's counter when the class loads. It is dispatched through
     * the host after a bonus blast gives diamonds, and it carries the reward with its random
     * amount already set.
     */
    public static final int DIAMOND_REWARD_EVENT = EventActivity.nextId();
    @BindView(R.id.flDiamondContainer)
    FrameLayout flDiamondContainer;
    private ObserverActivity host;
    private CounterManager coinManager;
    private AdManager rewardManager;
    private ImageView target;
    private List<ImageView> diamondViews;
    /**
     * Per batch, rewardStep is added on each landing, rewardRemainder is added once on the first
     * landing, and rewardedCount counts the landings so far.
     */
    private int rewardStep, rewardRemainder, rewardedCount;
    /**
     * Target position in window coordinates, read again at the start of each batch.
     */
    private int targetX, targetY;

    public MovingDiamondsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_moving_diamond, this);

        ButterKnife.bind(this);

        // The context must be an ObserverActivity, or this cast throws ClassCastException.
        host = (ObserverActivity) context;
        diamondViews = new ArrayList<>();
        coinManager = CounterManager.getInstance(context);
        rewardManager = AdManager.getInstance(context);

        rewardManager.addListener(rewardListener);
        createDiamondViews();
    }

    /**
     * Each diamond is centered, 20 dp tall, and its width follows the drawable through
     * adjustViewBounds. It starts invisible. Adding at index 0 draws later diamonds behind earlier
     * ones.
     */
    private void createDiamondView() {
        final ImageView diamond = new ImageView(getContext());
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DimenUtils.dpToPx(getContext(), 20));

        diamond.setImageResource(R.drawable.diamond);
        diamond.setAdjustViewBounds(true);
        params.gravity = Gravity.CENTER;
        diamond.setLayoutParams(params);
        diamond.setVisibility(INVISIBLE);
        diamondViews.add(diamond);
        flDiamondContainer.addView(diamond, 0);
    }

    private void createDiamondViews() {
        // The pool size equals the cap in showDiamondRewards, and every batch reuses these same
        // views.
        for (int index = 0; index < 50; index++) {
            createDiamondView();
        }
    }

    /**
     * getX and getY include the translation left by animateDiamondIn, so the flight starts where
     * the burst ended.
     */
    private Point getViewPosition(final ImageView view) {
        final int x = (int) view.getX();
        final int y = (int) view.getY();
        return new Point(x, y);
    }

    private void updateTargetPosition() {
        int[] location = new int[2];

        target.getLocationInWindow(location);
        targetX = location[0];
        targetY = location[1];
    }

    private void animateDiamondIn(final ImageView diamond) {
        diamond.setAlpha(0f);
        diamond.setVisibility(VISIBLE);

        // Each offset is uniform in [-50 dp, 50 dp). For example, a random value of 0.25 gives 25
        // dp - 50 dp = -25 dp.
        final int xOffset = (int) (Math.random() * DimenUtils.dpToPx(getContext(), 100) - DimenUtils.dpToPx(getContext(), 50));
        final int yOffset = (int) (Math.random() * DimenUtils.dpToPx(getContext(), 100) - DimenUtils.dpToPx(getContext(), 50));
        // Gives a burst duration of 1000 to 1749 ms.
        final int duration = (int) (Math.random() * 750) + 1000;

        diamond.animate()
                .alpha(1f)
                .translationXBy(xOffset)
                .translationYBy(yOffset)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(4))
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flight starts only after the burst ends, so the position read for it
                        // includes the full offset.
                        animateDiamondToTarget(diamond);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    private void animateDiamondToTarget(final ImageView diamond) {
        final Point diamondPoint = getViewPosition(diamond);
        final int diamondX = diamondPoint.x;
        final int diamondY = diamondPoint.y;
        final Path path = new Path();

        path.moveTo(diamondX, diamondY);

        final int signX = Math.random() >= 0.5 ? 1 : -1;
        final int signY = Math.random() < 0.5 ? 1 : -1;
        // The control point is the midpoint of diamond and target, pushed up to 400 px on each
        // axis in a random direction. For example, a diamond at (500, 900) and a target at (100,
        // 100) give a midpoint of (300, 500); a random value of 0.5 with both signs positive then
        // gives (500, 700).
        final int controlX = (int) ((diamondX + targetX) / 2 + Math.random() * 400 * signX);
        final int controlY = (int) ((diamondY + targetY) / 2 + Math.random() * 400 * signY);

        path.quadTo(controlX, controlY, targetX, targetY);

        // Drives setX and setY together from each point on the path.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(diamond, "x", "y", path);
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(diamond, "alpha", 0.5f);
        final AnimatorSet set = new AnimatorSet();

        // The set's duration overrides both children: 1000 to 2399 ms, after a delay of 0 to 199
        // ms.
        set.setDuration((long) (Math.random() * 1400) + 1000);
        set.setStartDelay((long) (Math.random() * 200));
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // setX and setY changed the translation, so clearing it returns the pooled view to
                // its centered layout spot, hidden and ready for the next batch.
                diamond.setTranslationX(0);
                diamond.setTranslationY(0);
                diamond.setAlpha(0);
                // Every landing pays rewardStep. For example, 50 landings at step 2 plus a
                // remainder of 20 pay 120.
                coinManager.add(rewardStep);

                // rewardedCount is reset for every batch, so this sound plays once, on the first
                // landing, which also pays the remainder.
                if (rewardedCount == 0) {
                    coinManager.add(rewardRemainder);
                    MusicPlayer.playEffect(getContext(), MusicPlayer.SoundEffect.DIAMOND_EARNED);
                }

                rewardedCount++;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.play(animator).with(fadeOut);
        set.start();
    }

    @Override
    public void onEvent(int eventId, Object... data) {
        if (eventId == CongratulationsFragment.SHOWN_MSG) {
            // data holds two booleans: whether an ad is showing, then whether the level was
            // cleared again.
            final boolean isShowingAd = (boolean) data[0];
            final boolean isReCleared = (boolean) data[1];

            if (!isShowingAd) {
                postDelayed(
                        () -> showDiamondRewards(isReCleared ?
                                RewardType.LEVEL_RE_CLEARED :
                                RewardType.LEVEL_CLEARED),
                        1000);
            }
        } else if (eventId == FlyingObjectLayout.BLAST_REQUEST_CODE) {
            final BonusEffect bonusEffect = (BonusEffect) data[0];
            final RewardType reward = bonusEffect.getReward();

            if (reward.getSource() == RewardSource.DIAMOND) {
                LogUtil.logTagged("hop", "DIAMOND REWARD");

                final int rewardAmount = (int) (Math.random() * 10 + 5); // 5 to 14

                // The amount is written into the reward object before both the animation and the
                // dispatched event read it.
                reward.setAmount(rewardAmount);
                showDiamondRewards(reward);
                host.dispatchEvent(DIAMOND_REWARD_EVENT, reward);
            }
        }
    }

    public void showDiamondRewards(final RewardType rewardType) {
        // Reset before animating, so the first landing of this batch pays the remainder.
        rewardedCount = 0;
        updateTargetPosition();

        final int diamondCount = rewardType.getAmount();
        final int currentDiamondCount = Math.min(diamondCount, 50);

        // Integer division: 14 gives 14 diamonds of step 1, and 120 gives 50 diamonds of step 2
        // and a remainder of 20, paid with the first landing. An amount of 0 throws
        // ArithmeticException here.
        rewardStep = diamondCount / currentDiamondCount;
        rewardRemainder = diamondCount % currentDiamondCount;

        // Animate Local Diamond Views
        MusicPlayer.playEffect(getContext(), MusicPlayer.SoundEffect.DIAMOND_APPEAR);

        // Only the first currentDiamondCount pooled views animate; for example, an amount of 14
        // uses views 0 to 13.
        for (int index = 0; index < currentDiamondCount; index++) {
            animateDiamondIn(diamondViews.get(index));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Host events arrive only while the view is attached. Detaching removes this listener and
        // also the ad callback.
        host.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        host.removeListener(this);
        rewardManager.removeListener(rewardListener);
    }

    public void setTarget(final ImageView target) {
        this.target = target;
    }

    /**
     * Holds an integer x and y copied from a view's float position.
     */
    private static class Point {
        private int x;
        private int y;

        public Point(final int x, final int y) {
            this.x = x;
            this.y = y;
        }
    }

    private AdManager.AdCallback rewardListener = new AdManager.AdCallback() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onRewardEarned(final RewardType rewardType) {
            // Posted with a one-second delay, the same delay the congratulations path uses.
            flDiamondContainer.postDelayed(() -> showDiamondRewards(rewardType), 1000);
        }
    };
}
