/*
 * View callback that PhysicalStorePresenter calls only when the open-state response has no
 * error_code.
 */
package com.fenvonix.app.youhui.physicalStore.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.physicalStore.entity.StoreIsOpenEntity;

public interface PhysicalStoreView extends BaseView {

    public void isOpen(StoreIsOpenEntity mBean);
}
