/*
 * Paged product list for one activity, identified by the "id" extra and titled by the "name"
 * extra. Requests go through YouActivityPresenter with a page number and page size, and answers
 * come back through youActivityData, which appends rows or shows the server error. Pulling down
 * clears the list and reloads page 1; pulling up asks for the next page.
 */
package com.fenvonix.app.youhui.homepage.page.you;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.adapter.YouActivityListAdapter;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.homepage.presenter.YouActivityPresenter;
import com.fenvonix.app.youhui.homepage.view.YouActivityView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YouActivityListActivity extends OldBaseActivity implements View.OnClickListener, YouActivityView {

    RecyclerView rvShop;
    RefreshLayout refreshLayout;
    YouActivityPresenter getYouActivityPresenter;
    int page = 1;
    /**
     * Page size sent to the server; an answer with fewer rows ends load-more.
     */
    int pageNum = 20;
    String title = "";
    String id = "";
    private YouActivityListAdapter listAdaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortlist);
        // initView creates the presenter and adapter, and reads id, before listenIn and the first
        // request use them.
        initView();
        listenIn();
        getYouActivityPresenter.getYouActivityData(page, pageNum, id);

    }

    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("name");
        getYouActivityPresenter = new YouActivityPresenter(this);
//        标题
        TextView tv_title = (TextView) findViewById(R.id.tv_toolbar_title);
        tv_title.setText(title);
        ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtn_toolbar_back);
        ibtnBack.setVisibility(View.VISIBLE);
        ibtnBack.setOnClickListener(this);

        rvShop = (RecyclerView) findViewById(R.id.rv_yousortlist_shop);
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setLayoutManager(MyUtil.getInstence().getVManager(this));
        listAdaper = new YouActivityListAdapter(this);
        rvShop.setAdapter(listAdaper);

    }

    private void listenIn() {
//        下拉刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Load-more is re-enabled, since a short page may have disabled it, and rows are
                // cleared before page 1 is requested again.
                refreshLayout.setLoadmoreFinished(false);
                listAdaper.cleanRV();
                getYouActivityPresenter.getYouActivityData(page, pageNum, id);
            }
        });
//        上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; youActivityData lowers it again if
                // the server returns an error.
                page++;
                getYouActivityPresenter.getYouActivityData(page, pageNum, id);
            }
        });

        listAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListBean.ResponseDataBean.ListsBean data = (ShopListBean.ResponseDataBean.ListsBean) adapter.getItem(position);
                // The row's product id and detail type pick the detail screen to open.
                MyUtil.getInstence().openProductDetail(YouActivityListActivity.this, data.getDetail_type(), data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_toolbar_back:
                finish();
                break;
        }
    }

    //    显示活动商品列表
    @Override
    public void youActivityData(ShopListBean bean) {
        // Spinners are stopped before the error check, so they also stop when the answer is an
        // error.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(200);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(200);
        }
        // A null error code is taken as success; any code shows the server message instead of
        // adding rows.
        if (bean.getError_code() == null) {
            List<ShopListBean.ResponseDataBean.ListsBean> data = bean.getResponse_data().getLists();
            // With pageNum 20, an answer of 7 rows disables load-more until the next refresh.
            if (data.size() < pageNum) {
                refreshLayout.setLoadmoreFinished(true);
            }
            listAdaper.addData(data);
        } else {
            // Rolls back the page that failed, so the next load-more asks for it again. If page 3
            // fails, page drops to 2 and the next pull-up requests 3 once more. Page 1 is never
            // lowered.
            if (page > 1) {
                page--;
            }
            IHDUtils.showMessage(bean.getError_msg());
        }
    }
}
