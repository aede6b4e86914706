/*
 * Listens for the result of a Baichuan trade page. When the result is a payment, it sends "1" and
 * the paid orders, turned into text, through a PutFormNumPresenter built on the MainActivity
 * instance. Failures are ignored.
 */
package com.fenvonix.app.youhui.homepage.page;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.homepage.presenter.PutFormNumPresenter;

public class TradeCallback implements AlibcTradeCallback {

    private PutFormNumPresenter presenter;

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
            presenter =new PutFormNumPresenter(MainActivity.getInstance());
            // Joining with an empty string turns paySuccessOrders into its string form, whatever
            // its type.
            String num = "" + alibcTradeResult.payResult.paySuccessOrders;
            presenter.putFormNum("1", num);

        }
    }


    @Override
    public void onFailure(int errCode, String errMsg) {

    }

}
