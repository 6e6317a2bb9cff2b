package app.title;

import android.content.Context;

/**
 * A page inside MainActivity that gives the toolbar its title.
 */
public interface TitleProvider {
    String getTitle(Context context);
}
