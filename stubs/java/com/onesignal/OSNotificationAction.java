// Stand-in for OneSignal's com.onesignal.OSNotificationAction: how a notification was opened
// (tapped, or one of its buttons, named by actionID).
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public ActionType type;
    public String actionID;
}
