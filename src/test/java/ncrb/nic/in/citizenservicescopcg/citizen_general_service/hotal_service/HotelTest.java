/*
 * Drives the hotel guest screens end to end under Robolectric against the server that ServerRule
 * starts once for the class. Most tests first log in through HotalServiceLogin and open
 * HotalHomeScreen from the intent that the login started. Each later screen is built from the
 * intent that the previous screen started, so extras carry forward the way they would on a device.
 * Background replies reach the UI only when the main looper is idled, so checks on their results
 * go through waitFor. Some tests fill AppSession or LoginSession by hand so that a screen can open
 * without a real login first.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import api.SamadhaanApi;

import common.AppSession;
import common.LoginSession;
import common.ServerConfig;
import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.AccommodationRequest;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.FamilyDetail;
import ncrb.nic.in.citizenservicescopcg.services_params.ServiceRecord;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import testsupport.ServerRule;

import static android.os.Looper.getMainLooper;
import static ncrb.nic.in.citizenservicescopcg.citizen_general_service.TenantTest.wifiOnly;
import static ncrb.nic.in.citizenservicescopcg.citizen_general_service.TenantTest.withoutServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hotel and lodging guests against the stand-in server: property login, guest registration in
 * three steps, guest status with checkout, sign-up page and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {

    /**
     * A fresh application instance for each test, used to build intents, read string resources and
     * inspect which activities were started.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test in the class, so all tests share one running server.
     */
    @BeforeClass
    public static void server() {
        ServerRule.start();
    }

    /**
     * Polls up to 200 times, about ten seconds in total. Each pass idles the main looper so that
     * replies posted from background work run, then sleeps 50 ms. The final assert fails the test
     * if the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns an empty string instead of null when no dialog exists or the latest one is
     * dismissed, so waitFor lambdas can compare it directly. The text is read from
     * android.R.id.message, the view where AlertDialog places its message.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        TextView t = d.findViewById(android.R.id.message);
        return t == null ? "" : t.getText().toString();
    }

    /**
     * Casts without a check, so an id that is not an EditText throws ClassCastException.
     */
    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Returns right after the click without waiting. Each caller waits for the result it expects,
     * such as a dialog, an error or a started activity.
     */
    HotalServiceLogin login(String type, String user, String password) {
        Intent i = new Intent(app, HotalServiceLogin.class)
                .putExtra("STRING_KEY", "होटल").putExtra("USER_TYPE", type);
        HotalServiceLogin a = Robolectric.buildActivity(HotalServiceLogin.class, i).setup().get();
        text(a, R.id.username, user);
        text(a, R.id.password, password);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    /** Logs in as the hotel and returns its home screen, as the login opened it. */
    HotalHomeScreen home() throws InterruptedException {
        // Peeking first lets the wait run without using up the intent. getNextStartedActivity then
        // takes it, so the home screen gets exactly the extras the login put in it.
        login("HOTEL", "hotel1", "Pass@123");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(HotalHomeScreen.class, next).setup().get();
    }

    /**
     * Covers three login outcomes before the successful one. Empty fields set an error on the
     * username layout at once, with no server call. A wrong password shows the login-check dialog.
     * Valid credentials under the LODGE type show the registration-check dialog instead of opening
     * home.
     */
    @Test
    public void loginMarksEmptyFieldsAndOpensHomeOnlyForTheChosenCategory() throws Exception {
        HotalServiceLogin empty = login("HOTEL", "", "");
        assertNotNull(((TextInputLayout) empty.findViewById(R.id.usernameLayout)).getError());

        login("HOTEL", "hotel1", "wrong");
        waitFor(() -> dialogText().equals(app.getString(R.string.login_message_check)));

        login("LODGE", "hotel1", "Pass@123");
        waitFor(() -> dialogText().equals(app.getString(R.string.registation_messaage_check)));

        HotalHomeScreen home = home();
        // The other fields are compared with endsWith because each one carries a label prefix in
        // front of the value.
        assertEquals("होटल का नाम : Hotel Mahanadi", ((TextView) home.findViewById(R.id.hotel_nameTxt)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.mobileTxt)).getText().toString().endsWith("9898989898"));
        assertTrue(((TextView) home.findViewById(R.id.locationTxt)).getText().toString().endsWith("Station Road, Raipur"));
        assertTrue(((TextView) home.findViewById(R.id.houseOwnerTxt)).getText().toString().endsWith("Kiran Rao"));
        assertTrue(((TextView) home.findViewById(R.id.registered_onTxt)).getText().toString().endsWith("HOTEL"));
    }

    /** Answers the camera request the screen just made with a small thumbnail. */
    static void camera(Activity a) {
        // Takes the request the screen just started for a result, so it must be called right after
        // the click that made that request.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.getAction());
        // Without an output URI, ACTION_IMAGE_CAPTURE returns its thumbnail as a Bitmap under the
        // "data" extra, so the reply is shaped that way.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection listener, which is delivered through the looper, run
        // before the next step reads the choice.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void guestIsRegisteredInThreeStepsAndTheDialogReturnsHome() throws Exception {
        // Registers an activity whose filter matches ACTION_IMAGE_CAPTURE, so the implicit capture
        // intent resolves in Robolectric's package manager. The DEFAULT category is required
        // because implicit activity starts only match filters that declare it.
        ComponentName cam = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cam);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cam, capture);

        HotalHomeScreen home = home();
        home.findViewById(R.id.text_status).performClick();
        HotalServiceScreenOne one = Robolectric.buildActivity(HotalServiceScreenOne.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Spinner gender = one.findViewById(R.id.gender_spinner);
        Spinner station = one.findViewById(R.id.station_spinner);
        // The lists load in the background. A station position above 0 shows that the screen has
        // already preselected an entry from its loaded list.
        waitFor(() -> gender.getAdapter() != null && station.getAdapter() != null && station.getSelectedItemPosition() > 0);
        text(one, R.id.name, "Ram Kumar");
        text(one, R.id.fatherName, "Shyam Lal");
        text(one, R.id.age, "30");
        text(one, R.id.mobileNo, "9876543210");
        select(gender, 1);
        one.findViewById(R.id.button_next_step).performClick();

        HotalServiceScreenTwo two = Robolectric.buildActivity(HotalServiceScreenTwo.class,
                shadowOf(one).getNextStartedActivity()).setup().get();
        Spinner documents = two.findViewById(R.id.documentTypeSpinner);
        Spinner policeStation = two.findViewById(R.id.policeStationSpinner);
        waitFor(() -> documents.getAdapter() != null && policeStation.getAdapter() != null && policeStation.getSelectedItemPosition() > 0);
        text(two, R.id.editOne, "House 12");
        text(two, R.id.editTwo, "Civil Lines");
        text(two, R.id.editThree, "Raipur");
        select(documents, 1);
        two.findViewById(R.id.captureButton1).performClick();
        // Each capture button makes its own request, so each is answered before the next button is
        // clicked.
        camera(two);
        two.findViewById(R.id.captureButton2).performClick();
        camera(two);
        two.findViewById(R.id.btnSubmit).performClick();

        HotalServiceScreenThree three = Robolectric.buildActivity(HotalServiceScreenThree.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        // Clicking add member opens the member dialog, which is then read as the latest dialog.
        three.findViewById(R.id.addMemberButton).performClick();
        Dialog member = ShadowDialog.getLatestDialog();
        ((EditText) member.findViewById(R.id.memberName)).setText("Gita");
        ((EditText) member.findViewById(R.id.relativeName)).setText("Ram Kumar");
        ((EditText) member.findViewById(R.id.memberDob)).setText("01-01-2010");
        // Clicking this dialog button starts the capture request that camera() answers on the
        // activity. The photo is therefore in place before save.
        member.findViewById(R.id.dia_btn_cross).performClick();
        camera(three);
        member.findViewById(R.id.dia_btn_save).performClick();
        // One saved member gives the family list exactly one row.
        assertEquals(1, ((RecyclerView) three.findViewById(R.id.recyclerViewFamily)).getAdapter().getItemCount());

        text(three, R.id.roomNoEdit, "101");
        three.findViewById(R.id.submitRoomBtn).performClick();
        // Waits for the success dialog that follows the room submission. Its positive button then
        // returns to the home screen.
        waitFor(() -> dialogText().equals(app.getString(R.string.ebizSuccessMsg)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(HotalHomeScreen.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
    }

    /** Index of the listed guest with this name, or -1. */
    static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ServiceRecord) list.getAdapter().getItem(i)).guestName)) return i;
        }
        return -1;
    }

    @Test
    public void guestsOfTheDatesAreListedAndACheckedOutGuestLeavesTheList() throws Exception {
        HotalHomeScreen home = home();
        // Registers two guests straight through the API before the status screen opens, so the
        // search has known rows to find. A reply without a body would throw NullPointerException
        // on getResponseCode.
        SamadhaanApi api = ApiClient.getClient(ServerConfig.url("https://police-api.example/SamadhaanAPI/api/")).create(SamadhaanApi.class);
        for (String name : new String[] {"Guest A", "Guest B"}) {
            AccommodationRequest guest = new AccommodationRequest();
            guest.setMainGuestName(name);
            guest.setMainGuestMobile("9000000001");
            guest.setRoomNo("201");
            assertEquals(200, api.registerAccommodation(guest).execute().body().getResponseCode());
        }
        home.findViewById(R.id.hotel_status_button).performClick();
        HotalServiceStatus status = Robolectric.buildActivity(HotalServiceStatus.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The range runs from yesterday to today. 86400000 ms is one day, and Locale.US keeps
        // ASCII digits in the dates.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ((TextView) status.findViewById(R.id.txtFromDate)).setText(day.format(new Date(System.currentTimeMillis() - 86400000L)));
        ((TextView) status.findViewById(R.id.txtToDate)).setText(day.format(new Date()));
        status.findViewById(R.id.btnSearch).performClick();
        ListView list = status.findViewById(R.id.guestListView);
        // Waits until both registered guests appear, because the list may also hold other guests
        // already on the server.
        waitFor(() -> list.getAdapter() != null && row(list, "Guest A") >= 0 && row(list, "Guest B") >= 0);
        // The count is taken before checkout so that the wait below can expect exactly one row
        // fewer.
        int count = list.getAdapter().getCount();

        // Lays out the list's rows so getChildAt returns row views. Using the adapter index as the
        // child index assumes the rows are laid out from position 0.
        shadowOf(list).populateItems();
        list.getChildAt(row(list, "Guest A")).findViewById(R.id.IDNext).performClick();
        // Confirms the checkout in the dialog that the row's button opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == count - 1);
        assertEquals(-1, row(list, "Guest A"));
        assertTrue(row(list, "Guest B") >= 0);
    }

    @Test
    public void signUpPageOpensAndTheResultScreenShowsItsMessage() {
        Intent i = new Intent(app, HotelServiceCreateUser.class)
                .putExtra("STRING_KEY", "होटल").putExtra("USER_TYPE", "HOTEL");
        // wifiOnly from TenantTest prepares the connectivity state, so the sign-up page loads
        // instead of showing the no-internet toast.
        wifiOnly(app);
        HotelServiceCreateUser signUp = Robolectric.buildActivity(HotelServiceCreateUser.class, i).setup().get();
        assertEquals(signUp.signupUrl, shadowOf((WebView) signUp.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(ShadowToast.showedToast(app.getString(R.string.noInternet)));

        // The result screen reads its message from the AppSession singleton, so the message must
        // be set before the activity is created.
        AppSession.getInstance().successMessage = "अतिथि पंजीकृत";
        HotalSerciceSuccessScreen done = Robolectric.setupActivity(HotalSerciceSuccessScreen.class);
        assertEquals("अतिथि पंजीकृत", ((TextView) done.findViewById(R.id.messagetxt)).getText().toString());
        // The first back press is answered with the negative button, and the activity must stay
        // open. The second is answered with the positive button, which finishes it and starts
        // FrontGridViewImageTextHindiActivity.
        done.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(done.isFinishing());
        done.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(done.isFinishing());
        assertEquals(FrontGridViewImageTextHindiActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The home button opens HotalHomeScreen, separately from the back-press path.
        done.findViewById(R.id.home).performClick();
        assertEquals(HotalHomeScreen.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepOneRejectsAnAgeBelowFifteen() throws Exception {
        // No login happens in this test, so the codes that step one reads from loginConnect are
        // set directly.
        AppSession.getInstance().loginConnect = new WSPLoginConnect();
        AppSession.getInstance().loginConnect.STATE_CD = "33";
        AppSession.getInstance().loginConnect.DISTRICT_CD = "33001";
        AppSession.getInstance().loginConnect.PS_CD = "3300101";
        HotalServiceScreenOne one = Robolectric.setupActivity(HotalServiceScreenOne.class);
        Spinner gender = one.findViewById(R.id.gender_spinner);
        waitFor(() -> gender.getAdapter() != null);
        text(one, R.id.name, "Ram Kumar");
        text(one, R.id.fatherName, "Shyam Lal");
        // With an age of 14, the screen must show its age message and start no next step.
        text(one, R.id.age, "14");
        text(one, R.id.mobileNo, "9876543210");
        select(gender, 1);
        one.findViewById(R.id.button_next_step).performClick();
        assertEquals("कृपया सही आयु दर्ज करेंं", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void stepsOneAndTwoAskForTheGenderAndDistrictWhoseListsDidNotLoad() throws Exception {
        AppSession session = AppSession.getInstance();
        session.loginConnect = new WSPLoginConnect();
        session.loginConnect.STATE_CD = "33";
        session.loginConnect.DISTRICT_CD = "33001";
        session.loginConnect.PS_CD = "3300101";
        session.serviceCode = "80";
        session.stateConnect = null;
        // withoutServer from TenantTest builds both screens without server replies, so their lists
        // never load. serviceCode and a null stateConnect are set because the screens read them on
        // creation.
        HotalServiceScreenOne one = withoutServer(() -> Robolectric.setupActivity(HotalServiceScreenOne.class));
        HotalServiceScreenTwo two = withoutServer(() -> Robolectric.setupActivity(HotalServiceScreenTwo.class));
        // Step two's progress dialog is already closed right after setup, while step one's closes
        // only after its failed load, hence the wait.
        assertFalse(two.progressDialog.isShowing());
        waitFor(() -> !one.progressDialog.isShowing());
        text(one, R.id.name, "Ram Kumar");
        text(one, R.id.fatherName, "Shyam Lal");
        text(one, R.id.age, "30");
        text(one, R.id.mobileNo, "9876543210");
        one.findViewById(R.id.button_next_step).performClick();
        // With no gender list loaded, the next-step click is refused with this toast. The trailing
        // space is part of the string and must match exactly.
        assertTrue(ShadowToast.showedToast("कृपया लिंग चुनें "));
        assertNull(shadowOf(one).getNextStartedActivity());

        text(two, R.id.editOne, "House 12");
        text(two, R.id.editTwo, "Civil Lines");
        text(two, R.id.editThree, "Raipur");
        two.findViewById(R.id.btnSubmit).performClick();
        // Likewise step two refuses to submit without a district, because the district list never
        // loaded.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.please_select_district)));
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void aSubmitWithoutALoginClosesTheProgressAndShowsTheFailure() {
        // Clearing the saved login makes the room submission fail.
        LoginSession.getInstance().save(null);
        HotalServiceScreenThree three = Robolectric.setupActivity(HotalServiceScreenThree.class);
        text(three, R.id.roomNoEdit, "101");
        three.findViewById(R.id.submitRoomBtn).performClick();
        // Checked right after the click with no wait, so the failure path has to close the
        // progress dialog and show the retry message at once.
        assertFalse(three.progressDialog.isShowing());
        assertEquals(app.getString(R.string.try_again_msg), dialogText());
    }

    /** Sets the day in the date dialog that the field opens, as its OK button does. */
    static void pick(Activity a, int field, Calendar day) {
        a.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Trace of the steps: from is set to today−10, to is set to today−8, then from is set to
     * today−5, which falls after to. The assert expects to to become today+2, seven days after the
     * new from. A search then runs with no order toast.
     */
    @Test
    public void aFromDateThatMovesTheToDateIsSearched() throws Exception {
        HotalServiceStatus status = Robolectric.setupActivity(HotalServiceStatus.class);
        waitFor(() -> !status.progressDialog.isShowing());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -10);
        pick(status, R.id.txtFromDate, day);
        day.add(Calendar.DATE, 2);
        pick(status, R.id.txtToDate, day);
        day.add(Calendar.DATE, 3);
        pick(status, R.id.txtFromDate, day);
        day.add(Calendar.DATE, 7);
        // Locale.getDefault is used here to match how the screen formats its date fields.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()),
                ((TextView) status.findViewById(R.id.txtToDate)).getText().toString());
        status.findViewById(R.id.btnSearch).performClick();
        assertFalse(ShadowToast.showedToast("From date cannot be after To date"));
        waitFor(() -> !status.progressDialog.isShowing());
    }

    @Test
    public void aSixthFamilyMemberIsRefused() {
        // Five members are added straight to the list, so the add dialog's save meets a full list.
        HotalServiceScreenThree three = Robolectric.setupActivity(HotalServiceScreenThree.class);
        for (int n = 0; n < 5; n++) {
            three.familyDetails.add(new FamilyDetail());
        }
        three.findViewById(R.id.addMemberButton).performClick();
        // Save is clicked with the dialog fields empty. The max-count message still shows, and the
        // list size stays at 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_btn_save).performClick();
        assertEquals(app.getString(R.string.max_count_msg), dialogText());
        assertEquals(5, three.familyDetails.size());
    }
}
