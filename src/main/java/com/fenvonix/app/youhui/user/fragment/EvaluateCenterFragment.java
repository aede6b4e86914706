/*
 * A fragment that loads trade records 20 per page from RecordListsPresenter into a ListView, with
 * pull-to-refresh and load-more handled by a SmartRefresh RefreshLayout. The listeners set the
 * fields page, tag and state, and the presenter callbacks read them: tag decides whether a result
 * replaces the list or is appended, and state decides whether waitWay must close the indicators.
 * The first load runs from onActivityCreated with state 1.
 */
package com.fenvonix.app.youhui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.user.entity.TradeInfoBean;
import com.fenvonix.app.youhui.user.presenter.RecordListsPresenter;
import com.fenvonix.app.youhui.user.view.RecordListsView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCenterFragment extends BaseFragment implements RecordListsView {
    ListView evaluate_listView;
    private int item;
    private RecordListsPresenter recordListsPresenter;
    RefreshLayout refreshLayout;
    int page = 1;
    EvaListAdapter adapter;
    List<TradeInfoBean.ResponseDataBean.ListsBean> data = new ArrayList<>();
    /**
     * 1 means the next result replaces the list (first load or refresh); 2 means the result is
     * appended after a load-more.
     */
    private int tag = 1;//判断上啦下啦的方式
    /**
     * Stays 1 for the automatic first load and becomes 2 once the user has pulled to refresh or to
     * load more.
     */
    private int state = 1;

    public static final EvaluateCenterFragment newInstance(Context content, int item) {
        EvaluateCenterFragment f = new EvaluateCenterFragment();
        // The item value is kept only on the instance field, not in the fragment arguments.
        f.item = item;
        return f;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_evaluatecenter, container, false);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter has to exist before getData runs, because getData calls it.
        recordListsPresenter = new RecordListsPresenter(this);
        initView();
        getData();
        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and sets tag 1, so the result replaces the current
                // rows.
                page = 1;
                tag = 1;
                state = 2;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If this page fails, netError steps page back, so the next load-more asks for the
                // same page again.
                page++;
                tag = 2;
                state = 2;
                getData();
            }
        });
    }

    private void initView() {
        evaluate_listView = (ListView) getView().findViewById(R.id.evaluate_listView);
    }

    private void getData() {
        // Asks for page `page` with a page size of 20, passing "1" and two empty strings as the
        // other arguments.
        recordListsPresenter.getRecordLists("1", "", "", 20, page);
    }


    /**
     * For a user load (state 2) with 5 rows, the indicators close and load-more stays enabled.
     * With 0 rows, load-more is marked finished so the footer stops asking. For state 1, it only
     * re-enables load-more.
     */
    private void waitWay(int state, int size) {
        //刷新
        if (state == 2) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            if (size > 0) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.setLoadmoreFinished(true);
                refreshLayout.finishLoadmore();
            }
        } else {
            refreshLayout.setLoadmoreFinished(false);
        }
    }
    @Override
    public void getRecordLists(TradeInfoBean entity) {
        // A replace builds a new adapter around the new list object. An append adds to the same
        // list the adapter already holds, so notifyDataSetChanged is enough.
        if (tag == 1) {
            data = entity.getResponse_data().getLists();
            adapter = new EvaListAdapter(getActivity(), 1, data);
            evaluate_listView.setAdapter(adapter);
        } else {
            data.addAll(entity.getResponse_data().getLists());
            adapter.notifyDataSetChanged();
        }
        waitWay(state, entity.getResponse_data().getLists().size());
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
        // Only a failed load-more stepped page forward, so only that case steps it back.
        if (tag == 2) {
            page--;
        }
        refreshLayout.finishRefresh();

        // Passing false closes the footer as a failed load.
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public class EvaListAdapter extends ArrayAdapter<TradeInfoBean.ResponseDataBean.ListsBean> {
        private LayoutInflater inflater;

        public EvaListAdapter(Context context, int textViewResourceId, List<TradeInfoBean.ResponseDataBean.ListsBean> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is stored in the view's tag, so a recycled row reuses it instead of
            // creating a new one.
            ViewHoldertui holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_evaluatecenter, parent, false);
                holder = new EvaluateCenterFragment.ViewHoldertui();

                convertView.setTag(holder);
            } else {
                holder = (EvaluateCenterFragment.ViewHoldertui) convertView.getTag();
            }
            final TradeInfoBean.ResponseDataBean.ListsBean item = getItem(position);

            return convertView;
        }
    }

    class ViewHoldertui {
    }

}
