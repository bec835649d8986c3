/*
 * Collects the place details for a complaint: country, state, district and police station from
 * cascading spinners, plus address lines, village, tehsil and pincode. onCreate prepares the
 * window, progress dialog and text fields, prefilling them from the login record and then from any
 * values already kept in the shared AppSession. onStart requests countries from the server and
 * builds the state list from the cached state data. Picking a state fetches districts, whose
 * response is cached and feeds the police station list. Every choice is written into AppSession,
 * and validateAndProceed saves the texts and moves on to ComplaintSrcFourthActivity.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import common.ActivityHelper;
import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.json.objects.CountryItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.PoliceStationItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.StateItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPCountryConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Screen state lives in two places: the spinner and edit-text fields, rebound on every populate or
 * bind call, and the AppSession singleton, which keeps the chosen codes and typed text across
 * screens.
 */
public class ComplaintAddressActivity extends BaseActivity {
    /**
     * One dialog serves every request. fetchCountries and fetchDistricts show it, and it is
     * dismissed in their callbacks or, after a district load, by the police station selection
     * listener.
     */
    public ProgressDialog progressDialog;
    HashMap<String, String> params;
    /**
     * Produces the "seed" string sent as the request body. Its output is passed along as it comes
     * back.
     */
    CryptoHelper encoder;
    ActivityHelper helper;
    private Spinner countrySpinner;
    private Spinner stateSpinner;
    private Spinner districtSpinner;
    private Spinner policeStationSpinner;
    private ArrayAdapter<CountryItem> countryAdapter;
    private ArrayAdapter<StateItem> stateAdapter;
    private ArrayAdapter<DistrictItem> districtAdapter;
    private ArrayAdapter<PoliceStationItem> policeStationAdapter;
    private AppCompatEditText addressLine1Edit;
    private TextInputLayout addressLine1Layout;
    private AppCompatEditText addressLine2Edit;
    private TextInputLayout addressLine2Layout;
    private AppCompatEditText addressLine3Edit;
    private TextInputLayout addressLine3Layout;
    private AppCompatEditText villageEdit;
    private TextInputLayout villageLayout;
    private AppCompatEditText tehsilEdit;
    private TextInputLayout tehsilLayout;
    private AppCompatEditText pincodeEdit;
    private TextInputLayout pincodeLayout;
    /**
     * Shared session: the spinner listeners write the country, state, district and police station
     * codes here, and onBackPressed and validateAndProceed write the typed text here.
     */
    AppSession appState = AppSession.getInstance();


    public ComplaintAddressActivity() {
        params = new HashMap<String, String>();
        encoder = new CryptoHelper();
    }

    /**
     * The fetch runs only when AppUtils reports a network. The checked SSL exceptions thrown by
     * fetchCountries land in the catch block and show the generic error toast.
     */
    private void checkNetworkAndLoadCountries() {
        try {
            boolean network_available = AppUtils.isNetworkAvailable(this);
            if (!network_available) {
                AppUtils.showToast(this, getString(R.string.network_error), Toast.LENGTH_LONG);
            } else {
                fetchCountries();
            }

        } catch (Exception e) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
    }

    /**
     * Each call replaces the district adapter and listener. A selection stores the district code
     * and rebuilds the police station list from the cached district response.
     */
    public void populateDistricts(ArrayList<DistrictItem> districtItemList) {
        districtSpinner = findViewById(R.id.complaint_src_district_list);
        districtAdapter = new ArrayAdapter<DistrictItem>(this, R.layout.simple_spinner_item,
                districtItemList);
        districtAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);
        districtSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long id) {
                        try {
                            DistrictItem district =
                                    (DistrictItem) parent.getSelectedItem();
                            // The code is stored before loadPoliceStations runs, so a failure
                            // there still leaves the chosen district in the session.
                            appState.districtCd = district.getId();
                            loadPoliceStations(district.getId());
                        } catch (Exception e) {
                            AppUtils.log("Exception ");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        // Runs after the listener is attached, so the prefilled district it selects drives the
        // police station list the same way a user pick would.
        selectDistrict(districtItemList);

    }

    /**
     * Populate spinner with available countries..
     */
    public void populateCountries(ArrayList<CountryItem> lists) {
        countrySpinner = findViewById(R.id.complaint_src_country_list);
        countryAdapter = new ArrayAdapter<CountryItem>(this, R.layout.simple_spinner_item,
                lists);
        countryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        // Preselects the position that AppUtils.getSpinnerIndex returns for the label "INDIA". The
        // listener then copies that item's code into countryCd.
        countrySpinner.setSelection(AppUtils.getSpinnerIndex(countrySpinner, "INDIA"));
        countrySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long id) {
                        CountryItem country =
                                (CountryItem) parent.getSelectedItem();
                        appState.countryCd = country.getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Load police stations based on the district id..
     */
    public void loadPoliceStations(String id) {
        // Builds the list from appState.districtConnect, which fetchDistricts caches on a
        // successful response. It does not call the server.
        ArrayList<PoliceStationItem> policeItem = new ArrayList<PoliceStationItem>();

        // The "0" placeholder always comes first. For a district with two stations the list is
        // [Select, PS-a, PS-b], three items.
        policeItem.add(new PoliceStationItem("0", getString(R.string.select)));
        wspDistrictConnect psCumDistrict = appState.districtConnect;
        for (wspDistrictConnect.DistrictLists districtObject : psCumDistrict.getDistrictLists()) {
            // Every district entry whose DISTRICT_CD equals the id adds its stations, so duplicate
            // district entries would append their stations twice.
            if (id.toString().equals(districtObject.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists policeStationObject : districtObject.policeStationsDataSet.getPoliceStationLists()) {
                    policeItem.add(new PoliceStationItem(policeStationObject.PS_CD.toString(), policeStationObject.PS.toString()));
                }
            }
        }

        // The placeholder guarantees at least one item, so this branch is taken on every call.
        if (!policeItem.isEmpty()) {
            populatePoliceStations(policeItem);
        }

    }

    /**
     * Populate police station based on the district selection..
     */
    public void populatePoliceStations(ArrayList<PoliceStationItem> policeItems) {

        // Rebinding the adapter resets the spinner. selectPoliceStation then restores the session
        // or login station when the list contains it.
        policeStationSpinner = findViewById(R.id.complaint_src_police_station_list);
        policeStationAdapter = new ArrayAdapter<PoliceStationItem>(this, R.layout.simple_spinner_item,
                policeItems);
        policeStationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        policeStationSpinner.setAdapter(policeStationAdapter);
        policeStationSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long id) {
                        try {
                            // Closes the dialog opened by fetchDistricts. Its success path leaves
                            // the dialog up until the chain state → district → police station
                            // reaches this listener.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            PoliceStationItem policeStation =
                                    (PoliceStationItem) parent.getSelectedItem();
                            // Choosing the placeholder stores "0" as the station code.
                            // validateAndProceed does not reject it.
                            appState.policeStationCd = policeStation.getId();
                        } catch (Exception e) {
                            AppUtils.log("Exception ");
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        selectPoliceStation(policeItems);

    }

    /**
     * Populates spinner with available state data..
     */
    public void populateStates(ArrayList<StateItem> stateObject) {
        // The state list comes from onStart's cached data. Each selection stores the code and
        // starts a district fetch.
        stateSpinner = findViewById(R.id.complaint_src_state_list);
        stateAdapter = new ArrayAdapter<StateItem>(this, R.layout.simple_spinner_item,
                stateObject);
        stateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long id) {
                        try {
                            StateItem state =
                                    (StateItem) parent.getSelectedItem();
                            appState.stateCd = state.getId();

                            // Without a network only a toast appears. districtCd and the district
                            // spinner keep the values from the previous state.
                            boolean network_available = AppUtils.isNetworkAvailable(ComplaintAddressActivity.this);
                            if (!network_available) {
                                AppUtils.showToast(ComplaintAddressActivity.this, ComplaintAddressActivity.this.getString(R.string.network_error), Toast.LENGTH_LONG);
                            } else {
                                // fetchDistricts reads appState.stateCd, which was set two lines
                                // earlier, so this order matters.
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

        // Restores the session state, or else the login state. That selection fires the listener
        // above and so triggers the district fetch.
        selectState(stateObject);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Toolbar navigation goes through onBackPressed, so the typed address is saved to the
        // session on this path too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Only the village text, state and district are required; a state or district list that has not
     * loaded counts as not chosen. Address lines, tehsil, pincode and
     * police station are accepted as they stand.
     */
    public void validateAndProceed() {
        boolean network_available = AppUtils.isNetworkAvailable(this);
        if (!network_available) {
            AppUtils.showToast(this, getString(R.string.network_error), Toast.LENGTH_LONG);
        } else {
            // Trimmed only for the emptiness check. The untrimmed text is what gets stored in
            // appState.village.
            String villageName = villageEdit.getText().toString().trim();
            if (villageName.equals("")) {
                // In this class only villageLayout is ever given an error. Its TextWatcher clears
                // the error once the field has text.
                villageLayout.setError(getString(R.string.select_village));
            } else if (stateSpinner == null || stateSpinner.getSelectedItem().toString().equals("") || stateSpinner.getSelectedItem().toString().equals(getString(R.string.select))) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_state), Toast.LENGTH_LONG);
            } else if (districtSpinner == null || districtSpinner.getSelectedItem().toString().equals("") || districtSpinner.getSelectedItem().toString().equals(getString(R.string.select))) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_district), Toast.LENGTH_LONG);
            } else {
                // The spinner codes are already in appState from their listeners, so only the
                // free-text fields need copying here.
                appState.addressLine1 = addressLine1Edit.getText().toString();
                appState.addressLine2 = addressLine2Edit.getText().toString();
                appState.addressLine3 = addressLine3Edit.getText().toString();
                appState.village = villageEdit.getText().toString();
                appState.tehsil = tehsilEdit.getText().toString();
                appState.pincode = pincodeEdit.getText().toString();

                Intent complaintSrcActivityIntent = new Intent(this, ComplaintSrcFourthActivity.class);
                startActivity(complaintSrcActivityIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Saving before super.onBackPressed lets bindAddressFields restore these values when the
        // screen opens again in the same session.
        appState.addressLine1 = addressLine1Edit.getText().toString();
        appState.addressLine2 = addressLine2Edit.getText().toString();
        appState.addressLine3 = addressLine3Edit.getText().toString();
        appState.village = villageEdit.getText().toString();
        appState.tehsil = tehsilEdit.getText().toString();
        appState.pincode = pincodeEdit.getText().toString();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById in this class, because setupToolbar and
        // bindAddressFields look up views from this layout.
        setContentView(R.layout.activity_complaint_address);

        // Lets the layout draw behind transparent status and navigation bars.
        Window window = getWindow();

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // both statusbar & navigation bar are transparent now
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Keeps the soft keyboard closed when the screen opens, even though the text fields are
        // prefilled.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Created here so it exists before onStart, which fetches countries and shows the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.loading));
        setupToolbar();

        // Reads appState.loginConnect directly, so the login record must already be in the session
        // before this screen starts.
        bindAddressFields();

        FloatingActionButton validateAddress = findViewById(R.id.validate_address);
        validateAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndProceed();
            }
        });
        // helper is created after the views are bound, and the shown code makes no other use of
        // it.
        helper = new ActivityHelper(this);
    }

    /**
     * Runs every time the screen becomes visible. Countries are re-fetched and the state spinner
     * is rebuilt, which in turn starts a district fetch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Sets the window animation style here, when the screen starts, rather than in onCreate.
        getWindow().getAttributes().windowAnimations = R.style.Animations_SlideRight;
        // load countries, then initialize states..
        try {
            // The country request is asynchronous. The state list below is built at once from
            // cached data, without waiting for it.
            checkNetworkAndLoadCountries();
            // If stateConnect or its list is null, the exception is caught and only the generic
            // toast appears, leaving the state spinner unset.
            WSPStateConnect stateLists = appState.stateConnect;
            ArrayList<StateItem> stateObject = new ArrayList<StateItem>();
            stateObject.add(new StateItem("0", getString(R.string.select)));
            for (WSPStateConnect.StateLists stateListObject : stateLists.getStates()) {
                stateObject.add(new StateItem(stateListObject.STATE_CD.toString(), stateListObject.STATE.toString()));
            }
            if (!stateObject.isEmpty()) {
                populateStates(stateObject);
            }

        } catch (Exception e) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
    }

    /**
     * Sends {"country":"","m_service":"mCountryConnect"}, passed through the encoder, as the seed.
     * On status "200" it fills the country spinner with a placeholder first.
     */
    public void fetchCountries() throws KeyManagementException, NoSuchAlgorithmException {
        String seed = "";
        try {
            Map params = new HashMap<String, String>();
            params.put("country", "");
            params.put("m_service", "mCountryConnect");
            Gson gson = new Gson();
            String postString = gson.toJson(params);
            // If the transform throws, seed stays "" and the request is still sent with that empty
            // seed.
            seed = encoder.transform(getApplicationContext(), postString, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key and trust managers make TLS fall back to the platform's default installed
        // managers.
        sslContext.init(null, null, new java.security.SecureRandom());
        SSLEngine sslEngine = sslContext.createSSLEngine();
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setSslSocketFactory(sslContext.getSocketFactory());
        // Delegates to the platform's default hostname check, so certificate host matching behaves
        // as it does for HttpsURLConnection.
        httpClient.setHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // 10 * 60 = 600 seconds, a ten-minute limit for both connecting and reading.
        httpClient.setConnectTimeout(10 * 60, TimeUnit.SECONDS);
        httpClient.setReadTimeout(10 * 60, TimeUnit.SECONDS);
        RestAdapter adapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setEndpoint(ServerConfig.url("https://service.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        ApiCaller api = adapter.create(ApiCaller.class);
        // Shown only after the client is built. The exceptions thrown above happen before the
        // dialog appears.
        progressDialog.show();
        Map params = new HashMap<String, String>();
        params.put("seed", seed);

        AppUtils.log("post params " + params);
        // The outer body names the service again, and the encoded payload travels as its only
        // "seed" entry.
        JSONPostParams jsonPostParams = new JSONPostParams("mCountryConnect", params);
        api.mCountryConnect(jsonPostParams, new Callback<WSPCountryConnect>() {
            @Override
            public void success(WSPCountryConnect cObject, Response response) {
                // Dismissed before checking the status, so a non-"200" reply closes the dialog and
                // leaves the country spinner as it was.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (cObject.getSTATUS_CODE().toString().equals("200")) {

                    // The placeholder "0" comes first, so with two countries returned the spinner
                    // shows three rows.
                    ArrayList<CountryItem> countryItems = new ArrayList<CountryItem>();
                    countryItems.add(new CountryItem("0", getString(R.string.select)));
                    for (WSPCountryConnect.Country country : cObject.getCountry()) {
                        countryItems.add(new CountryItem(country.COUNTRY_CD.toString(), country.COUNTRY.toString()));
                    }


                    if (!countryItems.isEmpty()) {
                        populateCountries(countryItems);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {

                // A failed request only closes the dialog. No toast is shown and the country
                // spinner is left as it was.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Fetch available districts and police stations by given state id..
     */
    public void fetchDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        // Mirrors fetchCountries with "state_cd" from appState. The dialog is shown before
        // encoding, and a successful reply caches the whole district and police station dataset.
        AppUtils.log("calling ... GetDistrictCumPSWebService");
        // On success the dialog stays up. It is closed later by the police station selection that
        // follows populateDistricts.
        progressDialog.show();
        String seed = "";
        try {


            Map params = new HashMap<String, String>();
            // The value comes from the state listener, or from whatever state code the session
            // held when this runs.
            params.put("state_cd", appState.stateCd);
            params.put("m_service", "mDistrictConnect");
            Gson gson = new Gson();
            String postString = gson.toJson(params);
            seed = encoder.transform(getApplicationContext(), postString, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new java.security.SecureRandom());
        SSLEngine sslEngine = sslContext.createSSLEngine();
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setSslSocketFactory(sslContext.getSocketFactory());
        httpClient.setHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        httpClient.setConnectTimeout(10 * 60, TimeUnit.SECONDS);
        httpClient.setReadTimeout(10 * 60, TimeUnit.SECONDS);
        RestAdapter adapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setEndpoint(ServerConfig.url("https://service.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        ApiCaller api = adapter.create(ApiCaller.class);
        Map params = new HashMap<String, String>();
        params.put("seed", seed);

        AppUtils.log("post params " + params);
        JSONPostParams jsonPostParams = new JSONPostParams("mDistrictConnect", params);
        api.mDistrictConnect(jsonPostParams, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect cObject, Response response) {
                try {
                    AppUtils.log("RESULT status " + cObject.getSTATUS_CODE());
                    if (cObject.getSTATUS_CODE().toString().equals("200")) {
                        AppUtils.log("RESULT success mDistrictConnect ");
                        // Cached before the list is built, because loadPoliceStations reads this
                        // object when a district is chosen.
                        appState.districtConnect = cObject;
                        ArrayList<DistrictItem> districtItems = new ArrayList<DistrictItem>();
                        districtItems.add(new DistrictItem("0", getString(R.string.select)));
                        for (wspDistrictConnect.DistrictLists districtObject : cObject.getDistrictLists()) {
                            districtItems.add(new DistrictItem(districtObject.DISTRICT_CD.toString(), districtObject.DISTRICT.toString()));
                        }
                        if (!districtItems.isEmpty()) {
                            populateDistricts(districtItems);
                        }
                    } else {
                        // A non-"200" status closes the dialog and shows the district toast. The
                        // previous district list remains.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AppUtils.showToast(getApplicationContext(), getString(R.string.district_something_went_wrong), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Catches errors from reading the response, such as a null status or null
                    // lists, and reports them like a non-"200" reply.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showToast(getApplicationContext(), getString(R.string.district_something_went_wrong), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A transport failure has its own message, which separates a broken service from a
                // bad reply.
                AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_with_service_regarding_district), Toast.LENGTH_SHORT);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Selects pre filled district by the user..
     */
    public void selectDistrict(ArrayList<DistrictItem> districtItems) {
        // Walks the list with a running index. It matches appState.districtCd when set, otherwise
        // the login district. For [Select "0", A "5", B "7"] and districtCd "7" it calls
        // setSelection(2).
        int selectionIndex = 0;
        for (DistrictItem item : districtItems) {
            if (appState.districtCd != null && appState.districtCd != "") {
                if (appState.districtCd.toString().equals(item.getId().toString())) {
                    // There is no break: if several items share the code, the last one wins. With
                    // no match the spinner stays on position 0.
                    districtSpinner.setSelection(selectionIndex);
                }
            } else {
                // The fallback reads loginConnect.DISTRICT_CD, so a login record without it throws
                // here.
                if (appState.loginConnect.DISTRICT_CD.toString().equals(item.getId().toString())) {
                    districtSpinner.setSelection(selectionIndex);
                }
            }

            selectionIndex++;
        }
    }

    /**
     * Selects pre filled police station..
     */
    public void selectPoliceStation(ArrayList<PoliceStationItem> policeStationItems) {
        // Same index walk as selectDistrict. It prefers appState.policeStationCd and otherwise
        // uses the login PS_CD.
        int selectionIndex = 0;
        for (PoliceStationItem item : policeStationItems) {
            if (appState.policeStationCd != null && appState.policeStationCd != "") {
                if (appState.policeStationCd.toString().equals(item.getId().toString())) {
                    policeStationSpinner.setSelection(selectionIndex);
                }
            } else {
                if (appState.loginConnect.PS_CD.toString().equals(item.getId().toString())) {
                    policeStationSpinner.setSelection(selectionIndex);
                }
            }
            selectionIndex++;
        }
    }


    /**
     * Same index walk as selectDistrict: the session state code first, otherwise the login
     * STATE_CD. The resulting selection fires the state listener and its district fetch.
     */
    public void selectState(ArrayList<StateItem> stateItemArrayList) {
        int selectionIndex = 0;
        for (StateItem item : stateItemArrayList) {
            if (appState.stateCd != null && appState.stateCd != "") {
                if (appState.stateCd.toString().equals(item.getId().toString())) {
                    stateSpinner.setSelection(selectionIndex);
                }
            } else {
                if (appState.loginConnect.STATE_CD.toString().equals(item.getId().toString())) {
                    stateSpinner.setSelection(selectionIndex);
                }
            }
            selectionIndex++;
        }
    }

    /**
     * Set address fields, if saved user details are present then fill them with that data..
     */


    public void bindAddressFields() {

        // Address Line 1
        addressLine1Edit = findViewById(R.id.complaint_src_a_line1);
        // The login value is set first and then replaced by the session value when one is held, so
        // text from an earlier visit wins over the profile.
        String address_1 = appState.loginConnect.ADDRESS_LINE_1;
        addressLine1Edit.setText(address_1);
        if (appState.addressLine1 != null && appState.addressLine1 != "") {
            addressLine1Edit.setText(appState.addressLine1);
        }
        addressLine1Layout = findViewById(R.id.layout_complaint_src_a_line1);
        // The watcher only clears errors once the field has text. It never sets one, and emptying
        // the field leaves any error state as it is.
        addressLine1Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (addressLine1Edit.getText().length() > 0) {
                    addressLine1Layout.setError(null);
                    addressLine1Layout.setErrorEnabled(false);
                }
            }
        });

        // Address Line 2
        addressLine2Edit = findViewById(R.id.complaint_src_a_line2);
        String address_2 = appState.loginConnect.ADDRESS_LINE_2;
        addressLine2Edit.setText(address_2);
        if (appState.addressLine2 != null && appState.addressLine2 != "") {
            addressLine2Edit.setText(appState.addressLine2);
        }
        addressLine2Layout = findViewById(R.id.layout_complaint_src_a_line2);
        addressLine2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (addressLine2Edit.getText().length() > 0) {
                    addressLine2Layout.setError(null);
                    addressLine2Layout.setErrorEnabled(false);
                }
            }
        });

        // Address Line 3
        addressLine3Edit = findViewById(R.id.complaint_src_a_line3);
        String address_3 = appState.loginConnect.ADDRESS_LINE_3;
        addressLine3Edit.setText(address_3);
        if (appState.addressLine3 != null && appState.addressLine3 != "") {
            addressLine3Edit.setText(appState.addressLine3);
        }
        addressLine3Layout = findViewById(R.id.layout_complaint_src_a_line3);
        addressLine3Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (addressLine3Edit.getText().length() > 0) {
                    addressLine3Layout.setError(null);
                    addressLine3Layout.setErrorEnabled(false);
                }
            }
        });

        // Address Village
        villageEdit = findViewById(R.id.complaint_src_village);
        // The village is the one text field validateAndProceed requires, so this prefill is often
        // what lets the form pass.
        String villageName = appState.loginConnect.VILLAGE;
        villageEdit.setText(villageName);
        if (appState.village != null && appState.village != "") {
            villageEdit.setText(appState.village);
        }
        villageLayout = findViewById(R.id.layout_complaint_src_village);
        villageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (villageEdit.getText().length() > 0) {
                    villageLayout.setError(null);
                    villageLayout.setErrorEnabled(false);
                }
            }
        });

        // Tehsil field.
        tehsilEdit = findViewById(R.id.complaint_src_tehsil);
        String tehsilName = appState.loginConnect.TEHSIL;
        tehsilEdit.setText(tehsilName);
        if (appState.tehsil != null && appState.tehsil != "") {
            tehsilEdit.setText(appState.tehsil);
        }
        tehsilLayout = findViewById(R.id.layout_complaint_src_tehsil);
        tehsilEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tehsilEdit.getText().length() > 0) {
                    tehsilLayout.setError(null);
                    tehsilLayout.setErrorEnabled(false);
                }
            }
        });

        // Pin code of the user.

        pincodeEdit = findViewById(R.id.complaint_src_pincode);
        // Unlike the other fields, the login pincode is used only when AppUtils.isNotEmpty accepts
        // it. Otherwise the field is explicitly cleared.
        String pinCode = "";
        if (AppUtils.isNotEmpty(appState.loginConnect.PINCODE)) {
            pinCode = appState.loginConnect.PINCODE;
            pincodeEdit.setText(pinCode);
        } else {
            pincodeEdit.setText("");
        }

        // A pincode already in the session overrides the login value, as with the other fields.
        if (appState.pincode != null && appState.pincode != "") {
            pincodeEdit.setText(appState.pincode);
        }
        pincodeLayout = findViewById(R.id.layout_complaint_src_pincode);
        pincodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the other watchers, this only clears an error. validateAndProceed never
                // flags the pincode.
                if (pincodeEdit.getText().length() > 0) {
                    pincodeLayout.setError(null);
                    pincodeLayout.setErrorEnabled(false);
                }

            }
        });
    }
}
