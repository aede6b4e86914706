/*
 * Shows a customer-service WeChat ID and QR code for the order passed in the launching intent, and
 * lets the user copy the ID or save the code image. initView asks GetContactServicePresenter for
 * the data using the bundle's productId, orderNumber and subOrderNumber. The presenter's getUrl
 * callback fills wechat and ewmImg, and Glide loads the QR image into bimapEwm. onClick reads
 * those fields, so copying and saving do nothing until the callback, and for saving also the image
 * load, has finished.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.homepage.entity.ContactServiceBean;
import com.fenvonix.app.youhui.homepage.presenter.GetContactServicePresenter;
import com.fenvonix.app.youhui.homepage.view.GetContactServiceView;
import com.fenvonix.app.youhui.utils.GlideApp;
import com.fenvonix.app.youhui.utils.pictureviewer.ImageUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class ContactServiceActivity extends BaseActivity implements GetContactServiceView, View.OnClickListener{
    ImageView ivEwm;
    TextView tvWechat;
    private GetContactServicePresenter presenter;
    /**
     * Both start empty and stay so until getUrl fills them; onClick treats an empty value as not
     * yet loaded and ignores the tap.
     */
    String ewmImg="";
    String wechat="";
    /**
     * Request code handed to EasyPermissions when getPer asks for write access.
     */
    private final int RC_WRITE_PERM = 126;
    /**
     * Set only when Glide delivers the QR image; while it is null, saving is not offered.
     */
    private Bitmap bimapEwm = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contactservice;
    }

    @Override
    public void initView() {
        setTitle("专属客服");
        presenter=new GetContactServicePresenter(this);
        // The intent must carry a Bundle under the key bundle, and its three strings select which
        // contact to fetch.
        Bundle b = getIntent().getBundleExtra("bundle");
        presenter.getUrl((String) b.getString("productId"),(String) b.getString("orderNumber"),(String) b.getString("subOrderNumber"));

        ivEwm = findViewById(R.id.iv_gzhao_ewm);
        tvWechat = findViewById(R.id.tv_contact_wechat);
        findViewById(R.id.iv_gzhao_save).setOnClickListener(this);
        findViewById(R.id.tv_contact_copy).setOnClickListener(this);
        findViewById(R.id.ll_contact_wechat).setOnClickListener(this);
    }

    @Override
    public void getUrl(ContactServiceBean bean) {
        wechat=bean.getResponse_data().getWechat();
        tvWechat.setText("专属客服微信："+wechat);
        ewmImg=bean.getResponse_data().getWechat_qrcode();
        // Loads with the application context, so the request follows the app's lifecycle rather
        // than this activity's, and the bitmap is kept so it can be saved later.
        GlideApp.with(BaseApplication.getAppContext())
                .asBitmap()
                .load(ewmImg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bimapEwm = resource;
                        ivEwm.setImageBitmap(bimapEwm);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gzhao_save:
                // Both the URL and the decoded bitmap are needed, so a tap before the image has
                // arrived is ignored.
                if(!ewmImg.equals("") && bimapEwm!=null){
                    getPer();
                }
                break;
            case R.id.tv_contact_copy:
                if(!wechat.equals("")){
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里
                    cm.setText(wechat);
                    // Also records the copied ID in shared preferences under appcopy.
                    SharedPreferencesUtils.put(this, "appcopy", wechat);
                    ShowDialog.getIntance().showDialog(this,"微信号复制成功","您可前往微信添加客服微信~");
                }
        }
    }
    /**
     * 保存图片 处理权限
     */
    private void getPer() {
        // With permission, the user confirms in a dialog before the image is written; without it,
        // permission is requested and this tap saves nothing.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("保存图片");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ImageUtil.saveImage(ContactServiceActivity.this, ewmImg, bimapEwm, "专属客服二维码");
                }
            });
            builder.create().show();
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要访问您的读写权限", RC_WRITE_PERM,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T)this;
    }

    @Override
    public void netError(String error) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
