/*
 * Pages through recommendations from the same endpoint as YouLikePresenter, sending page, num, the
 * stored access token and, after the first page, min_id. Unlike YouLikePresenter, it checks the
 * parsed YouListBean. A null error code delivers the bean to getYouRecommendView, and any other
 * code shows the server's error message instead.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.view.YouRecommendView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouRecommendPresenter extends BasePresenter<YouRecommendView> {

	public YouRecommendPresenter(YouRecommendView view) {
		attachView(view);
	}

	public void getYouRecommendData(int page, int pageNum,String min_id) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("page", page);
		// The puts come in a different order than in YouLikePresenter, but HashMap keeps no order,
		// so both presenters build the same parameter set for the same arguments. For example,
		// page 3 with min_id "42" adds min_id=42, while page 1 omits it.
		if (page != 1) {
			paramsData.put("min_id", min_id);
		}
		paramsData.put("num", pageNum);
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_RECOMMEND_LISTS, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				YouListBean info = JSON.parseObject(response, YouListBean.class);
				// A bean with an error code never reaches the view, so the view only sees
				// successful pages.
				if (info.getError_code() == null) {
					myView.getYouRecommendView(info);
				}else {
					IHDUtils.showMessage(info.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {

			}
		});

	}

}
