/*
 * Extends BaseView with one method that passes an implementer a GetOrderNumBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.GetOrderNumBean;

/**
 * 订单数量的View
 */

public interface GetOrderNumView extends BaseView {
    void getOrderNum(GetOrderNumBean getOrderNumBean);
}
