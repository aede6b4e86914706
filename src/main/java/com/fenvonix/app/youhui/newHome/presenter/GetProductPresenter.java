/*
 * Loads one page of a product list and passes its items to a GetProductView. getProductData merges
 * an optional caller map with the filter arguments, sends them through the shared OkHttpUtil
 * instance, and parses the reply into a ProductEntity. On success the view gets the lists from the
 * response data. A server error and a transport failure both show a message and also call
 * netError, so the view hears back on every path.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.view.GetProductView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetProductPresenter extends BasePresenter<GetProductView> {

    public GetProductPresenter(GetProductView view) {
        attachView(view);
    }

    /**
     * 获取产品列表
     */
    public void getProductData(String module_id, String platform_id, String category_id, String sort, String keyword, int page, int num, Map<String, Object> maps, String channel_name) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (maps != null) {
            // The caller's map goes in first, so any named argument below that is non-null
            // overwrites the same key. For example, maps holding sort=price with the argument sort
            // "sales" sends sales.
            params.putAll(maps);
        }
        // Null arguments are left out rather than sent, so a key from maps survives when its
        // matching argument is null.
        if (module_id!=null) {
            params.put("module_id", module_id);
        }
        if (platform_id!=null) {
            params.put("platform_id",platform_id);
        }
        if (category_id!=null) {
            params.put("category_id", category_id);
        }
        if (sort!=null) {
            params.put("sort", sort);
        }
        if (keyword!=null) {
            params.put("keyword", keyword);
        }
         if (channel_name!=null) {
             params.put("channel_name",channel_name);
         }
        // page and num are always put as boxed ints, so they override any page or num in maps.
        params.put("page", page);
        params.put("num", num);

        OkHttpUtil.getIntance().postHttp(BlueCall.get_product_lists, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ProductEntity bean = JSON.parseObject(msg,ProductEntity.class);
                if(bean.getError_code()==null){
                    myView.getNewProductData(bean.getResponse_data().getLists());
                }else{
                    IHDUtils.showMessage(bean.getError_msg());
                    // netError gets the same server text that was just shown.
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
                myView.netError("网络异常");
            }
        });
    }
}
