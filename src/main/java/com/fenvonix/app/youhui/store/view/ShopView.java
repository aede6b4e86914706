/*
 * Callbacks that ShopPresenter uses: one receives the merchant data on success, the other receives
 * the server's error code and message.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.ShopDataBean;

public interface ShopView extends BaseView {
    void getShopData(ShopDataBean shopDataBean);
    void errorCode(String error_code, String error_msg);
}
