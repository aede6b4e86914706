/*
 * Fetches the category list by posting an empty parameter map, then passes the parsed
 * YouCategoryBean to the view's getYouCategoryView. It shares YouCategoryView with
 * YouNextCategoryColumnPresenter. A view attached to both therefore receives results from either
 * request through the same callback, and cannot tell them apart by method.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;
import com.fenvonix.app.youhui.homepage.view.YouCategoryView;
import com.fenvonix.app.youhui.utils.BlueCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouCategoryColumnPresenter extends BasePresenter<YouCategoryView> {

	public YouCategoryColumnPresenter(YouCategoryView view) {
		attachView(view);
	}
	public void getYouCategory() {
		// The map stays empty but is still passed, because postHttp takes a map. Neither a token
		// nor a filter is sent.
		Map<String, Object> paramsData = new HashMap<String, Object>();
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAOBAO_INDEX_CATEGORY_LISTS, paramsData, new StringListener() {
			
			@Override
			public void onSusseccData(String response) {
				YouCategoryBean info = JSON.parseObject(response, YouCategoryBean.class);
				myView.getYouCategoryView(info);
			}
			
			@Override
			public void onError(Request request, IOException e) {
				// As in the banner presenter, failures reach netError with an empty string.
				myView.netError("");
			}
		});
	}

}
