/*
 * A five-star picker that inflates its own layout and keeps the selected rating as an int from 1
 * to 5. The five star views are kept in a list in order from one to five. A click on a star sets
 * the rating to that star's position and redraws the row, so every star up to that position is
 * filled and the rest are empty. The picker starts at 4. RatingLayout reads the current value when
 * its Rate button is pressed.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.List;

public class StarsSelectionLayout extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.idStarOne)
    ImageView idStarOne;

    @BindView(R.id.idStarTwo)
    ImageView idStarTwo;

    @BindView(R.id.idStarThree)
    ImageView idStarThree;

    @BindView(R.id.idStarFour)
    ImageView idStarFour;

    @BindView(R.id.idStarFive)
    ImageView idStarFive;

    /**
     * Order matters: updateStars fills the first rating entries of this list, so it must hold the
     * stars from one to five.
     */
    private List<ImageView> starViews;

    /**
     * Always the last value passed to updateStars: 4 after construction, then 1 to 5 from clicks.
     */
    private int currentRating;

    public StarsSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_stars_selection,
                        this);

        ButterKnife.bind(this);

        starViews = new ArrayList<>();

        starViews.add(idStarOne);
        starViews.add(idStarTwo);
        starViews.add(idStarThree);
        starViews.add(idStarFour);
        starViews.add(idStarFive);


        idStarOne.setOnClickListener(this);
        idStarTwo.setOnClickListener(this);
        idStarThree.setOnClickListener(this);
        idStarFour.setOnClickListener(this);
        idStarFive.setOnClickListener(this);

        // Default of 4, so four stars are filled and the value passes RatingLayout's
        // greater-than-3 check before any click.
        updateStars(4);
    }

    /**
     * Walks the list with a counter from 0. For rating 3, counters 0, 1 and 2 get the filled image
     * and 3 and 4 the empty one.
     */
    private void updateStars(int rating) {
        currentRating = rating;

        int counter = 0;
        for ( ImageView starView : starViews ) {

            // Because the comparison is strict, rating 0 would leave all stars empty and rating 5
            // fills all five.
            if ( counter < rating ) {
                starView.setImageResource(R.drawable.img_star_filled);
            } else {
                starView.setImageResource(R.drawable.img_star_empty);
            }

            counter++;
        }
    }

    public int getCurrentlySelectedRating() {
        return currentRating;
    }

    @Override
    public void onClick(View v) {
        // Each star maps to its fixed position, so a repeated click on the same star keeps the
        // same rating.
        if ( idStarOne == v) {
            updateStars(1);
        }
        else if ( idStarTwo == v ) {
            updateStars(2);
        } else if ( idStarThree == v ) {
            updateStars(3);
        } else if ( idStarFour == v ) {
            updateStars(4);
        } else if ( idStarFive == v ) {
            updateStars(5);
        }
    }
}
