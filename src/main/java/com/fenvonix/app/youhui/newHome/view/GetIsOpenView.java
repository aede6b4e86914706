/*
 * Callback contract, extending BaseView, whose single callback receives two values together: an
 * ActivityIsOpenEntity response body and the deductibleArea bean from TabHomeActivityEntity.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.ActivityIsOpenEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;

public interface GetIsOpenView extends BaseView {
    void getIsOpenData(ActivityIsOpenEntity.ResponseDataBean eneity, TabHomeActivityEntity.ResponseDataBean.DeductibleAreaBean deductibleArea);

}
