/*
 * Loads category data for GetCategoryView from four separate endpoints. Every method builds a
 * fresh parameter map, posts it and parses the JSON into the matching entity. When the error code
 * is null, only response_data's list is passed to the view method of the same name. A non-null
 * code shows error_msg, and an I/O failure shows a fixed network notice. Nothing is stored between
 * calls, so no call order is required.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.view.GetCategoryView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetCategoryPresenter extends BasePresenter<GetCategoryView> {

    public GetCategoryPresenter(GetCategoryView view) {
        this.attachView(view);
    }

    /**
     * 获取全部分类
     */
    public void getAllCategory() {
        Map<String, Object> params = new HashMap<>();
        // parent_id is the String "0", not a number. It is posted to GET_ALL_CATEGORY, whereas
        // GetCategoryActivityPresenter's method of the same name uses GET_LISTS_ACTIVITY.
        params.put("parent_id", "0");
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ALL_CATEGORY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetAllCategoryEntity bean = JSON.parseObject(msg, GetAllCategoryEntity.class);
                // A null error_code means success. Any other value, whatever it is, skips the view
                // and shows error_msg instead.
                if (bean.getError_code() == null) {
                    myView.getAllCategory(bean.getResponse_data().getLists());
                } else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // Only an I/O failure reaches here. The Request and exception are not inspected,
                // so every network failure shows the same notice.
                IHDUtils.showMessage("网络异常");
            }
        });
    }

    /**
     * 获取所有分类Tab
     */
    public void getCategory() {
        Map<String, Object> params = new HashMap<>();
        // An empty map is posted; no arguments are sent.
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_CATEGORY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetCategoryEntity bean = JSON.parseObject(msg, GetCategoryEntity.class);
                if (bean.getError_code() == null) {
                    myView.getCategory(bean.getResponse_data().getLists());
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

    /**
     * 获取tab分类（不带全部）
     */
    public void getTabCategory(String category_id) {
        Map<String, Object> params = new HashMap<>();
        // category_id is put without a null check, and the reply is read as TabCategoryEntity.
        params.put("category_id", category_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAB_CATEGORY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TabCategoryEntity bean = JSON.parseObject(msg, TabCategoryEntity.class);
                if (bean.getError_code() == null) {
                    myView.getTabCategory(bean.getResponse_data().getLists());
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

    /**
     * 获取Tab分类
     */
    public void getTabAllCategory(String category_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", category_id);
        // This sends the same category_id request as getTabCategory, but the reply is parsed as
        // GetCategoryEntity, the same type getCategory reads.
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAB_ALL_CATEGORY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetCategoryEntity bean = JSON.parseObject(msg, GetCategoryEntity.class);
                if (bean.getError_code() == null) {
                    myView.getTabAllCategory(bean.getResponse_data().getLists());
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
