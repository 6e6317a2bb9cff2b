/*
 * Opens the hospital list inside MainActivity and reads each visible row as one string: name,
 * type, distance and icon name. The distances and the order come from where the device is. With
 * location allowed that is a simulated GPS fix. If location is declined, it is the user's stored
 * address. With neither, the distance column is empty. The map tests reuse start, locate and
 * shown.
 */
package app.hospital;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HospitalListFragmentTest {

    /**
     * Both location permissions are always granted together and reported together in the
     * permission results.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = start();
    }

    /** The main screen of a fresh process (AppUtils keeps the first LocationManager it is given). */
    static MainActivity start() {
        // Without this reset, a manager taken from an earlier activity would be kept, and fixes
        // simulated on this activity's LocationManager would not reach the app.
        ReflectionHelpers.setStaticField(AppUtils.class, "locationManager", null);
        ReflectionHelpers.setStaticField(AppUtils.class, "locationProvider", null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The device's position fix, location permission granted. */
    static void locate(MainActivity activity, double latitude, double longitude) {
        // Permission is granted before the fix, so the fix arrives while location is allowed.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** The texts of views in a row or card, then the name of its icon. */
    static String shown(View view, int... textIds) {
        StringBuilder shown = new StringBuilder();
        for (int id : textIds) {
            // Every text gets a '|' after it, so an empty distance shows as two bars in a row,
            // e.g. "name|type||icon".
            shown.append(((TextView) view.findViewById(id)).getText()).append('|');
        }
        ImageView icon = view.findViewById(R.id.icon_view);
        // The icon is named by the drawable resource it was created from, e.g.
        // ic_hospital_private.
        return shown + view.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private List<String> rows() {
        // Idling first binds any pending rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview1);
        List<String> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out as children are read, not every item in the
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shown(list.getChildAt(i), R.id.text1, R.id.type_view, R.id.distance_view));
        }
        return rows;
    }

    private List<String> open() {
        activity.pushFragment(HospitalListFragment.newInstance("select_browse_result_content"));
        return rows();
    }

    @Test
    public void withALocationTheNearestComeFirstAndEachFixReloads() {
        locate(activity, 18.7900, 98.9800);
        // From this fix the rows come nearest first, with distances in km to one decimal, e.g. 1.0
        // and then 484.8.
        assertEquals(List.of("โรงพยาบาลส่งเสริมสุขภาพตำบลศรีภูมิ|โรงพยาบาลรัฐ|1.0 กม.|ic_hospital_public",
                "โรงพยาบาลขอนแก่น|โรงพยาบาลรัฐ|484.8 กม.|ic_hospital_public",
                "โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ|583.3 กม.|ic_hospital_public",
                "โรงพยาบาลรักษ์สุขภาพ|โรงพยาบาลเอกชน|584.9 กม.|ic_hospital_private"), open());
        assertEquals("โรงพยาบาล", ((TextView) activity.findViewById(R.id.appbar_title_textview)).getText().toString());

        // A new fix reorders the open list without reopening it: the hospital that was third is
        // now first at 0.2 km.
        locate(activity, 13.7590, 100.5340);
        assertEquals(List.of("โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ|0.2 กม.|ic_hospital_public",
                "โรงพยาบาลรักษ์สุขภาพ|โรงพยาบาลเอกชน|3.8 กม.|ic_hospital_private",
                "โรงพยาบาลขอนแก่น|โรงพยาบาลรัฐ|386.1 กม.|ic_hospital_public",
                "โรงพยาบาลส่งเสริมสุขภาพตำบลศรีภูมิ|โรงพยาบาลรัฐ|583.6 กม.|ic_hospital_public"), rows());
    }

    @Test
    public void grantedWhenAskedTheListIsSortedFromTheLastFix() {
        // With no permission yet the rows carry no distance, and the fragment asks for location
        // with request code 50010.
        assertEquals("โรงพยาบาลขอนแก่น|โรงพยาบาลรัฐ||ic_hospital_public", open().get(0));
        assertEquals(50010, shadowOf(activity).getLastRequestedPermission().requestCode);

        locate(activity, 16.4320, 102.8350);
        // The grant makes the list sort from the fix simulated just before it, putting the nearest
        // first at 0.6 km.
        activity.onRequestPermissionsResult(50010, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("โรงพยาบาลขอนแก่น|โรงพยาบาลรัฐ|0.6 กม.|ic_hospital_public", rows().get(0));
        assertEquals("โรงพยาบาลรักษ์สุขภาพ|โรงพยาบาลเอกชน|384.3 กม.|ic_hospital_private", rows().get(1));
    }

    @Test
    public void declinedTheListIsSortedFromTheOwnAddressAfterTitleOrderWithoutAFix() {
        UserRepository users = new UserRepository(activity);
        // The address belongs to the current user, so that user is created and stored as my user
        // id first.
        long me = users.ensureUser();
        new AppPreferences(activity).setMyUserId(me);
        // The three names are stored in brackets, in the reverse of the order that
        // AddressDao.findAddress takes them.
        users.updateField("address", "[ทุ่งพญาไท][ราชเทวี][กรุงเทพมหานคร]", me);
        assertEquals(List.of("โรงพยาบาลขอนแก่น|โรงพยาบาลรัฐ||ic_hospital_public",
                "โรงพยาบาลรักษ์สุขภาพ|โรงพยาบาลเอกชน||ic_hospital_private",
                "โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ||ic_hospital_public",
                "โรงพยาบาลส่งเสริมสุขภาพตำบลศรีภูมิ|โรงพยาบาลรัฐ||ic_hospital_public"), open());

        // Both permissions are denied. The dialog shown in reply has a negative button that makes
        // the list fall back to the stored address.
        activity.onRequestPermissionsResult(50010, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // These distances match the ones from the fix at 13.7590, 100.5340, so the stored address
        // resolved to that point.
        assertEquals(List.of("โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ|0.2 กม.|ic_hospital_public",
                "โรงพยาบาลรักษ์สุขภาพ|โรงพยาบาลเอกชน|3.8 กม.|ic_hospital_private",
                "โรงพยาบาลขอนแก่น|โรงพยาบาลรัฐ|386.1 กม.|ic_hospital_public",
                "โรงพยาบาลส่งเสริมสุขภาพตำบลศรีภูมิ|โรงพยาบาลรัฐ|583.6 กม.|ic_hospital_public"), rows());
    }
}
