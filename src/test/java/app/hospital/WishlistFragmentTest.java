/*
 * Bookmarks an item from its ContentActivity, then checks that WishlistFragment, pushed into
 * MainActivity, lists it. A second toggle removes the bookmark, which empties the list and shows
 * the empty view again.
 */
package app.hospital;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WishlistFragmentTest {

    private static void toggleBookmark(MainActivity main, String id) {
        // The item to open is chosen by the CONTENT_ID extra, e.g. M001.
        Intent intent = new Intent(main, ContentActivity.class).putExtra("CONTENT_ID", id);
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // Idling before the click loads the screen; idling after it applies the bookmark change.
        shadowOf(Looper.getMainLooper()).idle();
        content.findViewById(R.id.bookmarkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wishlistFollowsTheBookmarks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        toggleBookmark(main, "M001");
        main.pushFragment(new WishlistFragment());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        View emptyView = main.findViewById(R.id.empty_view);

        assertEquals("รายการลัด", ((TextView) main.findViewById(R.id.appbar_title_textview)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("พาราเซตามอล", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertEquals(View.GONE, emptyView.getVisibility());

        // A second click on the same item removes the bookmark, and the list that is already open
        // updates without being pushed again.
        toggleBookmark(main, "M001");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }
}
