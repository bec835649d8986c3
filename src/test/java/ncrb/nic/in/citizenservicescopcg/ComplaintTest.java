/*
 * Robolectric tests that drive the citizen complaint screens end to end through real activities
 * and a server that ServerRule starts. All tests share the AppSession singleton, which the
 * activities read and write. freshSession clears its login and complaint fields before each test.
 * Helpers such as waitFor, next and open step the main looper until asynchronous replies have
 * landed. A typical path is submitLogin, then next to catch the started screen, then open to build
 * that screen with the same intent.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import common.AppSession;
import common.ServerConfig;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TenantTest;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import testsupport.ServerRule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Online complaint: citizen login, dashboard, the complaint steps, status search and the
 * password pages, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /**
     * The server accepts these credentials as a valid login. Other passwords are rejected, which
     * the lock test relies on.
     */
    static final String USER = "citizen1";
    static final String PASSWORD = "Pass@123";

    /**
     * This is the same singleton instance the activities use, so tests can set inputs and read
     * results through it.
     */
    AppSession session = AppSession.getInstance();

    @BeforeClass
    public static void server() {
        ServerRule.start();
    }

    @Before
    public void freshSession() {
        // Four is the count the lock test starts from. Clearing the other fields keeps one test's
        // login or chosen district from leaking into the next. stateConnect is not cleared here,
        // so tests that need a fresh state fetch null it themselves.
        session.remainingAttempts = 4;
        session.loginConnect = null;
        session.loginId = null;
        session.complainantName = null;
        session.incidentFrom = null;
        session.districtCd = null;
        session.policeStationCd = null;
        session.stateCd = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds with a 50 ms sleep each gives about 10 seconds. Each round idles the
        // main looper, so callbacks posted by background replies run before the check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
    }

    /** The screen the activity opens next, once it does. */
    static Intent next(Activity from) throws InterruptedException {
        // peek waits without consuming the intent; get then takes it, so the following call sees
        // the next started screen.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Activity from) throws InterruptedException {
        Intent intent = next(from);
        // The intent must name the expected screen. Building that screen from the same intent
        // passes on its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the view and tells what it opened: a screen's class name or a page address. */
    static String tap(Activity activity, int id) {
        click(activity, id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() + " " + intent.getData();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    ComplaintLoginActivity submitLogin(String user, String password) {
        // Returns without waiting. Field errors appear synchronously, while the login reply
        // arrives later, so callers use next to catch the dashboard.
        ComplaintLoginActivity login = Robolectric.setupActivity(ComplaintLoginActivity.class);
        type(login, R.id.userNameInput, user);
        type(login, R.id.passwordInput, password);
        click(login, R.id.loginButton);
        return login;
    }

    /** Logs in and loads the states, as the dashboard does before the complaint screens. */
    void loginAndLoadStates() throws InterruptedException {
        // The dashboard's own fetch loads the states, and the wait ends once session.stateConnect
        // is set.
        assertEquals(DashboardActivity.class.getName(), next(submitLogin(USER, PASSWORD)).getComponent().getClassName());
        Robolectric.setupActivity(DashboardActivity.class);
        waitFor(() -> session.stateConnect != null);
    }

    @Test
    public void loginMarksFirstEmptyFieldThenKeepsProfileAndOpensDashboard() throws Exception {
        // With both fields empty, only the user name is marked, so validation stops at the first
        // empty field.
        ComplaintLoginActivity login = submitLogin("", "");
        assertNotNull(((TextInputLayout) login.findViewById(R.id.userNameInputLayout)).getError());
        assertNull(((TextInputLayout) login.findViewById(R.id.passwordInputLayout)).getError());
        // A password of one space counts as empty, and nothing is started.
        login = submitLogin(USER, " ");
        assertNull(((TextInputLayout) login.findViewById(R.id.userNameInputLayout)).getError());
        assertNotNull(((TextInputLayout) login.findViewById(R.id.passwordInputLayout)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = submitLogin(USER, PASSWORD);
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
        // A successful login stores sedition, the profile, and a loginId equal to the profile's
        // USER_LOGIN_ID, then finishes the login screen.
        assertNotNull(session.sedition);
        assertNotNull(session.loginConnect.FIRST_NAME);
        assertEquals(session.loginConnect.USER_LOGIN_ID, session.loginId);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsAttemptsLeftThenLocksFor30Minutes() throws Exception {
        // Each wrong submission lowers session.remainingAttempts and shows a toast holding the
        // count left before it; the first round waits for 3 and expects "4 " in the toast. Four
        // wrong submissions take the count from 4 to 0, and the fifth click ends in the locked
        // state.
        ComplaintLoginActivity login = submitLogin(USER, "wrong");
        Button button = login.findViewById(R.id.loginButton);
        for (int left = 4; left >= 1; left--) {
            // A final copy lets the lambda read this round's target value.
            final int expected = left - 1;
            waitFor(() -> session.remainingAttempts == expected);
            assertTrue(ShadowToast.getTextOfLatestToast().contains(left + " "));
            button.performClick();
        }
        // The lock disables the button and shows its own message. idleFor advances the looper's
        // clock, so after 29 minutes the button is still locked. After the thirtieth minute it is
        // enabled and the count is back to 4.
        waitFor(() -> !button.isEnabled());
        assertEquals(login.getString(R.string.error_invalid_user_after_three_wrongattempt), ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertFalse(button.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(button.isEnabled());
        assertEquals(4, session.remainingAttempts);
    }

    @Test
    public void dashboardFetchesStatesAndOpensItsPages() throws Exception {
        // Nulling stateConnect forces the dashboard to fetch the states again instead of reusing a
        // list from an earlier test.
        session.stateConnect = null;
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        waitFor(() -> session.stateConnect != null);
        assertFalse(session.stateConnect.getStates().isEmpty());

        // Each tap returns the next started target: a screen's class name, or, for forgot
        // password, a view intent for an https page.
        assertEquals(ComplaintSrcFirstActivity.class.getName(), tap(dashboard, R.id.img_complaint));
        assertEquals(SearchStatusActivity.class.getName(), tap(dashboard, R.id.img_search_status));
        assertEquals(FrontGridViewImageTextHindiActivity.class.getName(), tap(dashboard, R.id.dashboard_home));
        assertEquals(CitizenChangePswd.class.getName(), tap(dashboard, R.id.dashboard_change_password));
        assertTrue(tap(dashboard, R.id.dashboard_forgot_password).matches(Intent.ACTION_VIEW + " https://.*/citizen/citiforgetpassword.htm"));
    }

    /** Picks now in the date then the time dialog that the button opens. */
    static void pickNow(Activity activity, int button) {
        click(activity, button);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets accepting the date open the time dialog, so the second latest-dialog lookup
        // finds the time picker.
        shadowOf(getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void complaintStepsSendTheComplaintAndShowItsRegistrationNumber() throws Exception {
        // Logs in and loads the states first, since the complaint screens read both from the
        // session.
        loginAndLoadStates();
        ComplaintSrcFirstActivity first = Robolectric.setupActivity(ComplaintSrcFirstActivity.class);
        Spinner nature = first.findViewById(R.id.nature_spinner);
        Spinner district = first.findViewById(R.id.district_spinner);
        Spinner office = first.findViewById(R.id.office_spinner);
        // The nature, office and district lists arrive asynchronously. Waiting for all three
        // adapters and for the progress dialog to close keeps the test from reading half-loaded
        // spinners.
        waitFor(() -> nature.getAdapter() != null && office.getAdapter() != null && district.getAdapter() != null
                && !first.progressDialog.isShowing());
        // Name, first mobile and district come prefilled from the logged-in profile.
        assertEquals(session.loginConnect.FIRST_NAME, ((EditText) first.findViewById(R.id.name_edit_src)).getText().toString());
        assertEquals(session.loginConnect.MOBILE_1, ((EditText) first.findViewById(R.id.mobile_one_edit_src)).getText().toString());
        assertEquals(session.loginConnect.DISTRICT_CD, session.districtCd);

        // Submitting with no incident start time shows the from-time message and stays on the
        // first step.
        click(first, R.id.fab_next_one);
        assertEquals(first.getString(R.string.incident_from_validate_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        pickNow(first, R.id.from_button);
        pickNow(first, R.id.to_button);
        nature.setSelection(1);
        type(first, R.id.complaint_detail_edit_src, "My bicycle was stolen from the market.");
        type(first, R.id.mobile_two_edit_src, "9876543210");
        click(first, R.id.fab_next_one);
        ComplaintAddressActivity address = open(ComplaintAddressActivity.class, first);

        Spinner stations = address.findViewById(R.id.complaint_src_police_station_list);
        // The police-station spinner fills only after a fetch. The country spinner already shows
        // India.
        waitFor(() -> stations.getAdapter() != null && !address.progressDialog.isShowing());
        assertEquals("India", ((Spinner) address.findViewById(R.id.complaint_src_country_list)).getSelectedItem().toString());
        // A village of only a space counts as empty, so the field is marked instead of moving on.
        type(address, R.id.complaint_src_village, " ");
        click(address, R.id.validate_address);
        assertNotNull(((TextInputLayout) address.findViewById(R.id.layout_complaint_src_village)).getError());
        assertNull(shadowOf(address).getNextStartedActivity());
        type(address, R.id.complaint_src_village, "Raipur");
        Spinner districts = address.findViewById(R.id.complaint_src_district_list);
        // Remembers the chosen district so it can be restored after checking that position 0 is
        // refused with the select-district message.
        int chosen = districts.getSelectedItemPosition();
        districts.setSelection(0);
        click(address, R.id.validate_address);
        assertEquals(address.getString(R.string.select_district), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(address).getNextStartedActivity());
        districts.setSelection(chosen);
        // Re-selecting the district can start a fetch with its progress dialog, so the test waits
        // for it to close before submitting.
        waitFor(() -> !address.progressDialog.isShowing());
        click(address, R.id.validate_address);
        ComplaintSrcFourthActivity fourth = open(ComplaintSrcFourthActivity.class, address);

        // The final step submits the complaint. The success screen's message must end with
        // "Registration No: " followed by a token with no spaces.
        click(fourth, R.id.submit);
        SuccessScreenActivity success = open(SuccessScreenActivity.class, fourth);
        String message = ((TextView) success.findViewById(R.id.message_view)).getText().toString();
        assertTrue(message, message.matches(".*Registration No: \\S+"));
    }

    @Test
    public void stepsWhoseListsFailedAskForTheChoiceInsteadOfClosing() throws Exception {
        loginAndLoadStates();
        // Points the server setting at port 1 on the loopback address, so every list request in
        // this test fails.
        System.setProperty(ServerConfig.SETTING, "http://127.0.0.1:1");
        try {
            ComplaintSrcFirstActivity first = Robolectric.setupActivity(ComplaintSrcFirstActivity.class);
            // With every list failed, the screen still opens and waits for input once the progress
            // dialog closes.
            waitFor(() -> !first.progressDialog.isShowing());
            // With location-known answered no and the office list empty, the step asks for an
            // office and does not move on.
            click(first, R.id.location_know_yes_src);
            click(first, R.id.location_know_no_src);
            pickNow(first, R.id.from_button);
            type(first, R.id.complaint_detail_edit_src, "My bicycle was stolen from the market.");
            click(first, R.id.fab_next_one);
            assertEquals(first.getString(R.string.office_spinner_error), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(first).getNextStartedActivity());

            // With no district list, the address step refuses at the district check even though
            // the village is filled.
            ComplaintAddressActivity address = Robolectric.setupActivity(ComplaintAddressActivity.class);
            waitFor(() -> !address.progressDialog.isShowing());
            type(address, R.id.complaint_src_village, "Raipur");
            click(address, R.id.validate_address);
            assertEquals(address.getString(R.string.select_district), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(address).getNextStartedActivity());
        } finally {
            // Runs in finally so the server is started again even when an assertion above fails,
            // because the other tests expect it to be reachable.
            ServerRule.start();
        }
    }

    @Test
    public void statusSearchListsTheRegisteredComplaintOnce() throws Exception {
        // Only the login is needed here; the fourth step is opened directly, with name and details
        // set in the session.
        assertEquals(DashboardActivity.class.getName(), next(submitLogin(USER, PASSWORD)).getComponent().getClassName());
        session.complainantName = "Asha Verma";
        session.complaintDetails = "Phone snatched near the bus stand.";
        ComplaintSrcFourthActivity fourth = Robolectric.setupActivity(ComplaintSrcFourthActivity.class);
        click(fourth, R.id.submit);
        open(SuccessScreenActivity.class, fourth);
        // The greedy pattern drops everything up to the last ": ", so "Registration No: AB12"
        // gives "AB12".
        String number = session.successMessage.replaceAll(".*: ", "");

        SearchStatusActivity search = Robolectric.setupActivity(SearchStatusActivity.class);
        Spinner service = search.findViewById(R.id.service_spinner);
        // Position 0 is the prompt entry, and searching with it shows the select-service message
        // instead of searching.
        service.setSelection(0);
        click(search, R.id.go_img_btn);
        assertEquals(search.getString(R.string.select_service_message), ShadowToast.getTextOfLatestToast());
        // Position 1 is a real service, so searching with it fills history_listview from a reply.
        service.setSelection(1);
        ListView list = search.findViewById(R.id.history_listview);
        click(search, R.id.go_img_btn);
        waitFor(() -> list.getAdapter() != null && !search.progressDialog.isShowing());
        int count = list.getAdapter().getCount();
        String row = null;
        // Scans every row and keeps the one whose text has the number followed by a newline.
        for (int i = 0; i < count; i++) {
            if (list.getAdapter().getItem(i).toString().contains(number + "\n")) {
                row = list.getAdapter().getItem(i).toString();
            }
        }
        assertNotNull(row);
        // (?s) lets . cross line breaks, since a row spans several lines and the Status part can
        // sit on any of them.
        assertTrue(row, row.contains("Applicant Name - Asha Verma ") && row.matches("(?s).*Status - \\S+.*"));
        // Searching again must replace the list rather than append to it, so the row count stays
        // the same.
        click(search, R.id.go_img_btn);
        waitFor(() -> !search.progressDialog.isShowing());
        assertEquals(count, list.getAdapter().getCount());
        // No log line under the response tag may contain the applicant's name.
        assertTrue(ShadowLog.getLogsForTag("Res Complaint -").stream().noneMatch(line -> line.msg.contains("Asha Verma")));
    }

    @Test
    public void complaintRejectedByTheServerShowsItsMessageAndStays() throws Exception {
        // An empty profile with an empty name and empty details makes the server reject the
        // submission. Its message is shown as a toast, and no screen is started.
        session.loginConnect = new WSPLoginConnect();
        session.complainantName = "";
        session.complaintDetails = "";
        ComplaintSrcFourthActivity fourth = Robolectric.setupActivity(ComplaintSrcFourthActivity.class);
        click(fourth, R.id.submit);
        waitFor(() -> !fourth.progressDialog.isShowing());
        assertEquals("Name and complaint details are required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fourth).getNextStartedActivity());
    }

    @Test
    public void signUpChangeAndForgotPasswordPagesOpenAtTheirUrls() throws Exception {
        ComplaintLoginActivity login = Robolectric.setupActivity(ComplaintLoginActivity.class);

        // With TenantTest.wifiOnly applied, opening sign-up must show no toast.
        TenantTest.wifiOnly(login);
        click(login, R.id.signUpButton);
        CreateUserActivity signUp = open(CreateUserActivity.class, login);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The sign-up page address is the base that ServerRule.start returns, plus the sign-up
        // path with langCd=99.
        assertEquals(ServerRule.start() + "/citizen/citisignup.htm?langCd=99",
                shadowOf((android.webkit.WebView) signUp.findViewById(R.id.webView)).getLastLoadedUrl());

        // From the login screen, the forgot-password address ends with an empty query, a trailing
        // "?". The dashboard and info-screen versions have no "?".
        assertTrue(tap(login, R.id.forgotPasswordButton).matches(Intent.ACTION_VIEW + " https://.*/citizen/citiforgetpassword.htm\\?"));

        click(login, R.id.changePasswordButton);
        ChangePasswordInfo info = open(ChangePasswordInfo.class, login);
        // Idling lets the info screen load its bundled asset page before the WebView's last loaded
        // URL is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("file:///android_asset/changepswd.html",
                shadowOf((android.webkit.WebView) info.findViewById(R.id.webViewHtml)).getLastLoadedUrl());
        assertTrue(tap(info, R.id.backFabSinglePageRL).matches(Intent.ACTION_VIEW + " https://.*/citizen/citiforgetpassword.htm"));

        // The change-password screen loads the portal's login page with lang=en.
        CitizenChangePswd portal = Robolectric.setupActivity(CitizenChangePswd.class);
        assertTrue(shadowOf((android.webkit.WebView) portal.findViewById(R.id.webView1)).getLastLoadedUrl()
                .endsWith("/citizen/login.htm?lang=en"));
    }
}
