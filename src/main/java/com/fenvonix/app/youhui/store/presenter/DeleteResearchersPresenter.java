/*
 * Removes a payee by phone number: deleteResearcher posts the access token and payee_phone to
 * REMOVE_PAYEE. On a reply with no error code, it tells the view which list position to drop.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.DeleteResearcherEntity;
import com.fenvonix.app.youhui.store.view.DeleteResearcherView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 删除店员
 */
public class DeleteResearchersPresenter extends BasePresenter<DeleteResearcherView> {

	public DeleteResearchersPresenter(DeleteResearcherView view) {
		attachView(view);
	}

	/**
	 * position is never sent to the server. The callback captures it and hands it back unchanged
	 * so the view can remove that row; position 3 comes back as 3.
	 */
	public void deleteResearcher(String num, int position) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("payee_phone", num);
		
		OkHttpUtil.getIntance().postHttp(BlueCall.REMOVE_PAYEE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				DeleteResearcherEntity bean = JSON.parseObject(result, DeleteResearcherEntity.class);
				
				if (bean.getError_code() == null) {
					myView.deleteResearcher(position);
				} else {
					IHDUtils.showMessage(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				// A transport failure shows a delete-specific network message and leaves the view
				// untouched.
				IHDUtils.showMessage("删除失败，请检查网络");
			}
		});
	}
}
