/*
 * Extends BaseView with one method that receives a WrecordRecordBean, the type GetRecordView also
 * takes.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;

/**
 * 测评View
 */

public interface PEvaluationView extends BaseView {
    void getPutSuccess(WrecordRecordBean wrecordRecordBean);
}
