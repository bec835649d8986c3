/*
 * Fetches the service request status for the logged-in tenant user and lists each request as a
 * text row. onCreate creates the progress dialog and an ArrayAdapter over the results list, then
 * calls loadTenantStatus. That method encodes the session login id and the service name into a
 * seed parameter with CryptoHelper and posts it through Retrofit over OkHttp. The success callback
 * turns each returned record into a four-line string, appends it to results and attaches the
 * adapter to the ListView.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WspTenantStatusSearch;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class TenantStatusSearch extends BaseActivity{
    ListView listView;
    public ProgressDialog progressDialog;
    final int requestCode = 100;
    CryptoHelper cryptoHelper = new CryptoHelper();
    ArrayAdapter adapter;
    /**
     * Backs the ArrayAdapter built in onCreate, so the rows shown are exactly the strings the
     * success callback appends here.
     */
    ArrayList<String> results = new ArrayList<String>();
    String serviceId = "6";
    AppSession appSession = AppSession.getInstance();
    private List<Object> items = new ArrayList<>();

    /**
     * Needs progressDialog, listView and adapter from onCreate. It returns once the request is
     * queued, and the list is filled later in the callback.
     */
    public void loadTenantStatus() throws KeyManagementException, NoSuchAlgorithmException {
        progressDialog.show();
        String seed="";
        try {
            Map<String, String> inputparams = new HashMap<String, String>();
            // The session's loginId selects whose service requests the server is asked for.
            inputparams.put("m_login_id", appSession.loginId);
            inputparams.put("m_service", "mGetTenantServiceStatus");
            Gson mapper = new Gson();
            String sReqJson= mapper.toJson(inputparams);
            seed = cryptoHelper.transform(getApplicationContext(), sReqJson, "ENCODE");

        }catch (Exception e){
            AppUtils.log("Exception ");
        }

        // Null key and trust managers mean platform defaults, so the server certificate is checked
        // against the system trust store.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory NoSSLv3Factory = sslContext.getSocketFactory();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(NoSSLv3Factory);
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        // Allows up to 600 seconds, or ten minutes, each for connecting and reading before
        // failure() runs.
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(ServerConfig.url("https://citizen-portal.example/samadhaan_citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        ApiCaller restClient = restAdapter.create(ApiCaller.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("seed", seed);

        JSONPostParams jsonPostParams = new JSONPostParams("mGetTenantServiceStatus", params);
        restClient.mGetTenantServiceStatus(jsonPostParams, new Callback<List<WspTenantStatusSearch>>() {

            @Override
            public void success(List<WspTenantStatusSearch> tenantStatusSearches, Response response) {
                // Dismissed first, so the dialog closes even when the response holds no records.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Each record adds one row. For example, three records give three rows, each with
                // TENANT_NO, APPL_NAME, REGISTERED_DATE and RECORD_STATUS on separate labelled
                // lines. An empty list adds nothing, and the ListView gets no adapter.
                for(int j=0;j<tenantStatusSearches.size();j++)
                {
                    results.add("सेवा अनुरोध संख्या  - "+tenantStatusSearches.get(j).TENANT_NO+
                            "\nआवेदक का नाम  - "+tenantStatusSearches.get(j).APPL_NAME+
                            "\nपंजीकरण की तिथि - "+tenantStatusSearches.get(j).REGISTERED_DATE+
                            "\nवर्तमान स्थिति - "+tenantStatusSearches.get(j).RECORD_STATUS);
                    listView.setBackground(getBaseContext().getDrawable(R.drawable.bg));
                    // Setting the adapter makes the ListView read the whole results list as it
                    // stands. The call repeats for each record, and the last one covers every row.
                    listView.setAdapter(adapter);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the callback only shows a toast and closes the dialog; results stays
                // empty.
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_post), Toast.LENGTH_SHORT);
                System.out.println("failure*****  " + error.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_record_list);

        progressDialog = new ProgressDialog(TenantStatusSearch.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.progress_wait));
        //show data
        listView = findViewById(R.id.lv);
        // Built over results before the request starts, so rows appended later appear once the
        // adapter is attached.
        adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1, results);

        // Exceptions from the TLS setup are only logged, and the screen then stays empty.
        try {
            loadTenantStatus();
        } catch (Exception e) {
            AppUtils.log("Exception while calling get search record web service");
        }
    }

}
