/*
 * View callback that receives a loaded YouBannerBean for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.YouBannerBean;

public interface YouBannerView extends BaseView {
    void getYouBannerView(YouBannerBean bean);
}
