/*
 * Holds a puzzle's letter boxes as grid children and turns touch gestures into selection steps. A
 * finger going down on a box, or moving onto a new one, toggles that box in the LayoutTracker, and
 * lifting or cancelling resets the tracker. It also serves the PuzzleController through a
 * BoardView callback, which maps hint and letter coordinates to boxes and lists fake boxes not yet
 * revealed. setWordBuilder must be called before any box is added, and setLevelManager before any
 * coordinate lookup.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.zenvovan.crossword.LayoutTracker;
import com.zenvovan.crossword.PuzzleController;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Hint;
import com.zenvovan.model.extra.Letter;

import java.util.ArrayList;
import java.util.List;

public class GameBoardLayout extends GridLayout {
    /**
     * The list of the boxes that conform this board.
     * This list is filled as the boxes are added to this layout.
     */
    private List<BoxLayout> boxes;

    /**
     * Tracks the selection of boxes while the user touches the board.
     */
    private LayoutTracker wordBuilder;

    /**
     * Holds the current selected box, when a user doesn't move the touch event gets triggered
     * several times while the touch point remains over the same view. This prevents adding the
     * box several times.
     */
    private BoxLayout pressedBox;

    private PuzzleController levelManager;

    /**
     * Registered with the PuzzleController by setLevelManager; each method delegates to a private
     * lookup on this board.
     */
    private PuzzleController.BoardView boardCallback = new PuzzleController.BoardView() {
        @Override
        public BoxLayout findLayout(Hint hint) {
            return GameBoardLayout.this.findHintBox(hint);
        }

        @Override
        public List<BoxLayout> getLayouts() {
            return GameBoardLayout.this.getUnErasedFakeBoxes();
        }

        @Override
        public List<BoxLayout> getWordLayouts(Word word) {
            return GameBoardLayout.this.findWordBoxes(word);
        }
    };

    public GameBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.boxes = new ArrayList<>();
        this.setClipToPadding(false);
        this.setClipChildren(false);
    }

    /**
     * Linear scan that returns the first box whose area holds the point, or null when the point
     * falls between boxes or outside them.
     */
    private BoxLayout findBoxAt(int x, int y) {
        for (BoxLayout b : this.boxes) {
            if (b.containsPoint(x, y)) {
                return b;
            }
        }
        return null;
    }

    private BoxLayout findHintBox(Hint hint) {
        int x = hint.getX();
        int y = hint.getY();
        // This is a row-major index into boxes, so it relies on the boxes having been added in
        // row-major order; with 8 columns, x 3 and y 2 give 3 + 2 * 8 = 19.
        int index = x + y * levelManager.getColumnCount();
        return boxes.get(index);
    }

    /**
     * Returns the boxes of the word's letters in the word's own letter order, using the same
     * row-major index as findHintBox.
     */
    private List<BoxLayout> findWordBoxes(Word word) {
        List<BoxLayout> resultBoxes = new ArrayList<>();
        List<Letter> letters = word.getLetters();
        for (Letter l : letters) {
            int x = l.getX();
            int y = l.getY();
            int index = x + y * levelManager.getColumnCount();
            resultBoxes.add(boxes.get(index));
        }
        return resultBoxes;
    }

    /**
     * With no pressed box it reports false, so the next move event always rescans for a box.
     */
    private boolean isInPressedBox(int x, int y) {
        if (pressedBox == null) {
            return false;
        }

        return pressedBox.containsPoint(x, y);
    }

    /**
     * Builds a new list on each call, holding the boxes that are fake and not yet revealed.
     */
    private List<BoxLayout> getUnErasedFakeBoxes() {
        List<BoxLayout> unErasedFakeBoxes = new ArrayList<>();
        for (BoxLayout b : boxes) {
            if (b.isFake() && !b.isRevealed()) {
                unErasedFakeBoxes.add(b);
            }
        }
        return unErasedFakeBoxes;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Every child must be a BoxLayout, and wordBuilder must already be set. Boxes are kept in
        // add order, which the row-major lookups depend on.
        boxes.add((BoxLayout) child);
        wordBuilder.queueLayout((BoxLayout) child);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedBox = findBoxAt((int) event.getX(), (int) event.getY());
                if (pressedBox != null) {
                    wordBuilder.toggleLayout(pressedBox);
                }
                result = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Staying within the pressed box does nothing, so repeated move events over one
                // box toggle it only once. Leaving it for a gap clears pressedBox, so coming back
                // into the same box toggles it again.
                if (!isInPressedBox((int) event.getX(), (int) event.getY())) {
                    pressedBox = findBoxAt((int) event.getX(), (int) event.getY());
                    if (pressedBox != null) {
                        wordBuilder.toggleLayout(pressedBox);
                    }
                }
                result = true;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releasing the finger, or a cancelled gesture, ends the selection and resets the
                // tracker.
                pressedBox = null;
                wordBuilder.reset();
                result = true;
                break;
        }
        // Other actions return false; the handled ones return true so the gesture's later events
        // keep arriving here.
        return result;
    }

    public void setLevelManager(PuzzleController levelManager) {
        this.levelManager = levelManager;
        levelManager.setBoardView(boardCallback);
    }

    public void setWordBuilder(LayoutTracker wordBuilder) {
        this.wordBuilder = wordBuilder;
    }
}
