/*
 * A vertical LinearLayoutManager whose smooth scrolling brings the target item to the middle of
 * the box rather than just into view. Each smoothScrollToPosition call builds a fresh inner
 * scroller. That scroller borrows the manager's scroll vector and reads the offset and orientation
 * fields when it computes the distance.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {


    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }
    /**
     * Extra pixels that calculateDtToFit adds to the centring distance; both start at 0.
     */
    private int offset = 0;
    private int centerOffset = 0;
    /**
     * Selects the branch in calculateDtToFit; starts as VERTICAL, matching the direction the
     * constructor sets.
     */
    private int orientation = LinearLayoutManager.VERTICAL;

    private class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager so the scroller knows which direction the target
            // lies in.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        // Vertical: centers the view inside the box, shifted by the offsets; otherwise aligns the starts.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: box 0..1000 and view 1200..1300 give 500 − 1250 = −750, moving the
                // view's midpoint onto the box midpoint; offset is halved before it is added.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2) + (offset / 2) + centerOffset;
            } else {
                return boxStart - viewStart + offset;
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                                       int position) {
        // A new scroller is made per call, since each SmoothScroller is started for one target
        // position.
        RecyclerView.SmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return super.computeVerticalScrollOffset(state);
    }

}
