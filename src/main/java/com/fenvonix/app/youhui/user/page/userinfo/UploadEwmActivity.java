/*
 * Lets the user take or choose a QR image, crop it and store it as the profile's wechat_qrcode,
 * then shows the stored image. Control runs from the upload button to a camera/gallery popup, then
 * through onActivityResult to UCrop and handleCropResult. handleCropResult calls
 * mOnPictureSelectedListener, which saves the cropped file path and asks UpLoadImagePresenter for
 * signing data. The presenter then calls back getSignData (upload the file), upLoadImage (save
 * imgUrl to the profile) and setInfo (reload user info), and getUserInfo loads the QR image into
 * the view. The file and imgUrl fields carry state between these callbacks.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kevin.crop.UCrop;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.CropActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.PopupUtil;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;
import com.fenvonix.app.youhui.user.presenter.GetUserInfoPresenter;
import com.fenvonix.app.youhui.user.presenter.UpLoadImagePresenter;
import com.fenvonix.app.youhui.user.view.GetUserInfoView;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class UploadEwmActivity extends BaseActivity implements UploadImageView, GetUserInfoView {

    ImageView iv_uploadewm_img;
    UpLoadImagePresenter presenter;
    /**
     * Null until a crop succeeds; getSignData uploads only once this is set.
     */
    private String file = null;
    /**
     * Filled in getSignData and sent to the profile later in upLoadImage.
     */
    private String imgUrl = "";
    private GetUserInfoPresenter getUserInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uploadewm;
    }

    @Override
    public void initView() {
        setTitle("上传二维码");
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        presenter = new UpLoadImagePresenter(this);
        iv_uploadewm_img = (ImageView) findViewById(R.id.iv_uploadewm_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_uploadewm_img.getLayoutParams(); //取控件当前的布局参数
        // Makes the image square with the screen width. For example, on a 1080 px wide screen
        // where 32dp converts to 96 px, the height is 984.
        linearParams.height = GetData.getScreenWidth() - IHDUtils.dip2px(this, 32);// 控件的高设为屏幕宽度减去32dp
        iv_uploadewm_img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        Button btnbtnUpload = (Button) findViewById(R.id.btn_uploadewm_upload);
        btnbtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop output always goes to the same cache file, replacing any earlier crop.
                mDestinationUri = Uri.fromFile(new File(getCacheDir(), "ewmImage.jpeg"));
                PopupUtil.getInstence().showCamera(UploadEwmActivity.this, new PopupUtil.OnSelectedListener() {
                    @Override
                    public void OnSelected(View v, int position) {
                        // onActivityResult expects request code 1 for a camera shot written to
                        // mTempPhotoPath, and code 2 for a gallery pick.
                        IHDUtils.photoUtil(UploadEwmActivity.this, position, mTempPhotoPath);
                    }
                });
                // Replaced on every upload click; handleCropResult calls it only when it is
                // non-null.
                mOnPictureSelectedListener = new OnPictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                        // Keeps the encoded path of the cropped file's URI for the later upload.
                        file = fileUri.getEncodedPath();
                        presenter.getSignData("wechat_qrcode", "user");
                    }
                };
            }
        });
        // Loads the QR image currently saved in the profile as soon as the screen opens.
        getUserInfoPresenter.getUserInfo();
    }

    /**
     * Field initializers run before initView, so this path is already set when the upload button
     * is clicked.
     */
    String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "ewmimg.jpeg";
    private OnPictureSelectedListener mOnPictureSelectedListener;
    private Uri mDestinationUri;

    public void startCropActivity(Uri uri) {
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        // Forces a square crop, scaled down to at most 512 by 512 pixels.
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(512, 512);
        uCrop.withTargetActivity(CropActivity.class);
        uCrop.start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, except a crop error from the cropper.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 拍照返回
                case 1:
                    File temp = new File(mTempPhotoPath);
                    // The camera wrote its photo to the temp path, so cropping starts from that
                    // file.
                    startCropActivity(Uri.fromFile(temp));
                    break;
                // 相册选择返回
                case 2:
                    // A gallery pick returns the image URI in the result intent.
                    startCropActivity(data.getData());
                    break;
                // 剪切完成
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                // 剪切出错
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(Intent result) {
        // The temp photo is deleted before the result is read, both here and in handleCropError.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                // If decoding fails, bitmap stays null; the listener is still called and uses only
                // the URI.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(UploadEwmActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理剪切错误
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("", "handleCropError: ", cropError);
            Toast.makeText(UploadEwmActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(UploadEwmActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Deletes only an existing regular file, so a missing temp photo (for example after a
        // gallery pick) is skipped.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void upLoadImage() {
        // Uses the image URL stored earlier in getSignData.
        presenter.setInfo("wechat_qrcode", imgUrl);
    }

    @Override
    public void getSignData(String imgUrl, String url, Map<String, Object> param) {
        // Skips the upload when no cropped file has been chosen yet.
        if (this.file != null) {
            this.imgUrl = imgUrl;
            presenter.upLoadImage(url, file, param);
        }
    }

    @Override
    public void setInfo() {
        // Reloading user info makes getUserInfo refresh the image with the newly saved QR code.
        getUserInfoPresenter.getUserInfo();
    }

    /**
     * 选择图片的回调
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // Shows the QR image URL from the user-info response in the square image view.
        GlideUtil.getIntance().loaderNoBg(this, iv_uploadewm_img, bean.getResponse_data().getWechat_qrcode());
    }
}
