/*
 * Shows one category's products: a grid of subcategories above a paged product list, a sort bar,
 * and a filter drawer on the right. Refresh, load-more, the sort buttons and closing the drawer
 * all reset or advance the shared fields page, pageNum, sort and condition_map, and then ask
 * GetProductPresenter for products. On page 1, GetCategoryPresenter is also asked for the
 * subcategory grid. Results come back through the view callbacks, which fill the adapters and end
 * the SmartRefresh animations. While the page scrolls, the sort bar llScreen moves between an
 * inline container and a top container, so it stays pinned once its place has scrolled past the
 * top.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvonix.app.youhui.durian.newUtils.control.MyRecyclerView;
import com.fenvonix.app.youhui.newHome.adapter.FilterGroupAdapter;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.adapter.TabCategoryAdapter;
import com.fenvonix.app.youhui.newHome.entity.FilterEntity;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetCategoryPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetFilterPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetProductPresenter;
import com.fenvonix.app.youhui.newHome.view.GetCategoryView;
import com.fenvonix.app.youhui.newHome.view.GetFilterView;
import com.fenvonix.app.youhui.newHome.view.GetProductView;
import com.fenvonix.app.youhui.newHome.view.HomeCategoryScrollView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFragment extends BaseFragment implements GetCategoryView, GetProductView, View.OnClickListener, GetFilterView {
    /**
     * Set by newInstance and read again from the arguments in init. It is sent with every category
     * and product request and is also given to TabCategoryAdapter.
     */
    public String categoryId = "";
    ImageView ivFad;
    private GetCategoryPresenter getCategoryPresenter;
    private GetProductPresenter getProductPresenter;
    private MyRecyclerView rvCategory;
    private RecyclerView rvProduct;
    private TabCategoryAdapter tabCategoryAdapter;
    private RecommendedDailyAdapter recommendedDailyAdapter;
    com.scwang.smartrefresh.layout.api.RefreshLayout srl;
    /**
     * Page number starting at 1. Refresh and every sort choice reset it to 1, and load-more adds
     * one.
     */
    private int page = 1;
    /**
     * Page size sent with each product request, and the threshold getNewProductData uses to stop
     * load-more. It starts at 8, and onLoadmore raises it to 20; nothing here lowers it again, so
     * only requests made before the first load-more ask for 8.
     */
    private int pageNum = 8;
    private TextView tvRecommend, tvCoupon, tvSale, tvPrice;
    TextView tvFilter;
    private ImageView imgPrice;
    private LinearLayout llPrice;

    /**
     * The id goes both into the field and into the arguments Bundle. init reads the Bundle copy,
     * which the framework keeps when it recreates the fragment.
     */
    public static Fragment newInstance(String id) {
        TabFragment demoFragment = new TabFragment();
        demoFragment.categoryId = id;
        Bundle args = new Bundle();
        args.putString("categoryId", id);
        demoFragment.setArguments(args);
        return demoFragment;
    }

    /**
     * mTabViewLayout is the inline home of the sort bar llScreen, and mTopTabViewLayout is the
     * pinned slot. The scroll listener keeps llScreen in exactly one of them.
     */
    HomeCategoryScrollView nsvTabPage;
    LinearLayout mTabViewLayout;

    LinearLayout llScreen;
    LinearLayout mTopTabViewLayout;


    RecyclerView rvFilter;
    DrawerLayout drawerFilter;
    FilterGroupAdapter filterAdapter;

    @Override
    protected int setView() {
        return R.layout.fragment_tab;
    }

    /**
     * 择优顺序 2,3 上下价 1
     */
    int priceSign = 1;

    /**
     * Sort code sent with product requests. It starts at "1", the same code the recommend button
     * sets; coupon sets "9" and sale sets "4". The price button alternates between "3" and "2",
     * and priceSign (1 or 2) records which of the two comes next.
     */
    String sort = "1";
    GetFilterPresenter getFilterPresenter;
    /**
     * Filter conditions last applied to product requests. onDrawerClosed replaces them only when
     * the drawer adapter reports different ones.
     */
    Map<String, Object> condition_map = new HashMap<>();

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
        // The filter presenter is built here, and the category and product presenters are built in
        // initData. The getFilterData call at the end of this method uses this presenter.
        getFilterPresenter = new GetFilterPresenter(this);
        ivFad = view.findViewById(R.id.iv_tab_fad);
        rvCategory = view.findViewById(R.id.rv_tab_category);
        rvCategory.setLayoutManager(MyUtil.getTableManager(getActivity(), 4));
        tabCategoryAdapter = new TabCategoryAdapter(categoryId);
        rvProduct = view.findViewById(R.id.rv_tab_product);
        rvProduct.setLayoutManager(MyUtil.getVManager(getActivity()));
        rvProduct.addItemDecoration(
                new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.lineColor)));
        recommendedDailyAdapter = new RecommendedDailyAdapter();
        rvCategory.setAdapter(tabCategoryAdapter);
        rvProduct.setAdapter(recommendedDailyAdapter);
        srl = view.findViewById(R.id.srl_tab);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Re-enables load-more and goes back to page 1. Both lists are emptied before
                // getScreenData, so page 1 replaces the old rows instead of being appended to
                // them.
                srl.setLoadmoreFinished(false);
                page = 1;
                recommendedDailyAdapter.cleanRV();
                tabCategoryAdapter.cleanCategory();
                getScreenData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Load-more fetches products only: page is now above 1, so getScreenData skips the
                // category request.
                pageNum = 20;
                page++;
                getScreenData();
            }
        });
        tvRecommend = view.findViewById(R.id.tv_tab_recommend);
        tvCoupon = view.findViewById(R.id.tv_tab_coupon);
        tvSale = view.findViewById(R.id.tv_tab_sale);
        llPrice = view.findViewById(R.id.ll_tab_price);
        tvPrice = view.findViewById(R.id.tv_tab_price);
        imgPrice = view.findViewById(R.id.img_tab_price);
        tvFilter = view.findViewById(R.id.tv_tab_filter);
        // Recommend starts selected to match the initial sort "1".
        tvRecommend.setSelected(true);
        tvRecommend.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        ivFad.setOnClickListener(this);
        // The confirm and reset buttons inside the drawer share onClick with the sort bar.
        view.findViewById(R.id.tv_filter_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_filter_resetting).setOnClickListener(this);


        nsvTabPage = view.findViewById(R.id.nsv_tab_page);
        mTabViewLayout = view.findViewById(R.id.ll_tab_tabView);
        mTopTabViewLayout = view.findViewById(R.id.ll_tab_tabTopView);
        llScreen = view.findViewById(R.id.ll_tab_screen);

        rvFilter = view.findViewById(R.id.rv_filter);
        rvFilter.setLayoutManager(MyUtil.getVManager(getActivity()));
        filterAdapter = new FilterGroupAdapter(getActivity());
        rvFilter.setAdapter(filterAdapter);

        drawerFilter = view.findViewById(R.id.drawer_searchresult_filter);

        //添加滚动监听
        nsvTabPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int y, int oldScrollX, int oldScrollY) {
                //tab栏距离顶部的距离
                int mHeight = mTabViewLayout.getTop();
                //当tab栏距离顶部距离小于等于scrollView滑动位移y时
                if (y > 0 && y >= mHeight) {
                    // The parent check moves llScreen only on the scroll event that crosses the
                    // threshold. It is removed before being added because a view may have only one
                    // parent.
                    if (llScreen.getParent() != mTopTabViewLayout) {
                        mTabViewLayout.removeView(llScreen);
                        mTopTabViewLayout.addView(llScreen);
                    }
                } else {
                    if (llScreen.getParent() != mTabViewLayout) {
                        mTopTabViewLayout.removeView(llScreen);
                        mTabViewLayout.addView(llScreen);
                    }
                }

                // 显示下滑按钮
                if (y > 1800) {
                    // Past 1800 the button shows while the user scrolls back up and hides while
                    // scrolling down. Below 1700 it is hidden. Between 1700 and 1800 it keeps its
                    // last state, so scrolling up from 1900 to 1750 leaves it visible until y
                    // drops under 1700.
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
        //监听筛选栏
        drawerFilter.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer is what applies the filter, whether it is closed by the
                // confirm button or by a swipe.
                Map<String, Object> aMap = filterAdapter.getCondition();
                // If the conditions have not changed, nothing reloads. Otherwise they are copied
                // into condition_map, and autoRefresh runs the onRefresh path, which loads page 1
                // with the new conditions.
                if (!condition_map.equals(aMap)) {
                    condition_map.clear();
                    condition_map.putAll(aMap);
                    srl.autoRefresh();
                    filterAdapter.priceText();
                }

                IHDUtils.hideSoftKeyboard(getActivity());
                // The filter label is marked whenever the adapter reports any condition, even if
                // those conditions were already applied.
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
        // 监听筛选栏的列表
        rvFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard each time the filter list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    IHDUtils.hideSoftKeyboard(getActivity());
            }


        });

        // Loads the filter groups once when the view is built; the reset button reloads them.
        getFilterData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCategoryPresenter = new GetCategoryPresenter(this);
        getProductPresenter = new GetProductPresenter(this);
    }


    /**
     * Used for first load, refresh and load-more. Page 1 also reloads the subcategory grid, which
     * refresh has just emptied.
     */
    private void getScreenData() {
        if (page == 1) {
            getCategoryPresenter.getTabCategory(categoryId);
        }
        getProductPresenter.getProductData(null, null, categoryId, sort, null, page, pageNum,condition_map,null);
    }

    /**
     * Products only, so changing the sort leaves the subcategory grid as it is.
     */
    private void getData() {
        getProductPresenter.getProductData(null, null, categoryId, sort, null, page, pageNum,condition_map,null);
    }

    protected void getFilterData() {
        getFilterPresenter.getFilter();
    }

    @Override
    public void getFilterData(List<FilterEntity.ResponseDataBean.ListsBean> list) {
        // Appends the groups; the reset button clears the adapter before requesting them again.
        filterAdapter.addData(list);
    }

    @Override
    public void getAllCategory(List<GetAllCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getTabCategory(List<TabCategoryEntity.ResponseDataBean.ListsBean> list) {
        // Adds an extra entry named "更多" with category id "0" to the end of the received list, but
        // only when the list is not empty. An empty reply adds nothing.
        if (list.size() != 0) {
            TabCategoryEntity.ResponseDataBean.ListsBean listsBean = new TabCategoryEntity.ResponseDataBean.ListsBean();
            listsBean.setName("更多");
            listsBean.setCategory_id("0");
            list.add(listsBean);
        }
        tabCategoryAdapter.addData(list);
    }

    @Override
    public void getTabAllCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void netError(String msg) {
        // The presenter has shown msg. Stop the refresh and load-more animations and disable
        // load-more until the next refresh resets it.
        srl.finishRefresh(200);
        srl.finishLoadmore(200);
        srl.setLoadmoreFinished(true);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getNewProductData(List<ProductEntity.ResponseDataBean.ListsBean> list) {
        // Ends whichever animation started this request: refresh or load-more.
        if (srl != null && srl.isRefreshing())
            srl.finishRefresh(200);
        if (srl != null && srl.isLoading())
            srl.finishLoadmore(200);

        // A short page turns load-more off; with pageNum 20 and 13 rows returned, it stays off
        // until a refresh or sort choice turns it back on. A full page of exactly 20 leaves it on,
        // so the next load-more may return no rows and only then turn it off.
        if (list.size() < pageNum)
            srl.setLoadmoreFinished(true);
        recommendedDailyAdapter.addData(list);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // First display loads page 1 of both the subcategories and the products.
        getScreenData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tab_fad:
                // Posted to the view's message queue, so the scroll runs after the current click
                // handling.
                nsvTabPage.post(new Runnable() {
                    public void run() {
                        nsvTabPage.scrollTo(0, 0);
                    }
                });
                break;
            case R.id.tv_tab_recommend:
                // Each sort button follows the same steps: clear all sort highlights, go back to
                // page 1 with load-more on, mark itself, set sort, empty the product list and
                // fetch products.
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                tvRecommend.setSelected(true);
                sort = "1";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_tab_coupon:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                tvCoupon.setSelected(true);
                sort = "9";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_tab_sale:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                tvSale.setSelected(true);
                sort = "4";
                recommendedDailyAdapter.cleanRV();
                getData();
                break;
            case R.id.ll_tab_price:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                // 检查当前上下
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

            case R.id.tv_tab_filter:
                // Opens the drawer from the right edge.
                drawerFilter.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_filter_sure:
                // Closing the drawers triggers onDrawerClosed, which applies the conditions.
                drawerFilter.closeDrawers();
                break;
            case R.id.tv_filter_resetting:
                // Clears the drawer's groups and requests them again. condition_map and the
                // product list stay as they are until the drawer closes.
                filterAdapter.cleanRV();
                getFilterData();
                break;
        }
    }

    /**
     * Returns the three text tabs and the price label and icon to their unselected look before a
     * sort button marks its own choice.
     */
    public void initState() {
        tvSale.setSelected(false);
        tvRecommend.setSelected(false);
        tvCoupon.setSelected(false);
        tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

}
