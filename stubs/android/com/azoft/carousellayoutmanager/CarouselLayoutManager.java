package com.azoft.carousellayoutmanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the com.azoft carousel layout manager (not served): lays the items out in one row
 * (or column), each centred one item size from the next, with the scroll position's item in the
 * middle. A circular carousel wraps around at its ends, another one stops at them. After each
 * layout a PostLayoutListener may scale and move every child, and when another item comes to the
 * middle the OnCenterItemSelectionListeners hear of it (posted, so they may change the adapter).
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private final boolean circleLayout;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PostLayoutListener postLayoutListener;

    /** Size of one item along the scroll axis, from the first item measured. */
    private int itemSize;
    /** Scroll along the axis in pixels: item i is in the middle at i * itemSize. */
    private int scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public int getCenterItemPosition() {
        return centerItemPosition;
    }

    /**
     * Pixels to scroll so that the item nearest the middle is exactly in the middle.
     */
    int getOffsetToCenter() {
        if (itemSize == 0) {
            return 0;
        }
        return Math.round(scrollOffset / (float) itemSize) * itemSize - scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /**
     * Only scrollToPosition is overridden here. smoothScrollToPosition keeps
     * RecyclerView.LayoutManager's default, which only logs, whereas the real carousel scrolls
     * smoothly to the item.
     */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (itemSize == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemSize = orientation == HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemSize == 0) {
            return 0;
        }
        int before = scrollOffset;
        scrollOffset += delta;
        fill(recycler, state.getItemCount());
        return circleLayout ? delta : scrollOffset - before;
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        if (circleLayout) {
            scrollOffset = Math.floorMod(scrollOffset, itemCount * itemSize);
        } else {
            scrollOffset = Math.max(0, Math.min(scrollOffset, (itemCount - 1) * itemSize));
        }
        detachAndScrapAttachedViews(recycler);

        int start = orientation == HORIZONTAL ? getPaddingLeft() : getPaddingTop();
        int length = orientation == HORIZONTAL ? getWidth() - start - getPaddingRight() : getHeight() - start - getPaddingBottom();
        int middle = start + length / 2;
        int crossMiddle = orientation == HORIZONTAL
                ? getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;

        // Slot k is centred at middle + k * itemSize - scrollOffset; the slots that reach into view.
        int firstSlot = Math.floorDiv(scrollOffset - length / 2, itemSize) - 1;
        int lastSlot = Math.floorDiv(scrollOffset + length / 2, itemSize) + 1;
        Set<Integer> placed = new HashSet<>();
        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            int position = circleLayout ? Math.floorMod(slot, itemCount) : slot;
            if (position < 0 || position >= itemCount || !placed.add(position)) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int center = middle + slot * itemSize - scrollOffset;
            if (orientation == HORIZONTAL) {
                layoutDecoratedWithMargins(child, center - width / 2, crossMiddle - height / 2, center - width / 2 + width, crossMiddle - height / 2 + height);
            } else {
                layoutDecoratedWithMargins(child, crossMiddle - width / 2, center - height / 2, crossMiddle - width / 2 + width, center - height / 2 + height);
            }
            if (postLayoutListener != null) {
                ItemTransformation transformation = postLayoutListener.transformChild(child, (slot * itemSize - scrollOffset) / (float) itemSize, orientation);
                child.setScaleX(transformation.scaleX);
                child.setScaleY(transformation.scaleY);
                child.setTranslationX(transformation.translationX);
                child.setTranslationY(transformation.translationY);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }

        int nearestSlot = Math.round(scrollOffset / (float) itemSize);
        final int center = circleLayout ? Math.floorMod(nearestSlot, itemCount) : nearestSlot;
        if (center != centerItemPosition) {
            centerItemPosition = center;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnCenterItemSelectionListener listener : selectionListeners) {
                        listener.onCenterItemChanged(center);
                    }
                }
            });
        }
    }

    /**
     * Gives each laid-out child its scale and translation from its distance to the middle, in
     * items (negative before the middle).
     */
    public interface PostLayoutListener {
        ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }
}
