/*
 * Shows a product's QR code image and lets the user save it to storage. initView reads the product
 * name and image URL from the launching intent and loads the image as a bitmap through Glide,
 * keeping it in bimapEwm once ready. A tap on the save button goes through getPer, which checks
 * the storage permission, asks for confirmation and passes the URL, the bitmap and a name built
 * from the product name to ImageUtil.saveImage.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.utils.GlideApp;
import com.fenvonix.app.youhui.utils.pictureviewer.ImageUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class SaveProductCodeActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivEwm;
    /**
     * Request code that identifies the storage permission request.
     */
    private final int RC_WRITE_PERM = 127;
    private Bitmap bimapEwm = null;
    String productName = "", ewmImg = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saveproductcode;
    }

    @Override
    public void initView() {
        setTitle("商品详情二维码");
        ivEwm = (ImageView) findViewById(R.id.iv_save_code_ewm);
        productName = getIntent().getStringExtra("productName");
        ewmImg = getIntent().getStringExtra("ewmImg");

        // The load is tied to the application context, so the request follows the application
        // lifecycle rather than this activity's.
        GlideApp.with(BaseApplication.getAppContext())
                .asBitmap()
                .load(ewmImg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Until this callback runs, bimapEwm stays null and the save button does
                        // nothing.
                        bimapEwm = resource;
                        ivEwm.setImageBitmap(bimapEwm);
                    }
                });
        findViewById(R.id.iv_save_code_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_save_code_save) {
            // Saving needs both a non-empty image URL and a loaded bitmap.
            if (!ewmImg.equals("") && bimapEwm != null) {
                getPer();
            }
        }
    }

    private void getPer() {
        // When the permission is missing, the tap only requests it and nothing is saved; the user
        // must tap again after granting.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage("保存图片");
            // The cancel button has no action; the dialog simply closes.
            b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The file name is the product name followed by a fixed suffix.
                    ImageUtil.saveImage(SaveProductCodeActivity.this, ewmImg, bimapEwm, productName + "二维码");
                }
            });
            b.create().show();
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要访问您的读写权限", RC_WRITE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
