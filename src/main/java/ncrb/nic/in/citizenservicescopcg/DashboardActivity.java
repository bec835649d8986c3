/*
 * Home screen for the complaint services. onCreate makes the system bars transparent over a
 * background image, builds an indeterminate progress dialog and installs the toolbar. On each
 * onStart, when the network is available, fetchStates encrypts a small JSON request with
 * CryptoHelper and posts it through Retrofit over an OkHttp client; on a 200 status the reply is
 * stored in the shared AppSession. The button handlers open other activities or a browser page,
 * and the two complaint handlers first check the network. The progress dialog is shown when
 * fetchStates starts and dismissed in both the success and the failure callback.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class DashboardActivity extends BaseActivity {

    /**
     * Process-wide session singleton; a successful fetchStates writes the state-connect reply into
     * it, so the reply outlives this activity.
     */
    AppSession sessionStore = AppSession.getInstance();
    /**
     * Created in onCreate. fetchStates shows it, and each callback dismisses it only if it is
     * still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Used on each fetchStates call to encode the JSON request into the seed value.
     */
    CryptoHelper encryptor = new CryptoHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.drawable.cgpolice_img);
        // Indeterminate because the request reports no progress, only a start and an end.
        progressDialog = new ProgressDialog(DashboardActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.loading_msg));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Left empty and never calls super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so the state list is fetched again
        // on each return; any exception thrown by fetchStates, such as the checked TLS setup
        // errors, is caught and only logged.
        try {
            if(! AppUtils.isNetworkAvailable(DashboardActivity.this)){
                AppUtils.showToast(DashboardActivity.this,getString(R.string.no_internet),Toast.LENGTH_LONG);
            }else {
                fetchStates();
            }
        }catch (Exception e){
            AppUtils.log("Exception "+e.getMessage());
        }
    }

    /**
     * Opens ComplaintSrcFirstActivity only when AppUtils reports a network; otherwise it shows the
     * no-internet toast and stays on this screen.
     */
    public void CreateComplaint(View v){
        AppUtils.log("create complaint");
        if(! AppUtils.isNetworkAvailable(DashboardActivity.this)){
            AppUtils.showToast(DashboardActivity.this,getString(R.string.no_internet),Toast.LENGTH_LONG);
        }else {
            Intent intent = new Intent(DashboardActivity.this, ComplaintSrcFirstActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Uses the same network check as CreateComplaint, then opens SearchStatusActivity.
     */
    public void ComplaintSearchStatus(View v) {
        AppUtils.log("search status");
        if(! AppUtils.isNetworkAvailable(DashboardActivity.this)){
            AppUtils.showToast(DashboardActivity.this,getString(R.string.no_internet),Toast.LENGTH_LONG);
        }else {
            Intent intent = new Intent(DashboardActivity.this, SearchStatusActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Hands the site's forgot-password page to an external browser through ACTION_VIEW; no network
     * check is made first.
     */
    public void CitizenChangPswd(View v){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dashboard.cgpolice.gov.in/citizen/citiforgetpassword.htm"));
        startActivity(browserIntent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if FrontGridViewImageTextHindiActivity is already in the task,
     * the activities above it, this one included, are finished instead of a new copy being
     * stacked.
     */
    public void GoToHome(View v) {
        AppUtils.log("clicked GoToHome");
        Intent intent = new Intent(this, FrontGridViewImageTextHindiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens CitizenChangePswd without a network check.
     */
    public void GoToViewFIRDetail(View v) {
        AppUtils.log("clicked GoToViewFIRDetail");
        Intent intent = new Intent(this, CitizenChangePswd.class);
        startActivity(intent);
    }

    /**
     * Passing null key and trust managers to init makes the TLS context use the platform defaults,
     * with a fresh SecureRandom. Its socket factory goes to OkHttp, and the hostname check
     * delegates to HttpsURLConnection's default verifier.
     */
    public void  fetchStates() throws KeyManagementException, NoSuchAlgorithmException {
        progressDialog.show();
        final SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, new java.security.SecureRandom());
        SSLEngine sslEngine = sc.createSSLEngine();
        SSLSocketFactory factory = sc.getSocketFactory();
        SSLSocketFactory factory2 = sc.getSocketFactory();
        OkHttpClient cfg = new OkHttpClient();
        cfg.setSslSocketFactory(factory2);
        cfg.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });

        // The connect and read timeouts are 600 seconds each, so a stalled server can keep the
        // dialog up for as long as ten minutes in each phase.
        cfg.setConnectTimeout(600L, TimeUnit.SECONDS);
        cfg.setReadTimeout(600L, TimeUnit.SECONDS);

        // Stays at this initial value if building the JSON or encrypting it throws; the request is
        // still sent afterwards with whatever the variable holds.
        String finalKey = "";
        try {
            // Gson serializes this map into a JSON object that holds the state and m_service keys;
            // that text is what gets encrypted.
            Map myMap = new HashMap<String, String>();
            myMap.put("state","33");
            myMap.put("m_service", "mStateConnect");
            Gson jsonMapper = new Gson();
            String jsonString = jsonMapper.toJson(myMap);

            // transform in ENCODE mode turns the JSON text into the string that is posted under
            // the seed key.
            finalKey = encryptor.transform(getApplicationContext(), jsonString, "ENCODE");
        }catch (Exception jpe){
            AppUtils.log("Exception ");
        }

        // At BASIC level, Retrofit sends its request and response lines to the custom logger,
        // which writes them under the "Res Complaint -" tag.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(cfg))
                .setEndpoint(ServerConfig.url("https://cgpolice.in/samadhaan_citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Res Complaint -", s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        Map myMapPstParam = new HashMap<String, String>();
        myMapPstParam.put("seed", finalKey);
        AppUtils.log("post params "+myMapPstParam);
        // Wraps the seed map with the LOGIN label into the JSONPostParams body that mStateConnect
        // takes.
        JSONPostParams paramsPost = new JSONPostParams(
                "LOGIN", myMapPstParam);
        AppUtils.log("state 33");

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // The call is asynchronous: fetchStates returns at once with the dialog still showing, and
        // Retrofit later delivers either success or failure.
        apiCaller.mStateConnect(paramsPost,new Callback<WSPStateConnect>() {
            @Override
            public void success(WSPStateConnect apiResponse, Response response) {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AppUtils.log("RESULT status "+apiResponse.getSTATUS_CODE());
                // STATUS_CODE is compared as text, so any code whose toString gives "200" is
                // stored in the session; any other value, for example "500", shows the
                // download-failed toast and leaves the session untouched.
                if(apiResponse.getSTATUS_CODE().toString().equals("200")){
                    AppUtils.log("RESULT states list");
                    try {
                        sessionStore.stateConnect = apiResponse;
                    }catch (Exception e){
                        AppUtils.log("Exception ");
                    }
                }else{
                    AppUtils.showToast(getApplicationContext(),getString(R.string.state_list_dwnld_failed),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network, HTTP and conversion failures reported by Retrofit arrive here; the
                // toast and the log come before the dialog is dismissed.
                AppUtils.showToast(getApplicationContext(),getString(R.string.state_list_dwnld_error),Toast.LENGTH_SHORT);
                AppUtils.log("failure "+error.toString());
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }
}
