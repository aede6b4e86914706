/*
 * Callback contract, extending BaseView, that delivers a list of FilterEntity list items through
 * getFilterData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.FilterEntity;

import java.util.List;

public interface GetFilterView extends BaseView {
    void getFilterData(List<FilterEntity.ResponseDataBean.ListsBean> lists);
}
