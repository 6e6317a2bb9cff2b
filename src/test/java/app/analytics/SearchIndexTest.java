/*
 * Robolectric tests of SearchIndex over the app's index database. They cover ranking by the share
 * of query terms a document holds, synonyms and partial words, filtering by content type with a
 * limit, and how load differs from sync. Results come as a TreeSet in ascending score order, so
 * the found helper walks it backwards and renders each result as text.
 */
package app.analytics;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.data.IndexDatabaseHelper;
import search.SearchResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchIndexTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test, so each test gets a new SearchIndex.
     */
    private final SearchIndex index = new SearchIndex(app);

    /** "id=score" of each result, best first. */
    private static List<String> found(TreeSet<SearchResult> results) {
        List<String> found = new ArrayList<>();
        for (SearchResult result : results.descendingSet()) {
            // This reads the "id" field of every result, which SearchResult's ordering also
            // requires.
            found.add(result.getDocument().getFields().get("id").getValue() + "=" + result.getScore());
        }
        return found;
    }

    @Test
    public void resultsRankByTheShareOfTheQueryTheyHold() {
        List<String> found = found(index.search("ท้องเสีย"));
        // Both full matches score 1.0, and equal scores list by ascending id, so D002 comes before
        // M002.
        assertEquals(4, found.size());
        // the disease's title and the medicine's keyword hold the whole query; ปวดท้อง holds a part
        assertEquals("D002=1.0", found.get(0));
        assertEquals("M002=1.0", found.get(1));
        // Only the leading digits of the partial score are pinned, so startsWith is used.
        assertTrue(found.get(2).startsWith("S003=0.3"));
        // A query that matches no document's terms gives an empty set.
        assertTrue(found(index.search("qqq")).isEmpty());
    }

    @Test
    public void synonymsAndPartsOfWordsFindTheirItems() {
        // R002's เท้า lists ตีน, a word that the item never holds
        assertEquals("[R002=1.0]", found(index.search("ตีน")).toString());
        // จระเข้ is part of หางจระเข้ (H002): 4 of its 5 terms are among that word's 3-letter pieces
        assertEquals("[H002=0.8]", found(index.search("จระเข้")).toString());
    }

    @Test
    public void typeAndLimitKeepTheBestOfThatType() {
        // A limit of 2 keeps the two highest-scoring symptoms, best first.
        assertEquals("[S004=1.0, S001=0.23809524]", found(index.search("ไข้", "symptom", 2)).toString());
        assertEquals("[H001=0.47619048]", found(index.search("ไข้", "herb", 3)).toString());
        // With a limit of 0 the result is empty.
        assertTrue(index.search("ไข้", "medicine", 0).isEmpty());
    }

    @Test
    public void syncReadsTheTableAgainWhileLoadKeepsTheIndex() {
        index.load();
        SQLiteDatabase db = new IndexDatabaseHelper(app).getWritableDatabase();
        // The row is written straight to the table, so SearchIndex is not told about it.
        db.execSQL("INSERT INTO contents (content_id, title, content_type, keywords) VALUES ('X001', 'ไข้เลือดออก', 'disease', 'dengue')");
        // A second load keeps the index built by the first, so the new row isn't searchable yet.
        index.load();
        assertTrue(index.search("dengue").isEmpty());
        // sync reads the table again, so the new row becomes searchable.
        index.sync();
        assertEquals("[X001=1.0]", found(index.search("dengue")).toString());

        // The row is deleted and synced again, so the table and the index end as they began.
        db.execSQL("DELETE FROM contents WHERE content_id = 'X001'");
        index.sync();
    }
}
