/*
 * Third step of a hotel guest registration: it collects a room number and up to five accompanying
 * members, then posts them with the main guest's data held in AppSession to the accommodation API.
 * PhotoDialogListener opens a member dialog and points photoView, dobEditText and datePicker at
 * that dialog's views. The camera result lands in onPhotoResult, which stores a Base64 PNG in
 * photoBase64. SaveMemberClickListener reads these fields to append a FamilyDetail and notify
 * familyAdapter. The submit button validates the room number, stores it in the session and calls
 * submitAccommodation, whose Retrofit callback ends in a success or failure dialog that both
 * return to HotalHomeScreen.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.datepicker.MaterialDatePicker;

import common.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import adapter.FamilyDetailAdapter;
import api.ApiClient;
import api.SamadhaanApi;
import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.LoginSession;
import common.ServerConfig;
import com.google.gson.Gson;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.AccommodationRequest;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.FamilyDetail;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.AccommodationRegisterResponse;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.LoginResponse;
import ncrb.nic.in.citizenservicescopcg.services_params.ServiceItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotalServiceScreenThree extends BaseActivity {
    /**
     * Adapter over familyDetails; SaveMemberClickListener calls notifyItemInserted on it after
     * each append, so the adapter and this field must share the same list.
     */
    FamilyDetailAdapter familyAdapter;
    ImageButton addMemberButton;
    private EditText roomNoEdit;
    String firstGuestText = "";
    String secondGuestText = "";
    String thirdGuestText = "";
    /**
     * Shared session holding the main guest's data from earlier screens; submitAccommodation reads
     * it and validateRoomAndSubmit writes roomNo into it.
     */
    AppSession session = AppSession.getInstance();
    CryptoHelper formData = new CryptoHelper();
    /**
     * Base64 PNG of the last camera capture. Empty means no photo, which SaveMemberClickListener
     * treats as a missing field, and it is reset to empty after each saved member.
     */
    private String photoBase64 = "";
    /**
     * Points at the ImageView of the member dialog currently open; it is reassigned each time a
     * dialog opens, and onPhotoResult draws into it.
     */
    ImageView photoView;
    private EditText dobEditText;
    /**
     * Rebuilt for each member dialog, and null until the first dialog opens.
     */
    private MaterialDatePicker<Long> datePicker;
    private int counter = 0;
    private String extraText = "";
    private String extraLabel = "";
    private String extraValue = "";
    private String extraNote = "";
    private boolean imageSelected = false;
    ArrayList<ServiceItem> serviceItems = new ArrayList<>();
    String relativeType = "";
    String memberName = "";
    String memberDob = "";
    String memberRelativeType = "";
    String memberRelativeName = "";

    Bitmap drawingCache = null;
    /**
     * Members to send. addFamilyDetail and SaveMemberClickListener cap it at five, and
     * submitAccommodation hands it to the request.
     */
    List<FamilyDetail> familyDetails = new ArrayList<>();


    public ProgressDialog progressDialog;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; results go to onPhotoResult.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onPhotoResult
            );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hotal_form_ebiz_screen_three);

        Button submitBtn = findViewById(R.id.submitRoomBtn);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait));

        RecyclerView recyclerView = findViewById(R.id.recyclerViewFamily);

        roomNoEdit = findViewById(R.id.roomNoEdit);
        addMemberButton = findViewById(R.id.addMemberButton);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The listener keeps the RecyclerView so the saver can scroll to each newly added member.
        addMemberButton.setOnClickListener(new PhotoDialogListener(this,recyclerView));
        // The adapter wraps familyDetails itself, so additions to that list appear once the
        // adapter is notified.
        familyAdapter = new FamilyDetailAdapter(this, familyDetails);
        recyclerView.setAdapter(familyAdapter);

        // Any exception from validation or submission is rethrown unchecked instead of being
        // handled here.
        submitBtn.setOnClickListener(view -> {
            try {
                validateRoomAndSubmit();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    // accessors used by the member dialog listeners
    ActivityResultLauncher<Intent> getCameraLauncher() {
        return cameraLauncher;
    }

    MaterialDatePicker<Long> getDatePicker() {
        return datePicker;
    }

    void setDatePicker(MaterialDatePicker<Long> datePicker) {
        this.datePicker = datePicker;
    }

    EditText getDobEditText() {
        return dobEditText;
    }

    void setDobEditText(EditText dobEditText) {
        this.dobEditText = dobEditText;
    }

    String getPhotoBase64() {
        return photoBase64;
    }

    void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    /**
     * A blank or whitespace-only room number sets an error on the field and returns false without
     * sending anything. Otherwise the request is started, and true is returned as soon as
     * submitAccommodation returns, before any server reply.
     */
    private boolean validateRoomAndSubmit() {
        if (roomNoEdit.getText().toString().trim().equals("")) {
            roomNoEdit.setError(getString(R.string.blank_room_no_err));
            return false;
        }

        // Stored untrimmed; submitAccommodation reads it back from the session.
        session.roomNo = roomNoEdit.getText().toString();

        try {
            submitAccommodation();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // proceed with normal flow
        return true;
    }

    /**
     * Appends one member built from the given fields to the passed list. When the list already
     * holds five or more, it shows the limit dialog and adds nothing. The caller must notify the
     * adapter itself.
     */
    void addFamilyDetail(List<FamilyDetail> familyDetails, String photo, String name,  String dob, String RELATIVE_TYPE,  String RELATIVE_NAME) {
        if (familyDetails.size() >= 5) {
            showLimitReachedDialog();
            return;
        }

        FamilyDetail familyDetail = new FamilyDetail();
        familyDetail.setUPLOADED_FILE(photo);
        familyDetail.setFULL_NAME(name);
        familyDetail.setDOB(dob);
        familyDetail.setRELATIVE_TYPE(RELATIVE_TYPE);
        familyDetail.setRELATIVE_NAME(RELATIVE_NAME);
        familyDetails.add(familyDetail);


    }

    /**
     * Turns a dd-MM-yyyy date into an ISO-8601 UTC timestamp: it parses in the device's default
     * zone, moves the time to 18:30:00.000 local and formats in UTC. For example, "24-06-2023" on
     * a device at UTC+05:30 becomes 2023-06-24T13:00:00.000Z. Text that does not parse prints a
     * stack trace and returns null.
     */
    String toApiDateFormat(String inputDob) {
        // Input: dd-MM-yyyy
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        // Only the output format is set to UTC while the input is parsed in the default zone, so
        // the UTC hour in the result depends on the device's zone.
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String utcDate = null;

        try {
            Date date = inputFormat.parse(inputDob); // 24-06-2023

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // fixed local time of 18:30 before formatting in UTC
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            utcDate = outputFormat.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return utcDate;
    }



    /**
     * On RESULT_OK it takes the bitmap in the "data" extra, which image capture without an output
     * URI returns as a thumbnail. It shows the bitmap in the open dialog and stores it as Base64
     * PNG. Cancelled or empty results leave photoBase64 and imageSelected unchanged.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    if (bitmap != null) {
                        photoView.setImageBitmap(bitmap);
                        // PNG → Base64
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                        // PNG is lossless, so the quality argument of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                        byte[] imageBytes = byteArrayOutputStream.toByteArray();

                        // NO_WRAP keeps the encoded photo on one line, with no newline characters
                        // inside the JSON value.
                        String base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

                        photoBase64 = base64;
                        imageSelected = true;
                    }
                }
            }
        }
    }


    /**
     * Shown by SaveMemberClickListener when a member field or the photo is missing. It only
     * dismisses itself, so the member dialog stays open for correction.
     */
    void notifyMissingFields() {
        new AlertDialog.Builder(HotalServiceScreenThree.this)
                .setTitle("Alert")
                .setMessage("कृपया सभी अनिवार्य स्थान भरें।")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Non-cancelable, so OK is the only way out. It returns to HotalHomeScreen with CLEAR_TOP,
     * which removes activities above it if it is already in the task, and passes session.stringKey
     * along as STRING_KEY.
     */
    public void showSuccessDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HotalServiceScreenThree.this);
        builder.setTitle(getString(R.string.success_msg_title))
                .setMessage(getString(R.string.ebizSuccessMsg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_button_msg), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(HotalServiceScreenThree.this, HotalHomeScreen.class);
                        intent.putExtra("STRING_KEY", session.stringKey);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Acts only on request code 100 with RESULT_OK: it shows the bitmap in photoView and marks a
     * photo as selected. Unlike onPhotoResult, it does not set photoBase64.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                photoView.setImageBitmap(imageBitmap);
                imageSelected = true;
                Intent i = new Intent();
                i.putExtra("check_Image", data);
            }
        }
    }


    /**
     * Applies the DialogAnimation style to this window. When no network is available it only warns
     * with a long toast and the screen stays usable. Errors from the check are logged, not thrown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


        // internet check
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(
                        this,
                        getString(R.string.no_internet_msg),
                        Toast.LENGTH_LONG
                );
            }

        } catch (Exception ex) {
            AppUtils.log(
                    "Exception : " + ex.getMessage()
            );
        }
    }

    /**
     * Sends the request only when login data is present. The progress dialog shown first is
     * dismissed by whichever Retrofit callback runs, or at once, with the failure dialog, when
     * there is no login data.
     */
    public void submitAccommodation() {
        progressDialog.show();
        // With no login response, or one without a data block, nothing is sent and the else branch
        // shows the failure dialog.
        LoginResponse loginResponse = LoginSession.getInstance().getLoginResponse();

        LoginResponse.Data data = null;

        if (loginResponse != null) {
            data = loginResponse.getData();
        }

        if (data != null) {
            String token = data.getAccess_token();
            String userId = data.getUserId();

            SamadhaanApi apiService =
                    ApiClient.getClient(ServerConfig.url("https://api.example/SamadhaanAPI/api/"))
                            .create(SamadhaanApi.class);

            AccommodationRequest request = new AccommodationRequest();

            // Fixed codes are sent with every request; the district, police station and room come
            // from the session.
            request.setLangCd("6");
            request.setGuestStateCd(33);
            request.setGuestDistrictCd(session.districtCode);
            request.setGuestPsCd(session.policeStationCode);
            request.setRequestFrom("SAMADHAAN_APP_ANDROID");
            request.setRoomNo(session.roomNo);

            // Guest Details
            request.setMainGuestName(session.tenantName);
            request.setMainGuestRelativeName(session.tenantFatherName);
            request.setMainGuestAge(session.tenantAge);
            // The main guest's date of birth is sent empty; only the age is passed.
            request.setMainGuestDOB("");
            // tenantGenderCd must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException, which propagates to the submit button's handler.
            request.setMainGuestGender(Integer.parseInt(session.tenantGenderCd));
            request.setMainGuestMobile(session.tenantMobile);
            request.setMainGuestEmail(session.tenantEmail);
            // photoOneBase64 and photoTwoBase64 from earlier screens fill the main guest photo and
            // ID card photo fields respectively.
            request.setMainGuestPhoto(session.photoOneBase64);

            request.setDocumentType(session.documentTypeCode);
            request.setMainGuestIdCardPhoto(session.photoTwoBase64);

            request.setGuestOccupation("3");

            request.setGuestAddressLine1(session.editOneText);
            request.setGuestAddressLine2(session.editTwoText);
            request.setGuestAddressLine3("");
            request.setGuestVillage(session.editThreeText);
            request.setGuestPinCode("");

            // All members added through the dialog, from zero to five, go with the request.
            request.setFamilyDetails(familyDetails);

            new Gson().toJson(request);


            // enqueue runs the call off the main thread, and Retrofit on Android delivers both
            // callbacks on the main thread, so the dialogs can be shown from them.
            Call<AccommodationRegisterResponse> call =
                    apiService.registerAccommodation(request);

            call.enqueue(new Callback<AccommodationRegisterResponse>() {
                @Override
                public void onResponse(Call<AccommodationRegisterResponse> call,
                                       Response<AccommodationRegisterResponse> response) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Success needs an HTTP 2xx with a body whose responseCode is 200. Any other
                    // outcome, including a 2xx carrying another code, shows the failure dialog.
                    if (response.isSuccessful() && response.body() != null) {

                        AccommodationRegisterResponse res = response.body();
                        if (res.getResponseCode() == 200) {
                            showSuccessDialog();
                        } else {
                            showFailureDialog();
                        }
                    } else {
                        showFailureDialog();
                    }
                }

                @Override
                public void onFailure(Call<AccommodationRegisterResponse> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showFailureDialog();
                }
            });
        } else {
            // Dismissed directly, since it was shown at the start of this method and no callback
            // will run.
            progressDialog.dismiss();
            showFailureDialog();
        }

    }

    /**
     * Shown when the five-member limit is reached. It is non-cancelable, and OK only closes it.
     */
    public void showLimitReachedDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.validity_limit_req))
                .setMessage(getString(R.string.max_count_msg))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.ok_button_msg), (dialog, id) -> dialog.cancel())
                .create()
                .show();
    }

    /**
     * Navigates the same way as showSuccessDialog: OK returns to HotalHomeScreen, so a failed
     * submission leaves this form instead of retrying in place.
     */
    public void showFailureDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HotalServiceScreenThree.this);
        builder.setTitle(getString(R.string.fail_msg_title))
                .setMessage(getString(R.string.try_again_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_button_msg), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(HotalServiceScreenThree.this, HotalHomeScreen.class);
                        intent.putExtra("STRING_KEY", session.stringKey);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
