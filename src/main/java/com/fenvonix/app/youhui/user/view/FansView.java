/*
 * Extends BaseView with one method that receives a TGNumBean from the report package.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.report.entity.TGNumBean;

/**
 * 粉丝View
 */

public interface FansView extends BaseView {
    void fansData(TGNumBean tgNumBean);
}
