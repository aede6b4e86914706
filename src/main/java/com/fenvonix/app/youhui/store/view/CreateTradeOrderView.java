/*
 * Callback through which a view receives the TradeInvoicingEntity after creating a trade order.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingEntity;

public interface CreateTradeOrderView extends BaseView {
  void  createTradeOder(TradeInvoicingEntity entity);
}
