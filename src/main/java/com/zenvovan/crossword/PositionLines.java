/*
 * Expands a start and end cell into the ordered list of grid cells between them, both ends
 * included, for one of six directions. The cells run from start toward end, so letters read along
 * the list follow the drag. The horizontal and vertical branches handle either sign of travel.
 * Each diagonal branch assumes one slope and is bounded by x alone; y just steps along with it.
 */
package com.zenvovan.crossword;

import com.zenvovan.constant.WordDirection;
import com.zenvovan.model.extra.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PositionLines {

	public static List<Position> getLinePositions(WordDirection direction, Position start, Position end) {

		if (direction == WordDirection.HORIZONTAL) {
			int startY = start.getY();

			int dir = end.getX() - start.getX();
			// A zero difference takes the else branch and yields only the start cell: start and
			// end both (3,5) give [(3,5)].
			boolean right = dir > 0;
			int xStart = start.getX();
			int xEnd = end.getX();

			List<Position> positions = new ArrayList<>();
			if (right) {
				for (int i = xStart; i <= xEnd; i++) {
					positions.add(new Position(i, startY));
				}
			} else {
				for (int i = xStart; i >= xEnd; i--) {
					positions.add(new Position(i, startY));
				}
			}
			return positions;
		}

		if (direction == WordDirection.VERTICAL) {
			int startX = start.getX();

			int dir = end.getY() - start.getY();
			boolean bottom = dir > 0;

			int yStart = start.getY();
			int yEnd = end.getY();
			List<Position> positions = new ArrayList<>();
			if (bottom) {
				for (int i = yStart; i <= yEnd; i++) {
					positions.add(new Position(startX, i));
				}
			} else {
				for (int i = yStart; i >= yEnd; i--) {
					positions.add(new Position(startX, i));
				}
			}

			return positions;
		}

		if (direction == WordDirection.DIAGONAL_TOP_TO_BOTTOM_LEFT_TO_RIGHT) {
			int startX = start.getX();
			int endX = end.getX();

			int startY = start.getY();
			int endY = end.getY();

			List<Position> positions = new ArrayList<>();
			int x = startX;
			int y = startY;
			// Start (1,1) to end (3,3) gives (1,1),(2,2),(3,3); if end lies left of start the list
			// is empty.
			while (x <= endX) {
				positions.add(new Position(x, y));

				x++;
				y++;
			}

			return positions;
		}

		if (direction == WordDirection.DIAGONAL_BOTTOM_TO_TOP_RIGHT_TO_LEFT) {
			// The ends are swapped so the walk goes from end with both coordinates rising, and is
			// then reversed: start (4,4), end (2,2) walks (2,2),(3,3),(4,4) and returns
			// (4,4),(3,3),(2,2).
			int startX = end.getX();
			int endX = start.getX();

			int startY = end.getY();
			int endY = start.getY();

			List<Position> positions = new ArrayList<>();
			int x = startX;
			int y = startY;
			while (x <= endX) {
				positions.add(new Position(x, y));

				x++;
				y++;
			}
			Collections.reverse(positions);
			return positions;
		}

		if (direction == WordDirection.DIAGONAL_TOP_TO_BOTTOM_RIGHT_TO_LEFT) {
			int startX = start.getX();
			int endX = end.getX();

			int startY = start.getY();
			int endY = end.getY();

			List<Position> positions = new ArrayList<>();
			int x = startX;
			int y = startY;
			// x falls while y rises: start (5,1), end (3,3) gives (5,1),(4,2),(3,3).
			while (x >= endX) {
				positions.add(new Position(x, y));

				x--;
				y++;
			}

			return positions;
		}

		if (direction == WordDirection.DIAGONAL_BOTTOM_TO_TOP_LEFT_TO_RIGHT) {
			int startX = start.getX();
			int endX = end.getX();

			int startY = start.getY();
			int endY = end.getY();

			List<Position> positions = new ArrayList<>();
			int x = startX;
			int y = startY;
			// y falls as x rises: start (1,4), end (3,2) gives (1,4),(2,3),(3,2).
			while (x <= endX) {
				positions.add(new Position(x, y));

				x += 1;
				y -= 1;
			}

			return positions;
		}

		// Any other direction, null included, yields an empty immutable list.
		return Collections.emptyList();
	}
}
