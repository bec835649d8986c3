/*
 * Collects a person's name, father's name, age, mobile number, optional email and gender, along
 * with a state, district and police station picked from lists the citizen API returns. onCreate
 * requests the gender list and onStart requests the state list. Picking a state requests that
 * state's districts, and picking a district fills the station list from the district response
 * already held in AppSession, so the three spinners form a cascade. Each pick, and each typed
 * value once validation passes, is written into the AppSession singleton before
 * HotalServiceScreenTwo opens. All three requests share one progress dialog.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.GenderOption;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.json.objects.PoliceStationItem;
import ncrb.nic.in.citizenservicescopcg.json.objects.StateItem;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WspGenderType;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Every request completes in a Retrofit callback, and those callbacks build spinners whose
 * selection listeners start the next request. A change to any setup method therefore changes what
 * runs on the next selection.
 */
public class HotalServiceScreenOne extends BaseActivity {
    private int stateDefIndex = 1;
    private Spinner districtSpinner;
    private ArrayAdapter<DistrictItem> districtAdapter;
    private Spinner policeStationSpinner;
    private ArrayAdapter<PoliceStationItem> policeStationAdapter;
    /**
     * Session singleton shared across the process. The selected state, district and station codes,
     * the gender code and the entered text all land here. The saved codes also decide which rows
     * are preselected whenever the lists are rebuilt.
     */
    AppSession applicationData = AppSession.getInstance();
    private Spinner genderSpinner;
    private ArrayAdapter<GenderOption> genderAdapter;
    private Spinner stateSpinner;
    private ArrayAdapter<StateItem> stateAdapter;
    private EditText nameField;
    private EditText emailField;
    private EditText ageField;
    private EditText fatherNameField;
    private EditText mobileField;

    private Spinner purposeSpinner;
    private Spinner occupationSpinner;
    private Spinner purposeSubSpinner;
    /**
     * Shared by fetchGenders, fetchStates and fetchDistricts, so the first callback to dismiss it
     * hides it for every request still in flight. After a successful district fetch it stays up
     * until the police station spinner reports a selection.
     */
    public ProgressDialog progressDialog;
    /**
     * Its transform call, in "ENCODE" mode, turns each request's JSON map into the "seed" value
     * posted to the API.
     */
    CryptoHelper encoder = new CryptoHelper();
    private int unusedCounter = 0;
    private String unusedTextOne = "";
    private String unusedTextTwo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citizen_general_service_hotal_screen_one);

        Window window = this.getWindow();

        // This flag lets the two colour calls below take effect, making the status and navigation
        // bars transparent over the layout.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        // Keep the keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Created before any request, because fetchGenders, called a few lines below, calls show()
        // on it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.progressbarmsg));

        // show() returns at once, so the view lookups and the gender request go on while this
        // notice is on screen.
        showHindiWarningDialog();
        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        ageField = findViewById(R.id.age);
        fatherNameField = findViewById(R.id.fatherName);
        mobileField = findViewById(R.id.mobileNo);

        // With at most three characters the field can hold up to 999, and isValidAge then narrows
        // it to 15 through 120.
        InputFilter[] ageFilters = new InputFilter[1];
        ageFilters[0] = new InputFilter.LengthFilter(3); // Maximum length 3
        ageField.setFilters(ageFilters);
        InputFilter[] mobileFilters = new InputFilter[1];
        mobileFilters[0] = new InputFilter.LengthFilter(10); // Max: 10 digits
        mobileField.setFilters(mobileFilters);
        // The keyboard offers only digits. With the 10-character cap, any value matching
        // isValidMobile's pattern, which needs at least ten digits, has exactly ten digits and no
        // "+".
        mobileField.setInputType(InputType.TYPE_CLASS_NUMBER);
        purposeSpinner = findViewById(R.id.spinner_purpos);
        purposeSubSpinner = findViewById(R.id.spinner_purpos_subdrop);
        occupationSpinner = findViewById(R.id.spinner_ocupation);
        // This replaces any filters set in the layout with EMOJI_FILTER alone. That field is
        // initialised at construction, before onCreate runs, so it is not null here.
        nameField.setFilters(new InputFilter[]{EMOJI_FILTER});
        fatherNameField.setFilters(new InputFilter[]{EMOJI_FILTER});

        // A failure while building the TLS context is rethrown unchecked and ends the activity.
        // Network errors from the call itself arrive in the failure callback instead.
        try {
            fetchGenders();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        AutoCompleteTextView main_spn3 = findViewById(2131362082);

        Button btn_next = findViewById(R.id.button_next_step);
        // validateForm shows its own message for the first failing field and opens screen two when
        // every check passes. Any exception it throws is rethrown unchecked.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!validateForm()) {
                        showFillAllFieldsAlert();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // Validate the form
    private boolean validateForm() {

        // These three values are read untrimmed, and only the emptiness checks trim. An age of "
        // 25" throws inside parseInt and fails, and a mobile number with a trailing space fails
        // the pattern.
        String mobile = mobileField.getText().toString();
        String age = ageField.getText().toString();
        String email = emailField.getText().toString();
        // An empty name gets both the field error and the fill-all-fields dialog, while the other
        // empty fields get only the field error.
        if (nameField.getText().toString().trim().isEmpty()) {
            nameField.setError("कृपया नाम दर्ज करें");
            showFillAllFieldsAlert();

        } else if (fatherNameField.getText().toString().trim().isEmpty()) {

            fatherNameField.setError("कृपया पिता का नाम दर्ज करें");


        } else if (ageField.getText().toString().trim().isEmpty()) {

            ageField.setError("कृपया आयु दर्ज करें");

        } else if (mobileField.getText().toString().trim().isEmpty()) {

            mobileField.setError(getString(R.string.error_char_length_mobile));


        } else if (!ageField.getText().toString().trim().isEmpty()) {
            // Only the first failing check is reported, in this order: empty name, father name,
            // age and mobile, then mobile format, age range and email, and finally the gender
            // placeholder. The gender check compares the selected item's text with select_txt, the
            // label of the placeholder row. genderSpinner is assigned only after the gender
            // request succeeds; until then the gender is asked for.
            if (!isValidMobile(mobile)) {
                showMobileLengthAlert();  // Show the alert if mobile number is invalid
            } else if (!isValidAge(age)) {
                showInvalidAgeAlert();  // Show alert if age is invalid
            } else if (!isValidEmail(email)) {
                showInvalidEmailAlert();
            } else
                // Ensure the spinner has a valid selection
                if (genderSpinner == null || genderSpinner.getSelectedItem().toString().equals("") || genderSpinner.getSelectedItem().toString().equals(getString(R.string.select_txt)))
                    AppUtils.showToast(getApplicationContext(), "कृपया लिंग चुनें ", Toast.LENGTH_LONG);
                else {
                    // The raw, untrimmed text is stored. The gender code is already in the
                    // session, put there by the gender spinner's listener.
                    applicationData.tenantName = nameField.getText().toString();
                    applicationData.tenantFatherName = fatherNameField.getText().toString();
                    applicationData.tenantMobile = mobileField.getText().toString();
                    applicationData.tenantAge = ageField.getText().toString();
                    applicationData.tenantEmail = emailField.getText().toString();
                    return openSecondScreen();
                }

        } else {
            showFillAllFieldsAlert();
        }
        return true;
    }

    private boolean isValidEmail(String email) {
        if (email.isEmpty() || email.equals("")) {
            return true;
        }else{
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

    }

    /**
     * The Intent carries no extras, so the form values travel only through AppSession. It returns
     * true so validateForm can return this result directly.
     */
    private boolean openSecondScreen() {
        Intent intent = new Intent(HotalServiceScreenOne.this, HotalServiceScreenTwo.class);
        startActivity(intent);
        return true;
    }

    private void showFillAllFieldsAlert() {
        new AlertDialog.Builder(this).setTitle("Alert").setMessage("कृपया सभी अनिवार्य स्थान भरें।")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();
    }

    private void showInvalidEmailAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सही ईमेल दर्ज करेंं" +
                        "")
                .setPositiveButton("ठीक", null)
                .show();
    }

    // Show alert if mobile number length is not valid
    private void showMobileLengthAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया 10 अंकों का मोबाइल नंबर दर्ज करें")
                .setPositiveButton("ठीक", null)
                .show();
    }

    // Show alert if age is not between 15 and 120
    private void showInvalidAgeAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("कृपया सही आयु दर्ज करेंं")
                .setPositiveButton("ठीक", null)
                .show();
    }

    /**
     * The string must contain digits only; any other text fails. The range is inclusive: "15" and
     * "120" pass, while "14" and "121" fail.
     */
    public boolean isValidAge(String age) {
        try {
            // parseInt also accepts a leading sign, so "+25" parses to 25 and passes. "-5" parses
            // and then fails the range check.
            int numericAge = Integer.parseInt(age.toString());
            return numericAge >= 15 && numericAge <= 120;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Show alert for Hindi warning
    private void showHindiWarningDialog() {
        new AlertDialog.Builder(this)
                .setTitle("चेतावनी")
                .setMessage("कृपया हिंदी में फॉर्म भरना सुनिश्चित करें")
                .setPositiveButton("ठीक है", (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Validate the mobile number (10 to 13 digits, optional leading "+")
    public boolean isValidMobile(String mobileNo) {
        // Regular expression to match numbers with country code or just 10 digits
        String mobilePattern = "^\\+?[0-9]{10,13}$"; // Supports optional "+" sign and length 10-13

        // Check if the mobile number matches the pattern
        return mobileNo.matches(mobilePattern);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, including on return from screen two.
        // The state list is then fetched and rebuilt again, and the saved session codes reselect
        // the earlier choices.
        getWindow().getAttributes().windowAnimations = R.style.WindowAnimationTransition;
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.common_issue_no_internet), Toast.LENGTH_LONG);
            } else {
                fetchStates();
            }
        } catch (Exception e) {
            // Only TLS setup errors thrown by fetchStates arrive here. They are logged, not
            // rethrown, so the state spinner stays unfilled.
            AppUtils.log("Exception " + e.getMessage());
        }
    }

    /**
     * An inserted chunk is dropped only when the whole of source appears as one run inside
     * blockCharacterSet; returning null keeps the input. Typing "@" or "7" is refused and "a" is
     * kept. Pasting "a@" is kept whole, because "a@" is not a substring of the set. The check
     * looks at all of source, not just start to end.
     */
    private InputFilter EMOJI_FILTER = new InputFilter() {
        final String blockCharacterSet = "~#^&+|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:'(:O1234567890";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /**
     * Reads applicationData.selectedStateCd, which the state spinner's listener sets just before
     * calling this method.
     */
    public void fetchDistricts() throws KeyManagementException, NoSuchAlgorithmException {
        AppUtils.log("calling ... GetDistrictCumPSWebService");
        progressDialog.show();
        // If encoding throws, the exception is only logged and the request still goes out carrying
        // this initial empty seed.
        String e_base_params = "";
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("state_cd", applicationData.selectedStateCd);
            data.put("m_service", "mDistrictConnect");

            Gson mapper = new Gson();
            String json = mapper.toJson(data);

            e_base_params = encoder.transform(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        // With null key and trust managers, init falls back to the default managers. The default
        // hostname verifier is installed a few lines below.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        OkHttpClient httpClientConfig = new OkHttpClient();
        httpClientConfig.setSslSocketFactory(sslSocketFactory);
        httpClientConfig.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // Both timeouts are 600 seconds, so a stalled connect or read can keep the progress dialog
        // up for ten minutes each.
        httpClientConfig.setConnectTimeout(600, TimeUnit.SECONDS);
        httpClientConfig.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClientConfig))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        // At BASIC level Retrofit logs only the request and response lines, under
                        // this tag.
                        Log.i("Res Complaint -", message);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        Map<String, Object> postParams = new HashMap<>();
        // The encoded JSON travels as the single "seed" entry, wrapped with the service name in
        // JSONPostParams.
        postParams.put("seed", e_base_params);
        AppUtils.log("post params " + postParams);
        JSONPostParams mrequestPostParams = new JSONPostParams("mDistrictConnect", postParams);
        apiCaller.mDistrictConnect(mrequestPostParams, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect responseData, Response response) {
                try {
                    AppUtils.log("RESULT status " + responseData.getSTATUS_CODE());
                    // Success means a status whose text is exactly "200". A null status or a null
                    // district list throws here, and the catch below closes the dialog and shows
                    // the server-issue toast.
                    if (responseData.getSTATUS_CODE().toString().equals("200")) {

                        AppUtils.log("RESULT success mDistrictConnect ");
                        // This must be stored before the spinner is built, because the district
                        // listener's loadPoliceStations reads this response instead of making its
                        // own request.
                        applicationData.districtConnect = responseData;

                        ArrayList<DistrictItem> resultArray = new ArrayList<>();
                        // Row 0 is a placeholder with id "0", and the districts follow in server
                        // order. With three districts returned, the adapter holds four rows and
                        // the first district sits at position 1.
                        resultArray.add(new DistrictItem("0", getString(R.string.select_txt)));
                        for (wspDistrictConnect.DistrictLists district : responseData.getDistrictLists()) {
                            resultArray.add(new DistrictItem(district.DISTRICT_CD.toString(), district.DISTRICT.toString()));
                        }
                        if (!resultArray.isEmpty()) {
                            setupDistrictSpinner(resultArray);
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        AppUtils.showToast(getApplicationContext(), getString(R.string.server_issue), Toast.LENGTH_SHORT);
                    }
                } catch (Exception exc) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showToast(getApplicationContext(), getString(R.string.server_issue), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.rtrofit_retrofit_api_failure), Toast.LENGTH_SHORT);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Called only from onCreate, so it runs once per activity instance, unlike fetchStates, which
     * onStart repeats.
     */
    public void fetchGenders() throws KeyManagementException, NoSuchAlgorithmException {
        String e_base_params = "";
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("m_service", "mGenderTenant");
            data.put("lang_cd", "6");

            Gson mapper = new Gson();
            String json = mapper.toJson(data);
            e_base_params = encoder.transform(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        OkHttpClient httpClientConfig = new OkHttpClient();
        httpClientConfig.setSslSocketFactory(sslSocketFactory);
        httpClientConfig.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        httpClientConfig.setConnectTimeout(600, TimeUnit.SECONDS);
        httpClientConfig.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClientConfig))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        // The dialog is shown only once the adapter is built, and both callbacks below dismiss it.
        progressDialog.show();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("seed", e_base_params);
        AppUtils.log("post params " + postParams);
        JSONPostParams mrequestPostParams = new JSONPostParams("mGenderTenant", postParams);

        apiCaller.mGenderTenant(mrequestPostParams, new Callback<WspGenderType>() {
            @Override
            public void success(WspGenderType responseData, Response response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // On any other status nothing is shown and genderSpinner stays null, so
                // validateForm keeps asking for a gender.
                if (responseData.getSTATUS_CODE().toString().equals("200")) {
                    ArrayList<GenderOption> resultArray = new ArrayList<GenderOption>();
                    // validateForm compares the selected row's text with this same select_txt
                    // label to detect that no gender was chosen.
                    resultArray.add(new GenderOption("0", getString(R.string.select_txt)));
                    for (WspGenderType.Gender gender : responseData.getGender()) {
                        resultArray.add(new GenderOption(gender.GENDER_CD.toString(), gender.GENDER.toString()));
                    }
                    if (!resultArray.isEmpty()) {
                        setupGenderSpinner(resultArray);
                    }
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
     * Runs on each district response. It rebuilds the adapter and listener, then selectDistrict
     * preselects a row, and the resulting selection callback stores the code and rebuilds the
     * station list.
     */
    public void setupDistrictSpinner(ArrayList<DistrictItem> districts) {

        districtSpinner = findViewById(R.id.location_spinner);
        districtAdapter = new ArrayAdapter<DistrictItem>(this, R.layout.district_spinner_item, districts);
        districtAdapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The placeholder row arrives here too. It stores "0" and builds a station
                    // list holding only its own placeholder, unless some district's code is "0".
                    DistrictItem selectedOption = (DistrictItem) parent.getSelectedItem();
                    applicationData.selectedDistrictCd = selectedOption.getId();
                    loadPoliceStations(selectedOption.getId());
                } catch (Exception e) {
                    // A null districtConnect, or a null loginConnect during preselection, ends up
                    // here and is only logged.
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectDistrict(districts);
    }

    /**
     * genderSpinner becomes non-null only here. No preselection is done, so the spinner starts on
     * the placeholder row.
     */
    public void setupGenderSpinner(ArrayList<GenderOption> genders) {
        genderSpinner = findViewById(R.id.gender_spinner);
        genderAdapter = new ArrayAdapter<GenderOption>(this, R.layout.district_spinner_item, genders);
        genderAdapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenderOption selectedOption = (GenderOption) parent.getSelectedItem();
                // Choosing the placeholder stores its id "0" as the gender code. validateForm
                // catches that case by the row's label, not by this code.
                applicationData.tenantGenderCd = selectedOption.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Walks every district in the cached response and appends the stations of each one whose code
     * equals districtId. For a district with three stations, the list has four rows, the
     * placeholder first. A code matching no district leaves only the placeholder.
     */
    public void loadPoliceStations(String districtId) {
        ArrayList<PoliceStationItem> resultArray = new ArrayList<PoliceStationItem>();
        resultArray.add(new PoliceStationItem("0", getString(R.string.select_txt)));
        // Depends on a prior successful fetchDistricts. If districtConnect is null, this throws,
        // and the district listener that called it logs the exception.
        for (wspDistrictConnect.DistrictLists district : applicationData.districtConnect.getDistrictLists()) {
            if (districtId.toString().equals(district.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists station : district.policeStationsDataSet.getPoliceStationLists()) {
                    resultArray.add(new PoliceStationItem(station.PS_CD.toString(), station.PS.toString()));
                }
            }
        }
        if (!resultArray.isEmpty()) {
            setupPoliceStationSpinner(resultArray);
        }
    }

    public void setupPoliceStationSpinner(ArrayList<PoliceStationItem> policeStations) {
        policeStationSpinner = findViewById(R.id.station_spinner);
        policeStationAdapter = new ArrayAdapter<PoliceStationItem>(this, R.layout.district_spinner_item, policeStations);
        policeStationAdapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);
        policeStationSpinner.setAdapter(policeStationAdapter);
        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The dialog shown by fetchDistricts closes here, since its success path
                    // leaves it showing until a station row is selected.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    PoliceStationItem selectedOption = (PoliceStationItem) parent.getSelectedItem();
                    applicationData.selectedPsCd = selectedOption.getId();
                } catch (Exception e) {
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectPoliceStation(policeStations);
    }

    /**
     * The payload names a fixed state, so the list does not depend on anything the user entered. A
     * non-"200" status shows the invalid-credential message.
     */
    public void fetchStates() throws KeyManagementException, NoSuchAlgorithmException {
        progressDialog.show();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        OkHttpClient httpClientConfig = new OkHttpClient();
        httpClientConfig.setSslSocketFactory(sslSocketFactory);
        httpClientConfig.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        httpClientConfig.setConnectTimeout(600, TimeUnit.SECONDS);
        httpClientConfig.setReadTimeout(600, TimeUnit.SECONDS);

        String e_base_params = "";
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("state", "33");
            data.put("m_service", "mStateConnect");

            Gson mapper = new Gson();
            String json = mapper.toJson(data);

            e_base_params = encoder.transform(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClientConfig))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                }).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("seed", e_base_params);
        AppUtils.log("post params " + postParams);
        JSONPostParams mrequestPostParams = new JSONPostParams("LOGIN", postParams);
        AppUtils.log("state 33");
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.mStateConnect(mrequestPostParams, new Callback<WSPStateConnect>() {
            @Override
            public void success(WSPStateConnect responseData, Response response) {
                AppUtils.log("RESULT status " + responseData.getSTATUS_CODE());
                // The dialog is dismissed before the list is built, so it closes even if building
                // the list throws.
                if (responseData.getSTATUS_CODE().toString().equals("200")) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    applicationData.stateConnect = responseData;
                    AppUtils.log("RESULT states list");
                    try {
                        ArrayList<StateItem> resultArray = new ArrayList<>();
                        resultArray.add(new StateItem("0", getString(R.string.select_txt)));
                        for (WSPStateConnect.StateLists state : responseData.getStates()) {
                            resultArray.add(new StateItem(state.STATE_CD.toString(), state.STATE.toString()));
                        }
                        if (!resultArray.isEmpty()) {
                            setupStateSpinner(resultArray);
                        }
                    } catch (Exception e) {
                        AppUtils.log("Exception ");
                    }
                } else {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showToast(getApplicationContext(), getString(R.string.rtrofit_retrofit_invalid_credential), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.msg_connection_failed), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    public void setupStateSpinner(ArrayList<StateItem> states) {
        stateSpinner = findViewById(R.id.state_spinner);
        stateAdapter = new ArrayAdapter<StateItem>(this, R.layout.district_spinner_item, states);
        stateAdapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Any row, including the placeholder, stores its code. When the device is online it
            // then calls fetchDistricts, so each state change replaces the district list and,
            // through it, the station list.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    StateItem selectedOption = (StateItem) parent.getSelectedItem();
                    applicationData.selectedStateCd = selectedOption.getId();
                    if (!AppUtils.isNetworkAvailable(HotalServiceScreenOne.this)) {
                        AppUtils.showToast(HotalServiceScreenOne.this, getString(R.string.common_issue_no_internet), Toast.LENGTH_LONG);
                    } else
                        fetchDistricts();
                } catch (Exception e) {
                    // TLS setup errors from fetchDistricts land here and are only logged.
                    AppUtils.log("Exception ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectState(states);
    }

    /**
     * A station code already in the session picks the row. Otherwise the profile's PS_CD does, so
     * loginConnect must be non-null on a first visit. If no row matches, the spinner stays on the
     * placeholder at index 0. If several rows match, the last one wins.
     */
    public void selectPoliceStation(ArrayList<PoliceStationItem> policeStations) {
        // index counts from 0 in step with the list, so it matches adapter positions.
        int index = 0;
        for (PoliceStationItem station : policeStations) {
            if (applicationData.selectedPsCd != null && applicationData.selectedPsCd != "") {
                if (applicationData.selectedPsCd.toString().equals(station.getId().toString())) {
                    policeStationSpinner.setSelection(index);
                }
            } else {
                if (applicationData.loginConnect.PS_CD.toString().equals(station.getId().toString())) {
                    policeStationSpinner.setSelection(index);
                }
            }
            index++;
        }
    }

    /**
     * Follows the same rule as selectPoliceStation, with loginConnect.DISTRICT_CD as the fallback
     * when no district code is in the session.
     */
    public void selectDistrict(ArrayList<DistrictItem> districts) {
        int index = 0;
        for (DistrictItem district : districts) {
            if (applicationData.selectedDistrictCd != null && applicationData.selectedDistrictCd != "") {
                if (applicationData.selectedDistrictCd.toString().equals(district.getId().toString())) {
                    districtSpinner.setSelection(index);
                }
            } else {
                if (applicationData.loginConnect.DISTRICT_CD.toString().equals(district.getId().toString())) {
                    districtSpinner.setSelection(index);
                }
            }
            index++;
        }
    }

    /**
     * Follows the same rule, with loginConnect.STATE_CD as the fallback. On a first visit, with no
     * state code saved, a null loginConnect throws inside fetchStates' success callback, where the
     * catch only logs it.
     */
    public void selectState(ArrayList<StateItem> states) {
        int index = 0;
        for (StateItem state : states) {
            if (applicationData.selectedStateCd != null && applicationData.selectedStateCd != "") {
                if (applicationData.selectedStateCd.toString().equals(state.getId().toString())) {
                    stateSpinner.setSelection(index);
                }
            } else {
                if (applicationData.loginConnect.STATE_CD.toString().equals(state.getId().toString())) {
                    stateSpinner.setSelection(index);
                }
            }
            index++;
        }
    }


}
