/*
 * A popup that starts GONE, scales in from 110% and fades in when show() is called, and plays the
 * reverse when btnOkay or rlRoot is tapped. Only after the exit animation ends is the view made
 * GONE and the PopupCloseListener told that WAIT_FOR_NEW_LEVELS closed.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchuz.R;

public class WaitForNewLevelsDialog extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.btnOkay) Button btnOkay;
    @BindView(R.id.rlRoot) RelativeLayout rlRoot;
    /**
     * Called once per close, from the hide animation's end action, not from the click itself.
     */
    private PopupContainerLayout.PopupCloseListener listener;

    public WaitForNewLevelsDialog(Context context, PopupContainerLayout.PopupCloseListener listener) {
        super(context);
        // The layout must contain btnOkay and rlRoot, because bind() right after it looks them up
        // among the children just inflated.
        inflate(context, R.layout.layout_no_connection, this);
        ButterKnife.bind(this);
        this.listener = listener;
        btnOkay.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        setVisibility(GONE);
    }

    private void hide() {
        // Mirrors show(): grows to 110% while fading out over 250 ms. It goes GONE only once the
        // animation ends, and then the container is told to remove it.
        animate().setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    listener.onPopupClosed(PopupContainerLayout.PopupType.WAIT_FOR_NEW_LEVELS);
                })
                .start();
    }

    public void show() {
        // The start state of 110% scale and alpha 0 is applied before the view turns VISIBLE; the
        // animator then takes it to 100% and full opacity in 250 ms.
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

    @Override
    public void onClick(View v) {
        // Both views close the popup the same way; no other view has this listener set.
        if (btnOkay == v) {
            hide();
        } else if (rlRoot == v) {
            hide();
        }
    }
}
