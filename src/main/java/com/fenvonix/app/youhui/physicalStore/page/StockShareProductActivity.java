/*
 * Lets the user set a sale price for a stock product and request a QR code for it. The product id,
 * name, image and guide price come from the extras the details page puts in the intent, and the
 * guide price pre-fills the price field. The generate button converts the entered yuan amount to
 * cents and hands it, with the id, to GetStockProductCodePresenter. If the response carries data,
 * getProductCode opens SaveProductCodeActivity with the returned QR code and product name;
 * otherwise it shows the error message.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.durian.lib.view.InputMoney;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.newHome.entity.StockPDEntity;
import com.fenvonix.app.youhui.physicalStore.presenter.GetStockProductCodePresenter;
import com.fenvonix.app.youhui.physicalStore.view.GetStockPDCodeView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.text.DecimalFormat;

/**
 * 类描述：进货分销商品
 */

public class StockShareProductActivity extends BaseActivity implements View.OnClickListener, GetStockPDCodeView {
    GetStockProductCodePresenter getStockProductCodePresenter;

    RoundedImageView imgPic; // 商品图片
    TextView tvGuidericeprice; // 指导价
    TextView tvTitle; // 标题
    EditText edPrice; // 分享价

    /**
     * productName is kept in a field because getProductCode forwards it to the save page after the
     * request returns.
     */
    String productName = ""; // 商品名称
    String product_id = ""; // 商品id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stockshareproduct;
    }

    @Override
    public void initView() {
        setTitle("分享商品");
        getStockProductCodePresenter = new GetStockProductCodePresenter(this);
        product_id = getIntent().getStringExtra("id");
        productName = getIntent().getStringExtra("productName");
        String productImg = getIntent().getStringExtra("productImg");
        String productGuiderice = getIntent().getStringExtra("productGuiderice");

        imgPic = (RoundedImageView) findViewById(R.id.img_stock_share_product_pic);
        tvTitle = (TextView) findViewById(R.id.tv_stock_share_product_title);
        tvGuidericeprice = (TextView) findViewById(R.id.tv_stock_share_product_guidericeprice);
        edPrice = (EditText) findViewById(R.id.et_stock_share_product_price);

        //限制输入金额格式，小数点后最多两位
        InputMoney im = new InputMoney();
        im.setPointerLength(2);
        edPrice.setFilters(new InputFilter[]{im});

        GlideUtil.getIntance().loaderCornersImg(this, imgPic, productImg);
        tvTitle.setText(productName);
        tvGuidericeprice.setText("¥ " + productGuiderice);
        // The guide price is a default the user can edit; whatever the field holds when the button
        // is tapped is what gets sent.
        edPrice.setText(productGuiderice);
        // The cursor moves to the end so editing starts after the pre-filled amount.
        edPrice.setSelection(edPrice.getText().length()); // 将光标移至文字末尾

        findViewById(R.id.btn_stock_share_product_code).setOnClickListener(this);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_stock_share_product_code://生成二维码
                if (!edPrice.getText().toString().equals("")) {
                    // Yuan to cents: "12.5" becomes 1250.0, and this pattern prints it as "1250"
                    // with no fraction part, since no decimal places are forced.
                    Double price_mul = Arith.mul(Double.valueOf(edPrice.getText().toString()), 100.0);
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    String price = decimalFormat.format(price_mul);
                    // Any amount that rounds to zero, such as "0" or "0.00", formats as "0" and is
                    // rejected here.
                    if (!price.equals("0")) {
                        getStockProductCodePresenter.getProductData(product_id, price);
                    } else {
                        IHDUtils.showMessage("售价不能为0");
                    }

                } else {
                    IHDUtils.showMessage("请填写售价");
                }
                break;
        }
    }

    @Override
    public void getProductCode(StockPDEntity bean) {
        // A null response body means failure; only the error message is shown and no page opens.
        if (bean.getResponse_data() == null) {
            IHDUtils.showMessage(bean.getError_msg());
            return;
        }
        Intent mIntent = new Intent(this, SaveProductCodeActivity.class);
        mIntent.putExtra("ewmImg", bean.getResponse_data().getQrcode());
        mIntent.putExtra("productName", productName);
        startActivity(mIntent);
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard the price field may have opened when this page stops.
        IHDUtils.hideSoftKeyboard(this);
    }
}
