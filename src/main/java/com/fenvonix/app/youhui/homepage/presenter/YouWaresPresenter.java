/*
 * Loads the detail record for one item identified by unique_id, posting it with the stored access
 * token. The response is parsed into the detail entity and passed to the view's getDetailsData
 * without an error-code check. Network failures call the view's netError with a fixed message.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.TaoBaoProductDetailEntity;
import com.fenvonix.app.youhui.homepage.view.GetYouWaresView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouWaresPresenter extends BasePresenter<GetYouWaresView> {

	public YouWaresPresenter(GetYouWaresView view) {
		attachView(view);
	}

	/**
	 * unique_id is sent exactly as given under the key "unique_id". No empty or null check happens
	 * here.
	 */
	public void getDetailsData(String unique_id) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		paramsData.put("unique_id", unique_id);
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_ITEM, paramsData,
			new StringListener() {

				@Override
				public void onSusseccData(String response) {
					TaoBaoProductDetailEntity bean = JSON.parseObject(response, TaoBaoProductDetailEntity.class);
					// Any error fields in the response stay in the bean, so the view must inspect
					// them itself.
					myView.getDetailsData(bean);
				}

				@Override
				public void onError(Request request, IOException e) {
					myView.netError("网络异常");
				}
			});

	}

}
