/*
 * Runs a filtered, sorted product search and passes the parsed YouListBean to the attached view.
 * getYouCategoryPtData adds each filter only when it is set and always sends page, num and the
 * stored token. The reply goes to the view without an error-code check.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.view.GetYouSortPtView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetYouSortProductPresenter extends BasePresenter<GetYouSortPtView> {
	public GetYouSortProductPresenter(GetYouSortPtView view) {
		attachView(view);

	}

	public void getYouCategoryPtData(String q, String start_price, String end_price, String module_id,
	                                 String platform_id, String category_id, String sort, int page, int num) {
		Map<String, Object> params = new HashMap<>();
		// The text filters q, start_price and end_price are skipped when null or empty, while the
		// id and sort filters are skipped only when null. For example q="" with sort="" sends sort
		// but not q.
		if (q != null && !q.equals(""))
			params.put("q", q);
		if (start_price != null && !start_price.equals(""))
			params.put("start_price", start_price);
		if (end_price != null && !end_price.equals(""))
			params.put("end_price", end_price);
		if (module_id != null)
			params.put("module_id", module_id);
		if (platform_id != null)
			params.put("platform_id", platform_id);
		if (category_id != null)
			params.put("category_id", category_id);
		if (sort != null)
			params.put("sort", sort);
		params.put("page", page);
		params.put("num", num);
		params.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_LISTS, params, new StringListener() {
			@Override
			public void onSusseccData(String msg) {
				YouListBean bean = JSON.parseObject(msg, YouListBean.class);
				myView.YouCategoryPtData(bean);
			}

			@Override
			public void onError(Request request, IOException exception) {
				// netError receives the GET_LISTS endpoint constant rather than a message text.
				myView.netError(BlueCall.GET_LISTS);
			}
		});
	}
}
