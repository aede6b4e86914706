/*
 * Extends BaseView with one method receiving a UserInfoBean, as GetUserInfoView does.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;

/**
 * 获取用户推荐id
 */

public interface RecommendInfoView extends BaseView {
    void recommendInfo(UserInfoBean userInfoBean);
}
