/*
 * Launches outside screens from an Activity: a Telegram channel, the app's store page for rating,
 * and a system share chooser. The chooser carries fixed promotional text that ends with a store
 * link built from the package name. Each method builds an Intent and calls startActivity, and each
 * one handles failure in its own way.
 */
package com.zenvovan.util2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ShareCompat;

import com.zenvovan.view.widget.ToastUtils;

public class ShareHelper {
    /**
     * The link ends with the running app's package name, so it points at whichever build is
     * installed.
     */
    private static String getShareText(Activity activity) {
        return "2020нинг энг интеллектуал ўйин трендига тайёрмисиз? " +
                "Қани сўз топишни бошладик бўмасам.\n" +
                "Бу ердан ўйинни осонликча кўчириб олинг.\n" +
                "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void openTelegramChannel(Activity activity) {
        // Pinning the package makes the launch fail when that app is absent. Any exception then
        // shows a toast instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("org.telegram.messenger");
            intent.setData(Uri.parse("tg://resolve?domain=examplechannel"));
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showToast(activity, getTelegramText());
        }
    }

    public static void rateApp(Activity activity) {
        final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
        // The market scheme opens a store app directly, without going through a browser.
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // These flags open the store page as its own document in a separate task, kept out of the
        // app's history.
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(rateAppIntent);

        } catch (ActivityNotFoundException e) {

            // This web URL is the fallback when no app handles the market scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));

        }
    }

    public static void shareApp(Activity activity) {
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(activity);
        intentBuilder.setType("text/plain");
        intentBuilder.setText(getShareText(activity));
        Intent shareIntent = intentBuilder.getIntent();
        // The chooser opens only if some activity can take plain-text sends. Otherwise the method
        // does nothing.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The createChooser overload that takes an IntentSender needs API 22. It lets the
            // chosen target be reported through the broadcast.
            if (android.os.Build.VERSION.SDK_INT >= 22) {
                // Broadcast sent back with the share target the user picked
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0,
                        new Intent("com.zenvovan.wordsearchuz.share_action"),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                activity.startActivity(Intent.createChooser(shareIntent,
                        getChooserTitle(), pendingIntent.getIntentSender()));
            } else {
                activity.startActivity(Intent.createChooser(shareIntent,
                        getChooserTitle()));
            }
        }
    }

    private static String getTelegramText() {
        return "Телеграм дастури топилмади.";
    }

    private static String getChooserTitle() {
        return "Улашинг...";
    }

}
