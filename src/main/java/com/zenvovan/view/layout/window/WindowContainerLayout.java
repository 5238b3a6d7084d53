/*
 * An overlay that listens for activity events and shows a single reused OmegaTv ready window above
 * an anchor view while a game is running. AD_TIMER_MSG carries a Status and is acted on only
 * between GameFragment.STARTED_MSG and CongratulationsFragment.SHOWN_MSG. The container registers
 * with the ObserverActivity while attached, and removes the window from its children when the
 * window reports it is hidden. setAnchorView() has to be called before the first window is shown,
 * because positioning reads the anchor's location and size.
 */
package com.zenvovan.view.layout.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.view.layout.BottomBarLayout;

public class WindowContainerLayout extends FrameLayout implements OnEventListener {
    private ObserverActivity activity;
    private OmegaTvReadyWindowLayout readyWindow;
    private LinearLayout anchorView;
    /**
     * Takes the one window instance out of this container once its hide animation ends.
     */
    private OmegaTvReadyWindowLayout.HideCallback hideListener = new OmegaTvReadyWindowLayout.HideCallback() {
        @Override
        public void onHidden() {
            removeView(readyWindow);
        }
    };
    /**
     * False until STARTED_MSG arrives, so timer events before a game starts show nothing.
     */
    private boolean gameActive;

    public WindowContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must be an ObserverActivity; any other context throws ClassCastException here.
        activity = (ObserverActivity) context;
        readyWindow = new OmegaTvReadyWindowLayout(context, hideListener);
    }

    public void setAnchorView(LinearLayout view) {
        anchorView = view;
    }

    public void hideReadyWindow() {
        if (readyWindow.isShowing()) {
            readyWindow.hide();
        }
    }

    public void showReadyWindow(OmegaTvReadyWindowLayout.Status status) {
        // While the window is up, WAITING is dropped so it is not re-animated; READY always
        // replaces the text and replays the entry.
        if (readyWindow.isShowing() && status == OmegaTvReadyWindowLayout.Status.WAITING) {
            return;
        }

        // Clears any earlier copy of the window, because adding a view that already has a parent
        // throws.
        removeAllViews();

        readyWindow.showStatus(status);

        int[] outLocation = new int[2];
        anchorView.getLocationInWindow(outLocation);

        // Place the window above the anchor view, centered horizontally on it
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the window report its natural size before it is attached, which the
        // offsets below need.
        readyWindow.measure(measureSpec, measureSpec);
        // Example: anchor at (100, 800), 200×60, window measured 300×90 gives y = 800 − 90 − 60 =
        // 650 and x = 100 − (300 − 200) / 2 = 50.
        int y = outLocation[1] - readyWindow.getMeasuredHeight() - anchorView.getHeight();
        int x = outLocation[0] - (readyWindow.getMeasuredWidth() - anchorView.getWidth()) / 2;

        readyWindow.setX(x);
        readyWindow.setY(y);

        addView(readyWindow);
        readyWindow.show();
    }

    @Override
    public void onEvent(int type, Object... args) {
        if (type == BottomBarLayout.AD_TIMER_MSG) {
            // args[0] must be a Status; another type throws ClassCastException and empty args
            // throws ArrayIndexOutOfBoundsException.
            OmegaTvReadyWindowLayout.Status status = (OmegaTvReadyWindowLayout.Status) args[0];

            if (gameActive) {
                showReadyWindow(status);
            }
        } else if (type == GameFragment.STARTED_MSG) {
            gameActive = true;
        } else if (type == CongratulationsFragment.SHOWN_MSG) {
            gameActive = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with onDetachedFromWindow(), so events reach the view only while it is attached.
        if (activity != null) {
            activity.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity != null) {
            activity.removeListener(this);
        }
    }
}
