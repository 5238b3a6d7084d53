/*
 * Robolectric tests of the shell around the game. They cover the exit popup on the way from a game
 * back to the map and from the map out of the app, and the banner cards on the topic map that
 * launch other apps or screens. Frames are paused before each test, and settle() moves the main
 * looper on by 60 frames of 17 ms so animations and fragment changes finish. Started intents are
 * read from the ShadowActivity, and installActivity adds fake apps to the shadow package manager
 * so implicit intents can resolve. Doors and cards are found by walking the view tree for a type
 * and matching a text.
 */
package com.zenvovan.controller;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvovan.AppTestBase;
import com.zenvovan.constant.InfoCard;
import com.zenvovan.controller.activity.CreditActivity;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.controller.fragment.TopicFragment;
import com.zenvovan.view.layout.BannerListItemLayout;
import com.zenvovan.view.layout.LevelListItemLayout;
import com.zenvovan.view.layout.popup.ExitLayout;
import com.zenvovan.view.layout.popup.PopupContainerLayout;
import com.zenvovan.wordsearchuz.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell around the game: the exit popup and the banner cards of the topic map. */
public class ShellJobsTest extends AppTestBase {

    /**
     * Frames come only as the clock moves on (settle): a door's pulse on the map repeats for as
     * long as it is shown, so with frames run at once an idle would never end.
     */
    @Before
    public void framesOnTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void exitPopupReturnsFromAGameToTheMapAndFinishesFromTheMap() throws Exception {
        // The map must settle before door 1 can be found and clicked.
        MainActivity activity = startApp();
        settle();
        PopupContainerLayout popups = activity.findViewById(R.id.popupContainerLayout);
        door(activity, 1).performClick();
        settle();
        assertTrue(activity.getVisibleFragment() instanceof GameFragment);

        // The header's close button in a game: confirming goes back to the map
        activity.findViewById(R.id.ibClose).performClick();
        settle();
        ExitLayout exit = exitPopup(popups);
        assertEquals(View.VISIBLE, exit.getVisibility());
        // An alpha of exactly 1 shows the show animation finished within settle.
        assertEquals(1f, exit.getAlpha(), 0f);
        exit.findViewById(R.id.btnOkay).performClick();
        settle();
        assertTrue(activity.getVisibleFragment() instanceof TopicFragment);
        assertFalse(popups.hasPopup());
        assertFalse(activity.isFinishing());

        // Back on the map: pressed twice it still shows one popup; continue stays
        pressBack(activity);
        pressBack(activity);
        // One child after two presses means the second press did not stack a second popup.
        assertEquals(1, popups.getChildCount());
        exitPopup(popups).findViewById(R.id.btnContinue).performClick();
        settle();
        assertFalse(popups.hasPopup());
        assertFalse(activity.isFinishing());

        // ... and confirming finishes the app
        pressBack(activity);
        exitPopup(popups).findViewById(R.id.btnOkay).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerCardsOpenTelegramTheStoreTheShareChooserAndTheCredits() throws Exception {
        MainActivity activity = startApp();
        settle();
        ShadowActivity shadow = shadowOf(activity);
        // The store link ends in details?id= and the package name; it is reused for the market
        // link and the share text.
        String store = "details?id=" + activity.getPackageName();

        card(activity, InfoCard.TELEGRAM).performClick();
        // getNextStartedActivity takes started intents in order, so each card's launch is read
        // once.
        Intent telegram = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("tg://resolve?domain=examplechannel", telegram.getDataString());

        card(activity, InfoCard.RATE).performClick();
        assertEquals("market://" + store, shadow.getNextStartedActivity().getDataString());

        // Share goes through MainActivity to a chooser, once an app takes plain text
        card(activity, InfoCard.SHARE).performClick();
        // With no app taking plain text, share starts nothing.
        assertNull(shadow.getNextStartedActivity());
        installActivity("com.example.messenger", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        card(activity, InfoCard.SHARE).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        card(activity, InfoCard.CREDIT).performClick();
        Intent credit = shadow.getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), credit.getComponent().getClassName());
        // The credits screen is built from the started intent, and its back button finishes it.
        CreditActivity credits = Robolectric.buildActivity(CreditActivity.class, credit).setup().get();
        credits.findViewById(R.id.btnBack).performClick();
        assertTrue(credits.isFinishing());

        // Cards that are only shown start nothing
        card(activity, InfoCard.KING).performClick();
        card(activity, InfoCard.NEW_LEVELS).performClick();
        // Null after both clicks shows neither card queued an activity.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void withoutTelegramOrAStoreAppTheCardsToastAndOpenTheWebStore() throws Exception {
        MainActivity activity = startApp();
        settle();
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no installed activity resolves fails,
        // so the Telegram and market intents find no app.
        shadowOf(app).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("http");
        // Only an http browser is installed, so only the web store link resolves.
        installActivity("com.example.browser", browser);

        card(activity, InfoCard.TELEGRAM).performClick();
        // The toast's text is compared exactly as the app shows it.
        assertEquals("Телеграм дастури топилмади.",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        card(activity, InfoCard.RATE).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void installActivity(String packageName, IntentFilter filter) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        // CATEGORY_DEFAULT is added because an implicit intent passed to startActivity matches
        // only filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private static void pressBack(MainActivity activity) {
        // Both key down and key up are sent, then frames run so the popup can appear.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /**
     * Runs a second frame by frame: popup animations, fragment changes (a pending layout pass holds
     * the main looper's other messages back until its frame).
     */
    private static void settle() {
        // 60 frames of 17 ms make about one second.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    private static ExitLayout exitPopup(PopupContainerLayout popups) {
        // The exit popup must be the container's only child.
        assertEquals(1, popups.getChildCount());
        return (ExitLayout) popups.getChildAt(0);
    }

    private static View door(MainActivity activity, int number) {
        // Matches a door by its number text and returns its clickable container; the test fails if
        // no door matches.
        for (LevelListItemLayout door : find(activity.findViewById(R.id.rvTopics), LevelListItemLayout.class)) {
            if (((TextView) door.findViewById(R.id.tvNumber)).getText().toString().equals("" + number)) {
                return door.findViewById(R.id.flContainer);
            }
        }
        throw new AssertionError("door " + number + " not on the map");
    }

    private static View card(MainActivity activity, InfoCard card) {
        // Matches a card by its title string and returns its clickable container.
        String title = activity.getString(card.getTitleRes());
        for (BannerListItemLayout item : find(activity.getWindow().getDecorView(), BannerListItemLayout.class)) {
            if (((TextView) item.findViewById(R.id.tvInfo)).getText().toString().equals(title)) {
                return item.findViewById(R.id.llContainer);
            }
        }
        throw new AssertionError(card + " card not in the banner strip");
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A matching view is not searched further inside; views that don't match are walked into
        // if they are groups.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
