/*
 * Wraps one ActivityDateEntity product as a list row tagged with a numeric type, which getItemType
 * returns as given; nothing checks that Type is one of the two constants or that Bean is non-null.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.durian.lib.baserRecyclerViewAdapterHelper.entity.MultiItemEntity;

public class TabHomeActivityProductEntity implements MultiItemEntity {
    public static final int ITEM_ACTIVITY_PRODUCT_VIEW = 1;
    public static final int ITEM_ACTIVITY_PRODUCT_ALL_VIEW = 2;
    public int Type;
    public ActivityDateEntity.ResponseDataBean.ListsBean.ProductBean Bean;

    public TabHomeActivityProductEntity(int type, ActivityDateEntity.ResponseDataBean.ListsBean.ProductBean bean) {
        Type = type;
        Bean = bean;
    }

    public ActivityDateEntity.ResponseDataBean.ListsBean.ProductBean getBean() {
        return Bean;
    }

    @Override
    public int getItemType() {
        return Type;
    }
}
