package com.jallavik.android.doctorme.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Test
    public void keepsAFractionalHitScore() throws Exception {
        Content content = new Content(new JSONObject("{\"content_id\":\"S001\",\"hitScore\":2.5}"));

        assertEquals(2.5f, content.hitScore, 0f);
    }
}
