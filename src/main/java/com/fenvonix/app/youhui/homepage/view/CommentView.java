/*
 * View callback that receives a product's comments as a CommentEntity.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.CommentEntity;

public interface CommentView extends BaseView {
    void commentViewData(CommentEntity bean);
}
