/*
 * Extends BaseView with one no-argument method, so no result data is passed.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;

public interface ForgetPasswordView extends BaseView {
    void forgetPassword();
}
