package com.jallavik.android.doctorme.fragment.browse;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.appbar_title_textview)).getText().toString();
    }

    /** The top page's rows as shown: a featured card's title, else the row's title. */
    private List<String> rows() {
        RecyclerView list = top().getView().findViewById(R.id.recyclerview1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean card = row.findViewById(R.id.card_view).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(card ? R.id.image_title : R.id.text1)).getText().toString());
        }
        return rows;
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
        top();
    }

    @Test
    public void diagnosePageOpensEachBodyPartsSymptoms() {
        activity.pushFragment(new BrowseDiagnoseFragment());
        top();

        click(R.id.browse_head_button);
        assertEquals("อาการบริเวณศีรษะ", title());
        assertEquals(List.of("ปวดศีรษะ"), rows());
        activity.onBackPressed();
        click(R.id.other_button);
        assertEquals("อาการอื่น ๆ", title());
        assertEquals(List.of("มีไข้"), rows());

        ((RecyclerView) activity.findViewById(R.id.recyclerview1)).getChildAt(0).performClick();
        assertEquals("S004", shadowOf(activity).getNextStartedActivity().getStringExtra("CONTENT_ID"));
    }

    @Test
    public void otherPageOpensEachCategorysList() {
        activity.pushFragment(new BrowseOtherFragment());
        top();

        int[] buttons = {R.id.symptom_button, R.id.accident_button, R.id.herb_button, R.id.medicine_button, R.id.massage_button};
        String[][] lists = {
                {"โรค", "ไข้หวัด", "ท้องเสีย"},
                {"อุบัติเหตุ", "ของมีคมบาด", "น้ำร้อนลวก"},
                {"สมุนไพร", "ฟ้าทะลายโจร", "ว่านหางจระเข้"},
                {"ยาสามัญ", "ผงเกลือแร่", "พาราเซตามอล"},
                {"กดจุดนวดเท้า", "กดจุดคลายปวดศีรษะ", "นวดเท้าคลายเมื่อย"}};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(lists[i][0], title());
            assertEquals(List.of(lists[i][1], lists[i][2]), rows());
            if (i == 1) {
                ImageView icon = activity.findViewById(R.id.image);
                assertEquals(R.drawable.ic_injured, shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            activity.onBackPressed();
            top();
        }
    }
}
