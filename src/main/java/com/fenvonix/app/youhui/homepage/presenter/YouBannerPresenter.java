/*
 * Loads banner data for a block and passes the parsed YouBannerBean straight to the view. The
 * request holds only the block parameter and sends no access token. Network failures call the
 * view's netError with an empty string.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouBannerBean;
import com.fenvonix.app.youhui.homepage.view.YouBannerView;
import com.fenvonix.app.youhui.utils.BlueCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouBannerPresenter extends BasePresenter<YouBannerView> {

	public YouBannerPresenter(YouBannerView view) {
		attachView(view);
	}

	/**
	 * No error_code check is made, so getYouBannerView receives whatever bean fastjson produces
	 * from the response.
	 */
	public void getYouBanner(String block) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("block", block);
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_BANNER_BY_BLOCK, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				YouBannerBean info = JSON.parseObject(response, YouBannerBean.class);
				myView.getYouBannerView(info);
			}

			@Override
			public void onError(Request request, IOException e) {
				// The empty string is passed as given, so this presenter supplies no message text
				// of its own.
				myView.netError("");
			}
		});
	}

}
