/*
 * View callback whose single method shares the interface's name and takes a ShareMakeMoneyBean.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ShareMakeMoneyBean;

public interface ShareMakeMoneyView extends BaseView {
    void ShareMakeMoneyView(ShareMakeMoneyBean bean);
}
