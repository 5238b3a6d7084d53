/*
 * Robolectric tests that drive MainActivity the way a user would. Each test sets the highest
 * unlocked door in GamePrefs, starts the app and taps that door on the map. It then clicks views,
 * drags over board cells or dispatches app events, and lets the main looper's clock pass frame by
 * frame through later(). Results are read from CounterManager's diamond count, the PowerUpType and
 * RewardType constants, the visible fragment's arguments, and the text in the header and bottom
 * bar. The enum constants keep their state across tests in the process, so the @After method puts
 * them back after each test.
 */
package com.zenvovan.controller;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenvovan.AppTestBase;
import com.zenvovan.constant.BonusEffect;
import com.zenvovan.constant.PowerUpType;
import com.zenvovan.constant.RewardSource;
import com.zenvovan.constant.RewardType;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.controller.fragment.TopicFragment;
import com.zenvovan.feedback.CounterManager;
import com.zenvovan.feedback.SpawnScheduler;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.util.GamePrefs;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.view.layout.FlyingObjectLayout;
import com.zenvovan.view.layout.LevelListItemLayout;
import com.zenvovan.view.layout.popup.RatingLayout;
import com.zenvovan.view.layout.popup.WaitForNewLevelsDialog;
import com.zenvovan.wordsearchuz.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5-8 and 13: the ad button, a flying bonus, completing a level and its gift, the rating popup, the kept
 * balance; and the sale rules under the bonus.
 */
public class RewardJobsTest extends AppTestBase {

    /**
     * The activity started by openDoor; solveLevel, argument, expectReward, diamonds and
     * readyWindowText all read views through it.
     */
    private MainActivity app;

    @After
    public void restoreSharedConstants() {
        // The enum constants carry sale and reward state for the whole process.
        for (PowerUpType type : PowerUpType.values()) {
            // Every type goes back to no sale, a count of 0 and enabled, so a sale price set in
            // one test can't change the prices the next test reads through price().
            type.setActive(false);
            type.setCount(0);
            type.setEnabled(true);
        }
        // The reward amounts and the carrier's source go back to fixed values; the flying-bonus
        // and discount tests set the source by hand.
        RewardType.AD.setAmount(10);
        RewardType.CARRIER.setAmount(10);
        RewardType.CARRIER.setSource(RewardSource.RANDOM);
    }

    @Test
    public void theAdButtonWaitsForItsTimerThenAnAdPaysTheAdReward() throws Exception {
        openDoor(1);
        View ad = app.findViewById(R.id.llAd);
        int start = diamonds();

        // A tap before the timer has run opens the single window popup with the waiting message,
        // read after 300 ms of frames.
        ad.performClick();
        later(300);
        assertEquals(app.getString(R.string.omega_tv_window_popup_status_waiting_message), readyWindowText());

        // After 45 seconds the same popup reads ready; the next tap plays the ad, and 6 seconds of
        // frames cover it, so the balance grows by the AD power-up's cost.
        later(45_000);
        assertEquals(app.getString(R.string.omega_tv_window_popup_status_ready_message), readyWindowText());
        ad.performClick();
        later(6_000);
        assertEquals(start + PowerUpType.AD.getCost(), diamonds());
        // Each watched ad raises the next ad's reward by 5, and the timer starts over.
        assertEquals("+" + (PowerUpType.AD.getCost() + 5), text(app.findViewById(R.id.bottomBarLayout), R.id.tvAdReward));
        // A tap right after the reward finds the timer started over: the popup waits again and the
        // balance still holds only the one reward.
        ad.performClick();
        later(300);
        assertEquals(app.getString(R.string.omega_tv_window_popup_status_waiting_message), readyWindowText());
        assertEquals(start + PowerUpType.AD.getCost(), diamonds());
    }

    @Test
    public void aFlyingBonusFliesAfterItsDelayAndATapAppliesItsReward() throws Exception {
        // A one-element array lets the listener lambda store the planned spawn time; 0 means no
        // SPAWN_DELAY_MSG has been seen yet.
        long[] spawnAt = {0};
        openDoor(1);
        app.addListener((type, data) -> {
            // data[0] is the delay in milliseconds, so adding it to the uptime at dispatch gives
            // the moment the object should appear.
            if (type == SpawnScheduler.SPAWN_DELAY_MSG) spawnAt[0] = SystemClock.uptimeMillis() + (int) data[0];
        });
        View object = app.findViewById(R.id.ivFlyingObject);
        later(6_000);
        assertTrue(spawnAt[0] > 0);
        // Runs the clock to 500 ms before the planned spawn, so the object must still be hidden;
        // e.g. a spawn due at 20,000 with the clock at 6,000 runs 13,500 ms.
        later(spawnAt[0] - SystemClock.uptimeMillis() - 500);
        assertTrue(object.getVisibility() != View.VISIBLE);
        // Two more seconds carry the clock past the spawn time, so the object is now visible.
        later(2_000);
        assertEquals(View.VISIBLE, object.getVisibility());
        View container = app.findViewById(R.id.flAnimationContainer);
        // Translation X is read before and after one second of frames to show the container moves
        // to the right.
        float x = container.getTranslationX();
        later(1_000);
        assertTrue(container.getTranslationX() > x);
        // halfway through its ten seconds it has crossed half of the screen
        later(2_500);
        // getX adds the container's layout position to its translation.
        assertTrue(container.getX() > DimenUtils.getScreenWidth(app) / 3f);

        // Records the BonusEffect the tap blasts, so the loop below can dispatch it again with
        // other rewards.
        BonusEffect[] blasted = {null};
        app.addListener((type, data) -> {
            if (type == FlyingObjectLayout.BLAST_REQUEST_CODE) blasted[0] = (BonusEffect) data[0];
        });
        // The source drawn for this flight is read before the tap, so expectReward snapshots the
        // state that this reward changes.
        RewardSource caught = RewardType.CARRIER.getSource();
        Runnable check = expectReward(caught);
        container.performClick();
        later(6_000);
        assertNotNull(blasted[0]);
        check.run();

        // The other rewards a bonus can carry, through the same blast event.
        for (RewardSource source : new RewardSource[]{
                RewardSource.DIAMOND, RewardSource.MAGIC_DISCOUNT, RewardSource.AD_REWARD_INCREASE}) {
            // The source the tap has already checked is skipped.
            if (source == caught) continue;
            RewardType.CARRIER.setSource(source);
            // Attaching the carrier again makes the saved effect carry the newly set source.
            blasted[0].setReward(RewardType.CARRIER);
            check = expectReward(source);
            // Dispatching the blast event applies the reward without waiting for another flight.
            app.dispatchEvent(FlyingObjectLayout.BLAST_REQUEST_CODE, blasted[0]);
            later(6_000);
            check.run();
        }
    }

    /** The sale rules under the bonus: discounts compound, keep a floor of 20, and a buy ends the sale. */
    @Test
    public void aDiscountCompoundsOnASaleKeepsAFloorAndABuyPaysTheSalePriceAndEndsTheSale() throws Exception {
        openDoor(1);
        RewardType.CARRIER.setSource(RewardSource.MAGIC_DISCOUNT);
        // The helicopter effect gets the carrier set to MAGIC_DISCOUNT, so each blast below takes
        // a discount.
        BonusEffect.HELICOPTER.setReward(RewardType.CARRIER);
        // Both discountable power-ups on sale, so whichever the draw picks is checked.
        for (int price : new int[]{50, 20}) {
            for (PowerUpType type : new PowerUpType[]{PowerUpType.LUPA, PowerUpType.ERASER}) {
                type.setActive(true);
                // While a type is active its count holds the sale price, which is what price()
                // reads.
                type.setCount(price);
            }
            app.dispatchEvent(FlyingObjectLayout.BLAST_REQUEST_CODE, BonusEffect.HELICOPTER);
            int lupa = PowerUpType.LUPA.getCount(), eraser = PowerUpType.ERASER.getCount();
            assertTrue(PowerUpType.LUPA.isActive() && PowerUpType.ERASER.isActive());
            // From 50, one of the two gets the cut and the other stays at 50; the cut lands in 46
            // to 49, where 46 is 50 × 0.93 rounded down.
            if (price == 50) {
                int cut = lupa == 50 ? eraser : lupa;
                assertTrue(lupa + "/" + eraser, (lupa == 50 || eraser == 50) && cut >= 46 && cut <= 49);
            } else {
                assertEquals(20, lupa);
                assertEquals(20, eraser);
            }
        }

        // Both prices ended at 20, so tapping the lupa charges 20, ends its sale, and the fee
        // label shows the list cost again.
        int start = diamonds();
        app.findViewById(R.id.llLupa).performClick();
        assertEquals(start - 20, diamonds());
        assertFalse(PowerUpType.LUPA.isActive());
        assertEquals(String.valueOf(PowerUpType.LUPA.getCost()), text(app.findViewById(R.id.bottomBarLayout), R.id.tvLupaFee));
    }

    @Test
    public void completingALevelUnlocksTheNextDoorPaysItsDiamondsAndContinuesAcrossATopic() throws Exception {
        // The checks below need door 6 to lie in a different topic from door 5.
        openDoor(5);
        Level five = shownLevel();
        int start = diamonds();
        solveLevel();
        assertTrue(app.getVisibleFragment() instanceof CongratulationsFragment);
        // Clearing door 5 raises the highest unlocked door to 6 and pays LEVEL_CLEARED; the header
        // balance must show the same count.
        assertEquals(6, app.getPrefs().getHighestUnlockedDoor());
        assertEquals(start + RewardType.LEVEL_CLEARED.getAmount(), diamonds());
        assertEquals(String.valueOf(diamonds()), text(app.findViewById(R.id.headerLayout), R.id.tvBalance));

        // Continue opens door 6 in the game, and the game fragment's Topic argument is the new
        // topic.
        app.findViewById(R.id.llContinue).performClick();
        later(500);
        Level six = shownLevel();
        assertEquals(6, six.getDoorNumber());
        assertTrue(six.getTopicId() != five.getTopicId());
        assertEquals(six.getTopicId(), ((Topic) argument(Topic.class)).getId());
        assertEquals(app.getString(R.string.header_door_number_textview, 6),
                text(app.findViewById(R.id.headerLayout), R.id.tvDoorNumber));

        // After clearing door 6, going to the main menu shows the map with no wait-for-new-levels
        // popup, unlike after the last door.
        solveLevel();
        assertEquals(7, app.getPrefs().getHighestUnlockedDoor());
        app.findViewById(R.id.llMainMenu).performClick();
        later(500);
        assertTrue(app.getVisibleFragment() instanceof TopicFragment);
        assertEquals(0, countOf(app.findViewById(R.id.popupContainerLayout), WaitForNewLevelsDialog.class));
    }

    @Test
    public void theGiftOnASecondCongratulationsScreenPaysItsReward() throws Exception {
        openDoor(1);
        solveLevel();
        app.findViewById(R.id.llMainMenu).performClick();
        later(500);
        // Door 2 is opened from the map after door 1 is cleared, so its clear brings up the second
        // congratulations screen.
        findDoor(app.getWindow().getDecorView(), "2").findViewById(R.id.flContainer).performClick();
        later(500);
        solveLevel();
        // leaving the app and coming back keeps it a first clear, logged once
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Pause, stop, restart, start and resume is the order Android uses when an activity is
        // brought back to the front.
        host.callActivityOnPause(app);
        host.callActivityOnStop(app);
        host.callActivityOnRestart(app);
        host.callActivityOnStart(app);
        host.callActivityOnResume(app);
        later(500);
        // Counts the Firebase Analytics log lines for clearing door 2; exactly one means coming
        // back did not log the clear again.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("level_cleared") && log.msg.contains("door_cleared=2")).count());
        int start = diamonds();
        // The gift pays LEVEL_CLEARED_2X within 6 seconds of frames and then shows the taken
        // state.
        app.findViewById(R.id.flGift).performClick();
        later(6_000);
        assertEquals(start + RewardType.LEVEL_CLEARED_2X.getAmount(), diamonds());
        assertEquals(View.VISIBLE, app.findViewById(R.id.llGiftTaken).getVisibility());
    }

    @Test
    public void continuingAfterTheLastLevelShowsTheWaitForNewLevelsPopupOnTheMap() throws Exception {
        // The test relies on door 15 being the last level, so continuing has no next door to open.
        openDoor(15);
        solveLevel();
        app.findViewById(R.id.llContinue).performClick();
        later(500);
        assertTrue(app.getVisibleFragment() instanceof TopicFragment);
        ViewGroup popups = app.findViewById(R.id.popupContainerLayout);
        assertEquals(1, countOf(popups, WaitForNewLevelsDialog.class));
        // The popup is the container's first child.
        assertEquals(View.VISIBLE, popups.getChildAt(0).getVisibility());
        // closing it takes it out of the container
        popups.findViewById(R.id.btnOkay).performClick();
        later(500);
        assertEquals(0, countOf(popups, WaitForNewLevelsDialog.class));
    }

    @Test
    public void theTenthSolvedDoorAsksForARatingAndFiveStarsMarkTheUserRated() throws Exception {
        // Clearing door 10 must bring up exactly one RatingLayout while the user is not yet rated.
        openDoor(10);
        solveLevel();
        ViewGroup popups = app.findViewById(R.id.popupContainerLayout);
        assertEquals(1, countOf(popups, RatingLayout.class));
        assertFalse(GamePrefs.getInstance(app).isUserRated());

        // Five stars and then Rate mark the user rated, and the popup is gone after a second.
        popups.findViewById(R.id.idStarFive).performClick();
        popups.findViewById(R.id.btnRate).performClick();
        later(1_000);
        assertTrue(GamePrefs.getInstance(app).isUserRated());
        assertEquals(0, countOf(popups, RatingLayout.class));
    }

    @Test
    public void theDiamondBalanceIsKeptAcrossARestart() throws Exception {
        openDoor(1);
        app.findViewById(R.id.llLupa).performClick();
        later(1_000);
        int balance = diamonds();
        // The check assumes a fresh install starts with 1000 diamonds, less one lupa's cost.
        assertEquals(1000 - PowerUpType.LUPA.getCost(), balance);
        // The activity is paused before the restart, as when the user leaves the app.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app);

        // A restart: the process's singletons go, the stored preferences stay.
        newDevice();
        MainActivity again = startApp();
        // The new activity's CounterManager and header both report the balance from before the
        // restart.
        assertEquals(balance, CounterManager.getInstance(again).getCount());
        assertEquals(String.valueOf(balance), text(again.findViewById(R.id.headerLayout), R.id.tvBalance));
    }

    // --- driving the app

    /** Starts the app with the door open, and opens it from the map as a user would. */
    private void openDoor(int door) throws Exception {
        // The door is unlocked in the stored prefs before startApp, so the map shows it open.
        GamePrefs.getInstance(RuntimeEnvironment.getApplication()).setHighestUnlockedDoor(door);
        app = startApp();
        // Frames come only as later() lets the clock pass, so a flight can be caught midway.
        ShadowChoreographer.setPaused(true);
        // Only a door that is shown on the map counts, so the click reaches a visible item.
        LevelListItemLayout item = findDoor(app.getWindow().getDecorView(), String.valueOf(door));
        assertNotNull("door " + door + " on the map", item);
        item.findViewById(R.id.flContainer).performClick();
        later(500);
        assertTrue(app.getVisibleFragment() instanceof GameFragment);
    }

    /** Finds every word of the shown level by a drag over its boxes, then waits out the clear. */
    private void solveLevel() {
        Level level = shownLevel();
        ViewGroup board = app.findViewById(R.id.gameBoardLayout);
        // Board children run row by row, so a letter's cell is x + y × columns; e.g. x 2, y 1 on
        // five columns is child 7.
        int columns = level.getHorizontalCellCount();
        for (Word word : level.getWords()) {
            List<Letter> letters = word.getLetters();
            long time = SystemClock.uptimeMillis();
            // The loop runs one step past the last letter: i 0 is DOWN, the middle steps are MOVE,
            // and the extra step repeats the last letter as UP; a three-letter word gives DOWN,
            // MOVE, MOVE, UP.
            for (int i = 0; i <= letters.size(); i++) {
                Letter letter = letters.get(Math.min(i, letters.size() - 1));
                View box = board.getChildAt(letter.getX() + letter.getY() * columns);
                int[] at = new int[2];
                box.getLocationInWindow(at);
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == letters.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // Each event touches the centre of its box in window coordinates, and all events
                // of one word share one event time.
                app.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                        at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f, 0));
            }
            assertTrue(word.getWordAsString(), word.isFound());
        }
        // Ten seconds cover the clear and the switch to the congratulations screen.
        later(10_000);
    }

    private Level shownLevel() {
        return (Level) argument(Level.class);
    }

    /**
     * Returns the first argument of the visible fragment that is an instance of the given type, in
     * the Bundle's key order, and fails the test if there is none.
     */
    private Object argument(Class<?> type) {
        Bundle arguments = app.getVisibleFragment().requireArguments();
        for (String key : arguments.keySet()) {
            if (type.isInstance(arguments.get(key))) return arguments.get(key);
        }
        throw new AssertionError("no " + type.getSimpleName() + " argument");
    }

    /** Notes the state a blast of this reward changes, and returns the check of its change. */
    private Runnable expectReward(RewardSource source) {
        // Snapshots the balance and three prices now; the returned Runnable compares them with the
        // state after the blast.
        int coins = diamonds();
        int lupa = price(PowerUpType.LUPA), eraser = price(PowerUpType.ERASER), ad = price(PowerUpType.AD);
        return () -> {
            if (source == RewardSource.DIAMOND) {
                int amount = RewardType.CARRIER.getAmount();
                // A diamond reward's amount lies between 5 and 14, and the balance grows by
                // exactly that much.
                assertTrue(amount >= 5 && amount <= 14);
                assertEquals(coins + amount, diamonds());
            } else if (source == RewardSource.MAGIC_DISCOUNT) {
                // The discounted power-up is the one whose price moved, and the other keeps its
                // price.
                boolean onLupa = price(PowerUpType.LUPA) != lupa;
                int before = onLupa ? lupa : eraser, after = price(onLupa ? PowerUpType.LUPA : PowerUpType.ERASER);
                // The new price is lower than the old one but no lower than 93% of it rounded
                // down, nor than 20; e.g. from 50 the allowed range is 46 to 49.
                assertTrue(after + " from " + before, after >= Math.max(20, (int) (before * 0.93)) && after < before);
                assertEquals(String.valueOf(after), text(app.findViewById(R.id.bottomBarLayout),
                        onLupa ? R.id.tvLupaFee : R.id.tvEraserFee));
                assertEquals(coins, diamonds());
            } else {
                // Any other reward raises the ad reward by 5 and shows it with a plus sign, and
                // the balance stays the same.
                assertEquals(ad + 5, price(PowerUpType.AD));
                assertEquals("+" + (ad + 5), text(app.findViewById(R.id.bottomBarLayout), R.id.tvAdReward));
                assertEquals(coins, diamonds());
            }
        };
    }

    private static int price(PowerUpType type) {
        // An active sale keeps its price in the count; otherwise the list cost applies.
        return type.isActive() ? type.getCount() : type.getCost();
    }

    private int diamonds() {
        return CounterManager.getInstance(app).getCount();
    }

    private String readyWindowText() {
        ViewGroup windows = app.findViewById(R.id.windowPopupContainerLayout);
        // Exactly one window popup must be open when its message is read.
        assertEquals(1, windows.getChildCount());
        return text(windows, R.id.tvMessage);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int countOf(ViewGroup group, Class<?> type) {
        int count = 0;
        // Counts only direct children, not views nested deeper.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) count++;
        }
        return count;
    }

    private static LevelListItemLayout findDoor(View root, String number) {
        // Depth-first search that takes the first shown door whose number text matches, so a
        // hidden item with the same number is passed over.
        if (root instanceof LevelListItemLayout && root.isShown() && number.equals(text(root, R.id.tvNumber))) {
            return (LevelListItemLayout) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                LevelListItemLayout found = findDoor(((ViewGroup) root).getChildAt(i), number);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the time pass frame by frame, as on a device. */
    private static void later(long millis) {
        // Steps by the choreographer's frame delay and shortens the last step; e.g. 50 ms with 16
        // ms frames idles 16, 16, 16 and then 2.
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long passed = 0; passed < millis; passed += frame) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, millis - passed)));
        }
    }
}
