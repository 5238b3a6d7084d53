/*
 * Hands out line color resource ids at random without repeating until all twelve are used. After
 * that, it returns the first entry of COLORS on every later call. getSelectedColor reports the
 * last random pick.
 */
package com.zenvovan.crossword;

import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorPicker {

    private static final Integer[] COLORS = {
            R.color.line_color_orange,
            R.color.line_color_test1,
            R.color.line_color_darker_violet,
            R.color.line_color_test3,
            R.color.line_color_light_green,
            R.color.line_color_red,
            R.color.line_color_green,
            R.color.line_color_dark_green,
            R.color.line_color_blue,
            R.color.line_color_light_blue,
            R.color.line_color_darkish_orange,
            R.color.line_color_violet
    };

    private int selectedColor;

    private List<Integer> remainingColors ;

    public ColorPicker(){
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and does
        // not allow removal.
        remainingColors = new ArrayList<>(
                Arrays.asList(COLORS)
        );
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int pickColor() {

        // selectedColor keeps the last random pick on this path.
        if (remainingColors.isEmpty()) {
            return COLORS[0];
        }

        // Math.random() is below 1, so with 12 colors left a value of 0.99 gives index 11.
        int randomIndex = (int) (Math.random() * remainingColors.size());

        int pickedColor = remainingColors.get(randomIndex);

        remainingColors.remove(randomIndex);

        selectedColor = pickedColor;

        return selectedColor;
    }
}
