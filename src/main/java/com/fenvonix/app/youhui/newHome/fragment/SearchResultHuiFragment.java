/*
 * Shows one tab of product search results for a keyword, 20 per page, with sort tabs, a right-hand
 * filter drawer and a back-to-top button. init wires the views and listeners and asks
 * GetFilterPresenter for the filter groups, while the first product request is sent from
 * onFragmentFirstVisible. Every product request goes through getData, which passes the current
 * sort, page, keyword and applied filter map to GetProductPresenter; replies come back in
 * getNewProductData or netError. A refresh, a sort-tab click or a changed filter resets page to 1
 * and clears the list before fetching, while load-more only advances page.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.fenvonix.app.youhui.newHome.presenter.GetFilterPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetProductPresenter;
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

public class SearchResultHuiFragment extends BaseFragment implements View.OnClickListener, GetProductView, GetFilterView {
    private TextView tvRecommend, tvSale, tvCoupon, tvPrice,tvNodata;
    private LinearLayout llPrice;
    private ImageView imgPrice,ivFad;
    private NestedScrollView nsv;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    /**
     * Holds every page fetched since the last reset; getNewProductData appends to it and each
     * reset path empties it with cleanRV before the new request.
     */
    private RecommendedDailyAdapter recommendedDailyAdapter;

    //搜索
    private String searchStr;
    //分页
    private int page = 1;
    /**
     * Sent as the page size with each request, and also the threshold in getNewProductData: a
     * reply shorter than this switches load-more off.
     */
    private int pageNum = 20;

    // 1推荐, 4销量, 6优惠券, 价格: 3 / 2
    String sort = "1";
    // 价格排序切换标记: 1 / 2
    int priceSign = 1;

    RecyclerView rvFilter;
    FilterGroupAdapter filterAdapter;
    DrawerLayout drawerFilter;
    TextView tvFilter;

    private GetProductPresenter getProductPresenter;
    GetFilterPresenter getFilterPresenter;

    /**
     * Filter conditions last applied to the product request. onDrawerClosed compares it with the
     * adapter's current conditions and replaces it, then refreshes, only when they differ.
     */
    Map<String, Object> condition_map = new HashMap<>();


    /**
     * The keyword is set on the field and also stored under "key" in the arguments, because init
     * reads it back from the arguments, which the platform restores when it recreates the
     * fragment.
     */
    public static final SearchResultHuiFragment newInstance(String key) {
        SearchResultHuiFragment fragment = new SearchResultHuiFragment();
        fragment.searchStr = key;
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_search_result_youhui;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            searchStr = getArguments().getString("key");
        }
        // Both presenters take this fragment as their view, so results arrive through the
        // GetFilterView and GetProductView callbacks further down.
        getFilterPresenter = new GetFilterPresenter(this);
        getProductPresenter = new GetProductPresenter(this);

        tvRecommend = (TextView) view.findViewById(R.id.tv_search_result_recommend);
        tvSale = (TextView) view.findViewById(R.id.tv_search_result_sale);
        tvCoupon = (TextView) view.findViewById(R.id.tv_search_result_coupon);
        llPrice = (LinearLayout) view.findViewById(R.id.ll_search_result_price);
        tvPrice = (TextView) view.findViewById(R.id.tv_search_result_price);
        imgPrice = (ImageView) view.findViewById(R.id.img_search_result_price);

        ivFad = (ImageView) view.findViewById(R.id.fab);

        nsv = (NestedScrollView) view.findViewById(R.id.nsv_search_result);
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl_search_result);
        rv = (RecyclerView) view.findViewById(R.id.rv_search_result);
        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        rv.addItemDecoration(new RecycleViewDivider(
                getActivity(), 1, 2, getActivity().getResources().getColor(R.color.lineColor)));
        tvNodata = (TextView) view.findViewById(R.id.tv_search_result_nodata);
        recommendedDailyAdapter = new RecommendedDailyAdapter();
        rv.setAdapter(recommendedDailyAdapter);
        //filter
        tvFilter = (TextView) view.findViewById(R.id.tv_search_result_filter);
        rvFilter = (RecyclerView) view.findViewById(R.id.rv_filter);
        rvFilter.setLayoutManager(MyUtil.getVManager(getActivity()));
        filterAdapter = new FilterGroupAdapter(getActivity());
        rvFilter.setAdapter(filterAdapter);
        drawerFilter = (DrawerLayout) view.findViewById(R.id.drawer_search_result_filter);

        view.findViewById(R.id.tv_filter_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_filter_resetting).setOnClickListener(this);

        tvFilter.setOnClickListener(this);
        // Recommend starts highlighted to match the initial sort of "1".
        tvRecommend.setSelected(true);
        tvRecommend.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        ivFad.setOnClickListener(this);

        // Runs both on pull-down and on srl.autoRefresh() from the filter drawer. Load-more is
        // re-enabled because an earlier short page may have switched it off.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srl.setLoadmoreFinished(false);
                page = 1;
                recommendedDailyAdapter.cleanRV();
                getData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request; if the request fails, netError steps it
                // back so the next load-more asks for the same page again.
                page++;
                getData();
            }
        });

        // 回到顶部按钮: 下滑时隐藏, 上滑时显示
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The gap between 1700 and 1800 stops the button flickering near the threshold.
                // For example, at scrollY 1750 neither branch runs, so the button keeps its
                // visibility. Above 1800 it hides while scrolling down and shows while scrolling
                // up; below 1700 it is hidden.
                if (scrollY > 1800) {
                    if (scrollY > oldScrollY) {
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    } else if (oldScrollY > scrollY) {
                        if (ivFad.getVisibility() != View.VISIBLE) {
                            ivFad.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (scrollY < 1700) {
                    if (ivFad.getVisibility() != View.GONE) {
                        ivFad.setVisibility(View.GONE);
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
                // Closing the drawer, by swipe or by the confirm button, is the point where filter
                // changes take effect.
                Map<String, Object> aMap = filterAdapter.getCondition();

                // Map equality compares entries, so opening and closing the drawer with no change
                // sends no request. autoRefresh goes through onRefresh, which resets page and
                // reads the new condition_map in getData.
                if (!condition_map.equals(aMap)) {
                    condition_map.clear();
                    condition_map.putAll(aMap);
                    srl.autoRefresh();
                    filterAdapter.priceText();
                }
                IHDUtils.hideSoftKeyboard(getActivity());

                // The filter label stays highlighted while the adapter holds any condition, even
                // if nothing changed on this close.
                if (aMap.size() == 0) {
                    tvFilter.setSelected(false);
                } else {
                    tvFilter.setSelected(true);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        rvFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard once the filter list stops scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    IHDUtils.hideSoftKeyboard(getActivity());
                }
            }
        });

        // Filter groups are requested as soon as the view is built, independent of the first
        // product request.
        getFilterData();
    }

    /**
     * Only sort, page and condition_map vary between calls; the keyword and the other arguments
     * stay fixed for the fragment's life.
     */
    private void getData() {
        getProductPresenter.getProductData(null, null, "355",
                sort, searchStr, page, pageNum, condition_map, "dianqi");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // The scroll is posted to the view's queue so it runs after any pending layout
                // pass.
                nsv.post(new Runnable() {
                    @Override
                    public void run() {
                        nsv.scrollTo(0, 0);
                    }
                });
                break;
            // Reset clears the filter list and reloads the groups but leaves condition_map as it
            // is; the products change only when the drawer next closes and the adapter's
            // conditions differ from it.
            case R.id.tv_filter_resetting:
                filterAdapter.cleanRV();
                getFilterData();
                break;
            case R.id.tv_filter_sure:
                // Closing the drawers fires onDrawerClosed, which applies the filters.
                drawerFilter.closeDrawers();
                break;
            case R.id.tv_search_result_filter:
                drawerFilter.openDrawer(Gravity.RIGHT);
                break;
            // Each sort tab follows the same order: clear all tab highlights, restart at page 1,
            // re-enable load-more, set the sort code, empty the list, then fetch.
            case R.id.tv_search_result_recommend:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                tvRecommend.setSelected(true);
                sort = "1";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_search_result_sale:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                tvSale.setSelected(true);
                sort = "4";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_search_result_coupon:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                tvCoupon.setSelected(true);
                sort = "6";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.ll_search_result_price:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                // priceSign is not touched by initState or the other tabs, so price clicks keep
                // alternating. The first click sends "3" with the you_xuan2 icon and the second
                // sends "2" with you_xuan3. After a switch to another tab, the next price click
                // continues from where it left off.
                if (priceSign == 1) {
                    priceSign = 2;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan2);
                    sort = "3";
                } else if (priceSign == 2) {
                    priceSign = 1;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan3);
                    sort = "2";
                }
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            default:
                break;
        }

    }

    protected void getFilterData() {
        getFilterPresenter.getFilter();
    }

    @Override
    public void getFilterData(List<FilterEntity.ResponseDataBean.ListsBean> data) {
        filterAdapter.addData(data);
    }

    @Override
    public void getNewProductData(List<ProductEntity.ResponseDataBean.ListsBean> data) {
        // The empty message is decided only on page 1; an empty later page leaves the list as it
        // is.
        if (page == 1 && data.size() > 0) {
            tvNodata.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else if (page == 1 && data.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);

        }
        // Only the indicator that is running is finished, after a 200 ms delay.
        if (srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl.isLoading()) {
            srl.finishLoadmore(200);
        }
        // For example, 45 hits arrive as 20, 20 and 5. The third reply is short, so load-more
        // stays off until a refresh or a sort change re-enables it.
        if (data.size() < pageNum) {
            srl.setLoadmoreFinished(true);
        }
        recommendedDailyAdapter.addData(data);
    }

    @Override
    public void netError(String s) {
        if (srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl.isLoading()) {
            // Rolls back the page advanced in onLoadmore so a retry requests the failed page
            // again; a failed refresh leaves page at 1.
            page--;
            srl.finishLoadmore(200);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Returns every sort tab and the price label and icon to the unselected look; the caller then
     * highlights the chosen one.
     */
    public void initState() {
        tvSale.setSelected(false);
        tvRecommend.setSelected(false);
        tvCoupon.setSelected(false);
        tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // First product request: page 1 with the default sort "1" and no filters.
        getData();
    }
}
