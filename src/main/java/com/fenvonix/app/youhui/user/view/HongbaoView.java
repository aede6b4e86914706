/*
 * Extends BaseView with one method that hands an implementer a HongBaoEntity.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.HongBaoEntity;

/**
 * 红包页的View
 */

public interface HongbaoView extends BaseView{
    void hongbao(HongBaoEntity hongBaoEntity);
}
