/*
 * Lets the user rate a sub-order with three star bars, a good, neutral or bad level, required text
 * and up to six pictures, then publish it. With no pictures, publishing sends the evaluation at
 * once through PublicationPresenter. With pictures, it asks UpLoadImagePresenter for one upload
 * signature per picture; each getSignData reply uploads the next picture and records its URL, and
 * each upLoadImage reply counts a finished upload. When the count reaches the number of pictures,
 * the evaluation is sent with the collected URLs. The counters and imgUrlList are shared by these
 * callbacks and reset at each publish.
 */
package com.fenvonix.app.youhui.user.page;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.user.adapter.FullyGridLayoutManager;
import com.fenvonix.app.youhui.user.adapter.GridImageAdapter;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;
import com.fenvonix.app.youhui.user.presenter.PublicationPresenter;
import com.fenvonix.app.youhui.user.presenter.UpLoadImagePresenter;
import com.fenvonix.app.youhui.user.view.PEvaluationView;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.StarBar;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogWait;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicationEvaluationActivity extends BaseActivity implements View.OnClickListener, UploadImageView, PEvaluationView {
    TextView tvRight;
    StarBar srDescribe, srLogistics, srServe;
    LinearLayout lline, llNor, llBad;
    /**
     * Star marks come from the StarBar listeners; 0 means not rated, and marks are truncated to
     * int when sent, so 4.5 is sent as 4.
     */
    float descriptionStarNum = 0, logisticsStarNum = 0, serviceStarNum = 0;
    TextInputEditText tieContent;
    /**
     * Set to 1, 2 or 3 by onClick for the fine, normal or bad option; it starts at 1 to match the
     * fine option preselected in initView.
     */
    int level = 1;

    String sub_order_number;
    private GridImageAdapter adapterPics;
    RecyclerView rlPics;

    /**
     * Holds the pictures picked so far; onActivityResult replaces the whole list, so the adapter
     * must be handed the new reference there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The same limit is given to the grid adapter and to the picker.
     */
    private int maxSelectNum = 6;
    private int themeId;
    private int chooseMode = PictureMimeType.ofImage();
    UpLoadImagePresenter presenter;
    PublicationPresenter pubPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publicationevaluation;
    }

    @Override
    public void initView() {
        presenter = new UpLoadImagePresenter(this);
        pubPresenter = new PublicationPresenter(this);

        setTitle("发表评价");


        tvRight = (TextView) findViewById(R.id.tv_base_title_right);
        tvRight.setText("  发布");
        tvRight.setTextColor(getResources().getColor(R.color.red_all));
        tvRight.setOnClickListener(this);

        ImageView llThumb = (ImageView) findViewById(R.id.ll_pevaluation_thumb);
        GlideUtil.getIntance().loaderImg(this, llThumb, getIntent().getStringExtra("thumb"));

        // The sub-order number read here is sent with the evaluation.
        sub_order_number = getIntent().getStringExtra("sub_order_number");

        lline = (LinearLayout) findViewById(R.id.ll_pevaluation_fine);
        llNor = (LinearLayout) findViewById(R.id.ll_pevaluation_nor);
        llBad = (LinearLayout) findViewById(R.id.ll_pevaluation_bad);
        lline.setOnClickListener(this);
        llNor.setOnClickListener(this);
        llBad.setOnClickListener(this);

        srDescribe = (StarBar) findViewById(R.id.sr_pevaluation_starBar_describe);
        srLogistics = (StarBar) findViewById(R.id.sr_pevaluation_starBar_logistics);
        srServe = (StarBar) findViewById(R.id.sr_pevaluation_starBar_serve);

        tieContent = (TextInputEditText) findViewById(R.id.tie_pevaluation_content);


        rlPics = (RecyclerView) findViewById(R.id.rl_pevaluation_pics);
        themeId = R.style.picture_default_style;
        // The grid lays out four pictures per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rlPics.setLayoutManager(manager);
        adapterPics = new GridImageAdapter(this, onAddPicClickListener);
        adapterPics.setList(selectList);
        adapterPics.setSelectMax(maxSelectNum);
        rlPics.setAdapter(adapterPics);


        // Preselects the fine option so the UI matches the initial level of 1.
        lline.setSelected(true);

        listenIn();
    }

    private void listenIn() {
        srDescribe.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                descriptionStarNum = mark;
            }
        });

        srLogistics.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                logisticsStarNum = mark;
            }
        });

        srServe.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                serviceStarNum = mark;
            }
        });

        adapterPics.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, and the guard skips an empty list; pictureToVideo
                // gives 1, 2 or 3 for image, video or audio preview, and any other value opens
                // nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublicationEvaluationActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublicationEvaluationActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PublicationEvaluationActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Asks for storage access on open; if it is granted, the picker's cache directory is
        // cleared, and if it is denied, a toast is shown.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(PublicationEvaluationActivity.this);
                        } else {
                            Toast.makeText(PublicationEvaluationActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode = true;
            if (mode) {
                // Opens multi-select for 1 to maxSelectNum compressed pictures, with a camera
                // entry. Passing selectList keeps earlier picks checked, and the result returns
                // through onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(PublicationEvaluationActivity.this)
                        .openGallery(chooseMode)
                        .theme(themeId)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .minimumCompressSize(100)
                        .videoMaxSecond(20)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            } else {
                PictureSelector.create(PublicationEvaluationActivity.this)
                        .openCamera(chooseMode)
                        .theme(themeId)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .hideBottomControls(false)
                        .isGif(true)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .previewEggs(true)//预览图片 视频 是否增强主题色
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    };

    /**
     * Clears all three level options so that exactly one is selected after each tap.
     */
    private void initState() {
        lline.setSelected(false);
        llNor.setSelected(false);
        llBad.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pevaluation_fine:
                initState();
                lline.setSelected(true);
                level = 1;
                break;
            case R.id.ll_pevaluation_nor:
                initState();
                llNor.setSelected(true);
                level = 2;
                break;
            case R.id.ll_pevaluation_bad:
                initState();
                llBad.setSelected(true);
                level = 3;
                break;
            case R.id.tv_base_title_right:
                if (isQualified()) {
                    // Resetting the counters and URL list lets a publish retried after a failure
                    // start again from the first picture.
                    frequency = 0;
                    upImgfrequency = 0;
                    imgUrlList.clear();
                    DialogWait.getIntance().showDialog(this);
                    // With no pictures, the evaluation is sent at once with an empty URL list.
                    if (selectList.size() == 0) {
                        // Scores are sent as a JSON string with keys description, logistics and
                        // service, each holding an int.
                        JSONObject store_score = new JSONObject();
                        try {
                            store_score.put("description", (int) descriptionStarNum);
                            store_score.put("logistics", (int) logisticsStarNum);
                            store_score.put("service", (int) serviceStarNum);
                        } catch (JSONException e) {

                        }
                        pubPresenter.PutEvaluation(sub_order_number, imgUrlList, tieContent.getText().toString(), level, store_score.toString());
                    } else {
                        // Sends one signature request per picture; each reply in getSignData takes
                        // the next picture, so three pictures lead to three upload requests.
                        for (int i = 0; i < selectList.size(); i++) {
                            presenter.getSignData("comments", "order");
                        }

                    }
                }
                break;
            default:
        }
    }

    /**
     * @return 是否达标
     */
    private boolean isQualified() {
        // Checks run in order, and the first one that fails shows its message; text made only of
        // whitespace counts as empty.
        if (0 >= descriptionStarNum) {
            IHDUtils.showMessage("请对商品描述进行评分");
            return false;
        }
        if (0 >= logisticsStarNum) {
            IHDUtils.showMessage("请对物流服务进行评分");
            return false;
        }
        if (0 >= serviceStarNum) {
            IHDUtils.showMessage("请对服务态度进行评分");
            return false;
        }
        if (0 >= serviceStarNum) {
            IHDUtils.showMessage("请对服务态度进行评分");
            return false;
        }

        if (tieContent.getText().toString().trim().length() == 0) {
            IHDUtils.showMessage("你还没有填写对商品的评价");
            return false;
        }


        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for CHOOSE_REQUEST replaces the selection, so cancelling the
        // picker keeps the earlier pictures.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapterPics.setList(selectList);
            adapterPics.notifyDataSetChanged();
        }
    }

    /**
     * frequency is the index of the next picture to upload, and upImgfrequency is the number of
     * uploads that have finished.
     */
    int frequency = 0;
    int upImgfrequency = 0;

    @Override
    public void upLoadImage() {
        // The evaluation is sent only when the finished count equals the picture count; with two
        // pictures, the second reply sends it.
        upImgfrequency++;
        if (upImgfrequency == selectList.size()) {
            JSONObject store_score = new JSONObject();
            try {
                store_score.put("description", (int) descriptionStarNum);
                store_score.put("logistics", (int) logisticsStarNum);
                store_score.put("service", (int) serviceStarNum);
            } catch (JSONException e) {

            }
            pubPresenter.PutEvaluation(sub_order_number, imgUrlList, tieContent.getText().toString(), level, store_score.toString());
        }

    }

    List<String> imgUrlList = new ArrayList<>();

    /**
     * Each reply uploads selectList[frequency] using url and p and adds imgUrl to the list later
     * sent with the evaluation, so URLs follow the order in which replies arrive. The guard
     * ignores replies beyond the number of pictures.
     */
    @Override
    public void getSignData(String imgUrl, String url, Map<String, Object> p) {
        if (frequency < selectList.size()) {
            // Uses the compressed file, which exists because the picker is opened with
            // compress(true).
            presenter.upLoadImage(url, selectList.get(frequency).getCompressPath(), p);
            imgUrlList.add(imgUrl);
            frequency++;
        }

    }

    @Override
    public void setInfo() {

    }

    /**
     * Closes the wait dialog so the user can publish again; the counters are reset at the next
     * publish.
     */
    @Override
    public void netError(String msg) {
        DialogWait.getIntance().disDialog();
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getPutSuccess(WrecordRecordBean evaluationSuccessEntity) {
        // On success the caller receives RESULT_OK and the screen closes.
        DialogWait.getIntance().disDialog();
        IHDUtils.showMessage("发送成功");
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
