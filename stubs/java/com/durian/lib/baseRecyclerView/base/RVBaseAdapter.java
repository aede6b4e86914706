/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: the adapter of AbsBaseFragment, a list of Cells plus loading, empty and load-more rows.
 */
package com.durian.lib.baseRecyclerView.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonix.app.youhui.R;

import java.util.ArrayList;
import java.util.List;

public class RVBaseAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {

    private final List<Cell> mData = new ArrayList<>();
    private final Cell mEmptyCell = new ViewCell(Integer.MAX_VALUE - 1, null, R.layout.lib_empty);
    private final Cell mLoadMoreCell = new ViewCell(Integer.MAX_VALUE - 2, null, R.layout.lib_load_more);
    private Cell mLoadingCell;
    private boolean mLoadingMore = true;

    public void showLoading(View loadingView) {
        mLoadingCell = new ViewCell(Integer.MAX_VALUE, loadingView, 0);
        show(mLoadingCell);
    }

    public void hideLoading() {
        hide(mLoadingCell);
    }

    public void showEmpty() {
        show(mEmptyCell);
    }

    public void showLoadMore() {
        show(mLoadMoreCell);
    }

    public void hideLoadMore() {
        hide(mLoadMoreCell);
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    public boolean canLoadMore() {
        return mLoadingMore && !mData.contains(mLoadMoreCell) && !mData.contains(mEmptyCell) && !mData.contains(mLoadingCell);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Cell> cells) {
        mData.addAll(cells);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(int start, int count) {
        mData.subList(start, start + count).clear();
        notifyItemRangeRemoved(start, count);
    }

    private void show(Cell cell) {
        if (!mData.contains(cell)) {
            mData.add(cell);
            notifyDataSetChanged();
        }
    }

    private void hide(Cell cell) {
        if (mData.remove(cell)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int i = 0;
        while (mData.get(i).getItemType() != viewType) {
            i++;
        }
        return mData.get(i).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        mData.get(position).onBindViewHolder(holder, position);
    }

    private static class ViewCell implements Cell {

        private final int type;
        private final View view;
        private final int layoutId;

        ViewCell(int type, View view, int layoutId) {
            this.type = type;
            this.view = view;
            this.layoutId = layoutId;
        }

        @Override
        public int getItemType() {
            return type;
        }

        @Override
        public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RVBaseViewHolder(view != null ? view : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        }
    }
}
