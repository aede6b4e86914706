/*
 * View callback that hands a product's ShopDetailsBean to the screen that requested it.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ShopDetailsBean;

public interface GetBasicInfoView extends BaseView {
    void getBasicInfo(ShopDetailsBean bean);
}
