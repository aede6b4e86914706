/*
 * Extends BaseView; its one method receives a MyInfoBean together with a separate inviteCode
 * string.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;

public interface GetMyInfoView extends BaseView {
    void getMyInfo(MyInfoBean myInfoBean, String inviteCode);
}
