/*
 * Adds a payee phone number to a branch shop: addResearcher posts the stored access token, the
 * branch id and the phone to the ADD_PAYEE endpoint. On a reply with no error code it calls the
 * view's addResearcher; otherwise it shows the server's error message, and on a transport failure
 * it shows the network-error message.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.AddStoreEntity;
import com.fenvonix.app.youhui.store.view.AddResearcherView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 添加店员
 */
public class AddResearcherPresenter extends BasePresenter<AddResearcherView> {

	/**
	 * Attaches the view through the base class; the callbacks below reach this view as myView.
	 */
	public AddResearcherPresenter(AddResearcherView view) {
		attachView(view);
	}

	public void addResearcher(String id, String phone) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("shop_branch_id", id);
		params.put("payee_phone", phone);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.ADD_PAYEE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				AddStoreEntity bean = JSON.parseObject(result, AddStoreEntity.class);
				
				// A null error_code is the only success test, and the view gets no data back, only
				// the signal that the payee was added.
				if (bean.getError_code() == null) {
					myView.addResearcher();
				} else {
					IHDUtils.showMessage(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				IHDUtils.showMessage("网络异常");
			}
		});
	}
}
