/*
 * A fragment that shows one string resource chosen at runtime. The "page" argument is a resource
 * name, which is looked up by name in the app's package and set into the page_text view of
 * fragment_page.
 */
package pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;

/**
 * One page of text from the About screen. The "page" argument names the string resource the page
 * shows (page_about, page_credit_icon, page_credit_image, page_warning).
 */
public class PageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // The fragment must be created with an arguments Bundle holding "page". Without arguments,
        // getArguments returns null and this line throws.
        String page = getArguments().getString("page");
        // getIdentifier returns 0 for a name with no string resource, and setText then throws
        // Resources.NotFoundException.
        int textId = getResources().getIdentifier(page, "string", requireContext().getPackageName());
        ((TextView) view.findViewById(R.id.page_text)).setText(textId);
        return view;
    }
}
