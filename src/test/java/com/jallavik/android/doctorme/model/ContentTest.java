/*
 * Checks two parts of the content model: Content keeps a fractional hitScore when parsed from
 * JSON, and ContentRef compareTo orders recent references.
 */
package com.jallavik.android.doctorme.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Test
    public void keepsAFractionalHitScore() throws Exception {
        Content content = new Content(new JSONObject("{\"content_id\":\"S001\",\"hitScore\":2.5}"));

        // A zero delta requires exactly 2.5, which would fail if the score were cut to a whole
        // number.
        assertEquals(2.5f, content.hitScore, 0f);
    }

    @Test
    public void recentRefsOrderByTimeThenByItem() {
        ContentRef h1000 = new ContentRef(RuntimeEnvironment.getApplication(), "H001", 1000L);
        ContentRef h2000 = new ContentRef(RuntimeEnvironment.getApplication(), "H001", 2000L);
        ContentRef m1000 = new ContentRef(RuntimeEnvironment.getApplication(), "M001", 1000L);

        // The first assertion varies only the time, the second only the item id. The third
        // confirms the reverse comparison flips the sign.
        assertTrue(h1000.compareTo(h2000) < 0);
        assertTrue(h1000.compareTo(m1000) < 0);
        assertTrue(m1000.compareTo(h1000) > 0);
    }
}
