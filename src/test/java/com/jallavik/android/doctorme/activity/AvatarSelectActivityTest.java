/*
 * Robolectric tests for AvatarSelectActivity, built on the member, server, preferences and idle()
 * that the base class provides. The first test scrolls the carousel to one avatar and selects it.
 * It then follows the result into the user row, the server, the messaging topics, the call-update
 * round and the image on MainActivity's profile tab. The second checks where the side items sit
 * and how the controls fade during a drag and come back after release.
 */
package com.jallavik.android.doctorme.activity;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarSelectActivityTest extends OwnMemberAndServer {

    @Test
    public void theChosenAvatarIsSavedRegisteredAndShown() throws Exception {
        // The address is set before the activity starts; the topic assertion below expects its
        // three bracketed parts as English place names.
        users.updateField("address", "[ทุ่งพญาไท][ราชเทวี][กรุงเทพมหานคร]", me);
        AvatarSelectActivity select = Robolectric.buildActivity(AvatarSelectActivity.class).setup().get();
        idle();
        RecyclerView carousel = select.findViewById(R.id.recyclerview);
        // Seven item widths from the starting position; the avatar left in the middle is the one
        // the test expects to be saved as "female-child".
        carousel.scrollBy(carousel.getChildAt(0).getWidth() * 7, 0);
        idle();
        select.findViewById(R.id.select_avatar_button).performClick();

        assertTrue(select.isFinishing());
        // Reads the member back after the save, so the code checked is the one stored, not the one
        // held by the activity.
        User own = synced(me);
        assertEquals("female-child", own.getCode());
        assertNotNull(server.getUser(own.getSicksenseId()));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(
                Arrays.asList("female-child", "Bangkok", "Ratchathewi", "Thung Phaya Thai")));
        // Selecting once counts exactly one call-update round.
        assertEquals(1, prefs.getCallUpdateRound());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.nav_profile);
        idle();
        // The profile shows the larger, fine image of the chosen sex and age, so the check looks
        // that key up rather than reusing the carousel's image.
        int avatar = new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("larger", "female", "child", "no-head", "fine"));
        assertEquals(avatar, shadowOf(((ImageView) main.findViewById(R.id.my_avatar)).getDrawable()).getCreatedFromResId());
    }

    /**
     * All events of a gesture get down time 0, so DOWN, MOVE and UP read as one drag; y is fixed
     * at 100 and only x moves.
     */
    private static void touch(RecyclerView view, int action, long time, float x) {
        // The event is recycled after dispatch, so the view must not keep a reference to it.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void sideAvatarsMoveOutFromTheMiddleAndTheControlsFadeWhileTheCarouselIsDragged() {
        AvatarSelectActivity select = Robolectric.buildActivity(AvatarSelectActivity.class).setup().get();
        idle();
        RecyclerView carousel = select.findViewById(R.id.recyclerview);
        int middle = ((CarouselLayoutManager) carousel.getLayoutManager()).getCenterItemPosition();
        View centre = carousel.getLayoutManager().findViewByPosition(middle);
        View next = carousel.getLayoutManager().findViewByPosition(middle + 1);
        // a circle: the last avatar is before the first
        View before = carousel.getLayoutManager().findViewByPosition((middle + carousel.getAdapter().getItemCount() - 1) % carousel.getAdapter().getItemCount());
        // The centre item gets no offset.
        assertEquals(0f, centre.getTranslationX(), 0f);
        // one item from the middle: (1 - scale) / 2 * 3 of its width, scale = (1 - atan(2) * 2 / pi) * 2
        assertEquals(0.6145f * next.getMeasuredWidth(), next.getTranslationX(), 0.5f);
        // The item before the middle mirrors the one after it, moved out by the same distance to
        // the left.
        assertEquals(-next.getTranslationX(), before.getTranslationX(), 0f);
        // The item's own scale stays 1, so only the translation shows its distance from the
        // middle.
        assertEquals(1f, next.getScaleX(), 0f);

        View controls = select.findViewById(R.id.control_layout);
        touch(carousel, MotionEvent.ACTION_DOWN, 0, 300);
        // A 100-pixel move to the left starts the drag that fades the controls.
        touch(carousel, MotionEvent.ACTION_MOVE, 10, 200);
        // 400 ms with the finger still down is long enough for the fade to reach 0.2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0.2f, controls.getAlpha(), 0.01f);
        touch(carousel, MotionEvent.ACTION_UP, 1000, 200);
        // After release, 1000 ms brings the controls back to full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, controls.getAlpha(), 0f);
    }
}
