/*
 * Wraps four shopping-cart endpoints for a ShopCartView: add, list, change quantity and remove.
 * Each method builds a parameter map with the stored access token, adds cart_type only when type
 * is non-null, posts it through OkHttpUtil and parses the reply with fastjson, treating a null
 * error_code as success. Successful replies go to the matching view callback. Transport failures
 * always reach netError with a fixed message, while server errors reach netError for add and list
 * but only a toast for quantity change and removal.
 */
package com.fenvonix.app.youhui.shoppingcart.presenter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.shoppingcart.view.ShopCartView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShopCartPresenter extends BasePresenter<ShopCartView> {
    /**
     * Binds the view at construction so every callback below can reach it through myView.
     */
    public ShopCartPresenter(ShopCartView view) {
        attachView(view);
    }

    /*
   *
   * 往购物车中加入商品
   * */
    public void addShopCart(final String productId, String ProductSku, final int num,final  String type, final View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("product_id", productId);
        params.put("num", num);
        params.put("product_sku",ProductSku);
        // When type is null the cart_type key is left out of the request entirely.
        if (type != null) {
            params.put("cart_type", type);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.ADD_SHOP_CART, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ChangeShopCatBean bean= JSON.parseObject(msg,ChangeShopCatBean.class);
                // Server-side failure is reported through netError with the server's own message.
                if (bean.getError_code()==null) {
                    myView.addShopCart(bean,view);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /*
    * 获取购物车中数据
    *
    * */
    public void getShopCart(final String type  ) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        if (type != null) {
            params.put("cart_type", type);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_SHOPCART_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ShopListBean bean= JSON.parseObject(msg,ShopListBean.class);
                if (bean.getError_code()==null) {
                    myView.getShopCart(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }


    /*
    * 改变产品数量
    *
    * */
    public void changeNum(String type, String productId, final int num, String productSku, final ShopListBean.ResponseDataBean.ListsBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("product_id",productId);
        params.put("num", num);
        params.put("product_sku",productSku);
        if (type != null) {
            params.put("cart_type", type);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.SET_SHOP_CART_NUM, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SetBean info= JSON.parseObject(msg, SetBean.class);
                if (info.getError_code()==null) {
                    // Set before changeNum so the view reads the new quantity when it refreshes.
                    data.setNum(num);
                    myView.changeNum();
                }else {
                    // Rejection shows only a toast; the view receives no callback in this case.
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /*
    * 删除购物车中数据
    *
    * */
    public void deleteShopCart(String type,String productIdSku, final List<ShopListBean.ResponseDataBean.ListsBean> delItem) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("product_id_sku",productIdSku);
        if (type != null) {
            params.put("cart_type", type);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.REMOVE_SHOP_CART, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SetBean info= JSON.parseObject(msg, SetBean.class);
                if (info.getError_code()==null) {
                    // Called only on success, so rejected deletions leave the view's list
                    // unchanged.
                    myView.deleteShopCart(delItem);
                }else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

        @Override
        public void onError(Request request, IOException e) {
            myView.netError("网络异常");
            }
        });
    }

}
