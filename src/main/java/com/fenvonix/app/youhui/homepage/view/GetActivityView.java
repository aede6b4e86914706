/*
 * View callbacks for an activity page: one receives the product list entries, the other the
 * activity URL payload.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.GetActivityUrlEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;

import java.util.List;

public interface GetActivityView extends BaseView {
    void getActivityData(List<ProductEntity.ResponseDataBean.ListsBean> lists);
    void getActivityUrl(GetActivityUrlEntity.ResponseDataBean responseData);
}
