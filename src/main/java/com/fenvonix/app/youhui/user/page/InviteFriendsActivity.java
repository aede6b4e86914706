/*
 * Shows the invite posters from GetInviterPresenter in a carousel and lets the user share or save
 * the selected one. initView sets up a narrowed ViewPager whose neighbouring pages stay visible,
 * then requests the images. gainImg fills imgData, sets the adapter and jumps to the poster
 * flagged as selected. The select field follows the current page through MyOnPageChangeListener,
 * and the share and save buttons read imgData at that index. Saving loads the bitmap with Glide,
 * checks the storage permission, and writes the file after the user confirms.
 */
package com.fenvonix.app.youhui.user.page;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.dialog.ShareButtonDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.user.entity.InviteBean;
import com.fenvonix.app.youhui.user.presenter.GetInviterPresenter;
import com.fenvonix.app.youhui.user.view.InviteView;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.GlideApp;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.pictureviewer.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class InviteFriendsActivity extends BaseActivity implements InviteView, View.OnClickListener {
    GetInviterPresenter getInviterPresenter;
    ViewPager mViewPager;
    RelativeLayout mViewPagerContainer;
    List<InviteBean.Response_data.Share_thumbs> imgData;
    int select = 0;
    /**
     * Request code passed to EasyPermissions when the storage permission is requested in getPer.
     */
    private final int RC_WRITE_PERM = 126;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitefriends;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void initView() {
        setTitle("邀请好友");
        getInviterPresenter = new GetInviterPresenter(this);
        mViewPager = (ViewPager) findViewById(R.id.vp_if_imgpage);
        mViewPagerContainer = (RelativeLayout) findViewById(R.id.vp_if_container);

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager is made 124dp narrower than the screen. With clipping turned off on the pager
        // and its container, the neighbouring pages draw into that margin.
        linearParams.width = GetData.screenWidth - IHDUtils.dip2px(this, 124);
        mViewPager.setClipChildren(false);
        mViewPagerContainer.setClipChildren(false);
        mViewPager.setLayoutParams(linearParams);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps two pages on each side of the current one alive, so the visible neighbours stay
        // attached while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // The gap between pages is 20 pixels, not dp.
        mViewPager.setPageMargin(20);
        mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {// 让滑动控件可以接收右边滑动事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere in the wider container are forwarded to the pager, so swipes
                // that start on the peeking side pages also move it.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        findViewById(R.id.vp_if_share).setOnClickListener(this);
        findViewById(R.id.vp_if_save).setOnClickListener(this);

        getInviterPresenter.getInviterImg();
    }

    @Override
    public void onClick(View view) {
        // Both actions need gainImg to have run first, because imgData is null until then, so a
        // tap before the images arrive does nothing.
        if (imgData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.vp_if_share:
                // ShareButtonDialog takes a list, so the selected poster's URL is wrapped in a
                // one-element list.
                List<String> list = new ArrayList<>();
                list.add(imgData.get(select).getImg());
                ShareButtonDialog shareButtonDialog = new ShareButtonDialog(this);
                shareButtonDialog.showDialog(list);
                break;

            case R.id.vp_if_save:
                // The application context is passed to GlideApp, so the load is not bound to this
                // activity's lifecycle. getPer runs only once the bitmap is ready.
                GlideApp.with(BaseApplication.getAppContext())
                        .asBitmap()
                        .load(imgData.get(select).getImg())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                getPer(resource, imgData.get(select).getImg());
                            }
                        });
                break;
        }
    }

    /**
     * 有存储权限时确认后保存图片，否则申请权限
     */
    private void getPer(Bitmap resource, String imgUrl) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setMessage("保存图片");
            normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            long time = System.currentTimeMillis();
                            // The file name is the current time in milliseconds followed by
                            // "邀请好友", so each save gets a distinct name.
                            ImageUtil.saveImage(InviteFriendsActivity.this, imgUrl, resource, time + "邀请好友");
                        }
                    });
            normalDialog.create().show();

        } else {
            // When the permission is missing, this branch only requests it; no image is saved in
            // this call.
            EasyPermissions.requestPermissions(this, "保存图片需要访问您的读写权限",
                    RC_WRITE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void netError(String errorMsg) {

    }

    @Override
    public void gainImg(InviteBean inviteBean) {
        // imgData stays null until this runs, which is what the guard in onClick checks.
        imgData = inviteBean.getResponse_data().getShare_thumbs();
        mViewPager.setAdapter(new MyPagerAdapter());
        // setCurrentItem on a non-zero page fires onPageSelected, which updates select. If the
        // first poster is flagged, or none is, the pager stays on page 0 and select keeps its
        // value. equals is called on getSelected(), so a null flag would throw.
        for (int i = 0; i < imgData.size(); i++) {
            if (imgData.get(i).getSelected().equals("1")) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Scales each page by its distance from the centre. At position 0 the page is full size (1.0).
     * At position 0.5 it is 0.8 + 0.5 × 0.2 = 0.9. At ±1 and beyond it stays at 0.8.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.8f;

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);

            } else if (position <= 1) { // [-1,1]
                float scaleFactor = MIN_SCALE
                        + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    // Nudges side pages a couple of pixels toward the centre: a page at position
                    // 0.5 with scale 0.9 moves by -1.8 px. Nothing is set at exactly 0.
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }

        }

    }

    //填充ViewPager页面的适配器
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(InviteFriendsActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The image is loaded from the URL of the poster at this position, and the view is
            // added to the container before it is returned, as PagerAdapter requires.
            GlideUtil.getIntance().loaderImg(InviteFriendsActivity.this, imageView, imgData.get(position).getImg());
            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(final int position,
                                   final float positionOffset,
                                   final int positionOffsetPixels) {
            if (null != mViewPagerContainer) {
                // Redraws the container while scrolling, because the side pages it shows are drawn
                // outside the pager's bounds.
                mViewPagerContainer.invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {

        }

        @Override
        public void onPageSelected(int position) {
            select = position;
        }
    }

}
