/*
 * A NestedScrollView subclass that adds no behaviour; its only constructor takes a Context and an
 * AttributeSet, the pair used when a view is inflated from a layout.
 */
package com.fenvonix.app.youhui.newHome.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class HomeCategoryScrollView extends NestedScrollView {

    public HomeCategoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
