/*
 * View callback that receives the parsed product details from GetStockProductDetailsPresenter.
 */
package com.fenvonix.app.youhui.physicalStore.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.StockPDEntity;

public interface GetStockPDView extends BaseView {


    public void getProductData(StockPDEntity mBean);

}
