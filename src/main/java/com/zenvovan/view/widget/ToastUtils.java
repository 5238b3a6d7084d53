/*
 * Shows a long Toasty toast with the info background tint and white text.
 */
package com.zenvovan.view.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenvovan.wordsearchuz.R;

import es.dmoney.toasty.Toasty;

public abstract class ToastUtils {
    public static void showToast(Context context, String message) {
        // The null icon with the false flag means no icon is drawn; the final true applies the
        // background tint.
        Toasty.custom(
                context,
                message,
                null,
                ContextCompat.getColor(context, R.color.toast_info_bg),
                ContextCompat.getColor(context, R.color.white),
                Toast.LENGTH_LONG,
                false,
                true
        ).show();
    }
}
