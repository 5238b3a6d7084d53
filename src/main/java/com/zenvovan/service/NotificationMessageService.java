/*
 * Subclasses the Firebase messaging service and overrides only its message callback, leaving that
 * callback with an empty body.
 */
package com.zenvovan.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationMessageService extends FirebaseMessagingService {
    // Incoming messages are ignored.
    @Override
    public void onMessageReceived(RemoteMessage message) {
    }
}
