/*
 * Shows one trade record's detail. It reads the guid passed as "id" inside the "bundle" extra and
 * asks TradingRecordDetailPresenter for the record. When the answer arrives, it fills in a name
 * and a signed amount, then adds one name/value row for each list entry.
 */
package com.fenvonix.app.youhui.user.page;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.TradingRecordDetailBean;
import com.fenvonix.app.youhui.user.presenter.TradingRecordDetailPresenter;
import com.fenvonix.app.youhui.user.view.TradingRecordDetailView;
import com.fenvonix.app.youhui.utils.Arith;

public class TradingRecordDetailActivity extends BaseActivity implements TradingRecordDetailView {
    private TradingRecordDetailPresenter presenter;

    private TextView tvName, tvMoney;
    private LinearLayout ll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trading_record_detail;
    }

    @Override
    public void initView() {
        presenter = new TradingRecordDetailPresenter(this);
        setTitle("交易明细");

        tvName = getId(R.id.tv_trading_record_detail_name);
        tvMoney = getId(R.id.tv_trading_record_detail_money);
        ll = getId(R.id.ll_trading_record_detail);

        // The launching screens put the guid under "id" in a Bundle stored as the extra "bundle";
        // without that extra getBundleExtra returns null and this line throws.
        presenter.getDetail((getIntent().getBundleExtra("bundle")).getString("id"));

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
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
    public void getDetail(TradingRecordDetailBean bean) {
        tvName.setText(bean.getResponse_data().getMoney_name());
        // This raw text is replaced just below by the signed amount divided by 100.
        tvMoney.setText(bean.getResponse_data().getMoney());


        // operate_type "1" gives "+" in color cor_6ee43a, any other value "-" in cor_333333. E.g.
        // money "250" shows "+" followed by Arith.div_text(250.0, 100).
        if (bean.getResponse_data().getOperate_type().equals("1")) {
            tvMoney.setTextColor(ContextCompat.getColor(this, R.color.cor_6ee43a));
            tvMoney.setText("+" + Arith.div_text(Double.valueOf(bean.getResponse_data().getMoney()), 100));
        } else {
            tvMoney.setTextColor(ContextCompat.getColor(this, R.color.cor_333333));
            tvMoney.setText("-" + Arith.div_text(Double.valueOf(bean.getResponse_data().getMoney()), 100));
        }

        for (int i = 0; i < bean.getResponse_data().getLists().size(); i++) {
            TradingRecordDetailBean.ResponseDataBean.ListsBean b = bean.getResponse_data().getLists().get(i);
            // Each row is inflated with no parent and appended to ll in list order; an empty list
            // adds no rows.
            View view = LayoutInflater.from(this).inflate(R.layout.item_trading_record_detail, null);
            TextView tvItemName = (TextView) view.findViewById(R.id.tv_item_trading_record_detail_name);
            TextView tvItemContext = (TextView) view.findViewById(R.id.tv_item_trading_record_detail_context);
            TextView line = (TextView) view.findViewById(R.id.item_trading_record_detail_line);
            tvItemName.setText(b.getName());
            tvItemContext.setText(b.getValue());
            // Only the last row's divider is set to full width, a height of 2 px and zero margins.
            if (i == bean.getResponse_data().getLists().size() - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                lp.setMargins(0, 0, 0, 0);
                line.setLayoutParams(lp);
            }
            ll.addView(view);
        }
    }
}
