/*
 * Extends BaseView; its one method takes a plain int rather than a bean.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;

/**
 * 是否为会员
 */

public interface IsPlusView extends BaseView {
    void isPlus(int isPlus);
}
