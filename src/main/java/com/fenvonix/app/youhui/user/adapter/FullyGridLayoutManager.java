/*
 * Grid layout manager that turns off vertical scrolling, leaving the grid fully laid out inside a
 * scrolling parent.
 */
package com.fenvonix.app.youhui.user.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 随内容撑开全部行的网格（放在 ScrollView 里用），列表本身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Reports that the grid cannot scroll vertically, so vertical scrolling is left to the
        // parent.
        return false;
    }
}
