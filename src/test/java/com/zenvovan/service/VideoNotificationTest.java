/*
 * Tests what happens when a push carrying a videoId is opened. The test installs a browser for
 * http and a video app for the vnd.youtube scheme, opens the push, then removes the video app and
 * opens it again with a button press, checking each started intent. Robolectric's activity check
 * is on, so an intent is recorded only when an installed activity resolves it. A push without a
 * videoId or without any data must start nothing.
 */
package com.zenvovan.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.onesignal.OSNotificationAction;
import com.onesignal.OneSignal;
import com.zenvovan.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push carrying a video: the YouTube app when one takes it, else its web page. */
public class VideoNotificationTest extends AppTestBase {

    @Test
    public void anOpenedVideoPushStartsTheVideoAppOrElseTheWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With this check on, starting an activity that no installed component resolves fails
        // instead of being recorded.
        shadowOf(app).checkActivities(true);
        ComponentName youtube = new ComponentName("com.google.android.youtube", "Watch");
        install(new ComponentName("com.example.browser", "Browser"), "http");
        install(youtube, "vnd.youtube");
        JSONObject push = new JSONObject().put("videoId", "dQw4w9WgXcQ");

        // Opening the push reports that it was handled.
        assertTrue(OneSignal.handleNotificationOpen(push, OSNotificationAction.ActionType.Opened, null));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:dQw4w9WgXcQ", video.getDataString());
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((video.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // No app takes the video: the web page opens (a button press opens it too)
        shadowOf(app.getPackageManager()).removeActivity(youtube);
        // "watch" is the button id; pressing a button leads to the same page as opening the push.
        OneSignal.handleNotificationOpen(push, OSNotificationAction.ActionType.ActionTaken, "watch");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.youtube.com/watch?v=dQw4w9WgXcQ", page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A push with no video, or no data at all, opens nothing
        OneSignal.handleNotificationOpen(new JSONObject(), OSNotificationAction.ActionType.Opened, null);
        OneSignal.handleNotificationOpen(null, OSNotificationAction.ActionType.Opened, null);
        // Neither call records an activity, so both pushes are ignored.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void install(ComponentName component, String scheme) throws Exception {
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents started with startActivity resolve only to filters that include the
        // DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(component, filter);
    }
}
