/*
 * Lays out a list of image URLs either as one aspect-preserving picture or as a grid of equal
 * square cells, with a click callback for each image. All sizes depend on MAX_WIDTH, which is
 * learned during layout. setList first shows a blank placeholder; onMeasure then records the width
 * and calls setList again, and that second call computes the cell sizes, builds the layout params
 * and fills the rows. Grid images load through GlideUtil, while a single image loads as a bitmap
 * whose size is applied only after it arrives.
 */
package com.fenvonix.app.youhui.newHome.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.GlideApp;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.List;

/**
 * 功 能：多图布局
 */
public class MultiImageView extends LinearLayout {

    /**
     * Zero means the width has not been measured yet. onMeasure writes it once, and because the
     * field is public, a caller that assigns a positive value before setList skips the placeholder
     * pass.
     */
    public int MAX_WIDTH = 0;
    // 照片的Url列表
    private  List<String> imagesList;

    // 长度 单位为Pixel
    private int pxOneMaxWandHNew;
    private int pxOneMaxWandH;
    /**
     * Side of each square grid cell, chosen so that three cells plus two gaps fill MAX_WIDTH.
     */
    private int pxMoreWandH = 0;// 多张图的宽高

    private int pxImagePadding = IHDUtils.dip2px(getContext(), 3);// 图片间的间距
    /**
     * initView reassigns this for each list: 2 for exactly four images, otherwise 3.
     * createImageView reads it to find first-column cells.
     */
    private int MAX_PER_ROW_COUNT = 3;// 每行显示最大数

    /**
     * initImageLayoutParams builds these only once MAX_WIDTH is positive. Until then they stay
     * null, and initView returns early, so createImageView never reads them.
     */
    private LayoutParams onePicPara;
    private LayoutParams morePara, moreParaColumnFirst;
    private LayoutParams rowPara;
    // 来管理点击事件
    private  MultiImageView.OnItemClickListener mOnItemClickListener;

    private Context mContext;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // 图片点击的监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener is read at click time, so it may be set before or after setList.
     */
    public void setOnItemClickListener(MultiImageView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 每个ImageView的点击事件
    private class ImageOnClickListener implements View.OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * 根据图片url集合 设置图片信息
     *
     * @param lists
     * @throws IllegalArgumentException
     */
    public void setList(Context context, List<String> lists) throws IllegalArgumentException {
        this.mContext = context;
        // A null list is rejected, but an empty list is accepted and simply leaves no images.
        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imagesList = lists;
        if (MAX_WIDTH > 0) {
            // Example: MAX_WIDTH 900 with a 9 px padding gives (900 - 18) / 3 = 294 px cells, and
            // pxOneMaxWandHNew = 900 / 2 - 3 = 447.
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;
            pxOneMaxWandH = MAX_WIDTH * 2 / 3;
            pxOneMaxWandHNew = MAX_WIDTH / 2 - 3;
            // 动态改变参数后需要手动重新布局，刷新大小
            initImageLayoutParams();

        }
        // This runs even while MAX_WIDTH is still 0, in which case it only adds the measuring
        // placeholder.
        initView();
    }

    /**
     * Completes the two-pass sizing: the first measure with a usable width stores that width and
     * rebuilds the children before super.onMeasure measures them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MAX_WIDTH == 0) {
            // 获取分配到的最大宽度
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (imagesList != null && imagesList.size() > 0) {
                    // An empty list triggers no rebuild, so the blank placeholder stays.
                    setList(getContext(), imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the spec size for EXACTLY and AT_MOST. UNSPECIFIED yields 0, so MAX_WIDTH stays
     * unset and the placeholder remains.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);// 目前只考虑EXACTLY和AT_MOST
        int widthSize = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            result = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            result = widthSize;
        }

        return result;
    }

    // 初始化单张图片和多张图片的布局大小参数
    private void initImageLayoutParams() {
        int wrap = LayoutParams.WRAP_CONTENT;
        int match = LayoutParams.MATCH_PARENT;

        onePicPara = new LayoutParams(wrap, wrap);// 单张图
        // The first cell in a row has no left margin and later cells get pxImagePadding on the
        // left, so a full row of three is three cells plus two gaps wide.
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH); // 多张图片展示

        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);// 多张图间距

        rowPara = new LayoutParams(match, wrap);

    }

    /**
     * 根据imageView的个数初始化图片展示容器
     */
    private void initView() {
        this.setOrientation(VERTICAL);
        // Clearing first makes repeated setList calls rebuild the layout instead of appending to
        // the old rows.
        this.removeAllViews();
        if (MAX_WIDTH == 0) {// 为了触发onMeasure()来测量MultiImageView的最大宽度
            // 触发测量其最大宽度值
            addView(new View(getContext()));
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }

        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int allCount = imagesList.size();
            // 四张图时每行2个，其余每行3个
            if(allCount==4){
                MAX_PER_ROW_COUNT = 2;
            }else{
                MAX_PER_ROW_COUNT = 3;
            }
            // Ceiling division: 5 images at 3 per row give 5 / 3 + 1 = 2 rows, 6 images give
            // exactly 2 rows, and 4 images give 2 rows of 2.
            int rowCount = allCount / MAX_PER_ROW_COUNT + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0); // 行数

            View rowLayout = null;
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                rowLayout = new LinearLayout(getContext());
                ((LinearLayout) rowLayout).setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (rowCursor != 0) {
                    ((LinearLayout) rowLayout)
                            .setPadding(0, pxImagePadding, 0, 0);
                }

                // With 5 images the last row holds 5 % 3 = 2 cells; when the count divides evenly,
                // the last row is full.
                int columnCount = MAX_PER_ROW_COUNT;// 每行column
                if (rowCursor == (rowCount - 1)) {// 如果是最后一行（最后一行可能不满columnCount个）
                    columnCount = allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT
                            : allCount % MAX_PER_ROW_COUNT;
                }
                addView(rowLayout);
                // Row-major index: with 3 per row, row 1 column 2 maps to image 5.
                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 前置偏移量
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    int position = columnCursor + rowOffset;
                    ImageView imageView = createImageView(position, true);
                    ((LinearLayout) rowLayout).addView(imageView);
                }

            }
        }
    }

    /**
     * Returns the ImageView at once. In the single-image case its size, click listener, background
     * and bitmap are applied later in the load callback, so a failed load leaves it blank and
     * unclickable.
     */
    private ImageView createImageView(int position, boolean isMultiImage) {
        String url = imagesList.get(position);
        final ImageView imageView = new ColorFilterImageView(getContext());

        // 设置参数
        if (isMultiImage) {// 多张图
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Rows are filled MAX_PER_ROW_COUNT at a time, so position % MAX_PER_ROW_COUNT == 0
            // marks the first column, which takes the margin-free params.
            LayoutParams params = position % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst
                    : morePara;
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new ImageOnClickListener(position));
            imageView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.main_background));
            GlideUtil.getIntance().loaderImg(mContext, imageView, url);

        } else {
            // 单张图时，按宽度限制并保持宽高比
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            int w = 0;
                            int h = 0;
                            try {
                                w = resource.getWidth();
                                h = resource.getHeight();
                            } catch (Exception e) {
                            }

                            // A zero dimension, or one that could not be read, falls back to
                            // wrap-content params.
                            if (w == 0 || h == 0) {
                                imageView.setLayoutParams(onePicPara);
                            } else {
                                float i = h / (float) w;
                                int newW;
                                int newH;
                                // 若图片宽度大于最大宽度
                                if (w > pxOneMaxWandHNew) {
                                    // Example: a 1200x800 bitmap with a 447 px limit becomes 447 x
                                    // (int)(447 * 0.667) = 298 px.
                                    newW = pxOneMaxWandHNew;
                                    newH = (int) (newW * i);
                                } else if (w < pxMoreWandH) {
                                    // 图片宽度太小时，拉伸
                                    newW = pxMoreWandH;
                                    // Example: a 200x100 bitmap with 294 px cells is stretched to
                                    // 294 x 147.
                                    newH = (int) (newW * i);
                                } else {
                                    newW = w;
                                    newH = h;
                                }

                                LayoutParams para = new LayoutParams(newW, newH);
                                imageView.setLayoutParams(para);
                            }
                            // The position here is always 0, since only a one-image list takes
                            // this branch.
                            imageView.setOnClickListener(new ImageOnClickListener(position));
                            imageView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.main_background));

                            imageView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }
                    });

        }
        return imageView;
    }



}
