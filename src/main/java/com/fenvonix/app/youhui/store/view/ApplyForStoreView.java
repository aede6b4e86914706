/*
 * Callbacks for a store application: one signals completion, the other delivers the shop's
 * response data.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.ShopInfoEntity;

public interface ApplyForStoreView extends BaseView {
    void applyForStore();
    void getShopInfo(ShopInfoEntity.ResponseDataBean entity);
}
