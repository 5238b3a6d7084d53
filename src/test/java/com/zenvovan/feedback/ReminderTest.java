/*
 * Tests the daily reminders across the alarms, the receiver and the launch path. The first test
 * checks that the app leaves exactly two repeating alarms, for 12:00 and 16:00, each aimed at
 * AlarmReceiver with its own request code. The second fires those alarms by hand, once with the
 * app in front and once after pausing it, then opens the posted notification and follows it
 * through the splash screen to the map, where the reward reaches the balance. Frames run only as
 * the looper clock is moved on, and settle advances that clock in frame-sized steps.
 */
package com.zenvovan.feedback;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenvovan.AppTestBase;
import com.zenvovan.constant.RewardType;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.activity.SplashActivity;
import com.zenvovan.host.Launcher;
import com.zenvovan.receiver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily reminders: two alarms, the quote notification they post, and its reward. */
public class ReminderTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Frames only as the clock moves on: the map's door pulse repeats while it is shown. */
    @Before
    public void framesOnTheClock() {
        // Pausing the choreographer makes frames wait for the looper clock instead of running at
        // once.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void theAppSchedulesTheNoonAndAfternoonRemindersOnce() throws Exception {
        // Starting the app is what schedules the alarms; the extra call below checks that
        // scheduling twice still leaves two.
        startApp();
        // Scheduling again replaces the two alarms instead of adding more
        NotificationScheduler.scheduleAll(app);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(2, alarms.size());
        int[] hours = new int[2];
        for (int i = 0; i < 2; i++) {
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(i);
            // Each alarm wakes the device and repeats daily.
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(0, at.get(Calendar.MINUTE));
            assertEquals(0, at.get(Calendar.SECOND));
            hours[i] = at.get(Calendar.HOUR_OF_DAY);
            // The shadow keeps the intent that the alarm's PendingIntent was built from.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
            // noon has code 9, afternoon 10
            assertEquals(hours[i] == 12 ? 9 : 10, intent.getIntExtra("extra.request.code.for.notification", 0));
        }
        // The alarms are not in a fixed order, so the hours are sorted before they are compared.
        Arrays.sort(hours);
        assertEquals("[12, 16]", Arrays.toString(hours));
    }

    @Test
    public void theReminderIsPostedOnlyOutsideTheAppAndOpeningItGivesItsReward() throws Exception {
        MainActivity activity = startApp();
        CounterManager balance = CounterManager.getInstance(app);
        int before = balance.getCount();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // In front: the alarm posts nothing
        alarms().getScheduledAlarms().get(0).operation.send();
        settle();
        assertEquals(0, notifications.size());

        // In the background: the quote notification
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        alarms().getScheduledAlarms().get(1).operation.send();
        settle();
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        assertTrue(title, Arrays.asList(QuoteProvider.getTitles()).contains(title));
        // No ":INSERT_" marker is left in the posted text.
        assertFalse(notification.extras.getString(Notification.EXTRA_TEXT).contains(":INSERT_"));

        // Opening it goes through the splash screen to the map and brings the reward home
        notification.contentIntent.send();
        // The shadow records the started activity instead of launching it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(Launcher.startAndWait(opened) instanceof MainActivity);
        // Six seconds of frames give the map time to credit the reward.
        for (int second = 0; second < 6; second++) {
            settle();
        }
        assertEquals(before + RewardType.NOTIFICATION.getAmount(), balance.getCount());
    }

    /** Runs a second frame by frame (a pending layout pass holds other messages back until its frame). */
    private static void settle() {
        // Sixty steps of 17 ms move the clock about one second, one frame per step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
