/*
 * Runs the login screen for viewing FIRs, where a login is a two-step exchange with the citizen
 * API. The login button calls authenticateUser, which checks the network and validateCredentials.
 * That leads to requestSedition, whose reply reaches onSeditionReceived, which stores the returned
 * value and starts submitLogin. Both requests send a JSON map encoded by cryptoHelper as a single
 * "seed" field, over an OkHttp client rebuilt for each call. Shared state lives in the AppSession
 * singleton: language, keys, credentials, the sedition value, the parsed login reply and the
 * remaining attempt count. Later screens can read these.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.view_fir_login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import common.ActivityHelper;
import common.AppUtils;

import ncrb.nic.in.citizenservicescopcg.CreateUserActivity;
import ncrb.nic.in.citizenservicescopcg.OnlineFirCitizenActivity;
import ncrb.nic.in.citizenservicescopcg.OnlineFirCitizenHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPReqSedition;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import common.AppSession;
import common.ContactStore;
import common.CryptoHelper;
import common.ServerConfig;
import com.google.gson.Gson;

/**
 * Login screen for viewing FIRs. A login takes two calls in order: requestSedition fetches a value
 * stored in sessionState.sedition, and submitLogin then sends it as "sedition" next to the credentials.
 */
public class ViewFirLogin extends BaseActivity {

    /**
     * The layouts show the errors that validateCredentials sets, and the watchers in
     * bindInputFields clear those errors once text is typed.
     */
    private TextInputLayout usernameLayout;
    private AppCompatEditText usernameField;
    private TextInputLayout passwordLayout;
    private AppCompatEditText passwordField;

    ActivityHelper helper;
    public ProgressDialog progressDialog;

    Context activityContext;
    ContactStore contactStore;
    Button loginButton = null;
    /**
     * AppSession.getInstance() is shared, so every value written to sessionState here stays
     * available to other screens after this activity finishes.
     */
    AppSession sessionState = AppSession.getInstance();
    String userParamKey = "app_user", passParamKey = "app_pass";
    /**
     * One helper serves both directions: transform with "ENCODE" builds each request seed, and
     * with "DECODE" it reads the login reply's seed.
     */
    CryptoHelper cryptoHelper = new CryptoHelper();

    /**
     * Starts empty but onCreate overwrites it with the intent extra, which is null when the extra
     * is missing.
     */
    String serviceKey = "";

    /**
     * The View parameter fits a layout onClick handler; no request is sent while the network is
     * unavailable, only a long toast.
     */
    public void authenticateUser(View view) {

        if (AppUtils.isNetworkAvailable(this)) {
            validateCredentials();
        } else {
            AppUtils.showToast(ViewFirLogin.this, getString(R.string.internet_error), Toast.LENGTH_LONG);
        }
    }

    /**
     * Hands the password-recovery page to whatever app handles ACTION_VIEW for that URI.
     */
    public void forgotPassword(View view) {

        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://dashboard.citizen-services.example/citizen/citiforgetpassword.htm?"));
        startActivity(intent);

    }


    /**
     * Order matters here: progressDialog must exist before any request, because requestSedition
     * and submitLogin both call show() on it, and bindInputFields must run before
     * validateCredentials reads the fields.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_fir_login);

        activityContext = this;
        contactStore = new ContactStore(this);
        Intent intent = getIntent();
         // The same extra fills serviceKey, sessionState.language and the stringKey passed on; language
         // later picks the English or Hindi screen after a successful login.
         serviceKey = intent.getStringExtra("STRING_KEY");
        sessionState.language=intent.getStringExtra("STRING_KEY");
        sessionState.stringKey = serviceKey;
        sessionState.userType =intent.getStringExtra("USER_TYPE");
        loginButton=
                findViewById(R.id.btn_login);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        progressDialog = new ProgressDialog(ViewFirLogin.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.wait_label));
        setupToolbar();
        bindInputFields();

        helper = new ActivityHelper(this);

        // Only logs whether the extra arrived; a null key does not stop setup.
        if (serviceKey != null) {
            Log.d("HotalServiceLogin", "Received value: " + serviceKey);
        } else {
            Log.e("HotalServiceLogin", "No value found for key STRING_KEY");
        }

        TextView loginHeading= findViewById(R.id.loging_heading);
        loginHeading.setText(getResources().getString(R.string.heading_login));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the window's enter and exit animation style each time the activity starts.
        this.getWindow().getAttributes().windowAnimations = R.style.DialogInOut;
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_lg);
    }

    /**
     * Only the first empty field gets an error: a username of "   " trims to "" and is flagged,
     * and the password is not checked on that tap. Both errors use the same string resource.
     */
    public void validateCredentials() {

        if (usernameField.getText().toString().trim().equals("")) {
            usernameLayout.setError(getString(R.string.email_error));
        } else if (passwordField.getText().toString().trim().equals("")) {
            passwordLayout.setError(getString(R.string.email_error));
        } else {
            try {

                requestSedition();

            } catch (Exception e) {
                AppUtils.log("Exception " + e.getMessage());
            }
        }

    }

    /**
     * Passes sessionState.stringKey and userType on under the same extra names this screen reads.
     */
    public void signUpUser_tenant(View view) {

        Intent createUser = new Intent(ViewFirLogin.this, CreateUserActivity.class);
        createUser.putExtra("STRING_KEY",sessionState.stringKey);
        createUser.putExtra("USER_TYPE",sessionState.userType);
        startActivity(createUser);

    }

    /**
     * Runs only after a 200 sedition reply, because the payload carries sessionState.sedition from that
     * reply.
     */
    public void submitLogin() throws KeyManagementException, NoSuchAlgorithmException {

        // onSeditionReceived dismissed the dialog just before calling here, so it is shown again
        // for the second request.
        progressDialog.show();

        // The trimmed credentials go into the session before the request is sent, whatever the
        // server answers.
        sessionState.username = usernameField.getText().toString().trim();
        sessionState.password = passwordField.getText().toString().trim();

        // If building or encoding the payload throws, encryPayLoad stays "" and the request below
        // is still sent with that empty seed.
        String encryPayLoad = "";
        try {
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("username", usernameField.getText().toString().trim());
            hashMap.put("password", passwordField.getText().toString().trim());
            // If sedition is null here, the map still takes it, since HashMap allows null values.
            hashMap.put("sedition", sessionState.sedition);

            // m_service names the server operation inside the encoded payload; the outer
            // JSONPostParams only carries the "LOGIN" tag.
            hashMap.put("m_service", "mGetCitizenLoginDetailsConnect");
            Gson mapper = new Gson();
            String payLoad = mapper.toJson(hashMap);

            // Only keys are logged, the values hold the password
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                Log.d("hashMap", "Key:" + entry.getKey());
            }

            encryPayLoad = cryptoHelper.transform(getApplicationContext(), payLoad, "ENCODE");


        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }

        // Passing null key and trust managers makes the context use the platform defaults for
        // both.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());

        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(socketFactory);

        // Hostnames are checked by the platform's default verifier
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // 600 seconds is ten minutes, applied to connecting and to each read.
        config.setConnectTimeout(600L, TimeUnit.SECONDS);
        config.setReadTimeout(600L, TimeUnit.SECONDS);

        // The adapter and client are built anew for every call. The endpoint goes through
        // ServerConfig.url, and BASIC logging writes request and response lines under the "Res
        // Complaint -" tag.
        RestAdapter adapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/samadhaan_citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        // The request's only form field is "seed", holding the encoded JSON.
        Map<String, String> map = new HashMap<>();
        map.put("seed", encryPayLoad);
        AppUtils.log("post params " + map);

        JSONPostParams json = new JSONPostParams("LOGIN", map);

        // Retrofit 1 runs these callbacks on Android's main thread, which is why they change views
        // and show toasts directly.
        adapter.create(ApiCaller.class).mGetCitizenLoginDetailsConnect(json, new Callback<WSPLoginConnect>() {
            @Override
            public void success(WSPLoginConnect wspLoginConnect, Response response) {
                AppUtils.log("RESULT status " + wspLoginConnect.getSTATUS_CODE());
                if (wspLoginConnect.getSTATUS_CODE().toString().equals("200")) {

                    AppUtils.log("RESULT VJ getting offices");
                    try {
                        Gson mapper = new Gson();
                        // The reply's own seed is decoded and parsed again as a WSPLoginConnect;
                        // that inner object, not the outer reply, becomes
                        // sessionState.loginConnect.
                        String outcome = cryptoHelper.transform(getApplicationContext(), wspLoginConnect.seed, "DECODE");

                        // The dialog is dismissed once the reply parses. If decoding or parsing
                        // throws, the catch dismisses it and tells the user the login failed.
                        sessionState.loginConnect = mapper.fromJson(outcome,WSPLoginConnect .class);
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Any value other than "EN", or none, opens the Hindi screen. finish()
                        // removes this login screen from the back stack in both cases.
                        if ("EN".equals(sessionState.language)) {
                            Intent launch = new Intent(ViewFirLogin.this, OnlineFirCitizenActivity.class);
                            launch.putExtra("STRING_KEY", sessionState.stringKey);
                            startActivity(launch);
                            finish();
                        } else {
                            Intent launch = new Intent(ViewFirLogin.this, OnlineFirCitizenHindiActivity.class);
                            launch.putExtra("STRING_KEY", sessionState.stringKey);

                            startActivity(launch);
                            finish();
                        }



                    } catch (Exception e) {
                        AppUtils.log("failure ");
                        AppUtils.log("Exception " + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(ViewFirLogin.this, getString(R.string.msg_login_failed), Toast.LENGTH_LONG).show();
                    }


                } else {
                    if (!wspLoginConnect.getSTATUS_CODE().toString().equals("200")) {
                        // Attempt counting: the toast shows sessionState.loginAttempts before it drops by one.
                        // After a reset to 4, failures show 4, 3, 2, 1 and the fifth failure locks
                        // the button.
                        if (sessionState.loginAttempts == 0) {
                            loginButton.setEnabled(false);
                            Toast.makeText(ViewFirLogin.this, getString(R.string.limit_exceeded), Toast.LENGTH_LONG).show();
                            // A Handler made with no arguments posts to the current thread's
                            // looper, here the main one. 1800000 ms is 30 minutes, after which the
                            // button comes back and four attempts are granted.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loginButton.setEnabled(true);
                                    sessionState.loginAttempts = 4;
                                }
                            }, 1800000L);
                        } else {
                            // The toast reports the count before it is lowered, so a session at 2
                            // shows 2 and is left at 1.
                            Toast.makeText(ViewFirLogin.this, "अमान्य उपयोगकर्ता नाम या पासवर्ड!                                                " + sessionState.loginAttempts + " प्रयास बाकी है।", Toast.LENGTH_SHORT).show();
                            sessionState.loginAttempts--;

                        }
                    }
                    // Runs after both the lockout branch and the countdown branch, so the dialog
                    // closes on any non-200 reply.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }


            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_network), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                AppUtils.log("Exception " + error.toString());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the sedition value that submitLogin needs. The encoded payload holds only m_service,
     * and the client, timeouts and endpoint match submitLogin's.
     */
    public void requestSedition() throws KeyManagementException, NoSuchAlgorithmException {

        progressDialog.show();

        String encryPayLoad = "";

        try {
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("m_service", "mReqSedition");
            Gson mapper = new Gson();
            String payLoad = mapper.toJson(hashMap);

            encryPayLoad = cryptoHelper.transform(getApplicationContext(), payLoad, "ENCODE");

        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());

        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        OkHttpClient config = new OkHttpClient();
        config.setSslSocketFactory(socketFactory);

        // Hostnames are checked by the platform's default verifier
        config.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        config.setConnectTimeout(600L, TimeUnit.SECONDS);
        config.setReadTimeout(600L, TimeUnit.SECONDS);

        RestAdapter adapter = new RestAdapter.Builder()
                .setClient(new OkClient(config))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/samadhaan_citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        Map<String, String> map = new HashMap<>();
        map.put("seed", encryPayLoad);
        AppUtils.log("post params " + map);

        // Uses the same "LOGIN" tag as the login request itself.
        JSONPostParams json = new JSONPostParams("LOGIN", map);

        adapter.create(ApiCaller.class).mReqSedition(json, new Callback<WSPReqSedition>() {
            @Override
            public void success(WSPReqSedition wspReqSedition, Response response) {
                // The reply is handled in onSeditionReceived, which chains on to submitLogin.
                onSeditionReceived(wspReqSedition, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // This request reports failures with error_server, while submitLogin's failure
                // uses error_network.
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();


            }
        });
    }

    /**
     * Finds both fields and their layouts and attaches watchers. Only afterTextChanged does
     * anything: it clears an error once its field holds at least one character. Emptying a field
     * again does not bring the error back; that happens only on the next validateCredentials.
     */
    public void bindInputFields() {

        usernameField = findViewById(R.id.user_field);
        usernameLayout = findViewById(R.id.text_input_layout_username);
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (usernameField.getText().length() > 0) {
                    usernameLayout.setError(null);
                    usernameLayout.setErrorEnabled(false);
                }
            }
        });

        passwordField = findViewById(R.id.pass_field);
        passwordLayout = findViewById(R.id.text_input_layout_password);
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwordField.getText().length() > 0) {
                    passwordLayout.setError(null);
                    passwordLayout.setErrorEnabled(false);
                }
            }
        });
    }

    /**
     * The dialog is dismissed first so that submitLogin can show it again cleanly. On a 200 status
     * the SEDITION value is stored and submitLogin starts the second request; the return then
     * skips the toast.
     */
    public void onSeditionReceived(WSPReqSedition wspReqSedition, Response response) {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        AppUtils.log("RESULT status " + wspReqSedition.getSTATUS_CODE());
        if (wspReqSedition.getSTATUS_CODE().toString().equals("200")) {

            AppUtils.log("RESULT for seditionResponse");
            try {

                sessionState.sedition = wspReqSedition.SEDITION;

                submitLogin();
                return;
            } catch (Exception e) {
                AppUtils.log("Exception " + e.getMessage());
            }

        }
        // Reached on any non-200 status, or after submitLogin threw, and shows the server's
        // MESSAGE text.
        AppUtils.showToast(getApplicationContext(), wspReqSedition.MESSAGE, Toast.LENGTH_SHORT);

    }

}
