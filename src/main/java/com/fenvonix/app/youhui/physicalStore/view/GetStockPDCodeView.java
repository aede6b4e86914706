/*
 * View callback that receives the parsed share-code response from GetStockProductCodePresenter.
 */
package com.fenvonix.app.youhui.physicalStore.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.StockPDEntity;

public interface GetStockPDCodeView extends BaseView {

    public void getProductCode(StockPDEntity mBean);
}
