/*
 * Creates a trade order with an invoice. createTradeOrder posts the access token, a scaled
 * trade_money, the invoice_number and an optional invoice_src to GET_TRADE_ORDER_CREATE. It then
 * passes the parsed TradeInvoicingEntity to the view's createTradeOder or shows the server
 * message.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingEntity;
import com.fenvonix.app.youhui.store.view.CreateTradeOrderView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** 
 * 创建进销存
 */
public class CreateTradeOrderPresenter extends BasePresenter<CreateTradeOrderView> {

	public CreateTradeOrderPresenter(CreateTradeOrderView view) {
		attachView(view);
	}

	public void createTradeOrder(String url, String num, String price) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("access_token", SharedPreferencesUtil.getToken());
		// price is not sent as typed: Arith.muls is given the price string and 100.0, and its
		// result becomes trade_money. For example, a price of "12.5" goes in with factor 100.0.
		params.put("trade_money", Arith.muls(price, 100.0));
		params.put("invoice_number", num);
		
		// A null url leaves invoice_src out of the map entirely rather than sending an empty
		// value.
		if (url != null) {
			params.put("invoice_src", url);
		}
		
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_TRADE_ORDER_CREATE, params, new StringListener() {

			@Override
			public void onSusseccData(String result) {
				TradeInvoicingEntity bean = JSON.parseObject(result, TradeInvoicingEntity.class);
				
				if (bean.getError_code() == null) {
					myView.createTradeOder(bean);
				} else {
					IHDUtils.showMessage(bean.getError_msg());
				}
			}

			@Override
			public void onError(Request request, IOException e) {
				IHDUtils.showMessage("网络请求失败，请稍后重试");
			}
		});
	}
}
