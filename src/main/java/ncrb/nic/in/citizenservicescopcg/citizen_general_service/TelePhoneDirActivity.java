/*
 * Shows a district picker for the telephone directory. onCreate prepares a progress dialog and,
 * when the network is up, calls fetchDistricts. That method encodes the request parameters with
 * CryptoHelper and posts them through a Retrofit adapter over OkHttp. On a 200 status, the
 * callback stores the response in the AppSession singleton and fills the spinner through
 * populateDistrictSpinner, whose listener keeps the chosen district code in the same session. The
 * list button calls openPhoneList, which opens the phone list screen only after a district other
 * than the placeholder is chosen; the progress dialog must exist before fetchDistricts runs.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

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
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TelePhoneDirActivity extends BaseActivity {
    private Spinner districtSpinner;
    private ArrayAdapter<DistrictItem> districtAdapter;
    public ProgressDialog progressDialog;


    /**
     * Turns the JSON parameter map into the encoded seed sent to the server.
     */
    CryptoHelper requestEncoder;
    AppSession sessionState;
    Button listButton;


    /**
     * Both fields are set at construction, before onCreate, since neither needs the activity's
     * Context here.
     */
    public  TelePhoneDirActivity() {
        sessionState = AppSession.getInstance();
        requestEncoder = new CryptoHelper();

    }

    /**
     * Builds the encoded request, configures TLS and timeouts, then posts asynchronously; the
     * success or failure callback hides the progress dialog shown below. The declared exceptions
     * come only from the SSLContext setup. An encoding failure is just logged, and the request
     * still goes out with base64Encoded at its initial value.
     */
    public void fetchDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        String base64Encoded="";
        try {
            Map<String, String> keyValueServiceParams = new HashMap<String, String>();
            // The service name travels inside the encoded seed, next to the fixed state code.
            keyValueServiceParams.put("state_cd","33");
            keyValueServiceParams.put("m_service","mDistrictConnectWithoutPS");

            Gson jsonMapper = new Gson();
            String json = jsonMapper.toJson(keyValueServiceParams);

            base64Encoded = requestEncoder.transform(getApplicationContext(), json, "ENCODE");
        }catch(Exception e){
            AppUtils.log( "Exception ");

        }


        SSLContext sslcontext = SSLContext.getInstance("TLS");
        // Null key and trust managers make the context use the platform defaults, so certificates
        // are checked as usual.
        sslcontext.init(null, null, new java.security.SecureRandom());
        SSLSocketFactory socketFactory = sslcontext.getSocketFactory();


        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(socketFactory);
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates to the platform default verifier, so the host name must match the
                // certificate.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // 600 seconds gives ten minutes each for connecting and for reading.
        config.setConnectTimeout(600, TimeUnit.SECONDS);
        config.setReadTimeout(600, TimeUnit.SECONDS);



        // BASIC logging sends the request and response lines to the Log callback below under the
        // "Res Complaint -" tag.
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new retrofit.client.OkClient(config))
                .setEndpoint(ServerConfig.url("https://service-portal.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Res Complaint -", s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();



        // progressDialog is created in onCreate; calling this method before that point would fail
        // here.
        progressDialog.show();


        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("seed", base64Encoded);
        AppUtils.log( "post params "+pairs);

        JSONPostParams jsonPostParams = new JSONPostParams("mStateConnect",pairs);

        AppUtils.log( "mDistrictConnect json post params "+jsonPostParams.toString());


        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);

        apiCaller.mDistrictConnectWithoutPS(jsonPostParams, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect mDistrictConnect, Response response){
                Log.i("Test Complaint -", "alex");

                // Dismissed first, so a rejected or malformed response still clears the dialog.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }


                AppUtils.log( "RESULT mDistrictConnectWithoutPS "+mDistrictConnect.getDistrictLists());

                try {
                    // The status is compared as text through toString. Any other code shows the
                    // server-issue toast, and a null status or null district list throws and is
                    // reported as an invalid response by the catch below.
                    if (mDistrictConnect.getSTATUS_CODE().toString().equals("200")) {
                        AppUtils.log("RESULT VJ success");
                        sessionState.districtConnect = mDistrictConnect;

                        ArrayList<DistrictItem> districtItems = new ArrayList<DistrictItem>();

                        // The placeholder with code 0 and the prompt label comes first, and
                        // openPhoneList rejects a selection whose text equals that label. Because
                        // of it the list is never empty, so the spinner is filled even when the
                        // server returns no districts.
                        districtItems.add(new DistrictItem("0", getString(R.string.top_default_sp)));

                        for (wspDistrictConnect.DistrictLists districtDetails : mDistrictConnect.getDistrictLists()) {
                            districtItems.add(new DistrictItem(districtDetails.DISTRICT_CD.toString(), districtDetails.DISTRICT.toString()));
                        }
                        if (!districtItems.isEmpty()) {
                            populateDistrictSpinner(districtItems);
                        }

                    } else {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.data_server_issue), Toast.LENGTH_SHORT);
                    }

                } catch (Exception e){
                    AppUtils.showToast(getApplicationContext(), getString(R.string.invalid_server_response), Toast.LENGTH_LONG);


                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Both the toast and the dismissal run on failure, so the dialog does not stay up
                // after a network error.
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue), Toast.LENGTH_SHORT);
                AppUtils.log( "failure "+error.toString()  );
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });

    }

    public void populateDistrictSpinner(ArrayList<DistrictItem> districtItems) {

        // The spinner is looked up only here, so districtSpinner stays null until a district list
        // has loaded; openPhoneList relies on that null check.
        districtSpinner = findViewById(R.id.district_sp);

        districtAdapter = new ArrayAdapter<DistrictItem>(this, R.layout.spinner_item, districtItems);
                districtAdapter.setDropDownViewResource(R.layout.dropdown_item);
                districtSpinner.setAdapter(districtAdapter);
                districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Remember the code of the selected district
                            DistrictItem district = (DistrictItem) parent.getSelectedItem();

                            // A Spinner also reports its initial selection, which is the
                            // placeholder, so districtCode may hold "0" until the user picks a
                            // district.
                            sessionState.districtCode = district.getCode();

                        } catch (Exception e){
                            AppUtils.log( "Exception ");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


    }


    public void openPhoneList() {
        // Checks run in order: network first, then a loaded spinner whose selection is neither
        // empty nor the placeholder. The comparison uses the item's toString, the same text
        // ArrayAdapter displays.
        if(!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.internet_not_working), Toast.LENGTH_LONG);
        } else if (districtSpinner == null
                || districtSpinner.getSelectedItem().toString().equals("")
                || districtSpinner.getSelectedItem().toString().equals(getString(R.string.top_default_sp))) {

            AppUtils.showToast(getApplicationContext(), getString(R.string.tt_spinner_district),Toast.LENGTH_LONG);

        } else {

            // No extras are attached; the chosen code stays in sessionState.districtCode, set by
            // the spinner listener.
            Intent intent = new Intent(this, TelePhoneListViewActivity.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_phone_dir);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Created before fetchDistricts, which shows it, so this order must be kept.
        progressDialog = new ProgressDialog(TelePhoneDirActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.process_dialog_text));

        // Exceptions from fetchDistricts are only logged. The screen stays open with no spinner
        // loaded, and the list button then asks for a district.
        try{
            if(!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.internet_not_working), Toast.LENGTH_LONG);
            } else{
                fetchDistricts();
            }


        } catch (Exception e) {
            AppUtils.log( "Exception ");
        }

        // The button works even while the request is pending, because openPhoneList handles an
        // unloaded spinner.
        listButton = findViewById(R.id.list);

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoneList();

            }
        });

    }
}
