/*
 * Callbacks a cart screen implements beyond BaseView: a bare change notice, a whole ShopListBean,
 * a list of its entries, and a ChangeShopCatBean with a View.
 */
package com.fenvonix.app.youhui.shoppingcart.view;

import android.view.View;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;

import java.util.List;

/**
 * 购物车
 */

public interface ShopCartView extends BaseView {

    void changeNum();

    void getShopCart(ShopListBean shopListBean);

    void deleteShopCart(List<ShopListBean.ResponseDataBean.ListsBean> lists);

    void addShopCart(ChangeShopCatBean changeShopCatBean, View view);

}
