/*
 * Lists the user's messages of one box type, taken from the "type" extra, fetched 20 per page and
 * shown through MessageDtAdapter. getData takes two flags. tag 1 replaces the list and rebuilds
 * the adapter, while tag 2 appends to it. state 1 is the first full-screen load handled by
 * LoadViewHelper, and state 2 is a pull refresh or load-more that ends through waitWay on the
 * RefreshLayout. The shared page counter is set or advanced before each request and stepped back
 * when a load-more fails. Tapping a message reads its redirect action and opens the matching
 * screen with the redirect params.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.MessageBean;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.user.page.FormDetailsActivity;
import com.fenvonix.app.youhui.user.page.HongbaoActivity;
import com.fenvonix.app.youhui.user.page.LogisticsActivity;
import com.fenvonix.app.youhui.user.page.TradingRecordDetailActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.page.huibi.WrecordRecordDetailsActivity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.loadviewhelper.help.OnLoadViewListener;
import com.fenvonix.app.youhui.utils.loadviewhelper.load.LoadViewHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageCenterNextActivity extends OldBaseActivity implements View.OnClickListener {

    /**
     * Backing list shared with the adapter: a tag 1 response swaps in the server's list and builds
     * a new adapter over it, and tag 2 appends into that same object so notifyDataSetChanged shows
     * the new rows.
     */
    List<MessageBean.Response_data.Lists> data = new ArrayList<MessageBean.Response_data.Lists>();
    MessageDtAdapter adapter;
    RefreshLayout refreshLayout;
    /**
     * 1-based page number sent with each request; getData reads it when building the request, so
     * callers must set it first.
     */
    int page = 1;
    private ListView tuiguang_listView;
    /**
     * Box type from the launching intent, sent as box_type on every request.
     */
    String box_type = "";
    private LoadViewHelper loadhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagenext);

        Intent intent =getIntent();
        box_type =intent.getStringExtra("type");

        initView();

        // First load: replace the list and report through the loading page rather than the refresh
        // header.
        getData(1, 1);


        //点击刷新方法或者是下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and replaces the list, but finishes through the
                // refresh layout instead of the loading page.
                page = 1;
                getData(1, 2);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before requesting because getData reads page; a failed load-more steps
                // it back so the same page is tried again.
                page++;
                getData(2, 2);
            }
        });

    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.messagenext_title);
        title.setText("消息列表");

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout2);

        tuiguang_listView = (ListView) findViewById(R.id.tuiguang_listView);

        LinearLayout content_layout_msg = (LinearLayout) findViewById(R.id.content_layout_msg);
        // Wraps the content area so it can switch among loading, error and content views; the
        // loading view shown below stays until the first response arrives.
        loadhelper = new LoadViewHelper(content_layout_msg);
        loadhelper.setListener(new OnLoadViewListener() {
            @Override
            public void onRetryClick() {
                //点击重试时触发的操作
                loadhelper.showLoading("加载中...");
                // Waits one second after showing the loading view, then repeats the first-load
                // request (tag 1, state 1) with the current page.
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getData(1, 1);
                    }
                }, 1000);
            }
        });

        loadhelper.showLoading("加载中...");

        tuiguang_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter by position, so it covers appended pages too.
                MessageBean.Response_data.Lists data =
                        (MessageBean.Response_data.Lists) parent.getItemAtPosition(position);
                Intent mIntent = null;
                // Rows without extras or a redirect do nothing. Each check below compares the same
                // action with a different literal, so at most one screen opens, and an unknown
                // action opens none.
                if (data.getExtras() != null && data.getExtras().getRedirect() != null) {
                    if (data.getExtras().getRedirect().getAction().equals("trade_record_detail")) {
                        mIntent = new Intent(MessageCenterNextActivity.this, TradingRecordDetailActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("id", data.getExtras().getRedirect().getParams().getGuid());
                        mIntent.putExtra("bundle", mBundle);
                        startActivity(mIntent);
                    }
                    // A main order sends an empty sub_order_number and a sub-order sends an empty
                    // order_number, so FormDetailsActivity always gets both keys.
                    if (data.getExtras().getRedirect().getAction().equals("order_main_detail")) {
                        mIntent = new Intent(MessageCenterNextActivity.this, FormDetailsActivity.class);
                        mIntent.putExtra("order_number", data.getExtras().getRedirect().getParams().getOrder_number());
                        mIntent.putExtra("sub_order_number", "");
                        startActivity(mIntent);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("order_sub_detail")) {
                        mIntent = new Intent(MessageCenterNextActivity.this, FormDetailsActivity.class);
                        mIntent.putExtra("order_number", "");
                        mIntent.putExtra("sub_order_number", data.getExtras().getRedirect().getParams().getSub_order_number());
                        startActivity(mIntent);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("logistic_detail")) {
                        Intent intent_logistic = new Intent(MessageCenterNextActivity.this, LogisticsActivity.class);
                        intent_logistic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_logistic.putExtra("logistic_number", data.getExtras().getRedirect().getParams().getLogistic_number());
                        startActivity(intent_logistic);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("aftersale_detail")) {
                        if (!data.getExtras().getRedirect().getParams().getUrl().equals("")) {
                            Intent inten_aftersale = new Intent(MessageCenterNextActivity.this, WebJsActivity.class);
                            inten_aftersale.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Bundle b = new Bundle();
                            b.putString("title", "售后详情");
                            b.putInt("type", 0);
                            b.putString("context", "https://" + data.getExtras().getRedirect().getParams().getUrl()
                                    + "&access_token=" + SharedPreferencesUtil.getToken());
                            inten_aftersale.putExtra("bundle", b);
                            startActivity(inten_aftersale);
                        }
                    }
                    if (data.getExtras().getRedirect().getAction().equals("product_detail")) {
                        // Detail type and product id both come from the redirect params;
                        // you_detail below uses the same opener with a fixed type "2" and the
                        // unique id.
                        MyUtil.getInstence().openProductDetail(MessageCenterNextActivity.this,
                                data.getExtras().getRedirect().getParams().getDetail_type(),
                                data.getExtras().getRedirect().getParams().getProduct_id(),
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("red_detail")) {
                        Intent hongbao = new Intent(MessageCenterNextActivity.this, HongbaoActivity.class);
                        hongbao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        hongbao.putExtra("start", data.getExtras().getRedirect().getParams()
                                .getStart_date());
                        hongbao.putExtra("end", data.getExtras().getRedirect().getParams()
                                .getEnd_date());
                        startActivity(hongbao);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("product_activity_detail")) {
                        Intent mIntent_activity = new Intent(MessageCenterNextActivity.this, ActivityListActivity.class);
                        mIntent_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle b = new Bundle();
                        b.putString("categoryId", data.getExtras().getRedirect().getParams().getCategory_id());
                        b.putString("imgUrl", "");
                        b.putString("titleName", data.getExtras().getRedirect().getParams().getTitle());
                        mIntent_activity.putExtra("bundle", b);
                        startActivity(mIntent_activity);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("h5_detail")) {
                        Intent inten_h5 = new Intent(MessageCenterNextActivity.this, WebJsActivity.class);
                        inten_h5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle rookieBundle = new Bundle();
                        rookieBundle.putString("title", data.getExtras().getRedirect().getParams().getTitle());
                        rookieBundle.putInt("type", 0);
                        if (data.getExtras().getRedirect().getParams().getUrl().startsWith("http://")
                                || data.getExtras().getRedirect().getParams().getUrl().startsWith("https://")) {
                            rookieBundle.putString("context", data.getExtras().getRedirect().getParams()
                                    .getUrl());
                        } else {
                            rookieBundle.putString("context", "http://" + data.getExtras().getRedirect().getParams()
                                    .getUrl());
                        }
                        inten_h5.putExtra("bundle", rookieBundle);
                        startActivity(inten_h5);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("withdraw_account_error")) {
                        Intent inten_withdraw = new Intent(MessageCenterNextActivity.this, WrecordRecordDetailsActivity.class);
                        inten_withdraw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        inten_withdraw.putExtra("withdraw_id", data.getExtras().getRedirect()
                                .getParams().getWithdraws_id());
                        startActivity(inten_withdraw);
                    }
                    if (data.getExtras().getRedirect().getAction().equals("you_detail")) {
                        MyUtil.getInstence().openProductDetail(MessageCenterNextActivity.this,
                                "2",
                                data.getExtras().getRedirect().getParams().getUnique_id(),
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }
        });

    }

    /**
     * Posts page, page size 20, box type and access token to the message-list endpoint. tag
     * selects replace (1) or append (other values); state selects whether completion goes to the
     * loading page (1) or the refresh layout (2). The request is tagged with this activity so OkGo
     * can cancel it by tag.
     */
    private void getData(final int tag, final int state) {
        OkGo.<String>post(BlueCall.my_msg_lists)
                .tag(this)
                .params("num", 20)
                .params("page", page)
                .params("box_type", box_type)
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MessageBean info = JSON.parseObject(response.body(), MessageBean.class);
                        // A null error_code means success; any code takes the else branch and
                        // shows the server's message.
                        if (info.getError_code() == null) {
                            if (tag == 1) {
                                // Replacing the reference and building a new adapter drops earlier
                                // pages after a refresh.
                                data = info.getResponse_data().getLists();

                                adapter = new MessageDtAdapter(MessageCenterNextActivity.this,
                                        1, data);
                                tuiguang_listView.setAdapter(adapter);
                            } else {
                                data.addAll(info.getResponse_data().getLists());

                                adapter.notifyDataSetChanged();
                            }
                            // Passes the number of rows just received so an empty page can mark
                            // load-more as finished.
                            waitWay(state, info.getResponse_data().getLists().size());
                        } else {
                            IHDUtils.showMessage(info.getError_msg());
                            // Only the first full-screen load switches to the error view; refresh
                            // and load-more keep the rows already shown.
                            if (tag == 1 && state == 1) {
                                loadhelper.showError();
                            }
                            // Undoes the increment from onLoadmore so the next attempt requests
                            // the same page.
                            if (tag == 2) {
                                page--;
                            }
                            // Both indicators are ended whichever gesture started the request, so
                            // neither keeps spinning.
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure the first load shows only the error view with its
                        // retry, while other loads show a toast and end the indicators.
                        if (tag == 1 && state == 1) {
                            loadhelper.showError();
                        } else {
                            IHDUtils.showNetErrorMessage();
                            if (tag == 2) {
                                page--;
                            }
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /*
    等待方式
     */
    private void waitWay(int state, int size) {
        // Refresh and load-more end both indicators. Load-more is enabled again first and disabled
        // only when the page came back empty, e.g. size 0 sets finished to true so the footer
        // stops asking for more. The first load instead reveals the content view.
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
            loadhelper.showContent();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }

    }


    /**
     * Formats a Unix time in seconds as yyyy-MM-dd HH:mm in the default time zone; the 1000L
     * literal keeps the millisecond product a long. A non-numeric string throws
     * NumberFormatException.
     */
    public static String timedate(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        @SuppressWarnings("unused")
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;

    }

    /**
     * Caches a row's three text views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHoldermessage {
        TextView title;
        TextView messagelist_time;
        TextView context;
    }

    /**
     * ArrayAdapter over the activity's data list; getView inflates item_messagelist itself, so the
     * resource id 1 passed to the constructor isn't used for rows.
     */
    public class MessageDtAdapter
            extends ArrayAdapter<MessageBean.Response_data.Lists> {
        private LayoutInflater inflater;

        public MessageDtAdapter(Context context, int textViewResourceId,
                                List<MessageBean.Response_data.Lists> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoldermessage holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_messagelist, parent, false);
                holder = new ViewHoldermessage();

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.messagelist_time = (TextView) convertView.findViewById(R.id.messagelist_time);
                holder.context = (TextView) convertView.findViewById(R.id.context);

                convertView.setTag(holder);
            } else {
                holder = (ViewHoldermessage) convertView.getTag();
            }
            // Title, formatted creation time and content are set again on every call, since a
            // recycled view still shows its previous row.
            MessageBean.Response_data.Lists data = getItem(position);

            holder.title.setText(data.getTitle());
            holder.messagelist_time.setText(timedate(data.getCtime()));
            holder.context.setText(data.getContent());

            return convertView;
        }
    }

    /**
     * Public with a single View parameter, the form a layout's android:onClick handler needs;
     * finishes the activity.
     */
    public void back(View v) {
        finish();
    }
}
