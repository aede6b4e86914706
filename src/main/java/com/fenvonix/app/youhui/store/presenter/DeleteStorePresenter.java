/*
 * Removes a branch shop by id: deleteStore posts the access token and shop_branch_id to
 * REMOVE_BRANCH_SHOP and, on success, passes the caller's list position back to the view.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.DeleteStoreEntity;
import com.fenvonix.app.youhui.store.view.DeleteStoreView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 删除分店
 */
public class DeleteStorePresenter extends BasePresenter<DeleteStoreView> {

	public DeleteStorePresenter(DeleteStoreView view) {
		attachView(view);
	}

	/**
	 * Only id reaches the server; position rides along in the callback and comes back unchanged,
	 * so position 0 returns as 0.
	 */
	public void deleteStore(String id, int position) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("shop_branch_id", id);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.REMOVE_BRANCH_SHOP, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				DeleteStoreEntity bean = JSON.parseObject(result, DeleteStoreEntity.class);
				
				if (bean.getError_code() == null) {
					myView.deleteStore(position);
				} else {
					IHDUtils.showMessage(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				// A network failure shows a delete-specific message, and the view keeps the row.
				IHDUtils.showMessage("网络异常，删除失败");
			}
		});
	}
}
