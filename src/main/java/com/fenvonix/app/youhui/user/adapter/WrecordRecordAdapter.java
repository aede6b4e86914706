/*
 * Displays balance-withdrawal records through a plain RecyclerView adapter over a list supplied by
 * the caller, and opens the detail screen for a record when its row is tapped. Each row shows the
 * withdrawal method with its number, the time, the amount divided by 100, and a status whose
 * colour depends on the status code. The list is held by reference, so the caller changes it and
 * then notifies the adapter.
 */
package com.fenvonix.app.youhui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;
import com.fenvonix.app.youhui.user.page.huibi.WrecordRecordDetailsActivity;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.List;

public class WrecordRecordAdapter extends RecyclerView.Adapter<WrecordRecordAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private List<WrecordRecordBean.ResponseDataBean.ListsBean> mDatas;
    private Context content;

    public WrecordRecordAdapter(Context context, List<WrecordRecordBean.ResponseDataBean.ListsBean> datats) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.content = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_wrecordrecord_record, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        WrecordRecordBean.ResponseDataBean.ListsBean data = mDatas.get(i);
        // A new listener is set on each bind and captures this row's record. The detail screen
        // therefore gets the id of the record shown now, passed as the extra "withdraw_id".
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(content, WrecordRecordDetailsActivity.class);
                intent.putExtra("withdraw_id", data.getId());
                content.startActivity(intent);
            }
        });
        // Builds text such as "余额提现：name(number)" from the record's type name and number.
        myViewHolder.tvName.setText("余额提现：" + data.getType_name() + "(" + data.getNumber() + ")");
        myViewHolder.tvTime.setText(data.getInsert_time());
        // The money string is parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException. A value of "1500" is shown as 15 in div_text's format.
        myViewHolder.tvMoney.setText(Arith.div_text(Double.valueOf(data.getMoney()), 100));
        // Status "1" and status "2" each get their own colour; any other value falls back to
        // red_all. The equals calls require a non-null status.
        if (data.getStatus().equals("1")) {
            myViewHolder.tvStatus.setTextColor(ContextCompat.getColor(content, R.color.cor_ff9402));
        } else if (data.getStatus().equals("2")) {
            myViewHolder.tvStatus.setTextColor(ContextCompat.getColor(content, R.color.cor_6ee43a));
        } else {
            myViewHolder.tvStatus.setTextColor(ContextCompat.getColor(content, R.color.red_all));
        }
        myViewHolder.tvStatus.setText(data.getStatus_name());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The views are found in field initializers, which run after super(itemView) has set itemView,
     * so each lookup happens once per holder instead of on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName = itemView.findViewById(R.id.tv_item_wr_name);
        TextView tvTime = itemView.findViewById(R.id.tv_item_wr_time);
        TextView tvMoney = itemView.findViewById(R.id.tv_item_wr_money);
        TextView tvStatus = itemView.findViewById(R.id.tv_item_wr_status);

        public MyViewHolder(View itemView) {

            super(itemView);
        }
    }
}
