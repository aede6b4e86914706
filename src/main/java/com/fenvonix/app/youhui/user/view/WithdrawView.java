/*
 * Extends BaseView with eight methods, six of which receive a WithdrawBean, so an implementer
 * tells those results apart only by which method is called, while hasPayPassword and createPay
 * take their own bean types.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.GetPayPasswordBean;
import com.fenvonix.app.youhui.user.entity.HasPayBean;
import com.fenvonix.app.youhui.user.entity.WithdrawBean;

/**
 * 提现View
 */

public interface WithdrawView extends BaseView {
    void getConfig(WithdrawBean withdrawBean);

    void getDefaultAccount(WithdrawBean withdrawBean);

    void getCanMoney(WithdrawBean withdrawBean);

    void getBount(WithdrawBean withdrawBean);

    void getApply(WithdrawBean withdrawBean);

    void apply(WithdrawBean withdrawBean);

    void hasPayPassword(HasPayBean hasPayBean);

    void createPay(GetPayPasswordBean getPayPasswordBean);
}
