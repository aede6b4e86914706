/*
 * Lists the user's stock in a paged RecyclerView with pull-to-refresh and load-more. page is
 * shared state: refresh resets it to 1 and clears the adapter, load-more increments it, and each
 * fetch sends it with pagenum to MyInventoryPresenter. The getData callback ends whichever
 * indicator is running, marks paging finished on a short page, toggles the empty-state layout on
 * page 1 and appends the rows. netError rolls back a failed load-more.
 */
package com.fenvonix.app.youhui.marketingCenter;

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

public class MyInventoryActivity extends BaseActivity implements MyInventoryView {
    MyInventoryPresenter myInventoryPresenter;
    RefreshLayout srlRefreshLayout;
    RecyclerView rvFanslist;
    MyInventoryAdapter mAdapter;
    /**
     * Holds the 1-based page number of the latest request. Each request asks for pagenum rows.
     */
    int page = 1;
    int pagenum = 20;
    private LinearLayout ll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inventory;
    }

    @Override
    public void initView() {
        setTitle("我的库存");
        myInventoryPresenter = new MyInventoryPresenter(this);
        srlRefreshLayout = (RefreshLayout) findViewById(R.id.srl_my_inventory);
        rvFanslist = (RecyclerView) findViewById(R.id.rv_my_inventory);
        rvFanslist.setLayoutManager(MyUtil.getVManager(this));
        rvFanslist.addItemDecoration(new RecycleViewDivider(this, 1, 1, getResources().getColor(R.color.lineColor)));
        mAdapter = new MyInventoryAdapter(this);
        rvFanslist.setAdapter(mAdapter);
        ll = (LinearLayout) getId(R.id.ll_no);

        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more before reloading, since an earlier short page may have
                // disabled it. Clearing first keeps the new page 1 from landing after stale rows.
                srlRefreshLayout.setLoadmoreFinished(false);
                page = 1;
                mAdapter.cleanRV();
                getData();
            }
        });
        srlRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        myInventoryPresenter.getData(page, pagenum);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void getData(MyInventoryEntity entity) {
        List<MyInventoryEntity.ResponseDataBean.ListsBean> data = entity.getResponse_data().getLists();
        if (srlRefreshLayout != null && srlRefreshLayout.isRefreshing()) {
            srlRefreshLayout.finishRefresh(200);
        }
        if (srlRefreshLayout != null && srlRefreshLayout.isLoading()) {
            srlRefreshLayout.finishLoadmore(200);
        }
        // A page shorter than 20 is taken as the last one. A reply of 7 rows stops further
        // load-more. Exactly 20 rows allows one more request, which may come back empty.
        if (data.size() < 20) {
            srlRefreshLayout.setLoadmoreFinished(true);
        }
        // The empty view depends only on page 1, so an empty later page leaves the earlier rows
        // showing and the empty view hidden.
        if (page == 1) {
            if (data.size() == 0) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        }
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
