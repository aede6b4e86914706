/*
 * View callback that receives a loaded TaoBaoProductDetailEntity for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.TaoBaoProductDetailEntity;

public interface GetYouWaresView extends BaseView {
    void getDetailsData(TaoBaoProductDetailEntity info);
}
