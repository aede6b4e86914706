/*
 * Callback contract, extending BaseView, that delivers SearchHotBean list entries from the
 * homepage entity package through getHotData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.SearchHotBean;

import java.util.List;

public interface GetHotView extends BaseView {
    void getHotData(List<SearchHotBean.Response_data.Lists> lists);

}
