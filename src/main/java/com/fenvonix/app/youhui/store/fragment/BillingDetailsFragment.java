/*
 * Shows trade records as a paged list with divider lines, twenty per page. The first page is
 * requested on setup behind a loading view. Pull-to-refresh clears the list and restarts at page
 * 1, and load-more asks for the current page, each after a one-second delay.
 * GetTradeRecordPresenter answers through getData, which appends cells, advances the page counter
 * and turns load-more off once a page comes back short.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.store.cell.GetTradeRecordCell;
import com.fenvonix.app.youhui.store.entity.GetTradeRecordEntity;
import com.fenvonix.app.youhui.store.presenter.GetTradeRecordPresenter;
import com.fenvonix.app.youhui.store.view.GetTradeRecordView;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailsFragment extends AbsBaseFragment<GetTradeRecordEntity.ResponseDataBean.ListsBean> implements GetTradeRecordView {

    GetTradeRecordPresenter presenter;

    @Override
    public void onRecyclerViewInitialized() {
        presenter = new GetTradeRecordPresenter(this);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.manu_loading_layout, null);
        mBaseAdapter.showLoading(loadingView);
        loadData();
    }

    private void loadData() {
        presenter.getData(page, pageNum);
    }

    /**
     * Next page to request; getData moves it on after every reply except an empty first page.
     */
    private int page = 1;
    private int pageNum = 20;

    @Override
    public void onPullRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rows are removed and the adapter cleared, and page and load-more are reset,
                // before loading, so the new first page starts a fresh list.
                mBaseAdapter.remove(0, mBaseAdapter.getItemCount());
                mBaseAdapter.clear();
                page = 1;
                mBaseAdapter.setLoadingMore(true);
                flag = true;
                loadData();
            }
        }, 1000);
    }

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

    boolean flag = true;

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
    protected DividerItemDecoration initDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }


    @Override
    protected List<Cell> getCells(List<GetTradeRecordEntity.ResponseDataBean.ListsBean> list) {
        List<Cell> cellList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cellList.add(new GetTradeRecordCell(getActivity(), list.get(i)));
        }
        return cellList;
    }

    @Override
    public void getData(GetTradeRecordEntity getTradeRecordEntity) {
        // Example with pageNum 20: a first reply of 20 rows sets page to 2 and keeps load-more on;
        // a later reply of 7 rows sets page to 3 and turns load-more off.
        if (page == 1 && getTradeRecordEntity.getResponse_data().getLists().size() == 0) {
            mBaseAdapter.showEmpty();
        } else {
            page++;
            if (getTradeRecordEntity.getResponse_data().getLists().size() < pageNum) {
                mBaseAdapter.setLoadingMore(false);
            }
            mBaseAdapter.addAll(getCells(getTradeRecordEntity.getResponse_data().getLists()));
            mBaseAdapter.showLoadMore();
        }
        // These run on every reply, so the loading view, load-more footer and refresh spinner
        // clear whichever branch ran.
        mBaseAdapter.hideLoading();
        hideLoadMore();
        setRefreshing(false);
    }
}
