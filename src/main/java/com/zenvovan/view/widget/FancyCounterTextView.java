/*
 * A text view that counts an integer from one value to another over one second, tinted with an
 * increase or decrease color during the run and reset to a default color afterwards. One reused
 * ValueAnimator writes each frame through super.setText(), formatted when a DecimalFormat is set
 * and followed by a space and the suffix when one is set. Calls to updateValue() during a run
 * collapse into the latest target, which the end listener starts from the number on screen, read
 * back through getText() with the suffix removed.
 */
package com.zenvovan.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zenvovan.wordsearchuz.R;

import java.text.DecimalFormat;

public class FancyCounterTextView extends AppCompatTextView {
    private boolean animating;
    private ValueAnimator animator;
    private Context context;
    /**
     * -1 means no color chosen yet; resetTextColor() puts in primary_dark_text on first use.
     */
    private int defaultColor = -1;
    private DecimalFormat format;
    /**
     * -1 means no target is queued.
     */
    private int pendingValue = -1;
    private String suffix;

    public FancyCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setupAnimator();
    }

    private void applyPendingValue() {
        if (pendingValue != -1) {
            // Starts from the number now on screen, not from the queued call's from. Example:
            // during 100→150, updateValue(150, 200) then updateValue(200, 300) leave only 300, so
            // the next run goes 150→300.
            animateTo(Integer.parseInt(getText().toString()), pendingValue);
            pendingValue = -1;
        }
    }

    private void setupAnimator() {
        this.animator = new ValueAnimator();
        animator.setDuration(1000L);

        animator.addUpdateListener(animation -> {
            String text;
            if (format == null) {
                text = String.valueOf(animation.getAnimatedValue());
            } else {
                text = format.format(animation.getAnimatedValue());
            }
            // super.setText is used so this class's own text handling is not involved in frame
            // updates.
            super.setText(suffix != null ? text + " " + suffix : text);
        });
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Cleared before the pending value starts; onAnimationStart sets it back to true
                // for the next run. The color is reset first, so a queued run keeps its tint.
                animating = false;
                resetTextColor();
                applyPendingValue();
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
                animating = true;
            }
        });
    }

    private void animateTo(int from, int to) {
        // Equal values count as a decrease and get the decrease color.
        boolean increase = from < to;
        updateTextColor(increase);
        animator.setIntValues(from, to);
        animator.start();
    }

    private void updateTextColor(boolean increase) {
        if (increase) {
            setTextColor(ContextCompat.getColor(context, R.color.header_money_increase_text_color));
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.header_money_decrease_text_color));
        }
    }

    private void resetTextColor() {
        if (defaultColor == -1) {
            defaultColor = R.color.primary_dark_text;
        }

        setTextColor(ContextCompat.getColor(context, defaultColor));
    }

    public CharSequence getText() {
        if (suffix != null) {
            // The suffix is removed but the space before it stays.
            return super.getText().toString().replaceAll(suffix, "");
        }

        return super.getText();
    }

    public void updateValue(int from, int to) {
        // While an animation runs, remember only the latest target value
        if (animating) {
            pendingValue = to;
        } else {
            // from is used only here; a queued call keeps only its to.
            animateTo(from, to);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null) {
            // ValueAnimator's cancel() also fires onAnimationEnd, which resets the color and
            // starts any queued value.
            animator.cancel();
        }
    }
}
