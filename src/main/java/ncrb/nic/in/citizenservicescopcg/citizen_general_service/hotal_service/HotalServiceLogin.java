/*
 * A sign-in screen that takes a username and password and logs in against a remote login API.
 * onCreate copies the STRING_KEY and USER_TYPE intent extras into the shared AppSession singleton,
 * and bindInputFields must run there before any validation, because validateAndLogin reads the
 * views it binds. A tap goes through authenticateUser, then validateAndLogin, then performLogin,
 * which sends the request asynchronously and decides everything in its Retrofit callback. On a 200
 * status with a token and a user id, the token goes to ApiClient and LoginSession, and the
 * accommodation details are copied into AppSession.loginConnect. HotalHomeScreen opens only when
 * the returned accommodation type equals the requested user type; any other outcome shows the
 * redirect dialog or the error dialog.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import common.BaseActivity;

import api.ApiClient;
import api.SamadhaanApi;

import common.ActivityHelper;
import common.AppSession;
import common.AppUtils;
import common.ContactStore;
import common.CryptoHelper;
import common.LoginSession;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.LoginRequestBody;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.LoginResponse;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotalServiceLogin extends BaseActivity {

    // UI Components
    private TextInputLayout usernameLayout;
    /**
     * Each layout holds the error text for its matching input field, and validateAndLogin sets it
     * while the TextWatchers clear it.
     */
    private TextInputLayout passwordLayout;
    private AppCompatEditText usernameInput;
    private AppCompatEditText passwordInput;
    Button loginButton = null;
    // Application State
    AppSession appSession = AppSession.getInstance();
    String userKey = "app_user";
    String passKey = "app_pass";
    ActivityHelper connectivityHelper;
    ContactStore preferenceManager;
    CryptoHelper cryptoHelper = new CryptoHelper();
    Context activityContext;
    /**
     * This is a local copy of the STRING_KEY extra, used only for logging in onCreate; the title
     * and later intents read appSession.stringKey instead.
     */
    String receivedValue = "";
    /**
     * One indeterminate dialog is created in onCreate, shown when a request starts and dismissed
     * in both network callbacks.
     */
    public ProgressDialog progressDialog;

    /**
     * Used both when the account has no accommodation type and when that type differs from the
     * requested user type. Because it is not cancelable, the user can leave it only through OK,
     * which opens the hotel and tenant dashboard.
     */
    private void showDashboardRedirectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HotalServiceLogin.this);
        builder.setMessage(getResources().getString(R.string.registation_messaage_check))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.system_alert_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(HotalServiceLogin.this, DashboardScreenHotelAndTenant.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clears activities above the dashboard
                        startActivity(intent);
                        // finish() removes this login screen, so pressing Back on the dashboard
                        // does not return to it.
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Shown for every kind of login failure: a non-2xx reply, an empty body, missing data, a
     * status other than 200, a missing token or user id, and a transport failure. It is not
     * cancelable, and its single button only closes it, leaving the user on the form.
     */
    private void showLoginErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HotalServiceLogin.this);
        builder.setMessage(getResources().getString(R.string.login_message_check))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.system_02), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_hotal_service_login);
        activityContext = this;
        preferenceManager = new ContactStore(this);
        Intent intent = getIntent();
        receivedValue = intent.getStringExtra("STRING_KEY");
        // Both extras may be null when the starting intent lacks them, and later code stores and
        // compares them without checking.
        appSession.stringKey = intent.getStringExtra("STRING_KEY");
        // USER_TYPE is compared later with the accommodation type returned by the server to decide
        // whether the home screen may open.
        appSession.userType = intent.getStringExtra("USER_TYPE");

        loginButton = findViewById(R.id.login);
        // Prevents keyboard from automatically opening on activity start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.working));

        setupToolbar();

        // Initialize input fields
        bindInputFields();

        // Initialize connectivity helper
        connectivityHelper = new ActivityHelper(this);

        if (receivedValue != null) {
            Log.d("HotalServiceLogin", "Received value: " + receivedValue);
        } else {
            Log.e("HotalServiceLogin", "No value found for key STRING_KEY");
        }

        // Set login title
        TextView loginTitle = findViewById(R.id.login_ttile);
        // The title is the STRING_KEY extra, then one space, then the localized login label.
        loginTitle.setText( appSession.stringKey + " "+ getResources().getString(R.string.cityn_login));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Apply reverse slide animation for exit transition
        getWindow().getAttributes().windowAnimations = R.style.AnimationSlideInRightReverse;
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.adminViewCaseHometool);
    }

    /**
     * The View parameter gives this method the signature of an XML click handler. No request is
     * attempted offline; a long toast is shown instead.
     */
    public void authenticateUser(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            validateAndLogin();
        } else {
            AppUtils.showToast(this, getString(R.string.noNetMessage), Toast.LENGTH_LONG);
        }
    }

    // Validates user input and initiates the login process
    public void validateAndLogin() {
        // Inputs are trimmed first, so a field holding only spaces counts as empty. The checks run
        // in order, so at most one error appears per tap, and the password is not examined while
        // the username is blank.
        if (usernameInput.getText().toString().trim().equals("")) {
            usernameLayout.setError(getString(R.string.errMessageAppLoginDefault));
        } else if (passwordInput.getText().toString().trim().equals("")) {
            passwordLayout.setError(getString(R.string.errMessageAppLoginDefault));
        } else {
            // This catch sees only exceptions thrown while the request is being built and queued.
            // Anything thrown inside the later callbacks happens after this method has returned.
            try {
                performLogin();
            } catch (Exception e) {
                AppUtils.log("Exception " + e.getMessage());
            }
        }
    }

    /**
     * The STRING_KEY and USER_TYPE extras are forwarded so the account-creation screen gets the
     * same context this screen received. This activity stays on the back stack.
     */
    public void signUpUser_tenant(View view) {
        Intent onboardIntent = new Intent(HotalServiceLogin.this, HotelServiceCreateUser.class);
        onboardIntent.putExtra("STRING_KEY", appSession.stringKey);
        onboardIntent.putExtra("USER_TYPE", appSession.userType);
        startActivity(onboardIntent);
    }


    /**
     * The fixed page address is handed to whatever app handles ACTION_VIEW, usually a browser. No
     * result comes back to this screen.
     */
    public void forgotPassword(View view){
        String url = "https://dashboard.cgpolice.gov.in/citizen/citiforgetpassword.htm?";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    // Executes the login process, including network request handling and error management
    public void performLogin() {
        // The progress dialog is shown before the call is queued, and each callback path first
        // dismisses it if it is still showing.
        progressDialog.show();
        SamadhaanApi apiService = ApiClient.buildRetrofit(ServerConfig.url("https://cgpolice.in/SamadhaanAPI/api/")).create(SamadhaanApi.class);
        // Prepare login request with input data
        LoginRequestBody loginRequest = new LoginRequestBody(
                usernameInput.getText().toString().trim(),
                passwordInput.getText().toString().trim());

        // Both fields are sent trimmed, matching the emptiness check in validateAndLogin.
        Call<LoginResponse> call = apiService.login(loginRequest);
        // enqueue returns at once, and on Android Retrofit runs the callbacks on the main thread.
        // That is why they can show dialogs and start activities directly.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                System.out.println("User 1");
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("User 2");
                // isSuccessful covers only HTTP 2xx codes; any other HTTP result goes straight to
                // the error dialog.
                if(response.isSuccessful()){
                    LoginResponse loginResponse = response.body();
                    System.out.println("User 3");
                    if(loginResponse == null){
                        showLoginErrorDialog();
                    }else{
                        System.out.println("User api 001   vv " + loginResponse.getResponseDto().getStatus());
                        System.out.println("User 4");
                        if(loginResponse.getData() != null){
                            System.out.println("User api 001   vv " + loginResponse.getResponseDto().getStatus());
                            // This status comes from the response body's DTO, which is separate
                            // from the HTTP code already checked. Only 200 proceeds; 203 and every
                            // other value show the error dialog.
                            if(loginResponse.getResponseDto().getStatus() == 200){
                                System.out.println("User 5");
                                String accessToken = loginResponse.getData().getAccess_token();
                                System.out.println("Access Token: ");
                                // The token and the whole response are stored before the token and
                                // user id are checked. So when the error dialog follows for a
                                // missing id, ApiClient and LoginSession already hold this
                                // response's values.
                                ApiClient.setAccessToken(accessToken);

                                LoginSession session = LoginSession.getInstance();
                                session.save(loginResponse);

                                LoginResponse.Data data = loginResponse.getData();
                                System.out.println("User 6");
                                if (data != null) {
                                    System.out.println("User 7");
                                    String accessToken1 = data.getAccess_token();
                                    String userId1 = data.getUserId();
                                    System.out.println("User 8");
                                    if (accessToken1 == null || userId1 == null) {
                                        showLoginErrorDialog();
                                    }else{
                                        // A null accommodation type means there is no hotel data
                                        // to copy. The user is sent to the dashboard dialog rather
                                        // than shown an error.
                                        if(data.getAccommodationType() == null){
                                            showDashboardRedirectDialog();
                                        }else{
                                            System.out.println("User 9");
                                            System.out.println("Access Token: ");
                                            System.out.println("User ID: " + userId1);
                                            AppSession session1 = AppSession.getInstance();
                                            System.out.println("User 10");
                                            // The connect object is created only once per
                                            // AppSession and then reused. On later logins its
                                            // fields are overwritten in place.
                                            if (session1.loginConnect == null) {
                                                System.out.println("User 11");
                                                session1.loginConnect = new WSPLoginConnect();
                                            }
                                            System.out.println("User 12");
                                            session1.accessToken = data.getAccess_token();
                                            session1.loginConnect.ACCOMMODATION_TYPE = data.getAccommodationType();
                                            session1.loginConnect.ACCOMMODATION_NAME = data.getAccommodationName();
                                            session1.loginConnect.HOTEL_MOBILE = data.getAccommodationMobileNo();
                                            session1.loginConnect.HOTEL_PS = data.getPs();
                                            session1.loginConnect.HOTEL_DISTRICT = data.getDistrict();
                                            session1.loginConnect.ACCOMMODATION_ADDRESS = data.getAccommodationAddress();
                                            session1.loginConnect.USER_LOGIN_ID = data.getUserId();
                                            // The numeric codes are stored as decimal strings, so
                                            // a state code of 22 becomes "22". PS_CD is read as a
                                            // long and converted with Long.toString.
                                            session1.loginConnect.STATE_CD = Integer.toString(data.getState_CD());
                                            session1.loginConnect.DISTRICT_CD = Integer.toString(data.getDistrict_CD());
                                            session1.loginConnect.PS_CD = Long.toString( data.getPs_CD());
                                            session1.loginConnect.FIRST_NAME = data.getFullName();

                                            System.out.println("User 13");
                                            // Only a matching accommodation type may proceed to the home screen
                                            if (data.getAccommodationType().equals(session1.userType)) {
                                                System.out.println("User 14");
                                                Intent intent = new Intent(HotalServiceLogin.this, HotalHomeScreen.class);
                                                // Only STRING_KEY is passed on; the home screen can
                                                // read everything else from the AppSession fields
                                                // set above.
                                                intent.putExtra("STRING_KEY", session1.stringKey);
                                                startActivity(intent);
                                                System.out.println("User 15");
                                                // Finishing here keeps the login screen off the back
                                                // stack once the home screen is open.
                                                finish();
                                            } else {
                                                System.out.println("User 16");
                                                showDashboardRedirectDialog();
                                            }
                                        }
                                    }
                                }else {
                                    showLoginErrorDialog();
                                }
                            } else if(loginResponse.getResponseDto().getStatus() == 203){
                                System.out.println("User 17");
                                showLoginErrorDialog();
                            } else{
                                System.out.println("User 18");
                                showLoginErrorDialog();
                            }
                        }else{
                            System.out.println("User api 0044");
                            showLoginErrorDialog();
                        }
                    }
                }else{
                    showLoginErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Transport failures, such as no connection, a timeout or an unparseable body, end
                // here. They show the same generic error dialog as server-side rejections.
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("User 19");
                showLoginErrorDialog();
            }
        });
        // This line runs right after the call is queued, before either callback, so it always
        // prints ahead of the callback's output.
        System.out.println("User 20");
    }

    // Initializes and configures text input fields for login form
    public void bindInputFields() {
        usernameInput = findViewById(R.id.username);
        usernameLayout = findViewById(R.id.usernameLayout);
        // Set up username validation
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared as soon as the field holds any character, even a space,
                // though validation later trims. setErrorEnabled(false) also removes the space the
                // layout kept for the error text.
                if (usernameInput.getText().length() > 0) {
                    usernameLayout.setError(null);
                    usernameLayout.setErrorEnabled(false);
                }
            }
        });

        passwordInput = findViewById(R.id.password);
        passwordLayout = findViewById(R.id.passwordLayout);

        // Set up password validation
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the username watcher: typing any character clears the password
                // error set by validateAndLogin.
                if (passwordInput.getText().length() > 0) {
                    passwordLayout.setError(null);
                    passwordLayout.setErrorEnabled(false);
                }
            }
        });
    }

}
