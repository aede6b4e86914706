/*
 * Callback that GetTradeRecordPresenter uses to hand one page of parsed trade records to the view.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.GetTradeRecordEntity;

public interface GetTradeRecordView extends BaseView {
    void getData(GetTradeRecordEntity entity);
}
