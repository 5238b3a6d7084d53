// Stand-in for OneSignal's com.onesignal.NotificationExtenderService, an Android service that gets
// each received push before it is shown. No push service runs here: a start intent's extras are
// taken as the push's additional data and handed to onNotificationProcessing.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    /** Returns true when the subclass showed or dropped the notification itself. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            JSONObject data = new JSONObject();
            try {
                for (String key : extras.keySet()) {
                    data.put(key, JSONObject.wrap(extras.get(key)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            OSNotificationReceivedResult result = new OSNotificationReceivedResult();
            result.payload = new OSNotificationPayload();
            result.payload.additionalData = data;
            boolean handled = onNotificationProcessing(result);
            OneSignal.log(OneSignal.LOG_LEVEL.DEBUG, "notification received, handled by extender: " + handled);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
