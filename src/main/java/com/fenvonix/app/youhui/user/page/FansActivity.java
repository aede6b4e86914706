/*
 * A screen titled "推广人数" that lists fans page by page from FansPresenter in a RecyclerView, with
 * pull-to-refresh and load-more, and shows the running total from the response. The field page is
 * shared between the listeners and the callbacks. On open it also sends a reset request for
 * "recommend_num_new" through ResetPresenter; that callback does nothing.
 */
package com.fenvonix.app.youhui.user.page;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.report.entity.TGNumBean;
import com.fenvonix.app.youhui.user.adapter.FansAdapter;
import com.fenvonix.app.youhui.user.presenter.FansPresenter;
import com.fenvonix.app.youhui.user.presenter.ResetPresenter;
import com.fenvonix.app.youhui.user.view.FansView;
import com.fenvonix.app.youhui.user.view.ResetView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FansActivity extends BaseActivity implements FansView, ResetView {

    FansAdapter fansAdapter;
    RecyclerView rvFanslist;
    RefreshLayout srlRefreshLayout;
    FansPresenter getFansPresenter;
    private ResetPresenter getResetPresenter;
    int page = 1;
    TextView tvNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    public void initView() {
        setTitle("推广人数");
        getFansPresenter = new FansPresenter(this);
        getResetPresenter = new ResetPresenter(this);
        srlRefreshLayout = (RefreshLayout) findViewById(R.id.srl_fans_refreshLayout);
        rvFanslist = (RecyclerView) findViewById(R.id.rv_fans_fanslist);
        rvFanslist.setLayoutManager(MyUtil.getVManager(this));
        rvFanslist.addItemDecoration(new RecycleViewDivider(this, 1, 1, this.getResources().getColor(R.color.lineColor)));
        fansAdapter = new FansAdapter(this);
        rvFanslist.setAdapter(fansAdapter);
        tvNum = (TextView) findViewById(R.id.tv_fans_num);
        // The first page is requested as soon as the views are set up.
        getFansPresenter.getFans(page);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh turns load-more back on, goes back to page 1 and clears the adapter. The
                // adapter only appends, so without clearing, page 1 would be added after the old
                // rows.
                srlRefreshLayout.setLoadmoreFinished(false);
                page = 1;
                fansAdapter.cleanRV();
                getFansPresenter.getFans(page);
            }
        });
        srlRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // netError steps page back if this request fails.
                page++;
                getFansPresenter.getFans(page);
            }
        });
        // Sends a reset for the "recommend_num_new" key; getReset below is empty, so the screen
        // does not change when it completes.
        getResetPresenter.getReset("recommend_num_new");
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // The cast is unchecked: the caller chooses T, and a mismatched type fails with a
        // ClassCastException at the call site.
        return (T) this;
    }

    /**
     * Back closes the screen before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void fansData(TGNumBean bean) {
        List<TGNumBean.Response_data.Lists> data = bean.getResponse_data().getLists();
        // The indicators are closed before the error code is checked, so they stop on server
        // errors too.
        if (srlRefreshLayout != null && srlRefreshLayout.isRefreshing())
            srlRefreshLayout.finishRefresh(200);
        if (srlRefreshLayout != null && srlRefreshLayout.isLoading())
            srlRefreshLayout.finishLoadmore(200);
        if (bean.getError_code() == null) {
            // Fewer than 20 rows is taken as the last page; for example, 7 rows turns load-more
            // off.
            if (data.size() < 20) srlRefreshLayout.setLoadmoreFinished(true);
            // The count comes from the response, not from the number of rows loaded.
            tvNum.setText("累计推广人数：" + bean.getResponse_data().getCount() + "人");
            fansAdapter.addData(data);

        } else {
            // On an error code, the list and the count are left as they were.
            IHDUtils.showMessage(bean.getError_msg());
        }

    }

    @Override
    public void netError(String msg) {
        if (srlRefreshLayout != null && srlRefreshLayout.isRefreshing())
            srlRefreshLayout.finishRefresh();
        if (srlRefreshLayout != null && srlRefreshLayout.isLoading()) {
            // Only a failed load-more moved page forward, so only then is it stepped back.
            page--;
            srlRefreshLayout.finishLoadmore();
        }
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getReset() {


    }
}
