/*
 * Sets two daily repeating wake-up alarms that broadcast to AlarmReceiver, one at 12:00 and one at
 * 16:00 local time. Each uses its own request code, 9 or 10, both as the PendingIntent request
 * code and as an extra on the intent, so the two alarms stay separate. AlarmManager cancels an
 * existing alarm with an equal PendingIntent before setting a new one, so calling scheduleAll
 * again replaces both alarms instead of adding more.
 */
package com.zenvovan.feedback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.receiver.AlarmReceiver;
import com.zenvovan.util2.LogUtil;

import java.util.Calendar;

/**
 * A class that dedicated to notification scheduling!
 */
public class NotificationScheduler {

    private static void scheduleAfternoon(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("extra.request.code.for.notification", 10);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                                                 10,
                                                                 intent,
                                                                 PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If the service is unavailable, the alarm is silently not set.
        if (alarmManager != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Only hour, minute and second change, so the date stays today. Called at 18:30, the
            // 16:00 trigger is already past, so AlarmManager fires it at once and then about
            // daily. Milliseconds keep their current value.
            calendar.set(Calendar.HOUR_OF_DAY, 16);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            LogUtil.logTagged("hop", "afternoon notification created");
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                      calendar.getTimeInMillis(),
                                      AlarmManager.INTERVAL_DAY,
                                      pendingIntent);
        }
    }

    private static void scheduleNoon(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("extra.request.code.for.notification", 9);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                                                 9,
                                                                 intent,
                                                                 PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            LogUtil.logTagged("hop", "noon notification created");
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                      calendar.getTimeInMillis(),
                                      AlarmManager.INTERVAL_DAY,
                                      pendingIntent);
        }
    }

    /**
     * Both alarms are set on each call, and their order doesn't matter since they use different
     * request codes.
     */
    public static void scheduleAll(Context context) {
        scheduleNoon(context);
        scheduleAfternoon(context);
    }
}
