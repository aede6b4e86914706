/*
 * Callback contract for GetTBProductPresenter: getTBProductLists receives the parsed list items of
 * one search page.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.TBProductListsEntity;

import java.util.List;

public interface GetTBProductView extends BaseView {

    void getTBProductLists(List<TBProductListsEntity.ResponseDataBean.ListsBean>lists);
}
