package com.zenvovan.service;

import com.zenvovan.util2.LogUtil;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class NotificationExtendedService extends NotificationExtenderService {

    // Logs the incoming notification data and lets it be displayed.
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        LogUtil.logTagged("hop", "data: " + notification.payload.toJSONObject().toString());
        // Always returns false; the payload itself is only written to the log under the tag "hop".
        return false;
    }
}
