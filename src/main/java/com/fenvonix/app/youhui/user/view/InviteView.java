/*
 * Extends BaseView with one method, gainImg, that receives an InviteBean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.InviteBean;

/**
 * 邀请获取bean
 */

public interface InviteView extends BaseView {
    void gainImg(InviteBean inviteBean);
}
