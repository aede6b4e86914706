/*
 * Extends BaseView with one method that hands an implementer a TradingRecordDetailBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.TradingRecordDetailBean;

/**
 * 交易记录详情View
 */

public interface TradingRecordDetailView extends BaseView{
    void getDetail(TradingRecordDetailBean detailBean);
}
