package com.zenvovan.crossword;

import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility for trimming and filtering lists of BoxLayouts.
 */
public abstract class BoxListUtils {

    /**
     * Removes BoxLayouts from the end of {@code boxes} until
     * no element lies past {@code targetIndex}.
     *
     * @param boxes       the list of BoxLayout objects to trim
     * @param targetIndex the index of the last element to keep
     */
    public static void trimTo(
            List<BoxLayout> boxes,
            int targetIndex
    ) {
        // Removing from the back keeps lower indexes stable. With size 5 and target 2, indexes 4
        // and 3 go and three boxes remain. A target at or past the last index removes nothing, and
        // a negative one empties the list.
        int size = boxes.size();
        for (int i = size - 1; i > targetIndex; i--) {
            boxes.remove(i);
        }
    }

    /**
     * Returns a new list of BoxLayout whose Positions are
     * exactly those in {@code positions}, in the same order.
     *
     * @param positions the list of Position objects you want to pull
     * @param allBoxes  the full list of BoxLayout objects to filter
     * @return a list containing, for each Position in {@code positions},
     * the BoxLayout in {@code allBoxes} that has that Position
     */
    public static List<BoxLayout> filterByPositions(
            List<Position> positions,
            List<BoxLayout> allBoxes) {

        // The cost is positions times boxes. A position listed twice adds the same box twice, and
        // a position with no matching box adds nothing.
        List<BoxLayout> result = new ArrayList<>();
        for (Position pos : positions) {
            for (BoxLayout box : allBoxes) {
                if (box.getPosition().equals(pos)) {
                    result.add(box);
                    break;  // first matching box only
                }
            }
        }
        return result;
    }
}
