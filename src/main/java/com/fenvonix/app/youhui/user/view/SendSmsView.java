/*
 * Extends BaseView with one no-argument method, and BindingView declares a method with the same
 * signature.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;

/**
 * 发送短信获取验证码
 */

public interface SendSmsView extends BaseView {
    void sendSms();
}
