package com.jallavik.android.doctorme.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarSelectActivityTest extends OwnMemberAndServer {

    @Test
    public void theChosenAvatarIsSavedRegisteredAndShown() throws Exception {
        users.updateField("address", "[ทุ่งพญาไท][ราชเทวี][กรุงเทพมหานคร]", me);
        AvatarSelectActivity select = Robolectric.buildActivity(AvatarSelectActivity.class).setup().get();
        idle();
        RecyclerView carousel = select.findViewById(R.id.recyclerview);
        carousel.scrollBy(carousel.getChildAt(0).getWidth() * 7, 0);
        idle();
        select.findViewById(R.id.select_avatar_button).performClick();

        assertTrue(select.isFinishing());
        User own = synced(me);
        assertEquals("female-child", own.getCode());
        assertNotNull(server.getUser(own.getSicksenseId()));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(
                Arrays.asList("female-child", "Bangkok", "Ratchathewi", "Thung Phaya Thai")));
        assertEquals(1, prefs.getCallUpdateRound());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.nav_profile);
        idle();
        int avatar = new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("larger", "female", "child", "no-head", "fine"));
        assertEquals(avatar, shadowOf(((ImageView) main.findViewById(R.id.my_avatar)).getDrawable()).getCreatedFromResId());
    }
}
