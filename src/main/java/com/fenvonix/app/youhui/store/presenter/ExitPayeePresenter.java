/*
 * Leaves the current organisation: exitPayee posts only the stored access token to MY_EXIT_PAYEE
 * and calls the view's exitPayee when the reply has no error code. It shows the server message
 * otherwise, and the network-error message on transport failure.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.ExitPayeeEntity;
import com.fenvonix.app.youhui.store.view.ExitPayeeView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 退出当前组织
 */
public class ExitPayeePresenter extends BasePresenter<ExitPayeeView> {

	public ExitPayeePresenter(ExitPayeeView view) {
		attachView(view);
	}

	public void exitPayee() {
		Map<String, Object> params = new HashMap<String, Object>();

		// The token is the only parameter, so the server must infer everything else from it.
		params.put("access_token", SharedPreferencesUtil.getToken());
		
		OkHttpUtil.getIntance().postHttp(BlueCall.MY_EXIT_PAYEE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				ExitPayeeEntity bean = JSON.parseObject(result, ExitPayeeEntity.class);
				
				if (bean.getError_code() == null) {
					// The view is only signalled; nothing from the reply is passed.
					myView.exitPayee();
				} else {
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
