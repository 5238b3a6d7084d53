/*
 * A floating bubble that shows a waiting or ready message and hides itself five seconds after the
 * latest showStatus() call, driven by handler message 0. show() scales it in from 110%; hide()
 * scales it out, makes it GONE, calls HideCallback.onHidden() and only then clears the flag that
 * isShowing() reports.
 */
package com.zenvovan.view.layout.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchuz.R;

public class OmegaTvReadyWindowLayout extends FrameLayout {
    public interface HideCallback {
        void onHidden();
    }

    public enum Status {
        WAITING, READY
    }

    @BindView(R.id.tvMessage) TextView tvMessage;
    private HideCallback listener;
    /**
     * Set at the start of show() but cleared only when the 250 ms fade-out ends, so isShowing()
     * stays true during hiding.
     */
    private boolean shown;
    // Hides the window once the delayed message arrives
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            hide();
        }
    };

    public OmegaTvReadyWindowLayout(Context context, HideCallback listener) {
        super(context);

        inflate(context, R.layout.omega_tv_ready_window_popup, this);
        ButterKnife.bind(this);

        setClipChildren(false);
        setClipToPadding(false);

        this.listener = listener;

        setVisibility(INVISIBLE);
    }

    public void hide() {
        animate().setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    listener.onHidden();
                    // Cleared after onHidden(), so the callback still sees isShowing() return
                    // true.
                    shown = false;
                })
                .start();
    }

    public boolean isShowing() {
        return shown;
    }

    public void showStatus(Status status) {
        // A null status leaves the text as it was but still restarts the timer below.
        if (status == Status.WAITING) {
            tvMessage.setText(R.string.omega_tv_window_popup_status_waiting_message);
        } else if (status == Status.READY) {
            tvMessage.setText(R.string.omega_tv_window_popup_status_ready_message);
        }

        // Dropping the queued message restarts the countdown: calls 3 s apart hide the window 5 s
        // after the second, 8 s after the first.
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 5000);
    }

    public void show() {
        shown = true;
        setVisibility(INVISIBLE);
        setScaleX(1.1f);
        setScaleY(1.1f);
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().setDuration(250)
                .scaleY(1f)
                .scaleX(1f)
                .alpha(1f)
                .start();
    }
}
