package com.azoft.carousellayoutmanager;

/**
 * Stand-in for the carousel layout manager's item transformation (the com.azoft carousel is not
 * served): the scale and the translation a PostLayoutListener gives one laid-out child.
 */
public class ItemTransformation {
    final float scaleX;
    final float scaleY;
    final float translationX;
    final float translationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
    }
}
