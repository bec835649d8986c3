/*
 * Runs the second of three request screens: it collects three text entries, a district and police
 * station, a document type and camera photos, checks them, stores them in the shared AppSession
 * and opens HotalServiceScreenThree. For service code "80" it fills the state spinner from
 * session.stateConnect and fetches document types from the server. Picking a state fetches
 * districts, picking a district fills police stations from the cached district response, and each
 * pick writes its code into the session. The select* helpers preselect entries from stored session
 * codes or the login's codes, and that selection fires the next spinner's listener. Photos arrive
 * through onActivityResult as Base64 strings, kept in fields until validateForm copies them out.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.ActionBar;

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

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class HotalServiceScreenTwo extends BaseActivity {

    /**
     * Singleton shared with other screens: the codes chosen here and the form data written by
     * validateForm go into it, and its stored codes drive the preselection in the select* methods.
     */
    AppSession session = AppSession.getInstance();
    /**
     * Encodes the JSON request bodies before they are sent as the seed parameter.
     */
    CryptoHelper cryptoHelper = new CryptoHelper();

    /**
     * These stay null until setStates, setDistricts, setPoliceStations and setDocumentTypes look
     * them up. onCreate works with local spinners of the same names, so validateForm's null checks
     * detect a list that never loaded.
     */
    private Spinner districtSpinner, policeStationSpinner, stateSpinner, documentTypeSpinner;
    private ArrayAdapter<StateItem> stateAdapter;
    private ArrayAdapter<DocumentTypeItem> documentTypeAdapter;
    private ArrayAdapter<DistrictItem> districtAdapter;
    private ArrayAdapter<PoliceStationItem> policeStationAdapter;
    private TextView labelOne, labelTwo, labelThree, labelFour;
    EditText editOne, editTwo, editThree;

    /**
     * Shared by onCreate and both network calls; the callbacks check that it is non-null and
     * showing before dismissing it.
     */
    public ProgressDialog progressDialog;
    private ImageView photoView1, photoView2, photoView3;

    /**
     * Base64 text of each captured photo, set in onActivityResult; an empty string means no photo
     * yet, which validateForm rejects for photos one and two.
     */
    private String photoBase64One = "", photoBase64Two="", photoBase64Three="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotal_service_screen_two);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Keeps the keyboard closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Indeterminate, so it shows a spinner with the wait message and no progress value.
        progressDialog = new ProgressDialog(HotalServiceScreenTwo.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_servicecall));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("अनुरोध 2 का 3");
        }

        photoView1 =  findViewById(R.id.photoView1);
        photoView2 =  findViewById(R.id.photoView2);
        photoView3 =  findViewById(R.id.photoView3);

        // Local variables shadow the fields of the same names; the fields are assigned later
        // inside setStates and setDistricts.
        Spinner stateSpinner = findViewById(R.id.stateSpinner);
        Spinner districtSpinner = findViewById(R.id.districtSpinner);
        Spinner policeStationSpinner = findViewById(R.id.policeStationSpinner);
        labelOne = findViewById(R.id.labelOne);
        labelTwo = findViewById(R.id.labelTwo);
        labelThree = findViewById(R.id.labelThree);
        editOne = findViewById(R.id.editOne);
        editTwo = findViewById(R.id.editTwo);
        editThree = findViewById(R.id.editThree);
        labelFour = findViewById(R.id.labelFour);

        // Only service code "80" shows the location and text fields and starts loading states and
        // document types. Any other code just makes the state and district spinners visible, with
        // nothing loaded into them.
        if(session.serviceCode.equals("80")){

            showSpinnersAndFields(stateSpinner, districtSpinner, policeStationSpinner, labelOne,
                    labelTwo, labelThree, editOne, editTwo, editThree);

            try {
                progressDialog.show();
                ArrayList<StateItem> stateItems = new ArrayList<>();
                // Index 0 is a placeholder with code "0"; real states follow in server order, so
                // the first state sits at index 1.
                stateItems.add(new StateItem("0", getString(R.string.select_district)));
                // Reads the state list cached in the session; if stateConnect or its list is null,
                // the exception lands in the catch below and the user sees the toast.
                for (WSPStateConnect.StateLists stateInfo : session.stateConnect.getStates()) {
                    stateItems.add(new StateItem(stateInfo.STATE_CD.toString(), stateInfo.STATE.toString()));
                }
                if (!stateItems.isEmpty())
                    setStates(stateItems);

                ArrayList<StateItem> stateItems1 = new ArrayList<>();
                stateItems1.add(new StateItem("0", getString(R.string.select_district)));
                for (WSPStateConnect.StateLists stateInfo : session.stateConnect.getStates()) {
                    stateItems1.add(new StateItem(stateInfo.STATE_CD.toString(), stateInfo.STATE.toString()));
                }
                // Only starts the request; the document type spinner is filled later, in the
                // callback.
                loadDocumentTypes();
                progressDialog.dismiss();
            } catch (Exception ex) {
                progressDialog.dismiss();
                AppUtils.showToast(getApplicationContext(), getString(R.string.no_telephone_district_police_station),  Toast.LENGTH_LONG);
            }
        } else {
            setVisible(stateSpinner, districtSpinner);
        }

        Button captureButton1 = findViewById(R.id.captureButton1);
        Button captureButton2 = findViewById(R.id.captureButton2);
        // Request codes 1 and 2 route each camera result to its own photo slot in
        // onActivityResult.
        captureButton1.setOnClickListener(v -> onCaptureOneClick(v));
        captureButton2.setOnClickListener(v -> onCaptureTwoClick(v));

        // Submitting runs validateForm, which shows its own messages and opens the next screen
        // once every check passes.
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!validateForm())
                        showAlert();
                } catch (Exception e) {
                    // Wraps any failure as an unchecked exception, so an error during validation
                    // is not swallowed on the UI thread.
                    throw new RuntimeException(e);
                }
            }
        });

        // Applied only to editTwo: each edit's inserted text is rejected when the whole of it
        // appears inside blockCharacterSet.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String blockCharacterSet = "~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:\'(:O1234567890";
                // contains tests the inserted text as one substring: typing "7" or "@" is blocked,
                // and pasting "12" is blocked because "1234567890" contains it, but pasting "a1"
                // passes because that pair is not in the set.
                if (source != null && blockCharacterSet.contains(("" + source))) {
                    return "";
                }
                // Returning null accepts the input unchanged, per the InputFilter contract;
                // returning "" drops it.
                return null;
            }
        };
        editTwo.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Assigns the window animation style each time the activity becomes visible.
        getWindow().getAttributes().windowAnimations = R.style.InfinaWindowAnimation;
    }

    /**
     * Does nothing when no app can handle the capture intent, so the button gives no feedback in
     * that case.
     */
    private void openCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The request code comes back in onActivityResult and decides which photo slot
            // receives the image.
            startActivityForResult(takePictureIntent, requestCode);
        }
    }

    private void setPhotoOne(Bitmap imageBitmap, ImageView photoView) {
        photoView.setImageBitmap(imageBitmap);
    }

    private void setPhotoTwo(Bitmap imageBitmap, ImageView photoView) {
        photoView.setImageBitmap(imageBitmap);
    }

    /**
     * Moves the police station spinner to the entry whose code matches the preferred code. There
     * is no break, so every match calls setSelection and the last matching index wins. For items
     * with codes "0", "101", "102" and a preferred code "102", the loop ends with index 2
     * selected; with no match the spinner keeps its current position.
     */
    public void selectPoliceStation(ArrayList<PoliceStationItem> policeStationItems) {
        int index = 0;
        for (PoliceStationItem item : policeStationItems) {
            // Prefers the code stored in the session from an earlier pick and otherwise falls back
            // to the police station code of the logged-in user; the choice is recomputed for every
            // item.
            String psCd = session.policeStationCode!=null ? ( session.policeStationCode != "") ? session.policeStationCode : session.loginConnect.PS_CD  : session.loginConnect.PS_CD;
            if (psCd.toString().equals(item.getCode().toString())) {
                // Uses the policeStationSpinner field, so setPoliceStations must assign it before
                // calling here.
                policeStationSpinner.setSelection(index);
            }
            index++;
        }


    }

    /**
     * Same matching as selectPoliceStation, for states: the stored stateCode wins over
     * loginConnect.STATE_CD, and a match also fires the state listener, which loads districts for
     * that state.
     */
    public void selectState(ArrayList<StateItem> stateItems) {
        int index = 0;
        for (StateItem item : stateItems) {
            String stateCd = session.stateCode!=null ? ( session.stateCode != "") ? session.stateCode : session.loginConnect.STATE_CD : session.loginConnect.STATE_CD;
            if (stateCd.toString().equals(item.getCode().toString())) {
                stateSpinner.setSelection(index);
            }
            index++;
        }
    }

    /**
     * Used when the service code is not "80": only these two spinners are shown, and they get no
     * adapters.
     */
    private void setVisible(Spinner stateSpinner, Spinner districtSpinner) {
        stateSpinner.setVisibility(View.VISIBLE);
        districtSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the state, district and police station spinners and the three label and field pairs
     * visible; labelFour is not touched here.
     */
    private void showSpinnersAndFields(Spinner stateSpinner, Spinner districtSpinner, Spinner policeStationSpinner, TextView labelOne, TextView labelTwo, TextView labelThree, EditText editOne, EditText editTwo, EditText editThree) {
        stateSpinner.setVisibility(View.VISIBLE);
        districtSpinner.setVisibility(View.VISIBLE);
        policeStationSpinner.setVisibility(View.VISIBLE);
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        labelThree.setVisibility(View.VISIBLE);
        editOne.setVisibility(View.VISIBLE);
        editTwo.setVisibility(View.VISIBLE);
        editThree.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches districts with their police stations for session.stateCode and, on a 200 status,
     * caches the response in session.districtConnect and fills the district spinner. The progress
     * dialog shown here is dismissed on failure, on a non-200 status or on an exception. On
     * success it stays up until the police station listener dismisses it.
     */
    public void loadDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        AppUtils.log("calling ... GetDistrictCumPSWebService");
        progressDialog.show();

        String encodedData = "";
        try {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
            // The request body is a JSON object with state_cd and m_service, encoded by
            // CryptoHelper and sent under the single key seed.
            Map<String, Object> postParams = new HashMap<>();
            postParams.put("state_cd", session.stateCode);
            postParams.put("m_service", "mDistrictConnect");
            String jsonParam = jsonSerializer.toJson(postParams);
            encodedData = cryptoHelper.transform(getApplicationContext(), jsonParam, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        // Null key and trust managers make the context use the platform defaults.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sslSocketFactory);
        // Delegates each host check to the default HttpsURLConnection verifier.
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // 10 * 60 seconds gives 600 seconds, a ten-minute limit for both connecting and reading.
        okHttpClient.setConnectTimeout(10 * 60L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10 * 60L, TimeUnit.SECONDS);

        final RestAdapter.Builder adapter = new RestAdapter.Builder();
        // At BASIC level, the method, URL, status and time of each call go to logcat under the tag
        // "Res Complaint -".
        adapter.setEndpoint(ServerConfig.url("https://citizen-api.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new OkClient(okHttpClient));

        final ApiCaller retrofit = adapter.build().create(ApiCaller.class);
        Map<String, String> postParams = new HashMap<>();
        // Only the encoded blob is posted, wrapped with the service name in JSONPostParams.
        postParams.put("seed", encodedData);

        AppUtils.log("post params " + postParams);

        retrofit.mDistrictConnect(new JSONPostParams("mDistrictConnect", postParams), new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect districtResponse, Response response) {
                try {
                    AppUtils.log("RESULT status " + districtResponse.getSTATUS_CODE());
                    // The status code is compared as text, so any value other than "200" takes the
                    // else branch.
                    if (districtResponse.getSTATUS_CODE().toString().equals("200")) {
                        AppUtils.log("RESULT success mDistrictConnect ");
                        // loadPoliceStations reads this cached response, so it must be set before
                        // setDistricts fires the district listener.
                        session.districtConnect = districtResponse;
                        ArrayList<DistrictItem> districtItems = new ArrayList<>();
                        districtItems.add(new DistrictItem("0", getString(R.string.select_district)));
                        for (wspDistrictConnect.DistrictLists entry : districtResponse.getDistrictLists()) {
                            districtItems.add(new DistrictItem(entry.DISTRICT_CD.toString(), entry.DISTRICT.toString()));
                        }
                        if (!districtItems.isEmpty())
                            setDistricts(districtItems);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the police station list from the districts cached by loadDistricts, without a server
     * call. For distrCode "0", the placeholder, no district matches, so the spinner gets only the
     * placeholder. If two entries share a code, both station lists are appended.
     */
    public void loadPoliceStations(String distrCode) {

        ArrayList<PoliceStationItem> policeStationItems = new ArrayList<>();
        policeStationItems.add(new PoliceStationItem("0", getString(R.string.select_district)));

        // Throws if session.districtConnect is null; the district listener that calls this catches
        // and logs the exception.
        for (wspDistrictConnect.DistrictLists entry : session.districtConnect.getDistrictLists()) {
            String distr_cd = entry.DISTRICT_CD;
            if (distrCode.toString().equals(distr_cd)) {
                for (wspDistrictConnect.PoliceStationLists policeStatation : entry.policeStationsDataSet.getPoliceStationLists()) {
                    policeStationItems.add(new PoliceStationItem(policeStatation.PS_CD.toString(), policeStatation.PS.toString()));
                }
            }
        }
        if (!policeStationItems.isEmpty())
            setPoliceStations(policeStationItems);

    }

    public void setPoliceStations(ArrayList<PoliceStationItem> policeStationItems) {
        // Reassigns the field each time so that selectPoliceStation and later code use the
        // on-screen spinner.
        policeStationSpinner = findViewById(R.id.policeStationSpinner);

        //Creating the ArrayAdapter instance having the police station list
        policeStationAdapter = new ArrayAdapter(this, R.layout.spinner_item, policeStationItems);
        policeStationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        policeStationSpinner.setAdapter(policeStationAdapter);

        //Set item selected listener
        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Dismisses the dialog left showing by a successful loadDistricts, then saves
                    // the chosen code in the session.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    PoliceStationItem policeStationItem = (PoliceStationItem) parent.getSelectedItem();
                    // Selecting the placeholder stores "0" as the code.
                    session.policeStationCode = policeStationItem.getCode();
                } catch (Exception ex) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Preselects the stored or login police station; the resulting selection runs the listener
        // above and so updates session.policeStationCode.
        selectPoliceStation(policeStationItems);

        // The selection prefers the stored policeStationCode over the user's registered code.
        // Running it a second time picks the same entry.
        if (session.policeStationCode != null)
            selectPoliceStation(policeStationItems);
    }

    /**
     * Installs the state list and its listener, then preselects the stored or login state; the
     * resulting selection event chains into loadDistricts.
     */
    public void setStates(ArrayList<StateItem> stateItems) {
        stateSpinner = findViewById(R.id.stateSpinner);

        //Creating the ArrayAdapter instance having the state list
        stateAdapter = new ArrayAdapter(this, R.layout.spinner_item, stateItems);
        stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        stateSpinner.setAdapter(stateAdapter);

        //Set item selected listener
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    StateItem stateItem = (StateItem) parent.getSelectedItem();
                    // Stored before the network check so that loadDistricts reads the new state
                    // code; the placeholder writes "0".
                    session.stateCode = stateItem.getCode();

                    // Without a network only a toast is shown, and the district list keeps its old
                    // entries.
                    if (!AppUtils.isNetworkAvailable(HotalServiceScreenTwo.this)) {
                        AppUtils.showToast(HotalServiceScreenTwo.this, getString(R.string.user_data_load_issue), Toast.LENGTH_LONG);
                    } else {
                        loadDistricts();
                    }
                } catch (Exception ex) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        selectState(stateItems);
    }

    /**
     * Installs the district list. Selecting a district stores its code and rebuilds the police
     * station list from the cached response, then selectDistrict preselects the stored or login
     * district.
     */
    public void setDistricts(ArrayList<DistrictItem> districtItems) {
        districtSpinner = findViewById(R.id.districtSpinner);

        //Creating the ArrayAdapter instance having the district list
        districtAdapter = new ArrayAdapter(this, R.layout.spinner_item, districtItems);
        districtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        districtSpinner.setAdapter(districtAdapter);

        //Set item selected listener
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    DistrictItem districtItem = (DistrictItem) parent.getSelectedItem();
                    session.districtCode = districtItem.getCode();
                    loadPoliceStations(districtItem.getCode());
                } catch (Exception ex) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        selectDistrict(districtItems);
    }

    /**
     * Requests the tenant document types. The body holds m_service and lang_cd and, as in
     * loadDistricts, is encoded and sent as seed. The dialog is shown before the call and
     * dismissed at the start of both callbacks.
     */
    public void loadDocumentTypes() throws KeyManagementException, NoSuchAlgorithmException {
        String encodedData = "";

        try {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
            Map<String, Object> postParams = new HashMap<>();
            postParams.put("m_service", "mAddressVerificationDocumentTypeTenant");
            postParams.put("lang_cd", 6);
            String jsonParam = jsonSerializer.toJson(postParams);
            encodedData = cryptoHelper.transform(getApplicationContext(), jsonParam, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sslSocketFactory);
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        okHttpClient.setConnectTimeout(10 * 60L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10 * 60L, TimeUnit.SECONDS);

        final RestAdapter.Builder adapter = new RestAdapter.Builder();
        adapter.setEndpoint(ServerConfig.url("https://citizen-api.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new OkClient(okHttpClient));

        final ApiCaller retrofit = adapter.build().create(ApiCaller.class);

        progressDialog.show();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("seed", encodedData);

        AppUtils.log("post params " + postParams);

        retrofit.mAddressVerificationDocumentTypeTenant(new JSONPostParams("mAddressVerificationDocumentTypeTenant", postParams),
                new retrofit.Callback<WspDocumentType>() {
                    @Override
                    public void success(WspDocumentType documentTypeResponse, Response response) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        AppUtils.log("RESULT status " + documentTypeResponse.getSTATUS_CODE());

                        // On "200", each entry's IDENTITY_TYPE_CD and IDENTITY_TYPE become one
                        // item after the placeholder. Any other status shows the no_document_types
                        // toast and leaves the spinner without an adapter.
                        if (documentTypeResponse.getSTATUS_CODE().toString().equals("200")) {
                            AppUtils.log("RESULT VJ success");

                            ArrayList<NatureItem> natureItems = new ArrayList<>();
                            natureItems.add(new NatureItem("0", getString(R.string.select_district)));
                            ArrayList<DocumentTypeItem> documentTypeItems = new ArrayList<>();
                            documentTypeItems.add(new DocumentTypeItem("0", getString(R.string.select_district)));
                            for (WspDocumentType.VerifyDocumentType entry : documentTypeResponse.getAddressVerificationDocumentTypeTenant()) {
                                documentTypeItems.add(new DocumentTypeItem(entry.IDENTITY_TYPE_CD.toString(), entry.IDENTITY_TYPE.toString()));
                            }
                            if (!documentTypeItems.isEmpty())
                                setDocumentTypes(documentTypeItems);
                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.no_document_types), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failure always shows the unsuccessful message; the network toast is
                        // added only when no connection is found, so an offline user sees both.
                        AppUtils.showToast(getApplicationContext(), getString(R.string.registration_not_successful2), Toast.LENGTH_SHORT);
                        AppUtils.log("failure " + error.toString());

                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        try {
                            if (!AppUtils.isNetworkAvailable(HotalServiceScreenTwo.this)) {
                                AppUtils.showToast(HotalServiceScreenTwo.this, getString(R.string.user_data_load_issue), Toast.LENGTH_LONG);
                            }
                        } catch (Exception e) {
                            AppUtils.log("Exception : " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Installs the document type list; each selection writes its code to session.documentTypeCode.
     */
    public void setDocumentTypes(ArrayList<DocumentTypeItem> documentTypeItems) {
        documentTypeSpinner = findViewById(R.id.documentTypeSpinner);

        //Creating the ArrayAdapter instance having the document type list
        documentTypeAdapter = new ArrayAdapter(this, R.layout.spinner_item, documentTypeItems);
        documentTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        documentTypeSpinner.setAdapter(documentTypeAdapter);

        //Set item selected listener
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DocumentTypeItem documentTypeItem = (DocumentTypeItem) parent.getSelectedItem();
                session.documentTypeCode = documentTypeItem.getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });

        // selectDocumentType calls toString on the stored code, so it runs only when a code
        // exists; otherwise the spinner stays on the placeholder at index 0.
        if (session.documentTypeCode != null)
            selectDocumentType(documentTypeItems);
    }

    /**
     * Same matching as selectState, preferring session.districtCode over loginConnect.DISTRICT_CD;
     * a match fires the district listener, which loads that district's police stations.
     */
    public void selectDistrict(ArrayList<DistrictItem> districtItems) {
        int index = 0;

        for (DistrictItem item : districtItems) {
            String distrCd = session.districtCode != null ? (session.districtCode != "") ? session.districtCode : session.loginConnect.DISTRICT_CD : session.loginConnect.DISTRICT_CD;
            if (distrCd.toString().equals(item.getCode().toString())) {
                districtSpinner.setSelection(index);
            }
            index++;
        }
    }

    /**
     * Matches session.documentTypeCode directly, with no login fallback; the caller checks that it
     * is not null.
     */
    public void selectDocumentType(ArrayList<DocumentTypeItem> documentTypeItems) {
        int index = 0;
        for (DocumentTypeItem item : documentTypeItems) {
            String docCd = session.documentTypeCode;
            if (docCd.toString().equals(item.getCode().toString())) {
                documentTypeSpinner.setSelection(index);
            }
            index++;
        }
    }

    /**
     * Request code 1 fills photo slot one.
     */
    private void onCaptureOneClick(View view) {
        openCamera(1);
    }

    /**
     * Request code 2 fills photo slot two.
     */
    private void onCaptureTwoClick(View view) {
        openCamera(2);
    }

    /**
     * Passes no extras; the form values travel only through the session fields set in
     * validateForm.
     */
    private void openThreeScreen() {
        Intent intent = new Intent(HotalServiceScreenTwo.this, HotalServiceScreenThree.class);
        startActivity(intent);
    }

    /**
     * The checks run in this order: the three text fields, then the district, then the document
     * type, then photos one and two; a list that has not loaded counts as not chosen. Each failing
     * check shows its own message before returning.
     * Every path returns true, so the caller's showAlert does not run a second time.
     */
    @SuppressLint("SuspiciousIndentation")
    private boolean validateForm() {
        // trim makes whitespace-only input count as empty; a missing text field shows the general
        // alert rather than a field-specific message.
        if (editOne.getText().toString().trim().isEmpty() ||
                editTwo.getText().toString().trim().isEmpty() ||
                editThree.getText().toString().trim().isEmpty()) {
            showAlert();
            return true;
        }
        // The placeholder is recognised by its text, compared with the select_district string, so
        // changing that label or the placeholder text changes what counts as a choice.
        if (districtSpinner == null || districtSpinner.getSelectedItem().toString().equals("") || districtSpinner.getSelectedItem().toString().equals(getString(R.string.select_district))) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.please_select_district), Toast.LENGTH_LONG);
            return true;
        }
        // The document type placeholder uses the same select_district label, so the same text
        // comparison applies.
        if (documentTypeSpinner == null || documentTypeSpinner.getSelectedItem().toString().equals("") || documentTypeSpinner.getSelectedItem().toString().equals(getString(R.string.select_district))) {
            showAlert();
            return true;
        }
        // Only photos one and two are required; photoBase64Three may stay empty.
        if (photoBase64One.isEmpty() || photoBase64Two.isEmpty()) {
            showAlert();
            return true;
        }
        // The untrimmed text is stored, so leading and trailing spaces reach the session.
        session.editOneText = editOne.getText().toString();
        session.editTwoText = editTwo.getText().toString();
        session.editThreeText = editThree.getText().toString();
        session.photoOneBase64 = photoBase64One;
        session.photoTwoBase64 = photoBase64Two;
        session.photoThreeBase64 = photoBase64Three;
        session.proofType = "document";

        // Navigation happens only after every value is in the session.
        openThreeScreen();
        return true;
    }

    /**
     * Modal alert with a single OK button that only closes it; it is used for every missing-field
     * case except the district.
     */
    private void showAlert() {

        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सभी अनिवार्य स्थान भरें। ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Measures the bitmap as a JPEG at quality 100 and allows up to 200 KB. Integer division
     * rounds down: 205,000 bytes gives 200 and passes, while 205,824 bytes gives 201 and fails.
     */
    private boolean isImageSizeValid(Bitmap imageBitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int sizeInKb = stream.size() / 1024; // Convert to KB

        return sizeInKb <= 200;
    }

    /**
     * Handles camera results for request codes 1, 2 and 3 when the user confirmed the shot; a
     * cancelled capture or any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 1 || requestCode == 3 || requestCode == 2) && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // Without an output URI, the camera app returns a small thumbnail bitmap under the
            // "data" extra.
            Bitmap imageBitmap = (Bitmap) extras.get("data");

            if (isImageSizeValid(imageBitmap)) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The stored Base64 comes from a PNG encoding, separate from the JPEG used for the
                // size check.
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                // NO_WRAP keeps the Base64 on one line, without newline characters.
                String base64Image = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                switch (requestCode) {
                    case 1:
                        setPhotoOne(imageBitmap, photoView1);
                        photoBase64One = base64Image;
                        break;
                    case 2:
                        setPhotoTwo(imageBitmap, photoView2);
                        photoBase64Two = base64Image;
                        break;
                    case 3:
                            // Slot three stores the string and shows photoView3 without drawing
                            // the bitmap into it.
                            photoBase64Three = base64Image;
                            photoView3.setVisibility(View.VISIBLE);
                        break;
                }

                Toast.makeText(this, "Photo captured successfully", Toast.LENGTH_SHORT).show();
            } else {
                // An oversized image leaves the slot's previous photo and string untouched.
                Toast.makeText(this, "Image size exceeds the limit (200KB)", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
