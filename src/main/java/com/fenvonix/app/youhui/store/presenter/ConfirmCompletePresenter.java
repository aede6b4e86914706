/*
 * Confirms that a trade is complete: confirmComplete posts the access token and trade_number to
 * CONFIRM_COMPLETE and passes the parsed ConfirmCompleteEntity to the view on success.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.ConfirmCompleteEntity;
import com.fenvonix.app.youhui.store.view.ConfirmCompleteView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 确认完成交易
 */
public class ConfirmCompletePresenter extends BasePresenter<ConfirmCompleteView> {

	public ConfirmCompletePresenter(ConfirmCompleteView view) {
		attachView(view);
	}

	public void confirmComplete(String tradeNumber) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("trade_number", tradeNumber);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.CONFIRM_COMPLETE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				ConfirmCompleteEntity bean = JSON.parseObject(result, ConfirmCompleteEntity.class);
				
				if (bean.getError_code() == null) {
					// The whole entity goes to the view, not only response_data.
					myView.confirmCompleteView(bean);
				} else {
					// A server error goes to the view's netError with the server message, which
					// differs from most presenters here. A transport failure below only shows the
					// network-error message and never reaches the view.
					myView.netError(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				IHDUtils.showMessage("网络异常");
			}
		});
	}
}
