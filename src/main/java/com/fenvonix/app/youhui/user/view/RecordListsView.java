/*
 * Extends BaseView with one method that hands an implementer a TradeInfoBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.TradeInfoBean;

/**
 * 交易记录的View
 */

public interface RecordListsView extends BaseView{
    void getRecordLists(TradeInfoBean tradeInfoBean);
}
