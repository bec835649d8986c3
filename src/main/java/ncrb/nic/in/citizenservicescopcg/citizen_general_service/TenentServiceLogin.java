/*
 * Runs a two-step login for a tenant user against a remote service. authenticateUser checks
 * connectivity, and validateAndLogin checks that both fields are filled. requestSedition then
 * posts an mReqSedition request, and onSeditionReceived stores the returned SEDITION in the
 * AppSession singleton before submitLogin posts the credentials along with it. A 200 reply is
 * decoded into session.loginConnect and opens the dashboard; any other status counts down
 * session.loginAttempts and can disable the login button for a while. Both requests encode their
 * JSON body with CryptoHelper into a single "seed" field, and they share one ProgressDialog that
 * each step shows and dismisses.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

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
import common.AppSession;
import common.AppUtils;
import common.ContactStore;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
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

public class TenentServiceLogin extends BaseActivity {
    private AppCompatEditText usernameInput;
    private AppCompatEditText passwordInput;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    public ProgressDialog progressDialog;
    ContactStore storage;
    ActivityHelper configHelper;
    Button loginButton = null;
    Context context;
    /**
     * Shared singleton that carries stringKey, userType, sedition, the credentials and the attempt
     * counter across this screen, its callbacks and later activities.
     */
    AppSession session = AppSession.getInstance();
    String usernameKey = "app_user";
    String passwordKey = "app_pass";
    CryptoHelper cryptoHelper = new CryptoHelper();
    /**
     * Holds the STRING_KEY extra; after a successful login it is forwarded unchanged to the
     * dashboard.
     */
    String receivedValue = "";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_service_login);

        context = this;
        configHelper = new ActivityHelper(this);

        loginButton = findViewById(R.id.sendBtn);
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Created once here and reused by both network steps.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.loading_text));
        setupToolbar();
        // This call assigns usernameInput, passwordInput and their layouts, so it must run before
        // validateAndLogin, which dereferences them.
        setupTextWatchers();
        storage = new ContactStore(this);

        Intent intent = getIntent();
        // The same extra is stored twice. The session copy feeds the title and signUpUser_tenant,
        // and the field copy feeds the dashboard intent after login.
        receivedValue = intent.getStringExtra("STRING_KEY");
        session.stringKey = intent.getStringExtra("STRING_KEY");
        session.userType = intent.getStringExtra("USER_TYPE");

// Now 'receivedValue' contains the string value passed from the previous activity
        if (receivedValue != null) {
            Log.d("HotalServiceLogin", "Received value: " + receivedValue);
        } else {
            // Handle the case where the value is not found
            Log.e("HotalServiceLogin", "No value found for key STRING_KEY");
        }

        TextView titleTextView = findViewById(R.id.txt_header);
        String stringValue = session.stringKey;
        // The title is the received key, a space, then the localized login label; for example, a
        // key "Tenant" gives "Tenant " followed by that label.
        titleTextView.setText(stringValue + " " + getResources().getString(R.string.login_txt));

    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Sets the DialogAnimation style on the attribute object returned by getAttributes.
        params.windowAnimations = R.style.DialogAnimation;
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

    }

    /**
     * Takes a View, as a click handler does; without a network connection it only shows a long
     * toast and sends nothing.
     */
    public void authenticateUser(View view) {
        if (AppUtils.isNetworkAvailable(TenentServiceLogin.this)) {
            validateAndLogin();
        } else {
            AppUtils.showToast(this, getString(R.string.error_nointernet), Toast.LENGTH_LONG);
        }
    }

    public void validateAndLogin() {
        // Input is trimmed before the check, so a field holding only spaces counts as empty. The
        // username is checked first, and the password is only checked once the username is filled.
        if (usernameInput.getText().toString().trim().equals("")) {
            usernameLayout.setError(getString(R.string.error_field_required));
            return;
        }
        if (passwordInput.getText().toString().trim().equals("")) {
            passwordLayout.setError(getString(R.string.error_field_required));
            return;
        }

        // Exceptions from building or sending the first request are only logged, not shown to the
        // user.
        try {
            requestSedition();
        } catch (Exception e1) {
            AppUtils.log("Exception " + e1.getMessage());
        }
    }

    /**
     * Opens the password-recovery page outside the app through an ACTION_VIEW intent.
     */
    public void forgotPassword(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/citizen/citiforgetpassword.htm?"));
        startActivity(i);
    }

    public void submitLogin() throws KeyManagementException, NoSuchAlgorithmException {
        // Shown again because onSeditionReceived dismissed it; each branch of the callbacks below
        // dismisses it.
        progressDialog.show();
        // The trimmed credentials are kept in the session as well as sent.
        session.username = usernameInput.getText().toString().trim();
        session.password = passwordInput.getText().toString().trim();
        String seed = "";
        try {
            // Request body holding username, password, the sedition from the previous step and the
            // service name, serialized by Gson into one JSON object.
            Map<String, String> hashmap = new HashMap<String, String>();
            hashmap.put("username", usernameInput.getText().toString().trim());
            hashmap.put("password", passwordInput.getText().toString().trim());
            hashmap.put("sedition", session.sedition);
            hashmap.put("m_service", "mGetCitizenLoginDetailsConnect");

            Gson gson = new Gson();
            String jsonStr = gson.toJson(hashmap);

            // The password is masked in the log
            for (Map.Entry<String, String> entry : hashmap.entrySet()) {
                String value = "password".equals(entry.getKey()) ? "****" : entry.getValue();
                Log.d("hashMap", "Key:" + entry.getKey() + ",Value:" + value);
            }
            // Only the string encoded by CryptoHelper travels, under the key seed; if encoding
            // throws, the exception is only logged and the request is still sent.
            seed = cryptoHelper.transform(getApplicationContext(), jsonStr, "ENCODE");
        } catch (Exception ex) {
            AppUtils.log("Exception " + ex.getMessage());
        }

        final ApiCaller api;
        // Passing null key and trust managers makes the TLS context use the platform defaults with
        // a fresh SecureRandom; the OkHttp client uses this context's socket factory.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory noSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient oc = new OkHttpClient();
        oc.setSslSocketFactory(noSSLv3Factory);

        // Delegates to the platform's default hostname verifier, so host checks match those of
        // HttpsURLConnection.
        oc.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        // Both the connect and read timeouts are 600 seconds, which is ten minutes, so a stalled
        // server keeps the progress dialog up that long.
        oc.setConnectTimeout(600, TimeUnit.SECONDS);
        oc.setReadTimeout(600, TimeUnit.SECONDS);

        // Retrofit adapter over the OkHttp client, with its endpoint taken from ServerConfig.url.
        // BASIC logging writes the request method and URL plus the response status and timing, not
        // the bodies.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(oc))
                .setEndpoint(ServerConfig.url("https://service.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        Map<String, String> seedp = new HashMap<>();
        seedp.put("seed", seed);
        AppUtils.log("post params " + seedp.keySet());
        // Both steps wrap their seed in JSONPostParams under the same "LOGIN" label.
        JSONPostParams params = new JSONPostParams("LOGIN", seedp);
        api = restAdapter.create(ApiCaller.class);
        // On Android, Retrofit 1 delivers these callbacks on the main thread, so they can touch
        // views, create a Handler and start activities directly.
        api.mGetCitizenLoginDetailsConnect(params, new Callback<WSPLoginConnect>() {
            @Override
            public void success(WSPLoginConnect loginResponse, Response response) {
                AppUtils.log("RESULT status " + loginResponse.getSTATUS_CODE());
                // The status is compared as text, so only a code whose string form is exactly
                // "200" counts as success.
                if (loginResponse.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT VJ getting offices");

                    try {
                        Gson gson = new Gson();
                        // The reply is decoded with the same helper and parsed into
                        // session.loginConnect before the dashboard is started.
                        String jsonStr = cryptoHelper.transform(getApplicationContext(), loginResponse.seed, "DECODE");
                        session.loginConnect = gson.fromJson(jsonStr, WSPLoginConnect.class);
                        // The login id from the decoded reply is also kept in session.loginId.
                        session.loginId = session.loginConnect.USER_LOGIN_ID;

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        // Open the DashboardScreenNew activity
                        Intent DashboardScreenNewIntent = new Intent(TenentServiceLogin.this, DashboardScreenNew.class);

                        // Pass the received value to the next activity
                        DashboardScreenNewIntent.putExtra("STRING_KEY", receivedValue);

                        // Start the activity
                        startActivity(DashboardScreenNewIntent);
                        // Finishing takes this screen off the back stack, so Back from the
                        // dashboard does not return to it.
                        finish();
                    } catch (Exception e1) {
                        AppUtils.log("failure ");
                        AppUtils.log("Exception " + e1.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
                    }
                } else {
                    if (!loginResponse.getSTATUS_CODE().toString().equals("200")) {
                        // Worked example: with loginAttempts at 2, a failure shows 2 and leaves 1,
                        // and the next failure shows 1 and leaves 0. The failure after that
                        // disables the button instead of counting, and the counter stays at 0
                        // until the delayed reset runs.
                        if (session.loginAttempts == 0) {
                            loginButton.setEnabled(false);
                            Toast.makeText(
                                    context,
                                    getString(R.string.login_blocked_message),
                                    Toast.LENGTH_LONG
                            ).show();
                            // After 1800000 ms, which is thirty minutes, the button is re-enabled
                            // and the counter reset to 4. The Handler binds to the main looper
                            // because this callback runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loginButton.setEnabled(true);
                                    session.loginAttempts = 4;
                                }
                            }, 1800000);
                        } else {
                            Toast.makeText(TenentServiceLogin.this, "अमान्य उपयोगकर्ता नाम या पासवर्ड!                                                " + session.loginAttempts +
                                    " प्रयास बाकी है।", Toast.LENGTH_SHORT).show();
                            // The decrement comes after the toast, so the toast shows the count
                            // from before this failure.
                            session.loginAttempts--;
                        }

                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit reports network, HTTP and conversion errors here; the user only sees a
                // short generic toast, and the dialog is closed.
                AppUtils.showToast(getApplicationContext(), getString(R.string.msg_login_failed), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                AppUtils.log("Exception " + error.toString());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

        });

    }

    public void requestSedition() throws KeyManagementException, NoSuchAlgorithmException {
        // The dialog stays up for the round trip and is closed either by failure below or at the
        // start of onSeditionReceived.
        progressDialog.show();
        String seed = "";

        try {
            Map<String, String> hashmap = new HashMap<String, String>();
            // The first request carries only the service name and no user input.
            hashmap.put("m_service", "mReqSedition");
            Gson gson = new Gson();
            String jsonStr = gson.toJson(hashmap);
            seed = cryptoHelper.transform(getApplicationContext(), jsonStr, "ENCODE");
        } catch (Exception ex) {
            AppUtils.log("Exception " + ex.getMessage());
        }

        final ApiCaller api;
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        sslContext.createSSLEngine();
        sslContext.getSocketFactory();
        SSLSocketFactory noSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient oc = new OkHttpClient();
        oc.setSslSocketFactory(noSSLv3Factory);

        oc.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        oc.setConnectTimeout(600, TimeUnit.SECONDS);
        oc.setReadTimeout(600, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(oc))
                .setEndpoint(ServerConfig.url("https://service.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        Map<String, String> seedp = new HashMap<>();
        seedp.put("seed", seed);
        AppUtils.log("post params " + seedp);
        JSONPostParams params = new JSONPostParams("LOGIN", seedp);
        api = restAdapter.create(ApiCaller.class);
        api.mReqSedition(params, new Callback<WSPReqSedition>() {
            @Override
            public void success(WSPReqSedition seditionResponse, Response response) {
                // A successful HTTP reply still goes through onSeditionReceived, which checks the
                // status code itself and chains into submitLogin.
                onSeditionReceived(seditionResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.msg_request_failed), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

        });

    }

    /**
     * Opens the account-creation screen and forwards the key and user type this screen received.
     */
    public void signUpUser_tenant(View view) {
        Intent createUserIntent = new Intent(this, TenantCreateUser.class);

        // Pass the received value to the next activity
        createUserIntent.putExtra("STRING_KEY", session.stringKey);
        createUserIntent.putExtra("USER_TYPE", session.userType);
        // Start the activity
        startActivity(createUserIntent);
    }

    public void setupTextWatchers() {
        usernameInput = findViewById(R.id.tenant_username);
        usernameLayout = findViewById(R.id.tenantusername_til);
        usernameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any character clears and disables the error set by validateAndLogin;
                // emptying the field does not bring the error back until the next validation.
                if (usernameInput.getText().length() > 0) {
                    usernameLayout.setError(null);
                    usernameLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });

        passwordInput = findViewById(R.id.tenant_password);
        passwordLayout = findViewById(R.id.tenantpassword_til);
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the username field, applied to the password layout.
                if (passwordInput.getText().length() > 0) {
                    passwordLayout.setError(null);
                    passwordLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });


    }

    /**
     * Dismisses the dialog before submitLogin shows it again. On a non-200 status, or if
     * submitLogin throws, the server's MESSAGE is shown instead in a short toast.
     */
    public void onSeditionReceived(WSPReqSedition seditionResponse, Response response) {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        AppUtils.log("RESULT status " + seditionResponse.getSTATUS_CODE());
        if (seditionResponse.getSTATUS_CODE().toString().equals("200")) {
            AppUtils.log("RESULT for seditionResponse");

            try {
                // The sedition must be in the session before submitLogin runs, because submitLogin
                // reads session.sedition when it builds its body.
                session.sedition = seditionResponse.SEDITION;
                submitLogin();
                // On the success path, this return skips the MESSAGE toast below.
                return;
            } catch (Exception e1) {
                AppUtils.log("Exception " + e1.getMessage());
            }
        }
        AppUtils.showToast(getApplicationContext(), seditionResponse.MESSAGE, Toast.LENGTH_SHORT);
    }
}
