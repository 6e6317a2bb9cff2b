/*
 * Loads health content items from cached JSON or the local database, and keeps bookmarks in step
 * across preferences, the database and a shared in-memory list. Each instance wraps an
 * AppPreferences bookmark store, a ContentDao and a Context. The bookmark ids read at construction
 * decide each parsed item's active flag. addBookmark and removeBookmark update preferences, set
 * the flag on the loaded item, edit the static bookmarkedContents list and announce the item
 * through a local broadcast. Query helpers build SQL WHERE text with quotes escaped and pass it to
 * ContentDao, while the hospital helpers filter or sort by coordinates.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ContentAccident;
import com.jallavik.android.doctorme.model.ContentDisease;
import com.jallavik.android.doctorme.model.ContentFirstaid;
import com.jallavik.android.doctorme.model.ContentHerb;
import com.jallavik.android.doctorme.model.ContentHospital;
import com.jallavik.android.doctorme.model.ContentMedicine;
import com.jallavik.android.doctorme.model.ContentReflexology;
import com.jallavik.android.doctorme.model.ContentSymptom;
import com.jallavik.android.doctorme.model.SymptomItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AppPreferences;
import app.core.ContentCache;
import app.data.ContentDao;

public class ContentFactory {
    private static final ArrayList contentList = new ArrayList();
    /**
     * Static, so all instances share one list. getBookmarks replaces it, and the add and remove
     * methods edit it in place.
     */
    private static ArrayList bookmarkedContents = new ArrayList();
    private AppPreferences bookmarkStore;
    private ContentDao contentStore;
    private Context context;
    /**
     * Read once in the constructor. parseContent and the hospital fallback in getContent check ids
     * against it to set active.
     */
    private ArrayList bookmarkIds;

    public ContentFactory(Context context) {
        this.context = context;
        this.bookmarkStore = new AppPreferences(this.context);
        this.bookmarkIds = this.bookmarkStore.getBookmarks();
        this.contentStore = new ContentDao(context);
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(String value) {
        // Example: O'Brien becomes O''Brien. A null stays null, and string concatenation in the
        // callers then writes the word null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    private void broadcastBookmarkChange(Content content) {
        Intent intent = new Intent("bookmark");
        intent.putExtra("content", content);
        // LocalBroadcastManager keeps the intent inside this process. Receivers registered for the
        // bookmark action get the changed item under the content extra.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void addBookmark(String contentId) {
        // The id is persisted first. The item is then loaded, flagged active and put at index 0,
        // so the newest bookmark comes first.
        this.bookmarkStore.addBookmark(contentId);

        Content content = this.contentStore.getContent(contentId);

        content.active = true;

        bookmarkedContents.add(0, content);
        this.broadcastBookmarkChange(content);
    }

    public ArrayList getBookmarks() {
        // Reloads from the database only when preferences hold ids. With none stored, the list
        // already held is returned unchanged.
        if (bookmarkStore.getBookmarks().size() > 0) {
            bookmarkedContents = this.contentStore.getContentsByIds(this.bookmarkStore.getBookmarks());
        }

        return bookmarkedContents;
    }

    public Content getContent(String contentId) {
        try {
            JSONObject json = ContentCache.loadContent(this.context, contentId);

            // A null JSON result from the cache falls through to the final return null.
            if (json != null) {
                return this.parseContent(json);
            }
        } catch (JSONException e) {
            Log.d("ContentFactory", "[getHospitalInformation()] Error parse JSON data");
        } catch (NullPointerException e) {
            // Also reached when parseContent meets an unrecognised type. The item is then looked
            // up as a hospital in the database.
            Log.d("ContentFactory", "[getHospitalInformation()] NullPointerException");

            // A new ContentDao replaces the field, serves the hospital lookup and is closed before
            // returning.
            this.contentStore = new ContentDao(this.context);

            Content content = this.contentStore.getHospital(contentId);

            if (content == null) {
                return null;
            }

            // Applies the same bookmark check that parseContent uses.
            content.active = this.bookmarkIds.contains(content.contentId);

            this.contentStore.close();

            return content;
        }

        return null;
    }

    public Content parseContent(JSONObject json) {

        Content content = null;

        String contentType;
        try {
            contentType = json.getString("type");
        } catch (JSONException e) {
            // JSON without a type string yields null.
            return content;
        }

        switch (contentType) {
            case "symptom":
                content = new ContentSymptom(json);
                break;
            case "reflexology":
                content = new ContentReflexology(json);
                break;
            case "hospital":
                content = new ContentHospital(json);
                break;
            case "disease":
                content = new ContentDisease(json);
                break;
            case "firstaid":
                content = new ContentFirstaid(json);
                break;
            case "medicine":
                content = new ContentMedicine(json);
                break;
            case "herb":
                content = new ContentHerb(json);
                break;
            case "accident":
                content = new ContentAccident(json);
                break;
            default:
                break;
        }

        // For an unrecognised type, content is still null here and this line throws
        // NullPointerException.
        content.active = this.bookmarkIds.contains(content.contentId);

        return content;
    }

    public ArrayList getAllContents() {

        return this.contentStore.getAllContents();
    }

    public ArrayList getContentsByIds(String[] contentIds) {
        // The array is copied into an ArrayList because ContentDao.getContentsByIds takes a list.
        return this.contentStore.getContentsByIds(new ArrayList(Arrays.asList(contentIds)));
    }

    public ArrayList getSymptomsByPart(String part) {
        // Example: part head gives content_type = 'symptom' and parts = 'head'.
        String contentPart = "content_type = 'symptom' and parts = '" + escapeSql(part) + "'";
        return this.contentStore.getContentsWhere(contentPart);
    }

    public ArrayList getContentsByType(String type) {
        String contentType = "content_type = '" + escapeSql(type) + "'";
        return this.contentStore.getContentsWhere(contentType);
    }

    public ArrayList getSymptomItemsByPart(String part) {
        String contentPart = "content_type = 'symptom' and parts = '" + escapeSql(part) + "'";
        // Only titles are kept: each matching row becomes a SymptomItem built from its title.
        ArrayList contentList = this.contentStore.getContentsWhere(contentPart);
        ArrayList symptomsList = new ArrayList();
        Iterator contentIterator = contentList.iterator();

        while (contentIterator.hasNext()) {
            Content content = (Content) contentIterator.next();
            symptomsList.add(new SymptomItem(content.title));
        }

        return symptomsList;
    }

    public ArrayList searchSymptomsByPart(String part, String query) {
        // Example: part body and query ache give content_type = 'symptom' and parts = 'body' and
        // title like '%ache%'. Only quotes are escaped, so a % or _ in the query still acts as a
        // LIKE wildcard.
        String contentPartText = "content_type = 'symptom' and parts = '" + escapeSql(part) + "' and  title like '%" + escapeSql(query) + "%'";
        ArrayList contentList = this.contentStore.getContentsWhere(contentPartText);
        ArrayList symptomsList = new ArrayList();

        for (Object o : contentList) {
            Content content = (Content) o;
            symptomsList.add(new SymptomItem(content.title));
        }

        return symptomsList;
    }

    public ArrayList getHospitalsInBounds(LatLngBounds bounds) {
        // The DAO is asked for hospitals near the centre of the bounds. Only those whose
        // coordinates fall inside the bounds are kept, and each row is cast to ContentHospital.
        ArrayList list = this.contentStore.getNearbyHospitals(bounds.getCenter().latitude, bounds.getCenter().longitude);

        ArrayList result = new ArrayList();

        for (Object obj : list) {
            Content content = (Content) obj;
            ContentHospital hospital = (ContentHospital) content;
            if (bounds.contains(new LatLng(hospital.latitude, hospital.longitude))) {
                result.add(content);
            }
        }

        return result;
    }

    public ArrayList getHospitalsNearby(final double latitude, final double longitude) {
        ArrayList list = this.contentStore.getNearbyHospitals(latitude, longitude);

        // Sorts in ascending order of distanceKm from the given point. Example: with A at 2.5 km
        // and B at 1.0 km, compareDistance returns 1, so B comes first.
        Collections.sort(list, new Comparator<Content>() {

            int compareDistance(Content a, Content b) {
                double distanceA = ((ContentHospital) a).distanceKm(latitude, longitude);
                double distanceB = ((ContentHospital) b).distanceKm(latitude, longitude);
                if (distanceA > distanceB)
                    return 1;
                if (distanceA == distanceB)
                    return 0;
                return -1;
            }

            @Override
            public int compare(Content contentA, Content contentB) {
                return compareDistance(contentA, contentB);
            }
        });

        // The sorted list is copied element by element into a new ArrayList, which is returned.
        ArrayList newList = new ArrayList();

        for (Iterator it = list.iterator(); it.hasNext(); ) {
            newList.add(it.next());
        }

        return newList;
    }

    public void removeBookmark(String contentId) {
        // Mirrors addBookmark: preferences are updated first, then the loaded item is flagged
        // inactive.
        this.bookmarkStore.removeBookmark(contentId);

        Content content = this.contentStore.getContent(contentId);

        content.active = false;

        // ArrayList.remove(Object) drops the first element equal to content by its equals method,
        // and leaves the list unchanged if none matches.
        bookmarkedContents.remove(content);
        this.broadcastBookmarkChange(content);
    }
}
