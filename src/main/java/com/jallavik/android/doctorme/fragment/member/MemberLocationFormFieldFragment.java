/*
 * Lets the user choose a member's address from three dependent lists filled by AddressDao, and
 * keeps the host activity's address in step. onCreate starts location updates and registers a
 * permission handler on the BaseActivity host. onCreateView takes the starting address from the
 * "value" argument, else the nearest address to the current location, else the first entry at each
 * level, and loadSpinners fills and selects the spinners. Each selection rewrites the lower levels
 * with their first entries and passes the same LocationAddress to the host through
 * sendAddressToActivity. When permission is granted or the rationale is accepted, the address is
 * dropped and the lists are rebuilt from the fresh location. onDestroy removes the updates and the
 * handler.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.core.AppUtils;
import app.core.LocationPermissionHandler;
import app.data.AddressDao;

import com.google.android.gms.maps.model.LatLng;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.widget.StepIndicator;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Three linked spinners: province, amphoe, tambon. The address keeps them as its province,
 * district and subdistrict.
 */
public class MemberLocationFormFieldFragment extends Fragment implements LocationListener {

	@BindView(R.id.stepIndicator)
	StepIndicator stepIndicator;

	@BindView(R.id.field_member_provinceSpinner)
	Spinner provinceSpinner;

	@BindView(R.id.field_member_amphoeSpinner)
	Spinner amphoeSpinner;

	@BindView(R.id.field_member_tambonSpinner)
	Spinner tambonSpinner;

	/**
	 * Recreated on every loadSpinners call.
	 */
	private AddressDao addressRepository;
	/**
	 * Raw lists of strings. The selection listeners read them by spinner position, so each must
	 * hold the same entries, in the same order, as its adapter.
	 */
	private ArrayList provinces, amphoes, tambons;
	private LocationAddress address;
	/**
	 * Set from the last known location in requestLocation and replaced by onLocationChanged. When
	 * it is non-null and no address was given, loadSpinners starts from the nearest address.
	 */
	private LatLng currentLocation;
	private ArrayAdapter provinceAdapter, amphoeAdapter, tambonAdapter;

	private final static LatLng DEFAULT_LOCATION = new LatLng(13.75633, 100.50177);
	private LocationPermissionHandler locationRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_location_form_field, container, false);
		ButterKnife.bind(this, view);

		String strAddress = null;
		Bundle bundle = getArguments();
		if (bundle != null) {
			boolean showStep = bundle.getBoolean("showStep", true);
			stepIndicator.setVisibility(showStep ? View.VISIBLE : View.GONE);

			// The "value" string is parsed by the LocationAddress constructor; an empty string is
			// treated the same as a missing one.
			strAddress = bundle.getString("value", null);
		}

		if (strAddress != null && !strAddress.equals("")) {
			this.address = new LocationAddress(strAddress);
		}

		// onCreate has already called requestLocation, so currentLocation may hold a position by
		// now.
		loadSpinners();

		return view;
	}

	@Override
	public void onDestroy() {
		// Undoes what onCreate and requestLocation set up: location updates and the permission listener.
		AppUtils.stopLocationUpdates(this);
		((BaseActivity) getActivity()).removePermissionListener(locationRequest);
		super.onDestroy();
	}

	private void requestLocation() {
		// Uses the same 50010 value as the LocationPermissionHandler created in onCreate.
		AppUtils.startLocationUpdates(getContext(), (AppCompatActivity) getActivity(), this, 50010);
		// This overwrites any position already stored by onLocationChanged.
		currentLocation = AppUtils.requestLastLocation(getContext(), (AppCompatActivity) getActivity(), false);
	}

	public void loadSpinners() {
		try {
			// Also reached from the permission callbacks, so a reload creates a new DAO and new
			// adapters and replaces the old ones.
			addressRepository = new AddressDao(getContext());

			provinces = addressRepository.getProvinces();

			if (this.address == null) {
				if (this.currentLocation == null) {
					// With no given address and no location, the first province, its first amphoe
					// and that amphoe's first tambon are used, so each list must be non-empty.
					amphoes = addressRepository.getAmphoes((String) provinces.get(0));
					tambons = addressRepository.getTambons((String) provinces.get(0), (String) amphoes.get(0), true);

					this.address = new LocationAddress((String) this.provinces.get(0), (String) this.amphoes.get(0), (String) this.tambons.get(0));
				} else {
					// ไล่เอาที่ใกล้สุดมาใส่
					this.address = addressRepository.getNearestAddress(this.currentLocation.latitude, this.currentLocation.longitude);
					// The lists are loaded for the nearest address's province and district so that
					// the selection loops below can find its entries.
					amphoes = addressRepository.getAmphoes(this.address.getProvince());
					tambons = addressRepository.getTambons(this.address.getProvince(), this.address.getDistrict(), true);
				}
			} else {
				amphoes = addressRepository.getAmphoes(this.address.getProvince());
				tambons = addressRepository.getTambons(this.address.getProvince(), this.address.getDistrict(), true);
			}

			provinceAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, provinces);
			provinceSpinner.setAdapter(provinceAdapter);
			// This callback uses amphoeAdapter and tambonAdapter, which are assigned further down
			// in this method. It relies on the Spinner delivering selection events after
			// loadSpinners has finished.
			provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView parent, View view, int position, long id) {
					String province = (String) provinces.get(position);
					address.setProvince(province); // set ค่าจังหวัก

					// ดึงอำเภอใหม่
					amphoes = addressRepository.getAmphoes(province);
					// A new province resets the district to its first amphoe and the subdistrict
					// to that amphoe's first tambon. For example, picking position 2 yields
					// provinces[2], amphoes[0] and tambons[0].
					address.setDistrict((String) amphoes.get(0)); //set ค่าอำเภอ ตั้งเป็น Default ไว้ก่อน
					// The existing adapter is cleared and refilled so the spinner keeps the same
					// adapter instance.
					amphoeAdapter.clear();
					amphoeAdapter.addAll(amphoes);
					amphoeAdapter.notifyDataSetChanged();

					// ดึงตำบลใหม่
					tambons = addressRepository.getTambons(address.getProvince(), address.getDistrict(), true);
					address.setSubdistrict((String) tambons.get(0));
					tambonAdapter.clear();
					tambonAdapter.addAll(tambons);
					tambonAdapter.notifyDataSetChanged();

					// The host receives the same address object on every change, not a copy made
					// here.
					sendAddressToActivity();
				}

				@Override
				public void onNothingSelected(AdapterView parent) {
				}
			});

			// There is no break, so if names repeat the last match is selected. With no match the
			// spinner stays at its first item.
			for (int i = 0; i < provinceAdapter.getCount(); i++) {
				if(((String) provinceAdapter.getItem(i)).equals(address.getProvince())) {
					provinceSpinner.setSelection(i);
				}
			}

			amphoeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, amphoes);
			amphoeSpinner.setAdapter(amphoeAdapter);
			amphoeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView parent, View view, int position, long id) {
					String amphoe = (String) amphoes.get(position);
					address.setDistrict(amphoe); // set ค่าอำเภอ

					// ดึงตำบลใหม่
					tambons = addressRepository.getTambons(address.getProvince(), address.getDistrict(), true);

					// A new district always resets the subdistrict to the first tambon of that
					// district.
					address.setSubdistrict((String) tambons.get(0));
					tambonAdapter.clear();
					tambonAdapter.addAll(tambons);
					tambonAdapter.notifyDataSetChanged();

					sendAddressToActivity();
				}

				@Override
				public void onNothingSelected(AdapterView parent) {
				}
			});

			for (int i = 0; i < amphoeAdapter.getCount(); i++) {
				if(((String) amphoeAdapter.getItem(i)).equals(address.getDistrict())) {
					amphoeSpinner.setSelection(i);
				}
			}

			tambonAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, tambons);
			tambonSpinner.setAdapter(tambonAdapter);
			tambonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView parent, View view, int position, long id) {
					String tambon = (String) tambons.get(position);
					address.setSubdistrict(tambon); // set ค่าตำบล	

					// Only the subdistrict changes here, so the other two spinners keep their
					// lists.
					sendAddressToActivity();
				}

				@Override
				public void onNothingSelected(AdapterView parent) {
				}
			});

			for (int i = 0; i < tambonAdapter.getCount(); i++) {
				if(((String) tambonAdapter.getItem(i)).equals(address.getSubdistrict())) {
					tambonSpinner.setSelection(i);
				}
			}
		} catch (IOException e) {
			// A DAO failure is only printed. The spinners may then be left without adapters or
			// listeners, and the host is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Only the two member activities receive the address; any other host, or a detached fragment,
	 * gets nothing.
	 */
	public void sendAddressToActivity() {
		if(getActivity() instanceof MemberFormActivity) {
			((MemberFormActivity) getActivity()).setAddress(address);
		} else if(getActivity() instanceof MemberQuestionActivity) {
			((MemberQuestionActivity) getActivity()).setAddressModel(address);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs before the permission handler exists. The host must be an AppCompatActivity
		// here and a BaseActivity below, or the casts throw.
		requestLocation();

		BaseActivity activity = (BaseActivity) getActivity();

		/*
		* Location
		* */
		locationRequest = new LocationPermissionHandler(activity, 50010);
		// On grant, the location is re-read and the address is cleared, so loadSpinners uses the
		// nearest address, or the first entries if there is still no location, in place of any
		// prefilled value.
		locationRequest.setGrantedCallback(new LocationPermissionHandler.GrantedCallback() {
			@Override
			public void onGranted() {
				requestLocation();

				address = null;
				loadSpinners();
			}
		});
		locationRequest.setRationaleListener(new LocationPermissionHandler.RationaleListener() {
			@Override
			public void onAccept() {
				requestLocation();

				address = null;
				loadSpinners();
			}

			@Override
			public void onDecline() {

			}
		});

		// Paired with removePermissionListener in onDestroy, which uses the same handler instance.
		activity.addPermissionListener(locationRequest);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only stores the position; the spinners are not rebuilt until loadSpinners runs again.
		currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
	}

	@Override
	public void onProviderDisabled(String provider) {
		// The provider and status callbacks only log and do not change the address.
		Log.d("MemberLocationFormField", "onProviderDisabled");
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d("MemberLocationFormField", "onProviderEnabled");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("MemberLocationFormField", "onStatusChanged");
	}
}
