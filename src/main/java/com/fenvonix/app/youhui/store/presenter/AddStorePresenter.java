/*
 * Creates a branch shop by name: addStore posts the stored access token and shop_name to
 * ADD_BRANCH_SHOP and parses the reply as AddStoreEntity. It then signals the view on success or
 * shows the server's error message, and it shows the network-error message when the request itself
 * fails.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.AddStoreEntity;
import com.fenvonix.app.youhui.store.view.AddStoreView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 创建分店
 */
public class AddStorePresenter extends BasePresenter<AddStoreView> {

	public AddStorePresenter(AddStoreView view) {
		attachView(view);
	}

	public void addStore(String name) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("shop_name", name);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.ADD_BRANCH_SHOP, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				AddStoreEntity bean = JSON.parseObject(result,
						AddStoreEntity.class);
				
				// Success is judged only by a null error_code, and no field of the reply is passed
				// to the view.
				if (bean.getError_code() == null) {
					myView.addStore();
				} else {
					IHDUtils.showMessage(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				// Transport failures do not reach the view; only the message is shown.
				IHDUtils.showMessage("网络异常");
			}
		});
	}
}
