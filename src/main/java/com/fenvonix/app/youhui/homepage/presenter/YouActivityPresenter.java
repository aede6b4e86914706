/*
 * Fetches one page of the product list for an activity and delivers the parsed ShopListBean to the
 * view. The request carries the page number, the page size under the key num, activity_id and the
 * stored access token. The bean is passed on without an error-code check. A network failure shows
 * the generic network-error message and does not call the view.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.homepage.view.YouActivityView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouActivityPresenter extends BasePresenter<YouActivityView> {

	public YouActivityPresenter(YouActivityView view) {
		attachView(view);
	}

	/**
	 * page and pageNum are boxed into the map as Integer values, and pageNum is renamed to num.
	 * For example, getYouActivityData(2, 20, "7") posts page=2, num=20, activity_id=7 and the
	 * token. Unlike the recommendation presenters, activity_id is sent on every page, including
	 * page 1.
	 */
	public void getYouActivityData(int page, int pageNum, String activity_id) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("page", page);
		paramsData.put("num", pageNum);
		paramsData.put("activity_id", activity_id);
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_PRODUCT_LIST, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				ShopListBean info = JSON.parseObject(response, ShopListBean.class);
				myView.youActivityData(info);
			}

			@Override
			public void onError(Request request, IOException e) {
				IHDUtils.showNetErrorMessage();
			}
		});

	}

}
