// Stand-in for OneSignal's push SDK (com.onesignal.OneSignal, 3.x API): no push service runs here.
// It keeps the settings and the opened-notification handler that init() registers, and
// handleNotificationOpen() hands that handler an opened notification as the push service would.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static final String TAG = "OneSignal";

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static Builder current;

    /** Sets how much the stand-in writes to Logcat; visual alerts are never shown here. */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        OneSignal.logCatLevel = logCatLevel;
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Entry for a run: hands the handler registered by init() a notification opened with the given
     * additional data and action, as the push service does when the user taps a notification.
     * Returns false when no handler is registered (init has not run).
     */
    public static boolean handleNotificationOpen(JSONObject additionalData, OSNotificationAction.ActionType type, String actionID) {
        Builder builder = current;
        if (builder == null || builder.openedHandler == null) {
            log(LOG_LEVEL.WARN, "notification opened before init, no handler: " + additionalData);
            return false;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationAction action = new OSNotificationAction();
        action.type = type;
        action.actionID = actionID;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        result.action = action;
        log(LOG_LEVEL.DEBUG, "notification opened: " + notification.toJSONObject());
        builder.openedHandler.notificationOpened(result);
        return true;
    }

    static void log(LOG_LEVEL level, String message) {
        if (level != LOG_LEVEL.NONE && level.ordinal() <= logCatLevel.ordinal()) {
            Log.println(level.ordinal() >= LOG_LEVEL.DEBUG.ordinal() ? Log.DEBUG : Log.WARN, TAG, message);
        }
    }

    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private NotificationOpenedHandler openedHandler;
        private boolean unsubscribeWhenDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenDisabled = set;
            return this;
        }

        /** Registers this builder's settings and handler; a later init replaces them. */
        public void init() {
            current = this;
            log(LOG_LEVEL.INFO, "init for " + context.getPackageName() + ", in focus: " + displayOption
                    + ", unsubscribe when disabled: " + unsubscribeWhenDisabled);
        }
    }
}
