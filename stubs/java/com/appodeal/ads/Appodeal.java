// Stand-in for the Appodeal ads SDK (com.appodeal.ads.Appodeal): no ad network is reached and no ad
// is played. initialize() with REWARDED_VIDEO counts a rewarded video as loaded and reports
// onRewardedVideoLoaded; showing it reports shown, finished and closed(true) at once, and it stays
// loaded for the next show. No interstitial is ever loaded, so none is shown.
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

public class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int REWARDED_VIDEO = 2;

    private static final String TAG = "Appodeal";

    /** The reward amount and currency are set on Appodeal's dashboard; none is set here. */
    private static final double REWARD_AMOUNT = 0;
    private static final String REWARD_NAME = "";

    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static boolean rewardedVideoLoaded;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Log.i(TAG, "initialize, ad types " + adTypes);
        if ((adTypes & REWARDED_VIDEO) != 0 && !rewardedVideoLoaded) {
            rewardedVideoLoaded = true;
            if (rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoLoaded(false);
            }
        }
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adTypes) {
        return adTypes == REWARDED_VIDEO && rewardedVideoLoaded;
    }

    /** Returns whether an ad was shown. */
    public static boolean show(Activity activity, int adTypes) {
        if (adTypes != REWARDED_VIDEO || !rewardedVideoLoaded) {
            Log.i(TAG, "show " + adTypes + ": nothing loaded");
            return false;
        }
        Log.i(TAG, "show rewarded video on " + activity);
        if (rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_NAME);
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        }
        return true;
    }
}
