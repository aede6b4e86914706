/*
 * Receives the full parsed version reply when the server reports no error.
 */
package com.fenvonix.app.youhui.welcome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.welcome.bean.GetVersionBean;

public interface GetVersionView extends BaseView {
    void getVersion(GetVersionBean getVersionBean);
}
