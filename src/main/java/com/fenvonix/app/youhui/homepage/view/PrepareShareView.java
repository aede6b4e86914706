/*
 * View callback that receives a PrepareShareBean through shareImg.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.PrepareShareBean;

public interface PrepareShareView extends BaseView {
    void shareImg(PrepareShareBean bean);
}
