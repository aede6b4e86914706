/*
 * Extends BaseView; sendSms carries no data, while binding receives a LoginBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.LoginBean;

public interface BindingView extends BaseView{
    void sendSms();

    void binding(LoginBean loginBean);

}
