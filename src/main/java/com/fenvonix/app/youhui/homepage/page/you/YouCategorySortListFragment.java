/*
 * Shows one category tab as a banner carousel, a grid of sub-categories and a paged product list
 * with sort buttons. init reads the tab from the arguments, binds the views, builds the banner key
 * and creates three presenters that report back through the view callbacks in this class. The
 * first time the fragment is visible, getData runs. On page 1 it also asks for the banner and the
 * grid, and it always asks for products using the shared page and sort fields. Sort taps,
 * pull-to-refresh and load-more all change those fields before they request, and the callbacks
 * close the refresh spinners and roll page back on failure.
 */
package com.fenvonix.app.youhui.homepage.page.you;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.MyGridView;
import com.fenvonix.app.youhui.homepage.adapter.YouCategoryColumnAdapter;
import com.fenvonix.app.youhui.homepage.adapter.YouRecommendAdapter;
import com.fenvonix.app.youhui.homepage.entity.YouBannerBean;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.presenter.GetYouSortProductPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouBannerPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouNextCategoryColumnPresenter;
import com.fenvonix.app.youhui.homepage.view.GetYouSortPtView;
import com.fenvonix.app.youhui.homepage.view.YouBannerView;
import com.fenvonix.app.youhui.homepage.view.YouCategoryView;
import com.fenvonix.app.youhui.newHome.view.HomeCategoryScrollView;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 有券中，分类下属Tab,传入不同的tab数据显示对应的轮播、分类和商品列表
 */
public class YouCategorySortListFragment  extends BaseFragment implements OnBannerListener, View.OnClickListener, YouCategoryView, YouBannerView, GetYouSortPtView {

    Banner bnrBanner;//轮播
    HomeCategoryScrollView nsvPage;//主体滚动
    private MyGridView gvCategory;//下属模块
    RecyclerView rvShop;//商品列表
    ImageView ivFad;//回顶部
    //顶部排序
    TextView tvRecommend, tvCoupon;
    LinearLayout llSale, llPrice, llScreen;
    TextView tvPrice;
    ImageView imgPrice;
    RefreshLayout refreshLayout;//刷新
    LinearLayout mTabViewLayout;//默认显示
    LinearLayout mTopTabViewLayout;//置顶显示
    private YouRecommendAdapter listAdaper;//列表（全部内容）
    /**
     * The tab this fragment shows. Its module, platform and category ids go into every request and
     * into the banner key, and init reads them without a null check, so the fragment must be
     * created through newInstance.
     */
    YouCategoryBean.Response_data.Lists listTabData;
    /**
     * The last non-empty banner reply. OnBannerClick indexes it by carousel position, so it must
     * stay in the same order as images.
     */
    List<YouBannerBean.Response_data.Lists> listBanner;
    //轮播图图片数组
    public List<String> images = new ArrayList<>();
    /**
     * Banner lookup key built in init as you_list_ plus the three tab ids joined by underscores.
     * For example, ids 3, 1 and 12 give you_list_3_1_12.
     */
    String value;
    /**
     * Alternates between 1 and 2. A price tap with 1 requests price_asc and sets 2, and the next
     * tap requests price_desc and sets 1. initState does not reset it, so going back to price
     * continues the alternation.
     */
    int priceSign = 1;
    /**
     * Sort key sent with every list request. onClick sets it to one of default, price_asc,
     * price_desc, sale_num_desc or coupon_amount_desc.
     */
    String sort = "default";
    /**
     * One-based page number. Load-more raises it before requesting, and failed replies lower it
     * again so the next attempt asks for the same page.
     */
    int page = 1;
    /**
     * Page size. A reply with fewer items than this marks the list as finished.
     */
    int pageNum = 18;
    YouBannerPresenter youBannerPresenter;//获取banner
    YouNextCategoryColumnPresenter getYouNextCategoryPresenter;//获取有券分类
    GetYouSortProductPresenter youCPtPresenter;//获取列表数据

    /**
     * listTabData is also kept in the arguments, so a fragment the system recreates still has it
     * when init reads it.
     */
    public static YouCategorySortListFragment newInstance(Context content, YouCategoryBean.Response_data.Lists data) {
        YouCategorySortListFragment f = new YouCategorySortListFragment();
        f.listTabData = data;
        Bundle args = new Bundle();
        args.putSerializable("listTabData", data);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_youcategory;
    }

    @Override
    protected void init(View view) {
        // Reading the arguments restores listTabData when the fragment was built without
        // newInstance setting the field, for example after the system recreates it.
        if (getArguments() != null) {
            listTabData = (YouCategoryBean.Response_data.Lists) getArguments().getSerializable("listTabData");
        }
        // Each presenter gets this fragment as its view, so results arrive in getYouBannerView,
        // getYouCategoryView, YouCategoryPtData or netError.
        youCPtPresenter = new GetYouSortProductPresenter(this);
        youBannerPresenter = new YouBannerPresenter(this);
        getYouNextCategoryPresenter = new YouNextCategoryColumnPresenter(this);
        bnrBanner = (Banner) view.findViewById(R.id.bnr_youcategory_banner);
        //轮播高度，按照图片比率设置
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bnrBanner.getLayoutParams();
        // Keeps the banner at a 5:2 width-to-height ratio using integer math. A width of 1080
        // gives 1080 / 5 = 216, times 2 = 432, and a width of 1082 also gives 432.
        linearParams.height = GetData.getScreenWidth() / 5 * 2;
        bnrBanner.setLayoutParams(linearParams);
        nsvPage = (HomeCategoryScrollView) view.findViewById(R.id.nsv_youcategory_page);
        //分类网格布局
        gvCategory = (MyGridView) view.findViewById(R.id.gv_youcategory_category);
        //商品列表
        rvShop = (RecyclerView) view.findViewById(R.id.rv_youcategory_shop);
        rvShop.setLayoutManager(MyUtil.getInstence().getVManager(getActivity()));
        //回顶部
        ivFad = (ImageView) view.findViewById(R.id.iv_youcategory_fad);
        ivFad.setOnClickListener(this);
        tvRecommend = (TextView) view.findViewById(R.id.tv_youcategory_recommend);
        tvCoupon = (TextView) view.findViewById(R.id.tv_youcategory_coupon);
        llSale = (LinearLayout) view.findViewById(R.id.ll_youcategory_sale);
        llPrice = (LinearLayout) view.findViewById(R.id.ll_youcategory_price);
        tvPrice = (TextView) view.findViewById(R.id.tv_youcategory_price);
        imgPrice = (ImageView) view.findViewById(R.id.img_youcategory_price);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        // Starts with the recommend button highlighted to match the initial sort value of default.
        tvRecommend.setSelected(true);

        tvRecommend.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        llSale.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        value = "you_list_" + listTabData.getModule_id() + "_" + listTabData.getPlatform_id() + "_" + listTabData.getCategory_id(); //获取轮播图的关键字
        listAdaper = new YouRecommendAdapter(getActivity());
        rvShop.setAdapter(listAdaper);
        mTabViewLayout = (LinearLayout) view.findViewById(R.id.ll_youcategory_tabView);
        mTopTabViewLayout = (LinearLayout) view.findViewById(R.id.ll_youcategory_tabTopView);
        llScreen = (LinearLayout) view.findViewById(R.id.ll_youcategory_screen);
        // Must run after listAdaper is created, because listenIn attaches the product click
        // listener to it.
        listenIn();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loading waits until the fragment is first shown. page is still 1 here, so getData also
        // fetches the banner and the category grid.
        getData();
    }

    private void listenIn() {
        /**监听滑动事件*/
        nsvPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int y, int oldScrollX, int oldScrollY) {
                // mTabViewLayout.getTop is its offset inside the scrolled content. Once the scroll
                // position reaches it, the sort bar moves into the pinned container so it stays on
                // screen.
                int mHeight = mTabViewLayout.getTop();//滑动距离大于主布局顶端
                // y > 0 keeps the bar inline at the very top even when the inline container sits
                // at offset 0.
                if (y > 0 && y >= mHeight) {
                    // Checking the parent stops the view being removed and re-added on every
                    // scroll event, because adding a view that still has a parent throws
                    // IllegalStateException.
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
                // The back-to-top button appears past 1800 px of scroll and hides below it. At
                // exactly 1800 neither branch runs, so it keeps its current state.
                if (y > 1800) {
                    if (ivFad.getVisibility() != View.VISIBLE) {
                        ivFad.setVisibility(View.VISIBLE);
                    }
                } else if (y < 1800) {
                    if (ivFad.getVisibility() != View.GONE) {
                        ivFad.setVisibility(View.GONE);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the finished flag and the list and resets page to 1, so getData
                // reloads the first page from scratch with the current sort.
                refreshLayout.setLoadmoreFinished(false);
                listAdaper.cleanRV();
                page = 1;
                youBannerPresenter.getYouBanner(value);
                getYouNextCategoryPresenter.getYouCategory(listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id());
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raises page before getData so the request asks for the next page. Because page
                // is then above 1, getData skips the banner and the grid.
                page++;
                getData();
            }
        });
        //点击分类
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid items are category beans. Their ids, name, query and price range are passed
                // as extras to YouSortListActivity.
                YouCategoryBean.Response_data.Lists data = (YouCategoryBean.Response_data.Lists) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(getActivity(), YouSortListActivity.class);
                intent.putExtra("module_id", data.getModule_id());
                intent.putExtra("platform_id", data.getPlatform_id());
                intent.putExtra("category_id", data.getCategory_id());
                intent.putExtra("title", data.getName());
                intent.putExtra("search_query", data.getSearch_query());
                intent.putExtra("start_price", data.getStart_price());
                intent.putExtra("end_price", data.getEnd_price());
                startActivity(intent);
            }
        });
        listAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked product's detail type and id open its detail screen through MyUtil
                // with FLAG_ACTIVITY_CLEAR_TOP.
                YouListBean.Response_data.Lists data = (YouListBean.Response_data.Lists) adapter.getItem(position);
                MyUtil.getInstence().openProductDetail(getActivity(), data.getDetail_type(), data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_youcategory_fad://回顶
                // Posting the scroll runs it from the message queue after the current click
                // handling ends.
                nsvPage.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvPage.scrollTo(0, 0);
                    }
                });
                break;
            case R.id.tv_youcategory_recommend://推荐
                // Each sort branch follows the same steps: initState clears all highlights and the
                // finished flag, then the branch marks its own button, sets sort, resets page to
                // 1, clears the list and requests products directly. Calling the presenter
                // directly instead of getData avoids reloading the banner and the grid.
                initState();
                tvRecommend.setSelected(true);
                sort = "default";
                listAdaper.cleanRV();
                page = 1;
                youCPtPresenter.getYouCategoryPtData(null, null, null, listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id(), sort, page, pageNum);
                break;
            case R.id.ll_youcategory_price://价格排序
                initState();
                listAdaper.cleanRV();
                if (priceSign == 1) {
                    priceSign = 2;
                    // The price label turns red in both directions, and only the arrow image shows
                    // whether the order is ascending or descending.
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan2);
                    sort = "price_asc";
                    page = 1;
                    youCPtPresenter.getYouCategoryPtData(null, null, null, listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id(), sort, page, pageNum);

                } else if (priceSign == 2) {
                    priceSign = 1;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan3);
                    sort = "price_desc";
                    page = 1;
                    youCPtPresenter.getYouCategoryPtData(null, null, null, listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id(), sort, page, pageNum);
                }
                break;
            case R.id.ll_youcategory_sale://销量
                initState();
                llSale.setSelected(true);
                sort = "sale_num_desc";
                page = 1;
                listAdaper.cleanRV();
                youCPtPresenter.getYouCategoryPtData(null, null, null, listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id(), sort, page, pageNum);
                break;
            case R.id.tv_youcategory_coupon://券
                initState();
                tvCoupon.setSelected(true);
                sort = "coupon_amount_desc";
                page = 1;
                listAdaper.cleanRV();
                youCPtPresenter.getYouCategoryPtData(null, null, null, listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id(), sort, page, pageNum);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // listBanner stays null until a non-empty banner reply arrives, so clicks before then do
        // nothing.
        if (listBanner != null) {
            String action = listBanner.get(position).getAction();
            YouBannerBean.Response_data.Lists.Params data = listBanner.get(position).getParams();
            // The h5 action opens WebJsActivity with the title and url inside a bundle extra named
            // bundle, with type set to 0.
            if (action.equals("h5")) {
                //链接
                Intent rookie = new Intent(getActivity(), WebJsActivity.class);
                Bundle rookieBundle = new Bundle();
                rookieBundle.putString("title", data.getTitle());
                rookieBundle.putInt("type", 0);
                rookieBundle.putString("context", data.getUrl());
                rookie.putExtra("bundle", rookieBundle);
                startActivity(rookie);
            } else if (action.equals("you_search_list")) {
                Intent intent = new Intent(getActivity(), YouSortListActivity.class);
                intent.putExtra("title", data.getSearch_title());
                intent.putExtra("module_id", data.getModule_id());
                intent.putExtra("platform_id", data.getPlatform_id());
                intent.putExtra("category_id", data.getCategory_id());
                intent.putExtra("search_query", data.getSearch_query());
                intent.putExtra("start_price", data.getStart_price());
                intent.putExtra("end_price", data.getEnd_price());
                startActivity(intent);
            } else if (action.equals("you_detail")) {
                // The you_detail action only shows the unique id as a message.
                IHDUtils.showMessage(data.getUnique_id());
            }
        }
    }

    //初始化状态
    public void initState() {
        refreshLayout.setLoadmoreFinished(false);
        llSale.setSelected(false);
        tvRecommend.setSelected(false);
        tvCoupon.setSelected(false);
        // Puts the price label and arrow back to their neutral look, so only the branch that
        // follows shows as active.
        tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

    private void getData() {
        // Only the first page reloads the banner and the sub-category grid, and later pages fetch
        // products alone.
        if (page == 1) {
            youBannerPresenter.getYouBanner(value);
            getYouNextCategoryPresenter.getYouCategory(listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id());
        }
        // Every list request in this fragment passes null for the first three arguments and the
        // tab ids, sort, page and pageNum for the rest.
        youCPtPresenter.getYouCategoryPtData(null, null, null, listTabData.getModule_id(), listTabData.getPlatform_id(), listTabData.getCategory_id(), sort, page, pageNum);

    }

    //显示Banner
    @Override
    public void getYouBannerView(YouBannerBean info) {
        if (listBanner != null) {
            // advert appends to images, so clearing first keeps a second banner reply from adding
            // to the old entries.
            images.clear();
        }
        // A null or empty banner list leaves the banner's visibility and contents as they were.
        if (info.getResponse_data().getLists() != null && info.getResponse_data().getLists().size() > 0) {
            bnrBanner.setVisibility(View.VISIBLE);
            listBanner = info.getResponse_data().getLists();
            advert(listBanner);
        }
    }

    //显示广告
    private void advert(List<YouBannerBean.Response_data.Lists> data) {
        // Image urls are added in listBanner order, so a carousel position maps straight to a
        // listBanner index in OnBannerClick.
        for (int i = 0; i < data.size(); i++) {
            images.add(data.get(i).getImage());
        }
        bnrBanner.setImages(images)//设置图片集合
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    //有券分类接口回调
    @Override
    public void getYouCategoryView(YouCategoryBean info) {
        // A null error code counts as success, and a new adapter replaces the grid's contents on
        // each successful reply.
        if (info.getError_code() == null) {
            YouCategoryColumnAdapter adapter = new YouCategoryColumnAdapter(getActivity(), 2, info.getResponse_data().getLists());
            gvCategory.setAdapter(adapter);
        }
    }

    @Override
    public void YouCategoryPtData(YouListBean bean) {
        // Both spinners close 200 ms after a reply, whether the request succeeded or failed.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(200);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(200);
        }
        if (bean.getError_code() == null) {
            List<YouListBean.Response_data.Lists> data = bean.getResponse_data().getLists();
            // Marks the end of the data when a page comes back short. With pageNum 18, a reply of
            // 10 items stops further load-more. A reply of exactly 18 leaves load-more open, and a
            // following empty page then closes it.
            if (data.size() < pageNum) {
                refreshLayout.setLoadmoreFinished(true);
            }
            listAdaper.addData(data);
        } else {
            // Rolls back the load-more increment so the next load-more asks for the same page
            // again, and page 1 is never lowered.
            if (page > 1) page--;
            IHDUtils.showMessage(bean.getError_msg());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started and stops again in onStop.
        bnrBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bnrBanner.stopAutoPlay();
    }

    @Override
    public void netError(String msg) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
        if (refreshLayout != null && refreshLayout.isLoading()) refreshLayout.finishLoadmore();
        // Only failures of the list request roll back page and show the network message. Other
        // failures just stop the spinners.
        if (msg.equals(BlueCall.GET_LISTS)) {
            if (page > 1) page--;
            IHDUtils.showNetErrorMessage();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
