/*
 * View callback that receives a loaded ShareShopBean for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ShareShopBean;

public interface GetShareProductView extends BaseView {
    void getSharePtData(ShareShopBean bean);
}
