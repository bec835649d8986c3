/*
 * Lets a user pick a service type and look up the status of their records from a remote service,
 * showing each returned record as a three-line entry in a list. onCreate builds the progress
 * dialog, the list adapter and the floating button, and onStart fills the spinner each time the
 * screen becomes visible. The spinner listener writes selectedType, which fetchServiceStatus later
 * reads. The request body is a JSON map built from AppSession data, passed through CryptoHelper
 * with "ENCODE", and sent as a single "seed" field. The asynchronous Retrofit callback then fills
 * items and dismisses the dialog on both success and failure.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import common.BaseActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.squareup.okhttp.OkHttpClient;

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

import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.ServiceTypeItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSearchRecordConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;
import utils.UserSession;

public class SearchStatusActivity extends BaseActivity {

	private ArrayAdapter<ServiceTypeItem> serviceAdapter;
	private Spinner serviceSpinner;

	UserSession session;
	/**
	 * Shared singleton read by fetchServiceStatus for loginId and loginConnect; if loginConnect is
	 * null, the resulting exception is caught there and only logged.
	 */
	AppSession userData = AppSession.getInstance();
	private List<Object> pendingItems = new ArrayList<>();

	public ProgressDialog progressDialog;

	String serviceCode = "6";

	final int retryDelayMs = 100;


	/**
	 * Service type code chosen in the spinner; it stays null until the spinner listener fires, and
	 * it is sent as m_service_type_cd.
	 */
	String selectedType;
	ListView listView;
	CryptoHelper encryptor = new CryptoHelper();
	/**
	 * Backing list of listAdapter; the success callback clears and refills this same list, so the
	 * adapter shows the new rows without being rebuilt.
	 */
	ArrayList<String> items = new ArrayList<>();
	ArrayAdapter listAdapter;




	/**
	 * Must run on the main thread after onCreate, because it shows progressDialog directly and its
	 * callbacks touch views. Checked exceptions thrown while building the TLS context, before the
	 * call is enqueued, propagate to onSearchClicked, which only logs them.
	 */
	public void fetchServiceStatus() throws KeyManagementException, NoSuchAlgorithmException {




		progressDialog.show();

        String seed ="";
        try {
        // These four fields form the plain-text payload; Gson turns the map into one JSON object
        // whose key order follows the HashMap, not insertion order.
        HashMap<String, String> params = new HashMap<>();
        params.put("m_login_id",userData.loginId);
        params.put("m_service_type_cd",selectedType);
        params.put("m_service","mGetServiceStatus");
        params.put("u_applicant_num",userData.loginConnect.USER_APPLICANT_NUM);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The JSON is transformed by CryptoHelper before sending; any failure here is only logged,
        // and the request still goes out with whatever seed holds.
        seed = encryptor.transform(this.getApplicationContext(),json,"ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslcontext = SSLContext.getInstance("TLS");
        // Null key and trust managers make the context use the platform defaults, so server
        // certificates are checked against the system trust store.
        sslcontext.init(null, null, new SecureRandom());
        sslcontext.createSSLEngine();
        sslcontext.getSocketFactory();
        OkHttpClient httpClient = new OkHttpClient();
        SSLSocketFactory sslSocketFactory = sslcontext.getSocketFactory();
        httpClient.setSslSocketFactory(sslSocketFactory);
        // Delegates to the default HttpsURLConnection verifier, so host-name checking matches the
        // platform behaviour.
        httpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // Both limits are 600 seconds, which is ten minutes for the connect and ten minutes for
        // each read.
        httpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        httpClient.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setEndpoint(ServerConfig.url("https://portal.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        ApiCaller apiService = restAdapter.create(ApiCaller.class);

        Map<String, String> rawParams = new HashMap<String, String>();
        rawParams.put("seed", seed);
        JSONPostParams postParams;

        // The encoded payload travels as the only entry, "seed", wrapped together with the service
        // name.
        postParams = new JSONPostParams("mGetServiceStatus", rawParams);

        // Retrofit 1 runs the request in the background and delivers success or failure on the
        // main thread, which is why both callbacks can touch views directly.
        apiService.mGetServiceStatus(postParams,new Callback<List<WSPSearchRecordConnect>>()
		{
			@Override
			public void success(List<WSPSearchRecordConnect> result, Response response) {

                if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
                }

				items.clear();
				// Each record becomes one entry; for example COMPL_NO 12, APPL_NAME "X" and
				// RECORD_STATUS "Pending" yield "<RegistrationNo> - 12", "<ApplicantName> - X" and
				// "<RecordStatus> - Pending" on three lines.
				for (int i=0;i<result.size();i++){

					items.add(getString(R.string.RegistrationNo) + " - " + result.get(i).COMPL_NO + "\n" +
							getString(R.string.ApplicantName) + " - " + result.get(i).APPL_NAME + "\n" +
							getString(R.string.RecordStatus) + " - " + result.get(i).RECORD_STATUS);
					listView.setBackground(getBaseContext().getDrawable(R.drawable.list_view_background));
					// Rebinding listAdapter makes the ListView redraw from the refilled items
					// list.
					listView.setAdapter(listAdapter);

				}


			}
			@Override
			public void failure(RetrofitError error) {

				// Any network, HTTP or conversion error ends here; the user sees a generic
				// connectivity message and the dialog is closed.
				AppUtils.showToast(getApplicationContext(), getString(R.string.ServerConnectivityError), Toast.LENGTH_SHORT);
				System.out.println("failure*****  "+error.toString());

				if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
				}

			}
		});

	}



	public void setupExtras() {
	}




	/**
	 * Rebuilds the spinner from a fixed two-entry list. Index 0 is the prompt with code "0", and
	 * index 1 has code "14" with the complaint label. Because onStart calls this, returning to the
	 * screen resets the selection.
	 */
	public void populateServiceTypes() {
		ArrayList<ServiceTypeItem> serviceTypes = new ArrayList<>();
		serviceTypes.add(new ServiceTypeItem("0", session.selectPrompt));
		serviceTypes.add(new ServiceTypeItem("14", getString(R.string.ServiceTypesComplaint)));

		if (!serviceTypes.isEmpty())
		setupSpinner(serviceTypes);
	}



	public void setupToolbar() {

		Toolbar toolbar = findViewById(R.id.search_status_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

	}






	public void setupSpinner(ArrayList<ServiceTypeItem> serviceTypes) {
		serviceSpinner = findViewById(R.id.service_spinner);

		serviceAdapter = new ArrayAdapter<>(this, R.layout.spinner_view, serviceTypes);


		serviceAdapter.setDropDownViewResource(R.layout.drop_down_view);
		serviceSpinner.setAdapter(serviceAdapter);
		// Preselects the code "14" entry instead of the prompt at index 0.
		serviceSpinner.setSelection(1);

		serviceSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
											   View view, int pos, long id) {
						ServiceTypeItem serviceItem = (ServiceTypeItem) parent.getSelectedItem();
						selectedType = serviceItem.getCode();

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});



	}



	/**
	 * There are three outcomes, checked in order. With no network, a toast is shown. If the
	 * selected item's text is empty or equals session.selectPrompt, the select-service message is
	 * shown. Otherwise the lookup runs, and its checked exceptions are only logged.
	 */
	public void onSearchClicked() {

		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showToast(this, getString(R.string.no_network_connection),
					Toast.LENGTH_LONG);
		} else if (serviceSpinner.getSelectedItem().toString().equals("")||
				serviceSpinner.getSelectedItem().toString().equals(session.selectPrompt)) {
			AppUtils.showToast(getApplicationContext(),session.selectServiceMessage,Toast.LENGTH_LONG);
		} else {
			try {
				this.fetchServiceStatus();



			} catch (Exception e) {
				AppUtils.log("Exception while calling get search record web service");
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_status_activity);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The dialog is created here once and reused by every search, so fetchServiceStatus must
		// not run before onCreate.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.Fetching_Details));
		listView = findViewById(R.id.history_listview);
		// Wraps the same items list that the success callback refills.
		listAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, items);
		setupToolbar();
		// The session must exist before onStart, because populateServiceTypes reads
		// session.selectPrompt.
		session = new UserSession(this);

		setupExtras();

        FloatingActionButton actionButton = findViewById(R.id.go_img_btn);
        actionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onSearchClicked();
            }
        });





	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().getAttributes().windowAnimations = R.style.FadeIn;
		// Runs on every start, rebuilding the spinner and its adapter.
		populateServiceTypes();

	}
}
