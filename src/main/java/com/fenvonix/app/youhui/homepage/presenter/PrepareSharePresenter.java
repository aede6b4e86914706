/*
 * Posts a share request for a product together with the images the user picked, and passes the
 * parsed PrepareShareBean or an error message to the attached view. getPrepareShareData filters
 * the image list and wraps the chosen addresses in an org.json array. It then adds the product id,
 * type and token and sends them to the share endpoint.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.PrepareShareBean;
import com.fenvonix.app.youhui.homepage.entity.ShareMakeMoneyBean;
import com.fenvonix.app.youhui.homepage.view.PrepareShareView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;

public class PrepareSharePresenter extends BasePresenter<PrepareShareView> {
	public PrepareSharePresenter(PrepareShareView view) {
		attachView(view);
	}
	
	public void getPrepareShareData(String product_id, List<ShareMakeMoneyBean.ResponseDataBean.ShareImagesBean> datas, String type) {
		List<String> imgs = new ArrayList<>();
		// Only entries whose selected flag equals 1 are kept, in list order. With flags 1, 0, 1
		// the first and third images are sent; with none selected an empty array is sent.
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getSelected() == 1) {
				imgs.add(datas.get(i).getImg());
			}
		}
		JSONArray object=new JSONArray(imgs);
		Map<String, Object> params = new HashMap<>();
		params.put("product_id", product_id);
		// The images value is an org.json JSONArray object, not a string, so OkHttpUtil.postHttp
		// decides how it is written into the request.
		params.put("images", object);
		params.put("type", type);
		params.put("access_token", SharedPreferencesUtil.getToken());
		OkHttpUtil.getIntance().postHttp(BlueCall.SHARE_PRODUCT, params, new StringListener() {
			@Override
			public void onSusseccData(String msg) {
				PrepareShareBean bean = JSON.parseObject(msg, PrepareShareBean.class);
				if (bean.getError_code() == null) {
					myView.shareImg(bean);
				} else {
					myView.netError(bean.getError_msg());
				}
			}
			
			@Override
			public void onError(Request request, IOException exception) {
				myView.netError("网络异常");
			}
		});
	}
}
