/*
 * Extends BaseView with six methods, each receiving one bean: the order detail and list beans come
 * from this package, both cancel methods take an OrderEntity, and SetBean and SubmitBean come from
 * the homepage package.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.user.entity.AllFormListBean;
import com.fenvonix.app.youhui.user.entity.FormDetailsBean;
import com.fenvonix.app.youhui.user.entity.OrderEntity;

public interface OrderView  extends BaseView{
    void getOrderDetail(FormDetailsBean formDetailsBean);
    void getOrderLists(AllFormListBean allFormListBean);
    void cancelOrder(OrderEntity orderEntity);
    void cancelSubOrder(OrderEntity orderEntity);
    void collectGoods(SetBean setBean);

    void payStatus(SubmitBean submitBean);
}
