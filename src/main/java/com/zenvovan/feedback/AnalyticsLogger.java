/*
 * Sends app events to Firebase Analytics through one lazily created instance whose
 * FirebaseAnalytics comes from the first caller's context; later contexts are ignored. Each method
 * builds a fresh Bundle, adds at most two parameters and logs one named event. logLevelCompleted
 * also passes through logLevelMilestone, so every tenth level gets its own extra event.
 */
package com.zenvovan.feedback;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    private FirebaseAnalytics analytics;

    public static AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger(context);
        }
        return instance;
    }

    private static AnalyticsLogger instance;

    private AnalyticsLogger(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logDoubleRewardAd(boolean rewardGranted) {
        Bundle myBundle = new Bundle();
        myBundle.putBoolean("is_user_watched", rewardGranted);
        analytics.logEvent("double_reward_ad_watched", myBundle);
    }

    public void logInLevelAdWatched() {
        Bundle myBundle = new Bundle();
        // The parameter is fixed at true, so every such event carries the same value.
        myBundle.putBoolean("isWatchedDummy", true);
        analytics.logEvent("in_level_ad_watched", myBundle);
    }

    public void logLevelMilestone(int level) {
        // Example: level 20 logs "level_cleared_20" with an empty bundle, while level 15 logs
        // nothing. 0 and negative multiples of ten such as −10 also pass, since their remainder is
        // 0.
        if ((level % 10) == 0) {
            Bundle myBundle = new Bundle();

            // Building the name from the level gives each milestone a separate event name rather
            // than a parameter value.
            String name = "level_cleared_" + level;
            analytics.logEvent(name, myBundle);
        }

    }

    public void logAllLevelsCleared(int level) {
        Bundle myBundle = new Bundle();
        myBundle.putInt("door_cleared", level);

        analytics.logEvent("all_levels_cleared", myBundle);
    }

    public void logOpenedViaNotification() {
        Bundle myBundle = new Bundle();
        myBundle.putBoolean("my_bundle_param", true);

        analytics.logEvent("opened_via_notification", myBundle);
    }

    public void logDbPrepopulateStatus(boolean success) {
        Bundle myBundle = new Bundle();
        myBundle.putBoolean("isSuccess", success);

        analytics.logEvent("db_prepopulate_status", myBundle);
    }

    public void logHelicopterSkipped() {
        Bundle myBundle = new Bundle();

        analytics.logEvent("helicopter_skipped", myBundle);
    }

    public void logHelicopterSmashed() {
        Bundle myBundle = new Bundle();

        analytics.logEvent("helicopter_smashed", myBundle);
    }

    public void logWithinCrash() {
        Bundle myBundle = new Bundle();

        analytics.logEvent("isWithinCrash", myBundle);
    }

    public void logLevelCompleted(int doorCleared, boolean isReplay) {
        //regular update on levels cleared
        Bundle myBundle = new Bundle();
        myBundle.putInt("door_cleared", doorCleared);
        myBundle.putBoolean("is_replay", isReplay);
        // The general event is logged for every level, replays included, before the milestone
        // check, which ignores isReplay.
        analytics.logEvent("level_cleared", myBundle);

        //log only milestone events
        logLevelMilestone(doorCleared);
    }

    public void logLevelDuration(double minutes) {
        Bundle myBundle = new Bundle();
        myBundle.putDouble("minutes", minutes);
        analytics.logEvent("level_duration", myBundle);
    }

    public void logAppShared() {
        analytics.logEvent("user_shared_app", new Bundle());
    }
}
