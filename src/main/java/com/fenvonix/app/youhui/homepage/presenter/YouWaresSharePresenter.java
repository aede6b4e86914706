/*
 * Fetches the share text for a product by posting its id and the stored access token. The response
 * is parsed into a GetShareContextBean. A null error code passes the bean to the view's getData,
 * and any other code shows the server's error message. Network failures call the view's netError
 * with a fixed message.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.GetShareContextBean;
import com.fenvonix.app.youhui.homepage.view.GetShareContextView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouWaresSharePresenter extends BasePresenter<GetShareContextView> {

	public YouWaresSharePresenter(GetShareContextView view) {
		attachView(view);
	}

	/**
	 * productId goes out under the key "product_id", the same key ShareMakeMoneyPresenter uses, so
	 * the same product id value serves both requests.
	 */
	public void getData(String productId) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		paramsData.put("product_id", productId);
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAOBAO_CONTEXT, paramsData,
			new StringListener() {

				@Override
				public void onSusseccData(String response) {
					GetShareContextBean bean = JSON.parseObject(response, GetShareContextBean.class);
					// Only a null error_code counts as success here. When it is non-null, getData
					// is not called and the view keeps whatever state it had.
					if (bean.getError_code() == null) {
						myView.getData(bean);
					} else {
						IHDUtils.showMessage(bean.getError_msg());
					}
				}

				@Override
				public void onError(Request request, IOException e) {
					myView.netError("网络异常");
				}
			});

	}
}
