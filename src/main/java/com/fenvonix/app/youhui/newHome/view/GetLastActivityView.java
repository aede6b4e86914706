/*
 * Callback contract, extending BaseView, that delivers one LastActivityBean.Response_data object
 * through getLastActivityData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.LastActivityBean;

public interface GetLastActivityView extends BaseView {
    void getLastActivityData(LastActivityBean.Response_data response_data);
}
