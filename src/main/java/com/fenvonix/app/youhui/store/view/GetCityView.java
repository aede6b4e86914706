/*
 * Delivers a list of selectable address items to a view together with the
 * DataProvider.DataReceiver they belong to, so the view can pass the list on.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.utils.jdaddressselector.DataProvider;
import com.fenvonix.app.youhui.utils.jdaddressselector.ISelectAble;

import java.util.ArrayList;

public interface GetCityView extends BaseView {
    void getData(ArrayList<ISelectAble> data, DataProvider.DataReceiver dataReceiver);
}
