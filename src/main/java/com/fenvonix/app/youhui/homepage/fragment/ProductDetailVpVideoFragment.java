/*
 * Shows one product video inside the detail pager. newInstance stores the video bean and records
 * the fragment in a static slot, init binds the player to the bean's URL and thumbnail, and
 * pausing releases playback. getInstance returns the most recently created fragment until that
 * same fragment is destroyed.
 */
package com.fenvonix.app.youhui.homepage.fragment;

import android.os.Bundle;
import android.view.View;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopDetailsBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 商品详情轮播里的视频页
 */
public class ProductDetailVpVideoFragment extends BaseFragment {
    /**
     * Holds the last fragment built by newInstance. onDestroy clears it only when it still points
     * at the dying fragment, so destroying an older page leaves a newer one reachable.
     */
    private static ProductDetailVpVideoFragment instance;
    private ShopDetailsBean.ResponseDataBean.VideosBean bean;

    public static ProductDetailVpVideoFragment newInstance(ShopDetailsBean.ResponseDataBean.VideosBean bean) {
        ProductDetailVpVideoFragment f = new ProductDetailVpVideoFragment();
        // bean lives only in this field, not in the arguments, so a fragment recreated from saved
        // state has a null bean and init leaves the player unset.
        f.bean = bean;
        instance = f;
        return f;
    }

    public static ProductDetailVpVideoFragment getInstance() {
        return instance;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_product_detail_vp_video;
    }

    @Override
    protected void init(View view) {
        JCVideoPlayerStandard vv = view.findViewById(R.id.vv_product_detail_vp_video);
        if (bean == null) {
            return;
        }
        vv.setUp(bean.getVideo_url(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        GlideUtil.getIntance().loaderImg(getActivity(), vv.thumbImageView, bean.getVideo_thumb());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos is static, so it releases playback for every JC player, not just this
        // page's.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
