/*
 * Image carousel built from an inflated layout holding a ViewPager, a row of dot views and a
 * number label. Callers chain setImages, setImageLoader and setOnBannerListener, then call start,
 * which builds a new adapter and indicator from the current list. A self-reposting Runnable on the
 * main-thread Handler moves to the next page every 3 seconds while there are at least two images.
 * Touching the banner pauses it and lifting the finger resumes it, and leaving the window stops
 * it, so nothing is left posted once the view is gone.
 */
package com.fenvonix.app.youhui.utils.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片广告条。样式 1 为圆点指示器，2 为数字指示器（如 2/5）
 */
public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;
    /**
     * Milliseconds between automatic page changes.
     */
    private static final int DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView numIndicator;
    /**
     * Bound to the main looper, so the task always runs on the UI thread where the ViewPager may
     * be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> imageUrls = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;

    /**
     * Posts itself again after each step, so one start keeps the carousel running until its
     * callbacks are removed.
     */
    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // Wraps to the first page: with 5 images, page 4 is followed by page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_banner, this);
        viewPager = (ViewPager) findViewById(R.id.vp_banner);
        indicator = (LinearLayout) findViewById(R.id.ll_banner_indicator);
        numIndicator = (TextView) findViewById(R.id.tv_banner_num);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImages(List<String> images) {
        imageUrls.clear();
        // The given list is copied into this one, so later changes to it have no effect until
        // setImages is called again; a null list throws.
        imageUrls.addAll(images);
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateBannerStyle(int bannerStyle) {
        // Takes effect only at the next start; the current indicators are not rebuilt.
        this.bannerStyle = bannerStyle;
    }

    public void start() {
        // Removing any pending task first keeps two copies of it from running and skipping pages.
        stopAutoPlay();
        // A new adapter each time makes the pager reload the current list from page 0.
        viewPager.setAdapter(new BannerPagerAdapter());
        indicator.removeAllViews();
        // Dots are 6dp squares with half that as left and right margin.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The style is part of the loop condition, so the number style creates no dots and
        // showIndicator's loop then does nothing.
        for (int i = 0; bannerStyle == CIRCLE_INDICATOR && i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        // One image shows no dots, since there is nothing to switch between.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && imageUrls.size() > 1 ? VISIBLE : GONE);
        numIndicator.setVisibility(bannerStyle == NUM_INDICATOR && imageUrls.size() > 0 ? VISIBLE : GONE);
        // With an empty list the label would read "1/0", but it is hidden by the line above.
        showIndicator(0);
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing before posting means repeated calls, such as one per touch release, never leave
        // more than one task pending.
        handler.removeCallbacks(autoTask);
        if (imageUrls.size() > 1) {
            handler.postDelayed(autoTask, DELAY_TIME);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoTask);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a fresh oval drawable: white for the selected page, translucent black
            // for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88000000);
            indicator.getChildAt(i).setBackground(dot);
        }
        numIndicator.setText((position + 1) + "/" + imageUrls.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Pauses on finger down and resumes on up or cancel, so the page does not change under the
        // user's finger; the event still reaches the pager.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the pending task so the Handler stops touching a view that is no longer attached.
        stopAutoPlay();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Follows the list size, so pages wrap only through the modulo in autoTask, not
            // through a larger count.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no loader set the page stays an empty ImageView but still accepts clicks.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is captured when the page is created, so the listener gets that
                        // page's index in imageUrls.
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
