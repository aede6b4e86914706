/*
 * Callback contract, extending BaseView, that delivers one TabHomeActivityEntity.ResponseDataBean
 * through getTabHomeActivity.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;

public interface GetTabHomeView extends BaseView {
    void getTabHomeActivity(TabHomeActivityEntity.ResponseDataBean entity);
}
