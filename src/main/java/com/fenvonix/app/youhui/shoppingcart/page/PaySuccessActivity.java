/*
 * Shows the outcome of a paid order and offers follow-up actions. initView reads the pay type,
 * price, order number and share reward texts from the "bundle" extra, wires up the buttons, and
 * asks OrderPresenter for the order's pay status. The answer arrives in payStatus and may reveal a
 * promotional banner. The three presenters report back to this activity through the view
 * interfaces. The share buttons fetch shareable products for the order, the check-order button
 * loads the user's info and then opens FormActivity, and back-home returns to MainActivity.
 * Callbacks this screen does not need are left empty.
 */
package com.fenvonix.app.youhui.shoppingcart.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShareShopDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.ShareShopBean;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.homepage.presenter.GetShareProductPresenter;
import com.fenvonix.app.youhui.homepage.view.GetShareProductView;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.user.entity.AllFormListBean;
import com.fenvonix.app.youhui.user.entity.FormDetailsBean;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;
import com.fenvonix.app.youhui.user.entity.OrderEntity;
import com.fenvonix.app.youhui.user.page.FormActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.presenter.GetMyInfoPresenter;
import com.fenvonix.app.youhui.user.presenter.OrderPresenter;
import com.fenvonix.app.youhui.user.view.GetMyInfoView;
import com.fenvonix.app.youhui.user.view.OrderView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogWait;

import java.util.List;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener, GetShareProductView, OrderView, GetMyInfoView {

    /**
     * Each presenter is constructed with this activity as its view, so its results arrive through
     * the interface methods below.
     */
    GetShareProductPresenter getGetShareProductPresenter;
    String order_number;
    private TextView tvPayType;
    private TextView tvPrice;
    private TextView tvCheckOrder;
    private TextView tvBackHome;
    private TextView tvYbtitle;
    private TextView tvYbobtain;
    private TextView tvYbshare;
    private TextView tvHbtitle;
    private TextView tvHbobtain;
    private TextView tvHbshare;
    private GetMyInfoPresenter getMyInfoPresenter;
    private OrderPresenter orderPresenter;
    private ImageView ivActivity;
    private RelativeLayout rlActivity;
    private TextView tvActivity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        setTitle("支付成功");
        isShowTitle(true);
        getGetShareProductPresenter = new GetShareProductPresenter(this);
        getMyInfoPresenter = new GetMyInfoPresenter(this);
        orderPresenter = new OrderPresenter(this);
        // Expects the "bundle" extra built by PayMentActivity.initSuccess. getBundleExtra returns
        // null when that extra is missing, and these reads would then throw NullPointerException.
        order_number = getIntent().getBundleExtra("bundle").getString("order_number");
        String price = getIntent().getBundleExtra("bundle").getString("price");
        String payType = getIntent().getBundleExtra("bundle").getString("payType");

        tvPayType = (TextView) getId(R.id.tv_pay_success_pay_type);
        tvPrice = (TextView) getId(R.id.tv_pay_success_price);
        tvCheckOrder = (TextView) getId(R.id.tv_pay_success_check_order);
        tvBackHome = (TextView) getId(R.id.tv_pay_success_back_home);
        tvYbtitle = (TextView) getId(R.id.tv_pay_success_ybtitle);
        tvYbobtain = (TextView) getId(R.id.tv_pay_success_ybobtain);
        tvYbshare = (TextView) getId(R.id.tv_pay_success_ybshare);
        tvHbtitle = (TextView) getId(R.id.tv_pay_success_hbtitle);
        tvHbobtain = (TextView) getId(R.id.tv_pay_success_hbobtain);
        tvHbshare = (TextView) getId(R.id.tv_pay_success_hbshare);
        ivActivity = (ImageView) getId(R.id.iv_pay_success_check_activity);
        rlActivity = (RelativeLayout) getId(R.id.rl_pay_success_check_activity);
        tvActivity = (TextView) getId(R.id.tv_pay_success_check_activity);



        tvYbtitle.setText(getIntent().getBundleExtra("bundle").getString("share_register_title"));
        // A missing coin value is joined as text, so an absent extra shows "+null", while "5"
        // shows "+5".
        tvYbobtain.setText("+" + getIntent().getBundleExtra("bundle").getString("share_register_fan_you_coin"));
        tvHbtitle.setText(getIntent().getBundleExtra("bundle").getString("share_buy_title"));
        tvHbobtain.setText("+" + getIntent().getBundleExtra("bundle").getString("share_buy_fan_hui_coin"));

        tvPayType.setText(" " + payType);
        tvPrice.setText(" " + price);

        tvHbshare.setOnClickListener(this);
        tvYbshare.setOnClickListener(this);
        tvCheckOrder.setOnClickListener(this);
        tvBackHome.setOnClickListener(this);
        // The result arrives asynchronously in payStatus(SubmitBean), which decides whether the
        // activity banner is shown.
        orderPresenter.payStatus(order_number);

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both share buttons run the same lookup by order number. The wait dialog stays up
            // until getSharePtData or netError dismisses it.
            case R.id.tv_pay_success_hbshare:
                DialogWait.getIntance().showDialog(this);
                getGetShareProductPresenter.getSharePtData(order_number);
                break;
            case R.id.tv_pay_success_ybshare:
                DialogWait.getIntance().showDialog(this);
                getGetShareProductPresenter.getSharePtData(order_number);
                break;
            case R.id.tv_pay_success_check_order:
                // Loads the user's info first. The getMyInfo callback then opens the order screen
                // and closes this one.
                getMyInfoPresenter.getMyInfo("login");
                break;
            case R.id.tv_pay_success_back_home:
                intentJump(getCurrentActivity(), MainActivity.class, null);
                getCurrentActivity().finish();
                break;
        }
    }

    @Override
    public void getSharePtData(ShareShopBean bean) {
        DialogWait.getIntance().disDialog();
        List<ShareShopBean.ResponseDataBean.Products> data = bean.getResponse_data().getProducts();
        // A single product opens ShareMakeMoneyActivity for it directly with type "1", and several
        // products open a picker dialog. An empty list only dismisses the wait dialog.
        if (data.size() == 1) {
            Intent intent = new Intent(this, ShareMakeMoneyActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("product_id", data.get(0).getProduct_id());
            startActivity(intent);
        } else if (data.size() > 1) {
            ShareShopDialog mShareDialog = new ShareShopDialog(this);
            mShareDialog.showDialog(data);
        }
    }

    @Override
    public void netError(String msg) {
        // Dismisses the wait dialog opened by the share buttons before showing the error text.
        DialogWait.getIntance().disDialog();
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * These callbacks come with the implemented view interfaces and do nothing on this screen.
     */
    @Override
    public void getOrderDetail(FormDetailsBean bean) {

    }

    @Override
    public void collectGoods(SetBean bean) {

    }

    @Override
    public void cancelOrder(OrderEntity bean) {

    }

    @Override
    public void cancelSubOrder(OrderEntity bean) {

    }

    @Override
    public void payStatus(SubmitBean bean) {
        // An empty action means there is no promotion, so the banner keeps the visibility the
        // layout gives it.
        final SubmitBean.Response_data item = bean.getResponse_data();
        if (item.getAction().equals("")) {
            return;
        }
        rlActivity.setVisibility(View.VISIBLE);
        GlideUtil.getIntance().loaderImg(this, ivActivity, item.getThumb());

        // hui_activity_list actions label the banner with the activity title, and any other action
        // uses the params title; both are padded with two spaces.
        if (item.getAction().equals("hui_activity_list")) {
            tvActivity.setText("  " + item.getParams().getActivity_title() + "  ");
        } else {
            tvActivity.setText("  " + item.getParams().getTitle() + "  ");
        }

        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is checked again on tap. hui_activity_list opens ActivityListActivity
                // with the activity id, image and title, and anything else opens WebJsActivity on
                // the params url with type 0.
                if (item.getAction().equals("hui_activity_list")) {
                    Intent mIntent = new Intent(PaySuccessActivity.this, ActivityListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("categoryId", item.getParams().getActivity_id());
                    b.putString("imgUrl", item.getParams().getActivity_image());
                    b.putString("titleName", item.getParams().getActivity_title());
                    mIntent.putExtra("bundle", b);
                    startActivity(mIntent);
                } else {
                    Bundle b = new Bundle();
                    b.putString("context", item.getParams().getUrl());
                    b.putInt("type", 0);
                    b.putString("title", item.getParams().getTitle());
                    Intent mIntent = new Intent(PaySuccessActivity.this, WebJsActivity.class);
                    mIntent.putExtra("bundle", b);
                    startActivity(mIntent);
                }

            }
        });
    }

    @Override
    public void getOrderLists(AllFormListBean bean) {

    }

    @Override
    public void getMyInfo(MyInfoBean bean, String islogin) {
        // Only the order section of the user info is forwarded to FormActivity. This screen then
        // finishes, so pressing back does not return to it.
        MyInfoBean.Response_data.Order data_order = bean.getResponse_data().getOrder();
        Intent inten_form = new Intent(this, FormActivity.class);
        inten_form.putExtra("data_order", data_order);
        startActivity(inten_form);
        getCurrentActivity().finish();
    }
}
