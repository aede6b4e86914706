/*
 * Callback contract, extending BaseView, that delivers a list of ProductEntity list items through
 * getNewProductData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;

import java.util.List;

public interface GetProductView extends BaseView {
    void getNewProductData(List<ProductEntity.ResponseDataBean.ListsBean> lists);
}
