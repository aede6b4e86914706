/*
 * Fetches one page of branch shops: getData posts the access token with page and number to
 * MY_BRANCH_SHOP_LISTS and hands only the lists inside response_data to the view.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;
import com.fenvonix.app.youhui.store.view.GetStoreListView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 店铺帐户查询逻辑
 */
public class GetStoreListPresenter extends BasePresenter<GetStoreListView> {

	public GetStoreListPresenter(GetStoreListView view) {
		attachView(view);
	}

	public void getData(int page, int number) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("page", page);
		// Both paging values are passed as given, and the server decides what page numbering and
		// page size limits apply.
		params.put("number", number);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.MY_BRANCH_SHOP_LISTS, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				GetAddStoreEntity bean = JSON.parseObject(result, GetAddStoreEntity.class);
				
				if (bean.getError_code() == null) {
					// Only the list is forwarded, so any paging metadata in response_data is
					// dropped here.
					myView.getData(bean.getResponse_data().getLists());
				} else {
					IHDUtils.showMessage(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				// A network failure shows the network-error message, and the view receives no
				// list.
				IHDUtils.showMessage("网络异常");
			}
		});
	}
}
