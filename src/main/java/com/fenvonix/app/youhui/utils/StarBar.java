/*
 * Custom View that draws five stars in a row and picks a score from 1 to 5 from the touch
 * position. The constructor builds one star Path in a starSize box; onDraw reuses it, shifting the
 * canvas for each slot, and colours a slot when its index is below mark. Touches turn the x
 * position into a slot number, redraw and notify the listener only when the score changes.
 */
package com.fenvonix.app.youhui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条，点击或滑动选 1 到 5 颗星
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Both sizes come from dp values (24 and 6) times the screen density, truncated to whole
     * pixels.
     */
    private final int starSize;
    private final int starPadding;
    /**
     * Starts at 0, so every star is grey until the first touch; touches only ever set whole values
     * from 1 to 5.
     */
    private float mark;
    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (24 * density);
        starPadding = (int) (6 * density);
        // Ten points alternate between the outer radius (half the box) and an inner radius (a
        // fifth of it), giving five tips.
        for (int i = 0; i < 10; i++) {
            // Starts at minus 90 degrees so the first tip points straight up, then steps 36
            // degrees per point.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? starSize / 2f : starSize / 5f;
            float x = starSize / 2f + (float) (radius * Math.cos(angle));
            float y = starSize / 2f + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is five slots each holding a star plus its trailing gap; resolveSize
        // lets the parent's exact or at-most limit override it.
        setMeasuredDimension(resolveSize(STAR_COUNT * (starSize + starPadding), widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // With mark 3, slots 0, 1 and 2 are orange and slots 3 and 4 grey.
            paint.setColor(i < mark ? 0xFFFF9402 : 0xFFDDDDDD);
            canvas.save();
            canvas.translate(i * (starSize + starPadding), 0);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Each slot is starSize plus starPadding wide: at density 2 that is 48 + 12 = 60 px,
            // so x = 130 gives 2, plus 1, a score of 3. Touches left of the row or past the end
            // are clamped to 1 and 5.
            float newMark = Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() / (starSize + starPadding)) + 1));
            // Moving inside the same slot changes nothing, so the listener fires once per new
            // score rather than once per move event.
            if (newMark != mark) {
                mark = newMark;
                invalidate();
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(mark);
                }
            }
        }
        // Returning true for every action keeps the view getting the MOVE events that follow a
        // DOWN.
        return true;
    }
}
