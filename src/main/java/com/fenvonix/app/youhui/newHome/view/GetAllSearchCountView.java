/*
 * Callback contract, extending BaseView, that hands one GetAllSearchCountEntity to its
 * implementer.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.GetAllSearchCountEntity;

public interface GetAllSearchCountView extends BaseView {
    void getAllSearchCount(GetAllSearchCountEntity entity);
}
