/*
 * Shows hospitals as markers on a Google map and lets the user open or phone the one they tap.
 * onCreateView inflates the layout and starts the MapView; once onMapReady delivers the map,
 * requestLocation and setupMap pick a start position (the user's fix or DEFAULT_LOCATION), move
 * the camera and attach the map listeners. Markers come from loadHospitals for the visible bounds.
 * The camera-idle listener loads them by itself whenever lastBounds is null, which moveCamera
 * arranges, and otherwise shows a search button that loads on demand. Tapping a marker finds the
 * hospital with the same title, fills the info card and sets selectedHospital, which the card, the
 * phone button and the 2001 permission result all read.
 */
package app.hospital;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ContentHospital;
import com.jallavik.android.doctorme.model.LocationAddress;

import app.analytics.ContentFactory;
import app.base.BaseActivity;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.LocationPermissionHandler;
import app.data.AddressDao;
import app.data.UserRepository;
import app.page.ContentPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements LocationListener so that AppUtils.startLocationUpdates in requestLocation can deliver
 * fixes to onLocationChanged.
 */
public class HospitalMapFragment extends Fragment implements ContentPage, LocationListener {

    // Bangkok
    private static final LatLng DEFAULT_LOCATION = new LatLng(13.75633, 100.50177);

    private static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(
            new LatLng(13.746534872328882, 100.47676691198126),
            new LatLng(13.766126517657584, 100.52676328801886));

    /**
     * Handles request code 2001 by placing the call to selectedHospital; it is kept in a field so
     * onDestroy can remove the same instance.
     */
    private BaseActivity.PermissionListener permissionListener;
    private MapView mapView;
    /**
     * Null until onMapReady; centerMap and moveCamera check for it, and the marker and camera
     * listeners are attached only in setupMap, after it is set.
     */
    private GoogleMap mapController;
    /**
     * The visible region at the last camera idle; null means the next idle should load markers
     * itself instead of offering the search button.
     */
    private LatLngBounds lastBounds;

    /**
     * Never null after setupMap, since DEFAULT_LOCATION fills in for a missing fix; distances on
     * the info card are measured from it.
     */
    private LatLng userLocation;

    /**
     * The hospitals behind the current markers, replaced together with them in loadHospitals,
     * which is what lets onMarkerClick map a marker back by its title.
     */
    private ArrayList hospitals;

    private LocationPermissionHandler locationRequest;

    private TextView searchAreaButton;
    protected String referenceEvent;

    private CardView infoCard;
    private TextView infoName;
    private ImageView infoIcon;
    private TextView infoType;
    private TextView infoDistance;
    private ImageButton directionsButton;
    /**
     * Set by a marker tap and read by the info card click, the phone button and the 2001
     * permission result; it is not cleared when the card hides.
     */
    private ContentHospital selectedHospital;
    private boolean mapInitialized = false;

    /**
     * Stores referenceEvent in the arguments under reference_event, which onCreate reads back, and
     * also sets it on the field.
     */
    public static HospitalMapFragment newInstance(String referenceEvent) {
        HospitalMapFragment f = new HospitalMapFragment();

        Bundle args = new Bundle();
        args.putString("reference_event", referenceEvent);
        f.setArguments(args);

        f.referenceEvent = referenceEvent;

        return f;
    }

    /**
     * Replaces all markers with the hospitals inside bounds; the map must already be ready,
     * because mapController is used directly.
     */
    private void loadHospitals(LatLngBounds bounds) {
        // clear removes every marker first, so repeated searches do not stack duplicate markers.
        mapController.clear();

        ContentFactory contentFactory = new ContentFactory(getContext());
        hospitals = contentFactory.getHospitalsInBounds(bounds);

        for (Iterator i_hospitals = hospitals.iterator(); i_hospitals.hasNext();) {
            Content eachHospital = (Content) i_hospitals.next();
            ContentHospital hospital = (ContentHospital) eachHospital;

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(hospital.latitude, hospital.longitude));

            // Same type rule as the list rows: type 7 takes the private icon, any other value the
            // public one.
            if (hospital.hospitalType != 7) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_hospital_public));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_hospital_private));
            }

            // The title is the only link from a marker back to its hospital; onMarkerClick matches
            // on it.
            markerOptions.title(hospital.title);

            mapController.addMarker(markerOptions);
        }

        // The search has covered the current view, so the button stays hidden until a later idle
        // shows it again.
        searchAreaButton.setVisibility(View.GONE);
    }

    /**
     * Keeps the current zoom, so a map at zoom 15 stays at 15 and re-centring does not undo the
     * user's zoom.
     */
    private void centerMap(LatLng center) {
        if (mapController != null) {
            float currentZoom = mapController.getCameraPosition().zoom;
            moveCamera(center, currentZoom);
        }
    }

    private void moveCamera(LatLng latlng, float zoom) {
        if (latlng != null && mapController != null) {
            // The camera jumps without animation; the camera-idle listener then fires for the new
            // view.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlng, zoom);
            mapController.moveCamera(update);

            // Markers from the old view are removed straight away, while hospitals keeps the old
            // list until the next load.
            mapController.clear();
            // The markers of the new view are loaded at the next camera idle.
            lastBounds = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive fragment re-creation, so referenceEvent is restored from them.
        if (getArguments() != null) {
            referenceEvent = getArguments().getString("reference_event");
        }

        BaseActivity activity = (BaseActivity) getActivity();
        // 50020 is this handler's request code and is also passed to startLocationUpdates in
        // requestLocation.
        locationRequest = new LocationPermissionHandler(activity, 50020);
        locationRequest.setGrantedCallback(new LocationPermissionHandler.GrantedCallback() {
            @Override
            public void onGranted() {
                LatLng lastLocation = AppUtils.requestLastLocation(getContext(), (AppCompatActivity) getActivity(), false);
                // A null last fix keeps the previous userLocation, which may be DEFAULT_LOCATION
                // from setupMap, instead of clearing it.
                if (lastLocation != null) {
                    userLocation = lastLocation;
                }

                // Turns on the map's my-location layer now that permission exists; setupMap
                // enables it only when a fix was already known.
                mapController.setMyLocationEnabled(true);
                // centerMap keeps the zoom and, through moveCamera, resets lastBounds so the
                // markers reload for the new view.
                centerMap(userLocation);
            }
        });

        locationRequest.setRationaleListener(new LocationPermissionHandler.RationaleListener() {
            @Override
            public void onAccept() {
                requestLocation();
            }

            @Override
            public void onDecline() {
                // Fall back to the user's saved address, or the default location.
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
                    // A null result falls back to DEFAULT_LOCATION and zoom 13, the same start as
                    // setupMap; an IOException leaves the camera and userLocation as they were.
                    userLocation = addressDao.getCoordinates(address);
                    if (userLocation == null) {
                        userLocation = DEFAULT_LOCATION;
                    }
                    moveCamera(userLocation, 13.0F);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        activity.addPermissionListener(locationRequest);

        // Place the pending phone call once the permission is granted.
        permissionListener = new BaseActivity.PermissionListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Only request code 2001 is handled; results for other codes are ignored here.
                switch (requestCode) {
                    case 2001:
                        // Retries the call for the current selectedHospital after the permission
                        // result; nothing happens if no hospital is selected.
                        if (selectedHospital != null) {
                            AppUtils.callPhone(getContext(), (AppCompatActivity) getActivity(), selectedHospital.telephone);

                        }

                        break;
                }
            }
        };
        activity.addPermissionListener(permissionListener);

    }

    private void requestLocation() {
        AppUtils.startLocationUpdates(getContext(), (AppCompatActivity) getActivity(), this, 50020);

        this.userLocation = AppUtils.requestLastLocation(getContext(), (AppCompatActivity) getActivity(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hospital_map, container, false);

        infoCard = v.findViewById(R.id.infocard_view);
        infoName = v.findViewById(R.id.name_view);
        infoIcon = v.findViewById(R.id.icon_view);
        infoType = v.findViewById(R.id.type_view);
        infoDistance = v.findViewById(R.id.distance_view);

        directionsButton = v.findViewById(R.id.directions_button);

        // The card stays hidden until a marker tap fills it.
        infoCard.setVisibility(View.GONE);
        infoCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the detail screen for the selected hospital by passing its contentId as
                // the CONTENT_ID extra.
                if (selectedHospital != null) {
                    Intent contentIntent = new Intent(getContext(), ContentActivity.class);
                    contentIntent.putExtra("CONTENT_ID", selectedHospital.contentId);
                    startActivity(contentIntent);
                }
            }
        });

        // Tapping directionsButton places a phone call to the selected hospital's telephone
        // through AppUtils.callPhone.
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedHospital != null) {
                    AppUtils.callPhone(getContext(), (AppCompatActivity) getActivity(), selectedHospital.telephone);
                }
            }
        });

        mapView = (MapView) v.findViewById(R.id.map_view);
        // The MapView must have onCreate forwarded with the saved state before getMapAsync is
        // called.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // Everything that needs the map starts here; requestLocation runs before setupMap
                // so that setupMap sees the last known fix.
                mapController = map;

                UiSettings uiSettings = mapController.getUiSettings();
                uiSettings.setCompassEnabled(true);
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setZoomControlsEnabled(true);

                requestLocation();

                setupMap();

            }
        });

        // Hidden by loadHospitals and shown by the camera-idle listener after any idle that did
        // not follow a lastBounds reset.
        searchAreaButton = (TextView) v.findViewById(R.id.search_area_button);
        searchAreaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastBounds is null only before the first idle or right after moveCamera, when an
                // automatic load is already due.
                if (lastBounds != null) {
                    loadHospitals(lastBounds);
                }
            }
        });

        return v;
    }

    /**
     * Removes both listeners added in onCreate and stops the updates started by requestLocation.
     */
    @Override
    public void onDestroy() {
        AppUtils.stopLocationUpdates(this);

        BaseActivity activity = (BaseActivity) getActivity();
        activity.removePermissionListener(locationRequest);
        activity.removePermissionListener(permissionListener);

        super.onDestroy();
    }

    private void setupMap() {
        // Initialises the Maps SDK so that BitmapDescriptorFactory can build the marker icons in
        // loadHospitals.
        MapsInitializer.initialize(getActivity());

        // Without a known position the camera starts on DEFAULT_LOCATION and mapController.setMyLocationEnabled(true)
        // is skipped. From here on userLocation is never null.
        if (userLocation == null) {
            userLocation = DEFAULT_LOCATION;
        } else {
            mapController.setMyLocationEnabled(true);
        }

        // Zoom 13 is the starting zoom; moveCamera leaves lastBounds null, so the first idle loads
        // the markers.
        moveCamera(userLocation, 13.0F);

        mapController.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Returning false after re-centring keeps the map's default action of moving to
                // the device location as well.
                centerMap(userLocation);
                return false;
            }
        });

        mapController.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // hospitals is non-null whenever a marker exists, because markers are added only
                // in loadHospitals, after it is assigned. The first hospital with an equal title
                // wins, so all hospitals that share a title open the first one.
                for (Iterator i_hospitals = hospitals.iterator(); i_hospitals.hasNext();) {
                    Content eachHospital = (Content) i_hospitals.next();
                    if (!eachHospital.title.equals(marker.getTitle())) {
                        continue;
                    }

                    ContentHospital hospital = (ContentHospital) eachHospital;

                    selectedHospital = hospital;

                    infoCard.setVisibility(View.VISIBLE);

                    infoName.setText(hospital.title);

                    if (hospital.hospitalType != 7) {
                        infoIcon.setImageResource(R.mipmap.ic_hospital_public);
                        infoType.setText(R.string.hospital_type_public);

                    } else {
                        infoIcon.setImageResource(R.mipmap.ic_hospital_private);
                        infoType.setText(R.string.hospital_type_private);

                    }

                    // userLocation is never null after setupMap, so the distance is from the
                    // device's fix or from DEFAULT_LOCATION; a distance of 3.04 shows as 3.0
                    // followed by the unit.
                    double distance = hospital.distanceKm(userLocation.latitude, userLocation.longitude);
                    infoDistance.setText(String.format("%.1f %s", distance, getResources().getString(R.string.distance_unit)));
                    break;
                }

                // Returning false keeps the default marker behaviour, which opens the info window;
                // closing that window hides the card through the listener below.
                return false;
            }
        });

        mapController.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // lastBounds is null only before the first idle and after moveCamera cleared the
                // markers, so only those idles load markers by themselves.
                boolean isFirstChange = lastBounds == null;

                // Updated before the branch, so both loadHospitals and a later search-button tap
                // work on the view the user now sees.
                lastBounds = mapController.getProjection().getVisibleRegion().latLngBounds;

                // Load markers automatically only the first time; afterwards offer a manual search.
                if (isFirstChange) {
                    loadHospitals(lastBounds);
                } else {

                    searchAreaButton.setVisibility(View.VISIBLE);
                }
            }
        });

        mapController.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
            @Override
            public void onInfoWindowClose(Marker marker) {
                // Closing a marker's info window hides the card but keeps selectedHospital.
                infoCard.setVisibility(View.GONE);
            }
        });

        // The MapView is resumed only here, once all the listeners are in place.
        mapView.onResume();
    }

    @Override
    public void switchView(MainActivity activity) {
        // Passes this fragment's own referenceEvent on to the list.
        activity.replaceTopFragment(HospitalListFragment.newInstance(referenceEvent));
    }

    @Override
    public int getNavigationItemId() {
        return R.id.navigation_hospital_list;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix is used: once userLocation is set, including by setupMap's
        // DEFAULT_LOCATION, later updates return here, so the camera does not follow the user.
        if (userLocation != null) {
            return;
        }

        Log.d("HospitalMapFragment", "onLocationChanged");
        this.userLocation = new LatLng(location.getLatitude(), location.getLongitude());
        centerMap(userLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
