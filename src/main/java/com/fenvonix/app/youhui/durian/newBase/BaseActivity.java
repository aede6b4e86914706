/*
 * Base screen that wraps each subclass layout in a shared title bar and, on resume, checks newly
 * copied text against the server. onCreate inflates activity_base, binds the title views, then
 * inflates getLayoutId() into the content frame before calling initView, so subclasses find their
 * views there. onResume sends new text from MyUtil.GangUpInvite to GetShareProductInfoPresenter,
 * except on welcome and guide screens, and getKL either opens a product or shows KLDialog. It also
 * reports page starts and ends to Umeng under the title text, and maps permanently denied
 * permission requests 33 and 34 to hints.
 */
package com.fenvonix.app.youhui.durian.newBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.KLDialog;
import com.fenvonix.app.youhui.durian.kl.GetKLBean;
import com.fenvonix.app.youhui.durian.kl.GetShareProductInfoPresenter;
import com.fenvonix.app.youhui.durian.kl.GetShareProductInfoView;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements GetShareProductInfoView, EasyPermissions.PermissionCallbacks {

	private TextView tvTitle;
	private TextView tvRight;
	private TextView tvBgRight;
	private ImageButton imgLeft;
	private ImageButton imgWebClose;
	private ImageButton imgWebRefresh;
	private FrameLayout frameLayout;
	private RelativeLayout rlTitle;
	private View rline ;
	/**
	 * Replaced by a new presenter on each onResume that sends text; only the latest one is kept.
	 */
	private GetShareProductInfoPresenter presenter  ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		tvTitle = getId(R.id.tv_base_title_name);
		tvRight = getId(R.id.tv_base_title_right);
		tvBgRight = getId(R.id.tv_base_title_bg_right);
		imgLeft = getId(R.id.img_base_title_left);
		rline = getId(R.id.rl_base_line);
		rlTitle = getId(R.id.rl_base_title);
		imgWebClose = getId(R.id.img_base_title_close);
		imgWebRefresh = getId(R.id.img_base_title_refresh);
		// The default back action finishes the screen returned by getCurrentActivity; a non-null
		// listener passed to setTvLeft replaces it.
		imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getCurrentActivity().finish();
			}
		});

		frameLayout = getId(R.id.fl_base_content);
		// The subclass layout is attached as a child of the content frame, and initView runs only
		// after that, so view lookups in initView can find it.
		LayoutInflater.from(this).inflate(getLayoutId(),frameLayout);
		initView();

	}

	//设置是否显示标题栏
	protected  void isShowTitle(boolean isShow){
		if (isShow){
			rlTitle.setVisibility(View.VISIBLE);
			rline.setVisibility(View.VISIBLE);
		}else {
			rlTitle.setVisibility(View.GONE);
			// Hiding the title also hides the divider line, and showing it again brings the line
			// back.
			rline.setVisibility(View.GONE);
		}
	}
	//初始化标题
	protected void setTitle(String title){
		// An empty or null title keeps the previous text, which is also the page name Umeng
		// receives in onResume and onPause.
		if (!TextUtils.isEmpty(title)){
			tvTitle.setText(title);
		}
	}
	//返回按钮（默认）
	protected void setTvLeft(View.OnClickListener listener){
		if (listener!=null){
			imgLeft.setOnClickListener(listener);
		}
	}

	/**
	 * Shows the close and refresh buttons only for a non-null WebView; close finishes the screen
	 * and refresh reloads that WebView.
	 */
	protected void isShowWebClose(final WebView wb){
		if (imgWebClose!=null&&wb!=null){
			imgWebClose.setVisibility(View.VISIBLE);
			imgWebClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();

				}
			});
		}
		if (imgWebRefresh!=null&&wb!=null){
			imgWebRefresh.setVisibility(View.VISIBLE);
			imgWebRefresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					wb.reload();
				}
			});
		}
	}

	//仅仅右上角文字
	protected void setTvRight(String name, View.OnClickListener listener){
		if (!TextUtils.isEmpty(name)){
			tvRight.setText(name);
		}
		if (listener!=null){
			tvRight.setOnClickListener(listener);
		}
	}
	//返回仅有右上角文字
	protected TextView getTvRight(){return tvRight;}
	//右上角有背景文字
	protected void setTvRightBg(String name, View.OnClickListener listener){
		if (!TextUtils.isEmpty(name)){
			tvBgRight.setText(name);
		}
		if (listener!=null){
			tvBgRight.setOnClickListener(listener);
		}
	}
	//返回带背景文字
	protected TextView getTvRightBg(){return tvBgRight;}
	/**
	 * 页面跳转
	 * @param context 当前activity
	 * @param activity 目的activity
	 * @param bundle bundle
	 */
	public void intentJump(Activity context, Class<?> activity, Bundle bundle) {
		Intent intent = new Intent(context, activity);
		if (bundle != null) {
			intent.putExtra("bundle", bundle);
		}
		startActivity(intent);
	}
	/**
	 * Returns the view cast to the type the caller assigns it to, or null when the id is not in
	 * the current layout.
	 */
	public final <E extends View> E getId(int id) {
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			Log.e(getCurrentActivity().getLocalClassName(), "cannot find view id");
			throw ex;
		}
	}

	protected abstract int getLayoutId();

	public abstract void initView();

	/**
	 * [用于获取当前的activity]
	 */
	public abstract <T extends BaseActivity> T getCurrentActivity();

	@Override
	protected void onResume() {
		super.onResume();
		// Class names are matched by substring, so any screen whose local name merely contains
		// WelcomeActivity or GuideActivity is skipped as well.
		if(!this.getLocalClassName().contains("WelcomeActivity")&&!this.getLocalClassName().contains("GuideActivity")){
			String str = MyUtil.getInstence().GangUpInvite(this);
			// Only non-empty text that differs from the cached appcopy value is sent. If appcopy
			// already holds the last sent text, resuming with the same text makes no request.
			if(!str.equals("") && !str.equals(SharedPreferencesUtils.get(this,"appcopy",""))){
				presenter = new GetShareProductInfoPresenter(this) ;
				presenter.getKouLing(str,this) ;
			}
		}
		// The page name is the title text at this moment, so a title changed while the screen is
		// resumed gives onPageEnd a different name than onPageStart.
		MobclickAgent.onPageStart(tvTitle.getText().toString()) ;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tvTitle.getText().toString());
		MobclickAgent.onPause(this);
	}



	@Override
	public void getKL(GetKLBean bean, String content) {
		// The presenter calls this only when is_open is "1"; any action other than the two matched
		// here is ignored.
		if(bean.getResponse_data().getAction().equals("hui_detail")){
			MyUtil.getInstence().openProductDetail(this, bean.getResponse_data().getParams().getDetail_type(), bean.getResponse_data().getParams().getProduct_id(),Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else if(bean.getResponse_data().getAction().equals("taobao_pop_lists")){
			KLDialog.getIntance().showDialog(this,bean,content);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A hint appears only when at least one of the permissions is permanently denied; request
		// codes other than 33 and 34 produce nothing.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			switch (requestCode) {
				case 33:
					IHDUtils.showMessage("该功能需要在设置中打开相机权限");
					break;
				case 34:
					IHDUtils.showMessage("该功能需要在设置中打开读写权限");
					break;
			}
		}

	}
}
