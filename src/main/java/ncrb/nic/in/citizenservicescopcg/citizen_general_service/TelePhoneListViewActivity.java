/*
 * Fetches police station contacts from the citizen API, keeps those whose district matches the
 * session's district, and shows them in a list where tapping a row places a phone call. onCreate
 * builds the progress dialog, the adapter over the contacts list and the touch listener, then
 * calls loadContactsIfOnline, which runs loadPoliceStationContacts only when a network is
 * available. The request is a JSON map encoded by CryptoHelper into a single seed parameter and
 * sent through Retrofit over an OkHttp client. The success callback appends to the same contacts
 * list the adapter holds and then notifies the adapter. Call permission is requested on the first
 * tap, and its result is only reported in a toast.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import contact.ContactAdapter;
import contact.ContactEntry;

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
import ncrb.nic.in.citizenservicescopcg.services_params.WSPPoliceContact;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class TelePhoneListViewActivity extends BaseActivity {
	private RecyclerView recyclerView;
	/**
	 * ContactAdapter is built over this same list in onCreate, so rows appear only after items are
	 * added here and notifyDataSetChanged is called.
	 */
	private List<ContactEntry> contacts = new ArrayList<>();
	private ContactAdapter adapter;
	public ProgressDialog progressDialog;
	/**
	 * Passed to requestPermissions on a row tap and matched in onRequestPermissionsResult to pick
	 * out this request's result.
	 */
	final int callPermissionRequestCode = 100;
	/**
	 * Singleton whose districtCode decides which stations the success callback keeps.
	 */
	AppSession appSession = AppSession.getInstance();
	CryptoHelper cryptoHelper = new CryptoHelper();

	/**
	 * Must run after onCreate has created progressDialog and adapter, because it shows the dialog
	 * at once and the callback notifies the adapter. It returns as soon as the request is queued,
	 * and results arrive later in the Callback.
	 */
	public void loadPoliceStationContacts() throws KeyManagementException, NoSuchAlgorithmException {
		progressDialog.show();
		String seed="";
		try{
			Map<String, String> inputParams = new HashMap<String, String>();
			inputParams.put("state_cd",  "33");
			inputParams.put("m_service", "mPoliceStationContact");
			Gson mapper = new Gson();
			String sReqJson = mapper.toJson(inputParams);
			// The request JSON is sent encoded as the "seed" parameter
			seed = cryptoHelper.transform(getApplicationContext(),sReqJson,"ENCODE");
		}catch (Exception e){
			// If encoding fails, the exception is only logged and seed stays empty, so the request
			// is still sent with an empty seed.
			AppUtils.log("Exception ");
		}
		// A TLS context initialised with null key and trust managers uses the platform defaults,
		// so certificates are checked against the system trust store.
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, null, new SecureRandom());
		SSLSocketFactory socketFactory = sslContext.getSocketFactory();

		OkHttpClient mConfig = new OkHttpClient();
		mConfig.setSslSocketFactory(socketFactory);
		mConfig.setHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String s, SSLSession sslSession) {
				// Delegates to the platform's default verifier, so the host name must still match
				// the server certificate.
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
			}
		});
		// 600 seconds allows up to ten minutes each for connecting and for reading before
		// failure() runs.
		mConfig.setConnectTimeout(600, TimeUnit.SECONDS);
		mConfig.setReadTimeout(600, TimeUnit.SECONDS);
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setClient(new OkClient(mConfig))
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
		// The encoded request is the only form value, and the state code and service name travel
		// inside it.
		params.put("seed", seed);
		AppUtils.log("post params "+params);
		JSONPostParams jsonPostParams = new JSONPostParams("mStateConnect", params);
		restClient.mPoliceStationContact(jsonPostParams, new Callback<WSPPoliceContact>() {

			@Override
			public void success(WSPPoliceContact wspPoliceContact, Response response) {
				// The dialog is dismissed before parsing, so it goes away even if the loop below
				// throws.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				try {

					AppUtils.log("RESULT mPoliceStationContact " + wspPoliceContact.getListPSContact());
					AppUtils.log("RESULT status " + wspPoliceContact.getSTATUS_CODE());
					AppUtils.log("telePhoneNoList size " + contacts.size());
					// Appends to contacts without clearing it first, so each call adds its
					// matching stations after any rows already present.
					for (WSPPoliceContact.ListPSContact psContact: wspPoliceContact.getListPSContact()) {
						// With no appSession.districtCode no station matches, and the placeholder
						// row below is shown.
						if (appSession.districtCode != null && appSession.districtCode.equals(psContact.DISTRICT_CD)) {

							// Prefer the first number when it is a 10-digit mobile number
							String telephone_no=psContact.MOBILE_1!=null&&psContact.MOBILE_1.length()==10?psContact.MOBILE_1:psContact.MOBILE_2;
							ContactEntry addEntry = new ContactEntry(psContact.FIRST_NAME, psContact.LAST_NAME, telephone_no, psContact.EMAIL, psContact.PS);
							contacts.add(addEntry);
							AppUtils.log("telePhoneNoList size " + contacts.size());
						}
					}


					// When no station matched, one placeholder row is added. For example, 40
					// stations with none in the session's district yield a single row whose name
					// is the no-record text and whose other fields are blank.
					if (contacts.isEmpty()) {
						ContactEntry addEntry = new ContactEntry(getString(R.string.no_record_found), "", "","", "");
						contacts.add(addEntry);
					}
					adapter.notifyDataSetChanged();
				}catch (Exception e){

				}

				// The list is filled whatever the status is; a status other than "200" only adds
				// an error toast on top of the rows already built.
				if (wspPoliceContact.getSTATUS_CODE().toString().equals("200")) {
					AppUtils.log("RESULT mPoliceStationContact success");
					AppUtils.log("telePhoneNoList testuser " + contacts.size());
					Log.i("Test size -", "testuser " + contacts.size());
				} else {
					AppUtils.showToast(getApplicationContext(), getString(R.string.error_response), Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// Network or conversion errors leave the list as it was, which is empty on the
				// first load, and show only a toast.
				AppUtils.showToast(getApplicationContext(), getString(R.string.error_get), Toast.LENGTH_SHORT);

				AppUtils.log("failure " + error.toString());
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

			}
		});
	}

	/**
	 * Without a connection no request is made and the list stays empty. Exceptions from the TLS
	 * setup are logged and swallowed here.
	 */
	public void loadContactsIfOnline() {
		boolean isConnected = AppUtils.isNetworkAvailable(this);
		if (isConnected) {
			try {
				loadPoliceStationContacts();
			} catch (Exception e) {
				AppUtils.log("Exception ");
			}
		} else {
			AppUtils.showToast(this, this.getString(R.string.no_conn), Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telephone_list_view);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
		window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
		// Created before loadContactsIfOnline runs at the end of onCreate, which depends on it.
		progressDialog = new ProgressDialog(TelePhoneListViewActivity.this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.progress_wait));
		recyclerView = findViewById(R.id.recyclerView);
		adapter = new ContactAdapter(contacts);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// position indexes the same contacts list the adapter displays, including the
				// placeholder row when no station matched.
				ContactEntry contact = contacts.get(position);
				Toast.makeText(getApplicationContext(), getString(R.string.selected) + " " + contact.getName(), Toast.LENGTH_SHORT).show();
				try {
					// Without CALL_PHONE, the tap only requests the permission; no call is placed
					// until the user taps again after granting it.
					if (androidx.core.content.ContextCompat.checkSelfPermission(TelePhoneListViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, callPermissionRequestCode);
					} else {
						// ACTION_CALL dials at once with no confirmation screen. For example, a
						// ten-digit mobile number becomes "tel:" followed by those ten digits.
						Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact.getPhoneNumber()));
						startActivity(callIntent);
					}
				} catch (ActivityNotFoundException activityException) {
					// Only a missing activity to handle the call is caught here, and it is
					// reported in a toast.
					Toast.makeText(TelePhoneListViewActivity.this, getString(R.string.callfailed), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		}));
		loadContactsIfOnline();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case callPermissionRequestCode:
				String message;
				// An empty grantResults, as when the request is interrupted, counts as not
				// granted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					message = getString(R.string.call_permission_granted);
				} else {
					message = getString(R.string.call_permission_not_granted);
				}
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
