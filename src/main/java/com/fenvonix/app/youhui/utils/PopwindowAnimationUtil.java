/*
 * Builds paired slide-and-fade animations for a category popup: one slides content up into place
 * while fading it in, the other slides it back down while fading it out. Both combine a vertical
 * TranslateAnimation and an AlphaAnimation in one AnimationSet of equal length, and listeners on
 * the translation toggle related views or close the popup. Callers start the returned set on a
 * view themselves.
 */
package com.fenvonix.app.youhui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopwindowAnimationUtil {
    /**
     * Both durations are in milliseconds, so each direction runs for 450 ms.
     */
    public static final int ANIMATION_IN_TIME = 450;
    public static final int ANIMATION_OUT_TIME = 450;

    public static @NonNull
    Animation createInAnimation(@NonNull final  Context context, int height, final TextView tvAllCategory, final TabLayout tabTitle) {
        // setFillAfter keeps the view at its final offset and alpha after the set ends, not
        // snapping back.
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        // TranslateAnimation takes pixel offsets here, so the view starts height pixels below its
        // layout position and moves to zero. With height 600 it rises 600 px over 450 ms.
        TranslateAnimation transAnim = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
        transAnim.setDuration(ANIMATION_IN_TIME);
        animationSet.addAnimation(transAnim);

        AlphaAnimation mHiddenAction = new AlphaAnimation(0.0f, 1.0f);
        mHiddenAction.setDuration(ANIMATION_IN_TIME);
        animationSet.addAnimation(mHiddenAction);

        // The listener sits on the translation, not the set: on start it shows tvAllCategory, on
        // end it hides tabTitle.
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAllCategory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabTitle.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;
    }

    public static @NonNull Animation createOutAnimation(@NonNull final Context context, final int height, final PopupWindow ppwCategory) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        // The mirror of the in-animation moves from zero down to height pixels, so the same height
        // value returns the view to where it entered.
        TranslateAnimation transAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, height);
        transAnim.setDuration(ANIMATION_OUT_TIME);
        animationSet.addAnimation(transAnim);

        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(ANIMATION_OUT_TIME);
        animationSet.addAnimation(mHiddenAction);

        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing the popup at the end of the translation lets the slide-out show before
                // the window disappears.
                ppwCategory.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;
    }
}
