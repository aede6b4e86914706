/*
 * Loads the activity entries for a block by posting the block value and the stored access token to
 * the type-list endpoint. The response is parsed into a YouActivityBean. It reaches the view's
 * getYouActView only when its error code is null.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouActivityBean;
import com.fenvonix.app.youhui.homepage.view.YouActView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouActPresenter extends BasePresenter<YouActView> {

	public YouActPresenter(YouActView view) {
		attachView(view);
	}

	/**
	 * block is sent unchanged under the key "block". YouBannerPresenter sends the same key to its
	 * banner endpoint, so one block value can drive both requests.
	 */
	public void getYouActData(String block) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("block", block);
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_TYPE_LIST, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				YouActivityBean info = JSON.parseObject(response, YouActivityBean.class);
				// Because of this guard, getYouActView only ever receives beans whose error_code
				// is null.
				if (info.getError_code() == null) {
					myView.getYouActView(info);
				}
			}

			@Override
			public void onError(Request request, IOException e) {

			}
		});
	}

}
