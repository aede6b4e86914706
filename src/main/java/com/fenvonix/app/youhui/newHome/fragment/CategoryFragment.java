/*
 * Shows a paged, sortable product list for one category in a RecyclerView inside a pull-to-refresh
 * layout. init binds the views, wires the click, scroll and drawer listeners, and requests the
 * filter groups; initData then fetches the first page. getData sends the shared page, sort and
 * condition_map state to one of two presenters, and their callbacks end the refresh or load-more
 * before appending the rows. Sort tabs and the filter drawer reset paging and clear the list
 * before fetching again. A back-to-top button shows when scrolling upward past a threshold.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.newHome.adapter.FilterGroupAdapter;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.entity.FilterEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetActivityProductPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetFilterPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetProductPresenter;
import com.fenvonix.app.youhui.newHome.view.GetActivityProductView;
import com.fenvonix.app.youhui.newHome.view.GetFilterView;
import com.fenvonix.app.youhui.newHome.view.GetProductView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for three presenters, which deliver filter groups and product pages through the
 * callback methods further down.
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener, GetProductView, GetFilterView, GetActivityProductView {

    /**
     * These are defaults until newInstance sets them; init overwrites both from the arguments when
     * arguments exist.
     */
    private String categoryId = "";
    private String type = "";

    NestedScrollView nsvScroll;
    private SmartRefreshLayout srl;
    ImageView ivFad;

    /**
     * The values are set on the fields and also stored in the arguments bundle, because a fragment
     * the system recreates through its no-argument constructor keeps only its arguments, and init
     * restores the fields from there.
     */
    public static Fragment newInstance(String categoryId, String type) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.categoryId = categoryId;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_category;
    }

    private RecyclerView rv;

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            type = getArguments().getString("type");
        }
        // The presenters must exist before any fetch, since getFilterData at the end of init and
        // getData in initData both call them.
        getProductPresenter = new GetProductPresenter(this);
        getActivityProductPresenter = new GetActivityProductPresenter(this);
        getFilterPresenter = new GetFilterPresenter(this);

        nsvScroll = view.findViewById(R.id.nsv_category_scroll);
        srl = view.findViewById(R.id.srl_category);
        ivFad = view.findViewById(R.id.iv_category_fad);
        ivFad.setOnClickListener(this);
        rv = view.findViewById(R.id.rv_category);
        rv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.lineColor)));
        tvPrice = view.findViewById(R.id.tv_category_price);

        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        // A single adapter, created with the fragment, serves its whole life; new queries empty it
        // with cleanRV instead of replacing it.
        rv.setAdapter(recommendedDailyAdapter);
        rv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));

        tvRecommend = view.findViewById(R.id.tv_category_recommend);
        tvCoupon = view.findViewById(R.id.tv_category_coupon);
        llSale = view.findViewById(R.id.ll_category_sale);
        llPrice = view.findViewById(R.id.ll_category_price);
        imgPrice = view.findViewById(R.id.img_category_price);

        tvFilter = view.findViewById(R.id.tv_tab_filter);
        drawerFilter = view.findViewById(R.id.drawer_searchresult_filter);
        rvFilter = view.findViewById(R.id.rv_filter);
        rvFilter.setLayoutManager(MyUtil.getVManager(getActivity()));
        filterAdapter = new FilterGroupAdapter(getActivity());
        rvFilter.setAdapter(filterAdapter);

        drawerFilter = view.findViewById(R.id.drawer_searchresult_filter);

        // Sort "1" is the initial value of sort, so the tab that sets "1" starts selected.
        tvRecommend.setSelected(true);

        tvRecommend.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        llSale.setOnClickListener(this);
        llPrice.setOnClickListener(this);

        view.findViewById(R.id.tv_filter_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_filter_resetting).setOnClickListener(this);

        initRefreshLayout();
        // 初始化滚动 返回顶部
        nsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll values between 1700 and 1800 change nothing, so the button does not
                // flicker at the threshold. Above 1800, scrolling down hides it and scrolling up
                // shows it; below 1700 it is hidden. Example: going from 2100 to 2000 shows it,
                // and going from 2000 to 2100 hides it again.
                if (scrollY > 1800) {
                    if (scrollY > oldScrollY) {
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    } else {
                        if (oldScrollY > scrollY) {
                            if (ivFad.getVisibility() != View.VISIBLE) {
                                ivFad.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (scrollY < 1700) {
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        drawerFilter.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Only a change in the adapter's conditions updates condition_map and calls
                // autoRefresh, whose onRefresh resets page to 1 and fetches again. Clearing and
                // then calling putAll keeps condition_map as the same map object that getData
                // passes on.
                Map<String, Object> map = filterAdapter.getCondition();
                if (!condition_map.equals(map)) {
                    condition_map.clear();
                    condition_map.putAll(map);
                    srl.autoRefresh();
                    filterAdapter.priceText();
                }

                // The filter tab's selected state follows whether any condition is set, and it is
                // updated on every close even when nothing changed.
                IHDUtils.hideSoftKeyboard(getActivity());
                if (map.size() == 0) {
                    tvFilter.setSelected(false);
                } else {
                    tvFilter.setSelected(true);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        getFilterData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first fetch uses page 1, the initial value of page.
        getData();
    }

    /**
     * At 1 the next price tap sorts with "3", and at 2 it sorts with "2"; each tap flips it, and
     * initState does not reset it.
     */
    int priceSign = 1;

    private TextView tvPrice;
    private LinearLayout llSale;
    private TextView tvRecommend, tvCoupon;
    private LinearLayout llPrice;
    private ImageView imgPrice;

    /**
     * filter ：筛选
     */
    FilterGroupAdapter filterAdapter;
    private GetProductPresenter getProductPresenter;
    GetFilterPresenter getFilterPresenter;
    private GetActivityProductPresenter getActivityProductPresenter;
    RecyclerView rvFilter;
    /**
     * onClick sets "1" for the recommend tab, "3" or "2" for price, "4" for sale and "9" for
     * coupon.
     */
    String sort = "1"; // 商品排序
    DrawerLayout drawerFilter;
    TextView tvFilter;
    /**
     * Conditions last applied from the filter drawer, sent with every fetch; an empty map means no
     * filter.
     */
    Map<String, Object> condition_map = new HashMap<>();

    private RecommendedDailyAdapter recommendedDailyAdapter = new RecommendedDailyAdapter();
    private int page = 1;
    /**
     * pageNum is both the requested page size and the end-of-list test: a page with fewer than 20
     * rows turns off load-more.
     */
    private int pageNum = 20;

    private void getData() {
        // A null type, as when newInstance received null, selects the plain product query. Any
        // other value, including an empty string, goes to the activity query, which takes type as
        // its last argument.
        if (type == null) {
            getProductPresenter.getProductData(null, null, categoryId, sort, null, page, pageNum, condition_map, null);
        } else {
            getActivityProductPresenter.getActivityProduct(null, null, categoryId, sort, null, page, pageNum, condition_map, type);
        }
    }

    private void initRefreshLayout() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, turns load-more back on after a short page turned it
                // off, and empties the list so the new first page is not appended after the old
                // rows.
                page = 1;
                srl.setLoadmoreFinished(false);
                recommendedDailyAdapter.cleanRV();
                getData();
            }
        });

        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The shared page counter advances before the fetch, and the callback appends the
                // result.
                page++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_category_fad:
                // The jump to the top is posted to run later on the view's queue; once scrollY
                // drops below 1700, the scroll listener hides the button.
                nsvScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvScroll.scrollTo(0, 0);
                    }
                });
                break;
            case R.id.ll_category_price:
                // initState clears every tab's look before the price tab is recoloured. Example:
                // the first tap, with priceSign at 1, sets sort "3" and priceSign 2, and the next
                // tap sets sort "2" and priceSign back to 1.
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                if (priceSign == 1) {
                    priceSign = 2;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan2);
                    sort = "3";
                    recommendedDailyAdapter.cleanRV();
                    getData();
                } else if (priceSign == 2) {
                    priceSign = 1;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan3);
                    sort = "2";
                    recommendedDailyAdapter.cleanRV();
                    getData();
                }


                break;
            case R.id.ll_category_sale:
                initState();
                page = 1;
                // Each of the remaining sort tabs repeats the same steps: it resets the visuals
                // and page, reselects itself, re-enables load-more, sets its sort code, empties
                // the list and fetches.
                llSale.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "4";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_category_recommend:
                initState();
                page = 1;
                tvRecommend.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "1";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_category_coupon:
                initState();
                page = 1;
                tvCoupon.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "9";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_tab_filter:
                drawerFilter.openDrawer(5);
                break;
            case R.id.tv_filter_resetting:
                // Reset empties the groups and reloads them from the presenter. condition_map
                // stays as it is until the drawer closes and onDrawerClosed compares the
                // conditions.
                filterAdapter.cleanRV();
                getFilterData();
                break;
            case R.id.tv_filter_sure:
                // Closing the drawer fires onDrawerClosed, which applies the conditions if they
                // changed.
                drawerFilter.closeDrawers();
                break;
        }
    }

    protected void getFilterData() {
        getFilterPresenter.getFilter();
    }

    @Override
    public void netError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getFilterData(List<FilterEntity.ResponseDataBean.ListsBean> lists) {
        // The filter groups are appended to the adapter; the reset button empties it first so that
        // groups do not pile up.
        filterAdapter.addData(lists);
    }

    @Override
    public void getNewProductData(List<ProductEntity.ResponseDataBean.ListsBean> newProductDataList) {
        // Whichever of refresh or load-more is running is ended after 200 ms. A page shorter than
        // pageNum, for example 13 rows out of 20, marks the end of the list so load-more stops.
        if (srl != null && srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl != null && srl.isLoading()) {
            srl.finishLoadmore(200);
        }
        if (newProductDataList.size() < pageNum) {
            srl.setLoadmoreFinished(true);
        }

        recommendedDailyAdapter.addData(newProductDataList);
    }

    @Override
    public void getActivityProductData(List<ProductEntity.ResponseDataBean.ListsBean> newProductDataList) {
        if (srl != null && srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl != null && srl.isLoading()) {
            srl.finishLoadmore(200);
        }
        if (newProductDataList.size() < pageNum) {
            srl.setLoadmoreFinished(true);
        }

        recommendedDailyAdapter.addData(newProductDataList);
    }

    /**
     * Deselects the recommend, sale and coupon tabs and restores the price text colour and arrow
     * to their defaults; each caller then highlights the tab that was tapped.
     */
    public void initState() {
        llSale.setSelected(false);
        tvRecommend.setSelected(false);
        tvCoupon.setSelected(false);
        tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

}
