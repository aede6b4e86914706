/*
 * Shows a paged list of researchers, twenty per request, and deletes one when a
 * RemoveResearchersEvent arrives on RxBus. Setup keeps a static reference, creates the fetch and
 * delete presenters, shows a loading view, subscribes to the event and asks for page 1. Fetch
 * replies come back to getResearchers, which appends cells, advances the page and stops load-more
 * after a short page. Delete replies come back to deleteResearcher, which drops the row at the
 * reported position. The subscription lives until onDestroy.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.event.RemoveResearchersEvent;
import com.fenvonix.app.youhui.store.cell.GetResearchersListCell;
import com.fenvonix.app.youhui.store.entity.GetResearchersEntity;
import com.fenvonix.app.youhui.store.presenter.DeleteResearchersPresenter;
import com.fenvonix.app.youhui.store.presenter.GetResearchersPresenter;
import com.fenvonix.app.youhui.store.view.DeleteResearcherView;
import com.fenvonix.app.youhui.store.view.GetResearchersView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ResearchersListFragment extends AbsBaseFragment<GetResearchersEntity.ResponseDataBean.ListsBean> implements GetResearchersView, DeleteResearcherView {

    private GetResearchersPresenter getResearchersPresenter;
    private DeleteResearchersPresenter deleteResearchersPresenter;

    /**
     * Assigned on each setup and returned by getInstance; null until setup has run.
     */
    private static ResearchersListFragment instance;

    @Override
    public void onRecyclerViewInitialized() {
        instance = this;
        getResearchersPresenter = new GetResearchersPresenter(this);
        deleteResearchersPresenter = new DeleteResearchersPresenter(this);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.manu_loading_layout, null);
        mBaseAdapter.showLoading(loadingView);
        // Each event carries a phone and a list position, and both go to the delete presenter,
        // whose deleteResearcher callback then names the row to remove.
        rxSbscription = RxBus.getInstance().toObserverable(RemoveResearchersEvent.class).subscribe(new Action1<RemoveResearchersEvent>() {
            @Override
            public void call(RemoveResearchersEvent removeResearchersEvent) {
                deleteResearchersPresenter.deleteResearcher(removeResearchersEvent.getPhone(), removeResearchersEvent.getPosition());
            }
        });
        loadData();
    }

    private void loadData() {
        getResearchersPresenter.getResearchers(page, pageNum);
    }

    private int page = 1;
    private int pageNum = 20;

    @Override
    public void onPullRefresh() {
        // After one second the rows are removed and cleared, page and load-more are reset, and
        // page 1 is requested again.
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
    protected DividerItemDecoration initDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    @Override
    protected List<Cell> getCells(List<GetResearchersEntity.ResponseDataBean.ListsBean> list) {
        List<Cell> cellList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cellList.add(new GetResearchersListCell(getActivity(), list.get(i)));
        }
        return cellList;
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
    public void getResearchers(GetResearchersEntity getResearchersEntity) {
        // With pageNum 20, 20 rows on page 1 sets page to 2 with load-more still on, and 12 rows
        // next sets page to 3 and turns load-more off. An empty first page only shows the empty
        // view.
        if (page == 1 && getResearchersEntity.getResponse_data().getLists().size() == 0) {
            mBaseAdapter.showEmpty();
        } else {
            page++;
            if (getResearchersEntity.getResponse_data().getLists().size() < pageNum) {
                mBaseAdapter.setLoadingMore(false);
            }
            mBaseAdapter.addAll(getCells(getResearchersEntity.getResponse_data().getLists()));
            mBaseAdapter.showLoadMore();
        }
        mBaseAdapter.hideLoading();
        hideLoadMore();
        setRefreshing(false);
    }

    private Subscription rxSbscription;

    /**
     * Unsubscribing here stops later events from reaching a destroyed fragment's presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void deleteResearcher(int position) {
        mBaseAdapter.remove(position);
        mBaseAdapter.notifyDataSetChanged();
    }

    public static ResearchersListFragment getInstance() {
        return instance;
    }
}
