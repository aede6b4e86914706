/*
 * Loads the product data for sharing an order and passes the parsed ShareShopBean, or an error
 * message, to the attached view. The order number and stored token are posted together, and a null
 * error_code marks success. A server error forwards error_msg to netError, and a transport failure
 * sends a fixed message.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ShareShopBean;
import com.fenvonix.app.youhui.homepage.view.GetShareProductView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetShareProductPresenter extends BasePresenter<GetShareProductView> {
	public GetShareProductPresenter(GetShareProductView view) {
		attachView(view);
	}
	
	public void getSharePtData(String order_number) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_number", order_number);
		params.put("access_token", SharedPreferencesUtil.getToken());
		// The endpoint is GET_PRODUCT_LISTS, keyed by order_number rather than by a product id.
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_PRODUCT_LISTS, params, new StringListener() {
			@Override
			public void onSusseccData(String msg) {
				ShareShopBean bean = JSON.parseObject(msg, ShareShopBean.class);
				if (bean.getError_code() == null) {
					myView.getSharePtData(bean);
				} else {
					myView.netError(bean.getError_msg());
				}
			}
			
			@Override
			public void onError(Request request, IOException exception) {
				myView.netError("网络异常");
			}
		});
	}
}
