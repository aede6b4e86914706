/*
 * Drives the report home screen. With a stored token it asks ReportPresenter for the tile figures
 * and GetUserInfoPresenter for the share links. The callbacks fill three text views, keep the user
 * type and URLs, and reveal the content block. Without a token it shows a login prompt and hides
 * that block. onResume refetches while the block is still hidden, and onHiddenChanged refetches
 * each time the fragment is shown again. The three tiles open the income web page, the order list
 * and the promotion page.
 */
package com.fenvonix.app.youhui.report.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.report.entity.GetBasicDataBean;
import com.fenvonix.app.youhui.report.presenter.ReportPresenter;
import com.fenvonix.app.youhui.report.view.ReportView;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;
import com.fenvonix.app.youhui.user.page.PlusActivity;
import com.fenvonix.app.youhui.user.presenter.GetUserInfoPresenter;
import com.fenvonix.app.youhui.user.view.GetUserInfoView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.umeng.analytics.MobclickAgent;

public class ReportFragment extends BaseFragment implements
		View.OnClickListener,ReportView,GetUserInfoView {

	private LinearLayout llReportPromoteNum, llReportOrderNum,
			llReportIncomeStatement;
	private TextView tvReportPromoteNum, tvReportOrderNum,
			tvReportIncomeStatement;

	private ReportPresenter reportPresenter;
	private LinearLayout ll;
	/**
	 * Stay empty until getUserInfo returns, so tapping the promotion tile earlier passes empty
	 * strings.
	 */
	String recommend_url="";
	String  qrcode_url="";

	private GetUserInfoPresenter getUserInfoPresenter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_report, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The static instance is reset on each activity creation; getInstance returns null before
		// the first one.
		instance=this;
		// initView must run before getData, because getData uses ll and both presenters.
		initView();
		getData();
	}

	private void initView() {
		reportPresenter=new ReportPresenter(this);
		getUserInfoPresenter=new GetUserInfoPresenter(this);
		llReportPromoteNum = (LinearLayout) getView().findViewById(
				R.id.ll_report_promote_num);
		llReportOrderNum = (LinearLayout) getView().findViewById(
				R.id.ll_report_order_num);
		llReportIncomeStatement = (LinearLayout) getView().findViewById(
				R.id.ll_report_income_statement);
		tvReportPromoteNum = (TextView) getView().findViewById(
				R.id.tv_report_promote_num);
		tvReportOrderNum = (TextView) getView().findViewById(
				R.id.tv_report_order_num);
		tvReportIncomeStatement = (TextView) getView().findViewById(
				R.id.tv_report_income_statement);
		ll=(LinearLayout)getView().findViewById(R.id.ll_report_promote);
		llReportPromoteNum.setOnClickListener(this);
		llReportOrderNum.setOnClickListener(this);
		llReportIncomeStatement.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_report_income_statement://跳转到损益表的页面
				Intent mIntent;
				mIntent=new Intent(getActivity(),PlusActivity.class);
				// userType is 0 until basic data arrives, so an early tap also opens the page with
				// isPlus set to "1".
				if (userType==1)//非plus用户
				{
					mIntent.putExtra("isPlus","0");
				}else {

					mIntent.putExtra("isPlus","1");
				}
				mIntent.putExtra("title", "损益表");//报表损益表
					// The page URL is BlueCall.BaseUrl_web plus the report path, with the stored
					// token as the access_token query value.
					mIntent.putExtra("url", BlueCall. BaseUrl_web+ "/report/youhuisunyi/sunyi.html" +
							"?access_token"+"="+SharedPreferencesUtil.getToken());
				getActivity().startActivity(mIntent);
				break;
			case R.id.ll_report_order_num://订单数
				Intent orderNumIntent=new Intent(getActivity(),OrderNumActivity.class);
				startActivity(orderNumIntent);
				break;
			case R.id.ll_report_promote_num://推广数
				Intent i1 = new Intent(getActivity(),MyTuiGuangActivity.class);
				i1.putExtra("content_url",recommend_url);
				i1.putExtra("qrcode_url",qrcode_url);
				i1.putExtra("type","");
				getActivity().startActivity(i1);
				break;
		}
	}

	/**
	 * 将用户的数据加载控件上
	 */

	private void getData() {
		// An empty stored token counts as logged out.
		if (SharedPreferencesUtil.getToken().equals("")){
			IsLoginUtil log=new IsLoginUtil();
			log.showDialog(getActivity(),"您还未登录账号,是否登录?");
			// Hiding the block marks the data as not loaded, so onResume requests it after the
			// user logs in.
			ll.setVisibility(View.GONE);
		}else{
		//获取报表首页各种推广数据
		reportPresenter.getBasicData();
			//得到用户信息
			getUserInfoPresenter.getUserInfo();
		}


	}

	@Override
	public void onResume() {
		super.onResume();
		if (!SharedPreferencesUtil.getToken().equals("")){
			// ll becomes visible only in getBasicData, so each resume refetches until one
			// basic-data reply has arrived.
			if (ll.getVisibility()!=View.VISIBLE) {
				//已登录但数据未显示时重新获取报表首页各种推广数据
				reportPresenter.getBasicData();
				//得到用户信息
				getUserInfoPresenter.getUserInfo();

			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {//hidden为true时表示这个fragment被隐藏
			MobclickAgent.onPageStart("报表首页");

			// Refetches on every reveal, even when figures are already shown.
			getData();
		} else {
			MobclickAgent.onPageEnd("报表首页");
		}
	}

	private static ReportFragment instance;

	public static ReportFragment getInstance() {
		return instance;
	}

	@Override
	public void getBasicData(GetBasicDataBean getBasicDataBean) {//这里得到的是推广数，订单数，损益表中佣金
		// Revealing ll first marks the data as loaded for the onResume check.
		ll.setVisibility(View.VISIBLE);
		tvReportPromoteNum.setText(getBasicDataBean.getResponse_data().getRecommend_num());
		tvReportOrderNum.setText(getBasicDataBean.getResponse_data().getOrder_num());
		// For example, a sunyi_num of "2500" is parsed to 2500.0 and passed to Arith.div_text with
		// 100.
		tvReportIncomeStatement.setText(Arith.div_text(Double.valueOf(getBasicDataBean.getResponse_data().getSunyi_num()),100));
		// Kept for the income tile, which decides the isPlus extra from it.
		userType=getBasicDataBean.getResponse_data().getUser_type();
	}

	private int userType;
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
	public void getUserInfo(UserInfoBean userInfoBean) {
		// Both links are kept for the promotion tile's intent extras.
		recommend_url=userInfoBean.getResponse_data().getRecommend_url();
		qrcode_url=userInfoBean.getResponse_data().getRecommend_icon_url();
	}
}
