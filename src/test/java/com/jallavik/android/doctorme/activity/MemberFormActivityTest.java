/*
 * Runs the member form wizard end to end on top of OwnMemberAndServer's own member and server.
 * fillIn drives each step in turn and presses the toolbar's next item after each field. The tests
 * then read the stored member, the news and timeline tables, the account the server received and
 * the Firebase topics that were subscribed. Other tests check the name length rule through the
 * error dialog's title, the quit confirmation on back, and MemberDetailFragment hosted on its own.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ReportDatabaseHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.member.MemberBirthYearFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberDetailFragment;
import com.jallavik.android.doctorme.fragment.member.MemberNameFormFieldFragment;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberFormActivityTest extends OwnMemberAndServer {
    private MemberFormActivity form;
    /**
     * This is the year the birth-year spinner's position 30 is expected to give: 30 years before
     * now, plus 543. For example, in 2024 it is 2024 + 543 - 30 = 2537.
     */
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 543 - 30);

    private void open(Intent intent) {
        // setup() creates, starts and resumes the activity. The idle lets its first step's posted
        // work finish before fields are looked up.
        form = Robolectric.buildActivity(MemberFormActivity.class, intent).setup().get();
        idle();
    }

    private void next() {
        // clickMenuItem goes through the activity's options-item handling, the same path as a tap
        // on the toolbar item, so the current step's validation runs.
        shadowOf(form).clickMenuItem(R.id.step_next_item);
        idle();
    }

    /** Walks every step: the avatar the given number of places on, then name, birth year, province, illness. */
    private void fillIn(int avatarPlaces, String name, String province) {
        RecyclerView carousel = form.findViewById(R.id.recyclerview);
        // Scrolls the carousel by whole item widths, measured on the first child, so avatarPlaces
        // decides which avatar ends up selected. In the tests below, 3 gives male-junior and 8
        // gives female-teen.
        carousel.scrollBy(carousel.getChildAt(0).getWidth() * avatarPlaces, 0);
        idle();
        form.findViewById(R.id.select_avatar_button).performClick();
        idle();
        ((EditText) form.findViewById(R.id.editText)).setText(name);
        next();
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(30);
        idle();
        next();
        Spinner provinces = form.findViewById(R.id.field_member_provinceSpinner);
        // The index comes from this three-name list, so it only lines up if the spinner lists
        // these provinces in this order. A name not in the list gives -1.
        provinces.setSelection(new ArrayList<>(Arrays.asList("กรุงเทพมหานคร", "ขอนแก่น", "เชียงใหม่")).indexOf(province));
        idle();
        next();
        ((EditText) form.findViewById(R.id.editText)).setText("หอบหืด");
        // One more step follows the illness field, so a second press is needed before the form
        // finishes.
        next();
        next();
    }

    @Test
    public void theWizardCreatesAMemberWithEveryFieldAndRegistersIt() throws Exception {
        open(new Intent(app, MemberFormActivity.class).putExtra("source", "settings"));
        fillIn(3, "น้องฝน", "เชียงใหม่");

        assertTrue(form.isFinishing());
        // Two users in total: the own member from the base class and the new one, which
        // getAllUsers lists second.
        assertEquals(2, users.countUsers());
        User member = (User) users.getAllUsers().get(1);
        assertEquals("น้องฝน", member.getName());
        assertEquals("male-junior", member.getCode());
        assertEquals(year, member.getBirthYear());
        // The address is stored as the tambon, amphoe and province, each in brackets. With only
        // the province chosen, the first entry of each lower list is taken.
        assertEquals("[ศรีภูมิ][เมืองเชียงใหม่][เชียงใหม่]", member.getAddress());
        assertEquals("หอบหืด", member.getMoreInfo());
        ReportDatabaseHelper db = new ReportDatabaseHelper(app);
        // Creating a member adds exactly one row to each of the news and timeline tables.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "news"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "timeline"));
        // synced waits until the server's answer has given the member an access token. The account
        // is then looked up by its SicksenseId, and the birth year it holds is the stored one less
        // 543.
        Map<String, Object> account = server.getUser(synced(member.getId()).getSicksenseId());
        assertEquals(String.valueOf(Integer.parseInt(year) - 543), account.get("birthYear"));
        // A member added from settings does not subscribe its avatar code as a topic. Only the own
        // member's topics are followed, as the next test shows.
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("male-junior"));
    }

    @Test
    public void editingTheOwnMemberSavesSyncsAndFollowsItsTopics() throws Exception {
        open(new Intent(app, MemberFormActivity.class).putExtra("userId", me));
        fillIn(8, "สมศรี", "ขอนแก่น");

        User own = synced(me);
        assertEquals("female-teen", own.getCode());
        assertEquals("[ในเมือง][เมืองขอนแก่น][ขอนแก่น]", own.getAddress());
        // Editing the own member marks the profile as edited in the preferences.
        assertTrue(prefs.isProfileEdited());
        assertEquals("ขอนแก่น", ((Map<?, ?>) server.getUser(own.getSicksenseId()).get("address")).get("city"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(
                Arrays.asList("female-teen", year, "Nai-Mueang", "Mueang-Khon-Kaen", "Khon-Kaen")));
    }

    @Test
    public void aNameMustHaveOneToTwentyCharacters() {
        // skipAvatarSelect opens the wizard directly on the name step, so the first next validates
        // the name.
        open(new Intent(app, MemberFormActivity.class).putExtra("source", "settings").putExtra("skipAvatarSelect", true));
        next();
        assertEquals(app.getString(R.string.member_form_field_name_empty_error), dialogTitle());
        EditText name = form.findViewById(R.id.editText);
        // Twenty-one characters is one over the limit, and twenty is the longest name accepted.
        name.setText("ก".repeat(21));
        next();
        assertEquals(app.getString(R.string.member_form_field_name_length_error), dialogTitle());
        assertTrue(form.getCurrentFragment() instanceof MemberNameFormFieldFragment);
        name.setText("ก".repeat(20));
        next();
        assertTrue(form.getCurrentFragment() instanceof MemberBirthYearFormFieldFragment);
    }

    @Test
    public void backOnTheFirstStepOfANewMemberAsksThenQuitsWithoutSaving() {
        open(new Intent(app, MemberFormActivity.class).putExtra("source", "settings"));
        // On the first step of a new member, back shows the quit confirmation instead of finishing
        // straight away.
        form.onBackPressed();
        assertEquals(app.getString(R.string.profile_quit_confirm_title), dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
        assertEquals(1, users.countUsers());
    }

    /**
     * Idles first so that a dialog shown by posted work exists, then reads its title through the
     * alertTitle view.
     */
    private static String dialogTitle() {
        idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void anOwnMemberWithNothingSetYetIsFilledInAndFollowsItsTopics() throws Exception {
        // Clears the own member's avatar, birth year and address columns, so it looks like a
        // member that never set them.
        for (String column : new String[] {"avatar_code", "birthyear", "address"}) {
            users.updateField(column, null, me);
        }
        open(new Intent(app, MemberFormActivity.class).putExtra("userId", me));
        fillIn(8, "สมศรี", "ขอนแก่น");

        assertEquals(year, synced(me).getBirthYear());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList("female-teen", year, "Khon-Kaen")));
    }

    @Test
    public void theMemberSummaryOnItsOwnShowsAMemberWithoutAnAvatar() {
        // A bare AppCompatActivity hosts the fragment so it is shown without the form around it.
        // commitNow makes its view exist before it is read.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MemberDetailFragment detail = new MemberDetailFragment();
        Bundle args = new Bundle();
        args.putLong("userId", me);
        detail.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();

        // The member made by ensureUser is expected to show the larger no-head male kids image.
        int avatar = new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("larger", "male", "kids", "no-head", "fine"));
        assertEquals(avatar, shadowOf(((ImageView) detail.getView().findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }
}
