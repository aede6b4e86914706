/*
 * Crops the image at the input Uri to the requested aspect ratio around its centre, shrinks it to
 * fit the maximum size, shows it, and on button press writes it as JPEG to the output Uri's file
 * path. A failure while decoding or writing ends the activity with UCrop.RESULT_ERROR and the
 * exception. Success returns RESULT_OK with the output Uri.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.kevin.crop.UCrop;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪：按比例居中裁剪、缩放到最大尺寸，确定后写入目标文件 Uri（与 UCrop 一样按路径写）
 */
public class CropActivity extends BaseActivity {
    /**
     * Holds the cropped bitmap from initView until the button writes it.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        setTitle("裁剪");
        final Intent intent = getIntent();
        try {
            InputStream is = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            Bitmap src;
            try {
                // decodeStream returns null for unreadable data, which then fails at getWidth and
                // leads to the error result.
                src = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            int w = src.getWidth();
            int h = src.getHeight();
            // Without aspect extras, the defaults w and h give the source's own ratio, so nothing
            // is cropped.
            float ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, w) / intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, h);
            int cw = w;
            int ch = h;
            // Keeps the largest centred box of that ratio: a 4000x3000 image with ratio 1 gives cw
            // 3000 and ch 3000, offset 500 across and 0 down.
            if (w > h * ratio) {
                cw = Math.round(h * ratio);
            } else {
                ch = Math.round(w / ratio);
            }
            // Scale never exceeds 1, so small images are not enlarged; a 3000 square crop with a
            // 1000 maximum uses one third. Missing maximum extras default to the crop size, which
            // gives 1.
            float scale = Math.min(1f, Math.min((float) intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, cw) / cw, (float) intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, ch) / ch));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            bitmap = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
        } catch (Exception e) {
            error(e);
            return;
        }
        ((ImageView) getId(R.id.img_crop)).setImageBitmap(bitmap);
        getId(R.id.btn_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri out = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                try {
                    // Opens a plain file path, so the output Uri has to point at a file.
                    OutputStream os = new FileOutputStream(out.getPath());
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    } finally {
                        os.close();
                    }
                } catch (Exception e) {
                    error(e);
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
                finish();
            }
        });
    }

    private void error(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        finish();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
