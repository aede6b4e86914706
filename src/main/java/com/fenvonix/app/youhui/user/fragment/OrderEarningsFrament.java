/*
 * Shows one type of order earnings as a paged list in a RecyclerView inside a SmartRefreshLayout,
 * requesting pageNum (20) rows at a time from OrderEarningsPresenter. Refresh empties the adapter
 * and restarts at page 1; load-more requests the next page. Each result is appended, and a page
 * shorter than pageNum turns off load-more. The response totals are then passed to the hosting
 * OrderEarningsActivity.
 */
package com.fenvonix.app.youhui.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.user.adapter.OrderEarningsAdapter;
import com.fenvonix.app.youhui.user.entity.OrderEarningsEntity;
import com.fenvonix.app.youhui.user.page.OrderEarningsActivity;
import com.fenvonix.app.youhui.user.presenter.OrderEarningsPresenter;
import com.fenvonix.app.youhui.user.view.OrderEarningsView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderEarningsFrament extends BaseFragment implements OrderEarningsView {

    NestedScrollView nsvScroll;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private int type;
    private OrderEarningsPresenter orderEarningsPresenter;
    /**
     * The adapter is created with the fragment, so it already exists when init attaches it to the
     * RecyclerView.
     */
    private OrderEarningsAdapter orderEarningsAdapter = new OrderEarningsAdapter();
    private int page = 1;
    private int pageNum = 20;

    /**
     * The type is kept both on the field and in the arguments, because a fragment recreated by the
     * system gets it back only through the arguments.
     */
    public static Fragment newInstance(int type) {
        OrderEarningsFrament fragment = new OrderEarningsFrament();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setView() {
        return R.layout.fragment_order_earnings;
    }

    @Override
    protected void init(View view) {
        // The field value acts as the default when the arguments have no "type" entry.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        orderEarningsPresenter = new OrderEarningsPresenter(this);
        nsvScroll = (NestedScrollView) view.findViewById(R.id.nsv_order_earnings);
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl_order_earnings);
        rv = (RecyclerView) view.findViewById(R.id.rv_order_earnings);
        // Draws a divider between rows in the main background colour.
        rv.addItemDecoration(new RecycleViewDivider(getActivity(), 1, 10,
                getActivity().getResources().getColor(R.color.main_background)));

        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        rv.setAdapter(orderEarningsAdapter);

        initRefreshLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        orderEarningsPresenter.getOrderDetail(page, pageNum, type);
    }

    private void initRefreshLayout() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A short page may have switched load-more off, so refresh turns it back on.
                srl.setLoadmoreFinished(false);
                // The adapter only appends, so the old rows must be cleared before page 1 comes
                // back.
                orderEarningsAdapter.cleanRV();
                getData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }
        });
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
        // Closes whichever indicator is running, after 200 ms.
        if (srl != null && srl.isRefreshing()) srl.finishRefresh(200);
        if (srl != null && srl.isLoading()) {
            // A failed load-more steps the page back, so the next pull retries the same page.
            page--;
            srl.finishLoadmore(200);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getOrderEarningsList(OrderEarningsEntity bean) {
        List<OrderEarningsEntity.ResponseDataBean.ListsBean> list = bean.getResponse_data().getLists();
        if (srl != null && srl.isRefreshing()) srl.finishRefresh(200);
        if (srl != null && srl.isLoading()) srl.finishLoadmore(200);
        // For example, 12 rows against pageNum 20 means there are no more pages. Exactly 20 rows
        // leaves load-more on, so the next request may return nothing.
        if (list.size() < pageNum) srl.setLoadmoreFinished(true);
        // Rows are appended; a refresh relies on cleanRV having emptied the adapter first.
        orderEarningsAdapter.addData(list);
        // Passes the totals to OrderEarningsActivity through its static instance, so this fragment
        // expects to be hosted there; the instance is null once that screen is gone.
        if (OrderEarningsActivity.getInstance() != null) {
            OrderEarningsActivity.getInstance().total(bean);
        }
    }

}
