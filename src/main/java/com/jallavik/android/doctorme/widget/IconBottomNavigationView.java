/*
 * BottomNavigationView that, before each measure pass, reaches into its private menu view by
 * reflection, turns off the menu's shifting mode and centres each item's icon. getBottomMenuView
 * reads the mMenuView field declared on BottomNavigationView. disableShiftingMode then writes
 * mShiftingMode on that menu view and edits each icon's layout params. onMeasure runs it before
 * the superclass measures, so the changes apply in the same pass.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.jallavik.android.doctorme.R;

import java.lang.reflect.Field;

public class IconBottomNavigationView extends BottomNavigationView {
    public IconBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void disableShiftingMode() {
        BottomNavigationMenuView menuView = getBottomMenuView();

        // Null when the mMenuView lookup failed, in which case nothing is changed.
        if (menuView != null) {
            try {
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                // The icon loop shares the try block with the field write, so a missing
                // mShiftingMode field also skips the centring; both reflection exceptions are
                // dropped without logging.
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    ImageView iconView = item.findViewById(R.id.icon);
                    // Gravity is changed on the existing params object with no requestLayout, so
                    // it relies on the superclass measure that onMeasure runs right after.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                }
            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }

    private BottomNavigationMenuView getBottomMenuView() {
        BottomNavigationMenuView menuObj = null;
        try {
            // Looked up on BottomNavigationView itself rather than getClass(), so the private
            // field is found even though this subclass declares no such field.
            Field menuView = BottomNavigationView.class.getDeclaredField("mMenuView");
            menuView.setAccessible(true);
            try {
                menuObj = (BottomNavigationMenuView) menuView.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return menuObj;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        disableShiftingMode();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
