/*
 * Plays the game through MainActivity. openDoor starts the app, finds the numbered door on the
 * topic map by walking the view tree, clicks it and takes the Level from the game fragment's
 * arguments, keeping the board in a field. The helpers map words to boxes through their letters'
 * positions, send touches to box centres, record the overlay's drawLine calls with a capturing
 * Canvas and move the looper on by whole seconds. The tests depend on the 1000 starting diamonds
 * and on the bundled levels behind doors 1 and 3.
 */
package com.zenvovan.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.AppTestBase;
import com.zenvovan.constant.PowerUpType;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.feedback.CounterManager;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.model.extra.Position;
import com.zenvovan.util.GamePrefs;
import com.zenvovan.view.layout.BoxLayout;
import com.zenvovan.view.layout.DrawLayout;
import com.zenvovan.view.layout.GameBoardLayout;
import com.zenvovan.view.layout.LevelListItemLayout;
import com.zenvovan.view.layout.PreviewLayout;
import com.zenvovan.view.layout.popup.InsufficientDiamondsLayout;
import com.zenvovan.view.layout.popup.NoConnectionLayout;
import com.zenvovan.wordsearchuz.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The play jobs: a level opened from a door of the map, word finding by drags, the power-ups. */
public class GameJobsTest extends AppTestBase {

    /**
     * Both fields are set by openDoor, so every helper that reads them needs it to have run first.
     */
    private MainActivity activity;
    private GameBoardLayout board;

    @Before
    public void freshPowerUps() {
        // The power-up constants keep their sale state for the whole process, as on one device.
        for (PowerUpType type : PowerUpType.values()) {
            // Every test starts from inactive power-ups with a count of 0 and enabled; without
            // this reset, state from one test would carry over into the next.
            type.setActive(false);
            type.setCount(0);
            type.setEnabled(true);
        }
    }

    @Test
    public void openingALevelFromADoorShowsItsWordsOnTheBoardAndInTheList() throws Exception {
        // A returning player who has reached door 3: its level has a bonus word, and door 3
        // turns one more word into a bonus.
        GamePrefs.getInstance(RuntimeEnvironment.getApplication()).setHighestUnlockedDoor(3);
        Level level = openDoor(3);

        // 12 x 12 gives 144 boxes; the box at (11, 11) lies eleven widths right and eleven heights
        // down, so boxes sit edge to edge from the board's origin.
        assertEquals(144, board.getChildCount());
        BoxLayout corner = box(new Position(11, 11));
        assertEquals(11 * corner.getWidth(), corner.getLeft());
        assertEquals(11 * corner.getHeight(), corner.getTop());
        // Each word's letters must land on real, non-filler boxes that read the word in order.
        for (Word word : level.getWords()) {
            StringBuilder onBoard = new StringBuilder();
            for (BoxLayout box : boxesOf(word)) {
                assertFalse(box.isFake());
                onBoard.append(box.getLetter());
            }
            assertEquals(word.getWordAsString(), onBoard.toString());
        }

        List<String> listed = wordList();
        Collections.sort(listed);
        // Bonus words appear masked: the first letter, four stars and the length in brackets.
        List<String> expected = Arrays.asList("БОЙҚУШ", "БУРГУТ", "ЛАЙЛАК", "Т****(5)", "Т****(5)", "ХЎРОЗ",
                "ЎРДАК", "ҒОЗ", "ҚАРҒА");
        Collections.sort(expected);
        assertEquals(expected, listed);
        // Nine words, none found yet.
        assertEquals("0/9", shown(R.id.tvWordCounter));
        assertEquals("Эшик 3", shown(R.id.tvDoorNumber));
    }

    @Test
    public void aDragOverAWordFindsItEitherWayAndAWrongDragIsShownWrong() throws Exception {
        Level level = openDoor(1);
        PreviewLayout preview = activity.findViewById(R.id.previewLayout);
        Word forwards = level.getWords().get(0);      // МУШУК
        Word backwards = level.getWords().get(1);     // СИГИР

        // The finger goes down on the first box and moves through each box in turn; while it is
        // down, the preview joins the letters with two spaces.
        List<BoxLayout> path = boxesOf(forwards);
        press(path);
        assertEquals("М  У  Ш  У  К", text(preview, R.id.tvWord));
        touch(MotionEvent.ACTION_UP, path.get(path.size() - 1));
        assertTrue(forwards.isFound());
        assertEquals("М  У  Ш  У  К", text(preview, R.id.tvFoundWord));
        assertEquals("1/6", shown(R.id.tvWordCounter));
        idleFor(2);

        path = boxesOf(backwards);
        // A drag from the last letter to the first still finds the word.
        Collections.reverse(path);
        press(path);
        touch(MotionEvent.ACTION_UP, path.get(path.size() - 1));
        assertTrue(backwards.isFound());
        assertEquals("2/6", shown(R.id.tvWordCounter));
        idleFor(2);

        // ЭША, the start of ЭШАК, is no word of the level either way
        Word cut = level.getWords().get(3);
        // The first three letters of a word make a straight path that matches no word.
        path = boxesOf(cut).subList(0, 3);
        press(path);
        touch(MotionEvent.ACTION_UP, path.get(2));
        assertFalse(cut.isFound());
        assertEquals("2/6", shown(R.id.tvWordCounter));
        TextView wrong = preview.findViewById(R.id.tvFoundWord);
        assertEquals("Э  Ш  А", wrong.getText().toString());
        // A rejected drag stays in the found-word preview, painted red.
        assertEquals(Color.RED, wrong.getCurrentTextColor());
    }

    @Test
    public void powerUpsHelpForTheirFeeOnlyWithDiamondsAndNetwork() throws Exception {
        Level level = openDoor(1);
        CounterManager diamonds = CounterManager.getInstance(activity);
        int hintColor = ContextCompat.getColor(activity, R.color.hint_color);
        // The fees trace as 1000 - 90 (lupa) = 910, then - 200 (lamp) = 710, then - 100 (eraser) =
        // 610.
        assertEquals(1000, diamonds.getCount());

        activity.findViewById(R.id.llLupa).performClick();
        assertEquals(1000 - 90, diamonds.getCount());
        // A lupa hint is a zero-length line in the hint colour, that is, a dot on one cell.
        List<int[]> dots = lines(hintColor);
        assertEquals(1, dots.size());
        assertFalse(boxAt(dots.get(0)[0], dots.get(0)[1]).isFake());   // a cell of a word, none found yet

        activity.findViewById(R.id.llLamp).performClick();
        assertEquals(910 - 200, diamonds.getCount());
        List<Word> found = new ArrayList<>();
        for (Word word : level.getWords()) if (word.isFound()) found.add(word);
        // The lamp finds exactly one whole word and draws a line from its first box to its last.
        assertEquals(1, found.size());
        assertEquals("1/6", shown(R.id.tvWordCounter));
        List<BoxLayout> wordBoxes = boxesOf(found.get(0));
        int[] line = lines(0).get(0);
        assertEquals(wordBoxes.get(0), boxAt(line[0], line[1]));
        assertEquals(wordBoxes.get(wordBoxes.size() - 1), boxAt(line[2], line[3]));

        activity.findViewById(R.id.llEraser).performClick();
        assertEquals(710 - 100, diamonds.getCount());
        List<BoxLayout> erased = erased();
        // The eraser reveals ten boxes, each a filler box whose letter becomes blank.
        assertEquals(10, erased.size());
        for (BoxLayout box : erased) {
            assertTrue(box.isFake());
            assertEquals(" ", box.getLetter());
        }
        idleFor(2);

        ViewGroup popups = activity.findViewById(R.id.popupContainerLayout);
        int hints = lines(hintColor).size();
        // Adding a negative amount leaves exactly 50, below the lupa's fee of 90.
        diamonds.add(50 - diamonds.getCount());
        activity.findViewById(R.id.llLupa).performClick();
        assertEquals(50, diamonds.getCount());
        // Nothing is charged and no hint is drawn; the only popup is the insufficient-diamonds
        // one, and it is visible.
        assertEquals(hints, lines(hintColor).size());
        assertEquals(1, popups.getChildCount());
        assertTrue(popups.getChildAt(0) instanceof InsufficientDiamondsLayout);
        assertEquals(View.VISIBLE, popups.getChildAt(0).getVisibility());

        diamonds.add(1000);
        ConnectivityManager network = (ConnectivityManager)
                board.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network makes ConnectionChecker report offline.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        activity.findViewById(R.id.llEraser).performClick();
        activity.findViewById(R.id.llLamp).performClick();
        // Offline, neither the eraser nor the lamp charges or acts: 50 + 1000 stays as it is, and
        // the erased count and word counter are unchanged.
        assertEquals(1050, diamonds.getCount());
        assertEquals(10, erased().size());
        assertEquals("1/6", shown(R.id.tvWordCounter));
        View last = popups.getChildAt(popups.getChildCount() - 1);
        assertTrue(last instanceof NoConnectionLayout);
        assertEquals(activity.getString(R.string.no_connection_dialog_use_diamonds_question),
                text(last, R.id.tvQuestion));
    }

    /** Starts the app and taps the door on the topic map, as a player would. */
    private Level openDoor(int door) throws Exception {
        activity = startApp();
        // The search starts at the decor view, and isShown skips items that are not on screen.
        LevelListItemLayout item = findDoor(activity.getWindow().getDecorView(), String.valueOf(door));
        assertNotNull(item);
        item.findViewById(R.id.flContainer).performClick();
        idleFor(1);
        GameFragment game = (GameFragment) activity.getVisibleFragment();
        board = activity.findViewById(R.id.gameBoardLayout);
        Bundle arguments = game.getArguments();
        // The level is picked by type, so the test does not depend on the argument's key.
        for (String key : arguments.keySet()) {
            if (arguments.get(key) instanceof Level) return (Level) arguments.get(key);
        }
        throw new AssertionError("no level");
    }

    private static LevelListItemLayout findDoor(View view, String number) {
        if (view instanceof LevelListItemLayout && view.isShown()
                && number.equals(text(view, R.id.tvNumber))) return (LevelListItemLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LevelListItemLayout found = findDoor(((ViewGroup) view).getChildAt(i), number);
                if (found != null) return found;
            }
        }
        return null;
    }

    private BoxLayout box(Position position) {
        for (int i = 0; i < board.getChildCount(); i++) {
            BoxLayout box = (BoxLayout) board.getChildAt(i);
            // A linear search using Position.equals, which compares both column and row.
            if (box.getPosition().equals(position)) return box;
        }
        throw new AssertionError("no box at " + position.x + "," + position.y);
    }

    private List<BoxLayout> boxesOf(Word word) {
        List<BoxLayout> boxes = new ArrayList<>();
        for (Letter letter : word.getLetters()) boxes.add(box(new Position(letter.getX(), letter.getY())));
        return boxes;
    }

    private List<BoxLayout> erased() {
        List<BoxLayout> erased = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) erased.add((BoxLayout) board.getChildAt(i));
        erased.removeIf(box -> !box.isRevealed());
        return erased;
    }

    /** The box under a point of the line overlay, which lies at the board's left edge. */
    private BoxLayout boxAt(int x, int y) {
        for (int i = 0; i < board.getChildCount(); i++) {
            BoxLayout box = (BoxLayout) board.getChildAt(i);
            // Box coordinates are relative to the board, so the board's y is added before
            // comparing with overlay points.
            float top = board.getY() + box.getY();
            if (x >= box.getX() && x < box.getX() + box.getWidth() && y >= top && y < top + box.getHeight()) {
                return box;
            }
        }
        throw new AssertionError("no box at " + x + "," + y);
    }

    /** Lines the overlay draws now: hint dots in the hint colour, or (colour 0) any other. */
    private List<int[]> lines(int color) {
        List<int[]> lines = new ArrayList<>();
        // Records drawLine calls only; onDraw is called on it directly, so nothing is rendered.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                boolean dot = startX == stopX && startY == stopY;
                // Colour 0 keeps non-white lines that are not dots, which marks found words; any
                // other colour keeps only dots drawn in that colour.
                if (color == 0 ? paint.getColor() != Color.WHITE && !dot : paint.getColor() == color && dot) {
                    lines.add(new int[]{(int) startX, (int) startY, (int) stopX, (int) stopY});
                }
            }
        };
        ((DrawLayout) activity.findViewById(R.id.drawLayout)).onDraw(canvas);
        return lines;
    }

    /** The texts of the word list, scrolled through item by item. */
    private List<String> wordList() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling first makes the list bind the item; findViewHolderForAdapterPosition gives
            // null for an item that is not laid out.
            list.scrollToPosition(i);
            // Even idleFor(0) moves the clock 50 ms, which lets the layout pass run.
            idleFor(0);
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tvWord));
        }
        return texts;
    }

    private void press(List<BoxLayout> path) {
        touch(MotionEvent.ACTION_DOWN, path.get(0));
        // The first box gets both a down and a move, so the path starts on it.
        for (BoxLayout box : path) touch(MotionEvent.ACTION_MOVE, box);
    }

    /** Touches the window at the centre of the box. */
    private void touch(int action, BoxLayout box) {
        int[] location = new int[2];
        box.getLocationInWindow(location);
        long now = SystemClock.uptimeMillis();
        // Touches the box centre; for example, a 60 px box at window x 120 is touched at x 150.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                location[0] + box.getWidth() / 2f, location[1] + box.getHeight() / 2f, 0);
        activity.dispatchTouchEvent(event);
        // The event is dispatched synchronously, so it can be recycled right after.
        event.recycle();
    }

    private String shown(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        // The extra 50 ms brings tasks due exactly on the second into the window; for example,
        // idleFor(2) moves 2050 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 50));
    }
}
