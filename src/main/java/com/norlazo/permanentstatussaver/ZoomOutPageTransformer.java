/*
 * Swipe effect for the image viewer: the page at or left of centre moves normally, while the page
 * to its right is pinned in place behind it and is shrunk and faded by its distance.
 */
package com.norlazo.permanentstatussaver;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {    // [-Infinity,-1)
            view.setAlpha(0f);

        } else if (position <= 0) {    // [-1,0]
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1) {    // (0,1]
            // Example: at 0.25 the offset cancels a quarter page of scroll, and alpha and scale
            // are both 0.75.
            view.setTranslationX(-position * view.getWidth());
            view.setAlpha(1 - Math.abs(position));
           view.setScaleX(1 - Math.abs(position));
           view.setScaleY(1 - Math.abs(position));

        } else {   // (1,+Infinity]
            view.setAlpha(0f);
        }
    }
}
