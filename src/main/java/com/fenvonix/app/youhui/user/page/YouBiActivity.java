/*
 * Shows the user's coin balance above a paged list of records fetched with the filter "1,3", 20
 * per page. Two presenters answer into this activity: RecordListsPresenter through getRecordLists
 * and AccountInfoPresenter through getInfoData, and both report failures through the one netError.
 * listLoading marks a list request in flight, so that netError touches paging and the overlay only
 * for list failures. Paging follows tag and state: tag 1 replaces rows, tag 2 appends, state 1
 * settles the LoadViewHelper overlay and state 2 the refresh layout. Rows open
 * TradingRecordDetailActivity with their guid.
 */
package com.fenvonix.app.youhui.user.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.AccountInfoBean;
import com.fenvonix.app.youhui.user.entity.TradeInfoBean;
import com.fenvonix.app.youhui.user.presenter.AccountInfoPresenter;
import com.fenvonix.app.youhui.user.presenter.RecordListsPresenter;
import com.fenvonix.app.youhui.user.view.AccountInfoView;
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

public class YouBiActivity extends BaseActivity implements View.OnClickListener,RecordListsView,AccountInfoView {

    private ListView youbi_listView;
    TextView tvWait, tvHistory;
    RefreshLayout refreshLayout;
    TuiListAdapter adapter;
    /**
     * The list the adapter shows once the first tag 1 answer arrives; row clicks read the guid
     * from it by position.
     */
    List<TradeInfoBean.ResponseDataBean.ListsBean> data = new ArrayList<>();
    /**
     * One-based page; refresh resets it to 1, load-more increments it, and a failed load-more
     * decrements it.
     */
    int page = 1;

    private RecordListsPresenter recordListsPresenter;
    private AccountInfoPresenter getAccountInfoPresenter;

    //加载刷新
    private LoadViewHelper loadhelper;

    String you_coin="0";
    String you_freeze="0";
    String you_cumulative="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youbi;
    }

    /**
     * Written just before each getData and read when the answer arrives: tag 1 rebuilds the list,
     * tag 2 appends.
     */
    private int tag = 1;
    private int state = 1;//1为loadviewhelper  2为smartrefresh
    /**
     * True between getData and its answer. Account-info failures also reach netError, and this
     * flag keeps them from changing page or the overlay.
     */
    private boolean listLoading;

    TextView youbi;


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
    public void initView() {

        //设置标题
        isShowTitle(false);
        setTitle("我的优币");

        //初始化
        recordListsPresenter = new RecordListsPresenter(this);
        getAccountInfoPresenter=new AccountInfoPresenter(this);

        youbi = (TextView) findViewById(R.id.youbi);
        tvWait = (TextView) findViewById(R.id.tv_youbi_wait);
        tvHistory = (TextView) findViewById(R.id.tv_youbi_history);

        youbi_listView = (ListView) findViewById(R.id.youbi_listView);

        // The guid goes as "id" in a nested Bundle under the extra "bundle", the shape
        // TradingRecordDetailActivity reads.
        youbi_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(YouBiActivity.this, TradingRecordDetailActivity.class);
                Bundle mBundle = new Bundle();
                String id1 = data.get(position).getGuid();
                mBundle.putString("id", id1);
                mIntent.putExtra("bundle", mBundle);
                startActivity(mIntent);
            }
        });

        findViewById(R.id.youbi_rule).setOnClickListener(this);

        // The overlay is attached to the list view rather than a wider container.
        loadhelper = new LoadViewHelper(youbi_listView);
        // Retry shows loading, waits 1000 ms, then reloads the current page with tag 1 and state 1
        // so the overlay is settled.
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
        // The answer handlers use refreshLayout, which is assigned below, so this first answer
        // must arrive after initView returns.
        loadhelper.showLoading("加载中...");
        getData();

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh rebuilds from page 1 and settles the refresh layout.
                page = 1;
                tag = 1;
                state = 2;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page before the request; tag 2 makes the answer append.
                page++;
                tag = 2;
                state = 2;
                getData();
            }
        });

        // Account info is requested alongside the list and answered through getInfoData.
        getAccountInfoPresenter.getInfo();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void getData() {
        listLoading = true;
        // listLoading is raised before the request. The first filter argument is "1,3", the other
        // two are empty, and the page size is 20.
        recordListsPresenter.getRecordLists("1,3", "", "", 20, page);
    }

    /**
     * Clears the no-more flag so load-more works again after a refresh. An empty page sets it
     * again so further pull-ups stop. Both animations are finished whichever gesture started the
     * request.
     */
    private void waitWay(int state, int size) {
        refreshLayout.setLoadmoreFinished(false);
        if (state == 2) {
            refreshLayout.finishRefresh();
            if (size > 0) {
                refreshLayout.finishLoadmore();//传入false表示加载失败
            } else {
                refreshLayout.setLoadmoreFinished(true);
                refreshLayout.finishLoadmore();//传入false表示加载失败
            }
        } else {
            loadhelper.showContent();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the coin rule screen.
            case R.id.youbi_rule:
                Intent ybtask=new Intent(YouBiActivity.this,YouRuleActivity.class);
                startActivity(ybtask);
                break;
        }
    }

    @Override
    public void netError(String msg) {
        // The error overlay appears only for a list failure on an initial or retry load. Other
        // failures, account-info ones included, show the message and stop both animations.
        if (listLoading && tag == 1 && state == 1) {
            loadhelper.showError();
        } else {
            if (listLoading && tag == 2) {
                // Undoes the load-more increment, e.g. a failed page 3 leaves page at 2 so the
                // next pull-up retries 3.
                page--;
            }
            //取消加载动画 请求失败
            IHDUtils.showMessage(msg);
            refreshLayout.finishLoadmore(false);
            refreshLayout.finishRefresh();
        }
        // Cleared on every error, whichever presenter raised it.
        listLoading = false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getRecordLists(TradeInfoBean entity) {
        // Cleared first, since this answer ends the list request.
        listLoading = false;
        if (tag == 1) {
            // A new adapter is built on the response list, and data is reassigned to that same
            // list so clicks and appends stay in step with it.
            data = entity.getResponse_data().getLists();
            adapter = new TuiListAdapter(YouBiActivity.this, 1, data);
            youbi_listView.setAdapter(adapter);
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
                convertView.setTag(holder);
            } else {
                holder = (ViewHoldertui) convertView.getTag();
            }
            TradeInfoBean.ResponseDataBean.ListsBean data = getItem(position);
            // money_type is used one-based, e.g. "2" picks imgs[1]; the icon table covers "1" to
            // "6".
            holder.img_icon.setBackgroundResource(imgs[Integer.valueOf(data.getMoney_type()) - 1]);
            holder.fenhong_name.setText(data.getTrade_type());
            holder.time.setText(data.getCtime());
            // Types "3" and "4" show an unsigned red amount; others get "+" when operate_type is
            // "1", else "-". Every amount is divided by 100 via Arith.div_text.
            if (data.getMoney_type().equals("3") || data.getMoney_type().equals("4")) {
                holder.jine.setTextColor(ContextCompat.getColor(YouBiActivity.this, R.color.red_all));
                holder.jine.setText(Arith.div_text(Double.valueOf(data.getMoney()), 100));
            } else {
                if (data.getOperate_type().equals("1")) {
                    holder.jine.setTextColor(ContextCompat.getColor(YouBiActivity.this, R.color.cor_6ee43a));
                    holder.jine.setText("+" + Arith.div_text(Double.valueOf(data.getMoney()), 100));
                } else {
                    holder.jine.setTextColor(ContextCompat.getColor(YouBiActivity.this, R.color.cor_333333));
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


    @Override
    public void getInfoData(AccountInfoBean entity) {
        // The balance is divided by 100 and followed by a two-character unit. The span runs from
        // length-2 to length, so only that suffix is drawn at 40% size while the number keeps full
        // size.
        SpannableString spannableString = new SpannableString(Arith.div_text(Double.valueOf(entity.getResponse_data().getYou_coin()),100)+ "优币");
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.4f);
        spannableString.setSpan(sizeSpan01, spannableString.length()-2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        youbi.setText(spannableString);
        // Frozen and cumulative amounts use the same divide-by-100 formatting, without the unit.
        tvWait.setText(Arith.div_text(Double.valueOf(entity.getResponse_data().getYou_coin_freeze()),100));
        tvHistory.setText(Arith.div_text(Double.valueOf(entity.getResponse_data().getYou_coin_cumulative()),100));
    }
    public void back(View v) {
        finish();
    }
}
