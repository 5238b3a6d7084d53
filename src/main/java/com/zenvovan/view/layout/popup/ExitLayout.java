/*
 * A full-screen exit confirmation popup that inflates its own layout and starts hidden. show()
 * brings it in and dismiss() takes it out, each with a 250 ms animation between 1.1x scale fully
 * transparent and 1x scale opaque. When the dismiss animation ends, the popup hides itself and
 * reports PopupType.EXIT to the close listener it was given, so the owning container can remove
 * it. Only the okay button also dispatches EXIT_CONFIRMED_MSG through the host activity.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventActivity;
import com.zenvovan.wordsearchuz.R;

public class ExitLayout extends FrameLayout implements View.OnClickListener {

    /**
     * The event id is fetched once from EventActivity.nextId() when the class is initialized, and
     * listeners compare incoming ids against it.
     */
    public static final int
            EXIT_CONFIRMED_MSG = EventActivity.nextId();

    @BindView(R.id.btnOkay)
    MaterialButton btnOkay;

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.llInnerContainer)
    CardView llInnerContainer;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private ObserverActivity
            host;

    private PopupContainerLayout.PopupCloseListener
            closeListener;


    public ExitLayout(Context context, PopupContainerLayout.PopupCloseListener closeListener) {
        super(context);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_exit,
                        this);

        ButterKnife.bind(this);
        // The context must be an ObserverActivity, or this cast throws.
        host = (ObserverActivity)context;

        this.closeListener = closeListener;
        rlRoot.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        btnOkay.setOnClickListener(this);


        // Starts GONE, so nothing is drawn until show() runs after the view has been added.
        setVisibility(GONE);
    }


    protected void dismiss() {
        animate()
                .setDuration(250L)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    // This runs only after the fade-out finishes, so the container removes the
                    // view once it is already invisible.
                    closeListener.onPopupClosed(PopupContainerLayout.PopupType.EXIT);
                })
                .start();
    }

    protected void show() {
        // Stays INVISIBLE while the start scale and alpha are applied, so the first visible frame
        // is already at 1.1x and fully transparent.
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

        if ( btnOkay == v ) {
            dismiss();
            // The event goes out immediately, while the 250 ms dismiss animation is still running,
            // not when it ends.
            host.dispatchEvent(EXIT_CONFIRMED_MSG);
        }
        else if ( rlRoot == v) {
            // A tap on the root backdrop closes the popup the same way as the continue button,
            // without the exit event.
            dismiss();
        }
        else if ( btnContinue == v) {
            dismiss();
        }
    }
}
