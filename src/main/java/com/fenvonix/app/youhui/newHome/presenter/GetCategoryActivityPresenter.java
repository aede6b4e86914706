/*
 * Fetches the category data used by an activity screen and reports it through GetCategoryView.
 * Each of the four public methods is a separate POST to its own endpoint with its own entity type.
 * Each calls its matching view method only when the reply's error code is null; otherwise the
 * server message is shown, and I/O failures show a fixed network notice. No fields are kept
 * between calls, so the methods may be called in any order.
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

public class GetCategoryActivityPresenter extends BasePresenter<GetCategoryView> {

    public GetCategoryActivityPresenter(GetCategoryView view) {
        this.attachView(view);
    }

    /**
     * This requests categories with parent_id "0" (sent as a String, not an int) from
     * GET_LISTS_ACTIVITY and delivers them through getAllCategory.
     */
    public void getAllCategory() {
        Map<String, Object> params = new HashMap<>();
        params.put("parent_id", "0");
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_LISTS_ACTIVITY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetAllCategoryEntity bean = JSON.parseObject(msg, GetAllCategoryEntity.class);
                // Only the list inside response_data reaches the view; any other fields of the
                // entity are dropped here.
                if (bean.getError_code() == null) {
                    myView.getAllCategory(bean.getResponse_data().getLists());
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
     * This posts no parameters, and the GetCategoryEntity list goes to getCategory.
     */
    public void getCategory() {
        Map<String, Object> params = new HashMap<>();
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
     * category_id is sent unchecked, so a null id is still placed in the map. The reply is parsed
     * as TabCategoryEntity rather than GetCategoryEntity.
     */
    public void getTabCategory(String category_id) {
        Map<String, Object> params = new HashMap<>();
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
     * The request has the same shape as getTabCategory but goes to a different endpoint. The reply
     * is parsed as GetCategoryEntity, the type getCategory also uses, before going to
     * getTabAllCategory.
     */
    public void getTabAllCategory(String category_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", category_id);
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
