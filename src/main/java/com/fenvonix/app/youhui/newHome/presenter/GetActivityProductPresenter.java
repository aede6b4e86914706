/*
 * Loads one page of products for an activity module and passes the list to GetActivityProductView.
 * getActivityProduct merges caller-supplied extras with the named filters into one request map and
 * posts it. When the reply's error code is null, the parsed ProductEntity list goes to myView. A
 * server error shows its message, and a network failure shows a fixed notice.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.view.GetActivityProductView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetActivityProductPresenter extends BasePresenter<GetActivityProductView> {

    public GetActivityProductPresenter(GetActivityProductView view) {
        this.attachView(view);
    }

    public void getActivityProduct(String module_id, String platform_id, String category_id, String sort, String keyword,
                                   int page, int num, Map<String, Object> maps, String type) {
        Map<String, Object> params = new HashMap<>();
        // Extras go in first so the named arguments below win on shared keys. With maps
        // {sort=price, x=1} and sort "sales", the request carries sort=sales and x=1. A null
        // argument leaves any value from maps in place.
        if (maps != null) {
            params.putAll(maps);
        }
        if (module_id != null) {
            params.put("module_id", module_id);
        }
        if (platform_id != null) {
            params.put("platform_id", platform_id);
        }
        if (category_id != null) {
            params.put("category_id", category_id);
        }
        if (sort != null) {
            params.put("sort", sort);
        }
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (type != null) {
            params.put("type", type);
        }
        // page and num are always sent and overwrite any same-named entries from maps.
        params.put("page", page);
        params.put("num", num);

        OkHttpUtil.getIntance().postHttp(BlueCall.get_product_activity_lists, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ProductEntity bean = JSON.parseObject(msg, ProductEntity.class);
                if (bean.getError_code() == null) {
                    myView.getActivityProductData(bean.getResponse_data().getLists());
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
