package com.zenvovan.service;

import com.zenvovan.util2.LogUtil;
import com.onesignal.a0;
import com.onesignal.f1;

public class NotificationExtendedService extends a0 {

    // Logs the incoming notification data and lets it be displayed.
    @Override
    protected boolean l(f1 notification) {
        LogUtil.logTagged("hop", "data: " + notification.a.a().toString());
        // Always returns false; the payload itself is only written to the log under the tag "hop".
        return false;
    }
}
