/*
 * Extends BaseView with one method that hands an implementer an AccountInfoBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.AccountInfoBean;

/**
 * 账号资料View
 */

public interface AccountInfoView extends BaseView{
    void getInfoData(AccountInfoBean accountInfoBean);
}
