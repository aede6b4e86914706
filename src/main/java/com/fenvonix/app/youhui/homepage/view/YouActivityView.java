/*
 * View callback that receives a ShopListBean through youActivityData.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;

public interface YouActivityView extends BaseView {
    void youActivityData(ShopListBean bean);
}
