/*
 * Callback contract, extending BaseView, with four list callbacks that an implementer must all
 * provide; getCategory and getTabAllCategory both take GetCategoryEntity list items, while
 * getTabCategory and getAllCategory take TabCategoryEntity and GetAllCategoryEntity items.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;

import java.util.List;

public interface GetCategoryView extends BaseView {
    void getCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> lists);

    void getTabCategory(List<TabCategoryEntity.ResponseDataBean.ListsBean> lists);

    void getAllCategory(List<GetAllCategoryEntity.ResponseDataBean.ListsBean> lists);

    void getTabAllCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> lists);

}
