/*
 * Extends BaseView with one method receiving a SubmitBean from the homepage package, as
 * OrderView.payStatus does.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;

/**
 * 升级成为plus会员
 */

public interface UpgradePlusView extends BaseView{
    void upgradePlus(SubmitBean submitBean);
}
