/*
 * Billing details screen that uses its own title bar and back button instead of the base title. It
 * fills five amount labels from strings in the launch bundle and hosts a BillingDetailsFragment
 * below them.
 */
package com.fenvonix.app.youhui.store.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.store.fragment.BillingDetailsFragment;

/**
 * Description : 账单明细  BillingDetailsActivity
 */
public class BillingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imgBack;
    private TextView tvTitle;
    TextView tvPrice;
    TextView tvPriceToday;
    TextView tvPriceTodayOut;
    TextView tvCumulativePrice;
    TextView tvCumulativePriceOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_details;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        // The intent must carry a "bundle" extra, which supplies the five amount strings under
        // keys named after their labels, read just below.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        tvTitle = (TextView) getId(R.id.tv_billing_details_title);
        tvTitle.setText("财务明细");
        imgBack = (ImageButton) getId(R.id.img_billing_details_title_left);
        imgBack.setOnClickListener(this);

        tvPrice = (TextView) getId(R.id.tv_billing_details_amount);
        tvPriceToday = (TextView) getId(R.id.tv_billing_details_price_today);
        tvPriceTodayOut = (TextView) getId(R.id.tv_billing_details_price_today_out);
        tvCumulativePrice = (TextView) getId(R.id.tv_billing_details_cumulative_price);
        tvCumulativePriceOut = (TextView) getId(R.id.tv_billing_details_cumulative_price_out);
        tvPrice.setText(bundle.getString("tvPrice"));
        tvPriceToday.setText(bundle.getString("tvPriceToday"));
        tvPriceTodayOut.setText(bundle.getString("tvPriceTodayOut"));
        tvCumulativePrice.setText(bundle.getString("tvCumulativePrice"));
        tvCumulativePriceOut.setText(bundle.getString("tvCumulativePriceOut"));

        // The fragment is only added when the container is empty, so recreation does not add a
        // second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_billing_details) == null) {
            BillingDetailsFragment fragment = new BillingDetailsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_billing_details, fragment).commit();
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) BillingDetailsActivity.this;
    }

    @Override
    public void onClick(View v) {
        // Only the custom back button is wired to this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.img_billing_details_title_left:
                finish();
                break;
        }
    }

}
