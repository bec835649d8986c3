/*
 * Drives a two-step encrypted sign-in for citizens. Tapping login checks the network, then checks
 * that both fields are non-blank, then calls requestSedition. That call fetches a SEDITION value,
 * and handleSeditionResponse stores it in the shared AppSession before calling requestLogin.
 * requestLogin sends the credentials together with that value, decodes the returned login details
 * into AppSession and opens the dashboard. Repeated rejections count down
 * AppSession.remainingAttempts and lock the button for a timed period.
 */
package ncrb.nic.in.citizenservicescopcg;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import common.ActivityHelper;
import common.AppSession;
import common.AppUtils;
import common.ContactStore;
import common.CryptoHelper;

import com.squareup.okhttp.OkHttpClient;

import common.BaseActivity;
import common.ServerConfig;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPReqSedition;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class ComplaintLoginActivity extends BaseActivity {

    ContactStore storage;
    ActivityHelper sessionHelper;

    /**
     * Created once in onCreate. Each request shows it before sending, and whichever callback
     * finishes that request dismisses it, so it must exist before any request method runs.
     */
    public ProgressDialog progressDialog;

    String usernameKey = "app_user";
    String passwordKey = "app_pass";

    private AppCompatEditText usernameInput;
    private TextInputLayout usernameLayout;

    private AppCompatEditText passwordInput;
    private TextInputLayout passwordLayout;

    Context activityContext;

    Button loginButton = null;

    /**
     * Shared singleton that carries state between the two requests: sedition is written by
     * handleSeditionResponse and read by requestLogin, while username, password, loginConnect,
     * loginId and remainingAttempts are written here.
     */
    AppSession appState = AppSession.getInstance();

    /**
     * Each outgoing payload is turned into a "seed" string with the "ENCODE" mode, and the login
     * response's seed is read back with "DECODE".
     */
    CryptoHelper cryptoHelper = new CryptoHelper();

    /**
     * These static accessors are how the anonymous TextWatchers in bindViews reach the private
     * fields of this activity.
     */
    static AppCompatEditText getPasswordInput(ComplaintLoginActivity activity) {
        return activity.passwordInput;
    }

    static AppCompatEditText getUsernameInput(ComplaintLoginActivity activity) {
        return activity.usernameInput;
    }

    static TextInputLayout getPasswordLayout(ComplaintLoginActivity activity) {
        return activity.passwordLayout;
    }

    static TextInputLayout getUsernameLayout(ComplaintLoginActivity activity) {
        return activity.usernameLayout;
    }

    /**
     * Opens the same password-recovery page as forgotPassword in an external viewer through
     * ACTION_VIEW.
     */
    public void CitizenChangPswd(View v) {

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/citizen/citiforgetpassword.htm?")));


    }

    
    /**
     * Click entry point for login. Field validation and both network calls only start when
     * AppUtils reports connectivity; otherwise only a toast is shown.
     */
    public void authenticateUser(View view) 
    {
        if (AppUtils.isNetworkAvailable(ComplaintLoginActivity.this))
        {
            validateFields();
        }
        else
        {
             AppUtils.showToast(this, getString(R.string.error_no_internet), Toast.LENGTH_LONG);
        }
    }

    public void changePassword(View view) {
        startActivity(new Intent(this, ChangePasswordInfo.class));
    }


    public void forgotPassword(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/citizen/citiforgetpassword.htm?")));
    }

    /**
     * Second step of sign-in, and it must run after handleSeditionResponse has set
     * appState.sedition, because that value is sent along with the credentials.
     */
    public void requestLogin() throws KeyManagementException, NoSuchAlgorithmException {


        String retVal = "";

        progressDialog.show();

        // The trimmed credentials are stored in the session before sending, so they are kept
        // whether or not the server accepts them.
        appState.username = usernameInput.getText().toString().trim();
        appState.password = passwordInput.getText().toString().trim();

        try {

            // The inner payload names the server operation in m_service and carries the
            // credentials; Gson serialises the whole map to JSON before it is encoded.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("username", usernameInput.getText().toString().trim());
            params.put("password", passwordInput.getText().toString().trim());
            params.put("sedition", appState.sedition);
            params.put("m_service", "mGetCitizenLoginDetailsConnect");

            Gson jsonMapper = new Gson();

            String objAsJson = jsonMapper.toJson(params);


            retVal = cryptoHelper.transform(getApplicationContext(), objAsJson, "ENCODE");

        } catch (Exception e) {

            // Encoding exceptions are only logged, and the request below is still built and sent.
            AppUtils.log("Exception " + e.getMessage());

        }


        RestAdapter restAdapter;


        SSLContext sslContext;
        // init with null key and trust managers makes the TLS context use the platform's default
        // ones.
        sslContext = SSLContext.getInstance("TLS");

        sslContext.init(null, null, new java.security.SecureRandom());

        sslContext.createSSLEngine();

        sslContext.getSocketFactory();

        SSLSocketFactory newFactory = sslContext.getSocketFactory();

        OkHttpClient httpClientConfig = new OkHttpClient();

        httpClientConfig.setSslSocketFactory(newFactory);

        // Delegates every check to the platform's default HTTPS hostname verifier.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        httpClientConfig.setHostnameVerifier(hostnameVerifier);
        // 600 seconds is 10 minutes for both connecting and reading, and the progress dialog stays
        // up during that wait.
        httpClientConfig.setConnectTimeout(600l, TimeUnit.SECONDS);
        httpClientConfig.setReadTimeout(600l, TimeUnit.SECONDS);


        // The base endpoint is resolved through ServerConfig.url, and BASIC logging writes request
        // and response summary lines under the "Res Complaint -" tag.
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClientConfig))
                .setEndpoint(ServerConfig.url("https://api.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();


        // The outer envelope holds one key, "seed", whose value is the encoded inner JSON, and it
        // is wrapped in a JSONPostParams tagged "LOGIN".
        Map<String, String> params = new HashMap<String, String>();

        params.put("seed", retVal);

        // Only the key names are logged here, not the encoded value.
        AppUtils.log("post params " + params.keySet());

        JSONPostParams jsonPostParams = new JSONPostParams("LOGIN", params);


        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);

        // Runs asynchronously; Retrofit on Android delivers success and failure on the main
        // thread, which is why the callbacks can update views and start activities directly.
        apiCaller.mGetCitizenLoginDetailsConnect(jsonPostParams, new Callback<WSPLoginConnect>() {


            @Override
            public void success(WSPLoginConnect serviceResponse, Response response) {

                AppUtils.log("RESULT status " + serviceResponse.getSTATUS_CODE());

                // The status code is compared as its string form, so only an exact "200" counts as
                // a successful login.
                if (serviceResponse.getSTATUS_CODE().toString().equals("200")) {


                    AppUtils.log("RESULT VJ getting offices");

                    try {


                        Gson jsonMapper = new Gson();

                        // The response's own seed holds the real login details. They are decoded,
                        // parsed with Gson into a WSPLoginConnect and kept in the session together
                        // with the user's login id.
                        String decodeString = cryptoHelper.transform(getApplicationContext(), serviceResponse.seed, "DECODE");

                        appState.loginConnect = jsonMapper.fromJson(decodeString, WSPLoginConnect.class);
                        appState.loginId = appState.loginConnect.USER_LOGIN_ID;


                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }


                        Intent intent = new Intent(ComplaintLoginActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        // finish removes the login screen, so Back from the dashboard does not
                        // return here.
                        finish();


                    } catch (Exception e) {

                        // A failure in decoding or parsing lands here after a 200, and the user
                        // sees only the generic error.
                        AppUtils.log("failure ");

                        AppUtils.log("Exception " + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG);

                    }


                } else if (!serviceResponse.getSTATUS_CODE().toString().equals("200")) {

                    // Lockout countdown. With remainingAttempts at 2, a rejection shows 2 and
                    // stores 1, the next shows 1 and stores 0, and the rejection after that takes
                    // this branch and disables the button.
                    if (appState.remainingAttempts == 0) {
                        loginButton.setEnabled(false);

                        Toast.makeText(ComplaintLoginActivity.this, getString(R.string.error_invalid_user_after_three_wrongattempt), Toast.LENGTH_LONG).show();

                        // Re-enable login after 30 minutes
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                loginButton.setEnabled(true);
                                // After the delay the counter restarts at 4. Four further
                                // rejections then show 4, 3, 2 and 1, and the fifth, seeing 0,
                                // locks the button again.
                                appState.remainingAttempts = 4;
                            }
                        }, 1800000);
                    } else {
                        // The toast shows the count before it is decremented.
                        Toast.makeText(ComplaintLoginActivity.this, "अमान्य उपयोगकर्ता नाम या पासवर्ड!" + "                                                " + appState.remainingAttempts + " प्रयास बाकी है।", Toast.LENGTH_SHORT).show();
                        appState.remainingAttempts = appState.remainingAttempts - 1;


                    }

                    // Runs for both the lockout and the countdown branch, so the dialog is closed
                    // after any rejection.
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }


                }


            }

            @Override
            public void failure(RetrofitError retrofitError) {

                // Transport or server errors do not touch remainingAttempts; only a received
                // non-200 status counts as a failed attempt.
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_no_server), Toast.LENGTH_SHORT);

                AppUtils.log("failure " + retrofitError.toString());


                AppUtils.log("Exception " + retrofitError.toString());


                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }


            }
        });


    }


    /**
     * First step of sign-in, started by validateFields. It asks the server for the sedition value
     * that requestLogin must send.
     */
    public void requestSedition() throws KeyManagementException, NoSuchAlgorithmException {


        String retVal = "";


        progressDialog.show();


        try {

            Map<String, Object> params = new HashMap<String, Object>();

            // The inner payload holds only the operation name, and it is encoded and wrapped the
            // same way as in requestLogin.
            params.put("m_service", "mReqSedition");

            Gson jsonMapper = new Gson();


            String objAsJson = jsonMapper.toJson(params);


            retVal = cryptoHelper.transform(getApplicationContext(), objAsJson, "ENCODE");

        } catch (Exception e) {

            AppUtils.log("Exception " + e.getMessage());

        }

        RestAdapter restAdapter;


        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");

        sslContext.init(null, null, new java.security.SecureRandom());

        sslContext.createSSLEngine();

        sslContext.getSocketFactory();

        SSLSocketFactory newFactory = sslContext.getSocketFactory();

        OkHttpClient httpClientConfig = new OkHttpClient();

        httpClientConfig.setSslSocketFactory(newFactory);

        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        httpClientConfig.setHostnameVerifier(hostnameVerifier);
        httpClientConfig.setConnectTimeout(600l, TimeUnit.SECONDS);
        httpClientConfig.setReadTimeout(600l, TimeUnit.SECONDS);


        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClientConfig))
                .setEndpoint(ServerConfig.url("https://api.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();


        Map<String, String> params = new HashMap<String, String>();

        params.put("seed", retVal);

        // Unlike requestLogin, this logs the whole map, including the encoded seed.
        AppUtils.log("post params " + params);


        JSONPostParams jsonPostParams = new JSONPostParams("LOGIN", params);


        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);

        // The success path is handed off to handleSeditionResponse, which decides whether to
        // continue to requestLogin.
        apiCaller.mReqSedition(jsonPostParams, new Callback<WSPReqSedition>() {

            @Override
            public void success(WSPReqSedition serviceResponse, Response response) {

                handleSeditionResponse(serviceResponse, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

                // On a transport failure the chain stops here and requestLogin is never called.
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_no_server_please_try_again), Toast.LENGTH_SHORT);

                AppUtils.log("failure " + retrofitError.toString());


                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }


            }
        });


    }


    public void signUpUser(View view) {
        startActivity(new Intent(this, CreateUserActivity.class));
    }


    /**
     * Must run in onCreate before any validation, because validateFields and both request methods
     * read these fields.
     */
    public void bindViews() {

        /* User name*/
        this.usernameInput = findViewById(R.id.userNameInput);
        this.usernameLayout = findViewById(R.id.userNameInputLayout);
        // Errors are only set by validateFields on submit. This watcher only clears the username
        // error once the field has text again and never sets one.
        this.usernameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (ComplaintLoginActivity.getUsernameInput(ComplaintLoginActivity.this).getText().length() > 0) {
                    ComplaintLoginActivity.getUsernameLayout(ComplaintLoginActivity.this).setError(null);
                    ComplaintLoginActivity.getUsernameLayout(ComplaintLoginActivity.this).setErrorEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        /*Password*/

        this.passwordInput = findViewById(R.id.passwordInput);
        this.passwordLayout = findViewById(R.id.passwordInputLayout);
        // Same clearing behaviour for the password field.
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (ComplaintLoginActivity.getPasswordInput(ComplaintLoginActivity.this).getText().length() > 0) {
                    ComplaintLoginActivity.getPasswordLayout(ComplaintLoginActivity.this).setError(null);
                    ComplaintLoginActivity.getPasswordLayout(ComplaintLoginActivity.this).setErrorEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }


    /**
     * Closes the dialog first; requestLogin then shows it again if the chain continues.
     */
    public void handleSeditionResponse(WSPReqSedition serviceResponse, Response response) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        AppUtils.log("RESULT status " + serviceResponse.getSTATUS_CODE());

        if (serviceResponse.getSTATUS_CODE().toString().equals("200")) {


            AppUtils.log("RESULT for seditionResponse");

            try {

                // The value is stored before requestLogin runs because requestLogin reads it from
                // appState when building its payload.
                appState.sedition = serviceResponse.SEDITION;

                requestLogin();
                // Returning here means the server message toast below is skipped when login starts
                // normally.
                return;

            } catch (Exception e) {

                AppUtils.log("Exception " + e.getMessage());
            }
        }

        // Reached for a non-200 status, and also when requestLogin throws after a 200, in which
        // case the server's MESSAGE is shown.
        AppUtils.showToast(getApplicationContext(), serviceResponse.MESSAGE, Toast.LENGTH_SHORT);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complaints_login);
        Window window = getWindow();
        // Draw behind transparent system bars
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colour 0 is fully transparent ARGB, for both the status and navigation bars.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        this.activityContext = this;
        this.storage = new ContactStore(this);
        // The button is looked up here because the lockout logic in requestLogin enables and
        // disables it.
        this.loginButton = findViewById(R.id.loginButton);
        // Keeps the keyboard closed until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // The dialog is indeterminate and shows a logging-in message for both the sedition and the
        // login request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.dialog_loggging_in));

        // Create the toolbar and place it in the content.
        setupToolbar();
        bindViews();

        sessionHelper = new ActivityHelper(this);
    }


    protected void onStart() {
        super.onStart();
        // Applies the DialogAnimation style to this window's enter and exit animations each time
        // the activity starts.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    public void setupToolbar() {
        setSupportActionBar(findViewById(R.id.tool_bar_top));
    }

    /**
     * Checks the username first, then the password. With both blank, only the username layout gets
     * the error; with a filled username and a blank password, only the password layout gets it.
     * Both must be non-blank after trimming before requestSedition runs.
     */
    public void validateFields() {

        TextInputLayout inputLayout = null;

        if (usernameInput.getText().toString().trim().equals(""))
            inputLayout = usernameLayout;
        else if (passwordInput.getText().toString().trim().equals(""))
            inputLayout = passwordLayout;
        else {
            try {
                requestSedition();
            } catch (Exception e) {

                AppUtils.log("Exception " + e.getMessage());
            }

            // Returning here skips the error assignment below, which would otherwise dereference a
            // null inputLayout.
            return;
        }

        inputLayout.setError(getString(R.string.enter_user_name_password));
    }


}
