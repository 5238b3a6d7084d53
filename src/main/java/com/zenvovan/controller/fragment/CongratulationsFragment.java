/*
 * Shows the level-cleared screen for the topic and level handed to show(). On its first start it
 * checks whether the next door was already unlocked, to tell a first clear from a replay. It then
 * raises the highest unlocked door and reports the outcome through sendEvent. Its views start
 * scaled to zero or pushed off their places, and staggered animations bring them back. Taps lead
 * to the next level or the main menu, open the rating page, or request a double-reward ad. The
 * shared AdManager listener marks the gift as taken when a reward arrives, and shows a pending ad
 * once one loads.
 */
package com.zenvovan.controller.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventFragment;
import com.zenvovan.base.ScreenFragment;
import com.zenvovan.constant.RewardType;
import com.zenvovan.feedback.AdManager;
import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.repository.GameRepository;
import com.zenvovan.util2.ConnectionChecker;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.util2.ShareHelper;
import com.zenvovan.view.layout.popup.NoConnectionLayout;
import com.zenvovan.wordsearchuz.R;

public class CongratulationsFragment extends ScreenFragment implements View.OnClickListener {

    /**
     * Event codes passed to sendEvent: SHOWN_MSG carries (alreadyStarted, reCleared, door number),
     * NEXT_LEVEL_MSG carries (topic, level), MAIN_MENU_MSG carries a flag that is true only when
     * no next level exists, and NO_CONNECTION_MSG carries the reason.
     */
    public static final int SHOWN_MSG = EventFragment.nextId();
    public static final int NEXT_LEVEL_MSG = EventFragment.nextId();
    public static final int MAIN_MENU_MSG = EventFragment.nextId();
    public static final int NO_CONNECTION_MSG = EventFragment.nextId();
    /**
     * Bundle keys under which show() stores the topic and level that initViews() reads back.
     */
    private static final String TOPIC_KEY = EventFragment.nextExtraKey();
    private static final String LEVEL_KEY = EventFragment.nextExtraKey();

    @BindView(R.id.llRate)
    LinearLayout llRate;

    @BindView(R.id.llMainMenu)
    LinearLayout llMainMenu;

    @BindView(R.id.llContinue)
    LinearLayout llContinue;

    @BindView(R.id.flGift)
    FrameLayout flGift;

    @BindView(R.id.llGiftTake)
    LinearLayout llGiftTake;

    @BindView(R.id.llGiftTaken)
    LinearLayout llGiftTaken;

    @BindView(R.id.tvTakeRewardAndWaiting)
    TextView tvTakeRewardAndWaiting;

    @BindView(R.id.tvAdReward)
    TextView tvAdReward;

    @BindView(R.id.tvCongrats)
    ImageView tvCongrats;

    @BindView(R.id.ivCupBg)
    ImageView ivCupBg;

    @BindView(R.id.ivCup)
    ImageView ivCup;

    @BindView(R.id.tvCongratsInfo)
    TextView tvCongratsInfo;

    private Topic topic;

    private Level level;

    /**
     * False until the first onStarted() ends, so later starts skip the replay check and the
     * completion log.
     */
    private boolean alreadyStarted;

    /**
     * Set when the gift is tapped while no ad is loaded, so that onAdLoaded shows the ad as soon
     * as one arrives.
     */
    private boolean waitingForAd;

    /**
     * True when the next door was already unlocked before this clear; it selects the re-cleared
     * reward type instead of the first-clear one.
     */
    private boolean reCleared;

    private AdManager adManager;

    private int[] congratsImages = {
            R.drawable.vector_ajoyib,
            R.drawable.vector_bale,
            R.drawable.vector_baybaybay,
            R.drawable.vector_topagonimdan,
            R.drawable.vector_shokolad,
            R.drawable.vector_sherlocksiz,
            R.drawable.vector_ola,
            R.drawable.vector_dahosiz,
    };

    /**
     * Registered in setUpAdapters and removed in onViewUnbind, so its callbacks reach this screen
     * only while its views are bound.
     */
    private AdManager.AdCallback adListener = new AdManager.AdCallback() {
        @Override
        public void onRewardEarned(RewardType reward) {
            // Switches to the taken state and drops the gift's click listener, so the reward can't
            // be requested a second time.
            showGiftTaken();
        }

        @Override
        public void onAdLoaded() {
            // The user tapped the gift before the ad was ready: show it now that it has loaded
            if (waitingForAd) {
                // Cleared before showing, so a later onAdLoaded call does not show another ad.
                waitingForAd = false;
                adManager.showAd(reCleared ? RewardType.LEVEL_RE_CLEARED_2X : RewardType.LEVEL_CLEARED_2X);
                AnalyticsLogger.getInstance(context).logDoubleRewardAd(true);
            }
        }
    };

    /**
     * Returns true when online; otherwise it sends NO_CONNECTION_MSG with the reason and returns
     * false, leaving the caller to stop.
     */
    private boolean checkConnection(NoConnectionLayout.NoConnectionReason reason) {
        if (ConnectionChecker.isConnected(context)) {
            return true;
        }
        sendEvent(NO_CONNECTION_MSG, reason);
        return false;
    }

    /**
     * Start state for fadeUp: 32 dp below the final spot and fully transparent.
     */
    private void prepareFadeUp(View view) {
        view.setTranslationY(DimenUtils.dpToPx(context, 32));
        view.setAlpha(0);
    }

    /**
     * Start states for slideIn: 100 dp to the left or the right of the final spot; slideIn returns
     * translationX to 0.
     */
    private void moveOffLeft(View view) {
        view.setTranslationX(-DimenUtils.dpToPx(context, 100));
    }

    private void moveOffRight(View view) {
        view.setTranslationX(DimenUtils.dpToPx(context, 100));
    }

    /**
     * True when the door after this level's door is within the highest unlocked door. For example,
     * door 3 with highest unlocked 4 gives 4 <= 4, a replay; with highest unlocked 3 it gives 4 <=
     * 3, false, a first clear.
     */
    private boolean isNextDoorUnlocked() {
        int unlockedCount = getPrefs().getHighestUnlockedDoor();
        return level.getDoorNumber() + 1 <= unlockedCount;
    }

    /**
     * Puts each animated view at the start state that startEntranceAnimations moves it away from;
     * a view not hidden here would be visible before its animation.
     */
    private void prepareEntrance() {
        hideScale(tvCongrats);
        hideScale(ivCupBg);
        hideScale(ivCup);
        hideScale(tvCongratsInfo);
        moveOffLeft(llRate);
        moveOffRight(llMainMenu);
        prepareFadeUp(llContinue);
        prepareFadeUp(flGift);
    }

    private void hideScale(View view) {
        view.setScaleX(0);
        view.setScaleY(0);
    }

    /**
     * Grows a view from the zero scale set by hideScale to full size over 500 ms, overshooting
     * slightly, after the given delay in milliseconds.
     */
    private void popIn(View view, int delay) {
        view.animate()
                .scaleY(1)
                .scaleX(1)
                .setDuration(500)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void showRandomCongrats() {
        // Math.random() lies in [0, 1), so the index stays within 0 to 7 for the eight images; for
        // example, 0.99 * 8 = 7.92 truncates to 7.
        int image = congratsImages[(int) (Math.random() * congratsImages.length)];
        tvCongrats.setImageResource(image);
    }

    private void showGiftTake() {
        llGiftTake.setVisibility(View.VISIBLE);
        llGiftTaken.setVisibility(View.GONE);
    }

    private void showGiftTaken() {
        llGiftTake.setVisibility(View.GONE);
        llGiftTaken.setVisibility(View.VISIBLE);
        flGift.setClickable(false);
        flGift.setOnClickListener(null);
    }

    /**
     * Staggers the starts from 200 ms to 1700 ms after the call; each animation runs 500 ms, so
     * the last one ends about 2200 ms in.
     */
    private void startEntranceAnimations() {
        popIn(tvCongrats, 200);
        popIn(ivCupBg, 500);
        popIn(ivCup, 700);
        popIn(tvCongratsInfo, 1000);
        fadeUp(llContinue, 1200);
        fadeUp(flGift, 1300);
        slideIn(llRate, 1500);
        slideIn(llMainMenu, 1700);
    }

    /**
     * Topic and level travel as serializable arguments, which initViews reads back under the same
     * keys.
     */
    public static void show(ObserverActivity activity, Topic topic, Level level) {
        CongratulationsFragment fragment = new CongratulationsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TOPIC_KEY, topic);
        bundle.putSerializable(LEVEL_KEY, level);
        activity.showFragment(fragment, bundle);
    }

    /**
     * Looks up the level whose id is one higher. From level 12 it loads level 13, and if level 13
     * belongs to another topic, that topic is loaded so NEXT_LEVEL_MSG carries a matching pair.
     * With no next level it sends MAIN_MENU_MSG with true and logs that all levels are cleared.
     */
    private void goToNextLevel() {
        GameRepository repository = GameRepository.getInstance(context);
        Level nextLevel = repository.getLevel(level.getId() + 1);
        if (nextLevel == null) {
            sendEvent(MAIN_MENU_MSG, true);
            AnalyticsLogger.getInstance(context).logAllLevelsCleared(level.getDoorNumber());
        } else {
            boolean changedTopic = nextLevel.getTopicId() != topic.getId();
            if (changedTopic) {
                topic = repository.getTopic(nextLevel.getTopicId());
            }
            sendEvent(NEXT_LEVEL_MSG, topic, nextLevel);
        }
    }

    private void fadeUp(View view, int delay) {
        view.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(500)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void slideIn(View view, int delay) {
        view.animate()
                .translationX(0)
                .setDuration(500)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    /**
     * Shows the coin amount of the same reward type that a gift tap requests, so the text and the
     * requested reward follow one reading of reCleared.
     */
    private void showAdRewardText() {
        RewardType rewardType = reCleared ? RewardType.LEVEL_RE_CLEARED_2X : RewardType.LEVEL_CLEARED_2X;
        int coins = rewardType.getAmount();
        tvAdReward.setText(getString(R.string.congratulations_fragment_ad_watch_reward, coins));
    }

    /**
     * Only ever raises the stored door: at door 3 with highest unlocked 3 it stores 4, and with
     * highest unlocked 5 it leaves 5.
     */
    private void unlockNextDoor() {
        int unlockedCount = getPrefs().getHighestUnlockedDoor();
        int nextDoor = level.getDoorNumber() + 1;
        if (nextDoor > unlockedCount) {
            getPrefs().setHighestUnlockedDoor(nextDoor);
        }
    }

    /**
     * Reads the arguments stored by show(); onStarted relies on level being set here.
     */
    @Override
    public void initViews() {
        this.topic = (Topic) getArguments().getSerializable(TOPIC_KEY);
        this.level = (Level) getArguments().getSerializable(LEVEL_KEY);
        this.adManager = AdManager.getInstance(context);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        startEntranceAnimations();
    }

    @Override
    public void onStarted() {
        super.onStarted();
        // reCleared is read once, before the first unlockNextDoor(), which would otherwise make
        // every later start of a first clear look like a replay.
        boolean firstStart = !alreadyStarted;
        if (firstStart) {
            reCleared = isNextDoorUnlocked();
        }
        // alreadyStarted is still false here on the first start, so receivers can tell the first
        // SHOWN_MSG from later ones.
        sendEvent(SHOWN_MSG, alreadyStarted, reCleared, level.getDoorNumber());
        alreadyStarted = true;
        unlockNextDoor();
        // Runs after reCleared is known, since the shown amount depends on it.
        showAdRewardText();
        // The completed level is logged once, on the screen's first start.
        if (firstStart) {
            AnalyticsLogger
                    .getInstance(context)
                    .logLevelCompleted(level.getDoorNumber(), reCleared);
        }
    }

    @Override
    public void onClick(View view) {
        if (llContinue == view) {
            goToNextLevel();
        } else if (llMainMenu == view) {
            // The interstitial is requested before the menu event; false marks a menu visit chosen
            // by the user, unlike the true sent when no next level exists.
            adManager.showInterstitial();
            sendEvent(MAIN_MENU_MSG, false);
        } else if (flGift == view) {
            boolean connected = checkConnection(NoConnectionLayout.NoConnectionReason.AD_WATCH);
            if (!connected) {
                return;
            }
            // With an ad ready, it is shown at once with the reward type matching reCleared.
            // Otherwise the tap is remembered in waitingForAd and the gift text shows a loading
            // message until adListener.onAdLoaded shows the ad.
            boolean adAvailable = adManager.isAdLoaded();
            if (adAvailable) {
                RewardType rewardType = reCleared ? RewardType.LEVEL_RE_CLEARED_2X : RewardType.LEVEL_CLEARED_2X;
                adManager.showAd(rewardType);
            } else {
                waitingForAd = true;
                adManager.release();
                tvTakeRewardAndWaiting.setText("Ҳадя\nЮкланмоқда...");
            }
        } else if (llRate == view) {
            ShareHelper.rateApp(activity);
        }
    }

    /**
     * Sets the visual start state: a random congrats image, the untaken gift and the hidden
     * entrance positions.
     */
    @Override
    public void setUpListeners() {
        showRandomCongrats();
        showGiftTake();
        prepareEntrance();
    }

    /**
     * Wires the four tap targets to onClick and registers adListener on the shared AdManager;
     * onViewUnbind removes it again.
     */
    @Override
    public void setUpAdapters() {
        llContinue.setOnClickListener(this);
        llRate.setOnClickListener(this);
        flGift.setOnClickListener(this);
        llMainMenu.setOnClickListener(this);
        adManager.addListener(adListener);
    }

    @Override
    public void onViewUnbind() {
        super.onViewUnbind();
        adManager.removeListener(adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_congratulations;
    }
}
