// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: a received
// message, held as the Bundle it came in.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }
}
