/*
 * Hosts an ErtigoFragment under the virtual therapy title, with the action bar's home button
 * hidden and an options menu inflated from menu_ertigo. Fragments go into the container with enter
 * and exit animations chosen by showFragmentWithTransition, which hides the soft keyboard before
 * each swap.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;

import com.jallavik.android.doctorme.R;

import ertigo.ErtigoFragment;

public class ErtigoActivity extends BaseActivity {

    private Fragment currentFragment;

    /**
     * With noSlide the new fragment appears with translucent_activation and only the exit slides,
     * right or left by slideRight; otherwise slideRight true brings it in from the left and pushes
     * the old one out to the right, and false does the reverse.
     */
    private void showFragmentWithTransition(boolean noSlide, boolean slideRight) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        int enterAnim = 0;
        int exitAnim = 0;
        if (noSlide) {
            enterAnim = R.anim.translucent_activation;
            exitAnim = slideRight ? R.anim.exit_to_right : R.anim.exit_to_left;
        } else {
            if (slideRight) {
                enterAnim = R.anim.enter_from_left;
                exitAnim = R.anim.exit_to_right;
            } else {
                enterAnim = R.anim.enter_from_right;
                exitAnim = R.anim.exit_to_left;
            }
        }

        FragmentTransaction change = getSupportFragmentManager().beginTransaction();
        change.setCustomAnimations(enterAnim, exitAnim);
        change.replace(R.id.container, currentFragment, currentFragment.getClass().getSimpleName()).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ertigo);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        setTitle(R.string.ertigo_virtual_therapy_title);

        currentFragment = new ErtigoFragment();
        // The arguments false and true select enter_from_left and exit_to_right.
        showFragmentWithTransition(false, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ertigo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.home) {
            // Going back does not consume the event: it still reaches the superclass, whose result
            // is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
