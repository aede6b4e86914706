/*
 * Spaces RecyclerView items evenly by giving each item half the requested gap on every side, so
 * neighbours end up one full gap apart.
 */
package com.fenvonix.app.youhui.homepage.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final float mDensity;
    private int mHalfSpace;

    public DividerGridItemDecoration(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param space 相邻两项之间的间距（dp）
     */
    public DividerGridItemDecoration setSpace(int space) {
        // Example: space 10 dp at density 3 gives 15 px per side, so neighbours sit 30 px apart
        // and the outer edges get 15 px. The int cast truncates, so 5 dp at density 1.5 gives 3
        // px.
        mHalfSpace = (int) (space * mDensity / 2);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
