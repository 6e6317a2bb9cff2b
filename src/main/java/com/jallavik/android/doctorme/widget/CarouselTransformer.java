/*
 * Computes per-item offsets for a carousel layout: items keep their full size and are shifted
 * sideways by an amount that grows with their distance from the centre.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.ItemTransformation;

public class CarouselTransformer implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public ItemTransformation transformChild(final View child, final float itemPositionToCenterDiff, final int orientation) {
        final double PI = StrictMath.PI;
        // The curve is exactly 1 at the centre and falls toward 0; for a diff of 1, atan(2)≈1.107
        // gives (1−0.705)×2≈0.59.
        final float scale = (float) ((-StrictMath.atan(1.000d + Math.abs(itemPositionToCenterDiff)) * 2 / PI + 1.000d) * 2);

        final float transitionX;
        final float transitionY;
        if (CarouselLayoutManager.VERTICAL == orientation) {
            transitionX = 0;
            transitionY = child.getMeasuredHeight() * (1 - scale) / 6 * Math.signum(itemPositionToCenterDiff) * 1.7f;
        } else {
            // With width 100 and diff 1 the shift is 100×0.41/2×3≈61 px, approaching 1.5 widths
            // far out; signum picks the side.
            transitionX = child.getMeasuredWidth() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff) * 3;
            transitionY = 0;
        }

        return new ItemTransformation(1.0f, 1.0f, transitionX, transitionY);
    }
}
