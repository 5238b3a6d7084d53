package com.zenvovan.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenvovan.crossword.ColorPicker;
import com.zenvovan.crossword.PuzzleController;
import com.zenvovan.model.extra.FoundWord;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overlay view that draws lines over the board's boxes: one per found word, a dot per pending hint
 * box, and the line of the selection in progress. Box centers use the box X as is but add
 * board.getY() to the box Y, so only the vertical offset between board and overlay is compensated.
 */
public class DrawLayout extends View {
    private Context context;
    private GameBoardLayout board;
    private ColorPicker colorManager;
    private PuzzleController levelManager;
    private List<BoxLayout> selectedBoxes;
    private List<BoxLayout> pendingBoxes;
    private List<FoundWord> foundWords;
    private Paint paint;
    private int lineColorRes;

    private PuzzleController.ViewCallback viewCallback = new PuzzleController.ViewCallback() {
        @Override
        public void revealLayout(BoxLayout boxLayout) {
            // A box reported here stays pending, drawn as a hint dot, until a found word that
            // contains it is recorded and removePending drops it.
            pendingBoxes.add(boxLayout);
            levelManager.highlightLetter(boxLayout);
            invalidate();
        }

        @Override
        public void revealLayouts(List<BoxLayout> boxes) {
           DrawLayout.this.onBoxesMatched(boxes);
        }
    };

    public DrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.selectedBoxes = new ArrayList<>();
        this.foundWords = new ArrayList<>();
        this.pendingBoxes = new ArrayList<>();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // lineColorRes is resolved through setPaintColor before drawing. The paint starts as plain
        // white until setColorManager picks a color.
        this.lineColorRes = R.color.white;
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Draws the selection line (while the user is dragging).
     * <p>
     * A single selected box is drawn as a dot.
     *
     * @param canvas The canvas to draw on.
     */
    private void drawSelectionLine(Canvas canvas) {
        // One box is drawn as a 1px diagonal stub so the round stroke cap shows a dot instead of
        // nothing.
        if (selectedBoxes.size() == 1) {
            BoxLayout singleBox = selectedBoxes.get(0);
            int centerX = (int) (singleBox.getX() + singleBox.getWidth() / 2d);
            // Box coordinates are relative to the board, so the board's Y is added to place the
            // point on this view.
            int centerY = (int) (board.getY() + singleBox.getY() + singleBox.getHeight() / 2d);
            canvas.drawLine(centerX, centerY, centerX + 1, centerY + 1, paint);
        } else if (selectedBoxes.size() >= 2) {
            BoxLayout start = selectedBoxes.get(0);
            int startX = (int) (start.getX() + start.getWidth() / 2d);
            int startY = (int) (board.getY() + start.getY() + start.getHeight() / 2d);

            BoxLayout endBox = selectedBoxes.get(selectedBoxes.size() - 1);
            int endX = (int) (endBox.getX() + endBox.getWidth() / 2d);
            int endY = (int) (board.getY() + endBox.getY() + endBox.getHeight() / 2d);

            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    private void drawHintLines(Canvas canvas) {
        if (pendingBoxes.isEmpty()) {
            return;
        }

        // This leaves the paint in the hint color; onDraw resets it to lineColorRes before drawing
        // the selection.
        setPaintColor(R.color.hint_color);
        for (BoxLayout b : pendingBoxes) {

            int boxCenterX = (int) (b.getX() + b.getWidth() / 2d);
            int boxCenterY = (int) (board.getY() + b.getY() + b.getHeight() / 2d);
            // Start and end are the same point, so the visible mark depends on the round cap set
            // in the constructor.
            canvas.drawLine(boxCenterX, boxCenterY, boxCenterX, boxCenterY, paint);
        }
    }

    /**
     * Draws all words that have been marked as found.
     *
     * @param canvas The canvas to draw on.
     */
    private void drawFoundWords(Canvas canvas) {
        if (foundWords.isEmpty()) {
            return;
        }
        for (FoundWord foundWord : foundWords) {
            FrameLayout startingBox = foundWord.getStartingBox();
            FrameLayout endingBox = foundWord.getEndingBox();
            int startX = (int) (startingBox.getX() + startingBox.getWidth() / 2d);
            int startY = (int) (board.getY() + startingBox.getY() + startingBox.getHeight() / 2d);

            int endX = (int) (endingBox.getX() + endingBox.getWidth() / 2d);
            int endY = (int) (board.getY() + endingBox.getY() + endingBox.getHeight() / 2d);
            // Each found word keeps the color resource it was given when it was recorded,
            // independent of the current lineColorRes.
            setPaintColor(foundWord.getColorResId());
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    /**
     * Updates the color to be used for the next found word.
     */
    private void getNewColorForLine() {
        // Requires colorManager to be set. The picked value is stored and later resolved as a
        // color resource id.
        lineColorRes = colorManager.pickColor();
    }

    /**
     * Removes the given boxes from the list of pending boxes.
     *
     * @param boxes The boxes to remove.
     */
    private void removePending(List<BoxLayout> boxes) {
        Iterator<BoxLayout> iterator = pendingBoxes.iterator();
        while (iterator.hasNext()) {
            BoxLayout pending = iterator.next();
            // Membership uses the boxes' equals, so the same box instances must be passed in.
            if (boxes.contains(pending)) {
                iterator.remove();
            }
        }
    }

    /**
     * Records a match reported through the controller callback, the same way onSelectionChanged
     * does. An empty list is ignored, and the view is redrawn whether or not the boxes matched.
     */
    private void onBoxesMatched(List<BoxLayout> boxes) {
        if (!boxes.isEmpty()) {
            if (levelManager.checkSelection(boxes)) {
                levelManager.showLetters(boxes);
                FoundWord foundWord = new FoundWord();
                foundWord.setColorResId(lineColorRes);
                foundWord.setStartingBox(boxes.get(0));
                foundWord.setEndingBox(boxes.get(boxes.size() - 1));
                foundWords.add(foundWord);
                removePending(boxes);
                // The new color is picked after foundWord has captured the old one, so the next
                // word gets a different line color.
                getNewColorForLine();
                setPaintColor(lineColorRes);
            }
        }
        invalidate();
    }

    private void setPaintColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Called whenever the selected boxes change. When the selection is released (empty list)
     * and the previous selection spans more than one box, that selection is checked against
     * the level's words.
     *
     * @param boxes The boxes currently selected, in selection order.
     */
    public void onSelectionChanged(List<BoxLayout> boxes) {
        // Only a release (empty list) after a selection of two or more boxes is checked; a
        // single-box tap is dropped without a check.
        if (boxes.isEmpty() && selectedBoxes.size() > 1) {
            if (levelManager.checkSelection(selectedBoxes)) {
                levelManager.showLetters(selectedBoxes);
                FoundWord foundWord = new FoundWord();
                foundWord.setColorResId(lineColorRes);
                foundWord.setStartingBox(selectedBoxes.get(0));
                foundWord.setEndingBox(selectedBoxes.get(selectedBoxes.size() - 1));
                foundWords.add(foundWord);
                removePending(selectedBoxes);
                getNewColorForLine();
                setPaintColor(lineColorRes);
            }
        }

        // The contents are copied, so later changes to the caller's list do not affect what is
        // drawn.
        selectedBoxes.clear();
        selectedBoxes.addAll(boxes);
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        // Scales the given width by sqrt(2)/2.2, for example 30 becomes 30 * 1.414 / 2.2 = 19.28,
        // stored as 19.
        lineWidth = (int) ((lineWidth * Math.sqrt(2)) / 2.2);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawFoundWords(canvas);
        drawHintLines(canvas);
        // drawFoundWords and drawHintLines leave the paint in their own colors, so it is restored
        // before the selection is drawn.
        setPaintColor(lineColorRes);
        drawSelectionLine(canvas);
    }

    public void setBoard(GameBoardLayout board) {
        this.board = board;
    }

    public void setColorManager(ColorPicker colorManager) {
        this.colorManager = colorManager;
        // The first line color can only be picked once a color manager exists.
        getNewColorForLine();
        setPaintColor(lineColorRes);
    }

    public void setLevelManager(PuzzleController levelManager) {
        this.levelManager = levelManager;
        levelManager.setViewCallback(viewCallback);
    }
}
