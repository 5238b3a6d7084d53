/*
 * A full-screen rating prompt with a star picker and Rate and Later buttons. It starts GONE;
 * show() scales it from 1.1x and fades it in over 250 ms, and dismiss() reverses the animation.
 * When the dismiss animation ends, it reports RATING to the container's close listener, which
 * removes the view. Pressing Rate with more than three stars opens the app rating through
 * ShareHelper and stores in GamePrefs that the user has rated. The container checks that flag
 * before scheduling this popup again.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.util.GamePrefs;
import com.zenvovan.util2.ShareHelper;
import com.zenvovan.view.widget.SnackbarUtils;
import com.zenvovan.wordsearchuz.R;

public class RatingLayout extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.starSelectionLayout)
    StarsSelectionLayout starSelectionLayout;

    @BindView(R.id.btnRate)
    MaterialButton btnRate;

    @BindView(R.id.btnLater)
    MaterialButton btnLater;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    /**
     * The activity, cast from the context, that ShareHelper and the snackbar are given.
     */
    private ObserverActivity host;

    private PopupContainerLayout.PopupCloseListener closeListener;


    public RatingLayout(Context context, PopupContainerLayout.PopupCloseListener closeListener) {
        super(context);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_rating,
                        this);

        ButterKnife.bind(this);
        // The context must be an ObserverActivity, or this cast throws.
        host = (ObserverActivity)context;

        this.closeListener = closeListener;

        // Only the two buttons get click handling here; rlRoot has no listener in this class, so a
        // tap on the backdrop does not dismiss.
        btnRate.setOnClickListener(this);
        btnLater.setOnClickListener(this);

        setVisibility(GONE);
    }

    public void dismiss() {
        animate()
                .setDuration(250L)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    // The RATING type lets removePopupView match this class and detach the view.
                    closeListener.onPopupClosed(PopupContainerLayout.PopupType.RATING);
                })
                .start();
    }

    public void show() {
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

        if ( btnLater == v) {
            dismiss();
        } else if ( btnRate == v ) {

            // Ratings of 4 and 5 pass; 1 to 3 skip the rating flow but still show the snackbar and
            // close. StarsSelectionLayout starts at 4, so pressing Rate without touching the stars
            // passes this check.
            if ( starSelectionLayout.getCurrentlySelectedRating() > 3 ) {
                ShareHelper.rateApp(host);
                // Once this flag is stored, scheduleRatingPopup stops scheduling the prompt.
                GamePrefs.getInstance(getContext()).setUserRated();
            }

            // The snackbar message is shown for any rating, before the dismiss animation starts.
            SnackbarUtils.makeSnackbar(host, "Раҳмат Бой Ота! Бошиз Омон Бўлсин!");
            dismiss();
        }

    }
}
