/*
 * View callback that StockProductListsPresenter calls with one page of products, only when no
 * error_code is present.
 */
package com.fenvonix.app.youhui.physicalStore.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.physicalStore.entity.StockProductListsEntity;

public interface StockProductListsView extends BaseView {

    public void getStockProductLists(StockProductListsEntity mBean);
}
