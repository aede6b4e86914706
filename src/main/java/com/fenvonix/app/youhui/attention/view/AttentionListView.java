/*
 * Callback through which AttentionListPresenter delivers one parsed page of followed products.
 */
package com.fenvonix.app.youhui.attention.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.attention.entity.AttentionListBean;

public interface AttentionListView extends BaseView {
    void getList(AttentionListBean bean);
}
