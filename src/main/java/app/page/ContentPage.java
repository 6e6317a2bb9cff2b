package app.page;

import com.jallavik.android.doctorme.activity.MainActivity;

/**
 * A page inside MainActivity with a page action: the menu item getNavigationItemId() shows in the
 * toolbar, and a tap on it calls switchView.
 */
public interface ContentPage {
    void switchView(MainActivity activity);

    int getNavigationItemId();
}
