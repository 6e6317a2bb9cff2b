/*
 * Shows the bookmarks from ContentFactory.getBookmarks as a title-only list and keeps it in step
 * with bookmark broadcasts. The inherited receiver calls updateWishlist and then redraws the list.
 * updateWishlist removes the first row whose contentId matches an inactive item, or appends an
 * active one.
 */
package app.hospital;

import android.content.Context;
import android.os.Bundle;

import app.analytics.ContentFactory;

import com.jallavik.android.doctorme.model.Content;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class WishlistFragment extends ContentListFragment {

    public WishlistFragment() {
    }

    @Override
    public ArrayList loadContent() {

        ContentFactory contentFactory = new ContentFactory(getContext());
        return contentFactory.getBookmarks();
    }

    @Override
    public String getEventName() {
        return "select_wishlist_content";
    }

    @Override
    public void updateWishlist(ArrayList items, ContentAdapter adapter, Content item) {

        if (!item.active) {
            for (Object o: adapter.items) {
                Content c = (Content) o;
                if (c.contentId.equals(item.contentId)) {
                    // Breaking right after the removal stops the for-each iterator before it can
                    // see the changed list and throw.
                    adapter.items.remove(c);
                    break;
                }
            }
        } else {
            adapter.items.add(item);
        }
    }

    @Override
    public String getTitle(Context context) {
        // A fixed title, not looked up by content type as in the parent.
        return "รายการลัด";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, so every wishlist row uses the title layout.
        setCompact(true);
    }
}
