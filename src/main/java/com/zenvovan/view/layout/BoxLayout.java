/*
 * Draws one letter cell of the word grid at a fixed pixel size and tracks its state for selection.
 * onLayout records the cell's bounds relative to its parent, which containsPoint uses for hit
 * tests. reveal blanks the stored letter and plays a pop-and-vanish animation whose listener then
 * writes the blank into the label, and fadeIn staggers the letter's appearance by a delay factor.
 */
package com.zenvovan.view.layout;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.model.extra.Position;
import com.zenvovan.util2.AnimationHelper;
import com.zenvovan.wordsearchuz.R;

public class BoxLayout extends FrameLayout {

    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.tvLetter)
    TextView tvLetter;

    private String letter;
    private Position position;
    private boolean revealed;
    private boolean fake;
    private Rect bounds;

    /**
     * When the reveal animation ends, the label shows the current letter, a space after reveal,
     * and its scale is reset from whatever the animation left.
     */
    private Animator.AnimatorListener animListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            tvLetter.setText(letter);
            tvLetter.setScaleX(1f);
            tvLetter.setScaleY(1f);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * The label shows the letter upper-cased, while getLetter returns it as passed in.
     */
    public BoxLayout(Context context, String letter, Position position, int size) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_box_grid_item, this);
        ButterKnife.bind(this);
        this.position = position;
        this.letter = letter;
        setLength(size);
        tvLetter.setText(this.letter.toUpperCase());
        setClipToPadding(false);
        setClipChildren(false);
        bounds = new Rect(0, 0, 0, 0);
    }

    /**
     * Changes the existing layout params in place; it runs in the constructor before the cell is
     * laid out.
     */
    private void setLength(int size) {
        ViewGroup.LayoutParams params = flContainer.getLayoutParams();
        params.height = size;
        params.width = size;
    }

    public void reveal() {
        revealed = true;
        // Clearing the letter first means the animation's end listener writes a blank, not the old
        // letter.
        letter = " ";
        AnimationHelper.popAndVanish(tvLetter, animListener);
    }

    public void hideLetter() {
        tvLetter.setVisibility(INVISIBLE);
    }

    public boolean isRevealed() {
        return revealed;
    }

    public boolean isFake() {
        return fake;
    }

    /**
     * x and y must be in the parent's coordinates, since bounds come from onLayout's
     * parent-relative edges.
     */
    public boolean containsPoint(int x, int y) {
        if (bounds != null) {
            return bounds.contains(x, y);
        } else {
            AnalyticsLogger.getInstance(getContext()).logWithinCrash();
        }
        return false;
    }

    /**
     * delay is scaled by 15 ms and truncated: delay 4 starts the 500 ms fade after 60 ms, delay
     * 2.5 after 37 ms.
     */
    public void fadeIn(double delay) {
        tvLetter.setAlpha(0f);
        tvLetter.setVisibility(VISIBLE);
        tvLetter.animate()
                .setDuration(500)
                .alpha(1f)
                .setStartDelay((long) (delay * 15))
                .start();
    }

    public String getLetter() {
        return letter;
    }

    public Position getPosition() {
        return position;
    }

    public TextView getTvLetter() {
        return tvLetter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }
}
