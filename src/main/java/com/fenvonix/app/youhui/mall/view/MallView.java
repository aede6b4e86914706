/*
 * Callback contract for MallPresenter, with one method per request: the mall list from getData and
 * a single mall's details from getSingleMall.
 */
package com.fenvonix.app.youhui.mall.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.mall.entity.GetSingleMallEntity;
import com.fenvonix.app.youhui.mall.entity.MallEntity;

import java.util.List;

public interface MallView extends BaseView {

    void getData(List<MallEntity.ResponseDataBean.ListsBean> lists);

    void getSingleMall(GetSingleMallEntity.ResponseDataBean responseData);
}
