/*
 * Runs a linear wizard of fragments. Subclasses build the Step list in createSteps during
 * onCreate, and index tracks which step is on screen. The menu's next item calls goNext, which
 * runs the current step's optional action, advances index and calls showStep. Back decrements
 * index and calls showStep, falling back to the default back behaviour when that returns false.
 * showStep swaps the step's fragment into R.id.fragment_container, updates the title and the next
 * label, and finishes the activity once index passes the last step. onCreate does not show a step,
 * and goToStep(0) returns early while index is still 0, so a direct showStep call is needed to
 * show the first step.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.core.AppPreferences;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.member.AvatarSelectFragment;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public abstract class StepActivity extends BaseActivity {
    private MenuItem nextItem;
    private AppPreferences preferences;
    /**
     * A raw List; each element is cast to Step when read, so any other element type throws
     * ClassCastException.
     */
    private List steps;
    /**
     * Zero-based position of the shown step; setIndex and goToStep accept any value, and showStep
     * treats values past either end as before the start or finished.
     */
    private int index = 0;
    private Fragment currentFragment;
    /**
     * Set only when showStep moves past the last step, just before finish().
     */
    private boolean finished = false;

    public MenuItem getNextItem() {
        return nextItem;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void goNext() {
        // Once index is past the last step, further next presses do nothing.
        if (index > steps.size() - 1) return;

        // A step's action returns an error message to block moving on, or null to continue.
        Callable action = ((Step) steps.get(index)).action;
        if (action != null) {
            try {
                // The action runs on the calling thread. If it throws, the trace is printed and
                // the wizard advances as if it had returned null.
                String msg = (String) action.call();
                if (msg != null) {
                    // The dialog only shows the message; its OK handler is empty and index stays
                    // where it was.
                    new AlertDialog.Builder(this).setTitle(msg)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        index++;
        // Saves the avatar from the fragment being left, after index has moved but before showStep
        // replaces currentFragment. For example, leaving a step that holds an AvatarSelectFragment
        // stores its selection, and then the next step appears.
        if (currentFragment instanceof AvatarSelectFragment) {
            preferences.setMyAvatar(((AvatarSelectFragment) currentFragment).getSelectedAvatarInfo());
        }
        showStep();
    }

    public boolean showStep() {
        // A negative index, reached by pressing back on step 0, returns false without showing
        // anything.
        if (index < 0) return false;

        // Example: with 3 steps, index 3 sets finished and closes the activity.
        if (index >= steps.size()) {
            finished = true;
            finish();
            return false;
        }
        boolean result = false;

        // Example: with 4 steps, reaching index 0 shows step 3 instead. The flag is then cleared,
        // so the jump happens only once.
        if (wrapAround && index == 0) {
            index = steps.size() - 1;
            wrapAround = false;
        }

        Step step = (Step) steps.get(index);
        currentFragment = step.fragment;

        if (nextItem != null) {
            String next = getString(R.string.continue_button);
            // The last step's button reads finish and earlier steps read continue. nextItem is
            // null until the menu is created, so the label is skipped before that.
            if (index >= steps.size() - 1)
                next = getString(R.string.finish_button);
            nextItem.setTitle(next);
            nextItem.setVisible(true);
        }

        setTitleText(step.title);

        hideKeyboard();

        // The fragment is tagged with its class's simple name. The replace is not added to the
        // back stack, so back navigation goes through onBackPressed here.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, currentFragment, currentFragment.getClass().getSimpleName())
                .commit();

        // Every path that reaches this line has a non-negative index, so it returns true.
        if (index >= 0) {
            result = true;
        }
        return result;
    }

    public void goToStep(int i) {
        // Asking for the step already shown does nothing, so this cannot re-show the current step.
        if (i == index) return;

        index = i;
        showStep();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onBackPressed() {
        // Example: back on step 2 shows step 1; back on step 0 makes index -1, showStep returns
        // false and the default back behaviour runs.
        index--;
        if (!showStep()) super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale.setDefault(new Locale("th", "TH"));
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale("th", "TH"));
        res.updateConfiguration(conf, res.getDisplayMetrics());
        preferences = new AppPreferences(this);
        // Runs after super.onCreate and after preferences exist, once per activity creation.
        steps = createSteps();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.step_menu, menu);

        // Kept so that showStep can relabel the item and goNext can be triggered from it.
        nextItem = menu.findItem(R.id.step_next_item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.step_next_item) {
            goNext();
        }

        // The next item also falls through to BaseActivity, whose home check does not match it.
        return super.onOptionsItemSelected(item);
    }

    public abstract List createSteps();

    public int getIndex() {
        return index;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * A step pairs a title and a fragment with an optional action. The constructors that take a
     * Bundle set it as the fragment's arguments at construction time.
     */
    public static class Step {
        public String title;
        public Fragment fragment;
        public Callable action;

        public Step(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public Step(String title, Fragment fragment, Bundle fragmentArgs) {
            this.title = title;
            this.fragment = fragment;
            fragment.setArguments(fragmentArgs);
        }

        public Step(String title, Fragment fragment, Bundle fragmentArgs, Callable action) {
            this.title = title;
            this.fragment = fragment;
            this.action = action;
            fragment.setArguments(fragmentArgs);
        }

        public Step(String title, Fragment fragment, Callable action) {
            this.title = title;
            this.fragment = fragment;
            this.action = action;
        }
    }

    // When set, showing the first step jumps straight to the last one instead.
    public boolean wrapAround = false;
}
