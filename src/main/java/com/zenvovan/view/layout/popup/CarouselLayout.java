/*
 * A bare FrameLayout subclass that holds one view-bound container field, with a protected
 * constructor that only passes the context up to FrameLayout.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zenvovan.wordsearchuz.R;

public class CarouselLayout extends FrameLayout {

    @BindView(R.id.flCarouselContainer)
    FrameLayout flCarouselContainer;

    protected CarouselLayout(Context context) {
        super(context);
    }

}
