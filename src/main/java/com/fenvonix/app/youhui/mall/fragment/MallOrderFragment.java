/*
 * Shows one status's orders in pages of 20, with the status fixed by newInstance. loadData sends
 * the current page, pageNum and status to GetMallOrderPresenter, which answers through getData.
 * page and the adapter's load-more switch are shared state: getData advances page and switches
 * load-more off after a short page, and pull-to-refresh resets both before asking again. Refresh
 * and load-more requests each run after a one-second post on the RecyclerView.
 */
package com.fenvonix.app.youhui.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.mall.cell.MallOrderCell;
import com.fenvonix.app.youhui.mall.entity.MallOrderEntity;
import com.fenvonix.app.youhui.mall.presenter.GetMallOrderPresenter;
import com.fenvonix.app.youhui.mall.view.GetMallOrderView;

import java.util.ArrayList;
import java.util.List;

public class MallOrderFragment extends AbsBaseFragment<MallOrderEntity.ResponseDataBean.ListsBean> implements GetMallOrderView {
    private GetMallOrderPresenter presenter;
    /**
     * Next page to request, starting at 1. Only getData advances it, and only onPullRefresh resets
     * it.
     */
    private int page = 1;
    /**
     * Page size sent with each request, and also the threshold getData uses to decide that a page
     * was the last one.
     */
    private int pageNum = 20;
    private int status;//1未审核，2已审核，3无效

    /**
     * status is set here and kept in the arguments so it survives recreation. It is sent with every page request.
     */
    public static final MallOrderFragment newInstance(int status) {
        MallOrderFragment f = new MallOrderFragment();
        f.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onRecyclerViewInitialized() {
        if (getArguments() != null) {
            // The current field value is the fallback, so if the key is missing, the value set by
            // newInstance is kept.
            status = getArguments().getInt("status", status);
        }
        presenter = new GetMallOrderPresenter(this);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.manu_loading_layout, null);
        mBaseAdapter.showLoading(loadingView);
        loadData();
    }

    private void loadData() {
        presenter.getData(page, pageNum, status);
    }

    @Override
    public void onPullRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBaseAdapter.remove(0, mBaseAdapter.getItemCount());
                mBaseAdapter.clear();
                // page is reset before loadData so the refresh asks for page 1, and load-more is
                // turned back on in case a short page had switched it off.
                page = 1;
                mBaseAdapter.setLoadingMore(true);
                flag = true;
                loadData();
            }
        }, 1000);
    }

    @Override
    protected DividerItemDecoration initDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    /**
     * onLoadMore requests a page only while this is true, and a refresh sets it true again.
     */
    boolean flag = true;

    @Override
    public void onLoadMore() {
        if (flag) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        }
    }

    @Override
    protected List<Cell> getCells(List<MallOrderEntity.ResponseDataBean.ListsBean> list) {
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cells.add(new MallOrderCell(getActivity(), list.get(i)));
        }
        return cells;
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
    public void getData(List<MallOrderEntity.ResponseDataBean.ListsBean> list) {
        // Only an empty first page shows the empty view, and page then stays 1. Otherwise page
        // advances: page 1 with 20 rows moves to page 2 with load-more still on, and page 2 with 7
        // rows moves to page 3 and, since 7 < 20, turns load-more off. An empty later page also
        // lands here; it switches load-more off and adds no rows.
        if (page == 1 && list.size() == 0) {
            mBaseAdapter.showEmpty();
        } else {
            page++;
            if (list.size() < pageNum) {
                mBaseAdapter.setLoadingMore(false);
            }
            mBaseAdapter.addAll(getCells(list));
            mBaseAdapter.showLoadMore();
        }
        // These run for every result, ending the first loading view, the load-more footer and the
        // refresh spinner.
        mBaseAdapter.hideLoading();
        hideLoadMore();
        setRefreshing(false);
    }
}
