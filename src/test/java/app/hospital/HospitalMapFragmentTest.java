/*
 * Switches from the hospital list to HospitalMapFragment through the page action, then works the
 * map by touch. A tap at the MapView's centre selects the marker under the camera and fills an
 * info card, which is read as one string the same way as the list rows. Markers cover only the
 * area that has been loaded. Moving the camera shows a search-area button that reloads them. Every
 * test starts from a fresh activity and a simulated fix, using the list test's helpers.
 */
package app.hospital;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HospitalMapFragmentTest {

    private MainActivity activity;
    private MapView mapView;

    /** The hospital list near the first hospital, switched to the map by its page action. */
    @Before
    public void setUp() {
        activity = HospitalListFragmentTest.start();
        HospitalListFragmentTest.locate(activity, 13.7600, 100.5330);
        openMap();
    }

    private void openMap() {
        activity.pushFragment(HospitalListFragment.newInstance("select_browse_result_content"));
        // Idling lets the pushed list attach before its menu item is clicked.
        top();
        shadowOf(activity).clickMenuItem(R.id.navigation_hospital);
        assertTrue(top() instanceof HospitalMapFragment);
        mapView = activity.findViewById(R.id.map_view);
    }

    private Fragment top() {
        // Runs pending main-thread work, such as fragment transactions and map callbacks, before
        // the container's fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The finger on the middle of the map, where the camera looks. */
    private String tapMapCentre() {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point and time make a tap rather than a drag.
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
        }
        View card = activity.findViewById(R.id.infocard_view);
        // A hidden card means no marker was under the tap.
        return card.getVisibility() != View.VISIBLE ? "no card"
                : HospitalListFragmentTest.shown(card, R.id.name_view, R.id.type_view, R.id.distance_view);
    }

    private void moveCameraTo(final LatLng point) {
        // The map comes in a callback, so the top() call after it idles the looper and the camera
        // has moved before the test goes on.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 13));
            }
        });
        top();
    }

    @Test
    public void markersOfTheVisibleAreaFillTheCardAndTheAreaSearchReloadsThem() {
        View searchArea = activity.findViewById(R.id.search_area_button);
        assertEquals("โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ|0.0 กม.|ic_hospital_public", tapMapCentre());
        activity.findViewById(R.id.infocard_view).performClick();
        // Clicking the card starts the content screen, passing the hospital's id as the CONTENT_ID
        // extra.
        assertEquals("HOSP001", shadowOf(activity).getNextStartedActivity().getStringExtra("CONTENT_ID"));

        // The second hospital lay outside the first view: no marker there until the area is searched.
        moveCameraTo(new LatLng(13.7560, 100.5690));
        // Moving the camera away shows the search-area button, while the new view still has no
        // markers.
        assertEquals(View.VISIBLE, searchArea.getVisibility());
        assertEquals("no card", tapMapCentre());
        // Searching the area loads its markers and hides the button again.
        searchArea.performClick();
        assertEquals(View.GONE, searchArea.getVisibility());
        assertEquals("โรงพยาบาลรักษ์สุขภาพ|โรงพยาบาลเอกชน|3.9 กม.|ic_hospital_private", tapMapCentre());

        // A location grant centres the map on the user again, with that view's markers.
        activity.onRequestPermissionsResult(50020, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        top();
        assertEquals("โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ|0.0 กม.|ic_hospital_public", tapMapCentre());
    }

    @Test
    public void aGrantWithNoFixYetKeepsThePositionTheMapHas() {
        // Permissions are denied before the fresh activity starts, so the map opens with no fix.
        shadowOf(activity.getApplication()).denyPermissions(HospitalListFragmentTest.LOCATION);
        activity = HospitalListFragmentTest.start();
        openMap();
        shadowOf(activity.getApplication()).grantPermissions(HospitalListFragmentTest.LOCATION);
        // The grant comes with no simulated fix, so the camera stays where it was.
        activity.onRequestPermissionsResult(50020, HospitalListFragmentTest.LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        top();

        // The camera is still on the default position; the first hospital lies east of it.
        moveCameraTo(new LatLng(13.7600, 100.5330));
        activity.findViewById(R.id.search_area_button).performClick();
        assertEquals("โรงพยาบาลสุขใจ|โรงพยาบาลรัฐ|3.4 กม.|ic_hospital_public", tapMapCentre());
    }

    @Test
    public void theCardsButtonCallsOnceAllowedAndThePageActionGoesBackToTheList() {
        tapMapCentre();
        // The card's button asks for CALL_PHONE with request code 2001 instead of calling straight
        // away.
        activity.findViewById(R.id.directions_button).performClick();
        assertEquals(2001, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(2001, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the call goes to the tapped hospital's number as an
        // ACTION_CALL intent.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:02-000-1001"));

        // The list action brings back the list fragment and leaves one back-stack entry.
        shadowOf(activity).clickMenuItem(R.id.navigation_hospital_list);
        assertTrue(top() instanceof HospitalListFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
