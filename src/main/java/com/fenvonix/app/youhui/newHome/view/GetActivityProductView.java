/*
 * Callback contract, extending BaseView, whose implementer receives a list of ProductEntity list
 * items through getActivityProductData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;

import java.util.List;

public interface GetActivityProductView extends BaseView {
    void getActivityProductData(List<ProductEntity.ResponseDataBean.ListsBean> lists);
}
