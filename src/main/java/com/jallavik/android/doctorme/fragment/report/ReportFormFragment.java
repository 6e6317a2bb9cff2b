/*
 * Shows and edits a report that belongs to the host activity, which is treated as either a
 * FineReportActivity or a SickReportActivity; each exposes getReport(), and every write from here
 * goes straight into that object. onCreate asks for location and registers a permission handler.
 * onCreateView chooses the user and icon, sets the cached activity and copies the report into the
 * views through bindReport. Listeners then push edits back: description text on every change,
 * image URIs from the picker or from activity results, and the animal-contact answer. Permission
 * results for location and camera reach this fragment through listeners added to the BaseActivity,
 * and onDestroy removes them.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.FineReportActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.ImageWrapperLinearLayout;
import com.jallavik.android.doctorme.widget.LinearLayoutThatDetectsSoftKeyboard;

import app.base.BaseActivity;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DateFormatter;
import core.ImagePicker;
import app.core.LocationPermissionHandler;
import app.data.UserRepository;

import java.util.ArrayList;

/**
 * Implements LocationListener so that AppUtils.startLocationUpdates can send new position fixes to
 * onLocationChanged.
 */
public class ReportFormFragment extends Fragment implements LocationListener  {
    @BindView(R.id.main_icon_image_view)
    ImageView iconView;

    @BindView(R.id.image_linear_layout)
    LinearLayout imageLinearLayout;
    @BindView(R.id.form_header)
    RelativeLayout formHeader;
    @BindView(R.id.form_bottom)
    LinearLayout formBottom;

    @BindView(R.id.animal_form)
    LinearLayout animalForm;

    @BindView(R.id.report_date)
    TextView reportDateTextView;
    @BindView(R.id.report_symptom)
    TextView reportSymptomTextView;
    @BindView(R.id.report_description)
    TextView reportDescriptionEditText;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.address_text)
    TextView addressText;

    @BindView(R.id.no_button)
    RadioButton noButton;
    @BindView(R.id.yes_button)
    RadioButton yesButton;

    /**
     * A new picker is made for each view in onCreateView. pickImage replaces its callback on every
     * call.
     */
    ImagePicker imagePicker;
    private AppPreferences userSession;
    private UserRepository userStore;

    private static final LatLng DEFAULT_LOCATION = new LatLng(13.75633, 100.50177);

    /**
     * Created in onCreate with request code 50010, the same code that updateLocation passes to
     * startLocationUpdates.
     */
    private LocationPermissionHandler permissionRequest;
    /**
     * Stays null until the first camera click that finds a permission missing. It is created at
     * most once and removed in onDestroy.
     */
    private BaseActivity.PermissionListener cameraPermissionListener;
    /**
     * The latest known position. It comes either from requestLastLocation in updateLocation or
     * from onLocationChanged.
     */
    private LatLng location;

    private void updateLocation() {
        // The same request code is given to LocationPermissionHandler in onCreate.
        AppUtils.startLocationUpdates(getContext(), (AppCompatActivity) getActivity(),this, 50010);
        // The report's coordinates change only when requestLastLocation returns a position. A null
        // result leaves both the report and the cached activity as they were. Any host that is not
        // a FineReportActivity is handled as a SickReportActivity.
        location = AppUtils.requestLastLocation(getContext(), (AppCompatActivity) getActivity(), false);
        if (location != null) {
            activity = (AppCompatActivity) getActivity();
            if (activity instanceof FineReportActivity){
                ((FineReportActivity) activity).getReport().setLatitude(location.latitude);
                ((FineReportActivity) activity).getReport().setLongitude(location.longitude);
            } else {
                ((SickReportActivity) activity).getReport().setLatitude(location.latitude);
                ((SickReportActivity) activity).getReport().setLongitude(location.longitude);
            }

        }
    }

    /**
     * The cached host. saveDescription, bindReport, saveImageUri and onAnimalSwitchChange all read
     * this field, so it must be set before any of them runs. onCreateView sets it on every path
     * before it calls bindReport.
     */
    private AppCompatActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_form, container, false);
        // Must come first, because every @BindView field below is read only after this call fills
        // it.
        ButterKnife.bind(this, view);

        imagePicker = new ImagePicker((AppCompatActivity) getActivity());
        userSession = new AppPreferences(getContext());
        userStore = new UserRepository(getContext());
        // The user id defaults to the stored preference, and a "userId" argument overrides it. An
        // argument of -1 counts the same as no argument, so the preference stays. For example, an
        // argument of 7 loads user 7.
        Long userId = userSession.getMyUserId();
        Bundle bundle = getArguments();
        if (bundle != null) {
            long argumentUserId = bundle.getLong("userId", -1);
            if (argumentUserId != -1) {
                userId = argumentUserId;
            }
        }
        User user = userStore.getUser(userId);
        // A null or empty address hides the whole address row instead of showing an empty line.
        if (user.getAddress() != null && !user.getAddress().equals("")) {
            // Drop opening brackets and turn closing brackets into spaces
            addressText.setText(user.getAddress().replaceAll("\\[", "").replaceAll("\\]", " "));
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        // The user code must split on '-' into at least two parts. For example, "a-b" gives
        // codes[0]="a" and codes[1]="b", which become the second and third parts of the icon key.
        String[] codes = user.getCode().split("-");
        ImageResourceTable imageResourceTable = new ImageResourceTable();
        if (bundle != null) {
            // Fine mode gives a yellow header, collapses the animal question to zero height, sets
            // a general hint and uses the "fine" head icon. A missing isFine flag, or no arguments
            // at all, gives the sick layout.
            if (bundle.getBoolean("isFine", false)) {
                formHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.defaultYellowBackground));
                // The height is changed on the layout params before the view is returned, so the
                // first layout pass already uses zero.
                animalForm.getLayoutParams().height = 0;
                reportDescriptionEditText.setHint(getString(R.string.anything_guide_text));
                activity = (AppCompatActivity) getActivity();
                int fineIconId =
                        imageResourceTable.getResourceId(new ImageResourceTable.ImageKey("large", codes[0], codes[1], "head", "fine"));
                iconView.setImageResource(fineIconId);
            } else {
                activity = (AppCompatActivity) getActivity();
                int sickIconId =
                        imageResourceTable.getResourceId(new ImageResourceTable.ImageKey("large", codes[0], codes[1], "head", "sick"));
                iconView.setImageResource(sickIconId);
                if (activity instanceof SickReportActivity) {
                    // The hint is the report's joined symptoms followed by the more_symptom
                    // string.
                    reportDescriptionEditText.setHint(((SickReportActivity) activity).getReport().joinSymptoms() + getString(R.string.more_symptom));
                }
            }
        } else {
            activity = (AppCompatActivity) getActivity();
            int sickIconId =
                    imageResourceTable.getResourceId(new ImageResourceTable.ImageKey("large", codes[0], codes[1], "head", "sick"));
            iconView.setImageResource(sickIconId);
            if (activity instanceof SickReportActivity) {
                reportDescriptionEditText.setHint(((SickReportActivity) activity).getReport().joinSymptoms() + getString(R.string.more_symptom));
            }
        }



        // This call has to follow the activity assignment, because bindReport reads this.activity.
        // It also has to come before the TextWatcher is added, so the setText calls inside it do
        // not fire saveDescription.
        bindReport();

        final LinearLayoutThatDetectsSoftKeyboard layout =
                view.findViewById(R.id.form_layout);
        // When the keyboard shows, the header fades out over 300 ms and is hidden. When the
        // keyboard hides, the header fades back in. Either way the host is told through its
        // keyboardShown or busy flag.
        layout.setListener(new LinearLayoutThatDetectsSoftKeyboard.SoftKeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isShow) {
                Context context = getContext();
                if (isShow) {
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
                    animation.setDuration(300);
                    formHeader.startAnimation(animation);
                    formHeader.setVisibility(View.GONE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    animation.setDuration(300);
                    formHeader.startAnimation(animation);
                    formHeader.setVisibility(View.VISIBLE);
                }
                // Runs on every change of keyboard state, so the field is set back to five lines
                // each time.
                reportDescriptionEditText.setLines(5);

                if (getActivity() instanceof FineReportActivity) {
                    ((FineReportActivity) getActivity()).keyboardShown = isShow;
                } else if (getActivity() instanceof SickReportActivity) {
                    ((SickReportActivity) getActivity()).busy = isShow;
                }
            }
        });

        // Every edit copies the whole current text into the report. Nothing batches or delays
        // these writes.
        reportDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                saveDescription();
            }
        });

        // Focus the description field and open the keyboard after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // Focus is skipped for a sick host that is not on step 2 or is navigating
                    // back, and for a fine host whose report is saved.
                    if(getActivity() instanceof SickReportActivity) {
                        if (((SickReportActivity) getActivity()).step != 2) return;
                        if (((SickReportActivity) getActivity()).navigatingBack) return;
                    } else if (getActivity() instanceof FineReportActivity) {
                        if (((FineReportActivity) getActivity()).reportSaved) return;
                    }
                    reportDescriptionEditText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(reportDescriptionEditText, InputMethodManager.SHOW_IMPLICIT);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            },
        100L);

        return view;
    }

    /**
     * Undoes what onCreate and the camera button registered: it stops location updates and removes
     * the permission listeners before calling super.
     */
    @Override
    public void onDestroy() {
        AppUtils.stopLocationUpdates(this);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.removePermissionListener(permissionRequest);
        baseActivity.removePermissionListener(cameraPermissionListener);
        super.onDestroy();
    }

    /**
     * All three permissions must be granted, or nothing happens and no message is shown.
     * onClickCamera is the path that requests permissions that are missing.
     */
    public void pickImage() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            imagePicker.setCallback(new ImagePicker.Callback() {
                @Override
                public void onPicked(Uri uri) {
                    // The newest pick becomes the report's image. Earlier thumbnails stay in the
                    // row, but only this URI is saved.
                    imageUri = uri;
                    ImageWrapperLinearLayout imageItem = new ImageWrapperLinearLayout(getActivity()).loadImage(uri);
                    imageItem.setPadding(10, 10, 10, 10);
                    View removeButton = imageItem.findViewById(R.id.remove_button);
                    removeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the thumbnail of the report's image clears imageUri and
                            // saves null into the report; an older thumbnail leaves it.
                            imageLinearLayout.removeView(imageItem);
                            if (uri.equals(imageUri)) imageUri = null;
                            saveImageUri();

                        }
                    });
                    // Added at the end of the row. Thumbnails from bindReport and onActivityResult
                    // are inserted at index 0 instead.
                    imageLinearLayout.addView(imageItem);
                    saveImageUri();
                }

                @Override
                public void onFailed(Uri uri) {
                }
            });
            imagePicker.start();
        }
    }

    /**
     * Overwrites the report's symptom text with the field's full text. It uses the cached
     * activity, and any host that is not fine is cast to SickReportActivity.
     */
    public void saveDescription() {
        String symptomText = reportDescriptionEditText.getText().toString();
        AppCompatActivity activity = this.activity;
        if (activity instanceof FineReportActivity){
            ((FineReportActivity) activity).getReport().setSymptomText(symptomText);
        } else {
            ((SickReportActivity) activity).getReport().setSymptomText(symptomText);
        }
    }

    /**
     * The one image URI the report points to, or null for none. bindReport, the picker callback,
     * onActivityResult and the remove buttons all change it, and saveImageUri copies it into the
     * report.
     */
    private Uri imageUri;

    /**
     * Copies the date, the symptom label, the description and the image from the report into the
     * views. It also loads imageUri from the report, so later saves begin from the stored image.
     */
    public void bindReport() {
        AppCompatActivity activity = this.activity;

        if (activity instanceof FineReportActivity){
            reportDateTextView.setText(DateFormatter.format((((FineReportActivity) activity).getReport().getCreatedAt())));
            reportSymptomTextView.setText(getString(R.string.default_not_sick_text));
            reportDescriptionEditText.setText(((FineReportActivity) activity).getReport().getSymptomText());
            imageUri = ((FineReportActivity) activity).getReport().getImageUri();
        } else {
            reportDateTextView.setText(DateFormatter.format((((SickReportActivity) activity).getReport().getCreatedAt())));
            ArrayList<SymptomItem> symptoms = ((SickReportActivity) activity).getReport().getSymptoms();
            // The symptom label depends on the count. With 0 symptoms it is a fixed literal, with
            // 1 it is that symptom's name, and with more it is the count, a space and
            // count_symptom. For example, 3 symptoms give "3 " followed by that string.
            if(symptoms.size() == 0) {
                reportSymptomTextView.setText("มีอาการ");
            } else if(symptoms.size() == 1) {
                reportSymptomTextView.setText(symptoms.get(0).getName());
            } else {
                reportSymptomTextView.setText(symptoms.size() + " " +getString(R.string.count_symptom));
            }
            reportDescriptionEditText.setText(((SickReportActivity) activity).getReport().getSymptomText());
            imageUri = ((SickReportActivity) activity).getReport().getImageUri();
        }

        if (imageUri != null) {
            // The URI is captured so the remove button compares against the image this thumbnail
            // shows, not against whatever imageUri holds when it is clicked.
            Uri restoredUri = imageUri;
            ImageWrapperLinearLayout imageItem = new ImageWrapperLinearLayout(getContext()).loadImage(imageUri);
            imageItem.setPadding(10, 10, 10, 10);

            View removeButton = imageItem.findViewById(R.id.remove_button);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageLinearLayout.removeView(imageItem);
                    if (restoredUri.equals(imageUri)) imageUri = null;
                    saveImageUri();

                }
            });
            imageLinearLayout.addView(imageItem, 0);
        }
    }

    /**
     * Writes imageUri to the report even when it is null. That is how removing the current
     * thumbnail clears the report's image.
     */
    public void saveImageUri() {
        Uri uri = imageUri;
        AppCompatActivity activity = this.activity;

        if (activity instanceof FineReportActivity){
            ((FineReportActivity) activity).getReport().setImageUri(uri);
        } else {
            ((SickReportActivity) activity).getReport().setImageUri(uri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker gets the result first, and its callback shows the photo it started. The
        // block below handles an OK result of its REQUEST_CODE that the picker did not, and only
        // when the result carries a URI.
        boolean picked = imagePicker.handleResult(requestCode, resultCode, data);

        if (!picked && requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && (data.getClipData() != null || data.getData() != null)) {

            ClipData clipData = data.getClipData();
            // When ClipData holds several items, only the last URI is kept.
            if (clipData != null) {
                int clipLength = clipData.getItemCount();
                for (int i = 0; i < clipLength; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();

                    this.imageUri = uri;
                }
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                this.imageUri = uri;
            }

            // Captured after the loop, for the same reason as restoredUri. It gives this
            // thumbnail's own URI for the remove check.
            Uri pickedUri = imageUri;
            ImageWrapperLinearLayout imageItem = new ImageWrapperLinearLayout(getContext()).loadImage(imageUri);
            imageItem.setPadding(10, 10, 10, 10);

            View removeButton = imageItem.findViewById(R.id.remove_button);
            removeButton.setOnClickListener(v -> {
                imageLinearLayout.removeView(imageItem);
                if (pickedUri.equals(imageUri)) imageUri = null;
                saveImageUri();

            });
            imageLinearLayout.addView(imageItem, 0);
            // Saved at once, so the report points to the thumbnail just added.
            saveImageUri();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // updateLocation runs here straight away, even before any grant. It runs again when the
        // handler reports a grant or the rationale is accepted.
        super.onCreate(savedInstanceState);
        updateLocation();
        BaseActivity baseActivity = (BaseActivity) getActivity();

        permissionRequest = new LocationPermissionHandler(baseActivity, 50010);
        permissionRequest.setGrantedCallback(new LocationPermissionHandler.GrantedCallback() {
            @Override
            public void onGranted() {
                updateLocation();
            }
        });

        permissionRequest.setRationaleListener(new LocationPermissionHandler.RationaleListener() {
            @Override
            public void onAccept() {
                updateLocation();
            }

            @Override
            public void onDecline() {
            }
        });

        // The handler is registered with the host so it receives permission results. The host must
        // be a BaseActivity, or the cast above fails.
        baseActivity.addPermissionListener(permissionRequest);
    }
    @OnClick({R.id.no_button, R.id.yes_button})
    public void onAnimalSwitchChange() {
        // Only valid on a SickReportActivity host. A checked noButton marks no animal contact;
        // yes or neither checked marks contact.
        if (noButton.isChecked()) {
            ((SickReportActivity) activity).getReport().setAnimalContact(false);
        } else {
            ((SickReportActivity) activity).getReport().setAnimalContact(true);
        }
    }

    @OnClick(R.id.camera_button)
    public void onClickCamera(View view) {
        // Checks camera, read storage and write storage. When all three are granted the picker
        // opens at once.
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA),
                readExternalStoragePermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE), writeExternalStoragePermission =
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                readExternalStoragePermission == PackageManager.PERMISSION_GRANTED &&
                writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            String[] permissionArray = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // The request is made on the activity with code 901, so the result goes to the
            // activity and not to this fragment. The listener below is how this fragment reacts to
            // it.
            ActivityCompat.requestPermissions(getActivity(), permissionArray, 901);
            BaseActivity activity = (BaseActivity) getActivity();
            // The listener reacts only to code 901 and calls pickImage again. pickImage re-checks
            // the grants, so a denial opens no picker. It is added once and removed in onDestroy.
            if (cameraPermissionListener == null) {
                cameraPermissionListener = new BaseActivity.PermissionListener() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                           int[] grantResults) {
                        if (requestCode == 901) {
                            pickImage();
                        }
                    }
                };
                activity.addPermissionListener(cameraPermissionListener);
            }
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Only the field is updated here. The report's coordinates are written only by
        // updateLocation.
        this.location = new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // This callback and the two provider callbacks below only log; they change no state.
        Log.d("ReportDetailFragment", "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("ReportDetailFragment", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("ReportDetailFragment", "onProviderDisabled");
    }


}
