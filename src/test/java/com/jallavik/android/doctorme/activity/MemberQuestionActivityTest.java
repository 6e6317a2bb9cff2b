/*
 * Exercises the single-question edit screen, opened with the own member's id and a key that picks
 * which field it asks for. Each test sets the field's view, presses the save menu item, and checks
 * the stored member, the server's copy, the Firebase topics and the preferences that schedule the
 * next call for an update. The address test feeds a simulated GPS fix through the LocationManager
 * that AppUtils keeps in a static field.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.User;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberQuestionActivityTest extends OwnMemberAndServer {
    private MemberQuestionActivity question;

    @After
    public void noFix() {
        // Static fields survive from one Robolectric test to the next, unlike the application and
        // its services. Clearing it keeps a later test from reading this test's manager.
        ReflectionHelpers.setStaticField(AppUtils.class, "locationManager", null);
    }

    private void open(String key) {
        Intent intent = new Intent(app, MemberQuestionActivity.class).putExtra("userId", me).putExtra("userKey", key);
        question = Robolectric.buildActivity(MemberQuestionActivity.class, intent).setup().get();
        idle();
    }

    private void save() {
        shadowOf(question).clickMenuItem(R.id.save);
        idle();
    }

    /**
     * Reads the adapter's items position by position. An empty spinner gives an empty list.
     */
    private static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i));
        }
        return items;
    }

    /** Opens the birth-year question, picks the year of twenty years ago and saves; gives that year. */
    private String saveTheBirthYearOfTwentyYearsAgo() {
        open(MemberQuestionActivity.birthYearKey);
        // Position 20 of the list is 20 years before now, plus 543. For example, in 2024 that is
        // 2024 + 543 - 20 = 2527.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 543 - 20);
        ((Spinner) question.findViewById(R.id.spinner)).setSelection(20);
        idle();
        save();
        return year;
    }

    @Test
    public void editingTheBirthYearSavesSyncsAndSchedulesTheNextCallForUpdate() throws Exception {
        String year = saveTheBirthYearOfTwentyYearsAgo();

        assertTrue(question.isFinishing());
        User own = synced(me);
        assertEquals(year, own.getBirthYear());
        // The server receives the year as stored less 543.
        assertEquals(String.valueOf(Integer.parseInt(year) - 543), server.getUser(own.getSicksenseId()).get("birthYear"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(year));
        // the address is still missing: the first call for an update comes a day later
        assertEquals(1, prefs.getCallUpdateRound());
        // Both sides are compared as local dates, so the time of day the test runs at does not
        // matter.
        assertEquals(new DateTime().plusDays(1).toLocalDate(), new DateTime(prefs.getCallUpdateDate()).toLocalDate());
    }

    @Test
    public void theAddressStartsNearTheFixAndItsListsFollowTheChosenProvince() {
        // the device's fix near Khon Kaen (AppUtils keeps the one LocationManager it reads)
        LocationManager locations = app.getSystemService(LocationManager.class);
        ReflectionHelpers.setStaticField(AppUtils.class, "locationManager", locations);
        // Cleared so that no provider chosen before this test is kept.
        ReflectionHelpers.setStaticField(AppUtils.class, "locationProvider", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.43);
        fix.setLongitude(102.83);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        open(MemberQuestionActivity.addressKey);
        Spinner provinces = question.findViewById(R.id.field_member_provinceSpinner);
        Spinner amphoes = question.findViewById(R.id.field_member_amphoeSpinner);
        Spinner tambons = question.findViewById(R.id.field_member_tambonSpinner);
        // The province list starts on the province of the fix, and the amphoe list then holds just
        // that province's one amphoe.
        assertEquals("ขอนแก่น", provinces.getSelectedItem());
        assertEquals(Arrays.asList("เมืองขอนแก่น"), items(amphoes));

        // The idle lets the selection listener refill both lower lists for the newly chosen
        // province: one amphoe and two tambons.
        provinces.setSelection(items(provinces).indexOf("เชียงใหม่"));
        idle();
        assertEquals(Arrays.asList("เมืองเชียงใหม่"), items(amphoes));
        assertEquals(Arrays.asList("ศรีภูมิ", "พระสิงห์"), items(tambons));
        // Position 1 picks the second tambon, which then comes first in the stored address.
        tambons.setSelection(1);
        idle();
        save();

        assertEquals("[พระสิงห์][เมืองเชียงใหม่][เชียงใหม่]", users.getUser(me).getAddress());
    }

    @Test
    public void aTooLongNameIsRefusedAndNotSaved() {
        open(MemberQuestionActivity.nameKey);
        ((EditText) question.findViewById(R.id.editText)).setText("ก".repeat(21));
        // A 21-character name fails the length check on save.
        save();

        assertEquals(app.getString(R.string.name_very_long),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(question.isFinishing());
        // The screen stays open, and the name is still the empty one a member made by ensureUser
        // starts with.
        assertEquals("", users.getUser(me).getName());
    }

    @Test
    public void anOwnMemberWithNothingSetYetSavesABirthYear() throws Exception {
        // a member row whose avatar, birth year and address were never written
        for (String column : new String[] {"avatar_code", "birthyear", "address"}) {
            users.updateField(column, null, me);
        }
        String year = saveTheBirthYearOfTwentyYearsAgo();

        assertTrue(question.isFinishing());
        assertEquals(year, synced(me).getBirthYear());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(year));
    }

    @Test
    public void aBirthYearOlderThanTheListOpensOnTheNewestYear() {
        // A birth year 101 years back is older than any year in the list. The spinner therefore
        // falls back to position 0, the newest year.
        users.updateField("birthyear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 543 - 101), me);
        open(MemberQuestionActivity.birthYearKey);

        assertEquals(0, ((Spinner) question.findViewById(R.id.spinner)).getSelectedItemPosition());
    }
}
