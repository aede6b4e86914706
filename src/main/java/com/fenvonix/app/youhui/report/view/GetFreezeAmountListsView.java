/*
 * Callback through which the freeze-amount presenter delivers one parsed page's response data.
 */
package com.fenvonix.app.youhui.report.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.report.entity.FreezeAmountListsBean;

public interface GetFreezeAmountListsView extends BaseView{
    void getData(FreezeAmountListsBean.ResponseDataBean data);
}
