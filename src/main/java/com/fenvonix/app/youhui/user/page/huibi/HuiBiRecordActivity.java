/*
 * Shows a paged transaction list with pull-to-refresh, load-more and a full-screen loading/error
 * view. Two fields steer each request. tag chooses whether the response replaces the list (1) or
 * is appended to it (2). state chooses whether completion is shown through the LoadViewHelper (1,
 * first load or retry) or by ending the refresh layout's gestures (2). getData asks
 * RecordListsPresenter for the current page, and the answer arrives in getRecordLists or netError,
 * which read tag and state as the triggering listener left them.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.user.entity.TradeInfoBean;
import com.fenvonix.app.youhui.user.page.TradingRecordDetailActivity;
import com.fenvonix.app.youhui.user.presenter.RecordListsPresenter;
import com.fenvonix.app.youhui.user.view.RecordListsView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.loadviewhelper.help.OnLoadViewListener;
import com.fenvonix.app.youhui.utils.loadviewhelper.load.LoadViewHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HuiBiRecordActivity extends BaseActivity implements RecordListsView {

    /**
     * The list the adapter wraps; a first-page response replaces it with the response's own list,
     * so item clicks and the adapter always index the same list.
     */
    List<TradeInfoBean.ResponseDataBean.ListsBean> data = new ArrayList<>();
    TuiListAdapter adapter;
    /**
     * 1-based page number sent with every request; refresh resets it and load-more advances it.
     */
    int page = 1;
    RefreshLayout refreshLayout_t;
    private ListView record_listView;
    private RecordListsPresenter recordListsPresenter;
    private LoadViewHelper loadhelper;
    /**
     * 1 = replace the list with the response, 2 = append to it.
     */
    private int tag = 1;
    /**
     * 1 = report through the full-screen loading/error view, 2 = report by finishing
     * refresh/load-more on the refresh layout.
     */
    private int state = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trecord;
    }

    @Override
    public void initView() {
        recordListsPresenter = new RecordListsPresenter(this);
        setTitle("交易记录");
        record_listView = (ListView) findViewById(R.id.record_listView);
        refreshLayout_t = (RefreshLayout) findViewById(R.id.refreshLayout_t);
        record_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(HuiBiRecordActivity.this, TradingRecordDetailActivity.class);
                Bundle mBundle = new Bundle();
                // Position i indexes data, the same list the adapter shows, so it still matches
                // after appends.
                mBundle.putString("id", data.get(i).getGuid());
                mIntent.putExtra("bundle", mBundle);
                startActivity(mIntent);
            }
        });
        LinearLayout content_layout = (LinearLayout) findViewById(R.id.content_layout);
        loadhelper = new LoadViewHelper(content_layout);
        loadhelper.setListener(new OnLoadViewListener() {
            @Override
            public void onRetryClick() {
                loadhelper.showLoading("加载中...");
                Handler handle = new Handler();
                // Retry resets tag and state to first-load mode, but page keeps its current value.
                tag = 1;
                state = 1;
                // The 1 s delay keeps the loading view on screen before the request is sent again.
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1000);
            }
        });
        loadhelper.showLoading("加载中...");
        getData();
        refreshLayout_t.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and replaces the list, but reports through the
                // refresh layout rather than the loading view.
                page = 1;
                tag = 1;
                state = 2;
                getData();
            }
        });
        refreshLayout_t.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. A failed request steps it back in netError.
                page++;
                tag = 2;
                state = 2;
                getData();
            }
        });
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void getData() {
        // Passes the filter "2,4", two empty arguments, a page size of 20 and the current page to
        // the presenter.
        recordListsPresenter.getRecordLists("2,4", "", "", 20, page);
    }

    /**
     * 结束刷新或上拉加载，或显示内容
     *
     * @param state
     * @param size  当前数据
     */
    private void waitWay(int state, int size) {
        //重置上拉更多
        refreshLayout_t.setLoadmoreFinished(false);
        // The finished flag is cleared first, so a "no more data" mark left by an earlier empty
        // page does not block load-more after this response.
        if (state == 2) {
            //状态为刷新
            refreshLayout_t.finishRefresh();
            // An empty page ends load-more. For example, loading page 3 with zero entries marks it
            // finished, so the footer stops requesting; the next response clears the flag again at
            // the top of this method.
            if (size > 0) {
                refreshLayout_t.finishLoadmore();
            } else {
                refreshLayout_t.setLoadmoreFinished(true);
                refreshLayout_t.finishLoadmore();
            }
        } else {
            // First load or retry: only the LoadViewHelper switches to the content; the refresh
            // layout is not touched.
            loadhelper.showContent();
        }
    }

    @Override
    public void netError(String msg) {
        // Only a failed first load or retry swaps in the error view with its retry button; a
        // failed refresh or load-more keeps the current list and shows the message instead.
        if (tag == 1 && state == 1) {
            loadhelper.showError();
        } else {
            if (tag == 2) {
                // Undoes the page++ from onLoadmore so the next load-more asks for the same page
                // again; for example, 2 → 3 fails → back to 2.
                page--;
            }
            IHDUtils.showMessage(msg);
            // false marks the load-more as unsuccessful; both gestures are ended because either
            // one may have triggered the request.
            refreshLayout_t.finishLoadmore(false);
            refreshLayout_t.finishRefresh();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getRecordLists(TradeInfoBean entity) {
        if (tag == 1) {
            // A first page builds a fresh adapter around the response's list, so a refresh with
            // zero entries leaves an empty list on screen.
            data = entity.getResponse_data().getLists();
            adapter = new TuiListAdapter(this, 1, data);
            record_listView.setAdapter(adapter);
        } else {
            // Appended entries go into the list the adapter wraps, so notifyDataSetChanged shows
            // them without creating a new adapter.
            data.addAll(entity.getResponse_data().getLists());
            adapter.notifyDataSetChanged();
        }
        // Passes the size of this response only, not the running total; an empty page is what ends
        // load-more.
        waitWay(state, entity.getResponse_data().getLists().size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests registered with this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }

    public void back(View v) {
        finish();
    }

    public class TuiListAdapter extends ArrayAdapter<TradeInfoBean.ResponseDataBean.ListsBean> {
        private LayoutInflater inflater;

        public TuiListAdapter(Context context, int textViewResourceId, List<TradeInfoBean.ResponseDataBean.ListsBean> objects) {
            // The resource id 1 given to the base class is not used for rows, because getView
            // inflates its own layout and never calls super.getView.
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoldertui holder;
            // A new row is inflated and its views cached in a holder only when no recycled view is
            // offered; recycled rows reuse the cached views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_baobiao_fenhong, parent, false);
                holder = new ViewHoldertui();

                holder.fenhong_name = (TextView) convertView.findViewById(R.id.fenhong_name);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.jine = (TextView) convertView.findViewById(R.id.jine);
                holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoldertui) convertView.getTag();
            }

            final TradeInfoBean.ResponseDataBean.ListsBean data = getItem(position);
            holder.fenhong_name.setText(data.getTrade_type());
            holder.time.setText(data.getCtime());
            // money_type "3" or "4" is shown in red with no sign; any other type is signed by
            // operate_type, "1" green with "+" and any other value dark with "-". Money is in
            // hundredths, so "250" with operate_type "1" shows "+" followed by 2.5. A null
            // money_type or operate_type makes equals throw.
            if (data.getMoney_type().equals("3") || data.getMoney_type().equals("4")) {
                holder.jine.setTextColor(ContextCompat.getColor(HuiBiRecordActivity.this, R.color.red_all));
                holder.jine.setText(Arith.div_text(Double.valueOf(data.getMoney()), 100));
            } else {

                if (data.getOperate_type().equals("1")) {
                    holder.jine.setTextColor(ContextCompat.getColor(HuiBiRecordActivity.this, R.color.cor_6ee43a));
                    holder.jine.setText("+" + Arith.div_text(Double.valueOf(data.getMoney()), 100));
                } else {
                    holder.jine.setTextColor(ContextCompat.getColor(HuiBiRecordActivity.this, R.color.cor_333333));
                    holder.jine.setText("-" + Arith.div_text(Double.valueOf(data.getMoney()), 100));
                }
            }
            // The icon is loaded on every bind because a recycled row may still show another
            // entry's image.
            GlideUtil.getIntance().loaderImg(HuiBiRecordActivity.this, holder.img_icon, data.getIcon());
            return convertView;
        }
    }

    class ViewHoldertui {
        ImageView img_icon;
        TextView time, jine, fenhong_name;
    }
}
