/*
 * Extends BaseView with one method receiving a UserInfoBean, the type RecommendInfoView also
 * takes.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;

/**
 * 获取用户信息
 */

public interface GetUserInfoView extends BaseView{
    void getUserInfo(UserInfoBean userInfoBean);
}
