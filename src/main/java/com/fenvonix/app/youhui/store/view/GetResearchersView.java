/*
 * Single callback that hands a view the parsed researcher list response.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.GetResearchersEntity;

public interface GetResearchersView extends BaseView {
    void getResearchers(GetResearchersEntity entity);
}
