/*
 * A fragment that inflates the fixed fragment_ertigo layout and reads no arguments or saved state.
 * All its content comes from that layout.
 */
package ertigo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;

/**
 * The Ertigo virtual therapy page that ErtigoActivity shows: its title and text.
 */
public class ErtigoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ertigo, container, false);
    }
}
