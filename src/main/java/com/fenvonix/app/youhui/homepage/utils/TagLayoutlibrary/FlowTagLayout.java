/*
 * Builds a FlowLayout's children from a ListAdapter. setAdapter registers an observer and fills
 * the layout, and each onChanged notification rebuilds all tags through the same reload.
 */
package com.fenvonix.app.youhui.homepage.utils.TagLayoutlibrary;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.fenvonix.app.youhui.utils.flowlayout.FlowLayout;

/**
 * 由 ListAdapter 填充的流式标签，数据变化时重建标签
 */
public class FlowTagLayout extends FlowLayout {
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        reload();
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passing null as convertView means no old view is offered to the adapter for reuse on
            // any reload.
            addView(mAdapter.getView(i, null, this));
        }
    }
}
