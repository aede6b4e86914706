/*
 * Callback contract, extending BaseView, that delivers a list of BannerEntity list items through
 * getBanner.
 */
package com.fenvonix.app.youhui.newHome.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.newHome.entity.BannerEntity;

import java.util.List;

public interface GetBannerView extends BaseView {
    void getBanner(List<BannerEntity.ResponseDataBean.ListsBean> lists);

}
