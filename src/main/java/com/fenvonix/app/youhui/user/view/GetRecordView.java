/*
 * Extends BaseView with one method receiving a WrecordRecordBean, the same type PEvaluationView
 * uses.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;

/**
 * 提现记录的view
 */

public interface GetRecordView extends BaseView {
    void getRecord(WrecordRecordBean wrecordRecordBean);
}
