/*
 * Callback contract through which the presenter hands a parsed sales-record page to its view.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.durian.lib.base.BaseView;

public interface SalesRecordView extends BaseView {
    void getData(SalesRecordEntity entity);

}
