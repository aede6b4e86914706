/*
 * Posts the access token and a QR data string to GET_USER_CONFIRM_INFO_BY_QRCODE and routes the
 * parsed ConfirmQrEntity to the view.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.ConfirmQrEntity;
import com.fenvonix.app.youhui.store.view.ConfirmQrView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 确认消费者消费
 */
public class ConfirmQrPresenter extends BasePresenter<ConfirmQrView> {

	public ConfirmQrPresenter(ConfirmQrView view) {
		attachView(view);
	}

	/**
	 * data is forwarded unchanged as qr_code_data; nothing here parses or checks the QR content,
	 * so any format checks happen on the server or in the caller.
	 */
	public void confirmQr(String data) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("qr_code_data", data);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_USER_CONFIRM_INFO_BY_QRCODE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				ConfirmQrEntity bean = JSON.parseObject(result, ConfirmQrEntity.class);
				
				// Success passes the entity to the view, and a server error code goes to netError.
				// A transport failure shows the network message.
				if (bean.getError_code() == null) {
					// The full entity is passed, so the view reads any confirmation details
					// itself.
					myView.confirmQr(bean);
				} else {
					myView.netError(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				// Uses the shared showNetErrorMessage helper instead of a literal message text.
				IHDUtils.showNetErrorMessage();
			}
		});
	}
}
