/*
 * Application subclass that, on creation, publishes itself through a static getter and starts the
 * OneSignal push SDK. The SDK is set up with verbose logging, notifications shown while the app is
 * in focus, VideoNotificationHandler for opened notifications, and unsubscribing when
 * notifications are disabled.
 */
package com.zenvovan;

import android.app.Application;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.service.VideoNotificationHandler;
import com.onesignal.OneSignal;

public class App extends Application implements OnEventListener {
    private static App instance;

    public static App getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.instance = this;

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.setNotificationOpenedHandler(new VideoNotificationHandler(this));
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    @Override
    public void onEvent(int code, Object... objects) {

    }
}
