/*
 * Receives each start-up reply's response_data, one callback per endpoint, only when no error code
 * was returned.
 */
package com.fenvonix.app.youhui.welcome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.welcome.bean.GetTaoBaoBean;
import com.fenvonix.app.youhui.welcome.bean.GetYouBean;

public interface InitView extends BaseView{
    void getTaobao(GetTaoBaoBean.ResponseDataBean responseData);

    void getYou(GetYouBean.ResponseDataBean responseData);
}
