/*
 * Shows the tracking history for the shipment number passed in the "logistic_number" extra.
 * getData posts the number and the stored access token to BlueCall.logistic_info and parses the
 * reply with fastjson. A reply without an error code fills the number and company labels and gives
 * the tracking steps to LogisticsAdapter. Any other reply shows its error message. Network
 * failures show a generic network error.
 */
package com.fenvonix.app.youhui.user.page;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.LogisticsBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.ListViewForScrollView;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity{
    TextView logistic_num;
    TextView logistic_company;
    ListViewForScrollView wuliu_listView;
    /**
     * This field is never filled; onSuccess builds its own local list named data.
     */
    List<String> data = new ArrayList<>();
    String logistic_number;
    @Override
    protected int getLayoutId() {

        return R.layout.activity_logistics;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        logistic_number = intent.getStringExtra("logistic_number");
        logistic_num = (TextView)findViewById(R.id.logistic_num);
        logistic_company = (TextView)findViewById(R.id.logistic_company);
        wuliu_listView = (ListViewForScrollView) findViewById(R.id.wuliu_listView);
        getData();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void getData() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post(BlueCall.logistic_info)
                .tag(this)
                .params("logistic_number", logistic_number)
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogisticsBean logisticsBean = JSON.parseObject(response.body(), LogisticsBean.class);
                        // A null error_code is taken as success. Any value, even an empty one,
                        // goes to the error branch.
                        if(logisticsBean.getError_code() == null){
                            logistic_num.setText("物流单号："+logisticsBean.getResponse_data().getLogistic_number());
                            logistic_company.setText("物流公司："+logisticsBean.getResponse_data().getLogistic_company());
                            List<LogisticsBean.Response_data.Data> data = logisticsBean.getResponse_data().getData();
                            LogisticsAdapter logisticsAdapter = new LogisticsAdapter(LogisticsActivity.this,data);
                            wuliu_listView.setAdapter(logisticsAdapter);
                        } else {
                            IHDUtils.showMessage(logisticsBean.getError_msg());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        IHDUtils.showNetErrorMessage();
                    }
                });
    }

    /**
     * Binds each tracking step to an item_logistics row drawn as a timeline, with line1 above the
     * marker and line2 below it.
     */
    public class LogisticsAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<LogisticsBean.Response_data.Data> mData;


        public LogisticsAdapter(Context content, List<LogisticsBean.Response_data.Data> data) {
            this.mData = data;
            this.mInflater = LayoutInflater.from(content);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder stored as the view's tag, so views are
            // looked up only when a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_logistics, null);
                holder.line2 = (View)view.findViewById(R.id.line2);
                holder.line1= (View)view.findViewById(R.id.line1);
                holder.logiatics_biaozhi = (ImageView) view.findViewById(R.id.logiatics_biaozhi);
                holder.logiatics_context = (TextView)view.findViewById(R.id.logiatics_context);
                holder.logiatics_time = (TextView)view.findViewById(R.id.logiatics_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final LogisticsBean.Response_data.Data data = mData.get(position);
            // Each branch sets both lines and the icon, so a recycled row keeps nothing from its
            // previous position. With 3 steps: row 0 hides line1 and gets the logistic_ok icon,
            // row 1 shows both lines, and row 2 hides line2. A single step takes only the first
            // branch, so its line2 stays visible.
            if(position == 0){
                holder.line1.setVisibility(View.INVISIBLE);
                holder.line2.setVisibility(View.VISIBLE);
                holder.logiatics_biaozhi.setImageResource(R.drawable.logistic_ok);
            }else if(position == mData.size()-1){
                holder.line2.setVisibility(View.INVISIBLE);
                holder.line1.setVisibility(View.VISIBLE);
                holder.logiatics_biaozhi.setImageResource(R.drawable.logistic_wait);
            }else {
                holder.line2.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.VISIBLE);
                holder.logiatics_biaozhi.setImageResource(R.drawable.logistic_wait);
            }
            holder.logiatics_context.setText(data.getContext());
            holder.logiatics_time.setText(data.getTime());
            return view;
        }

        public final class ViewHolder {
            ImageView logiatics_biaozhi;
            TextView logiatics_context;
            TextView logiatics_time;
            View line1;
            View line2;
        }

    }
    /**
     * Method with a View parameter, in the shape of a click handler set from a layout, that closes
     * the screen.
     */
    public void back(View view){
        finish();
    }
}
