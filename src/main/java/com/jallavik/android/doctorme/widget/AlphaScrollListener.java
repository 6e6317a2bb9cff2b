/*
 * Fades a given RelativeLayout while the user drags a RecyclerView and brings it back once
 * scrolling stops, after the parent listener has handled the state change.
 */
package com.jallavik.android.doctorme.widget;

import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CenterScrollListener;

public class AlphaScrollListener extends CenterScrollListener {

    private RelativeLayout layout;

    public AlphaScrollListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ViewPropertyAnimator animator;
        // Only DRAGGING and IDLE act here, so SETTLING keeps the 0.2 alpha until the list rests;
        // each change animates over 300 ms from the current alpha.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                animator = layout.animate();
                animator.alpha(0.2f).setDuration(300);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                animator = layout.animate();
                animator.alpha(1f).setDuration(300);
                break;
        }
    }
}
