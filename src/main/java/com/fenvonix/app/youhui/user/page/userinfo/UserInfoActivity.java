/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday, phone and avatar.
 * initView wires the rows and fetches the profile through GetUserInfoPresenter, and getUserInfo
 * fills the views. An avatar change runs as a chain: pick or shoot a photo, crop it with UCrop,
 * then call presenter.getSignData. The getSignData callback uploads the cropped file, upLoadImage
 * saves the returned URL, and setInfo reloads the profile. A birthday change is posted straight to
 * BlueCall.edit_user_info with OkGo. Nickname and sex are edited in other activities, and the
 * profile is reloaded when they return.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.kevin.crop.UCrop;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.CropActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.PopupUtil;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;
import com.fenvonix.app.youhui.user.presenter.GetUserInfoPresenter;
import com.fenvonix.app.youhui.user.presenter.UpLoadImagePresenter;
import com.fenvonix.app.youhui.user.view.GetUserInfoView;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Current class function： 个人信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UploadImageView, GetUserInfoView {

    private LinearLayout usercenter;
    /**
     * Profile views filled by getUserInfo and, for text_time, by a successful birthday save.
     */
    TextView text_time, user_phone, userinfo_tvname, userinfo_tvsex;
    RoundedImageView userinfo_head;

    /**
     * Last nickname loaded from the server, passed to NickNameActivity as the "name" extra.
     */
    String nickname = "";
    String wxin = "";
    /**
     * Image URL from the latest getSignData callback, kept so upLoadImage can save it as the
     * avatar.
     */
    private String imgUrl = "";
    private GetUserInfoPresenter getUserInfoPresenter;
    UpLoadImagePresenter presenter;


    private Uri mDestinationUri; // 剪切后的Uri
    private OnPictureSelectedListener mOnPictureSelectedListener;//已选择图片，回调接口
    /**
     * Camera output path given to IHDUtils.photoUtil; request code 1 crops this file, and it is
     * deleted after any crop result or crop error.
     */
    String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";

    /**
     * 已选择图片，回调接口
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        setTitle("我的信息");

        getUserInfoPresenter = new GetUserInfoPresenter(this);
        presenter = new UpLoadImagePresenter(this);

        text_time = (TextView) findViewById(R.id.text_time);
        user_phone = (TextView) findViewById(R.id.user_phone);
        // The phone comes from local preferences rather than the server, and the row is left
        // untouched when none is stored.
        if (SharedPreferencesUtil.getPhone() != null) {
            user_phone.setText(SharedPreferencesUtil.getPhone());
        }
        userinfo_tvname = (TextView) findViewById(R.id.userinfo_tvname);
        userinfo_tvsex = (TextView) findViewById(R.id.userinfo_tvsex);
        userinfo_head = (RoundedImageView) findViewById(R.id.userinfo_head);

        findViewById(R.id.img_base_title_left).setOnClickListener(this);
        usercenter = (LinearLayout) findViewById(R.id.usercenter);
        usercenter.setOnClickListener(this);
        findViewById(R.id.layout_nickname).setOnClickListener(this);
        findViewById(R.id.layout_sex).setOnClickListener(this);
        findViewById(R.id.layout_time).setOnClickListener(this);
        findViewById(R.id.tv_userinfo_paypassword).setOnClickListener(this);
        findViewById(R.id.tv_userinfo_address).setOnClickListener(this);
        findViewById(R.id.ll_userinfo_ewm).setOnClickListener(this);
        findViewById(R.id.btn_userinfo_exit_login).setOnClickListener(this);

        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Calendar fields are seeded before the first load so the date picker opens on today until
        // a date is chosen.
        userInfo();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_base_title_left://返回
                // RESULT_OK is set only when the shared GetData.renovate_user flag equals "is", so
                // the caller reloads only in that case.
                if (GetData.renovate_user.equals("is")) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.usercenter://上传头像
                // Crop output is always written to the same file in the app cache dir, overwriting
                // the previous crop.
                mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
                PopupUtil.getInstence().showCamera(this, new PopupUtil.OnSelectedListener() {
                    @Override
                    public void OnSelected(View v, int position) {
                        IHDUtils.photoUtil(UserInfoActivity.this,position,mTempPhotoPath);
                    }
                });

                // The listener is only assigned here, so a crop result with no prior avatar click
                // ends in the "cannot crop" toast in handleCropResult. It stores the cropped path
                // in file before getSignData, because the getSignData callback uploads that path.
                mOnPictureSelectedListener = new OnPictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                        file = fileUri.getEncodedPath();
                        presenter.getSignData("avatar", "user");
                    }

                };
                break;
            case R.id.layout_nickname://设置昵称
                Intent nick = new Intent(UserInfoActivity.this, NickNameActivity.class);
                nick.putExtra("name", nickname);
                nick.putExtra("sign", "1");
                // Nickname and sex share request code 123, so onActivityResult reloads the profile
                // whenever either screen returns.
                startActivityForResult(nick, 123);
                break;
            case R.id.layout_sex://设置性别
                Intent sex = new Intent(UserInfoActivity.this, ChangeSexActivity.class);
                startActivityForResult(sex, 123);
                break;
            case R.id.layout_time://设置从生日
                showDialogTime();
                break;
            case R.id.tv_userinfo_paypassword://设置支付密码
                Intent mIntent = new Intent(UserInfoActivity.this, ChangePayPasswordActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_userinfo_address://地址设置
                Intent in = new Intent(UserInfoActivity.this, UserAddressActivity.class);
                in.putExtra("tag", "2");
                startActivity(in);
                break;
            case R.id.ll_userinfo_ewm://打开二维码
                startActivity(new Intent(UserInfoActivity.this, UploadEwmActivity.class));
                break;
            case R.id.btn_userinfo_exit_login://退出登录
                final DialogUtil builder = new DialogUtil(UserInfoActivity.this);
                builder.showDialog("确定要退出优汇?");
                builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                    @Override
                    public void onSureClick() {
                        UserInfoActivity.this.clearAll();
                        builder.disDialog();
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Square crop capped at 512x512 through CropActivity, written to mDestinationUri. The result
     * comes back to onActivityResult with UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(UserInfoActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs before the result-code check, so it also happens when the user backs out
        // without saving.
        if (requestCode == 123) {
            userInfo();
        }
        // Every switch branch below needs RESULT_OK. Code 1 crops the file at mTempPhotoPath, and code 2
        // crops the Uri carried in data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case 1:
                    File temp = new File(mTempPhotoPath);
                    Uri cropImageUri = Uri.fromFile(temp);
                    startCropActivity(cropImageUri);
                    break;
                //选择图片
                case 2:
                    startCropActivity(data.getData());
                    break;
                //单图剪切
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                //图片剪切失败
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 接收到截取图片
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        // The camera file is removed first because the crop result lives separately in the cache
        // dir.
        deleteTempPhotoFile();//删除拍照保存的照片
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri && null != mOnPictureSelectedListener) {
            Bitmap bitmap = null;
            try {
                // If decoding fails, bitmap stays null and the listener is still called, since it
                // only uses the Uri.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(UserInfoActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接收到返回错误
     *
     * @param result
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();//删除拍照保存的照片
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("", "handleCropError: ", cropError);
            Toast.makeText(UserInfoActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(UserInfoActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断删除拍照存放的图片
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    public void userInfo() {
        getUserInfoPresenter.getUserInfo();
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

    /**
     * Local path of the cropped avatar. It stays null until a crop completes, and getSignData
     * skips the upload while it is null.
     */
    private String file = null;

    @Override
    public void upLoadImage() {
        // Saves the URL recorded by the earlier getSignData call under the "avatar" field.
        presenter.setInfo("avatar", imgUrl);
    }

    @Override
    public void getSignData(String imgUrl, String url, Map<String, Object> params) {
        // Ignores sign data when no cropped file exists yet, so no upload and no imgUrl change
        // happen.
        if (file == null)
            return;
        this.imgUrl = imgUrl;
        presenter.upLoadImage(url, file, params);
    }

    @Override
    public void setInfo() {
        userInfo();
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // Copies server fields into the views. Sex code "1" shows 男, "2" shows 女, and any other
        // value shows 保密.
        UserInfoBean.Response_data data = bean.getResponse_data();
        nickname = data.getNickname();
        userinfo_tvname.setText(data.getNickname());
        wxin = data.getWechart();
        if (data.getSex().equals("1")) {
            userinfo_tvsex.setText("男");
        } else if (data.getSex().equals("2")) {
            userinfo_tvsex.setText("女");
        } else {
            userinfo_tvsex.setText("保密");
        }
        text_time.setText(data.getBirthday());
        // GlideUtil loads the avatar from the server URL into the rounded head view.
        GlideUtil.getIntance().loaderImg(UserInfoActivity.this, userinfo_head, data.getAvatar());
    }

    /**
     * Birthday string from the last picker choice, shown in text_time once the server accepts it.
     */
    StringBuffer data;
    Map<String, String> inflow_map;

    // 生日选择框当前的年、月、日
    int mYear;
    int mMonth;
    int mDay;

    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // The month is zero-based from the picker, hence +1, and no zero-padding is added;
            // year 2020, monthOfYear 0, day 5 gives "2020-1-5".
            data = new StringBuffer().append(mYear).append("-").append((mMonth + 1)).append("-").append((mDay));
            inflow_map = new HashMap<>();
            inflow_map.put("birthday", data.toString());
            reviseBirthday();
        }
    };

    private void reviseBirthday() {
        // The map is sent as one JSON string in the "data" param, e.g. {"birthday":"2020-1-5"},
        // along with the stored access token.
        JSONObject object = new JSONObject(inflow_map);
        PostRequest<String> request = OkGo.<String>post(BlueCall.edit_user_info)
                .tag(UserInfoActivity.this)
                .params("data", object.toString())
                .params("access_token", SharedPreferencesUtil.getToken());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SetBean info = JSON.parseObject(response.body(), SetBean.class);
                // A null error_code means success; any other value shows the server's error_msg,
                // and the old date stays on screen.
                if (info.getError_code() == null) {
                    text_time.setText(data);
                    IHDUtils.showMessage("生日保存成功");
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });
    }


    /**
     * The dialog opens on the last picked date, or on today's date from initView.
     */
    public void showDialogTime() {
        DatePickerDialog dialog = new DatePickerDialog(UserInfoActivity.this, mdateListener,
                mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * 清除个人信息
     */
    public void clearAll() {
        // Clears the stored login data through MyUtil; after the confirm dialog the activity
        // finishes.
        MyUtil.getInstence().clearAll(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so no callback updates views after
        // it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
