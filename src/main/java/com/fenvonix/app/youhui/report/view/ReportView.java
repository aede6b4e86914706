/*
 * Callback through which the report presenter delivers the parsed basic-data bean.
 */
package com.fenvonix.app.youhui.report.view;

import com.fenvonix.app.youhui.report.entity.GetBasicDataBean;

public interface ReportView {
    void getBasicData(GetBasicDataBean data);
}
