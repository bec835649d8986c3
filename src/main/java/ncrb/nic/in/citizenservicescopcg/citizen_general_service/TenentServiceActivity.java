/*
 * Collects a tenant's personal details, fills the address and lookup spinners from an encrypted
 * web API, and once every check passes stores the entries in the shared AppSession and opens
 * TenentServiceActivity2. onCreate binds the fields, fills the usage and property spinners from a
 * string array chosen by the STRING_KEY extra, and requests countries, occupations and genders;
 * onStart then requests states and requests countries again. Each request encrypts a small JSON
 * map into a "seed", posts it through a Retrofit client, and on status "200" builds a list headed
 * by a "select" entry with code "0" and passes it to a setup method. Choosing a state fetches its
 * districts, and choosing a district fills the police stations from the cached district reply. The
 * state, district, police station, country, occupation, gender and usage listeners each write
 * their code into the session. One progress dialog created in onCreate serves every request, so
 * the fetch methods must run after onCreate.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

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
import ncrb.nic.in.citizenservicescopcg.json.objects.CountryItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.GenderOption;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.PoliceStationItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.StateItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.Occupation;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPCountryConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WspGenderType;
import ncrb.nic.in.citizenservicescopcg.services_params.WspOccupation;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * The intent started on success carries no extras, so every value this screen gathers reaches the
 * next screen only through the session object held below.
 */
public class TenentServiceActivity extends BaseActivity {
    /**
     * Created in onCreate and shared by every fetch method, so a reply to one request can close
     * the dialog while another request is still running.
     */
    public ProgressDialog progressDialog;
    private Spinner spinnerState, spinnerDistrict, spinnerPoliceStation;
    private Spinner spinnerGender;
    private Spinner spinnerOccupation;
    private Spinner spinnerCountry;
    private ArrayAdapter<StateItem> stateAdapter;
    private ArrayAdapter<DistrictItem> districtAdapter;
    private ArrayAdapter<PoliceStationItem> policeStationAdapter;
    private ArrayAdapter<GenderOption> genderAdapter;
    private ArrayAdapter<Occupation> occupationAdapter;
    private ArrayAdapter<CountryItem> countryAdapter;
    /**
     * Bound in onCreate; validateAndSubmit reads them, and only the name and father's name fields
     * get the character filter.
     */
    private EditText editTextName, editTextEmailId, editTextAge, editTextFatherName, edittext_mobile;
    private int mode = 0;
    private String lastValue = "";
    private String lastKey = "";
    /**
     * Spinner listeners and validateAndSubmit write their codes and texts into this object instead
     * of passing them in the intent.
     */
    AppSession session = AppSession.getInstance();
    private int step = 1;
    /**
     * transform(..., "ENCODE") turns each request's JSON map into the text sent as "seed".
     */
    CryptoHelper cryptoHelper = new CryptoHelper();
    /**
     * Holds the STRING_KEY extra, a Hindi or English property type label, which picks the arrays
     * for the usage and property spinners.
     */
    String receivedValue = "";

    /**
     * Shown when the age is not a whole number from 15 to 120; the null listener means the button
     * only closes the dialog.
     */
    private void showInvalidAgeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सही आयु दर्ज करें" + "ं")
                .setPositiveButton("ठीक", null)
                .show();
    }


    // Helper to show invalid email
    private void showInvalidEmailDialog() {
        // Reached only for non-empty email text, because isValidEmail accepts empty input.
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सही ईमेल दर्ज करें" + "ं")
                .setPositiveButton("ठीक", null)
                .show();
    }

    // Helper to show Hindi warning
    private void showHindiWarningDialog() {
        // Shown from onCreate before the views are bound, so it appears each time the activity is
        // created, including after a rotation.
        new AlertDialog.Builder(this)
                .setTitle("चेतावनी")
                .setMessage("कृपया हिंदी में फॉर्म भरना सुनिश्चित करें")
                .setPositiveButton("ठीक है", (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Helper to show empty fields error
    private void showEmptyFieldsDialog() {
        // validateAndSubmit shows this after marking a blank name field.
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सभी अनिवार्य स्थान भरें।")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Helper to show invalid mobile
    private void showInvalidMobileDialog() {
        // Shown when the text fails the isValidMobile pattern, after the blank check has passed.
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया 10 अंकों का मोबाइल नंबर दर्ज करें" + "")
                .setPositiveButton("ठीक", null)
                .show();
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, marking a field, opening a
     * dialog or showing a toast. Only when every check passes does it copy the five text fields
     * into session and open the next screen. Spinner codes are not copied here because each
     * spinner listener has already written its code into session.
     */
    private boolean validateAndSubmit() {
        // Read before any check runs; its text is compared with the usage placeholder near the end
        // of the checks.
        String selectedItem = usageSpinner.getSelectedItem().toString();
        String phone = edittext_mobile.getText().toString();
        String age = editTextAge.getText().toString();
        String email = editTextEmailId.getText().toString();

        // Validation Logic
        if (!editTextName.getText().toString().trim().isEmpty()) {
            // Father's name, age and mobile get inline errors in this order, so with several
            // blanks only the first is marked. Example: if the father's name and the age are both
            // blank, only the father's name shows an error.
            if (editTextFatherName.getText().toString().trim().isEmpty()) {
                editTextFatherName.setError("कृपया पिता का नाम दर्ज करें");
                return true;
            }
            if (editTextAge.getText().toString().trim().isEmpty()) {
                editTextAge.setError("कृपया आयु दर्ज करें");
                return true;
            }
            if (edittext_mobile.getText().toString().trim().isEmpty()) {
                edittext_mobile.setError(getString(R.string.valid_mobile_number));
                return true;
            }
            if (editTextAge.getText().toString().trim().isEmpty()) {
                showEmptyFieldsDialog();
                return true;
            }

            // The format checks use the untrimmed text, so "9876543210 " with a trailing space
            // passes the blank check but fails isValidMobile.
            if (!isValidMobile(phone)) {
                showInvalidMobileDialog();
                return true;
            }

            if (!isValidAge(age)) {
                showInvalidAgeDialog();
                return true;
            }

            // An empty email passes, which makes the email optional; only text the user typed is
            // tested against the pattern.
            if (!isValidEmail(email)) {
                showInvalidEmailDialog();
                return true;
            }

            // spinnerGender, spinnerOccupation and spinnerCountry are assigned only in their setup
            // methods, after the matching list has loaded; until then each asks for its choice.
            if (spinnerGender == null || spinnerGender.getSelectedItem().toString().equals("") || spinnerGender.getSelectedItem().toString().equals(getString(R.string.select))) {
                AppUtils.showToast(getApplicationContext(), "कृपया लिंग चुनें ", Toast.LENGTH_LONG);
                return true;
            }
            if (spinnerOccupation == null || spinnerOccupation.getSelectedItem().toString().equals("") || spinnerOccupation.getSelectedItem().toString().equals(getString(R.string.select))) {
                AppUtils.showToast(getApplicationContext(), "कृपया व्यवसाय चुनें ", Toast.LENGTH_LONG);
                return true;
            }

            // setupCountrySpinner disables this spinner, so the user cannot move it off a
            // placeholder selection from this screen.
            if (spinnerCountry == null || spinnerCountry.getSelectedItem().toString().equals("") || spinnerCountry.getSelectedItem().toString().equals(getString(R.string.select))) {
                AppUtils.showToast(getApplicationContext(), "please select nation", Toast.LENGTH_LONG);
                return true;
            }

            // The placeholder is matched as this exact literal, so the check works only while the
            // usage arrays use this text for their placeholder entry.
            if (selectedItem.equals("--चयन करें --")) {
                Toast.makeText(this, "कृपया किरायेदारी का उद्देश्य चुनें  ", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Only these five text fields are written here. tenantEmail may be empty because the
            // email is optional.
            session.tenantName = editTextName.getText().toString();
            session.tenantFatherName = editTextFatherName.getText().toString();
            session.tenantMobile = edittext_mobile.getText().toString();
            session.tenantAge = editTextAge.getText().toString();
            session.tenantEmail = editTextEmailId.getText().toString();

            // The code after this branch is skipped because of the return that follows.
            openNextScreen();
            return true;
        } else {
            // Marks the name field; the dialog below then also appears.
            editTextName.setError("कृपया नाम दर्ज करें");
        }

        // If we get here, some data was missing:
        showEmptyFieldsDialog();
        return true;
    }

    /**
     * Checks connectivity before requesting countries. Any exception from fetchCountries,
     * including the SSL setup exceptions it declares, becomes a generic toast and does not reach
     * the caller.
     */
    private void loadCountriesIfOnline() {
        try {
            if (!AppUtils.isNetworkAvailable(TenentServiceActivity.this)) {
                AppUtils.showToast(TenentServiceActivity.this, getString(R.string.err_no_internet), Toast.LENGTH_LONG);
            } else {
                fetchCountries();
            }
        } catch (Exception e) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
    }

    /**
     * Maps the received type label, in Hindi or English, to the string array for the property type
     * spinner. Example: "Hotel" and "होटल" both give R.array.hotel_options. Any other label
     * returns 0, and onCreate then leaves that spinner without an adapter.
     */
    private int getPropertyTypeLayout(String propertyType) {
        switch (propertyType) {
            case "दुकान":
            case "Shop":
                return R.array.shop_types;
            case "व्यावसायिक":
            case "Commercial":
                return R.array.commercial_types;
            case "गोदाम":
            case "Godown":
                return R.array.godown_types;
            case "किराएदार":
            case "Tenant":
                return R.array.Tenant_types;
            case "पीजी":
            case "PG":
                return R.array.pg_types;
            case "हॉस्टल":
            case "Hostel":
                return R.array.Hostel_types;
            case "पार्किंग":
            case "Parking":
                return R.array.vehicle_parking_types;
            case "होटल":
            case "Hotel":
                return R.array.hotel_options;
            default:
                return 0;
        }
    }

    /**
     * Takes the same labels as getPropertyTypeLayout, but parking maps to R.array.parking_types
     * here and to R.array.vehicle_parking_types there. Unknown labels return 0, and the usage
     * spinner then gets no adapter.
     */
    private int getUsageTypeLayout(String usageType) {
        switch (usageType) {
            case "दुकान":
            case "Shop":
                return R.array.shop_types;
            case "हॉस्टल":
            case "Hostel":
                return R.array.Hostel_types;
            case "व्यावसायिक":
            case "Commercial":
                return R.array.commercial_types;
            case "गोदाम":
            case "Godown":
                return R.array.godown_types;
            case "पीजी":
            case "PG":
                return R.array.pg_types;
            case "किराएदार":
            case "Tenant":
                return R.array.Tenant_types;
            case "पार्किंग":
            case "Parking":
                return R.array.parking_types;
            case "होटल":
            case "Hotel":
                return R.array.hotel_options;
            default:
                return 0;
        }
    }

    private boolean isValidEmail(String email) {
        if (email.isEmpty() || email.equals("")) {
            return true;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sets the service code and starts TenentServiceActivity2. This activity is not finished, so
     * going back returns here and onStart fetches states and countries again.
     */
    private void openNextScreen() {
        // Code "80" makes the next screen show the full address form.
        session.serviceCode = "80";
        Intent intent = new Intent(TenentServiceActivity.this, TenentServiceActivity2.class);
        startActivity(intent);
    }

    /**
     * Bound in onCreate to R.id.et_Purpose_Rent. It gets an adapter and a listener only when
     * receivedValue matches a known label.
     */
    private Spinner usageSpinner;
    /**
     * Bound to R.id.sp_TypeOfOcupation, the same view id that setupOccupationSpinner later binds
     * to spinnerOccupation.
     */
    private Spinner extraSpinner;
    /**
     * Filled from the array returned by getPropertyTypeLayout; its listener writes nothing into
     * session.
     */
    private Spinner propertyTypeSpinner;

    /**
     * Called from the fetchCountries callback. Builds the adapter, selects the index that
     * AppUtils.getSpinnerIndex returns for "भारत", and then disables the spinner so the user
     * cannot change the country. Each call replaces the adapter, so a second reply rebuilds the
     * spinner.
     */
    public void setupCountrySpinner(ArrayList<CountryItem> countryArrayList) {
        spinnerCountry = findViewById(R.id.spinnerCountry);
        countryAdapter = new ArrayAdapter<CountryItem>(TenentServiceActivity.this, R.layout.spinner_text_two_line_item, countryArrayList);
        countryAdapter.setDropDownViewResource(R.layout.spinner_item_two_line);
        spinnerCountry.setAdapter(countryAdapter);
        spinnerCountry.setSelection(AppUtils.getSpinnerIndex(spinnerCountry, "भारत"));
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection after setAdapter, so
                // session.countryCode is set even though the user cannot change the spinner.
                CountryItem clickedItem = (CountryItem) parent.getSelectedItem();
                session.countryCode = clickedItem.getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerCountry.setEnabled(false);
    }

    /**
     * Called from the fetchOccupations callback. session.occupationCode holds "0" while the
     * placeholder is selected, and validateAndSubmit rejects that entry by its label.
     */
    public void setupOccupationSpinner(ArrayList<Occupation> occupationArrayList) {
        spinnerOccupation = findViewById(R.id.sp_TypeOfOcupation);
        occupationAdapter = new ArrayAdapter<Occupation>(TenentServiceActivity.this, R.layout.spinner_text_two_line_item, occupationArrayList);
        occupationAdapter.setDropDownViewResource(R.layout.spinner_item_two_line);
        spinnerOccupation.setAdapter(occupationAdapter);
        spinnerOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Occupation clickedItem = (Occupation) parent.getSelectedItem();
                session.occupationCode = clickedItem.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the police station list for one district from session.districtConnect, which
     * fetchDistricts stores before building the district spinner. The "select" entry with code "0"
     * always comes first, so the list is never empty and the spinner is always rebuilt. Choosing
     * the district placeholder "0" leaves only that entry.
     */
    public void loadPoliceStations(String districtId) {
        ArrayList<PoliceStationItem> policeStationArrayList = new ArrayList<>();
        policeStationArrayList.add(new PoliceStationItem("0", getString(R.string.select)));
        for (wspDistrictConnect.DistrictLists dObj : session.districtConnect.getDistrictLists()) {
            if (districtId.toString().equals(dObj.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists dPolObj : dObj.policeStationsDataSet.getPoliceStationLists()) {
                    policeStationArrayList.add(new PoliceStationItem(dPolObj.PS_CD.toString(), dPolObj.PS.toString()));
                }
            }
        }
        if (!policeStationArrayList.isEmpty()) {
            setupPoliceStationSpinner(policeStationArrayList);
        }
    }

    /**
     * loadPoliceStations calls this on every district selection, replacing the adapter and
     * listener each time before selectPoliceStation restores a choice.
     */
    public void setupPoliceStationSpinner(ArrayList<PoliceStationItem> policeStationArrayList) {
        spinnerPoliceStation = findViewById(R.id.spinnerPoliceStation);
        policeStationAdapter = new ArrayAdapter<PoliceStationItem>(TenentServiceActivity.this, R.layout.spinner_text_two_line_item, policeStationArrayList);
        policeStationAdapter.setDropDownViewResource(R.layout.spinner_item_two_line);
        spinnerPoliceStation.setAdapter(policeStationAdapter);
        spinnerPoliceStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // fetchDistricts leaves its dialog open after a successful reply. It is closed
                    // here, when the police station spinner reports a selection at the end of the
                    // state, district and police station chain.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    PoliceStationItem clickedItem = (PoliceStationItem) parent.getSelectedItem();
                    // Choosing the placeholder stores code "0".
                    session.policeStationCode = clickedItem.getCode();
                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores session.policeStationCode or, when that is unset, the PS_CD of the login
        // profile; the last matching entry wins, and with no match position 0 stays selected.
        selectPoliceStation(policeStationArrayList);

    }

    /**
     * Called from the fetchStates callback with the state list headed by the "0" placeholder.
     */
    public void setupStateSpinner(ArrayList<StateItem> stateArrayList) {
        spinnerState = findViewById(R.id.spinnerState);
        stateAdapter = new ArrayAdapter<StateItem>(TenentServiceActivity.this, R.layout.spinner_text_two_line_item, stateArrayList);
        stateAdapter.setDropDownViewResource(R.layout.spinner_item_two_line);
        spinnerState.setAdapter(stateAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Any selection the spinner reports, including the one made by selectState,
                    // stores the code and requests that state's districts, so a state list reply
                    // leads to a district request.
                    StateItem clickedItem = (StateItem) parent.getSelectedItem();
                    session.stateCode = clickedItem.getCode();
                    if (!AppUtils.isNetworkAvailable(TenentServiceActivity.this)) {
                        AppUtils.showToast(TenentServiceActivity.this, getString(R.string.err_no_internet), Toast.LENGTH_LONG);
                    } else {
                        fetchDistricts();
                    }
                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs after the listener is attached, so the restored selection triggers fetchDistricts
        // just like a choice made by the user.
        selectState(stateArrayList);
    }


    /**
     * Posts an encrypted mCountryConnect request. On status "200" it stores the reply in
     * session.countryData and builds the country spinner. Other status codes and transport
     * failures only close the dialog. The checked exceptions come from the SSLContext setup.
     */
    public void fetchCountries() throws KeyManagementException, NoSuchAlgorithmException {
        String encrypted_data = "";
        try {
            Map<String, String> MobileLoginServiceForPost = new HashMap<>();
            MobileLoginServiceForPost.put("country", "");
            MobileLoginServiceForPost.put("m_service", "mCountryConnect");
            Gson gson = new Gson();
            String posts = gson.toJson(MobileLoginServiceForPost);
            // Gson serialises the map with the keys "country" and "m_service", and CryptoHelper
            // encrypts the JSON. If this throws, the exception is only logged and the request is
            // still sent.
            encrypted_data = cryptoHelper.transform(getApplicationContext(), posts, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }
        SSLContext sslContext;
        // Passing null key and trust managers to init makes the context use the platform defaults,
        // and the SecureRandom supplies randomness for the handshakes.
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        // OkHttp uses this factory from the default TLS context for this client's HTTPS
        // connections.
        SSLSocketFactory NoSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient builder = new OkHttpClient();
        builder.setSslSocketFactory(NoSSLv3Factory);
        // Delegates to HttpsURLConnection's default hostname verifier, so certificate host names
        // are checked the same way as for a plain HttpsURLConnection.
        builder.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // 600 seconds gives a ten minute limit for connecting and for each read.
        builder.setConnectTimeout(600, TimeUnit.SECONDS);
        builder.setReadTimeout(600, TimeUnit.SECONDS);
        // LogLevel.BASIC writes the method, URL, status and time of every request, without bodies,
        // to logcat under the tag "Res Complaint -".
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new OkClient(builder))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")).setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        // With a Callback argument, Retrofit 1 runs the call off the main thread and delivers
        // success or failure on the main thread, so the callbacks can update views.
        ApiCaller myApiCallers = restAdapter.create(ApiCaller.class);

        // Shown after the SSL setup and encryption. Unlike fetchDistricts and fetchStates, the
        // dialog does not cover the time spent building the client.
        progressDialog.show();
        Map<String, String> MobileLoginServiceForPost = new HashMap<>();
        // Only the encrypted text is sent, under the key "seed"; the plain map built above never
        // leaves the device.
        MobileLoginServiceForPost.put("seed", encrypted_data);

        AppUtils.log("post params " + MobileLoginServiceForPost);
        // JSONPostParams pairs the service name with the seed map for the request body.
        JSONPostParams mobileLoginServiceForPost = new JSONPostParams("mCountryConnect", MobileLoginServiceForPost);

        myApiCallers.mCountryConnect(mobileLoginServiceForPost,

                new Callback<WSPCountryConnect>() {

                    @Override
                    public void success(WSPCountryConnect countryResponse, Response response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The status is compared as text, so only "200" counts as success; any
                        // other code skips the list silently.
                        if (countryResponse.getSTATUS_CODE().toString().equals("200")) {
                            session.countryData = countryResponse;
                            ArrayList<CountryItem> countryArrayList = new ArrayList<>();
                            // The placeholder always goes first, so the list is never empty and
                            // the isEmpty check below always passes.
                            countryArrayList.add(new CountryItem("0", getString(R.string.select)));
                            for (WSPCountryConnect.Country dObj : countryResponse.getCountry()) {
                                countryArrayList.add(new CountryItem(dObj.COUNTRY_CD.toString(), dObj.COUNTRY.toString()));
                            }
                            if (!countryArrayList.isEmpty()) {
                                setupCountrySpinner(countryArrayList);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requests the districts, each with its police stations, for session.stateCode, which the
     * state listener writes just before calling this. The dialog is shown before encryption and
     * stays open on success, because the police station listener closes it.
     */
    public void fetchDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        AppUtils.log("calling ... GetDistrictCumPSWebService");
        progressDialog.show();
        String encrypted_data = "";
        try {
            Map<String, String> MobileLoginServiceForPost = new HashMap<>();
            // When the placeholder state is selected, its code "0" is sent here as well.
            MobileLoginServiceForPost.put("state_cd", session.stateCode);
            MobileLoginServiceForPost.put("m_service", "mDistrictConnect");
            Gson gson = new Gson();
            String posts = gson.toJson(MobileLoginServiceForPost);
            encrypted_data = cryptoHelper.transform(getApplicationContext(), posts, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory NoSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient builder = new OkHttpClient();
        builder.setSslSocketFactory(NoSSLv3Factory);
        builder.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.setConnectTimeout(600, TimeUnit.SECONDS);
        builder.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new OkClient(builder))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")).setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        ApiCaller myApiCallers = restAdapter.create(ApiCaller.class);
        Map<String, String> MobileLoginServiceForPost = new HashMap<>();
        MobileLoginServiceForPost.put("seed", encrypted_data);

        AppUtils.log("post params " + MobileLoginServiceForPost);
        JSONPostParams mobileLoginServiceForPost = new JSONPostParams("mDistrictConnect", MobileLoginServiceForPost);

        myApiCallers.mDistrictConnect(mobileLoginServiceForPost,

                new Callback<wspDistrictConnect>() {

                    @Override
                    public void success(wspDistrictConnect districtTahsil, Response response) {

                        try {
                            AppUtils.log("RESULT status " + districtTahsil.getSTATUS_CODE());
                            if (districtTahsil.getSTATUS_CODE().toString().equals("200")) {
                                AppUtils.log("RESULT success mDistrictConnect ");
                                // The whole reply is cached so loadPoliceStations can read each
                                // district's police stations without another request. It must be
                                // stored before setupDistrictSpinner runs, because the district
                                // selection triggers that lookup.
                                session.districtConnect = districtTahsil;
                                ArrayList<DistrictItem> districtArrayList = new ArrayList<>();
                                districtArrayList.add(new DistrictItem("0", getString(R.string.select)));
                                for (wspDistrictConnect.DistrictLists dObj : districtTahsil.getDistrictLists()) {
                                    districtArrayList.add(new DistrictItem(dObj.DISTRICT_CD.toString(), dObj.DISTRICT.toString()));
                                }
                                if (!districtArrayList.isEmpty()) {
                                    setupDistrictSpinner(districtArrayList);
                                }
                            } else {
                                // A non-200 status closes the dialog and shows a toast. An
                                // exception while building the list, such as a null field in the
                                // reply, is handled the same way by the catch below.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AppUtils.showToast(getApplicationContext(), getString(R.string.some_error_occurred), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AppUtils.showToast(getApplicationContext(), getString(R.string.some_error_occurred), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A transport or parsing failure shows R.string.some_error and closes the
                        // dialog.
                        AppUtils.showToast(getApplicationContext(), getString(R.string.some_error), Toast.LENGTH_SHORT);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requests the gender list with the language code sent as the string "6". On "200" it builds
     * the gender spinner and does not keep the reply in session.
     */
    public void fetchGenders() throws KeyManagementException, NoSuchAlgorithmException {
        String encrypted_data = "";
        try {
            Map<String, String> MobileLoginServiceForPost = new HashMap<>();
            MobileLoginServiceForPost.put("m_service", "mGenderTenant");
            MobileLoginServiceForPost.put("lang_cd", "6");
            Gson gson = new Gson();
            String posts = gson.toJson(MobileLoginServiceForPost);
            encrypted_data = cryptoHelper.transform(getApplicationContext(), posts, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory NoSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient builder = new OkHttpClient();
        builder.setSslSocketFactory(NoSSLv3Factory);
        builder.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.setConnectTimeout(600, TimeUnit.SECONDS);
        builder.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new OkClient(builder))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")).setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        ApiCaller myApiCallers = restAdapter.create(ApiCaller.class);

        progressDialog.show();
        Map<String, String> MobileLoginServiceForPost = new HashMap<>();
        MobileLoginServiceForPost.put("seed", encrypted_data);

        AppUtils.log("post params " + MobileLoginServiceForPost);
        JSONPostParams mobileLoginServiceForPost = new JSONPostParams("mGenderTenant", MobileLoginServiceForPost);

        myApiCallers.mGenderTenant(mobileLoginServiceForPost,

                new Callback<WspGenderType>() {

                    @Override
                    public void success(WspGenderType genderResponse, Response response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (genderResponse.getSTATUS_CODE().toString().equals("200")) {
                            ArrayList<GenderOption> genderArrayList = new ArrayList<>();
                            genderArrayList.add(new GenderOption("0", getString(R.string.select)));
                            for (WspGenderType.Gender dObj : genderResponse.getGender()) {
                                genderArrayList.add(new GenderOption(dObj.GENDER_CD.toString(), dObj.GENDER.toString()));
                            }
                            if (!genderArrayList.isEmpty()) {
                                setupGenderSpinner(genderArrayList);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    public void fetchOccupations() throws KeyManagementException, NoSuchAlgorithmException {
        String encrypted_data = "";
        try {
            Map<String, Object> MobileLoginServiceForPost = new HashMap<>();
            MobileLoginServiceForPost.put("m_service", "mOccupationTenant");
            // The map is typed Map<String, Object>, so lang_cd is the Integer 6 and Gson writes it
            // as the number 6, while fetchGenders sends the string "6".
            MobileLoginServiceForPost.put("lang_cd", 6);
            Gson gson = new Gson();
            String posts = gson.toJson(MobileLoginServiceForPost);
            encrypted_data = cryptoHelper.transform(getApplicationContext(), posts, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }
        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory NoSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient builder = new OkHttpClient();
        builder.setSslSocketFactory(NoSSLv3Factory);
        builder.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.setConnectTimeout(600, TimeUnit.SECONDS);
        builder.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new OkClient(builder))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")).setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        ApiCaller myApiCallers = restAdapter.create(ApiCaller.class);

        progressDialog.show();
        Map<String, String> MobileLoginServiceForPost = new HashMap<>();
        MobileLoginServiceForPost.put("seed", encrypted_data);

        AppUtils.log("post params " + MobileLoginServiceForPost);
        JSONPostParams mobileLoginServiceForPost = new JSONPostParams("mOccupationTenant", MobileLoginServiceForPost);

        myApiCallers.mOccupationTenant(mobileLoginServiceForPost,

                new Callback<WspOccupation>() {

                    @Override
                    public void success(WspOccupation occupationResponse, Response response) {
                        System.out.println(response.getBody().toString());
                        System.out.println(occupationResponse);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (occupationResponse.getSTATUS_CODE().toString().equals("200")) {
                            // Cached in session.occupationData before the spinner list is built
                            // from it.
                            session.occupationData = occupationResponse;
                            ArrayList<Occupation> occupationArrayList = new ArrayList<>();
                            occupationArrayList.add(new Occupation("0", getString(R.string.select)));
                            for (WspOccupation.Occupation dObj : occupationResponse.getOccupation()) {
                                occupationArrayList.add(new Occupation(dObj.OCCUPATION_CD.toString(), dObj.OCCUPATION.toString()));
                            }
                            if (!occupationArrayList.isEmpty()) {
                                setupOccupationSpinner(occupationArrayList);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requests the state list with the fixed state value "33" and keeps the reply in
     * session.stateConnect. The dialog is shown before the SSL setup.
     */
    public void fetchStates() throws KeyManagementException, NoSuchAlgorithmException {
        progressDialog.show();

        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());

        sslContext.createSSLEngine();

        /*Get the SSLSocketFactory*/
        sslContext.getSocketFactory();

        SSLSocketFactory NoSSLv3Factory = sslContext.getSocketFactory();

        OkHttpClient builder = new OkHttpClient();
        builder.setSslSocketFactory(NoSSLv3Factory);
        builder.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.setConnectTimeout(600, TimeUnit.SECONDS);
        builder.setReadTimeout(600, TimeUnit.SECONDS);
        String encrypted_data = "";
        try {
            Map<String, String> MobileLoginServiceForPost = new HashMap<>();
            // The same "33" is sent on every call, whatever the session or the login profile
            // holds.
            String userState = "33";
            MobileLoginServiceForPost.put("state", userState);
            MobileLoginServiceForPost.put("m_service", "mStateConnect");
            Gson gson = new Gson();
            String posts = gson.toJson(MobileLoginServiceForPost);
            encrypted_data = cryptoHelper.transform(getApplicationContext(), posts, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new OkClient(builder))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")).setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();

        ApiCaller myApiCallers = restAdapter.create(ApiCaller.class);
        Map<String, String> MobileLoginServiceForPost = new HashMap<>();
        MobileLoginServiceForPost.put("seed", encrypted_data);

        AppUtils.log("post params " + MobileLoginServiceForPost);
        // The service name given to JSONPostParams here is "LOGIN", while the encrypted map names
        // mStateConnect.
        JSONPostParams mobileLoginServiceForPost = new JSONPostParams("LOGIN", MobileLoginServiceForPost);
        AppUtils.log("state " + "33");
        myApiCallers.mStateConnect(mobileLoginServiceForPost,

                new Callback<WSPStateConnect>() {

                    @Override
                    public void success(WSPStateConnect stateResponse, Response response) {
                        AppUtils.log("RESULT status " + stateResponse.getSTATUS_CODE());
                        if (stateResponse.getSTATUS_CODE().toString().equals("200")) {
                            // The dialog is dismissed on this path only after a "200" reply; other
                            // codes show R.string.status_ded as a toast.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Cached in session.stateConnect before the spinner is built from the
                            // same reply.
                            session.stateConnect = stateResponse;
                            AppUtils.log("RESULT states list");
                            try {
                                ArrayList<StateItem> stateArrayList = new ArrayList<>();
                                stateArrayList.add(new StateItem("0", getString(R.string.select)));
                                for (WSPStateConnect.StateLists tObj : stateResponse.getStates()) {
                                    stateArrayList.add(new StateItem(tObj.STATE_CD.toString(), tObj.STATE.toString()));
                                }

                                if (!stateArrayList.isEmpty()) {
                                    setupStateSpinner(stateArrayList);
                                }

                            } catch (Exception e) {
                                AppUtils.log("Exception ");
                            }
                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.status_ded), Toast.LENGTH_SHORT);

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.srv_error), Toast.LENGTH_SHORT);

                        AppUtils.log("failure " + error.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Selects the district whose code equals session.districtCode, or the user's profile district
     * when no session code is set. In that second case session.loginConnect must be present. The
     * loop does not stop at a match, so with duplicate codes the last one wins. With no match the
     * spinner stays on the "select" entry at position 0.
     */
    public void selectDistrict(ArrayList<DistrictItem> districtArrayList) {
        int pos = 0;
        for (DistrictItem dObj : districtArrayList) {
            // The district listener writes session.districtCode, so after the first choice that
            // code, and not the profile district, decides the selection on every later restore,
            // such as when onStart fetches again.
            if (((session.districtCode != null && session.districtCode != "") ? session.districtCode.toString().equals(dObj.getCode().toString()) : session.loginConnect.DISTRICT_CD.toString().equals(dObj.getCode().toString()))) {
                spinnerDistrict.setSelection(pos);
            }
            pos++;
        }
    }

    /**
     * Sets up the window, dialog and views, then starts the country, occupation and gender
     * requests. States are requested in onStart, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiraydar_des_durchtana);


        Window w = getWindow();
        // The transparent status bar and navigation bar colours below take effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT); // Transparent status bar
        w.setNavigationBarColor(Color.TRANSPARENT); // Transparent navigation bar
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must exist before the fetch calls below, which call show() on it without a null check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.srv_get_details));

        // The dialog does not block, so binding and the requests continue while it is displayed.
        showHindiWarningDialog();
        // Bind views
        editTextName = findViewById(R.id.et_Name);
        editTextEmailId = findViewById(R.id.et_email_address);
        editTextAge = findViewById(R.id.et_age);
        editTextFatherName = findViewById(R.id.et_Fathers_name);
        edittext_mobile = findViewById(R.id.et_MobileNo);
        usageSpinner = findViewById(R.id.et_Purpose_Rent);

        propertyTypeSpinner = findViewById(R.id.ProprtyType);
        extraSpinner = findViewById(R.id.sp_TypeOfOcupation);
        Intent intent = getIntent();
        // This value selects the arrays for both the usage spinner and the property spinner below.
        receivedValue = intent.getStringExtra("STRING_KEY");

        // Rejects single symbols and digits typed into the name fields
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String bannedValue = "~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:'(:O1234567890";
                // The whole inserted text is looked up as one substring of bannedValue. Returning
                // "" drops the input, and returning null keeps it as typed. Typing "5" is dropped,
                // but a pasted "Ram5" is kept because "Ram5" is not a substring.
                if (source != null && bannedValue.contains("" + source)) {
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces any filters the layout set on these two fields, including a length
        // limit.
        editTextName.setFilters(new InputFilter[]{filter});
        editTextFatherName.setFilters(new InputFilter[]{filter});

        // When receivedValue matches no label, the usage spinner gets no adapter and no listener.
        int arrayResourceId = getUsageTypeLayout(receivedValue);
        if (arrayResourceId != 0) {
            // Fill the usage spinner from the array for the received type
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayResourceId, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            usageSpinner.setAdapter(adapter); // Set adapter to Spinner

            // Set OnItemSelectedListener
            usageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Store the usage code for the selected item and log it
                    CharSequence selectedItem = (CharSequence) parentView.getItemAtPosition(position);
                    if (selectedItem != null) {
                        // Maps the selected Hindi label to a one-letter usage code: "व्यावसायिक"
                        // gives "C", "होटल" gives "H", and "आवासीय" or any other label, including
                        // the placeholder, gives "R".
                        if (selectedItem.equals("व्यावसायिक")) {
                            session.usageCode = "C";
                        } else if (selectedItem.equals("आवासीय")) {
                            session.usageCode = "R";
                        } else if (selectedItem.equals("होटल")) {
                            session.usageCode = "H";
                        } else {
                            session.usageCode = "R";
                        }
                        Log.d("YourTag", "Selected itemsss: " + session.usageCode);
                    } else {
                        Log.e("YourTag", "Selected item is null at position " + position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    // Optionally handle the case where nothing is selected
                }
            });
        }
        int propertArrayResourceId = getPropertyTypeLayout(receivedValue); // Call with the required parameter
        if (propertArrayResourceId != 0) {
            // Fill the property type spinner from the array for the received type
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, propertArrayResourceId, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            propertyTypeSpinner.setAdapter(adapter); // Set adapter to Spinner

            // Set OnItemSelectedListener
            propertyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    CharSequence selectedItem = (CharSequence) parentView.getItemAtPosition(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    // Optionally handle the case where nothing is selected
                }
            });
        }

        // loadCountriesIfOnline handles its own exceptions. An exception from the occupation or
        // gender setup is rethrown as a RuntimeException.
        try {
            loadCountriesIfOnline();
            fetchOccupations();
            fetchGenders();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        AutoCompleteTextView extraAutoComplete = findViewById(R.id.et_OtherSpecify_Rent);
        Button nextButton = findViewById(R.id.TenentNextActivity);
        // validateAndSubmit shows its own messages and opens the next screen itself when every
        // check passes.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    boolean hasEmptyFields = validateAndSubmit();
                    if (!hasEmptyFields) {
                        showEmptyFieldsDialog();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });


    }


    /**
     * Runs after onCreate and again each time the activity comes back to the foreground, such as
     * on return from TenentServiceActivity2. States are fetched again, and through the state
     * listener districts and police stations follow, with selections restored from the session
     * codes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Sets the window animation style that this window uses for its enter and exit
        // transitions.
        getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        try {
            if (!AppUtils.isNetworkAvailable(TenentServiceActivity.this)) {
                AppUtils.showToast(TenentServiceActivity.this, getString(R.string.err_no_internet), Toast.LENGTH_LONG);
            } else {
                fetchStates();
            }
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }
        try {
            // Countries were already requested in onCreate, so on first start two country requests
            // run and each reply rebuilds the country spinner.
            loadCountriesIfOnline();
        } catch (Exception e) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
    }


    /**
     * Uses the same rule as selectDistrict: session.policeStationCode when set, otherwise
     * session.loginConnect.PS_CD; the last match wins, and with no match the "select" entry stays
     * at position 0.
     */
    public void selectPoliceStation(ArrayList<PoliceStationItem> policeStationArrayList) {
        int pos = 0;
        for (PoliceStationItem pObj : policeStationArrayList) {
            if (((session.policeStationCode != null && session.policeStationCode != "") ? session.policeStationCode.toString().equals(pObj.getCode().toString()) : session.loginConnect.PS_CD.toString().equals(pObj.getCode().toString()))) {
                spinnerPoliceStation.setSelection(pos);
            }
            pos++;
        }
    }

    /**
     * Picks session.stateCode when set, otherwise the profile's STATE_CD from
     * session.loginConnect, which must then be present. Example: with stateCode "22" and list
     * codes "0", "22", "33", position 1 is selected. Because the state listener writes
     * session.stateCode, the session code decides every restore after the first pick.
     */
    public void selectState(ArrayList<StateItem> stateArrayList) {
        int pos = 0;
        for (StateItem tObj : stateArrayList) {
            if (((session.stateCode != null && session.stateCode != "") ? session.stateCode.toString().equals(tObj.getCode().toString()) : session.loginConnect.STATE_CD.toString().equals(tObj.getCode().toString()))) {
                spinnerState.setSelection(pos);
            }
            pos++;
        }
    }

    /**
     * Accepts ages 15 to 120 inclusive: "15" and "120" pass, "14" and "121" fail. Text that is not
     * a plain integer, such as "25 " or "abc", fails too.
     */
    public boolean isValidAge(String age) {
        try {
            int numericAge = Integer.parseInt(age.toString());
            return numericAge >= 15 && numericAge <= 120;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Accepts an optional leading plus followed by 10 to 13 digits and nothing else. "9876543210"
     * and "+919876543210" pass; "98765" and "98765 43210" fail.
     */
    public boolean isValidMobile(String phone) {
        return phone.matches("^\\+?[0-9]{10,13}$");
    }

    /**
     * Called from the fetchDistricts callback after session.districtConnect is stored. It replaces
     * the adapter and listener on each state change, and selectDistrict then restores the previous
     * or profile district, which in turn fills the police stations.
     */
    public void setupDistrictSpinner(ArrayList<DistrictItem> districtArrayList) {
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        districtAdapter = new ArrayAdapter<DistrictItem>(TenentServiceActivity.this, R.layout.spinner_text_two_line_item, districtArrayList);
        districtAdapter.setDropDownViewResource(R.layout.spinner_item_two_line);
        spinnerDistrict.setAdapter(districtAdapter);
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    DistrictItem clickedItem = (DistrictItem) parent.getSelectedItem();
                    // The placeholder district stores "0", and the police station list then holds
                    // only its own placeholder.
                    session.districtCode = clickedItem.getCode();
                    // Police stations come from the district data already cached in
                    // session.districtConnect, so no request is made here.
                    loadPoliceStations(clickedItem.getCode());
                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectDistrict(districtArrayList);
    }

    public void setupGenderSpinner(ArrayList<GenderOption> genderArrayList) {
        // Called from the fetchGenders callback. The listener writes the selected code into
        // session.genderCode, "0" for the placeholder. No earlier choice is restored.
        spinnerGender = findViewById(R.id.sp_Gender);
        genderAdapter = new ArrayAdapter<GenderOption>(TenentServiceActivity.this, R.layout.spinner_text_two_line_item, genderArrayList);
        genderAdapter.setDropDownViewResource(R.layout.spinner_item_two_line);
        spinnerGender.setAdapter(genderAdapter);
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenderOption clickedItem = (GenderOption) parent.getSelectedItem();
                session.genderCode = clickedItem.getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

}
