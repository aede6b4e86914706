/*
 * Fetches one page of payees: getResearchers posts the access token with page and number to
 * MY_PAYEE_LISTS and passes the whole GetResearchersEntity to the view on success.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.GetResearchersEntity;
import com.fenvonix.app.youhui.store.view.GetResearchersView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 查询店员列表
 */
public class GetResearchersPresenter extends BasePresenter<GetResearchersView> {

	public GetResearchersPresenter(GetResearchersView view) {
		attachView(view);
	}

	public void getResearchers(int page, int num) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		// page and number are sent as given, with no range check. For example, page 2 with number
		// 10 asks the server for a batch of ten under whatever paging base the server uses.
		params.put("page", page);
		params.put("number", num);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.MY_PAYEE_LISTS, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				GetResearchersEntity bean = JSON.parseObject(result, GetResearchersEntity.class);
				
				if (bean.getError_code() == null) {
					myView.getResearchers(bean);
				} else {
					// A server error only shows its message, so the view is not told that a page
					// failed to load.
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
