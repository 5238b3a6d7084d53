/*
 * Holds one shared wrapper around Appodeal rewarded videos and interstitials, with its callbacks
 * registered once when the instance is built. showAd shows a video at once if one is loaded and
 * tags the reward with its slot. requestAd instead marks a video as wanted, so the next load
 * callback shows it. Music pauses while a video is shown and resumes on close, and when a video
 * played to the end, the close callback passes the tagged slot to every listener. Listeners also
 * hear each time a video loads.
 */
package com.zenvovan.feedback;

import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.zenvovan.base.EventActivity;
import com.zenvovan.constant.RewardType;
import com.zenvovan.util2.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class AdManager {

    private EventActivity activity;

    /**
     * A HashSet, so adding the same listener twice keeps one entry and it is notified once.
     */
    private Set<AdCallback> listeners;

    //hold whether the ad finished normally or not!
    private boolean rewardGranted;

    private static AdManager instance;

    /**
     * Set by requestAd and cleared when loading fails, showing fails or any video closes.
     */
    private boolean awaitingAd;

    private RewardType pendingSlot;

    /**
     * The slot passed to listeners on reward. showAd sets it, or it is copied from pendingSlot
     * when a requested video is rewarded.
     */
    private RewardType currentSlot;

    private RewardedVideoCallbacks callbacks = new RewardedVideoCallbacks() {
        @Override
        public void onRewardedVideoLoaded(boolean precache) {
            LogUtil.logTagged("hop", "onRewardedVideoLoaded");
            // Without a pending request, a loaded video is only announced to listeners, not shown.
            if (awaitingAd) {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
            }
            notifyLoaded();
        }

        @Override
        public void onRewardedVideoFailedToLoad() {
            LogUtil.logTagged("hop", "onRewardedVideoFailedToLoad");
            awaitingAd = false;
        }

        @Override
        public void onRewardedVideoShown() {
            LogUtil.logTagged("hop", "onRewardedVideoShown");
            pauseMusic();
        }

        @Override
        public void onRewardedVideoShowFailed() {
            LogUtil.logTagged("hop", "onRewardedVideoShowFailed");
            awaitingAd = false;
        }

        @Override
        public void onRewardedVideoFinished(double amount, String name) {
            LogUtil.logTagged("hop", "onRewardedVideoFinished");
            rewardGranted = true;
        }

        @Override
        public void onRewardedVideoClosed(boolean finished) {
            LogUtil.logTagged("hop", "onRewardedVideoClosed");
            resumeMusic();

            // Example: after requestAd(A), the video finishes and closes, so listeners get A.
            // After showAd(B) with no request pending, currentSlot stays B and listeners get B. A
            // video closed early leaves rewardGranted false and notifies nobody.
            if (rewardGranted) {
                rewardGranted = false;
                if (awaitingAd) {
                    awaitingAd = false;
                    currentSlot = pendingSlot;
                }
                notifyRewarded();
            }
            // A closed video ends the request, finished or not.
            awaitingAd = false;
        }

        @Override
        public void onRewardedVideoExpired() {
            LogUtil.logTagged("hop", "onRewardedVideoExpired");
        }

        @Override
        public void onRewardedVideoClicked() {
            LogUtil.logTagged("hop", "onRewardedVideoClicked");

        }
    };

    private void pauseMusic() {
        MusicPlayer.getInstance().pause();
    }

    private void resumeMusic() {
        MusicPlayer.getInstance().resume();
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        // Ads show on the latest caller's activity, so a recreated activity replaces the old one.
        instance.activity = (EventActivity) context;
        return instance;
    }

    private AdManager(Context context) {
        // The context must be an EventActivity or this throws ClassCastException.
        activity = (EventActivity) context;
        listeners = new HashSet<>();
        Appodeal.setRewardedVideoCallbacks(callbacks);
    }

    private void notifyLoaded() {
        for (AdCallback callback : listeners) {
            LogUtil.logTagged("hop", "notifying : " + callback);
            callback.onAdLoaded();
        }
    }

    private void notifyRewarded() {
        for (AdCallback callback : listeners) {
            callback.onRewardEarned(currentSlot);
        }
    }

    public void addListener(AdCallback listener) {
        listeners.add(listener);
    }

    public boolean isAdLoaded() {
        return Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
    }

    /**
     * Only records the request; nothing is loaded or shown here.
     */
    public void requestAd(RewardType slot) {
        awaitingAd = true;
        pendingSlot = slot;
    }

    public void removeListener(AdCallback listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void showInterstitial() {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL);
        }
    }

    public void showAd(RewardType slot) {
        currentSlot = slot;
        boolean loaded = Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);

        LogUtil.logTagged("hop", "isLoaded :" + loaded);
        // When no video is loaded, nothing is shown and no callback follows, though currentSlot
        // has already changed.
        if (loaded) {
            Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
        }
    }

    public void release() {
    }


    public interface AdCallback {

        void onRewardEarned(RewardType reward);

        void onAdLoaded();
    }
}
