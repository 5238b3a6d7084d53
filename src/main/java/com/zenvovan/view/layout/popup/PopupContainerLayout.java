/*
 * Hosts the app's popups over the screen. It listens to events from its ObserverActivity and, for
 * each relevant event, creates the matching popup, adds it at full size and starts its show
 * animation. Every popup receives the same close listener. When a popup's dismiss animation ends,
 * that listener removes the first child of the reported type. The container registers with the
 * host when attached to a window and unregisters when detached, so events only reach it while it
 * is on screen. A back or close request clears all children and shows the exit popup.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.event.OnEventListener;
import com.zenvovan.util.GamePrefs;
import com.zenvovan.util2.ConnectionChecker;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.util2.LogUtil;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.view.layout.HeaderLayout;

public class PopupContainerLayout extends FrameLayout implements OnEventListener {

    /**
     * Each value is reported by one popup class on close; removePopupView maps EXIT,
     * NO_CONNECTION, RATING, INSUFFICIENT_DIAMONDS and WAIT_FOR_NEW_LEVELS to a class, and
     * CAROUSEL to none.
     */
    public enum PopupType {
        EXIT,
        NO_CONNECTION,
        RATING,
        CAROUSEL,
        INSUFFICIENT_DIAMONDS,
        WAIT_FOR_NEW_LEVELS
    }

    public interface PopupCloseListener {
        public void onPopupClosed(PopupContainerLayout.PopupType popupType);
    }

    /**
     * The one listener instance handed to every popup created here; it routes each close back to
     * removePopupView.
     */
    private PopupCloseListener closeListener;

    /**
     * A single MATCH_PARENT params object passed to every addView call, so each popup fills the
     * container.
     */
    private FrameLayout.LayoutParams layoutParams;

    private ObserverActivity host;


    public PopupContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The lambda captures this container, so a popup's close always removes the child from
        // this layout.
        this.closeListener = type -> {
            this.removePopupView(type);
        };

        // The context must be an ObserverActivity, or this cast throws.
        host = (ObserverActivity) context;

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }


    /**
     * Scans children in order and removes only the first one whose class matches the type. For
     * example, with children [ExitLayout, RatingLayout] and RATING, index 1 is removed. A type
     * with no matching child, including CAROUSEL, leaves indexToRemove at -1 and removes nothing.
     */
    private void removePopupView(PopupType popupType) {


        int indexToRemove = -1;
        for ( int i = 0; i < this.getChildCount(); i++ ) {
            View view = getChildAt(i);
            if ( view instanceof RatingLayout && popupType == PopupType.RATING) {
                indexToRemove = i;
                break;
            }
            else if ( view instanceof NoConnectionLayout && popupType == PopupType.NO_CONNECTION) {
                indexToRemove = i;
                break;
            }
            else if ( view instanceof ExitLayout && popupType == PopupType.EXIT) {
                indexToRemove = i;
                break;
            } else if (view instanceof InsufficientDiamondsLayout && popupType == PopupType.INSUFFICIENT_DIAMONDS ) {
                indexToRemove = i;
                break;
            } else if (view instanceof WaitForNewLevelsDialog && popupType == PopupType.WAIT_FOR_NEW_LEVELS) {
                indexToRemove = i;
                break;
            }
        }

        LogUtil.logTagged("hop", "indexToRemove  : "+ indexToRemove);
        LogUtil.logTagged("hop", "childCount : "+ getChildCount());

        // Guards the -1 case; by the time a dismiss animation ends, removeAllViews may already
        // have detached the popup.
        if ( indexToRemove != -1 ) {
            removeViewAt(indexToRemove);
        }

        LogUtil.logTagged("hop", "after remove childCount : "+ getChildCount());
    }

    private void showExitLayout() {
        // A new ExitLayout is built on each call; it is hidden until show() is called after
        // addView.
        ExitLayout exitLayout = new ExitLayout(getContext(), closeListener);

        this.addView(exitLayout, layoutParams);

        exitLayout.show();
    }

    private void showInsufficientDiamondsLayout() {
        InsufficientDiamondsLayout insufficientDiamondsLayout = new InsufficientDiamondsLayout(getContext(), closeListener);

        addView(insufficientDiamondsLayout,layoutParams);
        insufficientDiamondsLayout.show();

    }
    private void showNoConnectionLayout(NoConnectionLayout.NoConnectionReason reason) {
        NoConnectionLayout noConnectionLayout =
                new NoConnectionLayout(getContext(), closeListener);

        this.addView(noConnectionLayout, layoutParams);
        // The reason text is set after the view is attached and before the show animation makes it
        // visible.
        noConnectionLayout.showReason(reason);
        noConnectionLayout.show();
    }

    private void showRatingLayout() {
        // Checked when the delayed call fires, not when it was scheduled, so the rating popup
        // appears only if the congratulations screen is still the visible fragment after the
        // delay.
        if ( host.getVisibleFragment() instanceof CongratulationsFragment ) {
            RatingLayout ratingLayout = new RatingLayout(getContext(), closeListener);

            this.addView(ratingLayout, layoutParams);

            ratingLayout.show();
        }
    }

    public void scheduleRatingPopup(int solvedPuzzles) {

        // Asks for a rating on every fifth solved puzzle from the tenth on, while online and not rated yet
        boolean isConnected = ConnectionChecker.isConnected(getContext());
        // Worked through: 10, 15 and 20 pass; 12 fails the modulo test; 5 fails the minimum. Once
        // setUserRated has been stored, later calls schedule nothing.
        if ( !GamePrefs.getInstance(getContext()).isUserRated() && solvedPuzzles >= 10 && solvedPuzzles % 5 == 0 && isConnected ) {

            // The 2000 ms delay runs through this view's handler, so the popup opens two seconds
            // after the event, subject to the fragment check at that time.
            postDelayed(() -> {
                this.showRatingLayout();
            }, 2000);
        }
    }

    /**
     * Counts every child, including a popup whose dismiss animation has not finished, since
     * removal waits for the end of that animation.
     */
    public boolean hasPopup() {
        return this.getChildCount() > 0;
    }

    @Override
    public void onEvent(int eventId, Object... data) {

        if ( eventId == CongratulationsFragment.SHOWN_MSG) {
            // The third data element must be the solved-puzzle count as an Integer, or this cast
            // throws.
            this.scheduleRatingPopup((Integer)data[2]);
        }
        else if ( eventId == BottomBarLayout.NO_CONNECTION_MSG) {
            // The first data element must be a NoConnectionReason; both no-connection events share
            // this handling.
            this.showNoConnectionLayout((NoConnectionLayout.NoConnectionReason)data[0]);
        } else if ( eventId == CongratulationsFragment.NO_CONNECTION_MSG ) {
            this.showNoConnectionLayout((NoConnectionLayout.NoConnectionReason)data[0]);

        } else if ( eventId == HeaderLayout.CLOSE_REQUEST_CODE ||
                eventId == MainActivity.actionBack
        ) {

            // Clearing every child first means the exit popup replaces whatever is open. The
            // removed popups skip their dismiss animations and close callbacks.
            this.removeAllViews();
            LogUtil.logTagged("hop33",DimenUtils.getDisplayInfo(getContext()));

            this.showExitLayout();

        } else if (eventId == BottomBarLayout.NOT_ENOUGH_COINS_MSG) {
            this.showInsufficientDiamondsLayout();
        }
    }

    public void showWaitForNewLevelsDialog() {
        WaitForNewLevelsDialog dialog =
                new WaitForNewLevelsDialog(getContext(), closeListener);
        addView(dialog, layoutParams);
        dialog.show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ( host != null ) {
            // Registering only while attached keeps a detached container from receiving events and
            // adding popups.
            host.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if ( host != null ) {
            // Matches the registration made in onAttachedToWindow, so the host drops this listener
            // once the view leaves the window.
            host.removeListener(this);
        }
    }
}
