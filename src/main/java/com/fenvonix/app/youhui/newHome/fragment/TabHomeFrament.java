/*
 * Builds the home tab as one vertical list with six fixed sections, filled by four presenters:
 * banner, tab-home activity, activity data and products. Their callbacks pass data into
 * TabHomeAdapter setters and end the refresh or load-more animation. Pull-to-refresh empties the
 * adapter and reloads every source, while load-more fetches only the next product page with sort
 * "8" and page size 20. A back-to-top button appears when the user scrolls up far down the page.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.page.Newspaper;
import com.fenvonix.app.youhui.newHome.adapter.TabHomeAdapter;
import com.fenvonix.app.youhui.newHome.entity.ActivityDateEntity;
import com.fenvonix.app.youhui.newHome.entity.BannerEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetActivityPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetBannerPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetProductPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetTabHomeActivityPresenter;
import com.fenvonix.app.youhui.newHome.view.GetActivityView;
import com.fenvonix.app.youhui.newHome.view.GetBannerView;
import com.fenvonix.app.youhui.newHome.view.GetProductView;
import com.fenvonix.app.youhui.newHome.view.GetTabHomeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFrament extends BaseFragment implements GetBannerView, GetTabHomeView, GetActivityView, GetProductView {
    NestedScrollView nsvPage;
    ImageView ivFad;

    private RecyclerView rv;
    private SmartRefreshLayout srl;
    private TabHomeAdapter tabHomeAdapter;
    private GetBannerPresenter getBannerPresenter;
    private GetTabHomeActivityPresenter getTabHomeActivityPresenter;
    private GetActivityPresenter getActivityPresenter;
    private GetProductPresenter getProductPresenter;
    /**
     * Page number starting at 1. Refresh resets it, load-more adds one, and netError takes a
     * failed load-more step back.
     */
    private int page = 1;
    /**
     * Page size for product requests, and the threshold for turning load-more off.
     */
    private int pageNum = 20;

    public static Fragment newInstance() {
        TabHomeFrament tabHomeFrament = new TabHomeFrament();
        return tabHomeFrament;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getBannerPresenter = new GetBannerPresenter(this);
        getTabHomeActivityPresenter = new GetTabHomeActivityPresenter(this);
        getActivityPresenter = new GetActivityPresenter(this);
        getProductPresenter = new GetProductPresenter(this);
        // initRefreshLayout uses srl, which init sets, so init must already have run. Data loads
        // here rather than in onFragmentFirstVisible, which is empty.
        initRefreshLayout();
        getData();
    }

    @Override
    protected void init(View view) {
        ivFad = view.findViewById(R.id.iv_tab_home_fad);
        nsvPage = view.findViewById(R.id.nsv_tab_home_page);
        rv = view.findViewById(R.id.rv_tab_home);
        srl = view.findViewById(R.id.srl_tab_home);
        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        initAdapter();
//添加滚动监听
        nsvPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int y, int oldScrollX, int oldScrollY) {

                // 显示下滑按钮
                if (y > 1800) {
                    if (y > oldScrollY) {
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    } else if (oldScrollY > y) {
                        if (ivFad.getVisibility() != View.VISIBLE) {
                            ivFad.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (y < 1700) {
                    if (ivFad.getVisibility() != View.GONE) {
                        ivFad.setVisibility(View.GONE);
                    }


                }
            }
        });

        ivFad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nsvPage.post(new Runnable() {
                    public void run() {
                        nsvPage.scrollTo(0, 0);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        List<TabHomeEntity> list = new ArrayList<>();
        // The adapter starts with six entries built from the numbers 1 to 6. Later callbacks fill
        // their data through the adapter setters instead of adding rows.
        list.add(new TabHomeEntity(1));
        list.add(new TabHomeEntity(2));
        list.add(new TabHomeEntity(3));
        list.add(new TabHomeEntity(4));
        list.add(new TabHomeEntity(5));
        list.add(new TabHomeEntity(6));

        tabHomeAdapter = new TabHomeAdapter(list);
        tabHomeAdapter.openLoadAnimation();
        rv.setAdapter(tabHomeAdapter);

        tabHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the view with id tv_tab_home_letters_more is handled; it starts
                // Newspaper.
                if (view.getId() == R.id.tv_tab_home_letters_more) {
                    // 跳转特价快报
                    Intent inten_kb = new Intent(getActivity(), Newspaper.class);
                    startActivity(inten_kb);
                }
            }
        });
    }

    private void initRefreshLayout() {
        //初始化刷新栏
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 with load-more enabled; the adapter is emptied before every
                // source is requested again.
                page = 1;
                srl.setLoadmoreFinished(false);
                tabHomeAdapter.cleanRV();
                getData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }
        });
    }

    private void getData() {
            // Page 1 requests the banner, the tab-home activity and the activity data. Every page
            // requests products with no category or conditions and sort "8".
            if (page == 1) {
                getBannerPresenter.getBanner("index");
                getTabHomeActivityPresenter.getTabHomeActivity();
                getActivityPresenter.getActivityData();
            }

        getProductPresenter.getProductData(null,null,null,"8",null,page,pageNum,null,null);
    }

    @Override
    public void getBanner(List<BannerEntity.ResponseDataBean.ListsBean> bannerList) {
        // Any of the three page-1 callbacks ends the refresh, so the first one to arrive stops the
        // animation. An empty banner list is not passed to the adapter.
        myFinishRefresh();
        if (bannerList.size() != 0) {
            tabHomeAdapter.setBannerList(bannerList);
        }
    }

    @Override
    public void netError(String msg) {
        // A failed load-more undoes its increment: if page 3 fails, page goes back to 2 and the
        // next load-more asks for 3 again. A failed refresh leaves page at 1.
        if (srl.isLoading()) {
            page--;
        }
        myFinishRefresh();
        myFinishLoadmore();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getTabHomeActivity(TabHomeActivityEntity.ResponseDataBean dataBean) {
        myFinishRefresh();
        tabHomeAdapter.setMallList(dataBean.getMall_new());
        tabHomeAdapter.setNews(dataBean.getExpress_news());
        tabHomeAdapter.setActivity(dataBean.getPull_new_activity(), dataBean.getIndex_activity());
    }

    @Override
    public void getActivityData(List<ActivityDateEntity.ResponseDataBean.ListsBean> list) {
        myFinishRefresh();
        tabHomeAdapter.setActivityData(list);
    }

    /**
     * Finishes only when a refresh is running, so callbacks arriving after the first one do
     * nothing here.
     */
    public void myFinishRefresh() {
        if (srl.isRefreshing()) {
            srl.finishRefresh();
        }
    }

    public void myFinishLoadmore() {
        if (srl.isLoading()) {
            srl.finishLoadmore();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void getNewProductData(List<ProductEntity.ResponseDataBean.ListsBean> list) {
        myFinishLoadmore();
        // Fewer rows than pageNum means no more pages; 12 of 20 turns load-more off until the next
        // refresh. This callback ends only load-more, never a refresh.
        if (pageNum > list.size())
            srl.setLoadmoreFinished(true);

            tabHomeAdapter.setProduct(list);
    }
}
