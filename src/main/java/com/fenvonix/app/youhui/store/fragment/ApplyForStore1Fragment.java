/*
 * Runs a store application form that gathers a shop name, monthly turnover, address,
 * business-license image and a three-level region, then submits them through
 * ApplyForStorePresenter as either a first application or a repeat one. When the fragment has
 * arguments, it reads a status and asks for the saved shop info, whose callback prefills every
 * field, the region ids and the license URL. Tapping the image checks permissions and offers
 * camera or gallery. The picked file then passes through putImg, then getSignData, which starts
 * the upload, then upLoadImage, which shows the result. Tapping the region label opens a selector
 * whose levels are loaded through CityPresenter and handed back by getData.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.ImageDisposeUtil;
import com.fenvonix.app.youhui.durian.newUtils.PopupUtil;
import com.fenvonix.app.youhui.store.entity.ShopInfoEntity;
import com.fenvonix.app.youhui.store.page.ShopActivity;
import com.fenvonix.app.youhui.store.presenter.ApplyForStorePresenter;
import com.fenvonix.app.youhui.store.presenter.CityPresenter;
import com.fenvonix.app.youhui.store.view.ApplyForStoreView;
import com.fenvonix.app.youhui.store.view.GetCityView;
import com.fenvonix.app.youhui.user.presenter.UpLoadImagePresenter;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.MyPermissions;
import com.fenvonix.app.youhui.utils.jdaddressselector.BottomDialog;
import com.fenvonix.app.youhui.utils.jdaddressselector.DataProvider;
import com.fenvonix.app.youhui.utils.jdaddressselector.ISelectAble;
import com.fenvonix.app.youhui.utils.jdaddressselector.SelectedListener;
import com.fenvonix.app.youhui.utils.jdaddressselector.Selector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyForStore1Fragment extends BaseFragment implements View.OnClickListener, GetCityView, UploadImageView, ApplyForStoreView {

    private Button btn;
    private EditText edtName;
    private EditText edtTurnover;
    private EditText edtAddress;
    private TextView tvCity;
    private ImageView img;
    private UpLoadImagePresenter presenter;
    /**
     * Local path of the picked image, set by putImg and read by getSignData; while it is null no
     * upload starts.
     */
    private String file = null;
    private ApplyForStorePresenter applyForStorePresenter;
    /**
     * Region ids sent with the application; each region selection or shop-info load replaces the
     * list with a new one instead of adding to it, and it stays null until one of those happens.
     */
    List<Integer> codelist;
    private CityPresenter cityPresenter;

    /**
     * Remote license URL that the submit check requires; it comes from getSignData for a new
     * picture or from the saved shop info when editing.
     */
    String imgUrl;
    private static final int GALLERY_REQUEST_CODE = 2;
    private static final int CAMERA_REQUEST_CODE = 1;    //实例化原始相机照片路径文件
    /**
     * The camera writes its full-size photo to this path through EXTRA_OUTPUT, and the camera
     * branch of onActivityResult reads the same path instead of anything in the result intent.
     */
    String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
    private Uri mDestinationUri;

    /**
     * "0" sends a first application; any other value from the arguments sends a repeat application
     * instead. It stays "0" when the fragment has no arguments.
     */
    private String status = "0";

    private static ApplyForStore1Fragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_for_store_1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = this;
        initView();
    }

    /**
     * Uses getView, so it must run after onCreateView has inflated the layout, which is why it is
     * called from onActivityCreated. The presenters are created first because the arguments branch
     * below already calls one.
     */
    private void initView() {
        presenter = new UpLoadImagePresenter(this);
        applyForStorePresenter = new ApplyForStorePresenter(this);
        cityPresenter = new CityPresenter(this);

        btn = (Button) getView().findViewById(R.id.btn_fragment_apply_for_store_1);
        img = (ImageView) getView().findViewById(R.id.img_fragment_apply_for_store_1);
        edtName = (EditText) getView().findViewById(R.id.edt_fragment_apply_for_store_1_name);
        edtTurnover = (EditText) getView().findViewById(R.id.edt_fragment_apply_for_store_1_turnover);
        edtAddress = (EditText) getView().findViewById(R.id.edt_fragment_apply_for_store_1_address);
        tvCity = (TextView) getView().findViewById(R.id.tv_fragment_apply_for_store_1_city);

        tvCity.setOnClickListener(this);
        btn.setOnClickListener(this);
        img.setOnClickListener(this);

        // Arguments mean an earlier application exists: the status picks the resubmit path and
        // getShopInfo fills the form from the server.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");

            applyForStorePresenter.getShopInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order and stop at the first failure with its own message, so one tap
            // shows at most one message and nothing is sent until every check passes.
            case R.id.btn_fragment_apply_for_store_1:
                if (edtName.getText().toString().isEmpty()) {
                    IHDUtils.showMessage("请输入店铺名称");
                    return;
                }
                if (edtTurnover.getText().toString().isEmpty()) {
                    IHDUtils.showMessage("请输入月营业额");
                    return;
                }
                if (edtAddress.getText().toString().isEmpty()) {
                    IHDUtils.showMessage("请输入店铺地址");
                    return;
                }
                if (imgUrl == null || imgUrl.isEmpty()) {
                    IHDUtils.showMessage("请上传营业执照");
                    return;
                }
                // Exactly three ids are required, one each for province, city and area. Both
                // getShopInfo and the three-level selector fill the list in that order.
                if (codelist == null || codelist.size() != 3) {
                    IHDUtils.showMessage("请选择地区");
                    return;
                }
                if (status.equals("0")) {
                    applyForStorePresenter.applyForStore(edtName.getText().toString(), edtTurnover.getText().toString(), edtAddress.getText().toString(), imgUrl, codelist);
                } else {
                    applyForStorePresenter.againApplyForStore(edtName.getText().toString(), edtTurnover.getText().toString(), edtAddress.getText().toString(), imgUrl, codelist);
                }
                break;
            case R.id.img_fragment_apply_for_store_1:
                // Write permission is checked before camera permission; if either is missing it is
                // only requested and no popup opens, so the user has to tap the image again after
                // granting it.
                if (MyPermissions.isOpenWrite(getActivity())) {
                    if (MyPermissions.isOpenCamera(getActivity())) {
                        mDestinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropImage.jpeg"));
                        PopupUtil.getInstence().showCamera1(getActivity(), new PopupUtil.OnSelectedListener() {
                            @Override
                            public void OnSelected(View v, int position) {
                                switch (position) {
                                    // Position 0 is the camera and 1 the gallery; any other
                                    // position does nothing. The popup is dismissed before the
                                    // other activity starts.
                                    case 0:
                                        // 拍照
                                        PopupUtil.getInstence().disPopup();
                                        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                                        startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
                                        break;
                                    case 1:
                                        // 相册选取
                                        PopupUtil.getInstence().disPopup();
                                        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        MyPermissions.setCameraPermissions(getActivity());
                    }
                } else {
                    MyPermissions.setWritePermissions(getActivity());
                }
                break;
            case R.id.tv_fragment_apply_for_store_1_city:
                showDialog();
                break;
        }
    }

    @Override
    public void netError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Upload callback from UpLoadImagePresenter; it loads imgUrl, the remote URL stored by
     * getSignData, not the local file.
     */
    @Override
    public void upLoadImage() {
        GlideUtil.getIntance().loaderImg(getActivity(), img, imgUrl);
    }

    /**
     * Receives the remote URL the image will have, the upload URL and its parameters. The remote
     * URL is stored before the upload call, so the submit check already passes once this arrives;
     * with no local file nothing is stored or sent.
     */
    @Override
    public void getSignData(String imgUrl, String url, Map<String, Object> params) {
        if (file != null) {
            this.imgUrl = imgUrl;
            presenter.upLoadImage(url, file, params);
        }
    }

    @Override
    public void setInfo() {

    }

    /**
     * For a file Uri the encoded path is the file path with any special characters
     * percent-escaped. The sign request is what leads to getSignData and so to the actual upload.
     */
    private void putImg(Uri url) {
        file = url.getEncodedPath();
        presenter.getSignData("license", "shop");
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves the earlier image and imgUrl
     * in place. The gallery returns a content Uri that ImageDisposeUtil turns into a file path;
     * both branches then pass a file Uri to putImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        String pic_path;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    pic_path = ImageDisposeUtil.getRealFilePath(getActivity(), data.getData());
                    File temp1 = new File(pic_path);
                    putImg(Uri.fromFile(temp1));
                    break;

                case CAMERA_REQUEST_CODE:
                    //获取相机返回的路径，这里使用全局变量来获取照相后原图的存储路径
                    File temp = new File(mTempPhotoPath);
                    putImg(Uri.fromFile(temp));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success callback for either kind of submission: it shows a message and opens ShopActivity.
     */
    @Override
    public void applyForStore() {
        IHDUtils.showMessage("提交成功");
        Intent mIntent = new Intent(getActivity(), ShopActivity.class);
        getActivity().startActivity(mIntent);
    }

    /**
     * Fills the form from the saved shop. The label joins the three region names with single
     * spaces, for example "P C A", and the three codes are added in province, city, area order so
     * the submit check sees exactly three.
     */
    @Override
    public void getShopInfo(ShopInfoEntity.ResponseDataBean shopInfoEntity) {
        edtName.setText(shopInfoEntity.getShop_name());
        edtTurnover.setText(shopInfoEntity.getMonthly_turnover());
        edtAddress.setText(shopInfoEntity.getShop_address());
        tvCity.setText(shopInfoEntity.getProvince_name() + " " + shopInfoEntity.getCity_name() + " " + shopInfoEntity.getArea_name());

        codelist = new ArrayList<>();
        codelist.add(Integer.valueOf(shopInfoEntity.getProvince_code()));
        codelist.add(Integer.valueOf(shopInfoEntity.getCity_code()));
        codelist.add(Integer.valueOf(shopInfoEntity.getArea_code()));

        imgUrl = shopInfoEntity.getBusiness_license_src();
        GlideUtil.getIntance().loaderImg(getActivity(), img, imgUrl);
    }

    /**
     * CityPresenter's result for one level; handing it to the receiver completes the provideData
     * request the selector made.
     */
    @Override
    public void getData(ArrayList<ISelectAble> result, DataProvider.DataReceiver dataReceiver) {
        dataReceiver.send(result);
    }

    BottomDialog dialog;

    private void showDialog() {
        Selector selector = new Selector(getActivity(), 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataReceiver dataReceiver) {
                if (currentDeep == 0) {
                    cityPresenter.getData("" + preId, dataReceiver);
                } else if (currentDeep == 1) {
                    cityPresenter.getData("" + preId, dataReceiver);
                } else if (currentDeep == 2) {
                    cityPresenter.getData("" + preId, dataReceiver);
                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> result) {
                // For picks named A, B, C with ids 11, 22, 33, the label becomes "A B C " with a
                // trailing space and codelist becomes [11, 22, 33].
                String adr = "";
                codelist = new ArrayList<>();
                for (ISelectAble sel : result) {
                    adr += sel.getName() + " ";
                    codelist.add(sel.getId());
                }
                tvCity.setText(adr);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is created after the listener is set, but the listener reads the field only
        // when a selection happens, so it still dismisses this dialog.
        dialog = new BottomDialog(getActivity());
        dialog.init(getActivity(), selector);
        dialog.show();
    }
}
