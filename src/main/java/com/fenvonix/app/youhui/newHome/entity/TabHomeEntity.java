/*
 * Tags a list row by a numeric type only, with constants 1 to 6, which getItemType returns
 * unchanged; the constructor accepts any int, and a row carries no other data.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.durian.lib.baserRecyclerViewAdapterHelper.entity.MultiItemEntity;

public class TabHomeEntity implements MultiItemEntity {
    public static final int ITEM_BANNER_VIEW = 1;
    public static final int ITEM_ENTRANCE_VIEW = 2;
    public static final int ITEM_LETTERS_VIEW = 3;
    public static final int ITEM_ACTIVITY_VIEW = 4;
    public static final int ITEM_OTHER_ACTIVITY_VIEW = 5;
    public static final int ITEM_PRODUCT_VIEW = 6;
    public int Type;

    public TabHomeEntity(int type) {
        Type = type;
    }

    @Override
    public int getItemType() {
        return Type;
    }
}
