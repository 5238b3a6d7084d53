// Stand-in for OneSignal's com.onesignal.OSNotification: a shown notification and its payload.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotification {
    public OSNotificationPayload payload;

    /**
     * Only the payload is written here, while OneSignal's own toJSONObject also writes fields such
     * as shown and displayType.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("payload", payload == null ? JSONObject.NULL : payload.toJSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
