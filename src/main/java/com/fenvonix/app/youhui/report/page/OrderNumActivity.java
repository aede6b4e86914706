/*
 * Hosts the order list screen. initView publishes the summary TextView through a static field that
 * OrderNumFragment writes to, then adds the fragment to its container.
 */
package com.fenvonix.app.youhui.report.page;

import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.report.fragment.OrderNumFragment;

public class OrderNumActivity extends BaseActivity {
	/**
	 * Reassigned on each initView, so the fragment always writes to the latest activity's view.
	 */
	public static TextView tv;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_num;
	}

	@Override
	public void initView() {
		setTitle("订单数");
		tv=getId(R.id.tv_order_num);
		// The list fragment is added only when none is restored in the container.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_order_num) == null) {
			OrderNumFragment orderNumFragment=new OrderNumFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_order_num,orderNumFragment).commit();
		}
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		// Unchecked cast: this activity is returned as whatever BaseActivity subtype the caller
		// names.
		return (T) this;
	}
}
