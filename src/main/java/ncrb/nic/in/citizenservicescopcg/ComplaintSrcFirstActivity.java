/*
 * Collects the first page of a complaint: incident start and end times, complainant name, details,
 * two mobile numbers, whether the place and district are known, and the chosen district, police
 * station, office and complaint nature. onCreate wires the views, then requests the office list
 * and the district list; onStart requests the complaint-nature list each time the screen starts.
 * Each request builds its own OkHttp client and Retrofit adapter, encodes a small JSON payload
 * with CryptoHelper, and fills a spinner from the reply on success. Spinner choices, and the typed
 * values once validateForm passes, are written into the AppSession singleton, which the next
 * screen and a later return to this one read back.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rey.material.widget.RadioButton;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictCumStateOfficeKV;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.NatureItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.PoliceStationItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPNatureOfComplaintConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateOfficeConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class ComplaintSrcFirstActivity extends BaseActivity implements View.OnClickListener{

    /**
     * A single indeterminate dialog shown by all three list requests. Every success and failure
     * callback dismisses it, so the first reply to arrive hides it even while another request is
     * still open.
     */
    public ProgressDialog progressDialog;

    /**
     * Its visibility decides whether validateForm requires an office choice; initRadioButtons
     * shows it and onRadioClicked toggles it.
     */
    private LinearLayout placeLayout;

    /**
     * Shown only when the place is marked unknown; initRadioButtons hides it at start.
     */
    private LinearLayout locationUnknownLayout;

    private LinearLayout locationKnownLayout;

    /**
     * Holds the district spinner; hidden when the district is marked unknown and shown again when
     * it is marked known.
     */
    private LinearLayout districtLayout;

    /**
     * These buttons open the date-then-time pickers and show the chosen moment. initInputFields
     * restores their text from AppSession, so initDateButtons must run before it.
     */
    private Button  fromButton, toButton;
    /**
     * dateTargetKey is INCIDENT_FROM or INCIDENT_TO and tells the time callback which button and
     * field receive the result.
     */
    private String dateTargetKey,timeTargetKey;
    private int dateClickCount = 0;
    private String selectedDate;
    /**
     * Filled by showTimePicker in the form d-M-yyyy h:mm AM/PM, or restored from AppSession.
     * validateForm rejects an empty start value.
     */
    private String incidentFrom = "";
    private String incidentTo = "";

    private RadioButton locationYesRadio;
    private RadioButton locationNoRadio;

    private RadioButton districtYesRadio;
    private RadioButton districtNoRadio;

    /**
     * Shared singleton that carries the complaint across screens. Login data in loginConnect must
     * already be present, because initInputFields and selectSavedDistrict read its fields without
     * checking loginConnect for null.
     */
    AppSession complaintState = AppSession.getInstance();

    // District Spinner
    private Spinner districtSpinner;
    private ArrayAdapter<DistrictItem> districtAdapter;

    // Police Station Spinner
    private Spinner policeStationSpinner;
    private ArrayAdapter<PoliceStationItem> policeStationAdapter;

    // State/District Office Spinner
    private Spinner officeSpinner;
    private ArrayAdapter<DistrictCumStateOfficeKV> officeAdapter;

    // Complaint Nature Spinner
    private Spinner natureSpinner;
    private ArrayAdapter<NatureItem> natureAdapter;

    private AppCompatEditText nameEdit;
    private TextInputLayout nameLayout;

    private AppCompatEditText detailsEdit;
    private TextInputLayout detailsLayout;

    private AppCompatEditText mobileOneEdit;
    private TextInputLayout mobileOneLayout;

    private AppCompatEditText mobileTwoEdit;
    private TextInputLayout mobileTwoLayout;

    /**
     * Counts attempts at the nature list, starting at 1. Each failure adds one, and a retry
     * happens only while the count is below 3; the count is never reset for this activity
     * instance.
     */
    private int retryCount = 1;

    /**
     * Turns the JSON request payload into the seed string sent to the server.
     */
    CryptoHelper encoder = new CryptoHelper();

    /**
     * Starts the district request only when a network is available; otherwise it shows a warning.
     * Checked exceptions from the TLS setup in fetchDistricts are logged here rather than shown to
     * the user.
     */
    private void loadDistricts() {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.internet_required_msg), Toast.LENGTH_LONG);
            } else {
                fetchDistricts();
            }
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }
    }

    /**
     * Builds a TLS client whose SSLContext is initialised with null key and trust managers, so the
     * platform defaults apply. Its hostname check defers to the default verifier of
     * HttpsURLConnection. The payload is a Gson map of state_cd and m_service encoded into a seed;
     * if encoding throws, the seed stays empty and the request is still sent.
     */
    public void fetchDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        RestAdapter restAdapter;
        String post_params="";

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, new SecureRandom());

        context.createSSLEngine();
        context.getSocketFactory();
        SSLSocketFactory sslFactory = context.getSocketFactory();

        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(sslFactory);
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        // The district call allows an hour for connect and read, longer than the 600 seconds the
        // other two requests use.
        config.setConnectTimeout(1, TimeUnit.HOURS);
        config.setReadTimeout(1, TimeUnit.HOURS);

        try {
            Map<String, Object> requestparams = new HashMap<String, Object>();
            requestparams.put("state_cd", "33");
            requestparams.put("m_service", "mDistrictConnect");
            Gson mapper = new Gson();
            String data = mapper.toJson(requestparams);
            post_params = encoder.transform(getApplicationContext(), data, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        // Retrofit logs each exchange at BASIC level through Log.i under the tag "Res Complaint
        // -".
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")) // The base API endpoint.
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String string) {
                        Log.i("Res Complaint -", string);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        // Show progress dialog

        progressDialog.show();

        // The encoded payload travels under the single key seed inside JSONPostParams.
        Map<String,String> params = new HashMap<String,String>();
        params.put("seed",post_params);
        AppUtils.log("post params "+params);

        JSONPostParams jsonPostParams = new JSONPostParams("mStateConnect",params);

        AppUtils.log("mDistrictConnect json post params "+jsonPostParams.toString());
        ApiCaller apiService =
                restAdapter.create(ApiCaller.class);
        // Retrofit 1 delivers these callbacks on the Android main thread, so the spinner and toast
        // work below runs on the UI thread.
        apiService.mDistrictConnect(jsonPostParams, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect object, Response response) {

                // hide progress dialog
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                AppUtils.log("RESULT AB "+object.getDistrictLists());
                AppUtils.log("RESULT status "+object.getSTATUS_CODE());
                // A reply with another status may carry no list.
                if (object.getDistrictLists() != null) {
                    for(wspDistrictConnect.DistrictLists list_item: object.getDistrictLists()){
                        AppUtils.log("list item "+list_item.DISTRICT);
                    }
                }

                // The status is compared as text. The whole reply is kept in AppSession because
                // loadPoliceStations later reads the police stations nested under each district
                // from it.
                if(object.getSTATUS_CODE().toString().equals("200")){
                    AppUtils.log("RESULT AB success");
                    complaintState.districtConnect = object;
                    ArrayList<DistrictItem> list = new ArrayList<>();
                    // Position 0 is a placeholder with id 0, so the list is never empty and
                    // setupDistrictSpinner always runs on success.
                    list.add(new DistrictItem("0", getString(R.string.spinner_district_label)));
                    for(wspDistrictConnect.DistrictLists list_item: object.getDistrictLists()) {
                        list.add(new DistrictItem(list_item.DISTRICT_CD.toString(), list_item.DISTRICT.toString()));
                    }

                    if (!list.isEmpty()) {
                        setupDistrictSpinner(list);
                    }


                } else {
                    // hide progress dialog
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    AppUtils.showToast(getApplicationContext(),getString(R.string.msg_districts_failed),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and parse failures end here. Districts are not retried, unlike the
                // nature list.
                AppUtils.showToast(getApplicationContext(),getString(R.string.api_fail_msg),Toast.LENGTH_SHORT);
                AppUtils.log("failure "+error.toString());

                // hide progress dialog
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Shows the shared dialog before building the client, then builds the same kind of TLS client
     * as fetchDistricts with 600-second timeouts. It hands the encoded request to requestOffices,
     * which handles the reply. It is called from onCreate, when the district is marked unknown,
     * and on each district choice while the place is marked unknown.
     */
    public void fetchOffices() throws KeyManagementException, NoSuchAlgorithmException {

        String post_params="";

        progressDialog.show();

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, new SecureRandom());

        context.createSSLEngine();
        context.getSocketFactory();
        SSLSocketFactory sslFactory = context.getSocketFactory();

        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(sslFactory);
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        config.setConnectTimeout(600, TimeUnit.SECONDS);
        config.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")) // The base API endpoint.
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String string) {
                        Log.i("Res Complaint -", string);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        // The payload holds only the fixed state code and the service name.
        try {
            Map<String, Object> requestparams = new HashMap<String, Object>();
            requestparams.put("state_cd", "33");
            requestparams.put("m_service", "mStateOfficeConnect");
            Gson mapper = new Gson();
            String data = mapper.toJson(requestparams);
            post_params = encoder.transform(getApplicationContext(), data, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        Map<String,String> params = new HashMap<String,String>();
        params.put("seed",post_params);
        AppUtils.log("post params "+params);

        JSONPostParams jsonPostParams = new JSONPostParams("mDistrictOfficeConnect",params);
        AppUtils.log("district for office "+complaintState.districtCd);

        requestOffices(restAdapter,jsonPostParams);

    }

    /**
     * Requests the complaint-nature list. On failure it calls itself again while retryCount stays
     * below 3, and each retry builds a fresh client and shows the dialog again.
     */
    public void fetchComplaintNatures() throws KeyManagementException, NoSuchAlgorithmException {

        String post_params="";
        try {
            Map<String, Object> requestparams = new HashMap<String, Object>();
            requestparams.put("state_cd", "33");
            requestparams.put("m_service", "mNatureOfComplaintConnect");
            Gson mapper = new Gson();
            String data = mapper.toJson(requestparams);
            post_params = encoder.transform(getApplicationContext(), data, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, new SecureRandom());

        context.createSSLEngine();
        context.getSocketFactory();
        SSLSocketFactory sslFactory = context.getSocketFactory();

        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(sslFactory);
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        config.setConnectTimeout(600, TimeUnit.SECONDS);
        config.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api")) // The base API endpoint.
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String string) {
                        Log.i("Res Complaint -", string);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        ApiCaller apiService =
                restAdapter.create(ApiCaller.class);

        progressDialog.show();

        Map<String,String> params = new HashMap<String,String>();
        params.put("seed",post_params);
        AppUtils.log("post params "+params);

        JSONPostParams jsonPostParams = new JSONPostParams("mStateConnect",params);

        apiService.mNatureOfComplaintConnect(jsonPostParams, new Callback<WSPNatureOfComplaintConnect>() {
            @Override
            public void success(WSPNatureOfComplaintConnect object, Response response) {
                // hide progress dialog
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                AppUtils.log("RESULT status "+object.getSTATUS_CODE());
                // Success fills the nature spinner behind a placeholder at position 0. A non-200
                // status only shows a toast and is not retried.
                if(object.getSTATUS_CODE().toString().equals("200")){
                    AppUtils.log("RESULT AB success");
                    ArrayList<NatureItem> list = new ArrayList<>();
                    list.add(new NatureItem("0", getString(R.string.spinner_district_label)));

                    for(WSPNatureOfComplaintConnect.NationalOfComplaint list_item: object.getNationalOfComplaint()){
                        list.add(new NatureItem(list_item.NOC_ID.toString(), list_item.NOC_NAME.toString()));
                    }

                    if(!list.isEmpty()){
                        setupNatureSpinner(list);
                    }
                }
                else{
                    AppUtils.showToast(getApplicationContext(),getString(R.string.connect_fail_due_code),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(),getString(R.string.connect_fail_internet_msg),Toast.LENGTH_SHORT);
                AppUtils.log("failure "+error.toString());

                // hide progress dialog
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Example: the first failure moves retryCount from 1 to 2 and retries, and a
                // second failure makes it 3 and stops. No retry happens without a network. Because
                // the count is not reset, a later request from onStart gets no retry once the
                // limit has been reached.
                retryCount++;
                try {
                    if (!AppUtils.isNetworkAvailable(ComplaintSrcFirstActivity.this)) {
                        AppUtils.showToast(ComplaintSrcFirstActivity.this,getString(R.string.internet_required_msg),Toast.LENGTH_LONG);
                    }
                    else{
                        // Retry while the attempt count is below three
                        if(retryCount < 3){
                            fetchComplaintNatures();
                        }
                    }
                } catch (Exception e) {
                    AppUtils.log("Exception : "+e.getMessage());
                }
            }
        });
    }

    /**
     * Selects the entry whose id equals the district code from the login reply. Every match moves
     * the selection, so with duplicates the last match wins. A change of selection runs the
     * district listener, which loads stations or offices.
     */
    public void selectSavedDistrict(ArrayList<DistrictItem> list) {

        int index_counter = 0;

        for(DistrictItem item : list) {

            if ((complaintState.loginConnect.DISTRICT_CD.toString()).equals(item.getId().toString()) ) districtSpinner.setSelection(index_counter);

            index_counter++;
        }

    }

    /**
     * Restores the earlier nature choice by matching the stored code against each item id;
     * setupNatureSpinner calls this only when that code is non-null.
     */
    public void selectSavedNature(ArrayList<NatureItem> list) {
        int index_counter = 0;
        AppUtils.log("singleton.complaint_nature_cd "+complaintState.complaintNatureCd.toString());
        for(NatureItem item : list) {

            if ((complaintState.complaintNatureCd.toString()).equals(item.getId().toString()) ) natureSpinner.setSelection(index_counter);

            index_counter++;
        }
    }

    /**
     * Finds the text fields, prefills them from AppSession and attaches watchers that clear a
     * field's error once it holds text; only validateForm sets these errors. It writes to
     * fromButton and toButton, so initDateButtons must run first.
     */
    public void initInputFields() {

        detailsEdit = findViewById(R.id.complaint_detail_edit_src);
        detailsLayout = findViewById(R.id.complaint_detail_edit_src_label);

        detailsEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (detailsEdit.getText().length() > 0) {
                    detailsLayout.setError(null);
                    detailsLayout.setErrorEnabled(false);
                }
            }
        });


        mobileTwoEdit = findViewById(R.id.mobile_two_edit_src);
        // The second mobile number is prefilled only when the login reply has one. The first
        // number is set from the login reply without a check.
        String m2 = complaintState.loginConnect.MOBILE_2;
        if(m2!=null){
            mobileTwoEdit.setText(m2);
        }
        mobileTwoLayout = findViewById(R.id.mobile_two_src_label);

        mobileTwoEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mobileTwoEdit.getText().length() > 0) {
                    mobileTwoLayout.setError(null);
                    mobileTwoLayout.setErrorEnabled(false);                }
            }
        });

        mobileOneEdit = findViewById(R.id.mobile_one_edit_src);
        mobileOneEdit.setText(complaintState.loginConnect.MOBILE_1);
        mobileOneLayout = findViewById(R.id.mobile_one_src_label);

        mobileOneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mobileOneEdit.getText().length() > 0) {
                    mobileOneLayout.setError(null);
                    mobileOneLayout.setErrorEnabled(false);
                }
            }
        });

        // Values saved by onBackPressed or validateForm come back here, so the picked times
        // survive leaving and reopening the screen.
        if(complaintState.incidentFrom!=null){
            fromButton.setText(complaintState.incidentFrom);
            incidentFrom = complaintState.incidentFrom;
        }

        if(complaintState.incidentTo!=null){
            toButton.setText(complaintState.incidentTo);
            incidentTo = complaintState.incidentTo;
        }

        nameEdit = findViewById(R.id.name_edit_src);

        // The login first name is the default; a name saved earlier in AppSession overrides it.
        String f_name = complaintState.loginConnect.FIRST_NAME;
        if(f_name!=null){
            nameEdit.setText(f_name);
        }

        if(complaintState.complainantName!=null){
            nameEdit.setText(complaintState.complainantName);
        }

        nameLayout = findViewById(R.id.name_src_label);

        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (nameEdit.getText().length() > 0) {
                    nameLayout.setError(null);
                    nameLayout.setErrorEnabled(false);                }
            }
        });

    }

    /**
     * districtSpinner is assigned only in setupDistrictSpinner, after the district request
     * succeeds; before that there is nothing to reset. If the selection actually changes, the
     * district listener runs again.
     */
    public void resetDistrictSelection() {
        // reset the district spinner to its first entry
        if (districtSpinner != null) districtSpinner.setSelection(0);
    }

    /**
     * Both buttons route to onClick, which picks the target key by comparing the tapped view.
     */
    public void initDateButtons() {
        fromButton = findViewById(R.id.from_button);
        fromButton.setOnClickListener(this);

        toButton = findViewById(R.id.to_button);
        toButton.setOnClickListener(this);

    }

    /**
     * Rebuilds the office spinner with a fresh adapter on each call. The chosen office's id goes
     * into AppSession.officeCd, and any exception during selection is only logged.
     */
    public void setupOfficeSpinner(ArrayList<DistrictCumStateOfficeKV> list) {

        // DISTRICT OFFICES
        officeSpinner = findViewById(R.id.office_spinner);
        officeAdapter = new ArrayAdapter<DistrictCumStateOfficeKV>(this,R.layout.spinner_layout,list);

        // Specify the layout to use when the list of choices appears
        officeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        // Apply the adapter to the spinner
        officeSpinner.setAdapter(officeAdapter);

        // Spinner click listener
        officeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                try {

                    DistrictCumStateOfficeKV office = (DistrictCumStateOfficeKV) parent.getSelectedItem();

                    complaintState.officeCd = office.getId();

                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }

        });


    }

    /**
     * Rebuilds the district spinner from the given list and restores the login district. Each
     * choice stores the district code, then either requests offices when the place is marked
     * unknown or fills the police stations from the cached district reply.
     */
    public void setupDistrictSpinner(ArrayList<DistrictItem> list) {

        // DISTRICTS
        districtSpinner = findViewById(R.id.district_spinner);
        districtAdapter = new ArrayAdapter<DistrictItem>(this,R.layout.spinner_layout,list);

        // Specify the layout to use when the list of choices appears
        districtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        // Apply the adapter to the spinner
        districtSpinner.setAdapter(districtAdapter);

        // Spinner click listener
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                try {
                    DistrictItem district = (DistrictItem) parent.getSelectedItem();

                    // Choosing the placeholder stores id 0 and still triggers the office request
                    // or the station lookup.
                    complaintState.districtCd = district.getId();

                    if(locationNoRadio.isChecked()){
                        fetchOffices();

                    }
                    else{
                        loadPoliceStations(district.getId());
                    }

                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }

        });

        selectSavedDistrict(list);

    }

    public void setupNatureSpinner(ArrayList<NatureItem> list) {

        // Complaint Nature
        natureSpinner = findViewById(R.id.nature_spinner);
        natureAdapter = new ArrayAdapter<NatureItem>(this,R.layout.spinner_layout,list);

        // Specify the layout to use when the list of choices appears
        natureAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        // Apply the adapter to the spinner
        natureSpinner.setAdapter(natureAdapter);

        // Spinner click listener
        natureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


                NatureItem nature = (NatureItem) parent.getSelectedItem();

                // Stores the chosen nature's id in AppSession; the placeholder stores 0.
                complaintState.complaintNatureCd = nature.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }

        });


        if(complaintState.complaintNatureCd!=null){
            selectSavedNature(list);
        }

    }

    /**
     * Saves the picked times and the typed name before leaving so initInputFields can restore
     * them. The other fields are saved only by validateForm.
     */
    @Override
    public void onBackPressed() {

        complaintState.incidentFrom = incidentFrom;
        complaintState.incidentTo = incidentTo;
        complaintState.complainantName = nameEdit.getText().toString();

        super.onBackPressed();

    }

    /**
     * Builds the station list from the district reply cached by fetchDistricts, so it must run
     * only after that request has succeeded. A null cache would throw, and the district listener
     * catches and logs that. Stations of every district entry whose code matches are appended
     * after a placeholder at position 0.
     */
    public void loadPoliceStations(String district_cd) {

        ArrayList<PoliceStationItem> list = new ArrayList<>();
        list.add(new PoliceStationItem("0", getString(R.string.spinner_district_label)));

        for(wspDistrictConnect.DistrictLists list_item: complaintState.districtConnect.getDistrictLists()){

            if(district_cd.toString().equals(list_item.DISTRICT_CD)){
                for(wspDistrictConnect.PoliceStationLists p_item: list_item.policeStationsDataSet.getPoliceStationLists()){
                    list.add(new PoliceStationItem(p_item.PS_CD.toString(), p_item.PS.toString()));
                }
            }
        }

        // The placeholder keeps the list non-empty, so the spinner is rebuilt even for a district
        // without stations and then holds only the placeholder.
        if(!list.isEmpty()){
            setupPoliceStationSpinner(list);
        }
    }

    /**
     * Each choice stores the station id in AppSession.policeStationCd; the placeholder stores 0.
     */
    public void setupPoliceStationSpinner(ArrayList<PoliceStationItem> list) {

        // POLICE_STATIONS OF THE SELECTED DISTRICT
        policeStationSpinner = findViewById(R.id.station_spinner);
        policeStationAdapter = new ArrayAdapter<PoliceStationItem>(this,R.layout.spinner_layout,list);

        // Specify the layout to use when the list of choices appears
        policeStationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        // Apply the adapter to the spinner
        policeStationSpinner.setAdapter(policeStationAdapter);

        // Spinner click listener
        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                try {
                    PoliceStationItem police = (PoliceStationItem) parent.getSelectedItem();

                    complaintState.policeStationCd = police.getId();

                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }

        });

    }

    /**
     * Pairs the two location radios and the two district radios so that checking one unchecks its
     * partner. Both questions start answered yes, with the place layout visible.
     * locationUnknownLayout and placeLayout must be found first, as onCreate does.
     */
    public  void initRadioButtons(){

        locationYesRadio = findViewById(R.id.location_know_yes_src);
        locationNoRadio = findViewById(R.id.location_know_no_src);

        districtYesRadio = findViewById(R.id.district_know_yes_src);
        districtNoRadio = findViewById(R.id.district_know_no_src);

        CompoundButton.OnCheckedChangeListener check_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the partner calls this listener again with isChecked false, which is
                // ignored, so the pair does not loop.
                if (isChecked) {
                    locationYesRadio.setChecked(locationYesRadio == buttonView);
                    locationNoRadio.setChecked(locationNoRadio == buttonView);
                }
            }
        };

        locationYesRadio.setOnCheckedChangeListener(check_listener);
        locationNoRadio.setOnCheckedChangeListener(check_listener);

        CompoundButton.OnCheckedChangeListener district_check = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    districtYesRadio.setChecked(districtYesRadio == buttonView);
                    districtNoRadio.setChecked(districtNoRadio == buttonView);
                }
            }
        };

        districtYesRadio.setOnCheckedChangeListener(district_check);
        districtNoRadio.setOnCheckedChangeListener(district_check);

        locationYesRadio.setChecked(true);
        locationNoRadio.setChecked(false);

        // making ui changes
        districtYesRadio.setChecked(true);
        districtNoRadio.setChecked(false);

        locationUnknownLayout.setVisibility(View.GONE);
        placeLayout.setVisibility(View.VISIBLE);


    }

    /**
     * The picker opens on today's date. Its callback formats the choice and opens the time picker
     * for the same target key.
     */
    public void showDatePicker(String data_target_key) {

        dateTargetKey = data_target_key;
        // Use the current date as default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create and show the date picker; the chosen date then opens the time picker
        DatePickerDialog d = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int year, int month, int day) {

                // LOGIC FOR INCIDENT FROM DATE
                if(dateTargetKey == "INCIDENT_FROM") {
                    dateClickCount++;

                    if(dateClickCount > 0 ){
                        // Month is zero-based, hence the plus one: day 5 with month index 2 gives
                        // "5-3-" followed by the year, with no zero padding.
                        showTimePicker(dateTargetKey, day + "-" + (month + 1) + "-" + year);
                        dateClickCount = 0;
                    }
                }

                // LOGIC FOR INCIDENT TO DATE
                if(dateTargetKey == "INCIDENT_TO") {
                    dateClickCount++;

                    if(dateClickCount > 0 ){
                        showTimePicker(dateTargetKey, day + "-" + (month + 1) + "-" + year);
                        dateClickCount = 0;
                    }
                }

            }
        }, year, month, day);
        d.show();
    }

    /**
     * Joins the stored date with a 12-hour time and writes the result to the button and field
     * chosen by dateTargetKey.
     */
    public void showTimePicker(String time_target_key,String selected_date) {

        timeTargetKey = time_target_key;
        selectedDate = selected_date;
        // Use the current time as default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog t = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hr, int min) {

                // A Calendar set to the picked hour and minute supplies the AM/PM flag and the
                // 12-hour value. Hours 0 and 12 both report 0 there, and 0 becomes 12.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hr);
                cal.set(Calendar.MINUTE, min);
                String amPm = "";
                if(cal.get(Calendar.AM_PM) == 0){
                    amPm = "AM";
                }
                else if(cal.get(Calendar.AM_PM) == 1){
                    amPm = "PM";
                }

                String time_in_12h = "";

                if(cal.get(Calendar.HOUR) == 0){
                    time_in_12h = "12";
                }
                else {
                    time_in_12h = "" + cal.get(Calendar.HOUR);
                }

                // Example: hour 13 and minute 5 give "1:05 PM" after the date; hour 0 and minute 7
                // give "12:07 AM".
                String time = selectedDate+" "+time_in_12h+":"+String.format("%02d",min)+" "+amPm;

                if(dateTargetKey == "INCIDENT_FROM") {

                    fromButton.setText(time);
                    incidentFrom = time;

                }

                if(dateTargetKey == "INCIDENT_TO") {

                    toButton.setText(time);
                    incidentTo = time;

                }

            }
        }, hour, minute, false);

        t.show();

    }

    /**
     * Sends the prepared office request. On a 200 status, every returned office becomes an item,
     * with no placeholder. An empty list leaves the spinner as it was, possibly never built, and
     * validateForm then blocks while the place layout is shown.
     */
    public void requestOffices(RestAdapter restAdapter,JSONPostParams jsonPostParams){

        ApiCaller apiService =
                restAdapter.create(ApiCaller.class);
        apiService.mStateOfficeConnect(jsonPostParams, new Callback<WSPStateOfficeConnect>() {
            @Override
            public void success(WSPStateOfficeConnect object, Response response) {
                // hide progress dialog
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                AppUtils.log("RESULT status "+object.getSTATUS_CODE());
                if(object.getSTATUS_CODE().toString().equals("200")){
                    AppUtils.log("RESULT AB getting offices");
                    ArrayList<DistrictCumStateOfficeKV> list = new ArrayList<>();
                    for(WSPStateOfficeConnect.StateOffices list_item: object.getStateOffices()){
                        list.add(new DistrictCumStateOfficeKV(list_item.OFFICE_CD.toString(), list_item.OFFICE_NAME.toString()));
                    }

                    if(!list.isEmpty()){
                        setupOfficeSpinner(list);
                    }


                } else {
                    AppUtils.showToast(getApplicationContext(),getString(R.string.connect_fail_due_code),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(),getString(R.string.spinner_office_label_loading),Toast.LENGTH_SHORT);
                AppUtils.log("failure "+error.toString());

                // hide progress dialog
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, a non-empty start time,
     * a start not after now, a name that is present and at most 255 characters after trimming, an
     * office when the place layout is shown, details present, both mobiles present and the second
     * one valid. Only after all checks pass are the values copied into AppSession.
     */
    public boolean validateForm() {

        // FORMAT FOR INCIDENT FROM AND TO DATES
        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date());

        Date date_final_incident_from = AppUtils.parseDate(this, "dd-MM-yyyy hh:mm a", incidentFrom);
        Date date_final_incident_to =AppUtils.parseDate(this, "dd-MM-yyyy hh:mm a", incidentTo);
        Date current_date = AppUtils.parseDate(this, "dd-MM-yyyy hh:mm a", currentDateandTime);;

        AppUtils.log("date_final_incident_from " + date_final_incident_from);
        AppUtils.log("date_final_incident_to " + date_final_incident_to);
        AppUtils.log("current_date " + current_date);

        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this,getString(R.string.internet_required_msg), Toast.LENGTH_LONG);
            return false;
        }

        if (incidentFrom == "") {
            AppUtils.showToast(getApplicationContext(),getString(R.string.incident_from_validate_msg), Toast.LENGTH_LONG);
            return false;
        }

        if(current_date.before(date_final_incident_from)){
            AppUtils.showToast(getApplicationContext(),getString(R.string.incident_date_valid_msg), Toast.LENGTH_LONG);
            return false;
        }

        if (nameEdit.getText().toString().trim().equals("")) {
            nameLayout.setError(getString(R.string.name_empty_error_edit));
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 255) {
            nameLayout.setError(getString(R.string.name_length_error_edit));
            return false;
        }

        // OFFICES LIST, VALIDATE ONLY IF APPLICABLE
        if (placeLayout.getVisibility() == View.VISIBLE
                && (officeSpinner == null || officeSpinner.getSelectedItem().toString().equals("")
                || officeSpinner.getSelectedItem().toString().equals(getString(R.string.spinner_district_label)))
                ) {
            AppUtils.showToast(this,getString(R.string.office_spinner_error), Toast.LENGTH_LONG);
            return false;
        }

        if (detailsEdit.getText().toString().trim().equals("")) {
            detailsLayout.setError(getString(R.string.name_empty_error_edit));
            return false;
        }

        // Either empty number puts the error on the second number's layout. Only the second number
        // is then checked by AppUtils.isValidMobile.
        if (mobileOneEdit.getText().toString().trim().equals("") || mobileTwoEdit.getText().toString().trim().equals("")) {
            mobileTwoLayout.setError(getString(R.string.name_empty_error_edit));
            return false;
        }

        if (!AppUtils.isValidMobile(mobileTwoEdit.getText().toString().trim())) {
            mobileTwoLayout.setError(getString(R.string.mobile_no_valid_msg));
            return false;
        }

        // The stored values are the untrimmed text, although the checks above used trimmed text.
        complaintState.complaintDetails = detailsEdit.getText().toString();

        complaintState.mobileOne = mobileOneEdit.getText().toString();
        complaintState.mobileTwo = mobileTwoEdit.getText().toString();

        complaintState.locationKnown = locationYesRadio.isChecked();
        complaintState.districtKnown = districtYesRadio.isChecked();

        complaintState.incidentFrom = incidentFrom;
        complaintState.incidentTo = incidentTo;

        complaintState.complainantName = nameEdit.getText().toString();

        return true;
    }

    /**
     * Chooses the picker target from whichever date button was tapped.
     */
    @Override
    public void onClick(View view) {

        if (view == fromButton) {
            showDatePicker("INCIDENT_FROM");
        }

        if (view == toButton) {
            showDatePicker("INCIDENT_TO");
        }

    }

    /**
     * The date buttons must exist before initInputFields restores their text, and the place
     * layouts must be found before initRadioButtons sets their visibility. The office request
     * starts first and the district request last; the nature request follows in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_source_first);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait));

        initDateButtons();

        initInputFields();

        // Complaint Location Relative Field views
        locationUnknownLayout = findViewById(R.id.location_unknown_layout);

        // Complaint District Relative Field views
        districtLayout = findViewById(R.id.district_layout_src);
        locationKnownLayout = findViewById(R.id.location_known_layout);
        placeLayout = findViewById(R.id.place_layout_src);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initRadioButtons();

        try {
            fetchOffices();
        } catch (Exception e) {
            AppUtils.log("Exception "+e.getMessage());
        }

        initInputFields();

        FloatingActionButton fab_next = findViewById(R.id.fab_next_one);
        fab_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves to the address screen only when validation has passed and the values are
                // stored in AppSession.
                if (validateForm()){

                    Intent intent = new Intent(ComplaintSrcFirstActivity.this, ComplaintAddressActivity.class);
                    startActivity(intent);

                }

            }
        });


        loadDistricts();
    }

    /**
     * Handles taps on the four radios and casts the view, so it expects one of those RadioButtons.
     * A known place shows the district and known-location views and hides the place layout. An
     * unknown place shows the place and unknown-location views and forces the district answer to
     * yes. Both choices reset the district spinner.
     */
    public void onRadioClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.location_know_yes_src:
                if (checked) {
                    AppUtils.log("location know yes");
                    locationUnknownLayout.setVisibility(View.GONE);
                    placeLayout.setVisibility(View.GONE);
                    districtLayout.setVisibility(View.VISIBLE);
                    locationKnownLayout.setVisibility(View.VISIBLE);

                    resetDistrictSelection();
                }
                break;
            case R.id.location_know_no_src:
                if (checked) {
                    AppUtils.log("location know no");
                    locationUnknownLayout.setVisibility(View.VISIBLE);
                    locationKnownLayout.setVisibility(View.GONE);
                    placeLayout.setVisibility(View.VISIBLE);
                    districtYesRadio.setChecked(true);

                    resetDistrictSelection();                }
                break;
            // An unknown district hides the district spinner and requests the offices again.
            case R.id.district_know_no_src:
                if (checked) {
                    AppUtils.log("district know no");
                    districtLayout.setVisibility(View.GONE);
                    try {
                        fetchOffices();
                    } catch (Exception e) {
                        AppUtils.log("Exception "+e.getMessage());
                    }
                }

                break;

            case R.id.district_know_yes_src:
                if (checked) {
                    AppUtils.log("district know yes");
                    districtLayout.setVisibility(View.VISIBLE);

                }

                break;
        }
    }

    /**
     * Runs on every start, so each return to the screen requests the nature list again; without a
     * network it only shows a warning.
     */
    @Override
    protected void onStart() {
        super.onStart();

        getWindow().getAttributes().windowAnimations = R.style.slide_left_animation;

        // Load the complaint nature list
        try {

            if (!AppUtils.isNetworkAvailable(ComplaintSrcFirstActivity.this)) {
                AppUtils.showToast(ComplaintSrcFirstActivity.this,getString(R.string.internet_required_msg),Toast.LENGTH_LONG);
                return;
            }
            else{
                fetchComplaintNatures();
            }

        } catch (Exception e) {
            AppUtils.log("Exception : "+e.getMessage());
        }

    }
}
