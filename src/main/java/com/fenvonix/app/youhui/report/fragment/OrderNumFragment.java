/*
 * Shows the user's order records as a paged list with pull-to-refresh and load-more. loadData asks
 * the presenter for the current page of 20. The getData callback appends one cell per record,
 * advances the page and stops load-more once the server reports no more. On the first page the
 * callback also writes the order count and total income into OrderNumActivity's static TextView,
 * so the hosting activity must have set it first.
 */
package com.fenvonix.app.youhui.report.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;

import com.durian.lib.baseRecyclerView.base.Cell;
import com.durian.lib.baseRecyclerView.fragment.AbsBaseFragment;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.report.cell.OrderNumCell;
import com.fenvonix.app.youhui.report.entity.FreezeAmountListsBean;
import com.fenvonix.app.youhui.report.page.OrderNumActivity;
import com.fenvonix.app.youhui.report.presenter.GetFreezeAmountListsPresenter;
import com.fenvonix.app.youhui.report.view.GetFreezeAmountListsView;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class OrderNumFragment   extends AbsBaseFragment<FreezeAmountListsBean.ResponseDataBean.ListsBean>implements GetFreezeAmountListsView {
	GetFreezeAmountListsPresenter presenter;
	/**
	 * Next page to request: starts at 1, is advanced in getData, and is reset to 1 on pull
	 * refresh.
	 */
	private int page = 1;
	private int pageNum = 20;
	boolean flag = true;
	@Override
	public void onRecyclerViewInitialized() {
		presenter=new GetFreezeAmountListsPresenter(this);
		View loadingView = LayoutInflater.from(getContext()).inflate(
				R.layout.manu_loading_layout, null);
		// The loading view stays until the first response reaches getData, which hides it.
		mBaseAdapter.showLoading(loadingView);
		mBaseAdapter.setLoadingMore(true);
		loadData();
	}

    private void loadData(){
		presenter.getData(page,pageNum);
	}
	@Override
	public void onPullRefresh() {
		// After a one-second delay the list is emptied and reloaded from page 1.
		mRecyclerView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mBaseAdapter.remove(0, mBaseAdapter.getItemCount());
				mBaseAdapter.clear();
				page = 1;
				// A previous last page may have switched load-more off, so refresh turns it back
				// on.
				mBaseAdapter.setLoadingMore(true);
				flag = true;
				loadData();

			}
		}, 1000);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		if (flag) {
			// The request uses whatever page holds when the delay ends, which is the value getData
			// last advanced to.
			mRecyclerView.postDelayed(new Runnable() {
				@Override
				public void run() {

					loadData();

				}
			}, 1000);

		}
	}
	@Override
	protected List<Cell> getCells(List<FreezeAmountListsBean.ResponseDataBean.ListsBean> list) {
		List<Cell> cells = new ArrayList<>();
		for(int i=0;i<list.size();i++){
			cells.add(new OrderNumCell(getActivity(),list.get(i)));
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
	protected DividerItemDecoration initDecoration() {
		return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
	}

	@Override
	public void getData(FreezeAmountListsBean.ResponseDataBean responseDataBean) {
		if(page==1){
			// Income is divided by 100 through Arith.div_text before " 元" is appended.
			OrderNumActivity.tv.setText("订单数："+responseDataBean.getCount()+" | "+"累计收益"+ Arith.div_text(responseDataBean.getIncome_total(),100)+"元");
		}
		// An empty first page shows the empty view and leaves page at 1, so a later load asks for
		// page 1 again.
		if (page == 1&&responseDataBean.getLists().size() == 0) {
			mBaseAdapter.showEmpty();
		} else {
			page++;

			if (responseDataBean.getHas_more() == 2)
				// 没有下一页
			mBaseAdapter.setLoadingMore(false);

			// New cells go after the rows already shown, in the order the server sent them.
			mBaseAdapter.addAll(getCells(responseDataBean.getLists()));
			mBaseAdapter.showLoadMore();
		}
		// In both branches the loading view, the load-more footer and the refresh spinner are
		// cleared.
		mBaseAdapter.hideLoading();
		hideLoadMore();
		setRefreshing(false);
	}


}
