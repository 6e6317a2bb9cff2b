/*
 * Turns an ImageResourceTable key into a drawable resource id at construction. buildAnimation then
 * makes a three-frame AnimationDrawable from copies of that key whose last field is "1", "2" and
 * "3".
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import androidx.core.content.ContextCompat;

public class SeverityAnimator {
    public ImageResourceTable.ImageKey item ;
    public int iconResId;

    public SeverityAnimator ( ImageResourceTable.ImageKey item ) {
        this.item = item ;
        // A new table is built for each instance, and buildAnimation creates one more
        // SeverityAnimator per frame just to resolve that frame's id.
        ImageResourceTable resourceTable = new ImageResourceTable() ;
        this.iconResId = resourceTable.getResourceId(item) ;
    }

    public AnimationDrawable buildAnimation(Context context) {
        AnimationDrawable progressAnimation = new AnimationDrawable() ;
        progressAnimation.setOneShot(this.item.condition == "fine");

        for (int i = 1; i <= 3; i++ ) {
            ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey(
                    this.item.size,
                    this.item.gender,
                    this.item.age,
                    this.item.head,
                    this.item.condition,
                    Integer.toString(i)
            ) ;

            // The first frame is held longer than the rest
            int duration = 100 ;
            // One cycle lasts 500 + 100 + 100 = 700 ms.
            if (i == 1) {
                duration = 500 ;
            }
            progressAnimation.addFrame(ContextCompat.getDrawable(context, new SeverityAnimator(key).iconResId), duration);
        }
        return progressAnimation ;
    }
}
