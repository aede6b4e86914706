/*
 * View callback that receives a YouActivityBean through getYouActView.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.YouActivityBean;

public interface YouActView extends BaseView {
    void getYouActView(YouActivityBean info);
}
