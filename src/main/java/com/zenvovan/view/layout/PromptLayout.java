/*
 * Shows one short animated notice at a time, for diamonds gained, an increased ad reward or a
 * discounted power-up. Host events and the ad manager's reward callback all go through showPrompt,
 * which queues a Prompt while busy is set. Each notice scales and fades in over 500 ms, then after
 * a 1500 ms delay fades out. The end action calls prepareNextPrompt, which hides the panel and
 * after 100 ms runs showNextPrompt to clear busy and show the oldest queued prompt.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.PowerUpType;
import com.zenvovan.constant.RewardType;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.feedback.AdManager;
import com.zenvovan.model.extra.Prompt;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.List;

public class PromptLayout extends FrameLayout implements OnEventListener {
    @BindView(R.id.llRewardInfo)
    LinearLayout llRewardInfo;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvX)
    TextView tvX;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    private AdManager rewardManager;
    private ObserverActivity host;

    private List<Prompt> pendingPrompts;
    private boolean busy;

    public PromptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_resources, this);

        ButterKnife.bind(this);

        // The context must be an ObserverActivity, or this cast throws ClassCastException.
        host = (ObserverActivity) context;
        rewardManager = AdManager.getInstance(context);
        pendingPrompts = new ArrayList<>();

        rewardManager.addListener(rewardListener);
        // Runs once at construction: it hides the panel and, after 100 ms, clears busy while the
        // queue is still empty.
        prepareNextPrompt();
    }

    private void animateRewardIn() {
        llRewardInfo.setAlpha(0f);
        llRewardInfo.setScaleX(1.4f);
        llRewardInfo.setScaleY(1.4f);
        llRewardInfo.setVisibility(VISIBLE);
        // The view's animator keeps the last start delay, so the fade-out's 1500 ms is cleared.
        llRewardInfo.animate()
                .setDuration(500)
                .setStartDelay(0)
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .withEndAction(this::animateRewardOut)
                .start();
    }

    private void showNextPrompt() {
        // busy is cleared first, so the showPrompt call below displays the prompt instead of
        // queuing it again.
        busy = false;

        if (!pendingPrompts.isEmpty()) {
            final Prompt prompt = pendingPrompts.get(0);

            pendingPrompts.remove(0);
            showPrompt(prompt.getViewType(),
                    prompt.getReward(),
                    prompt.getMagic());
        }
    }

    private void animateRewardOut() {
        llRewardInfo
                .animate()
                .setDuration(500)
                .scaleX(1.4f)
                .scaleY(1.4f)
                .alpha(0)
                .setStartDelay(1500)
                .withEndAction(this::prepareNextPrompt)
                .start();
    }

    /**
     * While busy, the three arguments are stored unchanged and replayed later. Otherwise the icon
     * and text are set for the type, and animateRewardIn starts the show, hold and hide cycle.
     */
    private void showPrompt(final PromptType viewType, final RewardType rewardType, final PowerUpType powerUpType) {
        if (busy) {
            pendingPrompts.add(new Prompt(viewType, rewardType, powerUpType));
        } else {
            busy = true;

            if (viewType == PromptType.DIAMOND_GIVEN) {
                ivIcon.setImageResource(R.drawable.diamond);

                final int amount = rewardType.getAmount();

                tvX.setVisibility(VISIBLE);
                // For example, an amount of 12 shows "12" next to the visible tvX.
                tvInfo.setText("" + amount);
            } else if (viewType == PromptType.AD_REWARD_INCREASED) {
                ivIcon.setImageResource(R.drawable.vector_tv_ad);

                tvX.setVisibility(GONE);
                tvInfo.setText(R.string.video_ad_reward_increased_info);
            } else if (viewType == PromptType.MAGIC_DISCOUNTED) {
                tvX.setVisibility(GONE);

                // A power-up other than these two keeps the icon and text of the previous notice.
                if (powerUpType == PowerUpType.LUPA) {
                    ivIcon.setImageResource(R.drawable.vector_lupa);
                    tvInfo.setText(R.string.lupa_discounted_info);
                } else if (powerUpType == PowerUpType.ERASER) {
                    ivIcon.setImageResource(R.drawable.vector_eraser);
                    tvInfo.setText(R.string.eraser_discounted_info);
                }
            }

            animateRewardIn();
        }
    }

    private void prepareNextPrompt() {
        llRewardInfo.setVisibility(INVISIBLE);
        llRewardInfo.setAlpha(0f);
        // Leaves a 100 ms gap between notices. busy stays set until showNextPrompt runs, so a
        // request made in that gap is queued and then shown.
        postDelayed(this::showNextPrompt, 100);
    }

    @Override
    public void onEvent(int eventId, Object... data) {
        if (eventId == CongratulationsFragment.SHOWN_MSG) {
            final boolean isShowingAd = (boolean) data[0];
            final boolean isReCleared = (boolean) data[1];

            if (!isShowingAd) {
                // The reward type and the one-second delay match MovingDiamondsLayout's handling
                // of the same event.
                postDelayed(() -> showPrompt(PromptType.DIAMOND_GIVEN,
                        isReCleared ?
                                RewardType.LEVEL_RE_CLEARED :
                                RewardType.LEVEL_CLEARED,
                        null),
                        1000);
            }
        } else if (eventId == MovingDiamondsLayout.DIAMOND_REWARD_EVENT) {
            final RewardType rewardType = (RewardType) data[0];

            showPrompt(PromptType.DIAMOND_GIVEN, rewardType, null);
        } else if (eventId == BottomBarLayout.BONUS_CATCH_MSG) {
            final PowerUpType powerUpType = (PowerUpType) data[0];

            showPrompt(PromptType.MAGIC_DISCOUNTED, null, powerUpType);
        } else if (eventId == BottomBarLayout.AD_REWARD_MSG) {
            showPrompt(PromptType.AD_REWARD_INCREASED, null, null);
        } else if (eventId == MainActivity.actionDiamond) {
            final RewardType rewardType = (RewardType) data[0];

            showPrompt(PromptType.DIAMOND_GIVEN, rewardType, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is added on every attach and removed on every detach, so events reach this
        // view only while it is on screen.
        if (host != null) {
            host.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (host != null) {
            host.removeListener(this);
        }
        rewardManager.removeListener(rewardListener);
    }

    private AdManager.AdCallback rewardListener = new AdManager.AdCallback() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onRewardEarned(final RewardType rewardType) {
            // Delayed one second, matching the diamond animation started by the same callback.
            postDelayed(() -> showPrompt(PromptType.DIAMOND_GIVEN, rewardType, null), 1000);
        }
    };

    /**
     * Selects which icon and text showPrompt sets.
     */
    public enum PromptType {
        DIAMOND_GIVEN,
        MAGIC_DISCOUNTED,
        AD_REWARD_INCREASED
    }
}
