/*
 * Tracks a selection of BoxLayout cells and tells a listener which cells to show. queueLayout
 * first builds a pool of layouts, then toggleLayout changes the selection, and LineGeometry turns
 * the selection into positions and a direction. An aligned selection is shown as it is; otherwise
 * the cells between its ends are collected from the pool.
 */
package com.zenvovan.crossword;

import com.zenvovan.constant.WordDirection;
import com.zenvovan.model.extra.BaseEntity;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.List;

public class LayoutTracker extends BaseEntity {
    /**
     * layouts is the selection in toggle order, addedLayouts is the queued pool that reset leaves
     * in place, and visibleLayouts is what the listener last received.
     */
    private List<BoxLayout> layouts, addedLayouts, visibleLayouts;
    private LayoutListener listener;

    public LayoutTracker(LayoutListener listener) {
        this.listener = listener;
        layouts = new ArrayList<>();
        addedLayouts = new ArrayList<>();
        visibleLayouts = new ArrayList<>();
    }

    public void onResize(int width, int height) {

    }

    public interface LayoutListener {
        void onLayoutsChanged(List<BoxLayout> layoutSubList);
    }

    private void applyLayouts(List<BoxLayout> layoutSubList) {
        visibleLayouts.clear();
        visibleLayouts.addAll(layoutSubList);
        // The listener gets this tracker's own list, which the next applyLayouts or reset clears
        // and refills.
        listener.onLayoutsChanged(visibleLayouts);
    }

    public void queueLayout(BoxLayout layout) {
        addedLayouts.add(layout);
    }

    public void reset() {
        layouts.clear();
        visibleLayouts.clear();
        listener.onLayoutsChanged(visibleLayouts);
    }

    public void toggleLayout(BoxLayout layout) {
        if(layouts.contains(layout)) {
            int index = layouts.indexOf(layout);
            // Toggling a layout already in the selection calls trimTo with its index instead of
            // removing just that one entry.
            BoxListUtils.trimTo(layouts,index);
        } else layouts.add(layout);

        List<Position> positions = LineGeometry.getPositions(layouts);
        if(LineGeometry.isAligned(positions)) applyLayouts(layouts);
        else {
            WordDirection direction = LineGeometry.getDirectionOf(positions);
            // With no single direction, the direction is taken from the first point to the corner
            // that findCorner returns for the first and last points, and only the run up to that
            // corner is collected.
            if(direction == WordDirection.UNKNOWN) {
                Position first = positions.get(0);
                Position last = positions.get(positions.size()-1);
                Position intermediate = LineGeometry.findCorner(first, last);
                List<Position> specialPositions = new ArrayList<>();
                specialPositions.add(first); specialPositions.add(intermediate);
                direction = LineGeometry.getDirectionOf(specialPositions);
                List<BoxLayout> layoutSubList = LineGeometry.collectLayouts(direction, first, intermediate, addedLayouts);
                applyLayouts(layoutSubList);
            } else {
                Position first = positions.get(0);
                Position last = positions.get(positions.size()-1);
                List<BoxLayout> layoutSubList = LineGeometry.collectLayouts(direction, first, last, addedLayouts);
                applyLayouts(layoutSubList);
            }
        }
    }
}
