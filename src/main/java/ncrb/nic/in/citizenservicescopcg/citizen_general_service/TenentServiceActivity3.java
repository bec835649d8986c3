/*
 * Final screen of the tenant verification request. On start it loads the relation types from the
 * server into a spinner, keeping their codes in relationTypeCodes at the same positions. The add
 * button turns the form fields into a FamilyMember, records its code in relationCodes and appends
 * it to the list that PreviewAdapter shows. Submit takes the tenant details from AppSession,
 * encodes them with CryptoHelper as the seed, serializes the members into a separate familyDetails
 * JSON and posts both. Both requests share createApi and the one progress dialog.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.FamilyMember;
import ncrb.nic.in.citizenservicescopcg.services_params.PreviewAdapter;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSubmitComplaintConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WspRelativeType;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Last step of the tenant form. It collects the family members who live with the tenant (a long
 * press on a row removes one), then sends the whole request built from the session and opens the
 * success screen with the server's message.
 */
public class TenentServiceActivity3 extends BaseActivity {
    /**
     * One dialog serves both requests; every show is matched by a dismiss in either callback.
     */
    public ProgressDialog progressDialog;
    AppSession session = AppSession.getInstance();
    /**
     * One CryptoHelper encodes both the relation-type request and the tenant request.
     */
    CryptoHelper cryptoHelper = new CryptoHelper();
    /**
     * The adapter removes rows from this same list, so the relation codes are looked up by member
     * when the request is built.
     */
    ArrayList<FamilyMember> familyMembers = new ArrayList<>();
    /**
     * Maps each added member to the relation code picked for it. It is filled when a member is
     * added and read when the request is built.
     */
    Map<FamilyMember, String> relationCodes = new HashMap<>();
    /**
     * Parallel to the spinner entries: spinner position n has its code at index n, with "0" at
     * index 0 for the placeholder. Empty until the relation reply arrives.
     */
    ArrayList<String> relationTypeCodes = new ArrayList<>();
    PreviewAdapter previewAdapter;
    private EditText memberNameEdit, memberGuardianEdit, memberPhoneEdit;
    private Spinner relationSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenent_3);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.app_please_wait));

        memberNameEdit = findViewById(R.id.familyMemberName);
        memberGuardianEdit = findViewById(R.id.familyMemberRelation);
        memberPhoneEdit = findViewById(R.id.familyMemberMobile);
        relationSpinner = findViewById(R.id.spinner_relative_member);

        RecyclerView recyclerView = findViewById(R.id.recycler_familyMember);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // After every add to familyMembers the adapter must be notified, as onAddMemberClick does,
        // or the list and the shown rows fall out of step.
        previewAdapter = new PreviewAdapter(this, familyMembers);
        recyclerView.setAdapter(previewAdapter);

        findViewById(R.id.addMemberSubmit).setOnClickListener(this::onAddMemberClick);
        findViewById(R.id.submitVerificationButton).setOnClickListener(this::onSubmitClick);

        // If TLS setup fails here, the spinner never gets an adapter and only a log line records
        // it. An empty spinner reports position -1, so no member can then be added.
        try {
            fetchRelationTypes();
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }
    }

    /**
     * A member needs a name and a relation. PreviewAdapter shows at most five, so no more are taken.
     */
    private void onAddMemberClick(View view) {
        String name = memberNameEdit.getText().toString().trim();
        // Position 0 is the placeholder and an empty spinner reports -1, so both are refused. The
        // guardian name and the phone may stay empty.
        if (name.isEmpty() || relationSpinner.getSelectedItemPosition() < 1) {
            AppUtils.showToast(this, getString(R.string.tenant_member_missing), Toast.LENGTH_LONG);
            return;
        }
        // Example: with five members, a sixth add shows the limit message and changes nothing.
        // After a long-press removal the count drops and adding works again.
        if (familyMembers.size() >= 5) {
            AppUtils.showToast(this, getString(R.string.tenant_member_limit), Toast.LENGTH_LONG);
            return;
        }
        // The guardian name is read from the view with id familyMemberRelation; the relation
        // itself comes from the spinner.
        FamilyMember member = new FamilyMember(name, memberPhoneEdit.getText().toString().trim(),
                memberGuardianEdit.getText().toString().trim());
        // The code is taken at the spinner's position, e.g. selection 2 gives
        // relationTypeCodes.get(2), the second relation from the server. This must happen before
        // the spinner is reset below.
        relationCodes.put(member, relationTypeCodes.get(relationSpinner.getSelectedItemPosition()));
        familyMembers.add(member);
        // Only the new last row is announced, so the adapter inserts it without redrawing the
        // whole list.
        previewAdapter.notifyItemInserted(familyMembers.size() - 1);
        // The form is cleared and the spinner goes back to the placeholder, ready for the next
        // member.
        memberNameEdit.setText("");
        memberGuardianEdit.setText("");
        memberPhoneEdit.setText("");
        relationSpinner.setSelection(0);
    }

    private void onSubmitClick(View view) {
        // The network check comes first. With no members the request is still sent, carrying an
        // empty familyDetails array.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.pleaseCheckInternetConnection), Toast.LENGTH_LONG);
            return;
        }
        try {
            // Any exception raised while building the client or starting the call is only logged;
            // the user gets no message.
            submitTenantRequest();
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }
    }

    /**
     * Builds a fresh ApiCaller on every call. The TLS context is initialized with null key and
     * trust managers, which in the Java SSL API means the platform defaults. The hostname verifier
     * just delegates to HttpsURLConnection's default verifier. BASIC logging writes each request
     * and response line to logcat under the tag "Res Complaint -".
     */
    private ApiCaller createApi() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        // Ten-minute connect and read timeouts: a stalled request keeps the dialog on screen that
        // long before failure runs.
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Res Complaint -", s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        return restAdapter.create(ApiCaller.class);
    }

    /**
     * Fills the relation spinner; its entry 0 is the "select one" placeholder with code "0".
     */
    public void fetchRelationTypes() throws KeyManagementException, NoSuchAlgorithmException {
        // If encoding fails, the seed stays empty and the request is still sent, leaving the
        // outcome to the server's reply.
        String seed = "";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("m_service", "mRelationTypeTenant");
            params.put("lang_cd", "6");
            seed = cryptoHelper.transform(getApplicationContext(), new Gson().toJson(params), "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }
        ApiCaller api = createApi();
        progressDialog.show();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("seed", seed);
        // The encoded params go out as the "seed" entry of a JSONPostParams tagged with the
        // service name; the reply is read as WspRelativeType.
        api.mRelationTypeTenant(new JSONPostParams("mRelationTypeTenant", postParams), new Callback<WspRelativeType>() {
            @Override
            public void success(WspRelativeType wspResponse, Response response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (wspResponse.getSTATUS_CODE().equals("200")) {
                    ArrayList<String> names = new ArrayList<>();
                    // The code list is cleared and rebuilt in step with the names, so index n in
                    // both lists describes the same entry. E.g. names[1] is the first relation
                    // from the server and relationTypeCodes[1] is its RELATION_TYPE_CD.
                    relationTypeCodes.clear();
                    names.add(getString(R.string.selectOne));
                    relationTypeCodes.add("0");
                    for (WspRelativeType.RelativeType relation : wspResponse.getRelationType()) {
                        names.add(relation.RELATION_TYPE);
                        relationTypeCodes.add(relation.RELATION_TYPE_CD);
                    }
                    // custom_textview styles the closed spinner and spinner_dropdown_item styles
                    // the open list.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(TenentServiceActivity3.this, R.layout.custom_textview, names);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    relationSpinner.setAdapter(adapter);
                } else {
                    // On any other status the spinner keeps whatever adapter it had, which is none
                    // on the first load.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.msg_request_failed), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.serverTimeout), Toast.LENGTH_SHORT);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Writes "" in place of null, so every key is always present in the JSON; Gson's default would
     * otherwise leave null entries out.
     */
    private static void put(Map<String, String> map, String key, String value) {
        map.put(key, value == null ? "" : value);
    }

    /**
     * The seed carries the tenant as the three steps stored it in the session; "familyDetails"
     * carries the members as JSON.
     */
    public void submitTenantRequest() throws KeyManagementException, NoSuchAlgorithmException {
        // Both values start empty, and the catch below only logs, so whatever was set before a
        // failure is what gets sent. The seed is set before the members are serialized, so a
        // failure in the member loop still sends the tenant seed with an empty familyDetails.
        String seed = "";
        String familyDetails = "";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("m_service", "mRegisterTenantConnect");
            put(params, "m_login_id", session.loginId);
            put(params, "service_type", session.stringKey);
            put(params, "usage_cd", session.usageCode);
            put(params, "tenant_name", session.tenantName);
            put(params, "father_name", session.tenantFatherName);
            put(params, "age", session.tenantAge);
            put(params, "mobile", session.tenantMobile);
            put(params, "email", session.tenantEmail);
            put(params, "gender_cd", session.genderCode);
            put(params, "occupation_cd", session.occupationCode);
            put(params, "country_cd", session.countryCode);
            put(params, "state_cd", session.stateCode);
            put(params, "district_cd", session.districtCode);
            put(params, "ps_cd", session.policeStationCode);
            put(params, "address_line1", session.addressLine1);
            put(params, "address_line2", session.addressLine2);
            put(params, "pincode", session.pincode);
            put(params, "landmark", session.landmark);
            put(params, "sub_state_cd", session.subStateCode);
            put(params, "sub_district_cd", session.subDistrictCode);
            put(params, "sub_ps_cd", session.subPoliceStationCode);
            put(params, "identity_type_cd", session.identityTypeCode);
            put(params, "verification_mode", session.verificationMode);
            put(params, "photo_one", session.photoOne);
            put(params, "photo_two", session.photoTwo);
            put(params, "photo_three", session.photoThree);
            Gson gson = new Gson();
            // Only the tenant map is encoded into the seed; the members travel beside it in
            // familyDetails without passing through CryptoHelper.
            seed = cryptoHelper.transform(getApplicationContext(), gson.toJson(params), "ENCODE");

            List<Map<String, String>> members = new ArrayList<>();
            // Iterates the list as it stands now, so members removed by long press are left out
            // even though their codes stay in relationCodes.
            for (FamilyMember member : familyMembers) {
                Map<String, String> m = new HashMap<>();
                put(m, "NAME", member.name);
                // The code is looked up by the member object; a member with no entry goes out with
                // "" through put.
                put(m, "RELATION_TYPE_CD", relationCodes.get(member));
                put(m, "RELATIVE_NAME", member.guardianName);
                put(m, "MOBILE", member.phone);
                members.add(m);
            }
            // Example: one member gives a one-element JSON array holding an object with NAME,
            // RELATION_TYPE_CD, RELATIVE_NAME and MOBILE; no members give "[]".
            familyDetails = gson.toJson(members);
        } catch (Exception e) {
            AppUtils.log("Exception ");
        }
        // createApi runs after the encoding, so its TLS exceptions leave the method before the
        // dialog is shown.
        ApiCaller api = createApi();
        progressDialog.show();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("seed", seed);
        // Both values travel in one JSONPostParams tagged mRegisterTenantConnect.
        postParams.put("familyDetails", familyDetails);
        api.mRegisterTenantConnect(new JSONPostParams("mRegisterTenantConnect", postParams), new Callback<WSPSubmitComplaintConnect>() {
            @Override
            public void success(WSPSubmitComplaintConnect wspResponse, Response response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if ("200".equals(wspResponse.getSTATUS_CODE())) {
                    // The message goes through AppSession to the success screen. This screen is
                    // not finished, so it stays on the back stack.
                    session.successMessage = wspResponse.MESSAGE;
                    startActivity(new Intent(TenentServiceActivity3.this, TenentServiceSuccessScreenActivity.class));
                } else {
                    // On any other status the server's MESSAGE is shown as it stands.
                    AppUtils.showToast(getApplicationContext(), wspResponse.MESSAGE, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network, HTTP and conversion errors all end here with one generic message.
                AppUtils.showToast(getApplicationContext(), getString(R.string.tenant_submit_failed), Toast.LENGTH_SHORT);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
