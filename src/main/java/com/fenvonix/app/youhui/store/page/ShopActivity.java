/*
 * Shows the shop centre: each time the screen resumes it asks ShopPresenter for the shop's
 * figures, and getShopData writes them into the labels and picks which action rows to show. Error
 * codes from that request either open ApplyForStoreActivity with a status or show a message whose
 * button closes the screen. The exit-payee row asks for confirmation, then calls
 * ExitPayeePresenter, and the exitPayee callback closes the screen. A static reference to the
 * current instance lets finishThis close it; onDestroy clears that reference.
 */
package com.fenvonix.app.youhui.store.page;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.LoadingDialog;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.store.entity.ShopDataBean;
import com.fenvonix.app.youhui.store.presenter.ExitPayeePresenter;
import com.fenvonix.app.youhui.store.presenter.ShopPresenter;
import com.fenvonix.app.youhui.store.view.ExitPayeeView;
import com.fenvonix.app.youhui.store.view.ShopView;
import com.fenvonix.app.youhui.utils.Arith;

public class ShopActivity extends BaseActivity implements View.OnClickListener, ShopView,ExitPayeeView {
    /**
     * Rows whose visibility getShopData switches according to the shop's branch id.
     */
    private RelativeLayout rlShopAdd,rlExitPayee, rlResearchersAdd;
    private ShopPresenter shopPresenter;
    private TextView tvName, tvPrice, tvPriceToday, tvPriceTodayOut, tvCumulativePrice, tvCumulativePriceOut, tvAccount;
    private ExitPayeePresenter exitPayeePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initView() {
        // This loading dialog is dismissed in getShopData and netError.
        LoadingDialog.getIntance().loadingDialog(this);
        // finishThis closes the screen through this static reference. It holds the most recently
        // created instance until that instance is destroyed.
        intance = this;
        // The activity passes itself to both presenters, as their ShopView and ExitPayeeView.
        shopPresenter = new ShopPresenter(this);
        exitPayeePresenter=new ExitPayeePresenter(this);
        // The base title is hidden because this layout has its own title bar, with
        // tv_shop_title_name and the img_shop_title_left back button.
        isShowTitle(false);
        ((TextView) getId(R.id.tv_shop_title_name)).setText("店铺中心");
        getId(R.id.rl_shop_trade_invoicing).setOnClickListener(this);
        tvName = (TextView) getId(R.id.tv_shop_name);
        tvPrice = (TextView) getId(R.id.tv_shop_price);
        tvPriceToday = (TextView) getId(R.id.tv_shop_price_today);
        tvPriceTodayOut = (TextView) getId(R.id.tv_shop_price_today_out);
        tvCumulativePrice = (TextView) getId(R.id.tv_shop_cumulative_price);
        tvCumulativePriceOut = (TextView) getId(R.id.tv_shop_cumulative_price_out);
        rlExitPayee=(RelativeLayout) getId(R.id.rl_shop_exit_payee);
        tvAccount = (TextView) getId(R.id.tv_shop_account);
        getId(R.id.rl_shop_financial_details).setOnClickListener(this);
        rlShopAdd = (RelativeLayout) getId(R.id.rl_shop_add);
        rlResearchersAdd = (RelativeLayout) getId(R.id.rl_shop_researchers_add);
        getId(R.id.img_shop_trade_invoicing).setOnClickListener(this);
        getId(R.id.img_shop_title_left).setOnClickListener(this);
        rlShopAdd.setOnClickListener(this);
        rlResearchersAdd.setOnClickListener(this);
        rlExitPayee.setOnClickListener(this);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_shop_title_left:
                finish();
                break;
            case R.id.rl_shop_trade_invoicing:
                intentJump(this, TradeInvoicingActivity.class, null);
                break;
            // Passes the label text exactly as shown, signs included. If the data has not loaded
            // yet, these are the layout's initial texts.
            case R.id.rl_shop_financial_details://财务明细
                Bundle bundle = new Bundle();
                bundle.putString("tvPrice", tvPrice.getText().toString());
                bundle.putString("tvPriceToday", tvPriceToday.getText().toString());
                bundle.putString("tvPriceTodayOut", tvPriceTodayOut.getText().toString());
                bundle.putString("tvCumulativePrice", tvCumulativePrice.getText().toString());
                bundle.putString("tvCumulativePriceOut", tvCumulativePriceOut.getText().toString());
                intentJump(this,BillingDetailsActivity.class,bundle);
                break;
            case R.id.rl_shop_add://添加店铺
                intentJump(this, AddStoreActivity.class, null);
                break;
            case R.id.rl_shop_exit_payee://注销收款人
                // exitPayeePresenter.exitPayee runs only when the confirm button is tapped. Either
                // way the dialog is dismissed, and the result comes back through exitPayee.
                ShowDialog.getIntance().showDialog(this, "是否注销收款人？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitPayeePresenter.exitPayee();
                        ShowDialog.getIntance().disDialog();
                    }
                },"是","否");
                break;
            case R.id.rl_shop_researchers_add://添加研究员
                intentJump(this, AddResearchersActivity.class, null);
        }
    }

    @Override
    public void netError(String msg) {
        LoadingDialog.getIntance().disDialog();
        // The dialog cannot be cancelled, and its only button closes this screen.
        ShowDialog.getIntance().showDialogNoCancel(this, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentActivity().finish();
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so figures change after returning from the screens opened here,
        // such as AddStoreActivity or TradeInvoicingActivity.
        shopPresenter.getShopData();
    }

    @Override
    public void getShopData(ShopDataBean bean) {
        LoadingDialog.getIntance().disDialog();
        tvName.setText(bean.getResponse_data().getShop_name());
        // Each amount is the raw value divided by 100 by Arith.div_text: for example, a surplus of
        // 12345 gives 123.45.
        tvPrice.setText(Arith.div_text(bean.getResponse_data().getSurplus_you_coin(), 100.0));
        // Today's income gets a "+" and today's spending a "-". The cumulative lines below follow
        // the same pattern.
        tvPriceToday.setText("+" + Arith.div_text(bean.getResponse_data().getToday_payment(), 100.0));
        tvPriceTodayOut.setText("-" + Arith.div_text(bean.getResponse_data().getToday_consumed_you_coin(), 100.0));
        tvCumulativePrice.setText("+" + Arith.div_text(bean.getResponse_data().getTotal_trade_money(), 100.0));
        tvCumulativePriceOut.setText("-" + Arith.div_text(bean.getResponse_data().getConsumed_you_coin(), 100.0));
        tvAccount.setText(bean.getResponse_data().getShop_type());
        // Branch id 0 shows the add-shop and add-researcher rows and hides exit-payee. Any other
        // id, say 7, shows only the exit-payee row.
        if (bean.getResponse_data().getShop_branch_id() == 0) {
            rlShopAdd.setVisibility(View.VISIBLE);
            rlResearchersAdd.setVisibility(View.VISIBLE);
            rlExitPayee.setVisibility(View.GONE);
        } else {
            rlShopAdd.setVisibility(View.GONE);
            rlResearchersAdd.setVisibility(View.GONE);
            rlExitPayee.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each of the three listed codes opens ApplyForStoreActivity with status 1, 2 or 3 and closes
     * this screen. Only status 3 also forwards msg. Any other code shows msg in a dialog that
     * cannot be cancelled.
     */
    @Override
    public void errorCode(String code, String msg) {
        // One bundle is shared by the three branches and is left unused by the dialog branch.
        Bundle bundle = new Bundle();
        if (code.equals("113117")) {
            bundle.putInt("status", 1);
            intentJump(this, ApplyForStoreActivity.class, bundle);
            // finishThis closes the instance held in the static field, which is this one while it
            // is the most recently created.
            finishThis();
        } else if (code.equals("113118")) {
            bundle.putInt("status", 2);
            intentJump(this, ApplyForStoreActivity.class, bundle);
            finishThis();
        } else if (code.equals("113119")) {
            bundle.putInt("status", 3);
            bundle.putString("msg", msg);
            intentJump(this, ApplyForStoreActivity.class, bundle);
            finishThis();
        } else {
            ShowDialog.getIntance().showDialogNoCancel(this, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishThis();
                }
            });
        }
    }

    private static ShopActivity intance;

    /**
     * Does nothing when no instance is held, either because none was created or because the last
     * one was destroyed.
     */
    public static void finishThis() {
        if (null != intance)
            intance.finish();
    }

    @Override
    public void exitPayee() {
        // Callback after the exit-payee request, which closes the shop centre.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here. An older instance being destroyed
        // therefore cannot clear a newer one.
        if (intance == this)
            intance = null;
        super.onDestroy();
    }
}
