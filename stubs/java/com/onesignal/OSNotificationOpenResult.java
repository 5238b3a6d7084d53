// Stand-in for OneSignal's com.onesignal.OSNotificationOpenResult: the opened notification and the
// action taken on it, handed to OneSignal.NotificationOpenedHandler.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
