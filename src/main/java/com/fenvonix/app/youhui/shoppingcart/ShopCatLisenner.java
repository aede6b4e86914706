/*
 * Callbacks through which the cart adapter hands quantity edits, selection state, recalculation
 * and the number dialog to the screen that owns it.
 */
package com.fenvonix.app.youhui.shoppingcart;

import android.widget.TextView;

import com.fenvonix.app.youhui.homepage.entity.ShopListBean;

public interface ShopCatLisenner {
   void changeNum(TextView view,ShopListBean.ResponseDataBean.ListsBean bean,int num);
   void calulate();
   void setChoose(boolean isSelsec);
   void showDialog(TextView view,ShopListBean.ResponseDataBean.ListsBean bean);
   void fanxuan();
}
