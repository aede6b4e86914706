/*
 * Checkout form: the merchant optionally attaches an invoice image from the camera or gallery,
 * enters an invoice code and an amount, and submits a trade order. Attaching an image takes three
 * steps in order: putImg stores the local path and requests sign data, getSignData holds the
 * returned URL and starts the upload, and upLoadImage promotes that URL and shows it. Once the
 * order is created, its response data is forwarded to the QR code screen.
 */
package com.fenvonix.app.youhui.store.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.durian.lib.view.InputMoney;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.ImageDisposeUtil;
import com.fenvonix.app.youhui.durian.newUtils.PopupUtil;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingEntity;
import com.fenvonix.app.youhui.store.presenter.CreateTradeOrderPresenter;
import com.fenvonix.app.youhui.store.view.CreateTradeOrderView;
import com.fenvonix.app.youhui.user.presenter.UpLoadImagePresenter;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.File;
import java.util.Map;

public class TradeInvoicingActivity extends BaseActivity implements View.OnClickListener, UploadImageView,CreateTradeOrderView {
    /**
     * onActivityResult tells a camera capture from a gallery pick by these request codes.
     */
    private static final int CAMERA_REQUEST_CODE = 0x01;
    private static final int GALLERY_REQUEST_CODE = 0x02;
    private EditText edtCode, edtAmount;
    private ImageView img;
    private UpLoadImagePresenter presenter;
    private CreateTradeOrderPresenter createTradeOrderPresenter;
    /**
     * The remote image URL sent with the order. It stays null until an upload has completed.
     */
    String imgUrl;
    /**
     * URL from the sign-data step, waiting for its upload to finish.
     */
    private String pendingImgUrl;
    /**
     * A fixed path handed to IHDUtils.photoUtil and read back after a camera result.
     */
    String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
    private Uri mDestinationUri;
    /**
     * Encoded local path of the last picked image. It is null until a pick succeeds.
     */
    private String file = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_invoicing;
    }

    @Override
    public void initView() {
        presenter = new UpLoadImagePresenter(this);
        createTradeOrderPresenter=new CreateTradeOrderPresenter(this);
        setTitle("交易结账");
        edtCode = (EditText) getId(R.id.edt_trade_invoicing_invoice_code);
        edtAmount = (EditText) getId(R.id.edt_trade_invoicing_amount);
        edtAmount.setFilters(new InputFilter[]{new InputMoney()});
        img = (ImageView) getId(R.id.img_trade_invoicing_push_invoice);
        img.setOnClickListener(this);
        getId(R.id.tv_trade_invoicing_next).setOnClickListener(this);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_trade_invoicing_push_invoice:
                mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
                PopupUtil.getInstence().showCamera1(this, new PopupUtil.OnSelectedListener() {
                    @Override
                    public void OnSelected(View v, int type) {
                        // Passes the popup's chosen type together with the temporary photo path.
                        IHDUtils.photoUtil(TradeInvoicingActivity.this, type, mTempPhotoPath);
                    }
                });
                break;
            case R.id.tv_trade_invoicing_next:
                // Only the amount is required. The code may be empty, and imgUrl is null if no
                // upload has finished.
                if (edtAmount.getText().toString().equals("")) {
                    IHDUtils.showMessage("请输入金额");
                    return;
                }
                // A successful order arrives in createTradeOder.
                createTradeOrderPresenter.createTradeOrder(imgUrl,edtCode.getText().toString(),edtAmount.getText().toString());
        }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick leaves the previously chosen file in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: // 调用相机拍照
                    File temp = new File(mTempPhotoPath);
                    Uri uri = Uri.fromFile(temp);
                    putImg(uri);
                    break;
                case GALLERY_REQUEST_CODE: // 直接从相册获取
                    // The gallery result is turned into a real file path, so both branches pass
                    // putImg a file Uri.
                    String path = ImageDisposeUtil.getRealFilePath(this, data.getData());
                    File temp1 = new File(path);
                    Uri uri1 = Uri.fromFile(temp1);
                    putImg(uri1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void putImg(Uri url) {
        // Stores the Uri's path in encoded form. getSignData checks this value before it uploads.
        file = url.getEncodedPath();
        // This is the first step of the upload; the getSignData callback continues it.
        presenter.getSignData("license", "shop");
    }

    /***
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    @Override
    public void upLoadImage() {
        // Only now does the URL become the one submitted with the order.
        imgUrl = pendingImgUrl;
        GlideUtil.getIntance().loaderImg(this, img, imgUrl);
    }

    @Override
    public void getSignData(String imgUrl, String url, Map<String, Object> map) {
        // Uploads only once a local file has been picked. imgUrl is assigned only after the
        // upload completes.
        if (file != null) {
            pendingImgUrl = imgUrl;
            presenter.upLoadImage(url, file, map);
        }
    }

    @Override
    public void setInfo() {

    }

    @Override
    public void createTradeOder(TradeInvoicingEntity bean) {
        // TradeInvoicingQrCodeActivity reads this object back from the "bundle" extra under the
        // key "data".
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",bean.getResponse_data());
        intentJump(this,TradeInvoicingQrCodeActivity.class,bundle);
    }
}
