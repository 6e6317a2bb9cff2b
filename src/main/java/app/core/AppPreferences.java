/*
 * Wraps one private SharedPreferences file as typed getters and setters for identity, profile
 * fields, onboarding and intro flags, season and event display texts, bookmarks and a
 * recent-content list. Each getter supplies its own default when the key is absent: null for most
 * strings, -1 for ids, years, rounds and the join time, 0 for the content index version, "th" for
 * language, and true for the notification and Sicksense access settings. Most setters write with
 * commit; the content index version, bookmarks and recent contents use apply instead. Recent
 * contents are stored as a string set of serialized ContentRef values and parsed back into a
 * sorted TreeSet on read, which is why the Context is kept alongside the preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ContentRef;
import com.jallavik.android.doctorme.model.ImageResourceTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class AppPreferences {

    /**
     * Opened once in the constructor; every getter and setter reads and writes this one file.
     */
    private SharedPreferences preferences;
    /**
     * Needed to build ContentRef values from stored strings and to show the Toast in
     * clearRecentContents.
     */
    private Context context;

    public AppPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app, and the same name returns the same shared
        // instance, so several AppPreferences objects see each other's writes.
        this.preferences = context.getSharedPreferences(
                "com.jallavik.android.doctorme.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole file into memory at start, so later getters do not wait for it.
     */
    public void load() {
        // The returned map is discarded; only the read it triggers matters.
        preferences.getAll();
    }

    public String getAccessToken() {
        return preferences.getString("access_token", null);
    }

    public void setLastSeasonImage(String str) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_season_image", str);
        // commit writes to disk on the calling thread and its boolean result is ignored here; the
        // other commit-based setters below follow the same pattern.
        editor.commit();
    }

    public String getLogbookTimeSetup() {
        return preferences.getString("key_logbook_time_setup", null);
    }

    public void setLastSeasonName(String str) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_season_name", str);
        editor.commit();
    }

    public String getProfileSex() {
        return preferences.getString("profile_sex", null);
    }

    public void setLatestSymptomSubscribe(Set str) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("latest_symptom_subscribe", str);
        editor.commit();
    }

    public Long getProfileTambonId() {
        // -1 stands for no stored value; the user id, year, round and join time getters use the
        // same sentinel.
        return preferences.getLong("profile_tambon_id", -1L);
    }

    public void setMyAvatar(ImageResourceTable.ImageKey key) {
        // Stored as gender and age joined by a hyphen, so values "f" and "young" become "f-young".
        String myAvatar = key.gender + "-" + key.age;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("my_avatar", myAvatar);
        editor.commit();
    }

    public int getProfileYear() {
        return preferences.getInt("profile_year", -1);
    }

    public void setMyUserId(Long userId) {
        SharedPreferences.Editor editor = preferences.edit();
        // putLong takes a primitive, so a null userId throws NullPointerException on unboxing; the
        // other Long and Boolean setters below behave the same way.
        editor.putLong("my_user_id", userId);
        editor.commit();
    }

    public String getUid() {
        return preferences.getString("uid", null);
    }

    public void setSeasonEndDate(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_end_date", text);
        editor.commit();
    }

    public String getLanguage() {
        // Thai is returned until a language value is stored.
        return preferences.getString("language", "th");
    }

    public void setSeasonImage(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_image", text);
        editor.commit();
    }

    public String getLastSeasonImage() {
        return preferences.getString("last_season_image", null);
    }

    public void setSeasonName(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_name", text);
        editor.commit();
    }

    public String getLastSeasonName() {
        return preferences.getString("last_season_name", null);
    }

    public void setSeasonNotification(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_notification", text);
        editor.commit();
    }

    public Set getLatestSymptomSubscribe() {
        // Returns null rather than an empty set when nothing was stored, so callers must check for
        // null.
        return preferences.getStringSet("latest_symptom_subscribe", null);
    }

    public void setSeasonPromoteColor(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_promote_color", text);
        editor.commit();
    }

    public Long getMyUserId() {
        return preferences.getLong("my_user_id", -1L);
    }

    public void setSeasonPromoteTeaser(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_promote_teaser", text);
        editor.commit();
    }

    public TreeSet<ContentRef> getRecentContents() {
        // The empty default means a missing key yields an empty TreeSet.
        Set<String> content_refs = preferences.getStringSet("recent_content_list", new HashSet<String>());
        // The TreeSet orders entries and drops duplicates by ContentRef's comparison, not by
        // insertion order.
        TreeSet<ContentRef> content_set = new TreeSet<ContentRef>();

        for(String c_ref: content_refs) {
            // Each stored string is parsed back through the ContentRef constructor that takes the
            // context.
            content_set.add(new ContentRef(context, c_ref));
        }

        return content_set;
    }

    public void setSeasonPromoteThumbnail(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_promote_thumbnail", text);
        editor.commit();
    }

    public String getSeasonEndDate() {
        return preferences.getString("season_end_date", null);
    }

    public void setSeasonPromoteTitle(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_promote_title", text);
        editor.commit();
    }

    public String getSeasonImage() {
        return preferences.getString("season_image", null);
    }

    public void setSeasonSabaideeText(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_sabaidee_text", text);
        editor.commit();
    }

    public String getSeasonName() {
        return preferences.getString("season_name", null);
    }

    public void setSeasonStartDate(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_start_date", text);
        editor.commit();
    }

    public String getSeasonNotification() {
        return preferences.getString("season_notification", null);
    }

    public void setSeasonVersion(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("season_version", text);
        editor.commit();
    }

    public String getSeasonPromoteColor() {
        return preferences.getString("season_promote_color", null);
    }

    public void setUseNotification(Boolean isUse) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("setting_use_notification", isUse);
        editor.commit();
    }

    public String getSeasonPromoteTeaser() {
        return preferences.getString("season_promote_teaser", null);
    }
    
    /**
     * The mark methods only ever write true; no method in this class clears these flags.
     */
    public void markOnBoardingSkipped() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("skip_on_boarding", true);
        editor.commit();
    }

    public String getSeasonPromoteThumbnail() {
        return preferences.getString("season_promote_thumbnail", null);
    }
    
    public void markIntroCoachmarkSkipped() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("skip_on_intro_coachmark", true);
        editor.commit();
    }

    public String getSeasonPromoteTitle() {
        return preferences.getString("season_promote_title", null);
    }
    
    public void markIntroMemberSkipped() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("skip_on_intro_member", true);
        editor.commit();
    }

    public String getSeasonSabaideeText() {
        return preferences.getString("season_sabaidee_text", null);
    }
    
    public void markIntroNewMemberSkipped() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("skip_on_intro_new_member", true);
        editor.commit();
    }

    public String getSeasonStartDate() {
        return preferences.getString("season_start_date", null);
    }
    
    public void markIntroReportSkipped() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("skip_on_intro_report", true);
        editor.commit();
    }

    public String getSeasonVersion() {
        return preferences.getString("season_version", null);
    }
    
    public void markIntroSicksenseSkipped() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("skip_on_intro_sicksense", true);
        editor.commit();
    }

    public Boolean getUseNotification() {
        // Defaults to true, so notifications count as on until they are explicitly turned off.
        return preferences.getBoolean("setting_use_notification", true);
    }

    public void setContentIndexVersion(int content_index_version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("content_index_version", content_index_version);
        // apply updates the in-memory value at once and writes to disk later, unlike the
        // commit-based setters.
        editor.apply();
    }

    public boolean isOnBoardingSkipped() {
        return preferences.getBoolean("skip_on_boarding", false);
    }

    public Boolean isIntroCoachmarkSkipped() {
        return preferences.getBoolean("skip_on_intro_coachmark", false);
    }

    public void addBookmark(String name) {
        Set<String> bookmarks_set = preferences.getStringSet("bookmark_list", new HashSet<String>());
        // Adding a name that is already present leaves the set unchanged, so each bookmark appears
        // once.
        bookmarks_set.add(name);

        // Must remove the Key
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("bookmark_list");
        editor.apply();

        // Then apply the new value
        editor.putStringSet("bookmark_list", bookmarks_set);
        editor.apply();
    }

    public Boolean isIntroMemberSkipped() {
        return preferences.getBoolean("skip_on_intro_member", false);
    }

    /**
     * Drops any stored ref to the content vid, then adds a fresh ref for vid. Each vid appears
     * at most once. The list grows by one for each new vid, with no cap here.
     */
    public void addRecentContent(String vid) {
        // A missing list starts empty, so the first call stores just the new entry.
        Set<String> content_refs = preferences.getStringSet("recent_content_list", new HashSet<String>());
        TreeSet<ContentRef> content_set = new TreeSet<ContentRef>();

        for(String c_ref: content_refs) {
            ContentRef cr = new ContentRef(context, c_ref);

            // If vid is already in the list, we'll remove it and add a new one later
            if(!vid.equals(cr.getContentId())) {
                // Example: with stored refs for a, b and c and vid b, a and c are kept here and b
                // is added again below with the current time.
                content_set.add(cr);
            }
        }

        // The timestamp is in seconds: 12,345,678 ms becomes 12,345.
        content_set.add(new ContentRef(context, vid, System.currentTimeMillis() / 1000));

        // Convert TreeSet --> HashSet<String>
        Set<String> content_refs_new = new HashSet<String>();
        // Serializing into a HashSet drops the TreeSet order; getRecentContents sorts again on
        // each read.
        for(ContentRef cr: content_set) {
            content_refs_new.add(cr.serialize());
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("recent_content_list", content_refs_new);
        // apply makes the new set visible in memory at once, so a getRecentContents call right
        // after sees it.
        editor.apply();
    }

    public Boolean isIntroNewMemberSkipped() {
        return preferences.getBoolean("skip_on_intro_new_member", false);
    }

    public boolean isProfileEdited() {
        return preferences.getBoolean("already_edit_my_profile", false);
    }

    public Boolean isIntroReportSkipped() {
        return preferences.getBoolean("skip_on_intro_report", false);
    }

    public Boolean isCurrentUser(Long userId) {
        // A null id never matches. Otherwise getLong returns a primitive, so == unboxes userId and
        // compares values; with no id stored, a userId of -1 matches.
        if (userId == null) return false;
        else return preferences.getLong("my_user_id", -1) == userId;
    }

    public Boolean isIntroSicksenseSkipped() {
        return preferences.getBoolean("skip_on_intro_sicksense", false);
    }

    /**
     * The timeline's data-sharing consent popup, the Sicksense intro, under the same key.
     */
    public Boolean isIntroConsentSkipped() {
        return isIntroSicksenseSkipped();
    }

    public void markIntroConsentSkipped() {
        // Writes the Sicksense key, so marking consent also marks the Sicksense intro as skipped,
        // and the reverse holds too.
        markIntroSicksenseSkipped();
    }

    public void clearRecentContents() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removes the whole list, so getRecentContents then returns an empty set.
        editor.remove("recent_content_list");
        editor.apply();

        // A Toast has to be created on a thread with a Looper, so this method must run on the main
        // thread.
        Toast.makeText(context, R.string.recent_content_cleared, Toast.LENGTH_SHORT).show();
    }

    public void removeBookmark(String name) {
        Set<String> bookmarks_set = preferences.getStringSet("bookmark_list", new HashSet<String>());
        // Removing a name that is not stored changes nothing in the set, but the key is still
        // rewritten.
        bookmarks_set.remove(name);

        // Must remove the Key
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("bookmark_list");
        editor.apply();

        // Then apply the new value
        editor.putStringSet("bookmark_list", bookmarks_set);
        editor.apply();
    }

    public Boolean isSicksenseAccessAccepted() {
        // Defaults to true, so access counts as accepted until it is set to false.
        return preferences.getBoolean("accept_access_sicksense", true);
    }

    public void setSicksenseAccessAccepted(Boolean accept) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("accept_access_sicksense", accept);
        editor.commit();
    }

    public ArrayList getBookmarks() {
        Set<String> bookmarks_set = preferences.getStringSet("bookmark_list", new HashSet<String>());
        // A new list whose order follows HashSet iteration, not the order the bookmarks were
        // added.
        return new ArrayList<String>(bookmarks_set);
    }

    public void markProfileEdited() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("already_edit_my_profile", true);
        editor.commit();
    }

    public String getCallUpdateDate() {
        return preferences.getString("call_update_date", null);
    }

    public void setCallUpdateDate(String str) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("call_update_date", str);
        editor.commit();
    }

    public int getCallUpdateRound() {
        // -1 means no round has been stored yet.
        return preferences.getInt("call_update_round", -1);
    }

    public void setCallUpdateRound(int val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("call_update_round", val);
        editor.commit();
    }

    public Boolean isReportMigrationChecked() {
        return preferences.getBoolean("checked_migrate_report", false);
    }

    public void markReportMigrationChecked() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("checked_migrate_report", true);
        editor.commit();
    }

    public Boolean isUserMigrationChecked() {
        return preferences.getBoolean("checked_migrate_user", false);
    }

    public void markUserMigrationChecked() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("checked_migrate_user", true);
        editor.commit();
    }

    public int getContentIndexVersion() {
        // 0 when no index version has been stored.
        return preferences.getInt("content_index_version", 0);
    }

    public void setCurrentTheme(String current_theme) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_theme", current_theme);
        editor.commit();
    }

    public String getCurrentTheme() {
        return preferences.getString("current_theme", null);
    }

    public void setCurrentThemeUpdated(Boolean val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("current_theme_is_update", val);
        editor.commit();
    }

    public Boolean isCurrentThemeUpdated() {
        return preferences.getBoolean("current_theme_is_update", false);
    }

    public void setCurrentUserId(Long userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("current_user_id", userId);
        editor.commit();
    }

    public Long getCurrentUserId() {
        // Falls back to my_user_id, then to -1: with current_user_id unset and my_user_id 42, it
        // returns 42. Once current_user_id is set, my_user_id is ignored.
        return preferences.getLong("current_user_id", preferences.getLong("my_user_id", -1));
    }

    public void setDateJoined(Long unixtime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("date_joined", unixtime);
        editor.commit();
    }

    public Long getDateJoined() {
        return preferences.getLong("date_joined", -1L);
    }

    /**
     * When the own avatar was last saved (AvatarSelectActivity).
     */
    public void setLastUpdated(long unixtime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_updated", unixtime);
        editor.commit();
    }

    public void setEventEndDate(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_end_date", text);
        editor.commit();
    }

    public String getEventEndDate() {
        return preferences.getString("event_end_date", null);
    }

    public void setEventImage(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_image", text);
        editor.commit();
    }

    public String getEventImage() {
        return preferences.getString("event_image", null);
    }

    public void setEventName(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_name", text);
        editor.commit();
    }

    public String getEventName() {
        return preferences.getString("event_name", null);
    }

    public void setEventRandom(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_random", text);
        editor.commit();
    }

    public String getEventRandom() {
        return preferences.getString("event_random", null);
    }

    public void setEventSabaideeText(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_sabaidee_text", text);
        editor.commit();
    }

    public String getEventSabaideeText() {
        return preferences.getString("event_sabaidee_text", null);
    }

    public void setEventStartDate(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_start_date", text);
        editor.commit();
    }

    public String getEventStartDate() {
        return preferences.getString("event_start_date", null);
    }

    public void setEventVersion(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_version", text);
        editor.commit();
    }

    public String getEventVersion() {
        return preferences.getString("event_version", null);
    }

    public void markFirstTimeNotificationIssueSeen() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firsttime_notification_issue", true);
        editor.commit();
    }

    public Boolean isFirstTimeNotificationIssue() {
        return preferences.getBoolean("firsttime_notification_issue", false);
    }

    public void markNotificationFixed() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("fix_notification", true);
        editor.commit();
    }

    public Boolean isNotificationFixed() {
        return preferences.getBoolean("fix_notification", false);
    }

    public void setAppVersionMarker(String version) {
        SharedPreferences.Editor editor = preferences.edit();
        // The key is the literal string shown here and is shared with getAppVersionMarker; both
        // must change together or the stored value becomes unreachable.
        editor.putString("5.3.2", version);
        editor.commit();
    }

    public String getAppVersionMarker() {
        return preferences.getString("5.3.2", null);
    }

    public void setLogbookTimeSetup(String logbooktimesetup) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key_logbook_time_setup", logbooktimesetup);
        editor.commit();
    }

}
