/*
 * Shows the user's stores as a paged, pull-to-refresh list and removes a store when a
 * RemoveStoreEvent arrives on the RxBus. The first page is requested once the recycler view is
 * ready; GetStoreListPresenter hands each page back through getData, which appends cells and
 * advances the page counter. DeleteStorePresenter reports a finished delete through deleteStore,
 * which drops that row. The latest initialized fragment is kept in a static field so activities
 * can ask it to refresh.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.event.RemoveStoreEvent;
import com.fenvonix.app.youhui.store.cell.AddStoreCell;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;
import com.fenvonix.app.youhui.store.presenter.DeleteStorePresenter;
import com.fenvonix.app.youhui.store.presenter.GetStoreListPresenter;
import com.fenvonix.app.youhui.store.view.DeleteStoreView;
import com.fenvonix.app.youhui.store.view.GetStoreListView;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class StoreListFragment extends AbsBaseFragment<GetAddStoreEntity.ResponseDataBean.ListsBean> implements GetStoreListView, DeleteStoreView {
    GetStoreListPresenter presenter;
    /**
     * Next page to request; it starts at 1 and grows by one for each non-empty or later page
     * received.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter; a reply shorter than this marks the last page.
     */
    private int pageNum = 20;
    /**
     * onLoadMore only schedules a request while this is true; a refresh sets it back to true.
     */
    boolean flag = true;
    private static StoreListFragment instance;
    private Subscription rxSbscription;
    DeleteStorePresenter deleteStorePresenter;

    @Override
    public void onRecyclerViewInitialized() {
        // Set before loading so getInstance does not return null once this fragment is
        // initialized.
        instance = this;
        presenter = new GetStoreListPresenter(this);
        deleteStorePresenter = new DeleteStorePresenter(this);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.manu_loading_layout, null);
        mBaseAdapter.showLoading(loadingView);
        // The subscription is kept so onDestroy can stop delete events reaching a destroyed
        // fragment.
        rxSbscription = RxBus.getInstance()
                .toObserverable(RemoveStoreEvent.class)
                .subscribe(new Action1<RemoveStoreEvent>() {
                    @Override
                    public void call(RemoveStoreEvent removeStoreEvent) {
                        // The event's position is passed through so deleteStore can remove the
                        // matching row when the delete succeeds.
                        deleteStorePresenter.deleteStore(removeStoreEvent.getId(), removeStoreEvent.getPosition());
                    }
                });
        loadData();
    }


    private void loadData() {
        presenter.getData(page, pageNum);
    }

    @Override
    public void onPullRefresh() {
        // After a 1000 ms delay the rows are cleared, paging restarts at page 1 and load-more is
        // re-enabled before the first page is fetched again.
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

    @Override
    protected List<Cell> getCells(List<GetAddStoreEntity.ResponseDataBean.ListsBean> list) {
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cells.add(new AddStoreCell(list.get(i)));
        }
        return cells;
    }

    @Override
    public void netError(String message) {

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
    public void getData(List<GetAddStoreEntity.ResponseDataBean.ListsBean> bean) {
        // An empty first page shows the empty view. Otherwise the page advances; for example, 20
        // items on page 1 move it to page 2 with load-more still on, while 7 items turn load-more
        // off.
        if (page == 1 && bean.size() == 0) {
            mBaseAdapter.showEmpty();
        } else {
            page++;
            if (bean.size() < pageNum)
                mBaseAdapter.setLoadingMore(false);
            mBaseAdapter.addAll(getCells(bean));
            mBaseAdapter.showLoadMore();
        }
        // The loading, load-more and refresh indicators are cleared whichever branch ran.
        mBaseAdapter.hideLoading();
        hideLoadMore();
        setRefreshing(false);
    }

    /**
     * Returns the fragment that last ran onRecyclerViewInitialized, or null before any has.
     */
    public static StoreListFragment getInstance() {
        return instance;
    }

    @Override
    public void deleteStore(int position) {
        IHDUtils.showMessage("移除成功");
        mBaseAdapter.remove(position);
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
