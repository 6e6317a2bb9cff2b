/*
 * Content tab screen that sets page mode 2 and visibility mode 2, the same values as the
 * ContentTabsFragment defaults.
 */
package app.content.fragments;

import android.os.Bundle;

public class SimpleTabsFragment extends ContentTabsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageMode(2);
        setVisibilityMode(2);
    }
}
