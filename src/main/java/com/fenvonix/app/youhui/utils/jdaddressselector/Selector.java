/*
 * Each level's items arrive asynchronously from a DataProvider, keyed by level and the id of the
 * parent pick. levelData holds the loaded lists and selected holds the picks, each indexed by
 * level, while current marks the level shown. request trims deeper data and asks for the next
 * level. select records a pick, and show rebuilds the tabs and list from this state. The listener
 * receives a copy of selected.
 */
package com.fenvonix.app.youhui.utils.jdaddressselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐级选择（省、市、区…）：顶部每级一个标签，点标签回到该级重选；选满 deep 级或下一级没有数据时回调 SelectedListener
 */
public class Selector {
    private final Context context;
    private final int deep;
    private final View view;
    private final LinearLayout llTabs;
    private final ListView lvItems;
    private final List<List<ISelectAble>> levelData = new ArrayList<>();
    private final List<ISelectAble> selected = new ArrayList<>();
    private int current;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        view = LayoutInflater.from(context).inflate(R.layout.view_selector, null);
        llTabs = (LinearLayout) view.findViewById(R.id.ll_selector_tabs);
        lvItems = (ListView) view.findViewById(R.id.lv_selector);
        // position indexes the adapter that show builds from levelData.get(current), so it maps
        // straight back to the item.
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                select(levelData.get(current).get(position));
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // Setting a provider is what starts loading: level 0 is requested at once with parentId 0.
        request(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private void request(final int level, int parentId) {
        // Drops the lists for this level and deeper, so the children of an earlier pick are not
        // shown while the new ones load.
        while (levelData.size() > level) {
            levelData.remove(levelData.size() - 1);
        }
        current = level;
        // Shows the tabs immediately; the list stays empty until data arrives.
        show();
        dataProvider.provideData(level, parentId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                // A reply is kept only when it is for the level now shown and exactly the levels
                // below it are loaded; other replies are ignored.
                if (level != current || levelData.size() != level) {
                    return;
                }
                if (data == null || data.isEmpty()) {
                    // An empty level below the top means the previous pick has no children, so the
                    // selection ends there. An empty top level just leaves the list blank.
                    if (level > 0) {
                        finish();
                    }
                    return;
                }
                levelData.add(data);
                show();
            }
        });
    }

    private void select(ISelectAble item) {
        // Drops picks at this level and deeper. For example, with three picks, re-picking at level
        // 0 leaves only the new one.
        while (selected.size() > current) {
            selected.remove(selected.size() - 1);
        }
        selected.add(item);
        // With deep 3, a pick at level 1 requests level 2; a pick at level 2 finishes instead,
        // because 2 + 1 is not less than 3.
        if (current + 1 < deep) {
            request(current + 1, item.getId());
        } else {
            show();
            finish();
        }
    }

    private void finish() {
        if (selectedListener != null) {
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    private void show() {
        llTabs.removeAllViews();
        for (int i = 0; i <= current; i++) {
            final int level = i;
            TextView tab = (TextView) LayoutInflater.from(context).inflate(R.layout.item_selector_tab, llTabs, false);
            // Earlier levels show their picked name. The current level shows the prompt even if it
            // was picked before, marking it as the level being chosen.
            tab.setText(level < selected.size() && level != current ? selected.get(level).getName() : "请选择");
            tab.setSelected(level == current);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only levels whose data is loaded can be revisited. Revisiting changes
                    // current but leaves selected untouched until a new item is picked.
                    if (level < levelData.size()) {
                        current = level;
                        show();
                    }
                }
            });
            llTabs.addView(tab);
        }
        List<String> names = new ArrayList<>();
        // The list stays empty while the current level's data is still loading.
        if (current < levelData.size()) {
            for (ISelectAble item : levelData.get(current)) {
                names.add(item.getName());
            }
        }
        lvItems.setAdapter(new ArrayAdapter<>(context, R.layout.item_selector, names));
    }
}
