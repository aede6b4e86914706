/*
 * Loads the child districts of a parent code for an address selector. getData posts parent_code to
 * the district endpoint, wraps each returned entry in an ISelectAble, and passes the list to the
 * view's getData together with the caller's DataReceiver. The receiver is forwarded rather than
 * called here, so delivery to the selector is left to the view.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.view.GetCityView;
import com.fenvonix.app.youhui.user.entity.CityListBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.jdaddressselector.DataProvider;
import com.fenvonix.app.youhui.utils.jdaddressselector.ISelectAble;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class CityPresenter extends BasePresenter<GetCityView> {

    public CityPresenter(GetCityView view) {
        attachView(view);
    }

    public void getData(String code, final DataProvider.DataReceiver receiver) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Unlike the store presenters, no access token is sent; parent_code is the only parameter.
        params.put("parent_code", code);
        OkHttpUtil.getIntance().postHttp(BlueCall.district, params, new StringListener() {
            @Override
            public void onSusseccData(String result) {
                // info is final so the anonymous items below can read from it after this callback
                // returns.
                final CityListBean info = JSON.parseObject(result, CityListBean.class);
                if (info.getError_code() == null) {
                    ArrayList<ISelectAble> data = new ArrayList<ISelectAble>();

                    for (int j = 0; j < info.getResponse_data().size(); j++) {
                        // finalJ copies the loop index because an anonymous class can capture only
                        // effectively final locals. Each item keeps its own index, so the third
                        // item reads entry 2.
                        final int finalJ = j;
                        data.add(new ISelectAble() {
                            @Override
                            public String getName() {
                                return info.getResponse_data().get(finalJ).getName();
                            }

                            @Override
                            public int getId() {
                                // The code string is parsed on every call, so a code "12" gives id
                                // 12, and "007" gives 7.
                                return Integer.valueOf(
                                        info.getResponse_data().get(finalJ).getCode());
                            }

                            @Override
                            public Object getArg() {
                                // The item is its own arg, so a caller reading getArg gets back
                                // this ISelectAble rather than the raw entry.
                                return this;
                            }
                        });
                    }

                    // The view and receiver are reached only when the error code is null. Server
                    // errors return nothing to them, and network failures show the network message.
                    myView.getData(data, receiver);
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showNetErrorMessage();
            }
        });

    }

}
