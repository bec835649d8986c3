/*
 * Runs a screen where a citizen sends a tip to the police, choosing where it goes by police
 * station, district office or state office. At start it fetches the district list, with each
 * district's police stations, and keeps the whole response in the AppSession singleton. Choices in
 * the district, police station and office spinners write their codes into that same session, and
 * loadOffices reads the district code back from it. Two radio pairs decide which sections show and
 * which office list is fetched. Pressing the floating button runs validateForm, which also stores
 * the known/unknown flags. Only then does submitCitizenTip build the tip record from the session
 * values, encode it with CryptoHelper and post it.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rey.material.widget.RadioButton;
import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

import com.google.gson.Gson;

import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictCumStateOfficeKV;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.PoliceStationItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPDistrictOfficeConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSaveCitizenTip;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateOfficeConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Every network call here builds its own OkHttp client and Retrofit adapter and shares the single
 * progressDialog. Results pass between methods through appSession fields rather than through
 * return values.
 */
public class CitizenTipActivity extends BaseActivity {

    /**
     * First pair: whether the citizen knows the police station (yes/no).
     */
    private RadioButton psKnowRadBt;
    private RadioButton psKnowNoRadBt;
    /**
     * Second pair: whether the citizen knows the district (yes/no).
     */
    private RadioButton psKnowRadBtDistrict;
    private RadioButton psKnowNoRadBtDistrict;
    /**
     * Section containing the district-known radio pair; it is shown only when the police station
     * is not known.
     */
    private LinearLayout infoPsLayout;
    private LinearLayout districtMainLayout;
    /**
     * Section holding the police station spinner; it is hidden when the police station is not
     * known.
     */
    private LinearLayout infoPsLayoutPS;
    /**
     * Section holding the office spinner; it is shown only when the police station is not known.
     */
    private LinearLayout infoOfficeLayout;

    /**
     * Must run after infoPsLayout and infoOfficeLayout are looked up, because it ends by hiding
     * both; onCreate keeps that order. Both pairs start at "yes", so the initial form asks for a
     * district and a police station.
     */
    public void initRadioButtons(){

        psKnowRadBt = findViewById(R.id.psKnowRadBt);
        psKnowNoRadBt = findViewById(R.id.psKnowNoRadBt);

        // Makes the pair behave as one group: when either button becomes checked, it stays checked
        // and its partner is unchecked. The partner's own callback then arrives with b false and
        // does nothing, so the two callbacks do not loop.
        RadioButton.OnCheckedChangeListener radioListenerPsKnown = new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    psKnowRadBt.setChecked( psKnowRadBt == compoundButton);
                    psKnowNoRadBt.setChecked( psKnowNoRadBt == compoundButton);
                }

            }
        };


        psKnowRadBt.setOnCheckedChangeListener(radioListenerPsKnown);
        psKnowNoRadBt.setOnCheckedChangeListener(radioListenerPsKnown);

        psKnowRadBtDistrict = findViewById(R.id.psKnowRadBtDistrict);
        psKnowNoRadBtDistrict = findViewById(R.id.psKnowNoRadBtDistrict);

        RadioButton.OnCheckedChangeListener radioListenerDistrictKnown = new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    psKnowRadBtDistrict.setChecked( psKnowRadBtDistrict == compoundButton);
                    psKnowNoRadBtDistrict.setChecked( psKnowNoRadBtDistrict == compoundButton);
                }

            }
        };

        psKnowRadBtDistrict.setOnCheckedChangeListener(radioListenerDistrictKnown);
        psKnowNoRadBtDistrict.setOnCheckedChangeListener(radioListenerDistrictKnown);

        // These calls run after the listeners are attached, so they pass through the
        // exclusive-pair logic above.
        psKnowRadBt.setChecked(true);
        psKnowNoRadBt.setChecked(false);

        psKnowRadBtDistrict.setChecked(true);
        psKnowNoRadBtDistrict.setChecked(false);

        infoPsLayout.setVisibility(View.GONE);
        infoOfficeLayout.setVisibility(View.GONE);

    }


    private AppCompatEditText tipDescriptionEdText;
    private TextInputLayout tipDescriptionLayout;
    /**
     * Process-wide session singleton that holds the selected codes, the known flags, the cached
     * district response and the user details read by putTipFields.
     */
    AppSession appSession = AppSession.getInstance();
    /**
     * Encodes every JSON request body into the "seed" value before it is sent.
     */
    CryptoHelper encoder = new CryptoHelper();

    /**
     * Static so it can be called with any Context. The dialog cannot be dismissed by back or
     * outside taps, so its single "Ok" button is the only way out, and that button leads to the
     * home grid.
     */
    public static void  showMessageAndGoHome(final Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(context,FrontGridViewImageTextActivity.class);
                        // CLEAR_TOP removes any activities above an existing home instance,
                        // including this screen, so back does not return to the submitted form.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_tip_service);

        // Lets the screen draw behind transparent status and navigation bars, and hides the action
        // bar.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        getSupportActionBar().hide();

        // One indeterminate dialog is shared by every network call. Each call shows it and each
        // success or failure callback dismisses it if it is still showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.loading_imsg));

        // These layouts are looked up before initRadioButtons, which changes the visibility of two
        // of them and would fail on null fields otherwise.
        infoPsLayout = findViewById(R.id.infoPsLayout);
        districtMainLayout = findViewById(R.id.districtLayout);
        infoPsLayoutPS = findViewById(R.id.policeStationLayout);
        infoOfficeLayout = findViewById(R.id.officeLayout);

        initRadioButtons();


        // Looks up the description field and its layout, which validateForm and putTipFields later
        // read.
        CitizenTipActivity.this.setupDescriptionField();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Submission happens only when validation passes. Validation also stores the
                    // known flags in appSession, which putTipFields needs, so this order must be
                    // kept.
                    Boolean isFormValid = CitizenTipActivity.this.validateForm();
                    if (isFormValid == true) {
                        CitizenTipActivity.this.submitCitizenTip();
                    }
                }
                catch (Exception ex) {
                    // Exceptions from validation or from the SSL setup in submitCitizenTip are
                    // only logged, so a failure shows nothing to the user.
                    AppUtils.log("Exception " + ex.getMessage());
                }
            }
        });

        // Runs last, after the progress dialog exists, because loadDistricts shows it immediately.
        checkConnectionAndLoadDistricts();

    }

    /**
     * With no network it only shows a toast, and the district spinner is left unfilled. Exceptions
     * from the TLS setup in loadDistricts are logged and swallowed here.
     */
    private void checkConnectionAndLoadDistricts(){
        try {

            boolean isNetworkAvailable = AppUtils.isNetworkAvailable(CitizenTipActivity.this);

            if (isNetworkAvailable == false) {
                AppUtils.showToast(CitizenTipActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG);
            }
            else {
                loadDistricts();
            }

        }
        catch (Exception ex) {
            AppUtils.log("Exception " + ex.getMessage());
        }
    }

    /*on Radio click*/
    public void onRadioClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // The view is cast to the same RadioButton class used for the fields. Each case acts
            // and breaks only when its button is now checked; when it is unchecked, no case's
            // condition holds and control falls through to the end without effect.
            case R.id.psKnowRadBt:
                if (checked) {
                    AppUtils.log("location know yes");
                    infoPsLayout.setVisibility(View.GONE);
                    infoOfficeLayout.setVisibility(View.GONE);
                    districtMainLayout.setVisibility(View.VISIBLE);
                    infoPsLayoutPS.setVisibility(View.VISIBLE);
                    // Going back to a known police station shows the district and police station
                    // sections and clears the office section. A known station means a known
                    // district, so the district-known choice is reset to "yes".
                    psKnowRadBtDistrict.setChecked(true);
                    resetDistrictSpinner();
                    break;
                }
            // Police station unknown: shows the district-known section and the office section,
            // hides the police station spinner, resets district-known to "yes" and returns the
            // district spinner to its placeholder.
            case R.id.psKnowNoRadBt:
                if (checked) {
                    AppUtils.log("location know no");
                    infoPsLayout.setVisibility(View.VISIBLE);
                    infoPsLayoutPS.setVisibility(View.GONE);
                    infoOfficeLayout.setVisibility(View.VISIBLE);
                    // Checking the district-known "yes" button here goes through its pair
                    // listener, which unchecks "no", before the spinner reset fires the district
                    // listener.
                    psKnowRadBtDistrict.setChecked(true);
                    resetDistrictSpinner();
                    break;
                }

            // District known again: only re-shows the district spinner. The office list stays as
            // it was until a district selection triggers loadOffices.
            case R.id.psKnowRadBtDistrict:
                if (checked) {
                    AppUtils.log("district know yes");
                    districtMainLayout.setVisibility(View.VISIBLE);
                    break;
                }
            // District unknown: hides the district spinner and fetches offices at once. With the
            // district-known "yes" unchecked, loadOffices takes the state-office branch.
            case R.id.psKnowNoRadBtDistrict:
                if (checked) {
                    AppUtils.log("district know no");
                    districtMainLayout.setVisibility(View.GONE);
                    try {
                        loadOffices();
                    }catch(Exception ex){
                        AppUtils.log("Exception ALEX" + ex.getMessage());
                    }
                    break;
                }

        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Public, and shared by all requests in this activity.
     */
    public ProgressDialog progressDialog;
    /**
     * Runs the checks in a fixed order and reports only the first failure: network, district,
     * police station, office, then description. Spinner checks apply only to visible sections and
     * compare the selected item's text with "" or the select placeholder. For example, with the
     * police station unknown and the district known, the police station check is skipped and the
     * office check runs.
     */
    public boolean validateForm() {

        int errorMessage = 0;
        Boolean isFormValid = true;

        // Resource ids are nonzero, so an errorMessage of 0 means no check failed.
        Boolean isNetworkAvailable = AppUtils.isNetworkAvailable(CitizenTipActivity.this);
        if (isNetworkAvailable == false) {
            errorMessage = R.string.no_network;
        }

        else if (districtMainLayout.getVisibility() == View.VISIBLE
                && (districtSpinner.getSelectedItem().toString().equals("") || districtSpinner.getSelectedItem().toString().equals(getString(R.string.display_name_select))) ) {

            // The placeholder item added at index 0 of each list shows the select text, so leaving
            // it selected fails here.
            errorMessage = R.string.error_select_district;
        }
        else if (infoPsLayoutPS.getVisibility() == View.VISIBLE
                && ( policeStationSpinner.getSelectedItem().toString().equals("") || policeStationSpinner.getSelectedItem().toString().equals(getString(R.string.display_name_select))) ){

            errorMessage = R.string.error_select_ps;
        }
        else if (infoOfficeLayout.getVisibility() == View.VISIBLE
                && ( officeSpinner.getSelectedItem().toString().equals("") || officeSpinner.getSelectedItem().toString().equals(getString(R.string.display_name_select))) ) {

            errorMessage = R.string.error_select_office;
        }


        else if (tipDescriptionEdText.getText().toString().trim().equals("")) {

            // An empty or whitespace-only description takes its own path: a toast plus an inline
            // error on the layout, which the text watcher clears once the user types.
            isFormValid = false;
            AppUtils.showToast(CitizenTipActivity.this, getString(R.string.error_field_required), Toast.LENGTH_LONG);
            tipDescriptionLayout.setError(getString(R.string.field_required));
            return isFormValid;
        }

        // A toast with the first failing check's message, and nothing is written to the session.
        if (errorMessage > 0) {
            isFormValid = false;
            AppUtils.showToast(CitizenTipActivity.this, getString(errorMessage), Toast.LENGTH_LONG);
            return isFormValid;
        }

        // These flags are written only when the form is valid. putTipFields reads them to decide
        // which codes to send.
        appSession.isPsKnown = psKnowRadBt.isChecked() ? true : false;
        appSession.isDistrictKnown = psKnowRadBtDistrict.isChecked() ? true : false;

        return isFormValid;
    }


    /**
     * Backs the district spinner. It is rebuilt each time the district list loads.
     */
    private ArrayAdapter<DistrictItem>  districtAdapter;

    /**
     * Fetches districts together with their police stations. It caches the response in appSession
     * for loadPoliceStations and fills the district spinner, which then preselects the user's own
     * district. The call is asynchronous, so the method returns before any result arrives.
     */
    public void loadDistricts() throws KeyManagementException, NoSuchAlgorithmException{

        progressDialog.show();

        // A TLS context built with null key and trust managers uses the platform defaults.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new java.security.SecureRandom());
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();

        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(socketFactory);
        // Delegates to the platform's default hostname check.
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // Connect and read timeouts of 600 seconds, i.e. ten minutes, so the progress dialog can
        // stay up that long on a slow server.
        config.setConnectTimeout(600, TimeUnit.SECONDS);
        config.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = null;
        String postParamsSeed = null;


        try {

            // The inner request names the service in m_service; this map is serialized to JSON and
            // encoded as a whole.
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("state_cd","33");
            postParams.put("m_service", "mDistrictConnect");

            Gson jsonMapper = new Gson();
            String json = jsonMapper.toJson(postParams);
            // CryptoHelper with mode "ENCODE" turns the JSON text into the string sent as "seed".
            postParamsSeed = encoder.transform(getApplicationContext(),json,"ENCODE");

        } catch (Exception ex) {
            AppUtils.log("Exception " + ex.getMessage());
            // If encoding throws, the request is still sent, with an empty seed.
            postParamsSeed = "";
        }

        // The endpoint comes from ServerConfig.url, and BASIC logging writes request and response
        // lines under the tag shown.
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();


        // The outer body carries only the encoded seed under the key "seed".
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("seed",postParamsSeed);
        AppUtils.log("post params " + postParams);

        // This wrapper is named "mStateConnect", while the encoded body names mDistrictConnect and
        // the Retrofit method used is mDistrictConnect.
        JSONPostParams jsonPostParams =
                new JSONPostParams("mStateConnect", postParams);
        AppUtils.log("mDistrictConnect json post params " + jsonPostParams.toString());
        Callback<wspDistrictConnect> callBack = new

                Callback<wspDistrictConnect>() {
                    @Override
                    public void success(wspDistrictConnect wspDistrictConnect, Response response) {

                        // The dialog is dismissed before the status is checked, so it closes on
                        // both success and server error.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }



                        // The status code is compared as text, so only the exact string "200"
                        // counts as success.
                        String status = wspDistrictConnect.getSTATUS_CODE().toString();
                        if (status.equals("200")) {

                            AppUtils.log("RESULT mDistrictConnect success");

                            // The whole response is kept so that loadPoliceStations can later read
                            // police stations per district without another request.
                            CitizenTipActivity.this.appSession.districtConnectResponse = wspDistrictConnect;

                            ArrayList<DistrictItem> districtArrayList = new ArrayList<DistrictItem>();

                            // Code "0" with the select text sits at index 0. validateForm rejects
                            // it by its text, and putTipFields may send "0" for an unknown
                            // district.
                            DistrictItem initialItem = new DistrictItem("0",getString(R.string.display_name_select));
                            districtArrayList.add(initialItem);


                            for (wspDistrictConnect.DistrictLists item :
                                    wspDistrictConnect.getDistrictLists()) {

                                // Each server entry becomes a DistrictItem of code and name, in
                                // server order after the placeholder.
                                DistrictItem district = new DistrictItem(item.DISTRICT_CD.toString(),item.DISTRICT.toString());
                                districtArrayList.add(district);

                            }

                            if (!districtArrayList.isEmpty()){
                                populateDistrictSpinner(districtArrayList);
                            }


                        } else {
                            // A non-200 status shows a fixed district error, and the spinner is
                            // not filled.
                            AppUtils.showToast(getApplicationContext(), getString(R.string.district_error), Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Network or parsing failure: toast, log and dismiss the dialog.
                        AppUtils.showToast(getApplicationContext(), getString(R.string.district_failure_error), Toast.LENGTH_SHORT);
                        AppUtils.log("failure " + error.toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                };
        // Retrofit builds the ApiCaller implementation from its interface, and the callback
        // receives the result.
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.mDistrictConnect(jsonPostParams, callBack);

    }

    /**
     * Fetches the office list for the office spinner. With district known "yes" it requests the
     * offices of appSession.districtCd; with "no" it requests the state offices. The district code
     * comes from the session, so a district listener must have run first for a real code. After
     * reset the code is "0".
     */
    public void loadOffices() throws KeyManagementException, NoSuchAlgorithmException{

        progressDialog.show();

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new java.security.SecureRandom());
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();

        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(socketFactory);
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        config.setConnectTimeout(600, TimeUnit.SECONDS);
        config.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = null;
        String postParamsSeed = null;

        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();

        try {

            Map<String, String> postParams = new HashMap<String, String>();
            // For example, with district code "5" selected and district known, the encoded JSON
            // holds district_cd "5", state_cd "33" and m_service mDistrictOfficeConnect.
            postParams.put("district_cd",appSession.districtCd);
            postParams.put("state_cd","33");
            // The same radio check is repeated below to choose the callback, so the service named
            // inside the seed and the Retrofit call always match.
            if(psKnowRadBtDistrict.isChecked()) {
                postParams.put("m_service", "mDistrictOfficeConnect");
            }else{
                postParams.put("m_service", "mStateOfficeConnect");
            }

            Gson jsonMapper = new Gson();
            String json = jsonMapper.toJson(postParams);
            postParamsSeed = encoder.transform(getApplicationContext(),json,"ENCODE");

        } catch (Exception ex) {
            AppUtils.log("Exception " + ex.getMessage());
            postParamsSeed = "";
        }

        // Wrapped as {"seed": encoded} in the same way as loadDistricts.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("seed",postParamsSeed);
        AppUtils.log("post params " + postParams);

        // The wrapper name is "mDistrictOfficeConnect" for both branches; only the encoded
        // m_service and the Retrofit method differ.
        JSONPostParams jsonPostParams =
                new JSONPostParams("mDistrictOfficeConnect", postParams);
         AppUtils.log("district for office " + appSession.districtCd);
        // Both fetchers reuse the same adapter and body, and each fills the office spinner on
        // success.
        if(psKnowRadBtDistrict.isChecked()){
            fetchDistrictOffices(restAdapter,jsonPostParams);
        }else{
            fetchStateOffices(restAdapter,jsonPostParams);
        }

    }

    /**
     * Sends the tip. Call it only after validateForm returns true, because putTipFields depends on
     * the known flags that validateForm stores. On success, a dialog shows the server's message
     * and returns home; on any other status, the server's MESSAGE is shown as a toast.
     */
    public void submitCitizenTip() throws KeyManagementException, NoSuchAlgorithmException{
        progressDialog.show();

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new java.security.SecureRandom());
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();

        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(socketFactory);
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        config.setConnectTimeout(600, TimeUnit.SECONDS);
        config.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = null;
        String postParamsSeed = null;

        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res VISA -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();

        Map<String, String> tipParams = new HashMap<String, String>();
        // putTipFields fills the given map in place and returns it, so the assignment keeps the
        // same map.
        tipParams = putTipFields(tipParams);

        Gson jsonMapper = new Gson();
        String json = jsonMapper.toJson(tipParams);

        try {

            // Only the encoding step is guarded. A failure sends an empty seed instead of
            // aborting.
            postParamsSeed = encoder.transform(getApplicationContext(),json,"ENCODE");


        } catch (Exception ex) {
            AppUtils.log("Exception " + ex.getMessage());
            postParamsSeed = "";
        }

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("seed",postParamsSeed);
        AppUtils.log("postParamsSeed " + postParams);

        // Here the wrapper name and the Retrofit method are both mSaveCitizenTip.
        JSONPostParams jsonPostParams =
                new JSONPostParams("mSaveCitizenTip", postParams);

        Callback<WSPSaveCitizenTip> callBack = new

                Callback<WSPSaveCitizenTip>() {
                    @Override
                    public void success(WSPSaveCitizenTip wspSaveCitizenTip, Response response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        String status = wspSaveCitizenTip.getSTATUS_CODE().toString();
                        // As with the other calls, only the exact text "200" counts as success.
                        if (status.equals("200")) {

                            // The message is stored in the session before the dialog shows it.
                            appSession.successMessage = wspSaveCitizenTip.MESSAGE;

                            // Passes the activity rather than the application context, because the
                            // dialog needs a window to attach to.
                            CitizenTipActivity.showMessageAndGoHome(CitizenTipActivity.this,appSession.successMessage);

                        } else {
                            // On a non-200 status the server's own MESSAGE is shown, not a fixed
                            // string.
                            AppUtils.showToast(getApplicationContext(), wspSaveCitizenTip.MESSAGE, Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Network or parsing failure shows a fixed error; the form stays filled,
                        // so the user can press the button again.
                        AppUtils.showToast(getApplicationContext(), getString(R.string.save_complaint_failure_error), Toast.LENGTH_SHORT);
                        AppUtils.log("failure " + error.toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                };
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.mSaveCitizenTip(jsonPostParams, callBack);

    }

    /**
     * Builds the tip record as string keys and values for the server. Codes for unknown locations
     * are sent as "0", and fields with no source in the form are sent as empty strings.
     */
    public Map putTipFields(Map postParams){

        Date date = new Date();
        // Both strings come from the same Date, using the device's default time zone and locale,
        // so TIP_YEAR always matches the year in TIP_DT. The first uses the yyyy-MM-dd pattern.
        String dateToInsert = new SimpleDateFormat("yyyy-MM-dd").format(date);
        String currentYear = new SimpleDateFormat("yyyy").format(date);

        // Serial numbers are sent empty.
        postParams.put("CITIZEN_TIP_SRNO", "");
        postParams.put("LANG_CD", "99");
        postParams.put("TIP_YEAR", currentYear);
        postParams.put("TIP_SRNO", "");
        postParams.put("TIP_DT", dateToInsert);

        postParams.put("ASSIGNED_STATE_CD", "33");
        // The district code is sent only when the district is known, and "0" otherwise.
        postParams.put("ASSIGNED_DISTRICT_CD", appSession.isDistrictKnown ? appSession.districtCd : "0");
        postParams.put("ASSIGNED_PS_CD", appSession.isPsKnown ? appSession.psCd : "0");
        // The police station code and the office code exclude each other. For example, with the
        // police station unknown, the district known, district "5" and office "12" chosen, this
        // gives district "5", police station "0", office "12", IS_PS_KNOWN "N" and
        // IS_DISTRICT_KNOWN "Y".
        postParams.put("ASSIGNED_OFFICE_CD", appSession.isPsKnown == false ? appSession.officeCd : "0");

        postParams.put("INFORMATION_NATURE", "");
        // The description is sent as typed, untrimmed. validateForm checked only that its trimmed
        // form is non-empty.
        postParams.put("INFORMATION_DESC", tipDescriptionEdText.getText().toString());
        postParams.put("INFORMATION_MODE_CD", "");
        postParams.put("ANY_DOC_UPLOADED","N");

        // The Y/N flags come from the same session booleans as the code choices above, so they
        // stay consistent.
        postParams.put("IS_PS_KNOWN", appSession.isPsKnown ? "Y" : "N");
        postParams.put("IS_DISTRICT_KNOWN", appSession.isDistrictKnown ? "Y" : "N");
        postParams.put("RECORD_STATUS", "C");
        postParams.put("RECORD_CREATED_ON", dateToInsert);
        // The session username fills both audit fields and INFORMER_FULL_NAME below.
        postParams.put("RECORD_CREATED_BY", appSession.username);
        postParams.put("RECORD_UPDATED_ON", dateToInsert);
        postParams.put("RECORD_UPDATED_BY", appSession.username);
        postParams.put("RECORD_SYNC_FROM", "");
        postParams.put("RECORD_SYNC_TO", "");
        postParams.put("RECORD_SYNC_ON", dateToInsert);
        postParams.put("RECORD_UPDATED_FROM", "");
        postParams.put("DUMMY_COLUMN_1", "");
        postParams.put("DUMMY_COLUMN_2", "");
        postParams.put("ORIGINAL_RECORD", "");
        postParams.put("INFORMER_FULL_NAME", appSession.username);
        postParams.put("SUSPECT_FULL_NAME", "");
        postParams.put("IS_FIRST_SYNC_DONE", "");
        postParams.put("INFORMER_PERSON_CD", "");
        postParams.put("SUSPECT_PERSON_CD", "");
        // The service name is also carried inside the encoded payload.
        postParams.put("m_service","mSaveCitizenTip");

        return postParams;
    }


    /**
     * Does nothing until the districts have loaded. If the selection changes to index 0, the
     * district listener runs again with code "0".
     */
    public void resetDistrictSpinner(){

        if (districtSpinner != null)
            districtSpinner.setSelection(0);

    }
    /**
     * All three stay null until their lists first load; each populate method looks its spinner up
     * again.
     */
    private Spinner districtSpinner;
    private Spinner policeStationSpinner;
    private Spinner officeSpinner;

    /**
     * Replaced on each load, so every reload shows only the latest server list.
     */
    private ArrayAdapter<PoliceStationItem>  policeStationAdapter;
    private ArrayAdapter<DistrictCumStateOfficeKV>  officeAdapter;

    /**
     * Each call installs a new adapter and listener. Once the adapter is set, the spinner reports
     * its initial selection, the placeholder, so officeCd becomes "0" until the user picks an
     * office.
     */
    public void populateOfficeSpinner(ArrayList<DistrictCumStateOfficeKV> arrayList){

        // Looked up here instead of in onCreate, so validateForm sees null until the first office
        // list arrives.
        officeSpinner = findViewById(R.id.infoOfficeSpinner);

        // Creating adapter for spinner
        officeAdapter = new ArrayAdapter<DistrictCumStateOfficeKV>(this, R.layout.custom_spinner_item, arrayList);
        // Drop down layout style
        officeAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);

        // attaching data adapter to spinner
        officeSpinner.setAdapter(officeAdapter);

        // Stores only the code of the selected office. Selecting the placeholder stores "0", which
        // validateForm later rejects by its text.
        officeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {

                    DistrictCumStateOfficeKV selected =(DistrictCumStateOfficeKV) adapterView.getSelectedItem();
                    // Exceptions from the cast or from getId are logged, and officeCd keeps its
                    // previous value.
                    appSession.officeCd = selected.getId();

                } catch (Exception ex) {
                    AppUtils.log("Exception " + ex.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Installs the district list and a listener that drives the dependent lists, then moves the
     * selection to the logged-in user's district. That selection fires the listener, which loads
     * that district's stations or offices.
     */
    public void populateDistrictSpinner(ArrayList<DistrictItem> arrayList){

        districtSpinner = findViewById(R.id.districtSpinner);

        // Creating adapter for spinner
        districtAdapter = new ArrayAdapter<DistrictItem>(this, R.layout.custom_spinner_item, arrayList);
        // Drop down layout style
        districtAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);

        // attaching data adapter to spinner
        districtSpinner.setAdapter(districtAdapter);

        // Every selection, including the placeholder and the programmatic ones from
        // selectCurrentDistrict and resetDistrictSpinner, updates districtCd and reloads the
        // dependent list.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {

                    DistrictItem selected =(DistrictItem) adapterView.getSelectedItem();
                    appSession.districtCd = selected.getCode();

                    // Police station unknown: fetch offices over the network. Police station
                    // known: build the station list from the cached response, with no request.
                    if(psKnowNoRadBt.isChecked()) {

                        loadOffices();
                    }else{
                        loadPoliceStations(selected.getCode());
                    }

                } catch (Exception ex) {
                    AppUtils.log("Exception " + ex.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Runs after the adapter and listener are attached, so the preselection triggers the
        // listener.
        selectCurrentDistrict(arrayList);
    }


    /**
     * Needs appSession.districtConnectResponse, which only loadDistricts fills. This method is
     * called only from the district listener, which exists only after that response arrived. The
     * placeholder always comes first.
     */
    public void loadPoliceStations(String district_cd){

        ArrayList<PoliceStationItem> psArrayList = new ArrayList<PoliceStationItem>();

        PoliceStationItem initialItem = new PoliceStationItem("0",getString(R.string.display_name_select));
        psArrayList.add(initialItem);

        // The cached response is scanned, so the station list reflects the last district load and
        // not a fresh request.
        wspDistrictConnect connectResponse = appSession.districtConnectResponse;

        for (wspDistrictConnect.DistrictLists item :
                connectResponse.getDistrictLists()) {

            // Matches the code as text against each district. When the placeholder "0" is
            // selected, no district matches unless one has code "0", so the spinner shows only the
            // placeholder.
            if(district_cd.toString().equals(item.DISTRICT_CD)) {
                for(wspDistrictConnect.PoliceStationLists ps :
                        item.policeStationsDataSet.getPoliceStationLists() ) {

                    PoliceStationItem policeStation = new PoliceStationItem(ps.PS_CD.toString(), ps.PS.toString());
                    psArrayList.add(policeStation);
                }
            }

        }

        if (!psArrayList.isEmpty()){
            populatePoliceStationSpinner(psArrayList);
        }

    }

    /**
     * Works like the office spinner: a new adapter and listener on each call, and psCd becomes the
     * placeholder's "0" until a station is chosen.
     */
    public void populatePoliceStationSpinner(ArrayList<PoliceStationItem> arrayList){

        policeStationSpinner = findViewById(R.id.policeStationSpinner);

        // Creating adapter for spinner
        policeStationAdapter = new ArrayAdapter<PoliceStationItem>(this, R.layout.custom_spinner_item, arrayList);
        // Drop down layout style
        policeStationAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);

        // attaching data adapter to spinner
        policeStationSpinner.setAdapter(policeStationAdapter);

        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {

                    PoliceStationItem selected =(PoliceStationItem) adapterView.getSelectedItem();
                    // Only psCd is written. putTipFields sends it only when the police station is
                    // known.
                    appSession.psCd = selected.getCode();

                } catch (Exception ex) {
                    AppUtils.log("Exception " + ex.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    /**
     * Walks the list with a running index and selects every item whose code equals the login
     * district code, so the last match wins. For example, with [placeholder, "3", "7"] and login
     * district "7", position 2 is selected. Without login data, the selection stays at index 0.
     */
    public void selectCurrentDistrict(ArrayList<DistrictItem> arrayList){

        int position =0;

        if(appSession.loginConnect != null) {
            for (DistrictItem district :
                    arrayList) {

                // The index increases on every item, matched or not, so it always equals the
                // item's adapter position.
                if (appSession.loginConnect.DISTRICT_CD.toString().equals(district.getCode().toString())) {
                    districtSpinner.setSelection(position);
                }
                position++;
            }
        }


    }


    /**
     * Requests the state-wide office list with the prepared adapter and body. On status "200" it
     * fills the office spinner, placeholder first; otherwise it shows a state office error.
     */
    public void fetchStateOffices(RestAdapter restAdapter, JSONPostParams jsonPostParams){

        Callback<WSPStateOfficeConnect> callBack = new

                Callback<WSPStateOfficeConnect>() {
                    @Override
                    public void success(WSPStateOfficeConnect wspStateOfficeConnect, Response response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The status is logged and compared as exact text.
                        String status = wspStateOfficeConnect.getSTATUS_CODE().toString();
                        AppUtils.log("RESULT status " + status);
                        if (status.equals("200")) {

                            AppUtils.log("RESULT AK getting offices");


                            ArrayList<DistrictCumStateOfficeKV> officeArrayList = new ArrayList<DistrictCumStateOfficeKV>();

                            DistrictCumStateOfficeKV initialItem = new DistrictCumStateOfficeKV("0",getString(R.string.display_name_select));
                            officeArrayList.add(initialItem);

                            // Each state office becomes a key-value item of OFFICE_CD and
                            // OFFICE_NAME.
                            for (WSPStateOfficeConnect.StateOffices item :
                                    wspStateOfficeConnect.getStateOffices()) {

                                DistrictCumStateOfficeKV office = new DistrictCumStateOfficeKV(item.OFFICE_CD.toString(),item.OFFICE_NAME.toString());
                                officeArrayList.add(office);

                            }

                            if (!officeArrayList.isEmpty()){
                                populateOfficeSpinner(officeArrayList);
                            }


                        } else {
                            // On a non-200 status the office spinner keeps whatever list it had
                            // before.
                            AppUtils.showToast(getApplicationContext(), getString(R.string.state_office_error), Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        AppUtils.showToast(getApplicationContext(), getString(R.string.no_office), Toast.LENGTH_SHORT);
                        AppUtils.log("failure " + error.toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                };
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.mStateOfficeConnect(jsonPostParams, callBack);

    }

    /**
     * Same flow as fetchStateOffices, but calls the district-office service and reads
     * getDistrictOffices. Its non-200 and failure toasts use the district strings.
     */
    public void fetchDistrictOffices(RestAdapter restAdapter, JSONPostParams jsonPostParams){

        Callback<WSPDistrictOfficeConnect> callBack = new

                Callback<WSPDistrictOfficeConnect>() {
                    @Override
                    public void success(WSPDistrictOfficeConnect wspDistrictOfficeConnect, Response response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        String status = wspDistrictOfficeConnect.getSTATUS_CODE().toString();
                        AppUtils.log("RESULT status " + status);
                        if (status.equals("200")) {

                            AppUtils.log("RESULT AK getting offices");


                            ArrayList<DistrictCumStateOfficeKV> officeArrayList = new ArrayList<DistrictCumStateOfficeKV>();

                            DistrictCumStateOfficeKV initialItem = new DistrictCumStateOfficeKV("0",getString(R.string.display_name_select));
                            officeArrayList.add(initialItem);

                            // Each district office becomes a key-value item of OFFICE_CD and
                            // OFFICE_NAME, following the placeholder.
                            for (WSPDistrictOfficeConnect.DistrictOffices item :
                                    wspDistrictOfficeConnect.getDistrictOffices()) {

                                DistrictCumStateOfficeKV office = new DistrictCumStateOfficeKV(item.OFFICE_CD.toString(),item.OFFICE_NAME.toString());
                                officeArrayList.add(office);

                            }

                            if (!officeArrayList.isEmpty()){
                                populateOfficeSpinner(officeArrayList);
                            }


                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.district_error), Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        AppUtils.showToast(getApplicationContext(), getString(R.string.no_office_district), Toast.LENGTH_SHORT);
                        AppUtils.log("failure " + error.toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                };
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.mDistrictOfficeConnect(jsonPostParams, callBack);

    }


    /**
     * Must run before any validation or submission, because it assigns tipDescriptionEdText and
     * tipDescriptionLayout, which both read.
     */
    public void setupDescriptionField() {

        tipDescriptionEdText = findViewById(R.id.tipDescriptionEdTxt);

        // The text saved in the session is copied into the field when the screen is built.
        String savedDescription =   appSession.savedDescription;
        if(savedDescription != "" || savedDescription != null) {
            tipDescriptionEdText.setText(savedDescription);
        }

        tipDescriptionLayout =  findViewById(R.id.descriptionLayout);

        // Only afterTextChanged acts. The other two callbacks are required by the interface.
        tipDescriptionEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the inline error as soon as any character is present. Whitespace alone
                // also clears it, but validateForm still rejects it on submit.
                if (tipDescriptionEdText.getText().length() > 0)
                {
                    tipDescriptionLayout.setError(null);
                    tipDescriptionLayout.setErrorEnabled(false);
                }
            }
        });

    }


}
