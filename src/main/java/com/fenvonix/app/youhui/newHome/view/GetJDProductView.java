/*
 * Callback contract, extending BaseView, that delivers a list of JDProductListsEntity list items
 * through getTBProductLists.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.JDProductListsEntity;

import java.util.List;

public interface GetJDProductView extends BaseView {
    void getTBProductLists(List<JDProductListsEntity.ResponseDataBean.ListsBean> lists);
}
