/*
 * Extends BaseView with one no-argument method, so no result data is passed.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;

/**
 * 融云链接
 */

public interface RYView extends BaseView{
    void conRY();
}
