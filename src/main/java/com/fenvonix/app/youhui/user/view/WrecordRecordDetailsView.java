/*
 * Extends BaseView with one method that receives a WRDBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.WRDBean;

public interface WrecordRecordDetailsView extends BaseView{
    void getWrecirdRecordDetail(WRDBean wrdBean);
}
