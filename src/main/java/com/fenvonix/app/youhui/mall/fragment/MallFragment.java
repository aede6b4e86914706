/*
 * Lists every mall in one request. On init it creates a MallPresenter with itself as the view,
 * shows a loading layout, turns load-more off and asks for data. The presenter answers through
 * getData, which fills the adapter with MallCells or shows the empty view, then ends the loading
 * and refresh indicators. Pull-to-refresh waits one second, empties the adapter and asks again.
 * There is no paging, and the remaining view callbacks do nothing.
 */
package com.fenvonix.app.youhui.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.mall.cell.MallCell;
import com.fenvonix.app.youhui.mall.entity.GetSingleMallEntity;
import com.fenvonix.app.youhui.mall.entity.MallEntity;
import com.fenvonix.app.youhui.mall.presenter.MallPresenter;
import com.fenvonix.app.youhui.mall.view.MallView;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends AbsBaseFragment<MallEntity.ResponseDataBean.ListsBean> implements MallView {
    private MallPresenter presenter;

    @Override
    public void onRecyclerViewInitialized() {
        // Must exist before loadData runs, because loadData calls presenter.getData; the presenter
        // answers through getData below.
        presenter = new MallPresenter(this);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.manu_loading_layout, null);
        mBaseAdapter.showLoading(loadingView);
        // All malls arrive in one response and onLoadMore is empty, so the load-more footer is off
        // from the start.
        mBaseAdapter.setLoadingMore(false);
        loadData();
    }

    private void loadData() {
        presenter.getData();
    }

    @Override
    public void onPullRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Old rows are dropped before the new request, so the result of loadData replaces
                // the list instead of being appended to it.
                mBaseAdapter.remove(0, mBaseAdapter.getItemCount());
                mBaseAdapter.clear();
                loadData();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManger() {
        // A layout manager from MyUtil.getTableManager, called with 4.
        return MyUtil.getTableManager(getActivity(), 4);
    }

    @Override
    protected List<Cell> getCells(List<MallEntity.ResponseDataBean.ListsBean> list) {
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cells.add(new MallCell(getActivity(), list.get(i)));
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
    public void getData(List<MallEntity.ResponseDataBean.ListsBean> list) {
        // The list must not be null, since size() is called on it directly. hideLoading and
        // setRefreshing(false) below run in both branches, so the first loading view and any
        // refresh spinner end even when no malls come back.
        if (list.size() == 0) {
            mBaseAdapter.showEmpty();
        } else {
            mBaseAdapter.addAll(getCells(list));
        }
        mBaseAdapter.hideLoading();
        setRefreshing(false);
    }

    @Override
    public void getSingleMall(GetSingleMallEntity.ResponseDataBean singleMallEntity) {

    }
}
