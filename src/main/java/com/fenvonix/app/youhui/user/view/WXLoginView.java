/*
 * Extends BaseView with two methods: getToken receives a WXLoginBean, and getInfo receives a
 * GetWXInfoBean together with an openId string.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.GetWXInfoBean;
import com.fenvonix.app.youhui.user.entity.WXLoginBean;

/**
 * 微信登录
 */

public interface WXLoginView extends BaseView{
    void getToken(WXLoginBean wxLoginBean);
    void getInfo(GetWXInfoBean getWXInfoBean, String openId);
}
