/*
 * View callback that receives a loaded YouListBean for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;

public interface YouRecommendView extends BaseView {
    void getYouRecommendView(YouListBean bean);
}
