/*
 * Builds the spec picker from a list of groups. Each group becomes a title plus a FlowLayout of
 * text items. A tap selects one item in its group, records it by group name and tells the
 * listener. When setData builds items, those whose text matches the recorded choice for their
 * group start out selected.
 */
package com.fenvonix.app.youhui.homepage.utils.shoppingselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.homepage.entity.GuiGeBean;
import com.fenvonix.app.youhui.utils.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择：每组规格一行标题加一排可选项，每组单选。选中项按组名记住，setData 重建后仍显示为选中
 */
public class ShoppingSelectView extends LinearLayout {
    private OnSelectedListener mListener;
    /**
     * Maps group name to chosen item text. Two groups with the same name share one entry, and
     * because matching is by text, every equal item in a group is marked.
     */
    private final Map<String, String> mSelected = new HashMap<>();

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public void setData(List<GuiGeBean.Response_data.Lists> data) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // setData only appends group views; children added by earlier calls stay in place.
        for (GuiGeBean.Response_data.Lists group : data) {
            final String name = group.getStandard_name();
            View groupView = inflater.inflate(R.layout.view_shopping_select, this, false);
            ((TextView) groupView.findViewById(R.id.tv_shopping_select_name)).setText(name);
            final FlowLayout flItems = (FlowLayout) groupView.findViewById(R.id.fl_shopping_select_items);
            for (int i = 0; i < group.getStandard_list().size(); i++) {
                final int tag = i;
                final String small = group.getStandard_list().get(i).getStandardname_small();
                TextView tvItem = (TextView) inflater.inflate(R.layout.item_shopping_select, flItems, false);
                tvItem.setText(small);
                tvItem.setSelected(small.equals(mSelected.get(name)));
                tvItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every sibling in this group's FlowLayout before selecting the
                        // tapped view keeps the choice single per group.
                        for (int j = 0; j < flItems.getChildCount(); j++) {
                            flItems.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        mSelected.put(name, small);
                        // tag is the item's index within its own group, not across all groups;
                        // mListener must be set before the first tap.
                        mListener.onSelected(tag, name, small);
                    }
                });
                flItems.addView(tvItem);
            }
            addView(groupView);
        }
    }
}
