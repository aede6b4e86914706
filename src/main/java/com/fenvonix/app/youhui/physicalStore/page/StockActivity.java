/*
 * Runs the stock purchasing screen: a scrollable tab strip of product categories over a pager of
 * product list fragments, plus a shopping-cart badge. initView wires the views, asks the presenter
 * for categories and subscribes to add-to-cart events on the RxBus; getStockCategory then turns
 * each category into a page. The badge count num is shared state: each add-to-cart event raises it
 * by one locally, and each onResume asks the server for the cart count, whose reply in getShopNum
 * overwrites it. The bus subscription is released in onDestroy.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.newHome.presenter.GetShopNumPresenter;
import com.fenvonix.app.youhui.newHome.view.GetShopNumView;
import com.fenvonix.app.youhui.physicalStore.entity.StockCategoryEntity;
import com.fenvonix.app.youhui.physicalStore.eventBus.StockAddShopCartEvent;
import com.fenvonix.app.youhui.physicalStore.fragment.StockProductListsFragment;
import com.fenvonix.app.youhui.physicalStore.presenter.StockCategoryPresenter;
import com.fenvonix.app.youhui.physicalStore.view.StockCategoryView;
import com.fenvonix.app.youhui.shoppingcart.page.ShopingCatActivity;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class StockActivity extends BaseActivity implements StockCategoryView, GetShopNumView {
    private TabLayout tab;
    private ViewPager vp;
    private StockCategoryPresenter stockCategoryPresenter;
    private List<Map<String, Object>> lists = new ArrayList<>();
    private RelativeLayout rlShopCart;
    private Subscription rxSbscription;
    private GetShopNumPresenter getShopNumPresenter;
    /**
     * Count shown on the cart badge; zero means the badge is hidden.
     */
    int num = 0;
    private TextView tvNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    public void initView() {
        stockCategoryPresenter = new StockCategoryPresenter(this);
        getShopNumPresenter = new GetShopNumPresenter(this);
        setTitle("进货中心");
        tvNum = (TextView) getId(R.id.tv_stock_shop_cart_num);
        vp = (ViewPager) getId(R.id.vp_stock);
        tab = (TabLayout) getId(R.id.tab_stock);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        rlShopCart = (RelativeLayout) getId(R.id.rl_stock_shop_cart);
        // The tabs are linked before any adapter exists; TabLayout fills them in once
        // getStockCategory sets the adapter.
        tab.setupWithViewPager(vp);
        stockCategoryPresenter.getStockCategory();
        // The right title button has no text and shows a search icon as its background; it opens
        // the stock search screen.
        setTvRight("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentJump(getCurrentActivity(), StockSearchActivity.class, null);
            }
        });
        getTvRight().setBackgroundResource(R.drawable.img_search_right);
        rlShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // The same "2" value is passed to getShopNum in onResume.
                b.putString("type", "2");
                intentJump(getCurrentActivity(), ShopingCatActivity.class, b);
            }
        });
        // The subscription is kept so onDestroy can release it; otherwise events would keep
        // reaching this destroyed activity.
        rxSbscription = RxBus.getInstance().toObserverable(StockAddShopCartEvent.class).subscribe(new Action1<StockAddShopCartEvent>() {
            @Override
            public void call(StockAddShopCartEvent addShopCartEvent) {
                // The badge is made visible on the step up from zero because getShopNum hides it
                // when the count is zero.
                if (num == 0) {
                    tvNum.setVisibility(View.VISIBLE);
                }
                num++;
                tvNum.setText(IHDUtils.getDoubleDigit("" + num));
            }
        });

    }



    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void getStockCategory(StockCategoryEntity stockCategoryEntity) {
        // Each category becomes one map with its name, its id and a new fragment; the maps are
        // appended to lists, and an empty category list gives a pager with no pages.
        List<StockCategoryEntity.ResponseDataBean.ListsBean> l = stockCategoryEntity.getResponse_data().getLists();
        for (int i = 0; i < l.size(); i++) {
            Map<String,Object>m=new HashMap<>();
            m.put("name",l.get(i).getName());
            m.put("id",l.get(i).getId());
            // Every category fragment is created up front, with the category id as its argument.
            m.put("fragment",StockProductListsFragment.newInstance(l.get(i).getId()));
            lists.add(m);
        }
        LogUtil.e("数" + lists.size());
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),lists);
        vp.setAdapter(pagerAdapter);
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops bus events from updating the badge of a
        // finished screen.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void netError(String error) {
        IHDUtils.showMessage(error);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so counts changed elsewhere, such as in the cart
        // screen, replace the local count.
        getShopNumPresenter.getShopNum("2");
        super.onResume();
    }

    @Override
    public void getShopNum(ChangeShopCatBean.Response_data bean) {
        //显示购物车商品数量
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server count replaces any local increments; for example "3" shows the badge
                // with that number and "0" hides it. A value that is not a whole number makes
                // Integer.parseInt throw NumberFormatException.
                StockActivity.this.num = Integer.parseInt(bean.getNum());
                if (StockActivity.this.num > 0) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(IHDUtils.getDoubleDigit("" + StockActivity.this.num));
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            }
        });
    }
}
