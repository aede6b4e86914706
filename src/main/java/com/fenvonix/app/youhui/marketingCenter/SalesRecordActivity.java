/*
 * Shows a paged list of sales records with pull-to-refresh and load-more, backed by
 * SalesRecordPresenter, which answers through getData or netError. The page field is the shared
 * state between the listeners and the callbacks. Refresh resets it to 1 and clears the adapter.
 * Load-more increments it before requesting. A failed load-more steps it back. Each response
 * finishes whichever indicator is running, may switch off load-more, and appends its rows to the
 * adapter.
 */
package com.fenvonix.app.youhui.marketingCenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SalesRecordActivity extends BaseActivity implements SalesRecordView {
    SalesRecordPresenter salesRecordPresenter;
    RecyclerView rvFanslist;
    RefreshLayout srlRefreshLayout;

    /**
     * 1-based page index sent to the presenter; pagenum is sent as the page size.
     */
    int page = 1;
    int pagenum = 20;
    SalesRecordAdapter mAdapter;

    private LinearLayout ll;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inventory;
    }

    @Override
    public void initView() {
        setTitle("销售记录");
        salesRecordPresenter = new SalesRecordPresenter(this);


        srlRefreshLayout = (RefreshLayout) findViewById(R.id.srl_my_inventory);
        rvFanslist = (RecyclerView) findViewById(R.id.rv_my_inventory);
        rvFanslist.setLayoutManager(MyUtil.getVManager(this));
        rvFanslist.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.lineColor)));
        mAdapter = new SalesRecordAdapter(this);
        rvFanslist.setAdapter(mAdapter);

        ll = (LinearLayout) getId(R.id.ll_no);
        //刷新
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-enables load-more, which a short page may have switched off, and
                // clears old rows so the new first page replaces them.
                srlRefreshLayout.setLoadmoreFinished(false);
                page = 1;
                mAdapter.cleanRV();
                getData();
            }
        });
        //加载更多
        srlRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request, so the request asks for the next page;
                // netError undoes this if it fails.
                page++;
                getData();
            }
        });

        // First load with page still 1.
        getData();
    }

    private void getData() {
        salesRecordPresenter.getData(page, pagenum);
    }

    /**
     * Unchecked cast of this activity to whatever subtype the caller expects.
     */
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void getData(SalesRecordEntity entity) {
        List<SalesRecordEntity.ResponseDataBean.ListsBean> data = entity.getResponse_data().getLists();
        // Both indicators are checked, so the same callback serves refresh and load-more; each is
        // closed after a 200 ms delay.
        if (srlRefreshLayout != null && srlRefreshLayout.isRefreshing()) {
            srlRefreshLayout.finishRefresh(200);
        }
        if (srlRefreshLayout != null && srlRefreshLayout.isLoading()) {
            srlRefreshLayout.finishLoadmore(200);
        }
        // A page with fewer than 20 rows counts as the last page. The threshold is the literal 20,
        // which equals pagenum here.
        if (data.size() < 20) {
            srlRefreshLayout.setLoadmoreFinished(true);
        }
        // The empty placeholder is decided only on the first page, so an empty later page leaves
        // it as it was.
        if (page == 1) {
            if (data.size() == 0) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        }
        // Rows are always appended; the refresh listener has already cleared the list before a
        // first-page request.
        mAdapter.addData(data);
    }

    @Override
    public void netError(String msg) {
        // A failed load more steps page back and ends the indicator, so the next attempt asks for
        // the same page again.
        if (srlRefreshLayout != null && srlRefreshLayout.isLoading()) {
            page--;
            srlRefreshLayout.finishLoadmore(200);
        }
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
