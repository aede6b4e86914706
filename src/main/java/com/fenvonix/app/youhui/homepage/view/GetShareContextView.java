/*
 * View callback that hands a loaded GetShareContextBean to the screen that requested it.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.GetShareContextBean;

public interface GetShareContextView extends BaseView {
    void getData(GetShareContextBean bean);
}
