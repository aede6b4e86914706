/*
 * Shop home screen that stacks a banner carousel, a category grid, an activity list and a paged
 * recommendation list inside one scroll view, under a pull-to-refresh layout. onCreate sends one
 * request per section through four presenters, and each answer comes back through the matching
 * get...View method, which fills its widget. Pulling down clears the recommendations and repeats
 * all four requests, while pulling up asks for the next recommendation page with the cursor from
 * the last answer. Taps on banners, grid cells and rows open web, search, category or
 * product-detail screens, and a floating button scrolls back to the top.
 */
package com.fenvonix.app.youhui.homepage.page.you;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.MyGridView;
import com.fenvonix.app.youhui.homepage.adapter.YouActivityAdapter;
import com.fenvonix.app.youhui.homepage.adapter.YouCategoryColumnAdapter;
import com.fenvonix.app.youhui.homepage.adapter.YouRecommendAdapter;
import com.fenvonix.app.youhui.homepage.entity.YouActivityBean;
import com.fenvonix.app.youhui.homepage.entity.YouBannerBean;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.presenter.YouActPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouBannerPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouCategoryColumnPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouRecommendPresenter;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.homepage.view.YouActView;
import com.fenvonix.app.youhui.homepage.view.YouBannerView;
import com.fenvonix.app.youhui.homepage.view.YouCategoryView;
import com.fenvonix.app.youhui.homepage.view.YouRecommendView;
import com.fenvonix.app.youhui.newHome.page.SearchActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YouActivity extends OldBaseActivity implements OnBannerListener, View.OnClickListener, YouCategoryView, YouBannerView, YouActView, YouRecommendView {

    NestedScrollView nsvPage;
    Banner bnrBanner;
    LinearLayout llSearch;
    ImageView ivHotbg;
    RecyclerView rvShop, rvACT;
    RefreshLayout refreshLayout;
    ImageView ivFad;
    private MyGridView gvCategory;
    /**
     * Page size sent with every recommendation request, and also the threshold that decides
     * whether more pages exist.
     */
    private int pageNum = 20;
    public List<String> images = new ArrayList<>();
    //    首页准备使用的实体类
    List<YouBannerBean.Response_data.Lists> listBanner;
    //    数据请求类
    YouBannerPresenter youBannerPresenter;
    YouCategoryColumnPresenter getYouCategoryColumnPresenter;
    YouActPresenter getYouActPresenter;
    YouRecommendPresenter getYouRecommendPresenter;
    YouRecommendAdapter YouRecommendAdapter;

    /**
     * One-based recommendation page number; load-more raises it and pull-to-refresh resets it to
     * 1.
     */
    int page = 1;
    /**
     * Cursor from the server: each answer replaces it and the next page sends it.
     */
    private String min_id = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you);
        // initView must run before listenIn, because listenIn attaches listeners to nsvPage,
        // gvCategory and the recommendation adapter, all of which initView creates.
        initView();
        listenIn();
//        网络请求,请求banner数据
        youBannerPresenter = new YouBannerPresenter(this);
        youBannerPresenter.getYouBanner("taobao_index");
//        请求分类栏目
        getYouCategoryColumnPresenter = new YouCategoryColumnPresenter(this);
        getYouCategoryColumnPresenter.getYouCategory();
//        活动列表
        getYouActPresenter = new YouActPresenter(this);
        getYouActPresenter.getYouActData("taobao_index");

        getYouRecommendPresenter = new YouRecommendPresenter(this);
        // The first page goes out with the starting cursor "1"; later pages send whatever min_id
        // the previous answer set.
        getYouRecommendPresenter.getYouRecommendData(page, pageNum, min_id);

    }

    private void initView() {

//        banner
        bnrBanner = (Banner) findViewById(R.id.bnr_you_banner);

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bnrBanner.getLayoutParams(); //取banner当前的布局参数
        // Height is two fifths of the screen width, divided before multiplying, so a 1080 px wide
        // screen gives 2 * 216 = 432 px.
        linearParams.height = 2 * (GetData.getScreenWidth() / 5);// banner的高设为屏幕宽度的五分之二
        bnrBanner.setLayoutParams(linearParams);
//        nsv
        nsvPage = (NestedScrollView) findViewById(R.id.nsv_you_page);
//        gv
        gvCategory = (MyGridView) findViewById(R.id.gv_you_category);
//        活动列表
        rvACT = (RecyclerView) findViewById(R.id.rv_you_activity);
        rvACT.setLayoutManager(MyUtil.getVManager(this));
        rvACT.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 12, getResources().getColor(R.color.white)));


//        rv
        rvShop = (RecyclerView) findViewById(R.id.rv_you_recommendshop);
        rvShop.setLayoutManager(MyUtil.getInstence().getVManager(this));
        YouRecommendAdapter = new YouRecommendAdapter(this);
        // The recommendation adapter is created once and kept for the life of the screen; pages
        // are appended to it rather than replacing it.
        rvShop.setAdapter(YouRecommendAdapter);
//        热门背景
        ivHotbg = (ImageView) findViewById(R.id.iv_you_hotbg);
//        返回顶部按钮
        ivFad = (ImageView) findViewById(R.id.iv_you_fad);
        ivFad.setOnClickListener(this);
//        搜索
        llSearch = (LinearLayout) findViewById(R.id.ll_you_search);
        llSearch.setOnClickListener(this);
    }

    //    监听事件
    private void listenIn() {
//        下拉刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, which getYouRecommendView switches off after a short page,
                // so a refreshed list can page again.
                refreshLayout.setLoadmoreFinished(false);
                page = 1;
                // Old rows are cleared before the new first page is requested, so its rows are not
                // appended after the stale ones.
                YouRecommendAdapter.cleanRV();
                youBannerPresenter.getYouBanner("taobao_index");
                getYouCategoryColumnPresenter.getYouCategory();
//        活动列表
                getYouActPresenter.getYouActData("taobao_index");
                getYouRecommendPresenter.getYouRecommendData(page, pageNum, min_id);
            }
        });
//        上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, and the current min_id cursor is
                // sent along with it.
                page++;
                getYouRecommendPresenter.getYouRecommendData(page, pageNum, min_id);
            }
        });
//        滚动事件
        nsvPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Between 1700 and 1800 px nothing changes, so the button keeps its last state and
                // does not flicker near one edge. Above 1800 px, scrolling down hides it and
                // scrolling up shows it. At 1750 px, for example, its visibility stays as it was.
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
//        绑定列表点击监听
//        gv
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid item is the category entry the grid adapter was built from. Its three
                // ids become the extras that YouCategoryActivity reads.
                YouCategoryBean.Response_data.Lists data = (YouCategoryBean.Response_data.Lists) parent.getItemAtPosition(position);
                Intent intent = new Intent(YouActivity.this, YouCategoryActivity.class);
                intent.putExtra("module_id", data.getModule_id());
                intent.putExtra("platform_id", data.getPlatform_id());
                intent.putExtra("category_id", data.getCategory_id());
                startActivity(intent);
            }
        });
//        推荐列表
        YouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YouListBean.Response_data.Lists data = (YouListBean.Response_data.Lists) adapter.getItem(position);
                // The detail type and unique id both come from the tapped row;
                // FLAG_ACTIVITY_CLEAR_TOP goes with the open request.
                MyUtil.getInstence().openProductDetail(YouActivity.this, data.getDetail_type(), data.getUnique_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

//    banner 监听
    @Override
    public void OnBannerClick(int position) {
        // Until the banner answer arrives listBanner is null, so early clicks do nothing. The
        // position indexes the same list that supplied the images, so image i maps to entry i.
        if (listBanner != null) {
            String action = listBanner.get(position).getAction();
            YouBannerBean.Response_data.Lists.Params data = listBanner.get(position).getParams();
            // The action string picks the target. "h5" opens a web page with the entry's title and
            // url, "you_search_list" opens a filtered list, and "you_detail" opens a product page.
            // Any other action does nothing.
            if (action.equals("h5")) {
                Intent rookie = new Intent(this, WebJsActivity.class);
                Bundle rookieBundle = new Bundle();
                rookieBundle.putString("title", data.getTitle());
                rookieBundle.putInt("type", 0);
                rookieBundle.putString("context", data.getUrl());
                rookie.putExtra("bundle", rookieBundle);
                startActivity(rookie);
            } else if (action.equals("you_search_list")) {
                Intent intent = new Intent(this, YouSortListActivity.class);
                intent.putExtra("title", data.getSearch_title());
                intent.putExtra("module_id", data.getModule_id());
                intent.putExtra("platform_id", data.getPlatform_id());
                intent.putExtra("category_id", data.getCategory_id());
                intent.putExtra("search_query", data.getSearch_query());
                intent.putExtra("start_price", data.getStart_price());
                intent.putExtra("end_price", data.getEnd_price());
                startActivity(intent);
            } else if (action.equals("you_detail")) {
                // Product pages opened from a banner always use detail type "2", not a type from
                // the data.
                MyUtil.getInstence().openProductDetail(this, "2", data.getUnique_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
    }

    @Override
    public void getYouBannerView(YouBannerBean bean) {
        // The list is kept in a field so OnBannerClick can find the entry behind a clicked
        // position.
        listBanner = bean.getResponse_data().getLists();
        if (listBanner != null) {
            // Images are cleared before refilling, so a refresh replaces the carousel instead of
            // appending to it.
            images.clear();
            for (int i = 0; i < listBanner.size(); i++) {
                images.add(listBanner.get(i).getImage());
            }
            // Re-registers the loader and click listener and restarts the carousel each time new
            // data arrives.
            bnrBanner.setImages(images)
                    //Glide 加载图片简单用法
                    .setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        }
    }

    @Override
    public void getYouCategoryView(YouCategoryBean bean) {
        YouCategoryColumnAdapter adapter = new YouCategoryColumnAdapter(this, 1, bean.getResponse_data().getLists());
        gvCategory.setAdapter(adapter);
    }

    @Override
    public void getYouActView(YouActivityBean info) {
        // The hot background is shown only when there is at least one activity, but it is never
        // hidden again when a later answer is empty.
        if (info.getResponse_data().getLists().size() > 0) {
            ivHotbg.setVisibility(View.VISIBLE);
        }
        List<YouActivityBean.Response_data.Lists> list = info.getResponse_data().getLists();
        // A new adapter is built for every answer, so each answer replaces the activity list
        // outright.
        YouActivityAdapter mAdapter = new YouActivityAdapter(this, list, false);
        rvACT.setAdapter(mAdapter);
    }

    @Override
    public void getYouRecommendView(YouListBean bean) {
        List<YouListBean.Response_data.Lists> data = bean.getResponse_data().getLists();
        // Both spinners are stopped with a 200 ms delay, whichever gesture started the request.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(200);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(200);
        }
        // A page shorter than pageNum is taken as the last. With pageNum 20, an answer of 13 items
        // turns off load-more until the next refresh.
        if (data.size() < pageNum) {
            refreshLayout.setLoadmoreFinished(true);
        }
        // The server's min_id becomes the cursor for the next load-more request.
        min_id = bean.getResponse_data().getMin_id();
        YouRecommendAdapter.addData(data);
    }

    //    返回顶部、搜索点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_you_fad:
                // Posting the scroll runs it later on the UI thread's message queue, not inside
                // the click handler.
                nsvPage.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvPage.scrollTo(0, 0);
                    }
                });
                break;
            case R.id.ll_you_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("tag", "taobao");
                startActivity(intent);
                break;
        }
    }
//    启动banner
    @Override
    public void onStart() {
        super.onStart();
        // Autoplay starts in onStart and stops in onStop, so the carousel only cycles while the
        // screen is visible.
        bnrBanner.startAutoPlay();
    }

    //    停止banner
    @Override
    public void onStop() {
        super.onStop();
        bnrBanner.stopAutoPlay();
    }

    //清除请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so their answers do not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Public so that a layout can bind it as an onClick handler by name.
     */
    public void back(View view) {
        finish();
    }
}
