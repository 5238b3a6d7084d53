/*
 * Displays one level as a numbered tile whose icon, colors and background come from its state
 * relative to the player's current level, and reports taps on playable tiles to a
 * LevelClickListener. bind sets that state. For the current level, bind also starts a repeating
 * pulse two seconds later, which runs until the tile is clicked or rebound to another state. The
 * hosting context must be an ObserverActivity.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.LevelState;
import com.zenvovan.constant.Theme;
import com.zenvovan.model.core.Level;
import com.zenvovan.wordsearchuz.R;

public class LevelListItemLayout extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @BindView(R.id.flStatusBg)
    FrameLayout flStatusBg;

    @BindView(R.id.flAnimation)
    FrameLayout flAnimation;

    @BindView(R.id.ivStatus)
    ImageView ivStatus;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    private Level level;

    /**
     * Must be set before a completed or current level is tapped, since onClick calls it without a
     * null check.
     */
    private LevelClickListener listener;

    private LevelState state;

    private ObserverActivity activity;

    /**
     * Set by a tap on a playable tile and cleared by bind; while it is set, the pulse stops after
     * its current cycle.
     */
    private boolean clicked;

    public LevelListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_level_list_item, this, true);
        ButterKnife.bind(this);
        activity = (ObserverActivity) context;
        flContainer.setOnClickListener(this);
        setClipChildren(false);
        setClipToPadding(false);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void startPulseAnimation() {
        // Each pulse waits 400 ms, then grows to 1.8x while fading out over 1 s, then snaps back
        // and repeats until the item is clicked, or rebound to a level that isn't the current one.
        if (state != LevelState.UNLOCKED) return;
        flAnimation.animate().setStartDelay(400).setDuration(1000).scaleY(1.8f).scaleX(1.8f).alpha(0f).withEndAction(() -> {
            flAnimation.setScaleY(1f);
            flAnimation.setScaleX(1f);
            flAnimation.setAlpha(1f);
            if (!clicked) {
                startPulseAnimation();
            }
        }).start();
    }

    /**
     * Clears clicked first, so a tile that is bound again starts with its pulse allowed.
     */
    public void bind(final Level level, Theme theme, int currentLevelNumber) {
        clicked = false;
        this.level = level;
        final int levelNumber = level.getDoorNumber();
        tvNumber.setText(String.valueOf(levelNumber));

        // The state comes from comparing door numbers: with current level 5, level 3 is COMPLETED,
        // level 7 is LOCKED and level 5 is UNLOCKED.
        if (levelNumber < currentLevelNumber) {
            state = LevelState.COMPLETED;
        } else if (levelNumber > currentLevelNumber) {
            state = LevelState.LOCKED;
        } else {
            state = LevelState.UNLOCKED;
        }

        ivStatus.setImageResource(state.getIconRes());
        flStatusBg.setBackgroundResource(state.getBackgroundRes());

        // The text color and background selector follow the same three states.
        if (state == LevelState.LOCKED) {
            tvNumber.setTextColor(ContextCompat.getColor(activity, R.color.locked_level_text_color));
            flContainer.setBackgroundResource(R.drawable.selector_level_locked_bg);
        } else if (state == LevelState.UNLOCKED) {
            tvNumber.setTextColor(ContextCompat.getColor(activity, R.color.unlocked_level_text_color));
            flContainer.setBackgroundResource(R.drawable.selector_level_unlocked_bg);
        } else {
            tvNumber.setTextColor(ContextCompat.getColor(activity, R.color.completed_level_text_color));
            flContainer.setBackgroundResource(R.drawable.selector_level_completed_bg);
        }

        if (state == LevelState.UNLOCKED) {
            postDelayed(this::startPulseAnimation, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        if (flContainer == v) {
            // Locked tiles ignore taps. Other tiles mark the item clicked, which ends the pulse,
            // and report their level.
            if (state != LevelState.LOCKED) {
                clicked = true;
                listener.onLevelClick(level);
            }
        }
    }

    public void setListener(LevelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the level of a tapped tile that is either completed or current.
     */
    public interface LevelClickListener {

        public void onLevelClick(Level level);
    }
}
