/*
 * Requests a page of articles and hands the parsed result to the attached view. getArticleList
 * packs type, page and num into a form map and posts it through the shared OkHttpUtil instance.
 * The listener either parses the JSON body into an ArticleListBean or reports a network failure
 * with an empty message.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ArticleListBean;
import com.fenvonix.app.youhui.homepage.view.ArticleView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ArticlePresenter extends BasePresenter<ArticleView> {
	public ArticlePresenter(ArticleView view) {
		attachView(view);
	}
	
	public void getArticleList(int type, int page, int num) {
		Map<String, Object> params = new HashMap<>();
		params.put("type", type);
		params.put("page", page);
		params.put("num", num);
		OkHttpUtil.getIntance().postHttp(BlueCall.GET_ARTICLE_LIST, params, new StringListener() {
			@Override
			public void onSusseccData(String msg) {
				LogUtil.e(msg);
				// The body is parsed without checking an error code, so a server-side error reply
				// still reaches the view as a bean.
				ArticleListBean bean = JSON.parseObject(msg, ArticleListBean.class);
				myView.getArticleList(bean);
			}
			
			@Override
			public void onError(Request request, IOException exception) {
				myView.netError("");
			}
		});
	}
}
