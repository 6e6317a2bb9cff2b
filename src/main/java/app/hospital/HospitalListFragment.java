/*
 * Shows hospitals near the user as a list and refreshes it as the user's position becomes known.
 * loadContent asks ContentFactory for hospitals near userLocation, or near a fixed point sorted by
 * title when there is no position. HospitalAdapter binds each row with an icon, a type label and
 * the distance from userLocation. That field is shared by the fragment and its inner adapter and
 * is filled from three places: the last known fix in requestLocation, each onLocationChanged
 * update, and, on permission decline, the coordinates of the user's saved address. onCreate
 * registers a LocationPermissionHandler with the activity, and onDestroy removes it again and
 * stops the location updates.
 */
package app.hospital;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ContentHospital;
import com.jallavik.android.doctorme.model.LocationAddress;

import app.analytics.ContentFactory;
import app.analytics.ContentViewFactory;
import app.base.BaseActivity;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.LocationPermissionHandler;
import app.data.AddressDao;
import app.data.UserRepository;
import app.page.ContentPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements LocationListener so that AppUtils.startLocationUpdates in requestLocation can deliver
 * fixes straight to onLocationChanged.
 */
public class HospitalListFragment extends ContentListFragment implements ContentPage, LocationListener {

    /**
     * Created in onCreate with request code 50010 and added to the activity's permission
     * listeners; onDestroy removes this same instance, so it must not be replaced in between.
     */
    private LocationPermissionHandler locationRequest;
    /**
     * Null until a fix or a geocoded address arrives; loadContent and bindItem both branch on
     * null, so until then rows show no distance and the list uses the fixed point.
     */
    private LatLng userLocation;

    /**
     * referenceEvent goes into the arguments under "reference_event", the same key onCreate reads back,
     * and is also set on the field directly.
     */
    public static HospitalListFragment newInstance(String referenceEvent) {
        HospitalListFragment f = new HospitalListFragment();

        Bundle args = new Bundle();
        args.putString("reference_event", referenceEvent);
        f.setArguments(args);

        f.referenceEvent = referenceEvent;

        return f;
    }

    /**
     * Undoes what onCreate and requestLocation set up: it stops the location updates and removes the
     * permission listener from the activity.
     */
    @Override
    public void onDestroy() {
        // Pairs with AppUtils.startLocationUpdates in requestLocation, which registered this
        // fragment as the listener.
        AppUtils.stopLocationUpdates(this);

        BaseActivity activity = (BaseActivity) getActivity();
        activity.removePermissionListener(locationRequest);

        super.onDestroy();
    }

    @Override
    public ContentAdapter createAdapter() {
        // The adapter starts with an empty list; the hospitals themselves come from loadContent.
        return new HospitalAdapter(new ArrayList<Content>());
    }

    @Override
    public ArrayList loadContent() {
        Context context = getContext();
        ContentFactory contentFactory = new ContentFactory(context);

        ArrayList<Content> hospitals;
        // The nearby query uses the user's position only when both it and a context exist, and its
        // result keeps the order getHospitalsNearby returns; only the fallback list below is
        // re-sorted.
        if (userLocation != null && context != null) {
            hospitals = contentFactory.getHospitalsNearby(userLocation.latitude, userLocation.longitude);
        }
        else {
            // No user position: use a fixed reference point and sort the result.
            double[] location = {13.77001, 100.57347};
            hospitals = contentFactory.getHospitalsNearby(location[0], location[1]);

            // Sorting replaces whatever order getHospitalsNearby gave, so with no user position
            // the list follows Content.TitleComparator.
            Collections.sort(hospitals, new Content.TitleComparator());
        }
        return hospitals;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_hospital;
    }

    @Override
    public String getTitle(Context context) {
        ContentViewFactory factory = new ContentViewFactory(context);

        return factory.getTitleForType("hospital");
    }

    @Override
    public void switchView(MainActivity activity) {
        // The map fragment receives the fixed event name select_browse_result_content, not this
        // fragment's referenceEvent.
        activity.replaceTopFragment(HospitalMapFragment.newInstance("select_browse_result_content"));
    }

    @Override
    public int getNavigationItemId() {
        return R.id.navigation_hospital;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every update replaces the position and reloads the whole list, so both the nearby query
        // and the shown distances follow the user as they move.
        this.userLocation = new LatLng(location.getLatitude(), location.getLongitude());

        refreshContent();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

        Log.d("HospitalListFragment", "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("HospitalListFragment", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("HospitalListFragment", "onProviderDisabled");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments written by newInstance survive fragment re-creation, so referenceEvent is
        // restored from them rather than relying on the field newInstance set.
        if (getArguments() != null) {
            referenceEvent = getArguments().getString("reference_event");
        }

        // Starts updates and takes the last known fix before the permission handler exists; the
        // handler's callbacks later repeat or replace this.
        requestLocation();

        BaseActivity activity = (BaseActivity) getActivity();
        // The same request code 50010 is passed to AppUtils.startLocationUpdates in
        // requestLocation.
        locationRequest = new LocationPermissionHandler(activity, 50010);
        locationRequest.setGrantedCallback(new LocationPermissionHandler.GrantedCallback() {
            @Override
            public void onGranted() {
                // On grant the last known fix replaces userLocation even when it is null, and the
                // list reloads to use it.
                userLocation = AppUtils.requestLastLocation(getContext(), (AppCompatActivity) getActivity(), false);

                refreshContent();
            }
        });

        locationRequest.setRationaleListener(new LocationPermissionHandler.RationaleListener() {
            @Override
            public void onAccept() {
                // Accepting the rationale runs requestLocation again, which repeats
                // startLocationUpdates with the same request code.
                requestLocation();
            }

            @Override
            public void onDecline() {
                // Fall back to the user's saved address.
                Context context = getContext();
                AppPreferences preferences = new AppPreferences(context);
                Long myUserId = preferences.getMyUserId();
                UserRepository userRepository = new UserRepository(context);
                String addressInJson = userRepository.getUser(myUserId).getAddress();

                if (addressInJson == null || addressInJson.isEmpty()) {
                    // No saved address.
                    return;
                }

                LocationAddress address = new LocationAddress(addressInJson);
                // Look up the coordinates of the address.
                try {
                    AddressDao addressDao = new AddressDao(context);
                    // A null result leaves userLocation null and skips the refresh, so the list
                    // stays on the fixed point; an IOException leaves the previous userLocation
                    // unchanged.
                    userLocation = addressDao.getCoordinates(address);
                    if (userLocation != null) {
                        refreshContent();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        activity.addPermissionListener(locationRequest);
    }

    /**
     * Shared by onCreate and the rationale's onAccept: this fragment receives ongoing updates
     * through onLocationChanged, and the last known fix is taken at once so the first load does
     * not wait for an update.
     */
    private void requestLocation() {
        AppUtils.startLocationUpdates(getContext(), (AppCompatActivity) getActivity(), this, 50010);

        this.userLocation = AppUtils.requestLastLocation(getContext(), (AppCompatActivity) getActivity(), false);
    }

    /**
     * Declared as an inner, non-static class so that bindItem reads the fragment's current
     * userLocation and resources.
     */
    protected class HospitalAdapter extends ContentAdapter {

        public HospitalAdapter(ArrayList data) {
            super(data);
        }

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            super.bindItem(holder, position);

            HospitalViewHolder itemViewHolder = (HospitalViewHolder) holder;

            // Every item is cast to ContentHospital, so the adapter's data must hold only
            // hospitals.
            ContentHospital content = (ContentHospital) items.get(position);

            if (content != null) {
                // set icon
                if (content.hospitalType != 7) {

                    itemViewHolder.iconView.setImageResource(R.mipmap.ic_hospital_public);
                    itemViewHolder.typeView.setText(R.string.hospital_type_public);

                } else {
                    itemViewHolder.iconView.setImageResource(R.mipmap.ic_hospital_private);
                    itemViewHolder.typeView.setText(R.string.hospital_type_private);

                }

                // set distance
                String distanceText = "";
                // Without a position the distance view is explicitly set to an empty string,
                // because a recycled holder would otherwise keep the previous row's text.
                if (userLocation != null) {
                    double distance = content.distanceKm(userLocation.latitude, userLocation.longitude);
                    // One decimal, then the unit string: a distance of 2.345 gives 2.3 followed by
                    // distance_unit. String.format without a Locale uses the device default, so
                    // the decimal separator may be a comma.
                    distanceText = String.format("%.1f %s", distance, getResources().getString(R.string.distance_unit));
                }
                itemViewHolder.distanceView.setText(distanceText);
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout from getItemLayoutId must contain icon_view, type_view and distance_view
            // for HospitalViewHolder to find them.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            return new HospitalViewHolder(itemView);
        }

    }

    /**
     * Looks up the three views once per inflated row, so bindItem only has to set them.
     */
    protected class HospitalViewHolder extends BaseViewHolder {

        TextView typeView;
        ImageView iconView;
        TextView distanceView;

        public HospitalViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon_view);
            typeView = itemView.findViewById(R.id.type_view);
            distanceView = itemView.findViewById(R.id.distance_view);
        }

    }

}
