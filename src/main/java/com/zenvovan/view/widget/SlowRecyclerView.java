package com.zenvovan.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SlowRecyclerView extends RecyclerView {

    public SlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Slows vertical flings down to a quarter of their velocity
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Horizontal velocity is unchanged. E.g. a vertical 4000 px/s fling becomes 1000, and 1001
        // becomes 250 (truncated toward zero).
        return super.fling(velocityX, (int) (velocityY * 0.25));
    }
}
