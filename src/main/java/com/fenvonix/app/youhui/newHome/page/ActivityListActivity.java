/*
 * Shows a paged, pull-to-refresh product list for the category id passed in the launching intent's
 * "bundle" extra, with an optional header image. initView reads the extras, wires the list and
 * refresh layout, then asks the presenter for page 1. The presenter answers through
 * getActivityData or netError, which close any running refresh or load-more animation and append
 * rows. page and pageNum are the shared paging state: refresh resets page to 1 and clears the
 * adapter, load-more increments it, and a failed load-more rolls it back.
 */
package com.fenvonix.app.youhui.newHome.page;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.MyRecyclerView;
import com.fenvonix.app.youhui.homepage.entity.GetActivityUrlEntity;
import com.fenvonix.app.youhui.homepage.presenter.GetActivityPresenter;
import com.fenvonix.app.youhui.homepage.view.GetActivityView;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.utils.GetData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActivityListActivity extends BaseActivity implements GetActivityView {

    private MyRecyclerView rv;
    private GetActivityPresenter presenter;
    private SmartRefreshLayout srl;
    /**
     * 1-based page index, changed by the refresh and load-more listeners and by netError.
     */
    private int page = 1;
    /**
     * Page size sent with each request, and also the threshold for spotting the last page in
     * getActivityData.
     */
    private int pageNum = 20;

    private String id;
    private ImageView img;
    private String imgUrl;
    RecommendedDailyAdapter recommendedDailyAdapter;

    ImageView ivFad;
    NestedScrollView nsvScroll;
    private String titleName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_list;
    }

    @Override
    public void initView() {

        nsvScroll = (NestedScrollView) getId(R.id.nsv_activity_scroll);
        ivFad = (ImageView) getId(R.id.iv_activity_fad);

        // The "bundle" extra must be present; getBundleExtra returns null without it, and the
        // getString calls here would then throw.
        id = getIntent().getBundleExtra("bundle").getString("categoryId");
        imgUrl = getIntent().getBundleExtra("bundle").getString("imgUrl");
        titleName = getIntent().getBundleExtra("bundle").getString("titleName");
        setTitle(titleName);
        presenter = new GetActivityPresenter(this);
        srl = (SmartRefreshLayout) getId(R.id.srl_activity_list);
        rv = (MyRecyclerView) getId(R.id.rv_activity_list);
        rv.setLayoutManager(MyUtil.getVManager(this));
        recommendedDailyAdapter = new RecommendedDailyAdapter();
        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(recommendedDailyAdapter);

        img = (ImageView) getId(R.id.img_activity_list);
        // The header is sized and loaded only for a non-empty URL; otherwise the image keeps the
        // height from its layout.
        if (imgUrl != null && !imgUrl.equals("")) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Integer division runs first, so a 1080 px wide screen gives 1080 / 5 = 216, times 2
            // = 432 px.
            linearParams.height = GetData.getScreenWidth() / 5 * 2;// 图片高度设为屏幕宽度的五分之二
            img.setLayoutParams(linearParams);
            GlideUtil.getIntance().loaderImg(this, img, imgUrl);
        }

        initRefreshLayout();
        getData();

        nsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Two thresholds stop the button from flickering near one value: above 1800 the
                // scroll direction decides, from 1700 to 1800 visibility is left as is, and below
                // 1700 it is always hidden.
                if (scrollY > 1800) {
                    if (scrollY > oldScrollY) { // 向下滑动
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    } else if (oldScrollY > scrollY) {  // 向上滑动
                        if (ivFad.getVisibility() != View.VISIBLE) {
                            ivFad.setVisibility(View.VISIBLE);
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

        ivFad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting queues the scroll on the view's message queue instead of running it
                // inside the click callback.
                nsvScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvScroll.scrollTo(0, 0);
                    }
                });
            }
        });
    }

    private void initRefreshLayout() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A previous last page may have switched load-more off, so refresh switches it
                // back on.
                srl.setLoadmoreFinished(false);
                page = 1;
                // Clearing before the request makes the page 1 results replace the list rather
                // than append to it.
                recommendedDailyAdapter.cleanRV();
                getData();

            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; netError undoes this if the load fails.
                page++;
                getData();

            }
        });
    }

    public void getData() {
        presenter.getActivityData(page, pageNum, id);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast that returns this activity as whatever BaseActivity subtype the caller
        // expects.
        return (T) this;
    }

    @Override
    public void getActivityData(List<ProductEntity.ResponseDataBean.ListsBean> lists) {
        if (srl != null && srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl != null && srl.isLoading()) {
            srl.finishLoadmore(200);
        }

        // A short page marks the end: with pageNum 20, a reply of 13 items turns load-more off. A
        // full page of exactly 20 leaves it on, and the next, empty reply turns it off.
        if (pageNum > lists.size()) {
            srl.setLoadmoreFinished(true);
        }
        recommendedDailyAdapter.addData(lists);
    }

    @Override
    public void getActivityUrl(GetActivityUrlEntity.ResponseDataBean responseData) {

    }

    @Override
    public void netError(String msg) {
        if (srl != null && srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl != null && srl.isLoading()) {
            // Only a failed load-more rolls the page back. A failed refresh leaves page at 1 with
            // the list already cleared.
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
}
