/*
 * Callback contract for MarketingCenterPresenter, receiving the whole parsed summary.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.durian.lib.base.BaseView;

public interface MarketingCenterView extends BaseView {
    void getData(MarketingCenterEntity entity);
}
