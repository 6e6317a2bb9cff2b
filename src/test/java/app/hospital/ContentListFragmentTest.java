package app.hospital;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView show(Fragment list) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        idle();
        return list.getView().findViewById(R.id.recyclerview1);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void open(String id) {
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class,
                new Intent(app, ContentActivity.class).putExtra("CONTENT_ID", id)).setup().get();
        idle();
        content.findViewById(R.id.bookmarkButton).performClick();
        idle();
    }

    @Test
    public void categoryListShowsFeaturedCardsFirstAndOpensARow() {
        ContentListFragment fragment = ContentListFragment.newInstance("accident", "select_browse_result_content");
        RecyclerView list = show(fragment);

        assertEquals("อุบัติเหตุ", fragment.getTitle(app));
        assertEquals(2, list.getAdapter().getItemCount());
        View featured = row(list, 0);
        assertEquals(View.VISIBLE, featured.findViewById(R.id.card_view).getVisibility());
        assertEquals("ของมีคมบาด", text(featured, R.id.image_title));
        ImageView icon = featured.findViewById(R.id.image);
        assertEquals(R.drawable.ic_injured, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View plain = row(list, 1);
        assertEquals(View.GONE, plain.findViewById(R.id.card_view).getVisibility());
        assertEquals("น้ำร้อนลวก", text(plain, R.id.text1));

        plain.performClick();
        assertEquals("A002", shadowOf(app).getNextStartedActivity().getStringExtra("CONTENT_ID"));
    }

    @Test
    public void symptomListHoldsTheBodyPartsSymptoms() {
        SymptomFragment fragment = SymptomFragment.newInstance2("bottom", "select_browse_result_content");
        RecyclerView list = show(fragment);

        assertEquals("อาการบริเวณท้องและขา", fragment.getTitle(app));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ปวดท้อง", text(row(list, 0), R.id.text1));
    }

    @Test
    public void wishlistFollowsTheBookmarks() {
        open("M001");
        WishlistFragment wishlist = new WishlistFragment();
        RecyclerView list = show(wishlist);
        View emptyView = wishlist.getView().findViewById(R.id.empty_view);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("พาราเซตามอล", text(row(list, 0), R.id.text1));
        assertEquals(View.GONE, emptyView.getVisibility());

        open("M001");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }
}
