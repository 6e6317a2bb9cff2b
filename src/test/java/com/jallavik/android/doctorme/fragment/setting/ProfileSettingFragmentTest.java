/*
 * Tests the Profile tab hub. Setup saves an own member with every field filled, a second member
 * and one bookmark, then opens the tab. The tests check that the hub shows the saved fields and
 * opens the right editors, that deleting the other member on its page updates the hub, and that a
 * member row keeps following its member after being detached and re-added. The package-private
 * helpers profileTab, idle and tap are also used by the About and Settings tests.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;
import app.hospital.WishlistFragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);
    private final UserRepository users = new UserRepository(app);
    private MainActivity main;

    /** The own member with every field saved, a second member and a bookmark; the Profile tab open. */
    @Before
    public void ownMemberOnTheProfileTab() {
        // ensureUser returns a user id, which is looked up to get the full own user before its
        // fields are filled.
        User me = users.getUserByUid(users.ensureUser());
        prefs.setMyUserId(me.getId());
        // Month index 2 is zero-based, which is why the joined-date label further down reads
        // monthNames[2].
        prefs.setDateJoined(new GregorianCalendar(2024, 2, 5).getTimeInMillis());
        me.setName("สมชาย");
        // The code joins gender and age group. The hub turns it into the gender label and into the
        // "male" and "teen" parts of the avatar key.
        me.setCode("male-teen");
        me.setBirthYear("2530");
        me.setMoreInfo("หอบหืด");
        me.setSurveillanceGroup("อสม.");
        // The address is three bracketed parts ordered tambon, amphoe, province. The hub shows
        // each part in its own field.
        me.setAddress("[ทุ่งพญาไท][ราชเทวี][กรุงเทพมหานคร]");
        users.updateUser(me);
        User daughter = new User("น้องฝน");
        daughter.setCode("female-kids");
        users.insertUser(daughter);
        prefs.addBookmark("M001");

        // The activity is built only after all data is saved, so the hub reads the finished state
        // when it first loads.
        main = profileTab();
    }

    /** The main screen on the Profile tab. */
    static MainActivity profileTab() {
        // setup() runs the activity through create, start and resume. selectTab then switches
        // tabs, and idle lets the fragment transaction commit.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.nav_profile);
        idle();
        return main;
    }

    /**
     * Runs every task queued on the paused main looper, such as fragment transactions, posted
     * clicks and dialog callbacks, so checks see the settled UI.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the main screen: the screen that this starts, if any. */
    static Intent tap(MainActivity main, int id) {
        // getNextStartedActivity removes the intent it returns, so each call gives only the
        // activity started by this tap, or null when the tap started none.
        main.findViewById(id).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so that a fragment change queued by the last click has been committed before the
     * container is read.
     */
    private Fragment top() {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theHubShowsTheOwnMembersSavedFieldsAndOpensTheirEditors() {
        assertTrue(top() instanceof ProfileSettingFragment);
        assertEquals("สมชาย", text(R.id.name_text_view));
        assertEquals("ชาย", text(R.id.member_gender));
        assertEquals("2530", text(R.id.member_birthyear));
        assertEquals("หอบหืด", text(R.id.member_more_info));
        assertEquals("อสม.", text(R.id.member_surveillance_group));
        assertEquals("กรุงเทพมหานคร", text(R.id.member_province));
        assertEquals("ราชเทวี", text(R.id.member_amphoe));
        assertEquals("ทุ่งพญาไท", text(R.id.member_tambon));
        // The year shown is 543 above the Gregorian year passed in setup, which is the Thai
        // Buddhist-era count.
        assertEquals("5 " + DateFormatter.monthNames[2] + " 2567", text(R.id.date_joined_textview));
        assertEquals("(1)", text(R.id.bookmark_size));
        // For the own member, the avatar image comes from the "larger" size with "no-head" and
        // "fine", plus gender and age from the code.
        int avatar = new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("larger", "male", "teen", "no-head", "fine"));
        assertEquals(avatar, shadowOf(((ImageView) main.findViewById(R.id.my_avatar)).getDrawable()).getCreatedFromResId());
        LinearLayout members = main.findViewById(R.id.members_layout);
        // Only the second member is listed, because the own member has its own section on the hub.
        assertEquals(1, members.getChildCount());
        assertEquals("น้องฝน", ((TextView) members.findViewById(R.id.name_view)).getText().toString());

        Intent birthYear = tap(main, R.id.member_birthyear_btn);
        assertEquals(MemberQuestionActivity.class.getName(), birthYear.getComponent().getClassName());
        // Every single-field editor opens MemberQuestionActivity. The "userKey" extra picks the
        // field and "userId" picks the member.
        assertEquals(MemberQuestionActivity.birthYearKey, birthYear.getStringExtra("userKey"));
        assertEquals((long) prefs.getMyUserId(), birthYear.getLongExtra("userId", -1));
        assertEquals(MemberQuestionActivity.addressKey, tap(main, R.id.member_tambon_btn).getStringExtra("userKey"));
        assertEquals(MemberQuestionActivity.nameKey, tap(main, R.id.edit_name_button).getStringExtra("userKey"));
        Intent all = tap(main, R.id.edit_my_member_button);
        assertEquals(MemberFormActivity.class.getName(), all.getComponent().getClassName());
        assertEquals((long) prefs.getMyUserId(), all.getLongExtra("userId", -1));
        // Creating a member passes "settings" as the source.
        assertEquals("settings", tap(main, R.id.create_member_button).getStringExtra("source"));

        tap(main, R.id.bookmark_more_btn);
        assertTrue(top() instanceof WishlistFragment);
        // Back pops the wishlist so that the next tap finds the hub's buttons again.
        main.onBackPressed();
        tap(main, R.id.setting_btn);
        assertTrue(top() instanceof SettingFragment);
        main.onBackPressed();
        tap(main, R.id.about_btn);
        assertTrue(top() instanceof AboutFragment);
    }

    @Test
    public void deletingAMemberOnItsPageRemovesItAndTheHubFollows() {
        // The click goes to the avatar's parent, which is the member row.
        LinearLayout members = main.findViewById(R.id.members_layout);
        ((View) members.findViewById(R.id.memberAvatar).getParent()).performClick();
        assertTrue(top() instanceof MemberSettingFragment);
        assertEquals("น้องฝน", text(R.id.member_name));
        assertEquals("หญิง", ((TextView) top().getView().findViewById(R.id.member_gender)).getText().toString());
        assertEquals("ลบ \"น้องฝน\"", text(R.id.delete_button));

        main.findViewById(R.id.delete_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ลบสมาชิก", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Confirming the dialog deletes the member and returns to the hub. The hub then drops the
        // row and hides the empty members scroll view.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(top() instanceof ProfileSettingFragment);
        // Only the own user is left after the delete.
        assertEquals(1, users.countUsers());
        assertEquals(0, members.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.members_scroll_view).getVisibility());
    }

    @Test
    public void aMemberItemTakenOutAndPutBackStillFollowsItsMember() {
        // The first member row is fetched, and its first child is detached and re-added. The
        // member must still update after that.
        LinearLayout item = (LinearLayout) ((LinearLayout) main.findViewById(R.id.members_layout)).getChildAt(0);
        View member = item.getChildAt(0);
        item.removeView(member);
        item.addView(member);

        // Index 1 is the second member, since the own user was stored first.
        User daughter = (User) users.getAllUsers().get(1);
        daughter.setName("น้องฟ้า");
        daughter.setCode("male-kids");
        users.updateUser(daughter);
        // Saving through the repository is enough to refresh the row once the looper is idled,
        // without rebuilding the hub.
        idle();
        assertEquals("น้องฟ้า", ((TextView) member.findViewById(R.id.name_view)).getText().toString());
        // Member rows use the "tiny" size with "head". The new code switches the gender part to
        // male.
        int avatar = new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("tiny", "male", "kids", "head", "fine"));
        assertEquals(avatar, shadowOf(((ImageView) member.findViewById(R.id.memberAvatar)).getDrawable()).getCreatedFromResId());
    }
}
