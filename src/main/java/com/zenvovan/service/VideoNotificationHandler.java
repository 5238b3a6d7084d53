package com.zenvovan.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenvovan.util2.LogUtil;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class VideoNotificationHandler implements OneSignal.NotificationOpenedHandler {

    private Context context;

    // Constructor to initialize the context
    public VideoNotificationHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // The video is opened for every result that names one; the action type only decides
        // whether the button id is logged.
        OSNotificationAction.ActionType action = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        // Log payload data
        LogUtil.logTagged("OSNotificationPayload", "result.notification.payload.toJSONObject().toString(): " + result.notification.toJSONObject().toString());

        // Extract custom data
        String videoId = data != null ? data.optString("videoId", null) : null;
        LogUtil.logTagged("OneSignalExample", "customkey set with value: " + videoId);

        // Log button presses
        if (action == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
        }

        // Open the video based on the videoId; a push without one opens no video
        if (videoId != null) {
            openVideo(videoId);
        }
    }

    // Open the video in YouTube app or in browser
    public void openVideo(String videoId) {
        // The app URI is tried first, and the web URL is used only when no activity handles it.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        try {
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-Activity context requires this flag.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException from the app intent is caught; a failure of this
            // second start goes to the caller.
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }
}
