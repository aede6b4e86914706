/*
 * Extends BaseView with one method that hands an implementer an OrderEarningsEntity.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.OrderEarningsEntity;

/**
 * 订单收益View
 */

public interface OrderEarningsView extends BaseView {
    void getOrderEarningsList(OrderEarningsEntity orderEarningsEntity);
}
