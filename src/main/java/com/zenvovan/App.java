package com.zenvovan;

import android.app.Application;

import com.zenvovan.event.EventListener;
import com.zenvovan.service.VideoNotificationHandler;
import com.onesignal.OneSignal;

public class App extends Application implements EventListener {
    /**
     * Null until onCreate has run.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.instance = this;

        // Logcat output is verbose while visual alerts are off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground are still shown.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.c(new VideoNotificationHandler(this));
        builder.d(true);
        builder.b();
    }

    @Override
    public void onEvent(int code, Object... objects) {

    }
}
