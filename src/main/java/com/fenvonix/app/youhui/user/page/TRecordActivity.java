/*
 * Shows a paged list of trade records, fetched 20 per page through RecordListsPresenter, which
 * answers through getRecordLists or netError. The fields tag and state carry context across that
 * asynchronous round trip: tag 1 replaces the rows and tag 2 appends to them, while state picks
 * whether the LoadViewHelper overlay or the pull-to-refresh layout is settled when the answer
 * arrives. Pulling down goes back to page 1 and pulling up moves to the next page; a failed page
 * advance is rolled back. Tapping a row opens TradingRecordDetailActivity with that row's guid.
 */
package com.fenvonix.app.youhui.user.page;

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
import com.fenvonix.app.youhui.user.entity.TradeInfoBean;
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

public class TRecordActivity extends BaseActivity implements RecordListsView {


    private ListView record_listView;
    RefreshLayout refreshLayout_t;
    TuiListAdapter adapter;
    /**
     * The list object the adapter is built on after each tag 1 response. The row click handler
     * indexes into it, so it must stay the same list the adapter shows.
     */
    List<TradeInfoBean.ResponseDataBean.ListsBean> data = new ArrayList<>();
    /**
     * One-based page sent with each request. Refresh resets it to 1, load-more increments it
     * before the call, and netError decrements it again on failure.
     */
    int page = 1;

    private RecordListsPresenter recordListsPresenter;
    //加载刷新
    private LoadViewHelper loadhelper;


    //icon
    int[] imgs = new int[]{
            R.mipmap.transact_1,
            R.mipmap.transact_2,
            R.mipmap.transact_3,
            R.mipmap.transact_4,
            R.mipmap.transact_5,
            R.mipmap.transact_6
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trecord;
    }


    @Override
    public void initView() {
        //初始化
        recordListsPresenter = new RecordListsPresenter(this);

        setTitle("交易记录");


        record_listView = (ListView) findViewById(R.id.record_listView);
        refreshLayout_t = (RefreshLayout) findViewById(R.id.refreshLayout_t);

        // position maps straight into data because the list has no header rows. The guid travels
        // as "id" inside a nested Bundle under the extra "bundle", which is the shape
        // TradingRecordDetailActivity reads.
        record_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(TRecordActivity.this, TradingRecordDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("id", data.get(position).getGuid());
                mIntent.putExtra("bundle", mBundle);
                startActivity(mIntent);
            }
        });

        LinearLayout content_layout = (LinearLayout) findViewById(R.id.content_layout);
        loadhelper = new LoadViewHelper(content_layout);
        // On retry the overlay shows loading again and the reload waits 1000 ms. tag 1 and state 1
        // make the answer rebuild the list and hand back to the overlay; page is left as is, so
        // the current page is requested again.
        loadhelper.setListener(new OnLoadViewListener() {
            @Override
            public void onRetryClick() {
                loadhelper.showLoading("加载中...");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tag = 1;
                        state = 1;
                        getData();
                    }
                }, 1000);
            }
        });
        // Initial load: tag and state both start at 1, so the first answer or failure is handled
        // through the overlay.
        loadhelper.showLoading("加载中...");
        getData();


        refreshLayout_t.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh rebuilds the list from page 1 and settles the refresh layout instead of
                // the overlay.
                page = 1;
                tag = 1;
                state = 2;
                getData();
            }
        });

        refreshLayout_t.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request, so the answer is the next page, and tag
                // 2 makes it append.
                page++;
                tag = 2;
                state = 2;
                getData();
            }
        });
    }

    /**
     * Unchecked cast of this activity to whatever BaseActivity subtype the caller expects.
     */
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }


    /**
     * Both are written just before getData and read when the asynchronous answer arrives; tag 1
     * replaces rows, tag 2 appends.
     */
    private int tag = 1;
    private int state = 1;//1为loadviewhelper  2为smartrefresh

    private void getData() {
        // Three filter arguments are passed as empty strings and the page size is fixed at 20.
        recordListsPresenter.getRecordLists("", "", "", 20, page);
    }


    /**
     * The no-more flag is cleared first so a refresh after reaching the end enables load-more
     * again. An empty page, e.g. size 0 for page 4, sets it again so further pull-ups stop.
     * finishRefresh and finishLoadmore are both called whichever gesture started the request.
     */
    private void waitWay(int state, int size) {
        refreshLayout_t.setLoadmoreFinished(false);
        if (state == 2) {
            refreshLayout_t.finishRefresh();
            if (size > 0) {
                refreshLayout_t.finishLoadmore();//传入false表示加载失败
            } else {
                refreshLayout_t.setLoadmoreFinished(true);
                refreshLayout_t.finishLoadmore();//传入false表示加载失败
            }
        } else {
            loadhelper.showContent();
        }
    }


    @Override
    public void netError(String msg) {
        // Only a failed initial or retry load (tag 1, state 1) swaps to the error overlay.
        // Gesture-driven failures keep the current rows, show the message and stop both
        // animations.
        if (tag == 1 && state == 1) {
            loadhelper.showError();
        } else {
            //取消加载动画 请求失败
            if (tag == 2) {
                // Undoes the increment from onLoadmore; e.g. a failed page 3 leaves page at 2, so
                // the next pull-up asks for 3 again.
                page--;
            }
            IHDUtils.showMessage(msg);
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
            // A new adapter is built on the response list, so data is reassigned to that same list
            // to keep row clicks and later appends in step with the adapter.
            data = entity.getResponse_data().getLists();
            adapter = new TuiListAdapter(TRecordActivity.this, 1, data);
            record_listView.setAdapter(adapter);
        } else {
            // ArrayAdapter keeps the list it was given, so appending to data and notifying shows
            // the new rows.
            data.addAll(entity.getResponse_data().getLists());
            adapter.notifyDataSetChanged();
        }
        waitWay(state, entity.getResponse_data().getLists().size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }


    public class TuiListAdapter extends ArrayAdapter<TradeInfoBean.ResponseDataBean.ListsBean> {
        private LayoutInflater inflater;

        public TuiListAdapter(Context context, int textViewResourceId, List<TradeInfoBean.ResponseDataBean.ListsBean> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoldertui holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_baobiao_fenhong, parent, false);
                holder = new ViewHoldertui();
                holder.fenhong_name = (TextView) convertView.findViewById(R.id.fenhong_name);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.jine = (TextView) convertView.findViewById(R.id.jine);
                holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                // The holder caches the four child views on the recycled row, so later getView
                // calls skip findViewById.
                convertView.setTag(holder);
            } else {
                holder = (ViewHoldertui) convertView.getTag();
            }
            TradeInfoBean.ResponseDataBean.ListsBean data = getItem(position);
            // money_type is parsed and used one-based, e.g. "3" picks imgs[2]; the icon table
            // covers "1" to "6".
            holder.img_icon.setBackgroundResource(imgs[Integer.valueOf(data.getMoney_type()) - 1]);
            holder.fenhong_name.setText(data.getTrade_type());
            holder.time.setText(data.getCtime());
            // Types "3" and "4" show the amount in red with no sign. Other types are signed by
            // operate_type: "1" gives "+", anything else "-". Every amount is divided by 100
            // first, e.g. money "1250" is passed to Arith.div_text as 1250.0 and 100.
            if (data.getMoney_type().equals("3") || data.getMoney_type().equals("4")) {
                holder.jine.setTextColor(ContextCompat.getColor(TRecordActivity.this, R.color.red_all));
                holder.jine.setText(Arith.div_text(Double.valueOf(data.getMoney()), 100));
            } else {
                if (data.getOperate_type().equals("1")) {
                    holder.jine.setTextColor(ContextCompat.getColor(TRecordActivity.this, R.color.cor_6ee43a));
                    holder.jine.setText("+" + Arith.div_text(Double.valueOf(data.getMoney()), 100));
                } else {
                    holder.jine.setTextColor(ContextCompat.getColor(TRecordActivity.this, R.color.cor_333333));
                    holder.jine.setText("-" + Arith.div_text(Double.valueOf(data.getMoney()), 100));
                }
            }
            return convertView;
        }

    }

    class ViewHoldertui {
        TextView fenhong_name, time, jine;
        ImageView img_icon;
    }
    public void back(View v) {
        finish();
    }
}
