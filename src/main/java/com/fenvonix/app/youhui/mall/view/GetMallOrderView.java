/*
 * Callback contract for GetMallOrderPresenter, receiving the order list of a successful reply.
 */
package com.fenvonix.app.youhui.mall.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.mall.entity.MallOrderEntity;

import java.util.List;

public interface GetMallOrderView extends BaseView {
    void getData(List<MallOrderEntity.ResponseDataBean.ListsBean> lists);
}
