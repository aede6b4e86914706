/*
 * Shows one tab of the user's order list, where the tab is chosen by an index from 0 to 4, and
 * renders each order as a row with a nested grid of goods and a set of action buttons. The tab
 * index picks the endpoint URL in getData and the three status filters in inStance. The fields
 * page and pageNum drive paging: pull-to-refresh resets page to 1, and load-more adds one to it.
 * The OrderPresenter and GetOrderNumPresenter report back through the OrderView and
 * GetOrderNumView callbacks. After a cancel or a receipt confirmation, a background thread waits 3
 * s and then, through the handler, refreshes both the list and the per-tab counts pushed to
 * FormActivity.
 */
package com.fenvonix.app.youhui.user.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.user.entity.AllFormListBean;
import com.fenvonix.app.youhui.user.entity.FormDetailsBean;
import com.fenvonix.app.youhui.user.entity.GetOrderNumBean;
import com.fenvonix.app.youhui.user.entity.OrderEntity;
import com.fenvonix.app.youhui.user.page.FormActivity;
import com.fenvonix.app.youhui.user.page.FormDetailsActivity;
import com.fenvonix.app.youhui.user.page.LogisticsActivity;
import com.fenvonix.app.youhui.user.page.PublicationEvaluationActivity;
import com.fenvonix.app.youhui.user.presenter.GetOrderNumPresenter;
import com.fenvonix.app.youhui.user.presenter.OrderPresenter;
import com.fenvonix.app.youhui.user.view.GetOrderNumView;
import com.fenvonix.app.youhui.user.view.OrderView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogWait;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormAllFragment extends BaseFragment implements OrderView, GetOrderNumView {
    /**
     * Tab index: 0 all, 1 awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 4 awaiting
     * evaluation. getData sends no request for a value outside 0–4, while inStance treats any such
     * value like 4.
     */
    private int item;
    /**
     * The three status filters are set only by inStance and are sent unchanged with every list
     * request for this tab.
     */
    int logistic_status;
    int order_status;
    int pay_status;
    /**
     * Pages are 1-based. pageNum is both the requested page size and the threshold in waitWay that
     * decides whether more pages exist.
     */
    int page = 1;
    int pageNum = 20;
    private OrderPresenter orderPresenter;
    private GetOrderNumPresenter getOrderNumPresenter;
    private ListView form_listView;
    /**
     * This list is shared with the adapter. On page 1 it is replaced by the server's list and
     * handed to a new adapter; on later pages items are appended in place, so notifyDataSetChanged
     * picks them up.
     */
    List<AllFormListBean.ResponseDataBean.OrderListsBean> data = new ArrayList<>();
    FormListAdapter adapter;
    LinearLayout no_data;
    RefreshLayout refreshLayout;
    /**
     * Built lazily by getPd. It is shown during receipt confirmation and dismissed by the handler
     * or by netError.
     */
    ProgressDialog progressDialog;

    /**
     * 创建fragment静态方法
     */
    public final static FormAllFragment newInstance(Context content, int item) {
        // The index is stored both in the field and in the arguments Bundle, because a fragment
        // the system recreates keeps only its arguments; init reads the value back from there.
        FormAllFragment f = new FormAllFragment();
        f.item = item;
        Bundle args = new Bundle();
        args.putInt("item", item);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_formall;
    }

    @Override
    protected void init(View view) {
        no_data = (LinearLayout) view.findViewById(R.id.no_data);
        form_listView = (ListView) view.findViewById(R.id.form_listView);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Falls back to the current field value when the argument is absent. inStance must run
        // after this so the filters match the restored tab.
        if (getArguments() != null) {
            item = getArguments().getInt("item", item);
        }
        inStance();
        listenIn();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void listenIn() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1, and getOrderLists then replaces the
                // whole list instead of appending.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Ends the load-more state at once, before the next page is requested. waitWay
                // later finishes it again and sets whether more pages are available.
                refreshLayout.finishLoadmore(false);
                page += 1;
                getData();
            }
        });
        form_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local item shadows the tab-index field. Request code 1 makes
                // onActivityResult reload the list when the details screen returns RESULT_OK.
                AllFormListBean.ResponseDataBean.OrderListsBean item = (AllFormListBean.ResponseDataBean.OrderListsBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), FormDetailsActivity.class);
                intent.putExtra("order_number", item.getOrder_number());
                intent.putExtra("sub_order_number", item.getSub_order_number());
                startActivityForResult(intent, 1);
            }
        });
    }

    public void getData() {
        if (orderPresenter == null) {
            orderPresenter = new OrderPresenter(this);
        }
        // url stays null for an index outside 0–4, and then nothing is requested.
        String url = null;
        if (item == 0) {//全部
            url = BlueCall.ORDER_ALL_LISTS;
        } else if (item == 1) {//待支付
            url = BlueCall.ORDER_PAYMENT_LISTS;
        } else if (item == 2) {//待发货
            url = BlueCall.ORDER_DELIVERY_LISTS;
        } else if (item == 3) {//待收货
            url = BlueCall.ORDER_RECEIPT_LISTS;
        } else if (item == 4) {//待评价
            url = BlueCall.ORDER_COMMENT_LISTS;
        }
        if (url != null) {
            // Example: item 3 requests ORDER_RECEIPT_LISTS with pay_status 1, order_status 1,
            // logistic_status 4, the current page and 20 per page.
            orderPresenter.getOrderLists(url, pay_status, order_status, logistic_status, page, pageNum);
        }
    }

    private void delete(String order_number) {
        // orderPresenter is created only in getData, so this and the other action helpers assume a
        // list request has already run. The wait dialog shown here is closed by the cancelOrder
        // callback after its 3 s pause, or by netError.
        DialogWait.getIntance().showDialog(getActivity());
        orderPresenter.cancelOrder(order_number);
    }

    private void payStatus(String order_number) {
        // Only asks the server for payment data; the payStatus(SubmitBean) callback then opens the
        // payment screen.
        orderPresenter.payStatus(order_number);
    }

    private void shouHuo(String order_number, String sub_order_number) {
        // The collectGoods callback answers this call, and getPd's dialog, already shown by the
        // button, stays up until the handler gets message 1.
        orderPresenter.collectGoods(order_number, sub_order_number);
    }

    @Override
    public void getOrderDetail(FormDetailsBean bean) {

    }

    /**
     * 确认收货完成后刷新并提示
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created with the no-argument constructor, the handler runs on the looper of the
            // thread that built the fragment. Message 1 comes only from the collectGoods thread;
            // it closes the receipt progress dialog and reloads the list and counts.
            if (msg.what == 1) {
                getPd().dismiss();
                getupData();
                IHDUtils.showMessage("确认收货成功");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void collectGoods(SetBean bean) {
        // The bean is ignored. The worker sleeps 3000 ms, requests the counts from this background
        // thread, and then sends message 1 so that the dialog and list work happen on the
        // handler's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getOrderNum();
                handler.sendEmptyMessage(1);
            }
        }.start();
    }

    @Override
    public void cancelOrder(OrderEntity bean) {
        // Shows the server's tips right away. After 3 s the worker closes the wait dialog, posts
        // getupData to the handler because it drives refreshLayout, and requests counts, so counts
        // are fetched twice, once here and once inside getupData.
        IHDUtils.showMessage(bean.getResponse_data().getTips());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DialogWait.getIntance().disDialog();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getupData();
                    }
                });
                getOrderNum();
            }
        }).start();
    }

    @Override
    public void cancelSubOrder(OrderEntity bean) {
        // Same sequence as cancelOrder, except that the wait dialog is closed last, after the
        // refresh has been posted and the counts requested.
        IHDUtils.showMessage(bean.getResponse_data().getTips());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getupData();
                    }
                });
                getOrderNum();
                DialogWait.getIntance().disDialog();
            }
        }).start();
    }

    @Override
    public void payStatus(SubmitBean bean) {
        Intent intent = new Intent(getActivity(), PayMentActivity.class);
        // pay_money arrives as a string. Double.valueOf parses it, throwing NumberFormatException
        // on non-numeric text, and the value goes to Arith.div1 together with 100.
        intent.putExtra("money", Arith.div1(Double.valueOf(bean.getResponse_data().getPay_money()), 100));
        intent.putExtra("order_number", bean.getResponse_data().getOrder_number());
        intent.putExtra("share_register_title", bean.getResponse_data().getShare_register_title());
        intent.putExtra("share_register_fan_you_coin", bean.getResponse_data().getShare_register_fan_you_coin());
        intent.putExtra("share_buy_title", bean.getResponse_data().getShare_buy_title());
        intent.putExtra("share_buy_fan_hui_coin", bean.getResponse_data().getShare_buy_fan_hui_coin());
        // Request code 0 makes onActivityResult reload page 1 whatever result the payment screen
        // returns.
        startActivityForResult(intent, 0);
    }

    /**
     * 返回各种状态数据
     *
     * @param bean
     */
    @Override
    public void getOrderLists(AllFormListBean bean) {
        // On page 1 the list and adapter are rebuilt from scratch. On later pages the new orders
        // are appended, and the empty view is chosen by whether the accumulated list has any
        // items.
        if (page == 1) {
            data = bean.getResponse_data().getOrder_lists();
            if (data != null && data.size() > 0) {
                no_data.setVisibility(View.GONE);
                form_listView.setVisibility(View.VISIBLE);
                adapter = new FormListAdapter(getActivity(), data);
                form_listView.setAdapter(adapter);
            } else {
                no_data.setVisibility(View.VISIBLE);
                form_listView.setVisibility(View.GONE);
            }
        } else {
            if (data != null && data.size() > 0) {
                no_data.setVisibility(View.GONE);
                form_listView.setVisibility(View.VISIBLE);
                data.addAll(bean.getResponse_data().getOrder_lists());
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore(true);
            } else {
                no_data.setVisibility(View.VISIBLE);
                form_listView.setVisibility(View.GONE);
                refreshLayout.finishLoadmore(false);
            }
        }
        // Passes the size of the page just received, not of the accumulated list, so waitWay can
        // tell whether this was the last page.
        if (data != null) {
            waitWay(bean.getResponse_data().getOrder_lists().size());
        } else {
            waitWay(0);
        }
    }

    private void waitWay(int size) {
        // Both refresh and load-more end with a 200 ms delay. Example: a page of 20 items leaves
        // load-more enabled, while 19 items marks loading as finished.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(200);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(200);
        }
        if (size < pageNum) {
            refreshLayout.setLoadmoreFinished(true);
        } else {
            refreshLayout.setLoadmoreFinished(false);
        }
    }

    @Override
    public void netError(String msg) {
        // Closes both the wait dialog used by cancellations and the receipt progress dialog,
        // because a failure of any request ends up here.
        DialogWait.getIntance().disDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 删除子订单
     *
     * @param order_number     主订单号
     * @param order_sub_number 子订单号
     */
    private void deleteSubDialog(String order_number, String order_sub_number) {
        // The wait dialog is closed by the cancelSubOrder callback after its 3 s pause, or by
        // netError.
        DialogWait.getIntance().showDialog(getActivity());
        orderPresenter.cancelSubOrder(order_number, order_sub_number);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 comes from the payment screen: the filters are recomputed and page 1 is fetched
        // directly, with no refresh animation. Code 1 comes from the details or evaluation screen
        // and reloads only on RESULT_OK, through getupData, which requests the counts a second
        // time.
        switch (requestCode) {
            case 0:
                inStance();
                page = 1;
                getData();
                getOrderNum();
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    getOrderNum();
                    getupData();
                }
                break;
        }
    }

    private void inStance() {
        // The values are the filter codes sent with getOrderLists. The final else covers tab 4 and
        // also any out-of-range index.
        if (item == 0) {//全部
            pay_status = 0;
            order_status = 0;
            logistic_status = 0;
        } else if (item == 1) {//待支付
            pay_status = 2;
            order_status = 1;
            logistic_status = 2;
        } else if (item == 2) {//待发货
            pay_status = 1;
            order_status = 1;
            logistic_status = 2;
        } else if (item == 3) {//待收货
            pay_status = 1;
            order_status = 1;
            logistic_status = 4;
        } else {//待评价
            pay_status = 1;
            order_status = 1;
            logistic_status = 1;
        }
    }

    public void getOrderNum() {
        // Created on first use. The result arrives in getOrderNum(GetOrderNumBean), which pushes
        // the counts to FormActivity.
        if (getOrderNumPresenter == null) {
            getOrderNumPresenter = new GetOrderNumPresenter(this);
        }
        getOrderNumPresenter.getOrderNum();
    }

    @Override
    public void getOrderNum(GetOrderNumBean bean) {
        GetOrderNumBean.ResponseDataBean data = bean.getResponse_data();
        // The list is ordered like the tab indexes: tabs 0 and 4 always show "0", and tabs 1–3
        // take the server's payment, delivery and receipt counts.
        List<String> OrderAllNum = Arrays.asList("0", data.getPayment_count(), data.getDelivery_count(), data.getReceipt_count(), "0");
        // The order screen may be gone when the counts arrive.
        if (FormActivity.getInstanceForm() != null) {
            FormActivity.getInstanceForm().updapeOrderNum(OrderAllNum);
        }
    }

    /**
     * 刷新订单的状态数量和订单列表
     */
    public void getupData() {
        // autoRefresh fires the onRefresh listener, which resets page to 1 and calls getData.
        // Because it touches the view, the background callbacks post this method to the handler
        // instead of calling it directly.
        refreshLayout.autoRefresh();
        getOrderNum();//自动刷新不会更新订单数量，所以这里明确调用一次
    }

    /**
     * 重新加载当前状态的第一页数据
     */
    public void getNewData() {
        // Unlike getupData, this skips the refresh animation and leaves the counts untouched; it
        // only recomputes the filters and fetches page 1.
        inStance();
        page = 1;
        getData();
    }

    /**
     * list的适配器
     */
    public class FormListAdapter extends BaseAdapter {
        /**
         * Holds the same list object as the fragment's data field, so appends made in
         * getOrderLists show up after notifyDataSetChanged.
         */
        private List<AllFormListBean.ResponseDataBean.OrderListsBean> mList;
        private Context mContext;

        public FormListAdapter(Context mContext, List<AllFormListBean.ResponseDataBean.OrderListsBean> data) {
            this.mList = data;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, and getItem then returns null.
            if (mList == null) return 0;
            else
                return mList.size();
        }

        @Override
        public Object getItem(int position) {
            if (mList == null) return null;
            else return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Rows are recycled through the tag. Every bind must therefore reset all per-row
            // state: the price color, the button strip, the completed stamp and the grid adapter.
            ViewHolder1 viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder1();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_formall_list, null, false);
                viewHolder.unmpre = (TextView) convertView.findViewById(R.id.unmpre);
                viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                // Saves the layout's original price colors once per inflated row, so that a row
                // reused after a "pay" order can drop the red color.
                viewHolder.priceColors = viewHolder.price.getTextColors();
                viewHolder.gridView = (GridView) convertView.findViewById(R.id.listview_item_gridview);
                viewHolder.allform_state = (TextView) convertView.findViewById(R.id.allform_state);
                viewHolder.allform_tv_ordernum = (TextView) convertView.findViewById(R.id.allform_tv_ordernum);
                viewHolder.ll_formall = (LinearLayout) convertView.findViewById(R.id.ll_formall);
                viewHolder.completed = (ImageView) convertView.findViewById(R.id.completed);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder1) convertView.getTag();
            }
            if (mList != null) {
                AllFormListBean.ResponseDataBean.OrderListsBean data = mList.get(position);
                // The default caption reads "N items, total". A "pay" event later replaces it with
                // the "still to pay" wording.
                viewHolder.unmpre.setText("共" + data.getTotal_num() + "件商品,共计");
                // total_money is parsed with Double.valueOf and passed to Arith.div_text with 100.
                // The same conversion is used for the goods prices in GridViewAdapter.
                viewHolder.price.setText("¥" + Arith.div_text(Double.valueOf(data.getTotal_money()), 100));
                viewHolder.allform_state.setText(data.getStatus_name());

                /**
                 * 得到每个Item里面的GridView的值
                 */
                GridView gridView = viewHolder.gridView;
                if (gridView != null) {
                    List<AllFormListBean.ResponseDataBean.OrderListsBean.ListsBean> arrayListForEveryGridView = mList.get(position).getLists();
                    String order_number=data.getOrder_number();
                    String sub_order_number=data.getSub_order_number();
                    // A fresh GridViewAdapter is built on every bind and carries this order's
                    // numbers, so tapping any goods cell opens the same order's details.
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, arrayListForEveryGridView,order_number,sub_order_number);
                    gridView.setAdapter(gridViewAdapter);  //加载适配器
                }

                // The sub-order number is shown when it is non-null and non-empty; otherwise the
                // main order number is shown.
                if (data.getSub_order_number() != null && !data.getSub_order_number().equals("")) {
                    viewHolder.allform_tv_ordernum.setText("订单号：" + data.getSub_order_number());
                } else {
                    viewHolder.allform_tv_ordernum.setText("订单号：" + data.getOrder_number());
                }
                // The completed stamp appears only when status_name exactly equals "已完成"; every
                // other status hides it.
                if (data.getStatus_name().equals("已完成")) {
                    viewHolder.completed.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.completed.setVisibility(View.GONE);
                }

                viewHolder.price.setTextColor(viewHolder.priceColors);
                // Clears the buttons left from this view's previous order before adding the
                // current one's buttons.
                viewHolder.ll_formall.removeAllViews();
                // Buttons appear in the order of the server's events list, and a repeated event
                // adds a repeated button. Each listener captures this row's order as it was at
                // bind time.
                for (final String s : data.getEvents()) {
                    Button button = null;
                    // Both cancel events ask for confirmation first. This one cancels the whole
                    // order by its main number through delete.
                    if (s.equals("cancel_main_order")) {//取消订单
                        button = MyUtil.getButton(getContext(), "取消订单", getResources().getDrawable(R.drawable.selector_allform_gray), getResources().getColor(R.color.cor_666666), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final DialogUtil builder = new DialogUtil(getActivity());
                                builder.showDialog("您确定要取消这笔订单吗？");
                                builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                                    @Override
                                    public void onSureClick() {
                                        delete(data.getOrder_number());
                                        builder.disDialog();
                                    }
                                });
                            }
                        });
                    } else if (s.equals("cancel_sub_order")) {//取消子订单
                        // It has the same label and prompt as the main-order cancel, but it sends
                        // both numbers so that only the sub-order is cancelled.
                        button = MyUtil.getButton(getContext(), "取消订单", getResources().getDrawable(R.drawable.selector_allform_gray), getResources().getColor(R.color.cor_666666), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final DialogUtil builder = new DialogUtil(getActivity());
                                builder.showDialog("您确定要取消这笔订单吗？");
                                builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                                    @Override
                                    public void onSureClick() {
                                        deleteSubDialog(data.getOrder_number(), data.getSub_order_number());
                                        builder.disDialog();
                                    }
                                });
                            }
                        });
                    } else if (s.equals("pay")) {//立即支付
                        viewHolder.unmpre.setText("共" + data.getTotal_num() + "件商品,还需支付");
                        viewHolder.price.setText("¥" + Arith.div_text(Double.valueOf(data.getTotal_money()), 100));
                        viewHolder.price.setTextColor(getResources().getColor(R.color.red_all));
                        button = MyUtil.getButton(getContext(), "立即支付", getResources().getDrawable(R.drawable.selector_allform_red), getResources().getColor(R.color.red_all), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payStatus(data.getOrder_number());
                            }
                        });
                    } else if (s.equals("confirm_receipt")) {//确认收货
                        // Confirmation takes two steps: the button opens a ShowDialog with "已收到"
                        // and "未收到", and only the first option starts the request.
                        button = MyUtil.getButton(getContext(), "确认收货", getResources().getDrawable(R.drawable.selector_allform_red), getResources().getColor(R.color.red_all), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShowDialog.getIntance().showDialog(getActivity(), "您是否已收到此订单中的商品？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This progress dialog cannot be cancelled. It closes when
                                        // the handler gets message 1, which comes about 3 s after
                                        // the collectGoods callback, or when the request fails.
                                        getPd().show();
                                        shouHuo(data.getOrder_number(), data.getSub_order_number());
                                        ShowDialog.getIntance().disDialog();
                                    }
                                }, "已收到", "未收到");
                            }
                        });
                    } else if (s.equals("view_detail")) {//查看详情
                        // Opens the same details screen as a row tap, with request code 1 so a
                        // RESULT_OK return reloads the list.
                        button = MyUtil.getButton(getContext(), "查看详情", getResources().getDrawable(R.drawable.selector_allform_red), getResources().getColor(R.color.red_all), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), FormDetailsActivity.class);
                                intent.putExtra("order_number", data.getOrder_number());
                                intent.putExtra("sub_order_number", data.getSub_order_number());
                                startActivityForResult(intent, 1);
                            }
                        });
                    } else if (s.equals("view_logistic")) {
                        // Started without a result request, so coming back from the logistics
                        // screen reloads nothing.
                        button = MyUtil.getButton(getContext(), "查看物流", getResources().getDrawable(R.drawable.selector_allform_gray), getResources().getColor(R.color.cor_999999), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent_lt = new Intent(getActivity(), LogisticsActivity.class);
                                intent_lt.putExtra("logistic_number", data.getLogistic_number());
                                startActivity(intent_lt);
                            }
                        });
                    } else if (s.equals("comment")) {
                        button = MyUtil.getButton(getContext(), "评价", getResources().getDrawable(R.drawable.selector_allform_red), getResources().getColor(R.color.red_all), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent_pj = new Intent(getActivity(), PublicationEvaluationActivity.class);
                                // Uses the thumbnail of the order's first goods entry, so it
                                // relies on getLists() holding at least one item.
                                intent_pj.putExtra("thumb", data.getLists().get(0).getThumb());
                                intent_pj.putExtra("sub_order_number", data.getSub_order_number());
                                startActivityForResult(intent_pj, 1);
                            }
                        });
                    }
                    // 未知的事件不添加按钮
                    if (button != null) {
                        viewHolder.ll_formall.addView(button);
                    }
                }
            }
            return convertView;
        }

        /**
         * Caches the views found once per inflated row, plus the price colors the layout started
         * with.
         */
        private class ViewHolder1 {
            TextView unmpre, price, allform_state;
            ColorStateList priceColors;
            GridView gridView;

            TextView allform_tv_qxdd;
            TextView allform_tv_ordernum, allform_tv_ljpj;
            LinearLayout ll_formall;
            ImageView completed;
        }
    }

    /**
     * formListvView的GridView的数据显示
     */
    public class GridViewAdapter extends BaseAdapter {
        /**
         * Shows the goods of one order. Both order numbers are kept so that every cell opens that
         * order's details.
         */
        private Context mContext;
        private List<AllFormListBean.ResponseDataBean.OrderListsBean.ListsBean> mgList;
        String order_number;
        String sub_order_number;

        public GridViewAdapter(Context mContext, List<AllFormListBean.ResponseDataBean.OrderListsBean.ListsBean> arrayList,String order_number,String sub_order_number) {
            this.mContext = mContext;
            this.mgList = arrayList;
            this.order_number=order_number;
            this.sub_order_number=sub_order_number;
        }

        @Override
        public int getCount() {
            // A null goods list yields an empty grid.
            if (mgList == null) return 0;
            else return mgList.size();
        }

        @Override
        public Object getItem(int position) {
            if (mgList == null) return null;
            else return mgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder = null;
            // The same recycling pattern as the outer list: the views are looked up once and
            // cached in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_formall_gridview, null, false);
                viewHolder.thumb = (RoundedImageView) convertView.findViewById(R.id.thumb);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                viewHolder.guige = (TextView) convertView.findViewById(R.id.guige);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (mgList != null) {
                AllFormListBean.ResponseDataBean.OrderListsBean.ListsBean data = mgList.get(position);
                // GlideUtil loads the thumbnail into the rounded view. The price goes through
                // Double.valueOf and Arith.div_text with 100, like the order totals.
                GlideUtil.getIntance().loaderImg(getActivity(), viewHolder.thumb, data.getThumb());
                viewHolder.name.setText(data.getTitle());
                viewHolder.price.setText("¥ " + Arith.div_text(Double.valueOf(data.getPrice()), 100));
                viewHolder.guige.setText(data.getStandard());

                // The listener is reattached on every bind, so a recycled cell always opens the
                // order its current adapter belongs to, with request code 1.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FormDetailsActivity.class);
                        intent.putExtra("order_number", order_number);
                        intent.putExtra("sub_order_number", sub_order_number);
                        startActivityForResult(intent, 1);
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            RoundedImageView thumb;
            TextView name, price, guige;
        }
    }

    /**
     * Built on first use and bound to the activity current at that moment. Style 0 is the spinner
     * style, and the dialog cannot be cancelled, so only handleMessage or netError closes it.
     */
    private ProgressDialog getPd() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(0);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }
}
