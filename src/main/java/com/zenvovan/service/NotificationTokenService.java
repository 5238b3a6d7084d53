/*
 * Writes the new messaging token to the app log through LogUtil whenever Firebase reports a token
 * change.
 */
package com.zenvovan.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zenvovan.util2.LogUtil;

public class NotificationTokenService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        LogUtil.log("Notification token has been changed: " + token);
    }
}
