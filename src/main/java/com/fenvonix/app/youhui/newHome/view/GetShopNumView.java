/*
 * Callback contract, extending BaseView, that delivers one ChangeShopCatBean.Response_data object
 * through getShopNum.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;

public interface GetShopNumView extends BaseView {

    void getShopNum(ChangeShopCatBean.Response_data data);
}
