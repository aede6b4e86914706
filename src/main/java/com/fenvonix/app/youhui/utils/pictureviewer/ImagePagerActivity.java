/*
 * Full-screen image pager configured by a serialized PictureConfig in the "config" extra. onCreate
 * creates an ImageView for each page on demand, loads it through GlideUtil and closes the activity
 * when the image is tapped. It also keeps an index label such as 3/5 in step with the pager. The
 * optional save action loads the current page's URL as a bitmap and writes it through ImageUtil.
 * Subclasses change only image scaling, by overriding getScaleType.
 */
package com.fenvonix.app.youhui.utils.pictureviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.MyPermissions;

/**
 * 图片查看：左右滑动，点击关闭，可保存当前图片
 */
public class ImagePagerActivity extends AppCompatActivity {
    private PictureConfig config;
    private ViewPager vp;

    /**
     * Static launcher; the config travels as a Serializable intent extra.
     */
    public static void startActivity(Activity activity, PictureConfig config) {
        activity.startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("config", config));
    }

    /**
     * Read by instantiateItem for every page; ImagePagerCenterActivity overrides it.
     */
    protected ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The intent must carry a config with a non-null list, because the page count and index
        // label both read it.
        config = (PictureConfig) getIntent().getSerializableExtra("config");
        vp = findViewById(R.id.vp_image_pager);
        final TextView tvIndex = findViewById(R.id.tv_image_pager_index);
        View save = findViewById(R.id.tv_image_pager_save);
        // The save button appears only when the config asks for downloads.
        save.setVisibility(config.needDownload ? View.VISIBLE : View.GONE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(container.getContext());
                img.setScaleType(getScaleType());
                // A nonzero placeHolder selects the loader that shows that resource while loading;
                // 0, the int default when none is set, selects the plain loader.
                if (config.placeHolder != 0) {
                    GlideUtil.getIntance().loaderOtherBg(ImagePagerActivity.this, img, config.list.get(position), config.placeHolder);
                } else {
                    GlideUtil.getIntance().loaderImg(ImagePagerActivity.this, img, config.list.get(position));
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view is added here and removed in destroyItem, because ViewPager keeps only
                // nearby pages and destroys the rest.
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + config.list.size());
            }
        });
        // Set directly so the label is right even when setCurrentItem does not change the page, as
        // with position 0. For example, position 2 with 5 images shows 3/5.
        tvIndex.setText((config.position + 1) + "/" + config.list.size());
        vp.setCurrentItem(config.position);
    }

    private void save() {
        // Without write permission, this asks for it and stops; the user must tap save again after
        // granting it.
        if (!MyPermissions.isOpenWrite(this)) {
            MyPermissions.setWritePermissions(this);
            return;
        }
        // The URL of the page shown at the moment of the tap.
        final String url = config.list.get(vp.getCurrentItem());
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The name is downloadPath, a slash and the current milliseconds. ImageUtil adds
                // .jpg and resolves the name under the public Pictures directory, so downloadPath
                // acts as a subfolder path there.
                ImageUtil.saveImage(ImagePagerActivity.this, url, resource, config.downloadPath + "/" + System.currentTimeMillis());
            }
        });
    }
}
