// Stand-in for OneSignal's com.onesignal.OSNotificationReceivedResult: a received notification's
// payload, handed to NotificationExtenderService.onNotificationProcessing.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
