/*
 * Shows one page of an introductory dialog pager. newInstance stores the page index and a message
 * in the arguments and keeps the index and owning dialog on fields. onCreateView reads the index
 * back from the arguments and fills the title, description and picture for pages 1 to 5.
 */
package com.fenvonix.app.youhui.report.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;

public class MyPagerFragment extends Fragment {
	/**
	 * 展示信息
	 */
	public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
	private TextView mTvMsg;
	private TextView tv_neirong;

	/**
	 * 实例
	 */
	public static MyPagerFragment intance;
	ImageView img_dia;
	/**
	 * Page index, meaningful from 1 to 5; it is also stored in the arguments so it survives
	 * re-creation.
	 */
	private int item;
	public DialogFragment dialogFragment;

	public static final MyPagerFragment newInstance(DialogFragment dialogFragment,String message, int item) {
		MyPagerFragment f = new MyPagerFragment();
		// The int only sizes the Bundle. item goes on the field and into the arguments.
		Bundle bdl = new Bundle(item);
		f.item=item;
		f.dialogFragment=dialogFragment;
		bdl.putString(EXTRA_MESSAGE, message);
		bdl.putInt("item", item);
		f.setArguments(bdl);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialogpager, container,
				false);
		// The static field points at whichever page built its view most recently, which need not
		// be the visible one.
		intance = this;
		mTvMsg = (TextView) view.findViewById(R.id.tv_msg);
		tv_neirong=(TextView) view.findViewById(R.id.tv_neirong);
		img_dia=(ImageView) view.findViewById(R.id.img_dia);
		// After the system re-creates the fragment this field is 0, so the argument restores the
		// index; the field is only the fallback default.
		if (getArguments()!=null){
			item=getArguments().getInt("item", item);
		}

		// Any index outside 1 to 5 leaves the texts and image as the layout inflated them.
		if (item==1){
			mTvMsg.setText("分享更赚");
			tv_neirong.setText("分享好友购物获得的佣金提高更多。");
			img_dia.setImageResource(R.mipmap.dialog_1);
		}else if (item==2){
			mTvMsg.setText("天天分红");
			tv_neirong.setText("PLUS会员每天可以抢平台利润分红红包。");
			img_dia.setImageResource(R.mipmap.dialog_2);
		}else if (item==3){
			mTvMsg.setText("升级奖励");
			tv_neirong.setText("好友升级为PLUS会员，分享人获得50元现金奖励。");
			img_dia.setImageResource(R.mipmap.dialog_3);
		}else if (item==4){
			mTvMsg.setText("佣金提现");
			tv_neirong.setText("佣金余额可提现到支付宝账户，24小时内到账。");
			img_dia.setImageResource(R.mipmap.dialog_4);
		}else if (item==5){
			mTvMsg.setText("签约享五险");
			tv_neirong.setText("优秀PLUS会员可以与公司签约，签约成功即可享受五险待遇。");
			img_dia.setImageResource(R.mipmap.dialog_5);
		}
		return view;
	}

}
