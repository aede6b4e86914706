/*
 * Requests one page of recommendations from the same endpoint that YouRecommendPresenter uses. The
 * parsed YouListBean goes to the view's getYouLikeView without an error-code check. page and
 * pageNum are sent as page and num alongside the stored access token.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.view.YouLikeView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YouLikePresenter extends BasePresenter<YouLikeView> {

	public YouLikePresenter(YouLikeView view) {
		attachView(view);
	}

	public void getYouLikeData(int page, int pageNum,String min_id) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		// min_id is sent only after the first page. For example, getYouLikeData(1, 10, "x") posts
		// page, num and the token only, while getYouLikeData(2, 10, "x") also posts min_id=x. A
		// null min_id on page 1 is therefore never sent, but on later pages it goes into the map
		// as given.
		if (page != 1) {
			paramsData.put("min_id", min_id);
		}
		paramsData.put("page", page);
		paramsData.put("num", pageNum);
		paramsData.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_RECOMMEND_LISTS, paramsData, new StringListener() {

			@Override
			public void onSusseccData(String response) {
				YouListBean info = JSON.parseObject(response, YouListBean.class);
				myView.getYouLikeView(info);
			}

			@Override
			public void onError(Request request, IOException e) {

			}
		});

	}

}
