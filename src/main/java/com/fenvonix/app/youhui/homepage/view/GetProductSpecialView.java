/*
 * View callback that receives only the list entries of a TeJiaBean response, not the whole bean.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.TeJiaBean;

import java.util.List;

public interface GetProductSpecialView extends BaseView {
    void getData(List<TeJiaBean.Response_data.Lists> lists);
}
