/*
 * Callback contract for MyInventoryPresenter, receiving one parsed page.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.durian.lib.base.BaseView;

public interface MyInventoryView extends BaseView {
    void getData(MyInventoryEntity entity);
}
