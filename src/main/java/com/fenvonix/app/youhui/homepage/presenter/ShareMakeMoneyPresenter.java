/*
 * Requests share-confirmation data for a product and hands the parsed ShareMakeMoneyBean to the
 * view. getShareData posts product_id, type and the stored access token. The response is parsed
 * with fastjson and passed on unchecked, so the view receives whatever error fields the server
 * returned. Network failures show the app's generic network-error message rather than calling the
 * view.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ShareMakeMoneyBean;
import com.fenvonix.app.youhui.homepage.view.ShareMakeMoneyView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ShareMakeMoneyPresenter extends BasePresenter<ShareMakeMoneyView> {

	public ShareMakeMoneyPresenter(ShareMakeMoneyView view) {
		attachView(view);
	}

	public void getShareData(String product_id, String type) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("product_id", product_id);
		paramsData.put("type", type);
		// The token is read at call time, so each request carries whatever token is stored at that
		// moment.
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.SHARE_PRODUCT_CONFIRM, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				ShareMakeMoneyBean info = JSON
						.parseObject(response, ShareMakeMoneyBean.class);
				// There is no error_code check here, unlike PutFormNumPresenter, so the view
				// itself must cope with a bean that carries an error.
				myView.ShareMakeMoneyView(info);
			}

			@Override
			public void onError(Request request, IOException e) {
				IHDUtils.showNetErrorMessage();
			}
		});

	}

}
