/*
 * Lists the current user's guest registrations for a date range and lets the user check a guest
 * out. onCreate reads the user id from LoginSession and sets a default seven-day range in both the
 * calendars and the date texts, then calls fetchGuestStatus. That method sends the user id and the
 * two texts through Retrofit and turns the reply into ServiceRecord rows in a new
 * ServiceRecordAdapter. A selected row comes back through onRecordSelected, and once confirmed,
 * checkout posts the guest serial and reloads the list on success. fetchGuestStatus and checkout
 * both show the shared progressDialog, and their callbacks dismiss it.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import common.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import api.SamadhaanApi;

import common.AppSession;
import common.AppUtils;
import common.CryptoHelper;
import common.LoginSession;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.CheckoutRequestBody;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.CheckoutResponse;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.GuestStatusResponse;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.LoginResponse;
import ncrb.nic.in.citizenservicescopcg.services_params.RecordSelectionListener;
import ncrb.nic.in.citizenservicescopcg.services_params.ServiceRecord;
import ncrb.nic.in.citizenservicescopcg.services_params.ServiceRecordAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotalServiceStatus extends BaseActivity implements RecordSelectionListener {
    /**
     * Same view as statusListView, since both are looked up from R.id.guestListView;
     * fetchGuestStatus sets the row adapter through this reference.
     */
    ListView guestListView;
    ArrayAdapter arrayAdapter;
    AppSession session = AppSession.getInstance();
    private TextView fromDateText, toDateText;
    private Calendar fromCalendar, toCalendar;
    private SimpleDateFormat dateFormat;
    private ListView statusListView;
    private List<String> allDates;
    private List<String> filteredDates;
    private List<Object> items = new ArrayList<>();
    public ProgressDialog progressDialog;
    final int requestCode = 100;
    String  serviceCode = "6";
    CryptoHelper cryptoHelper = new CryptoHelper();
    ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Guest serials of the rows last loaded, in row order; emptied before each fetch and refilled
     * in the response handler alongside the ServiceRecord list.
     */
    ArrayList<String> guestSrNos = new ArrayList<>();
    String accessToken = "";
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotal_service_status);

        // Initialize ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait));

        // If LoginSession holds no response, or the response has no data, accessToken and userId
        // keep their empty defaults and the fetch below still runs with an empty user id.
        LoginResponse resp = LoginSession.getInstance().getLoginResponse();
        if (resp != null) {
            LoginResponse.Data data = resp.getData();
            if (data != null) {
                accessToken = data.getAccess_token();
                userId = data.getUserId();
                System.out.println("User ID: " + userId);
            }
        }
        guestListView = findViewById(R.id.guestListView);

        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, selectedNames);

        fromDateText = findViewById(R.id.txtFromDate);
        toDateText = findViewById(R.id.txtToDate);
        Button searchButton = findViewById(R.id.btnSearch);
        statusListView = findViewById(R.id.guestListView);
        // yyyy-MM-dd strings sort lexicographically in date order, which filterByRange relies on;
        // the same strings are sent to the server as startDate and endDate.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        // The default range is the last seven days, e.g. To 2024-05-14 and From 2024-05-07.
        // toCalendar holds the current moment and fromCalendar the same moment seven days back.
        String todayDate = dateFormat.format(fromCalendar.getTime());
        toDateText.setText(todayDate);

        // Cloned so that moving seven days back leaves toCalendar at now; fromCalendar then takes
        // the whole timestamp, keeping the current time of day.
        Calendar oneWeekAgo = (Calendar) toCalendar.clone();
        oneWeekAgo.add(Calendar.DAY_OF_YEAR, -7);
        fromCalendar.setTime(oneWeekAgo.getTime());
        String oneWeekAgoString = dateFormat.format(oneWeekAgo.getTime());
        fromDateText.setText(oneWeekAgoString);

        fromDateText.setOnClickListener(v -> {

            showFromDatePicker();
        });

        toDateText.setOnClickListener(v -> {

            showToDatePicker();
        });

        // Search validates the two calendars, then reloads from the server using the two date
        // texts.
        searchButton.setOnClickListener(v -> {

            filterByRange();
        });
        allDates = new ArrayList<>();
        filteredDates = new ArrayList<>();

        // The date lists must be filled before any filtering. The try only covers exceptions
        // thrown while building and enqueuing the call, because the response arrives later in the
        // callback.
        loadSampleDates();
        try{
            fetchGuestStatus();
        }catch (Exception e){
            AppUtils.log("Exception while calling get search record web service");
        }
    }

    /**
     * Opens the picker at today minus seven days, whatever fromCalendar holds; the chosen date
     * replaces only year, month and day, so fromCalendar keeps its time of day.
     */
    private void showFromDatePicker() {
        Calendar defaultFromDate = Calendar.getInstance();
        defaultFromDate.add(Calendar.DATE, -7);


        Calendar today = Calendar.getInstance();


        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromCalendar.set(Calendar.YEAR, year);
                        fromCalendar.set(Calendar.MONTH, monthOfYear);
                        fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        fromDateText.setText(dateFormat.format(fromCalendar.getTime()));

                        // Choosing a From date also moves the To date to From + 7 days, e.g.
                        // 2024-05-01 gives 2024-05-08, in toCalendar and in its text. The fetch
                        // reads the texts, while filterByRange compares the calendars.
                        Calendar defaultToDate = (Calendar) fromCalendar.clone();
                        defaultToDate.add(Calendar.DATE, 7);
                        toCalendar.setTime(defaultToDate.getTime());
                        toDateText.setText(dateFormat.format(defaultToDate.getTime()));
                    }
                },
                defaultFromDate.get(Calendar.YEAR),
                defaultFromDate.get(Calendar.MONTH),
                defaultFromDate.get(Calendar.DAY_OF_MONTH));


        // No From date after today can be picked, but the To date derived in onDateSet can fall up
        // to seven days after today; picking today, for example, sets To a week ahead.
        fromDatePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());

        fromDatePickerDialog.show();
    }

    private void showToDatePicker() {

        // Seven days in milliseconds is 604,800,000, within int range, so the int product does not
        // overflow before it is added to the long timestamp.
        long oneWeekFromFromDate = fromCalendar.getTimeInMillis() + (7 * 24 * 60 * 60 * 1000);


        Calendar oneWeekFromFromDateCalendar = Calendar.getInstance();
        oneWeekFromFromDateCalendar.setTimeInMillis(oneWeekFromFromDate);


        Calendar minDateCalendar = Calendar.getInstance();
        minDateCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());


        DatePickerDialog toDatePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date fields change, so toCalendar keeps its earlier time of
                        // day, and that time feeds the millisecond comparison in filterByRange.
                        toCalendar.set(Calendar.YEAR, year);
                        toCalendar.set(Calendar.MONTH, monthOfYear);
                        toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        toDateText.setText(dateFormat.format(toCalendar.getTime()));
                    }
                },
                toCalendar.get(Calendar.YEAR),
                toCalendar.get(Calendar.MONTH),
                toCalendar.get(Calendar.DAY_OF_MONTH));

        // The To picker is bounded to From through From + 7 days and opens at the current
        // toCalendar date, so no date outside that window can be chosen.
        toDatePickerDialog.getDatePicker().setMaxDate(oneWeekFromFromDateCalendar.getTimeInMillis());
        toDatePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());

        toDatePickerDialog.show();
    }

    private void filterByRange() {
        // Compares full timestamps, time of day included; when From is after To a toast is shown
        // and nothing is fetched.
        if (fromCalendar.getTimeInMillis() > toCalendar.getTimeInMillis()) {
            Toast.makeText(HotalServiceStatus.this, "From date cannot be after To date", Toast.LENGTH_SHORT).show();
            return;
        }

        String fromDate = dateFormat.format(fromCalendar.getTime());
        String toDate = dateFormat.format(toCalendar.getTime());

        // Keeps the allDates entries within From..To inclusive by string comparison; for example,
        // From 2024-05-09 and To 2024-05-11 keep three entries.
        filteredDates.clear();
        selectedNames.clear();
        for (String date : allDates) {
            if (date.compareTo(fromDate) >= 0 && date.compareTo(toDate) <= 0) {
                filteredDates.add(date);
            }
        }

       // The fetch reads the two texts, which the pickers keep in step with the calendars.
       // Clearing the lists first leaves them empty even if the request later fails.
       try {
           selectedNames.clear();
           guestSrNos.clear();
           fetchGuestStatus();

       }catch (Exception e){
           AppUtils.log("Exception while calling get search record web service");
       }
    }

    /**
     * Fills allDates with the eight consecutive days 2024-05-07 through 2024-05-14 and copies them
     * into filteredDates; onCreate calls this before the first fetch.
     */
    private void loadSampleDates() {
        allDates.add("2024-05-07");
        allDates.add("2024-05-08");
        allDates.add("2024-05-09");
        allDates.add("2024-05-10");
        allDates.add("2024-05-11");
        allDates.add("2024-05-12");
        allDates.add("2024-05-13");
        allDates.add("2024-05-14");


        filteredDates.addAll(allDates);
    }

    /**
     * ServiceRecordAdapter receives this activity as its RecordSelectionListener in
     * fetchGuestStatus, so a picked row arrives here and is checked out only after the user
     * confirms.
     */
    @Override
    public void onRecordSelected(ServiceRecord record) {
        confirmCheckout(record);
    }

    /**
     * Yes parses record.srNo, which holds the guest serial, as an int. A row built without a serial
     * holds "", so parseInt throws, and the rethrown RuntimeException is not caught on the UI thread.
     */
    private void confirmCheckout(ServiceRecord record){
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.confirm))
                .setMessage(getResources().getString(R.string.Do_you_want_to_checkout_this_record))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            checkout(Integer.parseInt(record.srNo));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    // Choosing No only dismisses the dialog, and nothing is sent to the server.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends userId and the two date texts to getGuestStatus, building the API client anew on each
     * call. The result replaces the list adapter asynchronously, and the progress dialog stays up
     * until a callback dismisses it.
     */
    public void fetchGuestStatus() {
        // Show progress dialog
        progressDialog.show();

        SamadhaanApi api = ApiClient.getClient(ServerConfig.url("https://police-api.example/SamadhaanAPI/api/")).create(SamadhaanApi.class);
        String startDate = fromDateText.getText().toString();
        String endDate = toDateText.getText().toString();
        Call<GuestStatusResponse> call = api.getGuestStatus(userId, startDate, endDate);

        call.enqueue(new Callback<GuestStatusResponse>() {
            @Override
            public void onResponse(Call<GuestStatusResponse> call, Response<GuestStatusResponse> response) {
                // Dismiss progress dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // On a non-2xx status or an empty body only the dialog is dismissed, so the rows
                // from the previous load stay on screen.
                if (response.isSuccessful() && response.body() != null) {

                    GuestStatusResponse guestStatusResponse = response.body();

                    // Lists are cleared and the new rows built inside this Runnable on the UI
                    // thread, where the adapter is set on the ListView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectedNames.clear();
                            guestSrNos.clear();

                            // With no data both lists are emptied, but the adapter is not
                            // replaced, so the old rows stay visible.
                            if (guestStatusResponse != null && guestStatusResponse.getData() != null) {
                                List<GuestStatusResponse.GuestStatus> guestStatusList =
                                        guestStatusResponse.getData().getGuestStatusListOfAccomResponseDtosList();

                                List<ServiceRecord> serviceRecords = new ArrayList<>();
                                // A registered date such as 2024-05-10T14:30:00 becomes
                                // 2024-05-10. Because parse reads only a leading match, trailing
                                // text such as fractional seconds is ignored, while a null or
                                // unparseable value shows N/A.
                                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                                if (guestStatusList != null) {
                                    for (GuestStatusResponse.GuestStatus guestStatus : guestStatusList) {
                                        // Format the date
                                        String formattedDate;
                                        if (guestStatus.getRegistered_date() != null) {
                                            try {
                                                formattedDate = outputFormat.format(isoFormat.parse(guestStatus.getRegistered_date()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                formattedDate = "N/A";
                                            }
                                        } else {
                                            formattedDate = "N/A";
                                        }

                                        // Missing text fields show N/A, while a missing serial
                                        // becomes an empty string rather than N/A.
                                        ServiceRecord record = new ServiceRecord(
                                                guestStatus.getGuestSrNo() != null ? guestStatus.getGuestSrNo().toString() : "",
                                                guestStatus.getGuestFullName() != null ? guestStatus.getGuestFullName() : "N/A",
                                                guestStatus.getGuestRelativeName() != null ? guestStatus.getGuestRelativeName() : "N/A",
                                                guestStatus.getFamilyCount() != 0 ? guestStatus.getFamilyCount() : 0,
                                                guestStatus.getGuestMobileNo() != null ? guestStatus.getGuestMobileNo() : "N/A",
                                                guestStatus.getAllottedRoomNo() != null ? guestStatus.getAllottedRoomNo() : "N/A",
                                                formattedDate
                                        );
                                        serviceRecords.add(record);

                                        // Keep the guest serial number
                                        guestSrNos.add(guestStatus.getGuestSrNo() != null ? guestStatus.getGuestSrNo().toString() : "");
                                    }
                                } else {
                                    // Log if guest status list is null
                                    System.out.println("Guest status list is null.");
                                }

                                // Dismiss progress dialog again if it's still showing
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // Set the adapter
                                ServiceRecordAdapter adapter = new ServiceRecordAdapter(HotalServiceStatus.this, serviceRecords, HotalServiceStatus.this);
                                guestListView.setAdapter(adapter);
                            } else {
                                // Handle the case where guestStatusResponse or its data is null
                                System.out.println("guestStatusResponse or its data is null.");
                            }
                        }
                    });

                    // Dismiss progress dialog
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            // A network or conversion failure only dismisses the dialog; no message is shown and
            // the list stays as it was.
            @Override
            public void onFailure(Call<GuestStatusResponse> call, Throwable t) {
                // Dismiss progress dialog on failure
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts a CheckoutRequestBody with the guest serial. Only an HTTP success whose body carries
     * responseCode 200 triggers a reload with the current date range; any other outcome is just
     * printed.
     */
    public void checkout(int guestId) {
        // Show progress dialog
        progressDialog.show();

        SamadhaanApi samadhaanApi = ApiClient.getClient(ServerConfig.url("https://police-api.example/SamadhaanAPI/api/")).create(SamadhaanApi.class);
        CheckoutRequestBody body = new CheckoutRequestBody(guestId);
        Call<CheckoutResponse> call = samadhaanApi.checkoutGuest(body);

        call.enqueue(new Callback<CheckoutResponse>() {
            @Override
            public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                // Dismiss progress dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful() && response.body() != null) {
                    CheckoutResponse checkoutResponse = response.body();

                    // responseCode is read from the response body, separate from the HTTP status
                    // checked just above.
                    if (checkoutResponse.getResponseCode() == 200) {
                        // Success
                        System.out.println("Success: " + checkoutResponse.getMessage());
                        try {
                            fetchGuestStatus();

                        }catch (Exception e){
                            throw new RuntimeException(e);

                        }

                    } else {
                        // Handle other status codes (e.g., error messages)
                        String errorMessage = checkoutResponse.getResponseDescription();
                        System.out.println("Error: " + errorMessage);

                    }
                } else {
                    // Handle unsuccessful response
                    System.out.println("Request failed with code: " + response.code());

                }
            }

            @Override
            public void onFailure(Call<CheckoutResponse> call, Throwable t) {
                // Dismiss progress dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Handle failure
                t.printStackTrace();

            }
        });
    }



}
