/*
 * A full-screen popup that explains why an action needs a connection. Its two text views are
 * filled by showReason() according to a NoConnectionReason value. It starts GONE; show() runs a
 * 250 ms scale-and-fade from 1.1x transparent to 1x opaque, and dismiss() reverses it. The okay
 * button and the root backdrop both dismiss it. When the dismiss animation ends, the popup reports
 * NO_CONNECTION to the close listener, which removes it. The container calls showReason() after
 * adding the view and before show(), so the text is set before it appears.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchuz.R;

public class NoConnectionLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Selects the question and answer strings; each of the three values maps to its own pair of
     * string resources.
     */
    public enum NoConnectionReason {
        MAGIC_USE,
        AD_WATCH,
        BONUS_CATCH
    }

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    @BindView(R.id.tvAnswer)
    TextView tvAnswer;

    @BindView(R.id.btnOkay)
    Button btnOkay;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private PopupContainerLayout.PopupCloseListener closeListener;

    public NoConnectionLayout(Context context, PopupContainerLayout.PopupCloseListener closeListener) {
        super(context);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_no_connection,
                        this);

        ButterKnife.bind(this);

        this.closeListener = closeListener;

        btnOkay.setOnClickListener(this);
        rlRoot.setOnClickListener(this);

        // Hidden until show(), so setting the text through showReason() does not flash on screen.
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
                    // The type passed here is what the container matches against to find and
                    // remove this child.
                    closeListener.onPopupClosed(PopupContainerLayout.PopupType.NO_CONNECTION);
                })
                .start();

    }

    /**
     * Sets both text views for the given reason, for example AD_WATCH sets the ad question and ad
     * answer strings; any other value, such as null, matches no branch and leaves the inflated
     * text unchanged.
     */
    public void showReason(NoConnectionReason reason) {
        if ( reason == NoConnectionReason.MAGIC_USE) {
            tvQuestion.setText(R.string.no_connection_dialog_use_diamonds_question);
            tvAnswer.setText(R.string.no_connection_dialog_use_diamonds_answer);
        }
        else if ( reason == NoConnectionReason.AD_WATCH ) {
            tvQuestion.setText(R.string.no_connection_dialog_ad_question);
            tvAnswer.setText(R.string.no_connection_dialog_ad_answer);

        } else if ( reason == NoConnectionReason.BONUS_CATCH) {
            // BONUS_CATCH reads string resources whose names differ from the other two pairs; they
            // are used exactly as named.
            tvQuestion.setText(R.string.no_connectoin_dialog_use_diamonds_question3);
            tvAnswer.setText(R.string.no_connection_dialog_use_diamonds_answer3);
        }
    }

    public void show() {
        // The view is INVISIBLE while the start scale and alpha are set, so the animation starts
        // from 1.1x and alpha 0.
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
        } else if ( rlRoot == v ) {
            dismiss();
        }
    }
}
