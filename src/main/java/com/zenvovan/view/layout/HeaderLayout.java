/*
 * Shows a close button, the current level number and the diamond balance at the top of the board
 * view. It keeps the balance in step with the shared CounterManager through a listener added in
 * the constructor and removed on detach. Taps on the close button or the balance are forwarded to
 * the hosting ObserverActivity as event codes, so the view must be created with that activity as
 * its context. Changes to the close button and the level number fade over 500 ms.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventActivity;
import com.zenvovan.constant.Theme;
import com.zenvovan.feedback.CounterManager;
import com.zenvovan.util2.LogUtil;
import com.zenvovan.model.core.Level;
import com.zenvovan.view.widget.FancyCounterTextView;
import com.zenvovan.wordsearchuz.R;

/**
 * The header layout holds 3 components: a close button to exit the board view,
 * the number of the level that is being played and the diamond balance of the user.
 */
public class HeaderLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Codes passed to dispatchEvent to tell the activity which header element was tapped.
     */
    public static final int CLOSE_REQUEST_CODE = EventActivity.nextId();
    public static final int BALANCE_REQUEST_CODE = EventActivity.nextId();

    @BindView(R.id.ibClose)
    ImageButton ibClose;

    @BindView(R.id.tvDoorNumber)
    TextView tvDoorNumber;

    @BindView(R.id.flDoorNumber)
    FrameLayout flDoorNumber;

    @BindView(R.id.llBalance)
    LinearLayout llBalance;

    @BindView(R.id.ivDiamond)
    ImageView ivDiamond;

    @BindView(R.id.tvBalance)
    FancyCounterTextView tvBalance;

    private CounterManager coinManager;
    private ObserverActivity activity;
    private CounterManager.CounterListener balanceListener = new CounterManager.CounterListener() {

        @Override
        public void onCountChanged(int diamondCount, boolean immediate) {
            // A change flagged immediate is written directly; any other change is animated from
            // the number currently shown.
            updateBalance(!immediate, diamondCount);
        }
    };

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_header, this);
        ButterKnife.bind(this);
        activity = (ObserverActivity) context;
        coinManager = CounterManager.getInstance(context);
        // The listener is registered on the shared CounterManager instance until detach.
        coinManager.addListener(balanceListener);
        ibClose.setOnClickListener(this);
        llBalance.setOnClickListener(this);
        setVisibility(VISIBLE);
        updateBalance(false, -1);
    }

    /**
     * A value of -1 means the current count is read from the CounterManager, as the constructor
     * does to show the starting balance without animation.
     */
    private void updateBalance(boolean animate, int value) {
        if (value == -1) {
            value = coinManager.getCount();
        }
        if (animate) {
            tvBalance.updateValue(getOldDiamondCount(), value);
        } else {
            tvBalance.setText("" + value);
        }
    }

    /**
     * Recovers the number on screen to use as the animation start; empty or unparsable text yields
     * 0, so the animation then counts up from zero.
     */
    private int getOldDiamondCount() {
        String oldValue = tvBalance.getText().toString().trim();
        LogUtil.logTagged("hop", "oldValue :  " + oldValue);
        if (!TextUtils.isEmpty(oldValue)) {
            try {
                return Integer.parseInt(oldValue);
            } catch (Exception e) {
                LogUtil.logTagged("hop", "exception");
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Tints the backgrounds of the close button, the balance and the level number with the same
     * theme color list.
     */
    public void applyTheme(Theme theme) {
        ibClose.setBackgroundTintList(ContextCompat.getColorStateList(activity, theme.getTopicBg()));
        llBalance.setBackgroundTintList(ContextCompat.getColorStateList(activity, theme.getTopicBg()));
        flDoorNumber.setBackgroundTintList(ContextCompat.getColorStateList(activity, theme.getTopicBg()));
    }

    public void hideCloseButton() {
        // The button is set to GONE only after the fade, so it stays visible while it fades, then
        // frees its space and stops receiving taps.
        ibClose.animate().alpha(0).setDuration(500).withEndAction(() -> ibClose.setVisibility(GONE)).start();
    }

    public void showCloseButton() {
        // Alpha is set to 0 first so the fade-in always starts from transparent, whatever alpha
        // the button had before.
        ibClose.setAlpha(0f);
        ibClose.setVisibility(VISIBLE);
        ibClose.animate().alpha(1).setDuration(500).start();
    }

    public ImageView getDiamondImage() {
        return ivDiamond;
    }

    @Override
    public void onClick(View v) {
        if (ibClose == v) {
            activity.dispatchEvent(CLOSE_REQUEST_CODE);
        } else if (llBalance == v) {
            activity.dispatchEvent(BALANCE_REQUEST_CODE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        coinManager.removeListener(balanceListener);
    }

    public void setLevel(Level level) {
        if (level == null) {
            // A null level fades the number out and leaves it INVISIBLE, so it keeps its space in
            // the layout, unlike the hidden close button.
            flDoorNumber.animate().alpha(0).setDuration(500).withEndAction(() -> flDoorNumber.setVisibility(INVISIBLE)).start();
            return;
        }
        flDoorNumber.setVisibility(VISIBLE);
        flDoorNumber.animate().alpha(1).setDuration(500).start();
        tvDoorNumber.setText(activity.getString(R.string.header_door_number_textview, level.getDoorNumber()));
    }
}
