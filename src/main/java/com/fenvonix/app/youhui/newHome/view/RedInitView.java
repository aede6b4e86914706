/*
 * Callback contract, extending BaseView, that passes a RedInitBean to its implementer through
 * getRedNum.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.RedInitBean;

public interface RedInitView extends BaseView {
    void getRedNum(RedInitBean data);
}
