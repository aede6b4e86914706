/*
 * Single callback through which a view receives the parsed ConfirmCompleteEntity.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.ConfirmCompleteEntity;

public interface ConfirmCompleteView extends BaseView {

    void confirmCompleteView(ConfirmCompleteEntity entity);
}
