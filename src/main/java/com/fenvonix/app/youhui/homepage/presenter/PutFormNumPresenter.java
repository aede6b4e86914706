/*
 * Sends an order number for a platform to the backfill endpoint together with the stored access
 * token, and reports the outcome to a PutFormNumView. The response string is parsed with fastjson
 * into a SetBean. A null error code counts as success and fires the view's putFormNum callback.
 * Any other code shows the server's error message instead. Network failures go to the view's
 * netError with a fixed message.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.view.PutFormNumView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PutFormNumPresenter extends BasePresenter<PutFormNumView> {

	/**
	 * The view is attached in the constructor, before any request can start, because both
	 * callbacks reach it through the inherited myView field.
	 */
	public PutFormNumPresenter(PutFormNumView view) {
		attachView(view);
	}

	public void putFormNum(String platformId, String orderNum) {

		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("platform_id", platformId);
		paramsData.put("order_number", orderNum);
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.backfill_order_number, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				SetBean info = JSON.parseObject(response, SetBean.class);
				// Success is judged only by error_code being null, so any non-null value skips the
				// view callback, even when the rest of the bean is filled.
				if (info.getError_code() == null) {
					myView.putFormNum();
				} else {
					IHDUtils.showMessage(info.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				myView.netError("网络错误");
			}
		});

	}

}
