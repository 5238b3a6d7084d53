/*
 * Checks when the rating popup is shown on the congratulations screen. ratingsAfter clears the
 * popup container, schedules a popup for a count of solved doors, lets three seconds of looper
 * time pass and counts the RatingLayout children added. The test moves through door counts, then
 * turns off the network, leaves the screen before the popup is due, and marks the user as rated,
 * each of which must stop the popup.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenvovan.AppTestBase;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.controller.fragment.TopicFragment;
import com.zenvovan.model.core.Level;
import com.zenvovan.repository.GameRepository;
import com.zenvovan.util.GamePrefs;
import com.zenvovan.util2.ConnectionChecker;
import com.zenvovan.wordsearchuz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** When the rating popup is asked for: every fifth door from the tenth, online, unrated, on congratulations. */
public class RatingPopupTest extends AppTestBase {

    /**
     * Set by the test before ratingsAfter uses it to schedule and count popups.
     */
    private PopupContainerLayout popups;

    @Test
    public void theRatingPopupNeedsAFifthDoorFromTheTenthANetworkNoRatingAndTheCongratulationsScreen()
            throws Exception {
        MainActivity app = startApp();
        ShadowChoreographer.setPaused(true);
        // Popups are added as children of this container.
        popups = app.findViewById(R.id.popupContainerLayout);
        Level first = GameRepository.getInstance(app).getLevel(1);
        CongratulationsFragment.show(app, GameRepository.getInstance(app).getTopic(first.getTopicId()), first);
        assertEquals(0, ratingsAfter(0));       // shown for door 1

        // Five is a multiple of five but below ten, so no popup appears.
        assertEquals(0, ratingsAfter(5));
        // Twelve is past ten but not a multiple of five.
        assertEquals(0, ratingsAfter(12));
        // Fifteen is past ten and a multiple of five.
        assertEquals(1, ratingsAfter(15));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network makes the device look offline, so door 20 brings no popup.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(0, ratingsAfter(20));
        shadowOf(network).setActiveNetworkInfo(online);
        assertTrue(ConnectionChecker.isConnected(app));

        popups.scheduleRatingPopup(20);
        // The congratulations screen is left before the delay ends, so the popup scheduled for 20
        // must not appear.
        TopicFragment.show(app);                // the player leaves before the popup is due
        assertEquals(0, ratingsAfter(0));

        CongratulationsFragment.show(app, GameRepository.getInstance(app).getTopic(first.getTopicId()), first);
        // Once the user has rated, door 25 brings no popup.
        GamePrefs.getInstance(app).setUserRated();
        assertEquals(0, ratingsAfter(25));
    }

    /** Asks for the popup after this many solved doors (none for 0), and counts the popups due. */
    private int ratingsAfter(int solved) {
        // Clearing the container first means only popups from this call are counted.
        popups.removeAllViews();
        if (solved > 0) popups.scheduleRatingPopup(solved);
        // Three seconds of main-looper time let a popup scheduled for later be added before
        // counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int count = 0;
        for (int i = 0; i < popups.getChildCount(); i++) {
            if (popups.getChildAt(i) instanceof RatingLayout) count++;
        }
        return count;
    }
}
