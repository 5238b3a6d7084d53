/*
 * Builds and posts one notification that shows a random quote, with the first element as the title
 * and the second as the body. Tapping it opens SplashActivity with an extra that marks the launch
 * as coming from the notification. On Android O and later it first creates a high-importance
 * channel, since notifications there must belong to a channel.
 */
package com.zenvovan.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenvovan.controller.activity.SplashActivity;
import com.zenvovan.feedback.QuoteProvider;
import com.zenvovan.util2.LogUtil;
import com.zenvovan.wordsearchuz.R;

public abstract class NotificationHelper {

    public static void showQuoteNotification(Context context) {
        LogUtil.logTagged("hop", "inside a test notification");
        // The array must have at least two entries: index 0 is the title and index 1 the text.
        String[] compositeQuote = QuoteProvider.getRandomQuote();

        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(context, "channel_id_test");
        notificationBuilder.setSmallIcon(R.drawable.img_notification_icon);
        notificationBuilder.setContentTitle(compositeQuote[0]);
        notificationBuilder.setContentText(compositeQuote[1]);
        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);  // For Lockscreen
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.primary));
        notificationBuilder.setLights(ContextCompat.getColor(context, R.color.primary), 500, 500);

        // The big text style lets the whole quote body show when expanded, instead of one
        // truncated line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(compositeQuote[1]);
        notificationBuilder.setStyle(bigTextStyle);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(alarmSound);

        // The values are milliseconds, alternating off and on: wait 200, vibrate 250, wait 200,
        // vibrate 250.
        long[] pattern = {200, 250, 200, 250};
        notificationBuilder.setVibrate(pattern);

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra("EXTRA_IS_OPENED_BY_NOTIFICATION", true);

        // Request code 0 with FLAG_UPDATE_CURRENT means one PendingIntent is reused, and its
        // extras are refreshed on each call.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("com.zenvovan.wordseachr.notificationchannel.message");
            CharSequence name = context.getString(R.string.app_name);

            String CHANNEL_ID = "com.zenvovan.wordseachr.notificationchannel.message";

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);

            // Creating a channel with an id that already exists does not add a second one, so this
            // can run on every call.
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 1 makes each new quote replace the previous notification instead of
        // stacking next to it.
        int notificationId = 1;
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }
}
