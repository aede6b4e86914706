/*
 * Renders one row per filter group: a title, a grid of condition chips, and, for groups of type
 * "range", a pair of price fields. Each chip's selected state is the `isel` flag on the condition
 * object, and taps change that flag. In range groups, selection is exclusive and copies the chip's
 * two values into the price fields. Focusing either price field deselects every chip in that
 * group. The two price fields are shared by the whole adapter and point at the views of the range
 * row bound most recently. `getCondition`, `cleanRV` and `priceText` read or write those same
 * fields.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.control.MyGridView;
import com.fenvonix.app.youhui.newHome.entity.FilterEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are bound from filter-group beans, and each row gets its own `FilterChildAdapter` for its
 * chips.
 */
public class FilterGroupAdapter extends BaseQuickAdapter<FilterEntity.ResponseDataBean.ListsBean, BaseViewHolder> {

    public FilterGroupAdapter(Context context) {
        super(R.layout.item_filter_group);
    }

    /**
     * These fields stay null until a range row has been bound; each later range bind points them
     * at that row's views, so only one range row's fields are live at a time.
     */
    EditText itemStartprice;
    EditText itemEndprice;

    @Override
    protected void convert(BaseViewHolder helper, final FilterEntity.ResponseDataBean.ListsBean item) {
        MyGridView itemName = helper.getView(R.id.item_filter_group_name);
        // A new chip adapter is built on every bind over this group's condition list, so chip
        // state comes from the `isel` flags and survives rebinding.
        final FilterChildAdapter mAdapter = new FilterChildAdapter(mContext, 1, item.getConditions());
        itemName.setAdapter(mAdapter);
        helper.setText(R.id.item_filter_group_title, item.getTitle());

        // Non-range groups hide the price panel in the else branch; both branches are needed
        // because rows are recycled.
        if (item.getType().equals("range")) {
            helper.getView(R.id.item_filter_group_price).setVisibility(View.VISIBLE);
            // The text must be read before the fields are reassigned below, or it would come from
            // the new row's views; with no earlier range bind it starts as "".
            String startText = itemStartprice == null ? "" : itemStartprice.getText().toString();
            String endText = itemEndprice == null ? "" : itemEndprice.getText().toString();
            itemStartprice = helper.getView(R.id.item_filter_group_startprice);
            itemEndprice = helper.getView(R.id.item_filter_group_end_price);
            // Carry the prices from the previously bound fields into this bind, so a rebind keeps
            // typed prices and a recycled row does not show another group's text.
            itemStartprice.setText(startText);
            itemEndprice.setText(endText);
            // Typing a start price and picking a chip are mutually exclusive: gaining focus clears
            // every selected chip in this group and redraws the grid.
            itemStartprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        for (int j = 0; j < item.getConditions().size(); j++) {
                            if (item.getConditions().get(j).isIsel()) {
                                item.getConditions().get(j).setIsel(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The end price field behaves the same way: on focus it clears the group's chips and
            // redraws them.
            itemEndprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        for (int j = 0; j < item.getConditions().size(); j++) {
                            if (item.getConditions().get(j).isIsel()) {
                                item.getConditions().get(j).setIsel(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            helper.getView(R.id.item_filter_group_price).setVisibility(View.GONE);
        }

        // The listener is reset on each bind and captures this row's group and chip adapter, so a
        // recycled grid acts on its current group.
        itemName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped condition object is toggled in place, so a second tap on the same
                // chip deselects it.
                FilterEntity.ResponseDataBean.ListsBean.Conditions data = (FilterEntity.ResponseDataBean.ListsBean.Conditions) adapterView.getItemAtPosition(i);
                data.setIsel(!data.isIsel());
                // Range groups allow one choice. For example, with chip 0 selected, a tap on chip
                // 2 clears 0 and sets 2, and the prices become chip 2's values.
                if (item.getType().equals("range")) {
                    for (int j = 0; j < item.getConditions().size(); j++) {
                        if (j != i) {
                            item.getConditions().get(j).setIsel(false);
                        }
                    }
                    if (data.isIsel()) {
                        // The condition's values are read as start at index 0 and end at index 1,
                        // so a range chip needs at least two entries.
                        itemStartprice.setText(data.getValues().get(0));
                        itemEndprice.setText(data.getValues().get(1));
                    } else {
                        itemStartprice.setText("");
                        itemEndprice.setText("");
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Focus is cleared so a field's focus state does not linger after a chip was
                // picked. If no range row has been bound yet, the fields are null and the
                // `NullPointerException` is caught and ignored.
                try {
                    itemStartprice.clearFocus();
                    itemEndprice.clearFocus();
                } catch (NullPointerException e) {

                }
            }
        });
    }

    /**
     * Clears the list and the price fields, whose text the next bind carries over, and redraws it.
     */
    public void cleanRV() {
        mData.clear();
        // Both fields are assigned together in `convert`, so checking one of them is enough to
        // know both are bound.
        if (itemEndprice != null) {
            itemStartprice.setText("");
            itemEndprice.setText("");
        }
        notifyDataSetChanged();
    }

    /**
     * Trims both price fields and strips leading zeros in place. For example, " 0050 " becomes
     * "50", "0.5" becomes ".5", and "000" becomes "". Nothing happens before a range row has been
     * bound.
     */
    public void priceText() {
        if (itemEndprice != null) {
            itemStartprice.setText(itemStartprice.getText().toString().trim().replaceFirst("^0*", ""));
            itemEndprice.setText(itemEndprice.getText().toString().trim().replaceFirst("^0*", ""));
        }
    }

    /**
     * Builds the filter request map. Each selected chip in a "multi_selection" group adds its
     * value under its key, and chips in other group types are skipped. Non-blank price fields add
     * "start_price" and "end_price".
     */
    public Map<String, Object> getCondition() {
        Map<String, Object> params = new HashMap<>();
        for (FilterEntity.ResponseDataBean.ListsBean bean : mData) {
            if (bean.getType().equals("multi_selection")) {
                for (FilterEntity.ResponseDataBean.ListsBean.Conditions item : bean.getConditions()) {
                    if (item.isIsel()) {
                        // Values under the same key are joined with commas in group-then-chip
                        // order, even across groups. For example, selected values a then b under
                        // key k give k → "a,b". Map values are `StringBuffer`s, not `String`s.
                        if (params.containsKey(item.getKey())) {
                            ((StringBuffer) params.get(item.getKey())).append("," + item.getValue());
                        } else {
                            StringBuffer str = new StringBuffer();
                            str.append(item.getValue());
                            params.put(item.getKey(), str);
                        }
                    }
                }
            }
        }
        // Prices are added only when non-blank after trimming, with leading zeros stripped. If no
        // range row was ever bound, the caught `NullPointerException` leaves the map with chip
        // values only.
        try {
            if (itemStartprice.getText().toString().trim().length() > 0) {
                params.put("start_price", itemStartprice.getText().toString().trim().replaceFirst("^0*", ""));
            }
            if (itemEndprice.getText().toString().trim().length() > 0) {
                params.put("end_price", itemEndprice.getText().toString().trim().replaceFirst("^0*", ""));
            }
        } catch (NullPointerException e) {

        }
        return params;
    }

    /**
     * Draws one chip per condition from `item_filter_child`, showing the condition's name and
     * marking it selected when its `isel` flag is set.
     */
    public class FilterChildAdapter extends ArrayAdapter<FilterEntity.ResponseDataBean.ListsBean.Conditions> {
        Context context;

        private LayoutInflater inflater;

        public FilterChildAdapter(Context context, int textViewResourceId,
                                  List<FilterEntity.ResponseDataBean.ListsBean.Conditions> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The chip layout is inflated only when no view is recycled, and its `TextView` is
            // cached in the view's tag for reuse.
            ViewHoldertui holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_filter_child, parent, false);
                holder = new ViewHoldertui();
                holder.tv_item_name = convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoldertui) convertView.getTag();
            }

            FilterEntity.ResponseDataBean.ListsBean.Conditions data = (FilterEntity.ResponseDataBean.ListsBean.Conditions) getItem(position);

            // Selection is set in both directions because a recycled view still carries the state
            // of the chip it showed before.
            if (data.isIsel()) {
                holder.tv_item_name.setSelected(true);
            } else {
                holder.tv_item_name.setSelected(false);
            }
            holder.tv_item_name.setText(data.getName());

            return convertView;
        }

        class ViewHoldertui {
            TextView tv_item_name;
        }
    }
}
