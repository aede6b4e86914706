/*
 * Lets the user grab a red packet by tapping the button or by shaking the phone, then shows the
 * amount and the remaining count in a dialog. Both triggers call HongbaoPresenter.hongbao(). The
 * presenter answers through hongbao() on success or netError() on failure. The is_close field is
 * the gate shared by the shake listener, the dialog and the error path: a shake only grabs while
 * it is 1, and it goes back to 1 when the current dialog closes or when a request fails with no
 * dialog showing.
 */
package com.fenvonix.app.youhui.user.page;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.HongBaoEntity;
import com.fenvonix.app.youhui.user.presenter.HongbaoPresenter;
import com.fenvonix.app.youhui.user.view.HongbaoView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.ShakeUtils;

/**
 * 摇一摇领取红包：点击按钮或摇动手机抢红包，并弹窗显示结果
 */
public class HongbaoActivity extends BaseActivity implements HongbaoView{
    HongbaoPresenter hongbaoPresenter;
    /**
     * Holds the most recently created result dialog. The close and dismiss handlers compare
     * against it so that an older dialog closing cannot reopen the shake gate while a newer one is
     * still up.
     */
    Dialog HongBaoDialog = null;
    ShakeUtils mShakeUtils;
    /**
     * Chooses the dialog background in showDialog1. It starts at 2, which selects the money image.
     */
    int tag = 2;//1是积分礼包
    /**
     * is_close gates shaking. 1 means no result dialog is open, so a shake may grab; 2 is set
     * while a shake request is pending or the dialog is showing.
     */
    int is_close = 1;// 查看礼包时，是否关闭1关闭，2打开
    /**
     * getStringExtra returns null when an extra is absent, so a missing "start" or "end" is
     * printed as "null" in the time text.
     */
    String start_date= "",end_date="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hongbao;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        setTitle("今日红包");
        Intent intent = getIntent();
        start_date = intent.getStringExtra("start");
        end_date = intent.getStringExtra("end");
        hongbaoPresenter = new HongbaoPresenter(this);
        Button yaoyiyao = (Button)findViewById(R.id.yaoyiyao);
        TextView time = (TextView)findViewById(R.id.time);
        time.setText("1.红包开抢时间为："+start_date+"-"+end_date);
        // The button does not check is_close, so a tap can request another grab even while a shake
        // request is pending or a dialog is open.
        yaoyiyao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grab();
            }
        });
        //摇一摇控制
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {

            @Override
            public void onShake() {
                // Setting is_close to 2 before calling grab() blocks repeated shake events from
                // sending several requests while the first is still in flight.
                if (is_close == 1){
                    is_close = 2;
                    grab();
                }
            }
        });

    }

    private void grab(){
        hongbaoPresenter.hongbao();
    }

    private void showDialog1(String Red_money,String surplus_num) {
        HongBaoDialog = new Dialog(this, R.style.bottomDialog);
        HongBaoDialog.setContentView(R.layout.dialog_hongbao);
        ImageView hongbao_close = (ImageView)HongBaoDialog.findViewById(R.id.hongbao_close);
        ImageView hongbao_changebg = (ImageView)HongBaoDialog.findViewById(R.id.hongbao_changebg);
        TextView hongbao_moneyunm = (TextView)HongBaoDialog.findViewById(R.id.hongbao_moneyunm);
        TextView hongbao_num = (TextView) HongBaoDialog.findViewById(R.id.hongbao_leiji);
        // The server amount is parsed with Double.valueOf, so a null or non-numeric value throws
        // here. It is then passed to Arith.div_text with divisor 100.
        hongbao_moneyunm.setText(Arith.div_text(Double.valueOf(Red_money), 100));
        hongbao_num.setText("剩余红包：" + surplus_num+"个");
        if (tag == 1) {
            hongbao_changebg.setImageResource(R.drawable.hongbao_jifen);
        } else {
            hongbao_changebg.setImageResource(R.drawable.hongbao_money);
        }
        HongBaoDialog.setCanceledOnTouchOutside(false);
        HongBaoDialog.show();
        // Captures this particular dialog so the close button dismisses the dialog it belongs to,
        // even if HongBaoDialog is later replaced by a newer result.
        final Dialog shown = HongBaoDialog;
        // Keeps shakes blocked while the result is on screen. setCanceledOnTouchOutside(false)
        // leaves the close icon or the back key as the ways to dismiss it.
        is_close = 2;
        hongbao_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shown.dismiss();
                if (shown == HongBaoDialog) {
                    is_close = 1;
                }
            }
        });
        HongBaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the current dialog reopens the gate. The dismiss also fires after the close
                // icon is tapped, which sets is_close to 1 a second time.
                if (dialog == HongBaoDialog) {
                    is_close = 1;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ShakeUtils is driven by the activity lifecycle, so these two forwards must stay paired
        // with super.onResume and super.onPause.
        mShakeUtils.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShakeUtils.onPause();
    }

    public void back(View view) {
        finish();
    }


    @Override
    public void hongbao(HongBaoEntity hongBaoEntity) {
        showDialog1(hongBaoEntity.getResponse_data().getRed_money(),hongBaoEntity.getResponse_data().getSurplus_num());
        // Called only after the dialog has been built, so an exception from parsing the amount
        // skips this call.
        GetData.setRenovate_user("is");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void netError(String errorMsg) {
        // Reopens the shake gate only when no result dialog is showing. A failure that arrives
        // while a dialog is open leaves the gate closed until that dialog is dismissed.
        if (HongBaoDialog == null || !HongBaoDialog.isShowing()) {
            is_close = 1;
        }
        IHDUtils.showMessage(errorMsg);
    }

}
