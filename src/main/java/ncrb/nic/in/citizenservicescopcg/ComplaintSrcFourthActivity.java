/*
 * onCreate shows a summary from AppSession and wires the submit button, which checks the network
 * and calls submitComplaint. submitComplaint builds an encoded seed naming the service and the
 * complaint map from complaintFields, then posts both through a Retrofit 1 RestAdapter. The
 * callback either stores the registration message in AppSession and opens SuccessScreenActivity,
 * or shows a toast. The progress dialog is shown before the call and dismissed in both callbacks.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import common.AppSession;
import common.AppUtils;
import common.BaseActivity;
import common.CryptoHelper;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSubmitComplaintConnect;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Last complaint step. It shows what is about to be sent, sends the complaint collected by the
 * two form screens and opens SuccessScreenActivity with the registration number the server gives.
 */
public class ComplaintSrcFourthActivity extends BaseActivity {

    /**
     * Created in onCreate, so submitComplaint must not run before it; it is shown while the
     * request is out.
     */
    public ProgressDialog progressDialog;
    /**
     * The shared session that the earlier complaint screens wrote. complaintFields reads it, and
     * success writes successMessage back into it.
     */
    AppSession appState = AppSession.getInstance();
    CryptoHelper encoder = new CryptoHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_src_fourth);
        getSupportActionBar().setTitle(R.string.title_complaint_submit);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait));

        TextView details = findViewById(R.id.complaint_details);
        // Only the name, incident start and details are shown; the full set that is sent is built
        // later in complaintFields.
        details.setText(getString(R.string.complaint_submit_summary, appState.complainantName, appState.incidentFrom, appState.complaintDetails));

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection nothing is sent and the dialog never shows.
                if (!AppUtils.isNetworkAvailable(ComplaintSrcFourthActivity.this)) {
                    AppUtils.showToast(ComplaintSrcFourthActivity.this, getString(R.string.internet_required_msg), Toast.LENGTH_LONG);
                } else {
                    submitComplaint();
                }
            }
        });
    }

    private static void put(Map<String, String> map, String key, String value) {
        // JSONPostParams reads every key with toString(), so a missing value goes as "".
        map.put(key, value == null ? "" : value);
    }

    /**
     * The complaint under the keys JSONPostParams reads for "SUBMIT_COMPLAINT": the complainant
     * from the profile and step 1, the incident from step 1, the address from step 2.
     */
    public Map<String, String> complaintFields() {
        // Must be set by login before this screen; a null profile throws NullPointerException on
        // the first profile field.
        WSPLoginConnect profile = appState.loginConnect;
        // One Date feeds RecordCreatedOn, ComplRegDt and ComplYear, so they always agree, even
        // around midnight or the end of a year.
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        Map<String, String> p = new HashMap<String, String>();
        String[] blank = {"PersonCode", "PersonTypeCD", "RelativeType", "RelativeName", "OriginalRecord",
                "ComplRegNum", "ComplSrno", "RequisitionType", "ReceiptModeCd", "imageUri", "imageName",
                "ComplaintRemarks", "IncidentPlc", "IncidentType", "InformationTypeCD",
                "strComplainantPermanentAddressXml", "strComplaintFilesXml", "strPersonNationalityCitizenXml",
                "strAccusedPersonInfoXml", "strComplaintFilesXmlComplaintDescription", "COMPUNIQCODE",
                "strComplainantPresentAddressXml"};
        // Blank keys are put first and none of them is set again below, so each always goes as an
        // empty string.
        for (String key : blank) {
            put(p, key, "");
        }
        put(p, "UidNum", profile.NATIONAL_ID_NUM);
        // FirstName takes the name entered in the complaint steps, while the middle and last name
        // come from the profile.
        put(p, "FirstName", appState.complainantName);
        put(p, "MiddleName", profile.MIDDLE_NAME);
        put(p, "LastName", profile.LAST_NAME);
        put(p, "Dob", profile.DOB);
        put(p, "Mobile1", appState.mobileOne);
        put(p, "Mobile2", appState.mobileTwo);
        put(p, "Telephone", profile.TELEPHONE);
        put(p, "Email", profile.EMAIL);
        put(p, "RecordStatus", "C");
        put(p, "RecordCreatedOn", today);
        put(p, "RecordCreatedBy", appState.loginId);
        put(p, "LangCd", "99");
        put(p, "ComplYear", new SimpleDateFormat("yyyy").format(now));
        put(p, "ComplRegDt", today);
        put(p, "ComplaintNatureCd", appState.complaintNatureCd);
        put(p, "ComplDesc", appState.complaintDetails);
        put(p, "IncidentFromDt", appState.incidentFrom);
        put(p, "IncidentToDt", appState.incidentTo);
        // locationKnown drives two flags in opposite ways: true gives IsPsKnown "Y" and
        // IsOfficeKnown "N", and false gives "N" and "Y".
        put(p, "IsPsKnown", appState.locationKnown ? "Y" : "N");
        put(p, "IsDistrictKnown", appState.districtKnown ? "Y" : "N");
        put(p, "IsOfficeKnown", appState.locationKnown ? "N" : "Y");
        // The same districtCd and policeStationCd fill both the submit keys and the address keys
        // below.
        put(p, "SubmitDistrictCd", appState.districtCd);
        put(p, "SubmitPsCd", appState.policeStationCd);
        put(p, "SubmitOfficeCd", appState.officeCd);
        // StateCD and LangCd are fixed and sent the same for every complaint.
        put(p, "StateCD", "33");
        put(p, "NationalityCd", profile.COUNTRY_CD);
        put(p, "YOB", profile.YOB);
        put(p, "Age", profile.AGE);
        put(p, "AgeMonths", profile.AGE_MONTHS);
        put(p, "AgeFromYrs", profile.AGE_FROM_YRS);
        put(p, "AgeToYrs", profile.AGE_TO_YRS);
        put(p, "addressline1", appState.addressLine1);
        put(p, "addressline2", appState.addressLine2);
        put(p, "addressline3", appState.addressLine3);
        put(p, "village", appState.village);
        put(p, "tehsil", appState.tehsil);
        put(p, "countrycd", appState.countryCd);
        put(p, "add_statecd", appState.stateCd);
        put(p, "add_districtcd", appState.districtCd);
        put(p, "add_pscd", appState.policeStationCd);
        put(p, "pincode", appState.pincode);
        put(p, "USER_LOGIN_ID", appState.loginId);
        put(p, "USER_APPLICANT_NUM", profile.USER_APPLICANT_NUM);
        return p;
    }

    /**
     * The seed names the service; "coco" carries the complaint as the JSON of its
     * SUBMIT_COMPLAINT params.
     */
    public void submitComplaint() {
        // Shown before any work so the user sees progress while the seed is built and the request
        // runs.
        progressDialog.show();
        Gson gson = new Gson();
        String seed = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("m_service", "mRegisterComplaintConnect");
            // The seed is the encoded JSON of {"m_service":"mRegisterComplaintConnect"}. transform
            // returns null instead of throwing, so a failed encoding sends a null seed rather than
            // the empty start value.
            seed = encoder.transform(getApplicationContext(), gson.toJson(params), "ENCODE");
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("seed", seed);
        // coco holds the complaint as the JSON text of a JSONPostParams wrapping the map, so the
        // outer post nests it as a string.
        postParams.put("coco", gson.toJson(new JSONPostParams("SUBMIT_COMPLAINT", complaintFields())));

        // The endpoint goes through ServerConfig.url, so the citizen.server setting can replace
        // its scheme, host and port. BASIC logging prints the request and response lines under the
        // tag Res Complaint.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ServerConfig.url("https://service.example/citizen_api"))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // With a Callback, Retrofit 1 runs the call off the main thread and delivers success or
        // failure on the main thread on Android, so the UI can be touched in both.
        apiCaller.mRegisterComplaintConnect(new JSONPostParams("mRegisterComplaintConnect", postParams), new Callback<WSPSubmitComplaintConnect>() {
            @Override
            public void success(WSPSubmitComplaintConnect result, Response response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only status "200" counts as registered, and the message goes into the shared
                // session before SuccessScreenActivity starts.
                if (result.getSTATUS_CODE().toString().equals("200")) {
                    appState.successMessage = getString(R.string.complaint_registered_msg, result.REG_NUM);
                    startActivity(new Intent(ComplaintSrcFourthActivity.this, SuccessScreenActivity.class));
                } else {
                    // Any other status shows the server's MESSAGE and leaves the user on this
                    // screen to try again.
                    AppUtils.showToast(getApplicationContext(), result.MESSAGE, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network, HTTP and conversion errors all land here.
                AppUtils.showToast(getApplicationContext(), getString(R.string.complaint_submit_failed), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
