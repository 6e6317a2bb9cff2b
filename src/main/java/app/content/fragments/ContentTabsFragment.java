/*
 * Tab screen for a general Content with up to two pages, an HTML page and a related list. An
 * integer page mode trims the page count, and a visibility mode decides whether the tab strip
 * shows. Subclasses set both modes in onCreate, where updateVisibility returns early because no
 * view exists yet; onCreateView applies the mode once the base class has built the tabs.
 */
package app.content.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;

public class ContentTabsFragment extends AbstractTabsFragment {
    /**
     * Both modes default to 2; getPageCount and updateVisibility list the accepted values.
     */
    private int pageMode = 2;
    private int visibilityMode = 2;

    // Visibility modes: 1 always shows the tabs, 2 shows them only with more than one page, 4 hides them.
    private void updateVisibility() {
        if (tabLayout == null) return;

        switch (visibilityMode) {
            case 1:
                tabLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabLayout.setVisibility(getPageCount() > 1 ? View.VISIBLE : View.GONE);
                break;
            case 4:
                tabLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This must follow super, because mode 2 calls getPageCount, which reads content, and
        // content is assigned only in the base onCreateView.
        updateVisibility();
        return view;
    }

    @Override
    int getPageCount() {
        // Mode 2 drops the last title when content.related is empty, mode 4 always drops it, and
        // any other value keeps all. Example: with two titles and no related ids, mode 2 gives 1
        // page, so only the HTML page shows.
        int amount = getPageTitles().length;

        switch (pageMode) {
            case 2:
                return content.related.size() > 0 ? amount : amount - 1;
            case 4:
                return amount - 1;
            default:
                return amount;
        }
    }

    @Override
    Fragment createPage(int position) {
        switch (position) {
            case 0:
                // The HTML page's body classes are "content-type-" followed by the content type.
                return HtmlContentFragment.newInstance(content.general, "content-type-" + content.type, content);
            case 1:
                return RelatedContentFragment.newInstance(content);
        }

        return null;
    }

    @Override
    String[] getPageTitles() {
        return getResources().getStringArray(R.array.content_titles);
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public void setVisibilityMode(int visibilityMode) {
        // The new mode takes effect at once when a view exists; otherwise onCreateView applies it
        // later.
        this.visibilityMode = visibilityMode;
        updateVisibility();
    }
}
