/*
 * Callback contract, extending BaseView, that receives one YouHotBean.Response_data object through
 * getYouHotData.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.YouHotBean;

public interface GetYoutHotView extends BaseView {
    void getYouHotData(YouHotBean.Response_data lists);

}
