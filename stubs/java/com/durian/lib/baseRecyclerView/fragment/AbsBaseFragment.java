/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: a fragment with a list of Cells, pull-to-refresh and load-more at the list's end.
 */
package com.durian.lib.baseRecyclerView.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.base.RVBaseAdapter;
import com.fenvonix.app.youhui.R;

import java.util.List;

public abstract class AbsBaseFragment<T> extends Fragment {

    protected RecyclerView mRecyclerView;
    protected RVBaseAdapter mBaseAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_fragment_list, container, false);
        mRefreshLayout = view.findViewById(R.id.lib_refresh);
        mRecyclerView = view.findViewById(R.id.lib_list);
        mRecyclerView.setLayoutManager(initLayoutManger());
        RecyclerView.ItemDecoration decoration = initDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mBaseAdapter = new RVBaseAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !mRefreshLayout.isRefreshing() && mBaseAdapter.canLoadMore()) {
                    mBaseAdapter.showLoadMore();
                    onLoadMore();
                }
            }
        });
        onRecyclerViewInitialized();
        return view;
    }

    public abstract void onRecyclerViewInitialized();

    public abstract void onPullRefresh();

    public abstract void onLoadMore();

    protected abstract List<Cell> getCells(List<T> list);

    protected RecyclerView.ItemDecoration initDecoration() {
        return null;
    }

    protected RecyclerView.LayoutManager initLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public void hideLoadMore() {
        mBaseAdapter.hideLoadMore();
    }
}
