/*
 * Fetches a category list for the given module, platform and parent ids by posting them to the
 * search-list endpoint without an access token. The parsed YouCategoryBean goes to the same
 * getYouCategoryView callback that YouCategoryColumnPresenter uses. Network failures reach
 * netError with an empty string.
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

public class YouNextCategoryColumnPresenter extends BasePresenter<YouCategoryView> {

	public YouNextCategoryColumnPresenter(YouCategoryView view) {
		attachView(view);
	}
	/**
	 * All three ids are put into the map on every call, even when null or empty. None of them is
	 * left out conditionally the way min_id is in the paged presenters.
	 */
	public void getYouCategory(String module_id,String platform_id,String parent_id) {
		Map<String, Object> paramsData = new HashMap<String, Object>();
		paramsData.put("module_id", module_id);
		paramsData.put("platform_id", platform_id);
		paramsData.put("parent_id",parent_id);
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_SEARCH_LISTS, paramsData, new StringListener() {
			
			@Override
			public void onSusseccData(String response) {
				YouCategoryBean info = JSON.parseObject(response, YouCategoryBean.class);
				myView.getYouCategoryView(info);
			}
			
			@Override
			public void onError(Request request, IOException e) {
				myView.netError("");
			}
		});
	}

}
