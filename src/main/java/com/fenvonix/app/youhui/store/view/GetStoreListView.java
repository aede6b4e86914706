/*
 * Callback that gives a view only the inner list of stores, already taken out of the
 * GetAddStoreEntity response.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;

import java.util.List;

public interface GetStoreListView extends BaseView {
    void getData(List<GetAddStoreEntity.ResponseDataBean.ListsBean> lists);
}
