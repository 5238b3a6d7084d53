// Stand-in for the Snacky library (de.mateware.snacky.Snacky): its builder makes a real Material
// Snackbar on the activity's content view with the colours and action text size asked.
package de.mateware.snacky;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private int duration = Snackbar.LENGTH_SHORT;
        private Integer backgroundColor;
        private Integer textColor;
        private Integer actionTextColor;
        private Integer actionTextSizeUnit;
        private float actionTextSize;

        private Builder() {
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** Snackbar.LENGTH_LONG, LENGTH_SHORT, LENGTH_INDEFINITE or milliseconds. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setActionTextColor(int color) {
            this.actionTextColor = color;
            return this;
        }

        /** unit is a TypedValue.COMPLEX_UNIT_* constant. */
        public Builder setActionTextSize(int unit, float size) {
            this.actionTextSizeUnit = unit;
            this.actionTextSize = size;
            return this;
        }

        /** Makes the snackbar, with no text yet; the caller sets the text and shows it. */
        public Snackbar build() {
            if (activity == null) {
                throw new IllegalStateException("Snacky needs an activity");
            }
            View content = activity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(content, "", duration);
            if (backgroundColor != null) {
                snackbar.setBackgroundTint(backgroundColor);
            }
            if (textColor != null) {
                snackbar.setTextColor(textColor);
            }
            if (actionTextColor != null) {
                snackbar.setActionTextColor(actionTextColor);
            }
            if (actionTextSizeUnit != null) {
                TextView action = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
                action.setTextSize(actionTextSizeUnit, actionTextSize);
            }
            return snackbar;
        }
    }
}
