/*
 * Extends BaseView with one method that receives a LoginBean, the type BindingView also uses.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.LoginBean;

/**
 * 登录
 */

public interface LoginView extends BaseView {
    void getLogin(LoginBean loginBean);
}
