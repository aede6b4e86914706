/*
 * Hosts the stock search results. initView reads the query from the "str" entry of the intent's
 * "bundle" extra, shows it in the top text, and adds StockSearchResultFragment for it unless the
 * container already has a fragment. The cart badge has two sources that share the field num:
 * onResume loads the server count through GetShopNumPresenter, and each StockAddShopCartEvent
 * posted on RxBus adds one locally. The RxBus subscription is kept so onDestroy can unsubscribe
 * it.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.newHome.presenter.GetShopNumPresenter;
import com.fenvonix.app.youhui.newHome.view.GetShopNumView;
import com.fenvonix.app.youhui.physicalStore.eventBus.StockAddShopCartEvent;
import com.fenvonix.app.youhui.physicalStore.fragment.StockSearchResultFragment;
import com.fenvonix.app.youhui.shoppingcart.page.ShopingCatActivity;
import com.fenvonix.app.youhui.utils.IHDUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 类描述：进货搜索结果页面
 */

public class StockSearchResultActivity extends BaseActivity implements GetShopNumView {
    private TextView edt;
    private GetShopNumPresenter getShopNumPresenter;
    private TextView tvNum;

    /**
     * Shared by the event handler, which increments it, and getShopNum, which overwrites it with
     * the server count.
     */
    int num = 0;
    private Subscription rxSbscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_search_result;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        setTitle("进货搜索结果");
        getShopNumPresenter = new GetShopNumPresenter(this);
        Bundle b = getIntent().getBundleExtra("bundle");
        // Assumes the bundle extra is present; a missing bundle makes getString throw
        // NullPointerException.
        String str = b.getString("str");

        // After recreation the fragment manager restores the old fragment, so this check avoids
        // stacking a second result list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_stock_search_result) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_stock_search_result, StockSearchResultFragment.newInstance(str)).commit();
        }
        tvNum = (TextView) getId(R.id.tv_stock_shop_cart_num);

        //增加商品接受
        rxSbscription = RxBus.getInstance().toObserverable(StockAddShopCartEvent.class).subscribe(new Action1<StockAddShopCartEvent>() {
            @Override
            public void call(StockAddShopCartEvent event) {
                // At zero the badge may be hidden, so the first add makes it visible before the
                // count is written.
                if (num == 0) {
                    tvNum.setVisibility(View.VISIBLE);
                }
                num++;
                // This path formats with IHDUtils.getDoubleDigit, while getShopNum writes the
                // number itself or "99+" above 99.
                tvNum.setText(IHDUtils.getDoubleDigit(num + ""));
            }
        });

        //进购物车
        getId(R.id.rl_stock_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                intentJump(getCurrentActivity(), ShopingCatActivity.class, bundle);
            }
        });

        //点击搜索框返回搜索页
        edt = (TextView) getId(R.id.edt_stock_search_result);
        edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the query text closes this page so the previous screen shows again.
                finish();
            }
        });
        edt.setText(str);
    }

    @Override
    protected void onResume() {
        // Runs on every resume and resets num from the server, so local increments from events are
        // replaced by the real count.
        getShopNumPresenter.getShopNum("2");
        super.onResume();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * 返回键
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getShopNum(ChangeShopCatBean.Response_data bean) {
        // parseInt throws on an empty or non-numeric string; "120" parses to 120 and the badge
        // shows 99+.
        num = Integer.parseInt(bean.getNum());
        if (num > 0) {
            tvNum.setVisibility(View.VISIBLE);
            if (num > 99) {
                tvNum.setText("99+");
            } else {
                tvNum.setText(num + "");
            }
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops later events from updating the views of a destroyed activity.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed())
            rxSbscription.unsubscribe();
        super.onDestroy();
    }
}
