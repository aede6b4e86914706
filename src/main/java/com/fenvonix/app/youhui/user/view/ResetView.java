/*
 * Extends BaseView with one no-argument method, passing no result data.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;

/**
 * 重置密码
 */

public interface ResetView extends BaseView {
    void getReset();
}
