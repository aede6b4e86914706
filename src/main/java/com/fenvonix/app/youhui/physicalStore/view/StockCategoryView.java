/*
 * View callback that StockCategoryPresenter calls only when the category response carries no
 * error_code.
 */
package com.fenvonix.app.youhui.physicalStore.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.physicalStore.entity.StockCategoryEntity;

public interface StockCategoryView extends BaseView {

    public void getStockCategory(StockCategoryEntity mBean);
}
