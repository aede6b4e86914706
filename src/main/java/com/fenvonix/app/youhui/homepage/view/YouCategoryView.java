/*
 * View callback that receives a loaded YouCategoryBean for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;

public interface YouCategoryView extends BaseView {
    void getYouCategoryView(YouCategoryBean bean);
}
