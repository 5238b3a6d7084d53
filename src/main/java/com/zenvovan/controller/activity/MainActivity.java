/*
 * The single host activity: loading starts the ad SDK, schedules the reminders and shows the topic
 * map, and onEvent then reacts to events that fragments and layouts dispatch. The topic and game
 * screens report that they have started, so the header switches between map mode (no level, no
 * close button, blue theme) and level mode (the level, the topic's theme, a close button). A back
 * press becomes an event instead of closing the activity, so the exit popup decides, and a
 * confirmed exit leaves the app only from the map. The diamond count is saved on every pause.
 */
package com.zenvovan.controller.activity;

import android.content.IntentFilter;

import com.appodeal.ads.Appodeal;
import com.zenvovan.base.EventActivity;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Theme;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.controller.fragment.TopicFragment;
import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.feedback.CounterManager;
import com.zenvovan.feedback.NotificationScheduler;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.receiver.ShareReceiver;
import com.zenvovan.util2.ShareHelper;
import com.zenvovan.view.layout.BannerListItemLayout;
import com.zenvovan.view.layout.HeaderLayout;
import com.zenvovan.view.layout.MovingDiamondsLayout;
import com.zenvovan.view.layout.popup.ExitLayout;
import com.zenvovan.view.layout.popup.PopupContainerLayout;
import com.zenvovan.wordsearchuz.R;

/**
 * Hosts the screens in R.id.flContainer under the header, and handles the events no screen or
 * layout handles.
 */
public class MainActivity extends ObserverActivity {

    /**
     * Dispatched on back press; PopupContainerLayout answers with the exit popup.
     */
    public static final int actionBack = EventActivity.nextId();
    /**
     * Dispatched with the RewardType given when the app is opened from the reminder notification.
     */
    public static final int actionDiamond = EventActivity.nextId();

    /**
     * Placeholder: the code names no Appodeal app key.
     */
    private static final String APPODEAL_APP_KEY = "";

    /**
     * setUpListeners reads headerLayout and movingDiamondsLayout, so bindViews must have run
     * before it.
     */
    private HeaderLayout headerLayout;
    private PopupContainerLayout popupContainerLayout;
    private MovingDiamondsLayout movingDiamondsLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void bindViews() {
        headerLayout = findViewById(R.id.headerLayout);
        popupContainerLayout = findViewById(R.id.popupContainerLayout);
        movingDiamondsLayout = findViewById(R.id.movingDiamondsLayout);
    }

    @Override
    public void loadData() {
        // One call requests both rewarded video and interstitial ads by OR-ing the two type flags.
        Appodeal.initialize(this, APPODEAL_APP_KEY, Appodeal.REWARDED_VIDEO | Appodeal.INTERSTITIAL);
        NotificationScheduler.scheduleAll(context);
        TopicFragment.show(this);
    }

    @Override
    public void setUpListeners() {
        movingDiamondsLayout.setTarget(headerLayout.getDiamondImage());
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // After the first layout, so the diamonds know where the header's diamond is
        if (getIntent().getBooleanExtra(SplashActivity.EXTRA_IS_OPENED_BY_NOTIFICATION, false)) {
            AnalyticsLogger.getInstance(context).logOpenedViaNotification();
            movingDiamondsLayout.showDiamondRewards(RewardType.NOTIFICATION);
            dispatchEvent(actionDiamond, RewardType.NOTIFICATION);
        }
    }

    @Override
    public void onEvent(int eventType, Object... data) {
        if (eventType == TopicFragment.STARTED_MSG) {
            headerLayout.setLevel(null);
            headerLayout.hideCloseButton();
            headerLayout.applyTheme(Theme.BLUE);
        } else if (eventType == GameFragment.STARTED_MSG) {
            // GameFragment sends the Topic as data[0] and the Level as data[1]; any other order
            // fails these casts with ClassCastException.
            headerLayout.setLevel((Level) data[1]);
            headerLayout.applyTheme(Theme.fromId(((Topic) data[0]).getThemeId()));
            headerLayout.showCloseButton();
        } else if (eventType == CongratulationsFragment.NEXT_LEVEL_MSG) {
            // The next level opens straight as a new game screen, using the topic and level
            // carried by the event.
            GameFragment.open(this, (Topic) data[0], (Level) data[1]);
        } else if (eventType == CongratulationsFragment.MAIN_MENU_MSG) {
            TopicFragment.show(this);
            // true: the last level was cleared
            if ((boolean) data[0]) {
                popupContainerLayout.showWaitForNewLevelsDialog();
            }
        } else if (eventType == ExitLayout.EXIT_CONFIRMED_MSG) {
            // A confirmed exit closes the app only from the map; from any other screen it goes
            // back to the map instead.
            if (getVisibleFragment() instanceof TopicFragment) {
                finish();
            } else {
                TopicFragment.show(this);
            }
        } else if (eventType == BannerListItemLayout.shareCode) {
            // The receiver is registered for the share action before the share sheet opens, so it
            // is listening when that broadcast is sent.
            registerReceiver(new ShareReceiver(), new IntentFilter("com.zenvovan.wordsearchuz.share_action"));
            ShareHelper.shareApp(this);
            AnalyticsLogger.getInstance(context).logAppShared();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system never finishes the activity on back; only a confirmed
        // exit through EXIT_CONFIRMED_MSG can.
        dispatchEvent(actionBack);
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // Saving on each pause keeps the diamond count even if the process is later killed in the
        // background.
        CounterManager.getInstance(context).save();
    }
}
