/*
 * Shows one image of a product detail pager, sized by screen width, and opens a full-screen image
 * pager on tap, starting at that same image. The URL list and index come from newInstance: either
 * through fields set directly or, when those are null, from the arguments.
 */
package com.fenvonix.app.youhui.homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.PictureConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class ProductDetailVpImageFragment extends BaseFragment {


    private ImageView img;
    private JCVideoPlayerStandard vv;
    private int position;
    private ArrayList<String> imgUrls;


    /**
     * The list is kept both as a field and in the arguments, so init can use it directly or read
     * it back after recreation.
     */
    public static final ProductDetailVpImageFragment newInstance(ArrayList<String> imgUrls, int position) {
        ProductDetailVpImageFragment f = new ProductDetailVpImageFragment();

        f.imgUrls = imgUrls;
        f.position = position;
        Bundle args = new Bundle();
        args.putStringArrayList("imgUrls", imgUrls);
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_vp_product_detail;
    }

    @Override
    protected void init(View view) {
        // Restores from the arguments only when imgUrls is null, so a list set directly takes
        // priority.
        if (imgUrls == null && getArguments() != null) {
            imgUrls = getArguments().getStringArrayList("imgUrls");
            position = getArguments().getInt("position");
        }
        vv= (JCVideoPlayerStandard) view.findViewById(R.id.vv_product_detail_vp);
        // The video player is hidden; only the image view is used.
        vv.setVisibility(View.GONE);
        img = (ImageView) view.findViewById(R.id.img_product_detail_vp);


        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams(); //取图片控件当前的布局参数

        // Sets the image height to the screen width, e.g. 1080 pixels tall on a 1080-pixel-wide
        // screen. The cast above requires the image's parent to be a LinearLayout.
        linearParams.height = GetData.getScreenWidth();
        img.setLayoutParams(linearParams);
        // position must be a valid index into imgUrls, otherwise get throws.
        GlideUtil.getIntance().loaderImg(getActivity(), img, imgUrls.get(position));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureConfig config = new PictureConfig.Builder()//位图配置
                        .setListData(imgUrls)//图片数据List<String> list
                        .setPosition(position)//图片下标（从第position张图片开始浏览）
                        .setDownloadPath("pictureviewer")//图片下载地址
                        .needDownload(true)//是否支持图片下载
                        .build();
                ImagePagerActivity.startActivity(getActivity(), config);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


}
