/*
 * Callback contract, extending BaseView, that delivers a list of ActivityDateEntity list items to
 * its implementer through getActivityData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.ActivityDateEntity;

import java.util.List;

public interface GetActivityView extends BaseView {
    void getActivityData(List<ActivityDateEntity.ResponseDataBean.ListsBean> lists);
}
