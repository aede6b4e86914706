/*
 * Lists stores as a paged, divided list fed by GetStoreListPresenter, twenty per request. Setup
 * keeps a static reference, shows a loading view and asks for page 1. Pull-to-refresh empties the
 * list and starts over at page 1, while load-more asks for the current page, both after one
 * second. The presenter hands a plain list to getData, which appends ChooseStoreCell rows and
 * stops load-more after a short page.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.store.cell.ChooseStoreCell;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;
import com.fenvonix.app.youhui.store.presenter.GetStoreListPresenter;
import com.fenvonix.app.youhui.store.view.GetStoreListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreFragment extends AbsBaseFragment<GetAddStoreEntity.ResponseDataBean.ListsBean> implements GetStoreListView {

    GetStoreListPresenter presenter;

    /**
     * Set on each setup so other code can reach the live list through getInstance; it is null
     * before the first setup.
     */
    private static ChooseStoreFragment instance;

    @Override
    public void onRecyclerViewInitialized() {
        instance = this;
        presenter = new GetStoreListPresenter(this);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.manu_loading_layout, null);
        mBaseAdapter.showLoading(loadingView);
        loadData();
    }

    private void loadData() {
        presenter.getData(page, pageNum);
    }

    private int page = 1;
    private int pageNum = 20;

    @Override
    public void onPullRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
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
    protected List<Cell> getCells(List<GetAddStoreEntity.ResponseDataBean.ListsBean> list) {
        List<Cell> cellList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cellList.add(new ChooseStoreCell(list.get(i)));
        }
        return cellList;
    }

    @Override
    protected DividerItemDecoration initDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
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
    public void getData(List<GetAddStoreEntity.ResponseDataBean.ListsBean> list) {
        // An empty first reply shows the empty view and leaves page at 1; any other reply, even an
        // empty later one, moves page forward. For example, 20 rows on page 1 sets page to 2, and
        // 5 rows afterwards also turns load-more off.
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
        // Clearing the loading, load-more and refresh indicators runs for both branches.
        mBaseAdapter.hideLoading();
        hideLoadMore();
        setRefreshing(false);
    }

    public static ChooseStoreFragment getInstance() {
        return instance;
    }
}
