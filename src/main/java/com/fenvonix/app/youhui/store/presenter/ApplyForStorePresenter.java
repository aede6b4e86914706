/*
 * Submits a shop-opening application, re-submits it, and loads the existing shop info.
 * applyForStore and againApplyForStore build the same eight parameters and differ only in endpoint
 * (APPLY_FOR_STORE versus REST_APPLY), and both report success through the view's applyForStore.
 * getShopInfo sends just the access token and hands response_data to the view. Each call treats a
 * null error_code as success and shows the server message otherwise, and it shows the
 * network-error message on transport failure.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.ApplyForStoreEntity;
import com.fenvonix.app.youhui.store.entity.ShopInfoEntity;
import com.fenvonix.app.youhui.store.view.ApplyForStoreView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/** 
 * 申请开店的逻辑
 */
public class ApplyForStorePresenter extends BasePresenter<ApplyForStoreView> {

	public ApplyForStorePresenter(ApplyForStoreView view) {
		attachView(view);
	}

	/**
	 * codelist must hold at least three codes in province, city, area order, because get(0) to
	 * get(2) throw IndexOutOfBoundsException on a shorter list before any request is sent. For
	 * example, a list [1, 2, 3] sends province_code 1, city_code 2 and area_code 3.
	 */
	public void applyForStore(String name, String income, String address, String imgUrl, List<Integer> codelist) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("shop_name", name);
		params.put("monthly_turnover", income);
		params.put("shop_address", address);
		// imgUrl is sent as given as business_license_src; no image is uploaded here.
		params.put("business_license_src", imgUrl);
		params.put("province_code", codelist.get(0));
		params.put("city_code", codelist.get(1));
		params.put("area_code", codelist.get(2));
		
		OkHttpUtil.getIntance().postHttp(BlueCall.APPLY_FOR_STORE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				ApplyForStoreEntity bean = JSON.parseObject(result,
						ApplyForStoreEntity.class);
				
				if (bean.getError_code() == null) {
					myView.applyForStore();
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
	
	public void getShopInfo() {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_SHOP_INFO, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				ShopInfoEntity bean = JSON.parseObject(result,
						ShopInfoEntity.class);
				
				if (bean.getError_code() == null) {
					// Only response_data is handed on; the error fields stay here.
					myView.getShopInfo(bean.getResponse_data());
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
	
	// 重新提交入驻信息
	public void againApplyForStore(String name, String income, String address, String imgUrl, List<Integer> codelist) {
		// Keep these keys in step with applyForStore: the two methods build identical maps, and
		// only the endpoint below differs.
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		params.put("shop_name", name);
		params.put("monthly_turnover", income);
		params.put("shop_address", address);
		params.put("business_license_src", imgUrl);
		params.put("province_code", codelist.get(0));
		params.put("city_code", codelist.get(1));
		params.put("area_code", codelist.get(2));
		
		OkHttpUtil.getIntance().postHttp(BlueCall.REST_APPLY, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				ApplyForStoreEntity bean = JSON.parseObject(result,
						ApplyForStoreEntity.class);
				
				if (bean.getError_code() == null) {
					// Re-submission reuses the view's applyForStore callback, so the callback
					// alone does not tell the view a first submission from a retry.
					myView.applyForStore();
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
