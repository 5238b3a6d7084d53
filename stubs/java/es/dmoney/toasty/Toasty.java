// Stand-in for the Toasty library (es.dmoney.toasty.Toasty): custom() makes a real android Toast
// whose view is a text on a rounded background of the tint colour, in the text colour, with the
// icon at its start when asked.
package es.dmoney.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor, int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * density);
        text.setPadding(2 * padding, padding, 2 * padding, padding);
        if (shouldTint) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(tintColor);
            background.setCornerRadius(24 * density);
            text.setBackground(background);
        }
        if (withIcon && icon != null) {
            icon = icon.mutate();
            icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            text.setCompoundDrawablePadding(padding);
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }
}
