/*
 * Static helpers that build, show and return a Snackbar through the Snacky builder, always in the
 * info background, action and text colors. makeSnackbar() is a long message with no action;
 * makeSnackbarWithAction() lets the caller choose the action label, listener and duration. The
 * snackbar is already showing when returned, so a caller keeps it only to dismiss or change it.
 */
package com.zenvovan.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenvovan.wordsearchuz.R;

import de.mateware.snacky.Snacky;

public abstract class SnackbarUtils {
    public static Snackbar makeSnackbar(Activity activity, String content) {
        // No action is added.
        return makeSnackbarWithAction(activity, content, null, null, Snackbar.LENGTH_LONG);
    }

    public static Snackbar makeSnackbarWithAction(Activity activity, String message, String actionText, View.OnClickListener actionListener, int duration) {
        // The colors are passed as resource ids and resolved against the activity inside
        // buildSnackbar.
        return buildSnackbar(activity, message, actionText, actionListener, duration, R.color.snackbar_info_bg, R.color.snackbar_info_action, R.color.snackbar_info_text);
    }

    private static Snackbar buildSnackbar(Activity activity, String message, String actionText, View.OnClickListener actionListener, int duration, int bgColor, int actionTextColor, int textColor) {
        Snacky.Builder builder = Snacky.builder();
        builder.setActivity(activity);
        builder.setDuration(duration);
        builder.setBackgroundColor(ContextCompat.getColor(activity, bgColor));
        builder.setActionTextColor(ContextCompat.getColor(activity, actionTextColor));
        builder.setTextColor(ContextCompat.getColor(activity, textColor));
        // The unit matches the pixel size from getDimensionPixelSize().
        builder.setActionTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.medium_text_size));

        Snackbar snackbar = builder.build();
        snackbar.setText(message);
        // A null or empty label adds no action, even if a listener is given.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, actionListener);
        }
        snackbar.show();

        return snackbar;
    }
}
