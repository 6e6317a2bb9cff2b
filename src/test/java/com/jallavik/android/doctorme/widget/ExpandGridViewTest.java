/*
 * Checks that ExpandGridView and ExpandListView, measured with no height limit as inside a scroll
 * view, take the full height of all their rows. Rows come from a small adapter of fixed-height
 * views, so expected heights follow from row count, columns and row height.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpandGridViewTest {
    /**
     * A height spec with no limit, as a scroll view gives its child.
     */
    private static final int UNSPECIFIED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    /**
     * An exact 300 px width for every measure in the test.
     */
    private static final int WIDTH = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);

    /** count rows of 40 px */
    private static BaseAdapter rows(int count) {
        // Position serves as both item and id. Each getView call builds a new row with no
        // recycling, because only the measured height matters.
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return row;
            }
        };
    }

    /** Inside a scroll view (no height limit) a grid or list would be one row high. */
    @Test
    public void insideAScrollViewTheGridAndTheListAreTallEnoughForAllRows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExpandGridView grid = new ExpandGridView(activity, null);
        grid.setNumColumns(2);
        grid.setAdapter(rows(5));
        grid.measure(WIDTH, UNSPECIFIED);
        // Five items in two columns take three rows, and 3 × 40 = 120.
        assertEquals(120, grid.getMeasuredHeight());

        ExpandListView list = new ExpandListView(activity, null);
        // The divider is set to zero so that the height is rows only: 4 × 40 = 160.
        list.setDividerHeight(0);
        list.setAdapter(rows(4));
        list.measure(WIDTH, UNSPECIFIED);
        assertEquals(160, list.getMeasuredHeight());
    }
}
