/*
 * Runs the second screen of a tenant form. For service code "80" it fills a main-state spinner and
 * a sub-state spinner from the states cached in AppSession and loads identity document types; any
 * other code only reveals two spinners. Picking a state sends an encoded district request through
 * Retrofit. The reply is kept, in AppSession for the main state or in subDistrictConnect for the
 * sub-state, and becomes a district spinner. Choosing a district then fills a police-station
 * spinner from that same cached reply, so each station list depends on its district fetch having
 * succeeded first. Camera captures are size-checked and stored as Base64, and validateForm copies
 * address, photos and mode into AppSession before opening TenentServiceActivity3.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.DocumentTypeItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.NatureItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.PoliceStationItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.StateItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WspDocumentType;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class TenentServiceActivity2 extends BaseActivity {

    /**
     * One dialog is shared by onCreate, all three fetch methods and both police-station listeners.
     * Callbacks check isShowing before dismissing, so whichever step ends a load closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * These spinner and adapter fields stay null until the matching populate method assigns them;
     * onCreate looks up several of the same views into locals instead.
     */
    private Spinner districtSpinner,subDistrictSpinner;
    private ArrayAdapter<DistrictItem> subDistrictAdapter,districtAdapter;
    private Spinner policeStationSpinner2,policeStationSpinner;
    private ArrayAdapter<PoliceStationItem> policeStationAdapter2,policeStationAdapter;
    private  Spinner stateSpinner, stateSpinner2;
    private ArrayAdapter<StateItem> stateAdapter2, stateAdapter;
    private  TextView  headerTextView1, headerTextView2,
            headerTextView3;
    private  EditText addressLine1Edit, addressLine2Edit;

    EditText pinCodeEdit, landmarkEdit;

    private ImageView photoOneView, photoTwoView, photoThreeView;
    private Button submitButton;
    private TextView headerTextView4;
    private ArrayAdapter<DocumentTypeItem> identityTypeAdapter;
    private  Spinner identityTypeSpinner;
    // The sub-state's district reply, kept apart from formData.districtConnect of the main state.
    private wspDistrictConnect subDistrictConnect;
    /**
     * Session object from AppSession.getInstance(). Chosen codes, the cached state and district
     * replies, and the final form values are all read from or written to it.
     */
    AppSession formData = AppSession.getInstance();
    CryptoHelper cryptoHelper = new CryptoHelper();
    /**
     * Base64 JPEG text for each camera slot; empty means that slot has no photo yet. validateForm
     * requires slots one and two, while slot three may stay empty.
     */
    private String photoOneBase64 = "";
    private String photoTwoBase64 = "";
    private String photoThreeBase64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenent_2);
        Window window = this.getWindow();
        // The status and navigation bar colours set below only take effect while the window draws
        // the system bar backgrounds itself, so this flag must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Keeps the soft keyboard hidden when the screen opens, even though EditText fields are
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Indeterminate, so it shows only a spinner with the please-wait text and no progress
        // value.
        progressDialog = new ProgressDialog(TenentServiceActivity2.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.app_please_wait));


        // Initialize views
        photoOneView = findViewById(R.id.photoOneImageView);
        photoTwoView = findViewById(R.id.photoTwoImageView);
        photoThreeView = findViewById(R.id.photoThreeImageView);
        // These three locals share names with fields, so the fields stay null here; the populate
        // methods later find the same ids and assign the fields.
        Spinner stateSpinner2       = findViewById(R.id.spinnerForm2Sub2);
        Spinner subDistrictSpinner  = findViewById(R.id.spinnerForm2Sub);
        Spinner policeStationSpinner2  = findViewById(R.id.spinnerForm3Sub2);
        headerTextView1  = findViewById(R.id.textView147);
        headerTextView2  = findViewById(R.id.textView22);
        headerTextView3  = findViewById(R.id.textView105);
        pinCodeEdit  = findViewById(R.id.editText4);
        landmarkEdit  = findViewById(R.id.editText5);
        addressLine1Edit  = findViewById(R.id.editText);
        addressLine2Edit  = findViewById(R.id.editText2);
        submitButton = findViewById(R.id.CheckForm);
        headerTextView4  = findViewById(R.id.textViewForm);

        // Only service code "80" gets the full form with the extra spinners, headers, pin code and
        // landmark, plus the state lists and identity types; other codes only reveal two spinners.
        if(formData.serviceCode.equals("80")){
            showFormViews(stateSpinner2, subDistrictSpinner, policeStationSpinner2, headerTextView1, headerTextView2,
                    headerTextView3, pinCodeEdit, landmarkEdit);
            try {

                progressDialog.show();

                //Sub State Items
                ArrayList<StateItem> subStateDropdownItems = new ArrayList<>();
                // Index 0 is always this "0" placeholder, and validation rejects it by its text.
                subStateDropdownItems.add(new StateItem("0",getString(R.string.selectOne)));
                // Reads states fetched earlier into the session; if stateConnect or its list is
                // null, the exception lands in the catch below and shows the initialise-failed
                // toast.
                for(WSPStateConnect.StateLists stateOption : formData.stateConnect.getStates()) {
                    subStateDropdownItems.add(new StateItem(stateOption.STATE_CD.toString(), stateOption.STATE.toString()));
                }
                // Both adapters get separate lists built from the same states, so the two spinners
                // never share one backing list.
                if(!subStateDropdownItems.isEmpty()){populateSubStateSpinner(subStateDropdownItems);}

                //State Items
                ArrayList<StateItem> stateDropdownItems = new ArrayList<>();
                stateDropdownItems.add(new StateItem("0",getString(R.string.selectOne)));
                for(WSPStateConnect.StateLists stateOption : formData.stateConnect.getStates()) {
                    stateDropdownItems.add(new StateItem(stateOption.STATE_CD.toString(), stateOption.STATE.toString()));
                }
                if(!stateDropdownItems.isEmpty()){populateStateSpinner(stateDropdownItems);}
                // Starts an asynchronous request, and the identity-type spinner is only created
                // when its reply arrives.
                fetchIdentityTypes();
                // This runs as soon as the identity-type request is queued, not when it finishes;
                // the district fetch started by the state selection shows the dialog again.
                progressDialog.dismiss();

            } catch (Exception e) {
                // Failures while building the lists or starting the identity-type request all end
                // in this toast, with the progress dialog closed.
                progressDialog.dismiss();
                AppUtils.showToast(getApplicationContext(), getString(R.string.unableToInitialize), Toast.LENGTH_LONG);
            }
        }else{
            // Only these two spinners become visible; no lists are loaded on this path, so the
            // state field stays null and validation stops at the state check.
            showSpinners(stateSpinner2, subDistrictSpinner);
        }

        Button photoOneButton = findViewById(R.id.takePhotoOneButton);
        Button photoTwoButton = findViewById(R.id.takePhotoTwoButton);

        Button prevButton = findViewById( R.id.prevButton);

        // Request codes 1 and 2 come from these buttons; onActivityResult uses the code to decide
        // which slot the photo fills.
        photoOneButton.setOnClickListener(this::onPhotoOneClick);
        photoTwoButton.setOnClickListener(this::onPhotoTwoClick);
        // The button held in submitButton starts the third capture rather than validating;
        // validation runs from prevButton below.
        submitButton.setOnClickListener(this::onPhotoThreeClick);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // validateForm shows its own toast or alert, or saves the form and opens the
                    // next screen.
                    boolean flagFormStatus3 = validateForm();

                    if (!flagFormStatus3) {
                      showAlert();
                    }

                } catch (Exception e) {
                    // Any exception raised during validation is rethrown unchecked, so it ends the
                    // app rather than being shown to the user.
                    throw new RuntimeException(e);
                }

            }
        });

        // Drops any insertion whose whole text appears as a contiguous piece of the string below.
        // Returning "" discards the insertion, and returning null keeps it unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check is a substring test on the whole inserted text. Typing "5" alone is
                // found and dropped, but pasting "A5" is not a substring and is accepted with its
                // digit.
                if (source != null && "~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:'(:O1234567890".contains("" + source)) {
                    return "";
                }
                return null;
            }
        };
        addressLine2Edit.setFilters(new InputFilter[] { filter });
        landmarkEdit.setFilters(new InputFilter[] { filter });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the animation style on the window's live attributes object, so later window
        // transitions use WindowAnimationTransition.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.windowAnimations = R.style.WindowAnimationTransition;
    }

    //Validation functions

    private boolean validateForm() {

        // The spinner fields are assigned only by their populate methods; one whose list has not
        // loaded counts as left on its placeholder. The checks go in order:
        // state, district, police station, address fields, sub-district, then identity type with
        // photos one and two. Photo three is optional.
        if((stateSpinner == null || !stateSpinner.getSelectedItem().toString().isEmpty()) && (policeStationSpinner == null || !policeStationSpinner.getSelectedItem().toString().isEmpty())) {

            // Each spinner check treats three cases as unselected: the field still null, empty
            // text, or the placeholder text. The first failing check shows its toast and returns.
            if (stateSpinner == null || stateSpinner.getSelectedItem().toString().equals("") || stateSpinner.getSelectedItem().toString().equals(getString(R.string.selectOne))) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.plsSlctState), Toast.LENGTH_LONG);
                return true;
            }else if(districtSpinner == null || districtSpinner.getSelectedItem().toString().equals("") || districtSpinner.getSelectedItem().toString().equals(getString(R.string.selectOne))) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.plsSelectDist), Toast.LENGTH_LONG);
                return true;
            }else if(policeStationSpinner == null || policeStationSpinner.getSelectedItem().toString().equals("") || policeStationSpinner.getSelectedItem().toString().equals(getString(R.string.selectOne))) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.slctPoliceStation), Toast.LENGTH_LONG);
                return true;
            }

         else if (addressLine1Edit.getText().toString().trim().isEmpty() == false
            && addressLine2Edit.getText().toString().trim().isEmpty() == false
                 && pinCodeEdit.getText().toString().trim().isEmpty() == false
                && pinCodeEdit.getText().toString().trim().isEmpty() == false){
                 if(subDistrictSpinner == null || subDistrictSpinner.getSelectedItem().toString().equals("") || subDistrictSpinner.getSelectedItem().toString().equals(getString(R.string.selectOne))) {
                     AppUtils.showToast(getApplicationContext(), getString(R.string.plsSelectDist), Toast.LENGTH_LONG);
                     return true;
                 }else if(identityTypeSpinner != null && !identityTypeSpinner.getSelectedItem().toString().equals("") && !identityTypeSpinner.getSelectedItem().toString().equals(getString(R.string.selectOne))
                         && !photoOneBase64.isEmpty()
                         && !photoTwoBase64.isEmpty()){
                    //save values
                     formData.addressLine1 = addressLine1Edit.getText().toString();
                     // All values are saved only after every check has passed, so a partly filled
                     // form never overwrites the session.
                     formData.addressLine2 = addressLine2Edit.getText().toString();
                     formData.pincode = pinCodeEdit.getText().toString();
                     formData.landmark = landmarkEdit.getText().toString();
                     formData.photoOne = photoOneBase64;
                     formData.photoTwo = photoTwoBase64;
                     formData.photoThree = photoThreeBase64;

                    // Marks this submission as document-based verification for later screens that
                    // read the session.
                    formData.verificationMode = "document";

                     // Returns right after starting the next screen, so the alert below is
                     // skipped.
                     openNextActivity();
                     return true;
                }

            }
        }

            // Any path not handled above ends here. For example, with addresses, sub-district and
            // identity type filled but only photo one taken, the photo check fails and this alert
            // appears.
            showAlert();
            return true;

    }

    /**
     * A modal alert with one OK button, whose handler only dismisses it; the message text is fixed
     * in the code, not taken from resources.
     */
    private void showAlert() {
        // Show an alert to fill empty hidden mandatory fields
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सभी अनिवार्य स्थान भरें। ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismiss the alert
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Measures the photo by encoding it as JPEG at quality 100 into memory. The result is
     * kilobytes by integer division, and the photo passes at 200 or less.
     */
    private boolean isImageSizeValid(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // Integer division truncates. 204,900 bytes gives 200 and passes, while 205,824 bytes
        // gives exactly 201 and fails.
        int bitmapSize = stream.size() / 1024;

        return bitmapSize <= 200;
    }


    /**
     * Each click handler only picks a request code; onActivityResult does the rest of the work.
     */
    private void onPhotoOneClick(View view) {
        dispatchCameraIntent(1);
    }

    private void onPhotoTwoClick(View view) {
        dispatchCameraIntent(2);
    }

    /**
     * Wired to submitButton in onCreate, so that button fills optional slot three.
     */
    private void onPhotoThreeClick(View view) {
        dispatchCameraIntent(3);
    }

    /**
     * Starts the next screen without finishing this one and without extras; data passes only
     * through the session.
     */
    private void openNextActivity() {
         Intent intent = new Intent(this, TenentServiceActivity3.class);
         startActivity(intent);
    }


    /**
     * Uses the request code 1, 2 or 3 to tag which photo slot the result belongs to.
     */
    private void dispatchCameraIntent(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, nothing happens and the user gets no message.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, requestCode);
        }
    }

    /**
     * Only displays the bitmap; the Base64 text for the slot is stored separately in
     * onActivityResult.
     */
    private void setPhotoOne(Bitmap image, ImageView imageView) {
        imageView.setImageBitmap(image);
    }

    private void setPhotoTwo(Bitmap image, ImageView imageView) {
        imageView.setImageBitmap(image);
    }

    /**
     * Receives the views onCreate located and makes them all visible; the layout presumably starts
     * them hidden, since nothing here hides them.
     */
    private void showFormViews(Spinner stateSpinner2, Spinner subDistrictSpinner, Spinner policeStationSpinner2, TextView headerTextView1, TextView headerTextView2, TextView headerTextView3, EditText pinCodeEdit, EditText landmarkEdit) {
        stateSpinner2.setVisibility(View.VISIBLE);
        subDistrictSpinner.setVisibility(View.VISIBLE);
        policeStationSpinner2.setVisibility(View.VISIBLE);
        headerTextView1.setVisibility(View.VISIBLE);
        headerTextView2.setVisibility(View.VISIBLE);
        headerTextView3.setVisibility(View.VISIBLE);
        pinCodeEdit.setVisibility(View.VISIBLE);
        landmarkEdit.setVisibility(View.VISIBLE);
    }

    /**
     * The reduced layout for service codes other than "80".
     */
    private void showSpinners(Spinner stateSpinner2, Spinner subDistrictSpinner) {
        stateSpinner2.setVisibility(View.VISIBLE);
        subDistrictSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Called from fetchDistricts on a 200 reply. It builds the main district spinner, wires its
     * selection to the police-station list and then restores the saved or login district.
     */
    public void populateDistrictSpinner(ArrayList<DistrictItem> districtOptions) {
        districtSpinner = findViewById(R.id.spinnerForm);
        // Create an ArrayAdapter using the dropdown items list

        districtAdapter = new ArrayAdapter<>(this, R.layout.custom_textview, districtOptions);
        // Closed items use custom_textview, while the open list uses spinner_dropdown_item.
        districtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        districtSpinner.setAdapter(districtAdapter);

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    // Android also reports the initial selection, so the placeholder's "0" can be
                    // stored before the user chooses anything.
                    DistrictItem district = (DistrictItem) parent.getSelectedItem();
                    formData.districtCode = district.getCode();
                    // Rebuilds the police-station spinner from the cached district reply on every
                    // district change, with no new network call.
                    loadPoliceStations(district.getCode());
                }catch(Exception e){
                    // Failures here are only logged, so a missing cached reply leaves the old
                    // station list in place.
                    AppUtils.log("Exception ");
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Runs after the listener is attached, so a restored selection also loads its stations.
        selectDistrict(districtOptions);
    }


    /**
     * Called from fetchDistrictsByState on success. Same flow as the main district spinner, but it
     * writes subDistrictCode and reads the sub-state reply.
     */
    public void populateSubDistrictSpinner(ArrayList<DistrictItem> districtOptions) {
        subDistrictSpinner = findViewById(R.id.spinnerForm2Sub);
        // Create an ArrayAdapter using the dropdown items list

        subDistrictAdapter = new ArrayAdapter<>(this, R.layout.custom_textview, districtOptions);
        subDistrictAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        subDistrictSpinner.setAdapter(subDistrictAdapter);

        subDistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    DistrictItem district = (DistrictItem) parent.getSelectedItem();
                    formData.subDistrictCode = district.getCode();
                    // Reads subDistrictConnect, which is only set after the sub-state district
                    // request succeeds.
                    loadSubPoliceStations(district.getCode());
                }catch(Exception e){
                    AppUtils.log("Exception ");
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        selectSubDistrict(districtOptions);
    }

    /**
     * Called from fetchIdentityTypes on a 200 reply. A selection only records the code, with no
     * further request.
     */
    public void populateIdentityTypeSpinner(ArrayList<DocumentTypeItem> identityTypeOptions) {
        identityTypeSpinner = findViewById(R.id.spinner_document_tenanat);
        // Create an ArrayAdapter using the dropdown items list

        identityTypeAdapter = new ArrayAdapter<>(this, R.layout.custom_textview, identityTypeOptions);
        identityTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        identityTypeSpinner.setAdapter(identityTypeAdapter);

        identityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the selected item's code, which is "0" when the placeholder is selected.
                DocumentTypeItem identityType = (DocumentTypeItem) parent.getSelectedItem();
                formData.identityTypeCode = identityType.getCode();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Restoration runs only when a code was saved earlier; otherwise the spinner stays at
        // position 0.
        if (formData.identityTypeCode != null){
            selectIdentityType(identityTypeOptions);
        }
    }

    /**
     * Police stations come from formData.districtConnect, the main state's district response that
     * fetchDistricts stores; the sub station list reads subDistrictConnect, which
     * fetchDistrictsByState stores. A district code that is not found, such as the
     * placeholder "0", yields a list holding only the placeholder.
     */
    public void loadPoliceStations(String districtId){

        // Always holds at least the placeholder, so the spinner is rebuilt even when the district
        // has no stations.
        ArrayList<PoliceStationItem> policeStationDropdownItems = new ArrayList<>();
        policeStationDropdownItems.add(new PoliceStationItem("0",getString(R.string.selectOne)));
        // formData.districtConnect is null until fetchDistricts succeeds; the resulting exception
        // is caught and logged by the district listener.
        for(wspDistrictConnect.DistrictLists districtOption : formData.districtConnect.getDistrictLists()) {
            // Codes compare as strings, so "07" and "7" would not match.
            if(districtId.toString().equals(districtOption.DISTRICT_CD)){
                for(wspDistrictConnect.PoliceStationLists policeStationOption : districtOption.policeStationsDataSet.getPoliceStationLists()) {
                    policeStationDropdownItems.add(new PoliceStationItem(policeStationOption.PS_CD.toString(), policeStationOption.PS.toString()));
                }
            }
        }
        if(!policeStationDropdownItems.isEmpty()){populatePoliceStationSpinner(policeStationDropdownItems);}
    }

    /**
     * Same construction as loadPoliceStations, but it scans the sub-state reply held in
     * subDistrictConnect.
     */
    public void loadSubPoliceStations(String districtId){

        ArrayList<PoliceStationItem> policeStationDropdownItems = new ArrayList<>();
        policeStationDropdownItems.add(new PoliceStationItem("0",getString(R.string.selectOne)));
        // Null until the sub-state district fetch succeeds; the sub-district listener's catch
        // absorbs that case.
        for(wspDistrictConnect.DistrictLists districtOption : subDistrictConnect.getDistrictLists()) {
            if(districtId.toString().equals(districtOption.DISTRICT_CD)){
                for(wspDistrictConnect.PoliceStationLists policeStationOption : districtOption.policeStationsDataSet.getPoliceStationLists()) {
                    policeStationDropdownItems.add(new PoliceStationItem(policeStationOption.PS_CD.toString(), policeStationOption.PS.toString()));
                }
            }
        }
        if(!policeStationDropdownItems.isEmpty()){populateSubPoliceStationSpinner(policeStationDropdownItems);}
    }

    /**
     * Called with every rebuilt station list. It replaces the adapter and listener, then restores
     * the saved or login station.
     */
    public void populatePoliceStationSpinner(ArrayList<PoliceStationItem> policeStationOptions) {
        policeStationSpinner = findViewById(R.id.spinnerForm3Sub);
        // Create an ArrayAdapter using the county items list

        policeStationAdapter = new ArrayAdapter<>(this, R.layout.custom_textview, policeStationOptions);
        policeStationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        policeStationSpinner.setAdapter(policeStationAdapter);

        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    // The district fetch leaves the dialog open after success; it closes here once
                    // a station, even the placeholder, is reported as selected.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    PoliceStationItem policeStation = (PoliceStationItem) parent.getSelectedItem();
                    formData.policeStationCode = policeStation.getCode();
                }catch(Exception e){
                    AppUtils.log("Exception ");
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // With a saved code, this and the repeated call below do the same work, so the selection
        // ends up the same.
        selectPoliceStation(policeStationOptions);

        if (formData.policeStationCode != null) {
            selectPoliceStation(policeStationOptions);
        }
    }

    /**
     * Mirror of populatePoliceStationSpinner for the sub-state side, writing subPoliceStationCode.
     */
    public void populateSubPoliceStationSpinner(ArrayList<PoliceStationItem> policeStationOptions) {
        policeStationSpinner2 = findViewById(R.id.spinnerForm3Sub2);
        // Create an ArrayAdapter using the county items list

        policeStationAdapter2 = new ArrayAdapter<>(this, R.layout.custom_textview, policeStationOptions);
        policeStationAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);

        policeStationSpinner2.setAdapter(policeStationAdapter2);

        policeStationSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{

                    // Closes the dialog left open by the sub-state district fetch.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    PoliceStationItem policeStation = (PoliceStationItem) parent.getSelectedItem();
                    formData.subPoliceStationCode = policeStation.getCode();

                }catch(Exception e){
                    AppUtils.log("Exception ");
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // selectSubPoliceStation matches against policeStationCode or the login station, not
        // subPoliceStationCode.
        selectSubPoliceStation(policeStationOptions);

        if (formData.subPoliceStationCode != null) {
            selectSubPoliceStation(policeStationOptions);
        }
    }

    /**
     * Created from the cached states in onCreate. The selection listener starts the main-state
     * district request.
     */
    public void populateStateSpinner(ArrayList<StateItem> stateOptions) {
        stateSpinner = findViewById(R.id.spinner_state_Present);
        // Create an ArrayAdapter using the dropdown items list

        stateAdapter = new ArrayAdapter<>(this, R.layout.custom_textview, stateOptions);
        stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        stateSpinner.setAdapter(stateAdapter);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    StateItem state = (StateItem) parent.getSelectedItem();
                    // Stored before the network check, so the code is kept even when no request is
                    // sent.
                    formData.stateCode = state.getCode();

                    // Without a connection only a toast appears, and the district spinner is not
                    // created.
                    if (!AppUtils.isNetworkAvailable(TenentServiceActivity2.this)) {
                        // Network not available
                        AppUtils.showToast(TenentServiceActivity2.this, getString(R.string.pleaseCheckInternetConnection), Toast.LENGTH_LONG);
                    } else {
                        // Network available

                        fetchDistricts();
                    }


                }catch(Exception e){
                    AppUtils.log("Exception ");
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // The main state cannot be changed by the user; only the selection restored from
        // formData.stateCode, or else the login's state, applies.
        stateSpinner.setEnabled(false);
        // Restoring the selection triggers the listener, which is what starts the first district
        // fetch on this screen.
        selectState(stateOptions);
    }


    /**
     * The sub-state spinner stays enabled, and each change requests districts for the newly chosen
     * state.
     */
    public void populateSubStateSpinner(ArrayList<StateItem> subStateOptions) {
        stateSpinner2 = findViewById(R.id.spinnerForm2Sub2);
        // Create an ArrayAdapter using the dropdown items list

        stateAdapter2 = new ArrayAdapter<>(this, R.layout.custom_textview, subStateOptions);
        stateAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);

        stateSpinner2.setAdapter(stateAdapter2);

        stateSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    StateItem state = (StateItem) parent.getSelectedItem();
                    // fetchDistrictsByState reads this session value as its state_cd, so it must
                    // be set before the call below.
                    formData.subStateCode = state.getCode();

                    if (!AppUtils.isNetworkAvailable(TenentServiceActivity2.this)) {
                        // Network not available
                        AppUtils.showToast(TenentServiceActivity2.this, getString(R.string.pleaseCheckInternetConnection), Toast.LENGTH_LONG);
                    } else {
                        // Network available
                        fetchDistrictsByState();
                    }


                }catch(Exception e){
                    AppUtils.log("Exception ");
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // No enable change here, unlike the main state spinner.
        selectSubState(subStateOptions);

    }

    /**
     * Builds an encoded request, sends it asynchronously and, on a 200 reply, caches the reply in
     * the session and creates the district spinner. The SSL exceptions propagate to the state
     * listener, which only logs them.
     */
    public void fetchDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        AppUtils.log("calling ... GetDistrictCumPSWebService");
        // Shown here and closed by the station listener, the non-200 branch, the exception branch
        // or failure.
        progressDialog.show();
        String district_encrypt = "";
        try {

            Map<String, Object> jsonMap = new HashMap<String, Object>();
            // The request sends this fixed state code; the selected stateCode is not put into it.
            jsonMap.put("state_cd", "33");
            jsonMap.put("m_service", "mDistrictConnect");

            //Convert Map to String
            Gson gson = new Gson();
            String json = gson.toJson(jsonMap);

            //Key Encrypt
            district_encrypt = cryptoHelper.transform(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            // If encoding throws, the request is still sent with seed left at its initial value.
            AppUtils.log("Exception ");
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");

        // Null key and trust managers make the context use the platform defaults.
        sslContext.init(null,null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory sf = sslContext.getSocketFactory();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sf);
        // Delegates to the platform's default hostname check, so this behaves like standard HTTPS
        // name verification.
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        // Time outs of 600 seconds
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        // The read timeout is also 600 seconds, so a stalled reply keeps the dialog up for up to
        // ten minutes.
        okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);

        // BASIC log level writes the method, URL, status and time of every call to logcat through
        // the log callback.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(ServerConfig.url("https://portal.example/service"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Res Complaint -",s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        // Retrofit generates the ApiCaller implementation; the callback form makes the call
        // asynchronous.
        ApiCaller api = restAdapter.create(ApiCaller.class);
        Map<String, Object> postParams = new HashMap<String, Object>();

        postParams.put("seed", district_encrypt);
        AppUtils.log("post params "+postParams);

        // Retrofit 1 delivers these callbacks on the Android main thread, so the spinners can be
        // touched directly.
        api.mDistrictConnect(new JSONPostParams("mDistrictConnect", postParams), new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect wspResponse, Response response) {
                try {
                    AppUtils.log("RESULT status "+wspResponse.getSTATUS_CODE());
                    // Success is decided by the body's STATUS_CODE text, not by the HTTP status.
                    if (wspResponse.getSTATUS_CODE().toString().equals("200")) {
                        AppUtils.log("RESULT success mDistrictConnect ");
                        // Cached in the session because loadPoliceStations reads stations from
                        // here for every district change.
                        formData.districtConnect = wspResponse;

                        ArrayList<DistrictItem> districtDropdownItems = new ArrayList<>();
                        districtDropdownItems.add(new DistrictItem("0",getString(R.string.selectOne)));
                        for(wspDistrictConnect.DistrictLists districtOption : wspResponse.getDistrictLists()) {
                            districtDropdownItems.add(new DistrictItem(districtOption.DISTRICT_CD.toString(), districtOption.DISTRICT.toString()));
                        }

                        // The dialog is left open on this path; the station listener closes it.
                        if(!districtDropdownItems.isEmpty()){populateDistrictSpinner(districtDropdownItems);}

                    } else {
                        // Non-200 replies close the dialog silently and leave any previous
                        // district spinner unchanged.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                    // Any exception while building the lists, such as a null field in the reply,
                    // only closes the dialog.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any transport or parsing failure is reported with the server-timeout message.
                AppUtils.showToast(getApplicationContext(), getString(R.string.serverTimeout), Toast.LENGTH_SHORT);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same pipeline as fetchDistricts, but it sends the chosen sub-state code and keeps the reply
     * in this activity's subDistrictConnect instead of the session.
     */
    public void fetchDistrictsByState() throws KeyManagementException, NoSuchAlgorithmException {
        AppUtils.log("calling ... GetDistrictCumPSWebService");
        progressDialog.show();
        String district_encrypt = "";
        try {

            Map<String, Object> jsonMap = new HashMap<String, Object>();
            // Taken from the session value set by the sub-state listener just before this call.
            jsonMap.put("state_cd", formData.subStateCode);
            jsonMap.put("m_service", "mDistrictConnect");

            //Convert Map to String
            Gson gson = new Gson();
            String json = gson.toJson(jsonMap);

            //Key Encrypt
            district_encrypt = cryptoHelper.transform(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");

        sslContext.init(null,null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory sf = sslContext.getSocketFactory();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sf);
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        // Time outs of 600 seconds
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(ServerConfig.url("https://portal.example/service"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Res Complaint -",s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        ApiCaller api = restAdapter.create(ApiCaller.class);
        Map<String, Object> postParams = new HashMap<String, Object>();

        postParams.put("seed", district_encrypt);
        AppUtils.log("post params "+postParams);

        api.mDistrictConnect(new JSONPostParams("mDistrictConnect", postParams), new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect wspResponse, Response response) {
                try {
                    AppUtils.log("RESULT status "+wspResponse.getSTATUS_CODE());
                    if (wspResponse.getSTATUS_CODE().toString().equals("200")) {
                        AppUtils.log("RESULT success mDistrictConnect ");
                        // Kept only in this activity, so the sub-state station lists are lost when
                        // the activity is recreated.
                        subDistrictConnect = wspResponse;

                        ArrayList<DistrictItem> districtDropdownItems = new ArrayList<>();
                        districtDropdownItems.add(new DistrictItem("0",getString(R.string.selectOne)));
                        for(wspDistrictConnect.DistrictLists districtOption : wspResponse.getDistrictLists()) {
                            districtDropdownItems.add(new DistrictItem(districtOption.DISTRICT_CD.toString(), districtOption.DISTRICT.toString()));
                        }

                        if(!districtDropdownItems.isEmpty()){populateSubDistrictSpinner(districtDropdownItems);}

                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure here only closes the dialog, with no toast.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests the tenant identity document types and fills the identity-type spinner on a 200
     * reply. Unlike the district fetches, it shows a toast for both non-200 replies and failures.
     */
    public void fetchIdentityTypes() throws KeyManagementException, NoSuchAlgorithmException {
        String request_encrypt = "";

        try {

            Map<String, Object> jsonMap = new HashMap<String, Object>();
            jsonMap.put("m_service", "mAddressVerificationDocumentTypeTenant");
            // Sent as a number, not a string, so Gson writes it without quotes.
            jsonMap.put("lang_cd", 6);

            //Convert Map to String
            Gson gson = new Gson();
            String json = gson.toJson(jsonMap);

            //Key Encrypt
            request_encrypt = cryptoHelper.transform(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        // Same TLS and client setup as the district fetches, rebuilt on each call.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null,null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory sf = sslContext.getSocketFactory();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sf);
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        // Time outs of 600 seconds
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(ServerConfig.url("https://portal.example/service"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Res Complaint -",s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        ApiCaller api = restAdapter.create(ApiCaller.class);
        // Shown only after the client is built; onCreate dismisses it right after this method
        // returns.
        progressDialog.show();

        Map<String, Object> postParams = new HashMap<String, Object>();

        postParams.put("seed", request_encrypt);
        AppUtils.log("post params "+postParams);

        api.mAddressVerificationDocumentTypeTenant(new JSONPostParams("mAddressVerificationDocumentTypeTenant", postParams), new Callback<WspDocumentType>() {
            @Override
            public void success(WspDocumentType wspResponse, Response response) {
                // Closed before the status is read, so every reply hides the dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                AppUtils.log("RESULT status "+wspResponse.getSTATUS_CODE());
                if (wspResponse.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT VJ success");

                    ArrayList<NatureItem> natureDropdownItems = new ArrayList<>();
                    natureDropdownItems.add(new NatureItem("0",getString(R.string.selectOne)));
                    ArrayList<DocumentTypeItem> identityTypeDropdownItems = new ArrayList<>();
                    identityTypeDropdownItems.add(new DocumentTypeItem("0",getString(R.string.selectOne)));

                    // Each entry becomes an item with its code and display name after the
                    // placeholder at index 0.
                    for(WspDocumentType.VerifyDocumentType identityTypeOption : wspResponse.getAddressVerificationDocumentTypeTenant()) {

                        identityTypeDropdownItems.add(new DocumentTypeItem(identityTypeOption.IDENTITY_TYPE_CD.toString(), identityTypeOption.IDENTITY_TYPE.toString()));

                    }

                    if(!identityTypeDropdownItems.isEmpty()){populateIdentityTypeSpinner(identityTypeDropdownItems);}

                } else {
                    // A non-200 body gives a generic failure toast and no spinner, so validation
                    // can never pass the identity-type check.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.msg_request_failed), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the document-type failure toast, then adds a connection toast when the
                // device is offline.
                AppUtils.showToast(getApplicationContext(), getString(R.string.msg_document_types_failed), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (!AppUtils.isNetworkAvailable(TenentServiceActivity2.this)) {
                        // Network not available
                        AppUtils.showToast(TenentServiceActivity2.this, getString(R.string.pleaseCheckInternetConnection), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    AppUtils.log("Exception : "+e.getMessage());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for codes 1, 2 or 3 with RESULT_OK are handled; a cancelled capture leaves
        // the slot unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1 || requestCode == 3 || requestCode == 2) && resultCode == RESULT_OK) {
            // With no output location set, the camera returns a small bitmap in the "data" extra.
            Bitmap photoBitmap = (Bitmap) (data.getExtras().get("data"));

            String message;

            // The size check uses quality 100, but the stored text below is re-encoded at quality
            // 50, so the stored photo is smaller than what was measured.
            if (isImageSizeValid(photoBitmap)) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] byteArray = stream.toByteArray();

                // Base64.DEFAULT inserts line breaks into the text, and this text is what the
                // session receives.
                String base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // The request code picks the slot. Later captures for the same slot overwrite its
                // earlier text.
                switch (requestCode) {
                    case 1:
                        setPhotoOne(photoBitmap, photoOneView);
                        photoOneBase64 = base64String;
                        break;
                    case 2:
                        setPhotoTwo(photoBitmap, photoTwoView);
                        photoTwoBase64 = base64String;
                        break;
                    case 3:
                        photoThreeBase64 = base64String;
                        // Slot three only becomes visible; its bitmap is not put into the view.
                        photoThreeView.setVisibility(View.VISIBLE);
                        break;
                }

                message = "Photo captured successfully";
            } else {
                // A rejected photo leaves the slot's previous value in place.
                message = "Image size exceeds the limit (200KB)";
            }

            // Show success or error toast message
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the whole list and calls setSelection for every match, so the last match wins. With no
     * match the spinner stays on the placeholder at position 0. A saved district code takes
     * priority; otherwise loginConnect must be non-null.
     */
    public void selectDistrict(ArrayList<DistrictItem> districtItems){
        // Example: with items coded "0", "10", "20" and a saved code of "20", only index 2
        // matches, so setSelection(2) runs.
        int i = 0;
        for(DistrictItem item : districtItems) {
            if(formData.districtCode != null && formData.districtCode != ""){
                if(formData.districtCode.toString().equals(item.getCode().toString())){
                    districtSpinner.setSelection(i);
                }
            }else{
                // Without a saved district, the code read from formData.loginConnect is the
                // default.
                if(formData.loginConnect.DISTRICT_CD.toString().equals(item.getCode().toString())){
                    districtSpinner.setSelection(i);
                }
            }
            i++;
        }
    }

    /**
     * Restores subDistrictCode when it is set; otherwise it falls back to the default
     * location's district.
     */
    public void selectSubDistrict(ArrayList<DistrictItem> districtItems){
        // Matches on subDistrictCode, and on the login district when none is saved.
        int i = 0;
        for(DistrictItem item : districtItems) {
            if(formData.subDistrictCode != null && formData.subDistrictCode != ""){
                if(formData.subDistrictCode.toString().equals(item.getCode().toString())){
                    subDistrictSpinner.setSelection(i);
                }
            }else{
                if(formData.loginConnect.DISTRICT_CD.toString().equals(item.getCode().toString())){
                    subDistrictSpinner.setSelection(i);
                }
            }
            i++;
        }
    }

    /**
     * Only called when identityTypeCode is non-null. It selects every matching position, so the
     * last match wins.
     */
    public void selectIdentityType(ArrayList<DocumentTypeItem> identityItems){
        int i = 0;
        for(DocumentTypeItem item : identityItems) {


            if(formData.identityTypeCode.toString().equals(item.getCode().toString())){
                identityTypeSpinner.setSelection(i);
            }

            i++;
        }
    }

    /**
     * Restores the saved station code. Otherwise it uses the login's PS_CD; an unmatched code
     * leaves the placeholder at position 0.
     */
    public void selectPoliceStation(ArrayList<PoliceStationItem> policeStationItems){
        int i = 0;


        for(PoliceStationItem item : policeStationItems) {
            if(formData.policeStationCode != null && formData.policeStationCode != ""){
                if(formData.policeStationCode.toString().equals(item.getCode().toString())){
                    policeStationSpinner.setSelection(i);
                }
            }else{
                // PS_CD is compared directly, without toString, so it must be non-null here.
                if(formData.loginConnect.PS_CD.equals(item.getCode().toString())){
                    policeStationSpinner.setSelection(i);
                }
            }
            i++;
        }
    }

    /**
     * Drives the sub-state station spinner using the main station code or the login station.
     */
    public void selectSubPoliceStation(ArrayList<PoliceStationItem> policeStationItems){
        int i = 0;


        for(PoliceStationItem item : policeStationItems) {
            // This check reads policeStationCode, the same value the main station spinner restores
            // from.
            if(formData.policeStationCode != null && formData.policeStationCode != ""){
                if(formData.policeStationCode.toString().equals(item.getCode().toString())){
                    policeStationSpinner2.setSelection(i);
                }
            }else{
                if(formData.loginConnect.PS_CD.toString().equals(item.getCode().toString())){
                    policeStationSpinner2.setSelection(i);
                }
            }
            i++;
        }
    }

    /**
     * Runs when the main state spinner is created. A saved stateCode wins; otherwise the login's
     * STATE_CD is selected.
     */
    public void selectState(ArrayList<StateItem> stateItems){
        int i = 0;
        for(StateItem item : stateItems) {
            if(formData.stateCode != null && formData.stateCode != ""){
                if(formData.stateCode.toString().equals(item.getCode().toString())){
                    stateSpinner.setSelection(i);
                }
            }else{
                if(formData.loginConnect.STATE_CD.toString().equals(item.getCode().toString())){
                    stateSpinner.setSelection(i);
                }
            }
            i++;
        }
    }

    /**
     * Chooses the sub-state the same way, falling back to the login's state, so both spinners
     * start on that state when nothing is saved.
     */
    public void selectSubState(ArrayList<StateItem> stateItems){
        int i = 0;
        for(StateItem item : stateItems) {
            if(formData.subStateCode != null && formData.subStateCode != ""){
                if(formData.subStateCode.toString().equals(item.getCode().toString())){
                    stateSpinner2.setSelection(i);
                }
            }else{
                if(formData.loginConnect.STATE_CD.toString().equals(item.getCode().toString())){
                    stateSpinner2.setSelection(i);
                }
            }
            i++;
        }
    }


}
