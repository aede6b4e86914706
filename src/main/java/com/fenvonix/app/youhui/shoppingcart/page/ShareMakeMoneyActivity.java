/*
 * Shows a product's share screen: on start it reads product_id and type from the launching intent
 * and asks ShareMakeMoneyPresenter for share data, whose callback fills a horizontal image list,
 * an editable caption, a commission title and the rule text. The user can toggle which images are
 * selected, copy the caption, open the rules in a web page, or request share thumbnails from
 * PrepareSharePresenter, which end in a ShareButtonDialog. The image list kept in data is used by
 * the load callback, the tap toggle and the share request.
 */
package com.fenvonix.app.youhui.shoppingcart.page;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShareButtonDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.homepage.entity.PrepareShareBean;
import com.fenvonix.app.youhui.homepage.entity.ShareMakeMoneyBean;
import com.fenvonix.app.youhui.homepage.presenter.PrepareSharePresenter;
import com.fenvonix.app.youhui.homepage.presenter.ShareMakeMoneyPresenter;
import com.fenvonix.app.youhui.homepage.view.PrepareShareView;
import com.fenvonix.app.youhui.homepage.view.ShareMakeMoneyView;
import com.fenvonix.app.youhui.shoppingcart.adapter.ShareMakeMoneydapter;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogWait;
import com.fenvonix.app.youhui.utils.page.H5WebActivity;

import java.util.List;

public class ShareMakeMoneyActivity extends BaseActivity implements View.OnClickListener, ShareMakeMoneyView, PrepareShareView {
    RecyclerView rvShopimg;
    private ShareMakeMoneydapter listAdaper;
    private TextView tvRuleTitle;
    /**
     * Null until a successful load, which keeps the rule row inert before then.
     */
    String strRule;
    private LinearLayout llRule;
    EditText etIdet;
    /**
     * Overwritten in initView by the intent extras, so these become null if the launching intent
     * lacks the extra.
     */
    String product_id="";
    String type="";
    ShareMakeMoneyPresenter getShareMakeMoneyPresenter;
    PrepareSharePresenter getPrepareSharePresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharemakemoney;
    }

    @Override
    public void initView() {
        setTitle("分享赚钱");
        Intent intent = getIntent();
        product_id=intent.getStringExtra("product_id");
        type=intent.getStringExtra("type");
        getShareMakeMoneyPresenter=new ShareMakeMoneyPresenter(this);
        getPrepareSharePresenter=new PrepareSharePresenter(this);
        llRule = (LinearLayout) getId(R.id.ll_sharemakemoney_rule);
        tvRuleTitle = (TextView) getId(R.id.tv_sharemakemoney_rule_title);
        llRule.setOnClickListener(this);
        findViewById(R.id.tv_share_makemney_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_makemney_share).setOnClickListener(this);
        etIdet = (EditText) findViewById(R.id.et_share_makemney_idet);
        rvShopimg = (RecyclerView) findViewById(R.id.rv_share_makemney_shopimg);
        // Horizontal layout manager from MyUtil, so the images scroll sideways.
        rvShopimg.setLayoutManager(MyUtil.getInstence().getHManager(this));
        listAdaper = new ShareMakeMoneydapter(this);
        rvShopimg.setAdapter(listAdaper);
        listAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareMakeMoneyBean.ResponseDataBean.ShareImagesBean data = (ShareMakeMoneyBean.ResponseDataBean.ShareImagesBean) adapter.getItem
                        (position);
                // the first image is always shared and cannot be toggled
                if (position!=0){
                    // Selection is stored as 1 or 2: a tap turns 2 into 1 and any other value into
                    // 2.
                    if (data.getSelected()==2){
                        // The flag is changed on the activity's data list, the same list later
                        // passed to the share request.
                        ShareMakeMoneyActivity.this.data.get(position).setSelected(1);
                    }else {
                        ShareMakeMoneyActivity.this.data.get(position).setSelected(2);
                    }
                    // A full refresh redraws every row so the new selection mark appears.
                    listAdaper.notifyDataSetChanged();
                }

            }
        });
        // Asynchronous; the result arrives in ShareMakeMoneyView or netError.
        getShareMakeMoneyPresenter.getShareData(product_id,type);


    }

    /**
     * Unchecked cast of this; onClick uses it as the source of the rule page jump.
     */
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sharemakemoney_rule:
                // strRule is set only by a successful load, so taps before then do nothing.
                if (strRule!=null){
                    Bundle b = new Bundle();
                    // H5WebActivity receives the rule content under key data and its page title
                    // under key title.
                    b.putString("data", strRule);
                    b.putString("title", "规则");
                    intentJump(getCurrentActivity(), H5WebActivity.class, b);
                }
                break;
            case R.id.tv_share_makemney_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The trimmed caption goes to the clipboard and is also saved under the preference
                // key appcopy.
                cm.setText(etIdet.getText().toString().trim());
                SharedPreferencesUtils.put(this,"appcopy",etIdet.getText().toString().trim());
                IHDUtils.showMessage("已复制商品名到剪贴板");
                break;
            case R.id.tv_share_makemney_share:
                // This wait dialog is closed in shareImg or netError, whichever callback the
                // presenter calls.
                DialogWait.getIntance().showDialog(this);
                // Passes the current image list together with the selection flags set by taps.
                getPrepareSharePresenter.getPrepareShareData(product_id,data,type);
                break;
        }
    }

    @Override
    public void ShareMakeMoneyView(ShareMakeMoneyBean bean) {
        // A null error_code means success; otherwise the server message is shown and the list
        // stays empty.
        if (bean.getError_code()==null){
            // The response list is kept in data so later taps and the share request act on the
            // same objects.
            data = bean.getResponse_data().getShare_images();
            listAdaper.addData(data);
            etIdet.setText(bean.getResponse_data().getCopy_writing());
            tvRuleTitle.setText(bean.getResponse_data().getCommission_title());
            strRule = bean.getResponse_data().getRules();
        }else {
            IHDUtils.showMessage(bean.getError_msg());
        }
    }

    /**
     * Null until the first successful load; filled by ShareMakeMoneyView.
     */
    List<ShareMakeMoneyBean.ResponseDataBean.ShareImagesBean>  data;
    @Override
    public void shareImg(PrepareShareBean bean) {
        // Closed before checking the result, so the dialog disappears on both success and server
        // error.
        DialogWait.getIntance().disDialog();
        if (bean.getError_code()==null){
            ShareButtonDialog dialog=new ShareButtonDialog(this);
            // The dialog is built from the thumbnails returned by the prepare-share request.
            dialog.showDialog(bean.getResponse_data().getShare_thumbs());
        }else {
            IHDUtils.showMessage(bean.getError_msg());
        }
    }

    @Override
    public void netError(String msg) {
        // Also closes the wait dialog, so a failed share request does not leave it showing.
        DialogWait.getIntance().disDialog();
        IHDUtils.showMessage(msg);
    }

    /**
     * Left empty; progress is shown only through DialogWait around the share request.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
