/*
 * A full-screen notice popup with one continue button, inflated from its own layout and hidden
 * until show() runs. show() scales it from 1.1x and fades it in over 250 ms. A tap on the button
 * or on the root backdrop runs dismiss(), the reverse animation. At the end of that animation the
 * view hides itself and reports INSUFFICIENT_DIAMONDS to the close listener, so the owning
 * container removes it.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.wordsearchuz.R;

public class InsufficientDiamondsLayout extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.btnContinue)
    MaterialButton btnContinue;

    @BindView(R.id.llInnerContainer)
    CardView llInnerContainer;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private ObserverActivity
            host;

    /**
     * The callback that is told when the dismiss animation finishes; it is expected to detach this
     * view.
     */
    private PopupContainerLayout.PopupCloseListener closeListener;


    public InsufficientDiamondsLayout(Context context, PopupContainerLayout.PopupCloseListener closeListener) {
        super(context);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_insufficient_diamonds,
                        this);

        ButterKnife.bind(this);
        // The context must be an ObserverActivity, or this cast throws.
        host = (ObserverActivity)context;

        this.closeListener = closeListener;
        rlRoot.setOnClickListener(this);
        btnContinue.setOnClickListener(this);


        // Hidden at first, so the view can be added to a parent before show() animates it in.
        setVisibility(GONE);
    }


    private void dismiss() {
        animate()
                .setDuration(250L)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    // Reports its own type so that the container's removePopupView finds this
                    // class among its children.
                    closeListener.onPopupClosed(PopupContainerLayout.PopupType.INSUFFICIENT_DIAMONDS);
                })
                .start();

    }

    public void show() {
        // INVISIBLE while scale 1.1 and alpha 0 are set, then VISIBLE, so the animation toward 1x
        // and opaque starts from that state.
        setVisibility(INVISIBLE);

        setScaleX(1.1f);
        setScaleY(1.1f);
        setAlpha(0f);

        setVisibility(VISIBLE);

        animate()
                .setDuration(250L)
                .scaleY(1f)
                .scaleX(1f)
                .alpha(1f)
                .start();
    }

    @Override
    public void onClick(View v) {
        if ( btnContinue == v ) {
            dismiss();
        }
        else if ( rlRoot == v ) {
            // The backdrop closes the popup as well, so tapping outside the card acts like
            // pressing continue.
            dismiss();
        }
    }
}
