/*
 * Drives the tenant-verification screens end to end under Robolectric, with every network request
 * going to a local server that ServerRule starts once for the class. A category dashboard leads to
 * the tenant login; login leads to a dashboard; the request runs through three steps to a success
 * screen, and a status screen lists requests afterwards. AppSession is a singleton shared by the
 * screens and the tests, so freshSession resets its login and location fields before each test.
 * Helpers poll the main looper until asynchronous work lands, catch the next started intent, and
 * build that screen from it so its extras carry over.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.AppSession;
import common.CryptoHelper;
import common.ServerConfig;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.DashboardScreenHotelAndTenant;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.HotalServiceLogin;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import testsupport.ServerRule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tenant verification: the categories, the tenant login and dashboard, the three request steps and
 * the request status, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantTest {

    /**
     * Account that the tests expect the server to know already; only the second test creates its
     * own account, through the sign-up page.
     */
    static final String USER = "owner1";
    static final String PASSWORD = "Pass@123";
    /**
     * Label passed as STRING_KEY to the tenant login; the dashboard title is expected to start
     * with it, and the re-login button passes it on again.
     */
    static final String TENANT = "किराएदार";

    /**
     * Same instance the screens read and write, so values set here reach screens built later in
     * the same test.
     */
    AppSession session = AppSession.getInstance();
    Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs once for the class, before any screen is built, because screens send requests while
     * they are being set up.
     */
    @BeforeClass
    public static void server() {
        ServerRule.start();
    }

    /**
     * Puts the attempt counter back to 4, the count the lockout test counts down from, and clears
     * the codes and login result that an earlier test left in the singleton.
     */
    @Before
    public void freshSession() {
        session.loginAttempts = 4;
        session.loginConnect = null;
        session.loginId = null;
        session.serviceCode = null;
        session.stateCode = session.districtCode = session.policeStationCode = null;
        session.subStateCode = session.subDistrictCode = session.subPoliceStationCode = null;
        session.identityTypeCode = null;
    }

    /**
     * Polls until the condition holds or 200 rounds of 50 ms (about 10 seconds) have passed, then
     * asserts it. A condition that is already true runs no round at all.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Running queued main-thread work on each round is what lets responses from background
            // threads reach the views.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for the source screen to start an activity, checks the target class, and builds that
     * class from the same intent so the extras the source set are present.
     */
    static <T extends Activity> T open(Class<T> screen, Activity from) throws InterruptedException {
        // Only peeks, so the intent is still there for getNextStartedActivity to consume on the
        // next line.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click so that validation toasts, dialogs and posted work are
     * visible to the next assertion.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the message of the most recent alert dialog; this throws if no alert has been shown
     * yet.
     */
    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Consumes the intent the click started, or returns null when the click started nothing.
     */
    static Intent tap(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * try-with-resources on an existing stream closes it once it has been fully read.
     */
    static String read(InputStream in) throws java.io.IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Fills in the sign-up page's form as the owner would, typing the mobile into "Mobile number 2", and sends it. */
    static void signUp(String url, String user, String mobile) throws Exception {
        // The mobile field's name is not fixed, so it is taken from the input that follows the
        // "Mobile number 2" label on the fetched page.
        Matcher input = Pattern.compile("Mobile number 2 <input name=\"(\\w+)\"").matcher(read(new URL(url).openStream()));
        assertTrue(input.find());
        // Setting doOutput turns the connection into a POST carrying the form fields written
        // below.
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("username=" + user + "&password=" + PASSWORD + "&FIRST_NAME=Naresh&"
                + input.group(1) + "=" + mobile).getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request; the page must confirm the account by name.
        assertTrue(read(post.getInputStream()).contains("Account " + user + " created"));
    }

    /**
     * Builds the tenant login with the TENANT extra, fills both fields and presses send; the
     * result of the request arrives later, so callers wait through open or waitFor.
     */
    TenentServiceLogin submitLogin(String user, String password) {
        Intent intent = new Intent(app, TenentServiceLogin.class).putExtra("STRING_KEY", TENANT);
        TenentServiceLogin login = Robolectric.buildActivity(TenentServiceLogin.class, intent).setup().get();
        type(login, R.id.tenant_username, user);
        type(login, R.id.tenant_password, password);
        click(login, R.id.sendBtn);
        return login;
    }

    /**
     * Clicks every Button in the category container and checks where it leads: 7 go to the tenant
     * login without USER_TYPE, and 9 go to the hotel login with a USER_TYPE chosen from the label.
     * Offline, a click opens nothing and shows a toast.
     */
    @Test
    public void eachCategoryOpensItsLoginWithItsExtrasAndOfflineShowsToast() {
        DashboardScreenHotelAndTenant dashboard = Robolectric.setupActivity(DashboardScreenHotelAndTenant.class);
        ViewGroup buttons = dashboard.findViewById(R.id.categoryButtons);
        String[][] lodging = {{"hotel_hi", "HOTEL"}, {"lodge_hi", "LODGE"}, {"guest_house_hi", "GUEST HOUSE"},
                {"boarding_hause_hi", "BOARDING HOUSE"}, {"dharamshala_hi", "DHARAMSHALA"}, {"dormitory_hi", "DORMITORY"},
                {"resort_hi", "RESORT"}, {"resthouse_hi", "REST HOUSE"}, {"farmhouse_hi", "FARM HOUSE"}};
        int tenant = 0, hotel = 0;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Children of other view types are skipped and are not counted in either total.
            if (!(buttons.getChildAt(i) instanceof Button)) {
                continue;
            }
            Button button = (Button) buttons.getChildAt(i);
            button.performClick();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            String label = button.getText().toString();
            assertEquals(label, next.getStringExtra("STRING_KEY"));
            if (next.getComponent().getClassName().equals(TenentServiceLogin.class.getName())) {
                assertNull(next.getStringExtra("USER_TYPE"));
                tenant++;
                continue;
            }
            assertEquals(HotalServiceLogin.class.getName(), next.getComponent().getClassName());
            // "?" stays when no lodging label matches, so an unknown hotel button fails the
            // assertion below with its label as the message.
            String expected = "?";
            for (String[] pair : lodging) {
                // The button's text is compared with each lodging string resource, looked up by
                // name; for example, a label equal to guest_house_hi expects "GUEST HOUSE".
                if (dashboard.getString(dashboard.getResources().getIdentifier(pair[0], "string", dashboard.getPackageName())).equals(label)) {
                    expected = pair[1];
                }
            }
            assertEquals(label, expected, next.getStringExtra("USER_TYPE"));
            hotel++;
        }
        assertEquals(7, tenant);
        assertEquals(9, hotel);

        // A null active network makes the dashboard treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Child 1 is used because every button is expected to make the same connectivity check
        // before it starts a screen.
        buttons.getChildAt(1).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.No_Internet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers field validation, sign-up through the web page, a login with the new account, what
     * the dashboard shows, where its three buttons lead, and that the encoded login seed never
     * appears in the log.
     */
    @Test
    public void loginChecksFieldsThenOpensDashboardWithSignedUpMobileDateAndRequestButtons() throws Exception {
        TenentServiceLogin login = submitLogin("", "");
        assertEquals(login.getString(R.string.error_field_required), ((TextInputLayout) login.findViewById(R.id.tenantusername_til)).getError());
        // A password of one space still fails, while the username error from the previous attempt
        // is gone.
        login = submitLogin(USER, " ");
        assertNull(((TextInputLayout) login.findViewById(R.id.tenantusername_til)).getError());
        assertNotNull(((TextInputLayout) login.findViewById(R.id.tenantpassword_til)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login, R.id.tenantSignUp);
        // Set between the click and building the sign-up screen, so that screen finds Wi-Fi and
        // shows no no-connection toast.
        wifiOnly(app);
        TenantCreateUser signUp = open(TenantCreateUser.class, login);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.no_conn)));
        // The web view must have loaded exactly the URL that the test then fills in by hand.
        assertEquals(signUp.signupUrl, shadowOf((android.webkit.WebView) signUp.findViewById(R.id.webView)).getLastLoadedUrl());
        signUp(signUp.signupUrl, "owner_new", "9123456780");

        // Logging in with the account just created proves the sign-up reached the server.
        login = submitLogin("owner_new", PASSWORD);
        DashboardScreenNew dashboard = open(DashboardScreenNew.class, login);
        // Login finishes itself once the dashboard starts, so back does not return to it.
        assertTrue(login.isFinishing());
        assertNotNull(session.sedition);
        assertEquals(session.loginConnect.USER_LOGIN_ID, session.loginId);
        assertTrue(((TextView) dashboard.findViewById(R.id.tvscreentitle)).getText().toString().startsWith(TENANT));
        // The texts end with values from the login response and the sign-up: first name, the
        // mobile typed into the form, and today's date as dd-MM-yyyy.
        assertTrue(((TextView) dashboard.findViewById(R.id.tvPoliceStation)).getText().toString().endsWith(" " + session.loginConnect.FIRST_NAME));
        assertTrue(((TextView) dashboard.findViewById(R.id.tvusername)).getText().toString().endsWith(" 9123456780"));
        assertTrue(((TextView) dashboard.findViewById(R.id.tvlastchecked)).getText().toString()
                .endsWith(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));

        // Each button is expected to start its screen with its own STRING_KEY.
        Intent commercial = tap(dashboard, R.id.tenantCommercialRequest);
        assertEquals(TenentServiceActivity.class.getName(), commercial.getComponent().getClassName());
        assertEquals("Commercial", commercial.getStringExtra("STRING_KEY"));
        Intent hotel = tap(dashboard, R.id.tenantHotelRequest);
        assertEquals(TenentServiceActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("Hotel", hotel.getStringExtra("STRING_KEY"));
        Intent relogin = tap(dashboard, R.id.tenantLoginScreen);
        assertEquals(TenentServiceLogin.class.getName(), relogin.getComponent().getClassName());
        assertEquals(TENANT, relogin.getStringExtra("STRING_KEY"));

        // the login request's seed carries the credentials, encoded
        Map<String, String> sent = new HashMap<>();
        // Rebuilds the login payload from the credentials, the session's sedition value and the
        // service name, then encodes it as the login does.
        sent.put("username", "owner_new");
        sent.put("password", PASSWORD);
        sent.put("sedition", session.sedition);
        sent.put("m_service", "mGetCitizenLoginDetailsConnect");
        String seed = new CryptoHelper().transform(app, new Gson().toJson(sent), "ENCODE");
        // No log message may contain the encoded payload.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(seed));
        }
    }

    /** Builds the screen while the server cannot be reached, so the requests that it sends fail. */
    public static <T extends Activity> T withoutServer(Supplier<T> build) {
        // Points the server setting at a local port where the connection fails, only while the
        // screen is being built.
        System.setProperty(ServerConfig.SETTING, "http://127.0.0.1:1");
        try {
            return build.get();
        } finally {
            // Runs in finally, so ServerRule.start() is called again even when building the screen
            // throws.
            ServerRule.start();
        }
    }

    /** A device with Wi-Fi and no mobile radio, connected over Wi-Fi. */
    public static void wifiOnly(Context context) {
        // The connectivity manager is a shadow, so its state can be set directly.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A Wi-Fi network that is both connected and available.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The mobile slot is cleared, so a screen that looks for a mobile network finds none.
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        net.setActiveNetworkInfo(wifi);
    }

    /**
     * With 4 attempts, the first wrong password and four more clicks bring the count down to 0;
     * the fifth click disables the button, and it stays disabled for 29 minutes and is enabled
     * again at 30, with the count back at 4.
     */
    @Test
    public void wrongPasswordCountsDownThenLocksFor30Minutes() throws Exception {
        TenentServiceLogin login = submitLogin(USER, "wrong");
        Button button = login.findViewById(R.id.sendBtn);
        // On each pass the count must first drop to left − 1 before the next click; for example,
        // with left = 4 the test waits for 3 and a toast containing "4".
        for (int left = 4; left >= 1; left--) {
            final int expected = left - 1;
            waitFor(() -> session.loginAttempts == expected);
            assertTrue(ShadowToast.getTextOfLatestToast().contains(left + " प्रयास"));
            button.performClick();
        }
        // Five wrong submissions have used up the count, so the next step is the lockout.
        waitFor(() -> !button.isEnabled());
        assertEquals(login.getString(R.string.login_blocked_message), ShadowToast.getTextOfLatestToast());
        // idleFor advances the looper's clock, so a delayed task set for 30 minutes has not yet
        // run after 29 minutes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertFalse(button.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(button.isEnabled());
        // Re-enabling the button also resets the counter.
        assertEquals(4, session.loginAttempts);
    }

    /** Answers the camera intent that the button starts with a small picture. */
    static void takePhoto(Activity activity, int button) {
        // The click must start an image capture intent, which is answered at once as though the
        // camera returned.
        click(activity, button);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The 40×30 bitmap is returned under "data", the extra in which the screen reads the
        // picture.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, result);
    }

    /**
     * Looks only at rows currently laid out in the list and matches the txtHead text exactly;
     * returns null when no row matches.
     */
    static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtHead)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Selects the first relation after position 0 and fills the name, guardian and mobile fields;
     * submitting adds the member, and the list updates asynchronously.
     */
    void addMember(TenentServiceActivity3 three, String name, String guardian, String phone) {
        type(three, R.id.familyMemberName, name);
        ((Spinner) three.findViewById(R.id.spinner_relative_member)).setSelection(1);
        type(three, R.id.familyMemberRelation, guardian);
        type(three, R.id.familyMemberMobile, phone);
        click(three, R.id.addMemberSubmit);
    }

    @Test
    public void threeStepRequestIsSentWithFamilyAndShowsTheServerMessage() throws Exception {
        // Logging in first puts the login result in the session that the request screens read.
        open(DashboardScreenNew.class, submitLogin(USER, PASSWORD));
        Intent start = new Intent(app, TenentServiceActivity.class).putExtra("STRING_KEY", TENANT);
        TenentServiceActivity one = Robolectric.buildActivity(TenentServiceActivity.class, start).setup().get();
        Spinner gender = one.findViewById(R.id.sp_Gender);
        Spinner occupation = one.findViewById(R.id.sp_TypeOfOcupation);
        Spinner country = one.findViewById(R.id.spinnerCountry);
        Spinner station = one.findViewById(R.id.spinnerPoliceStation);
        // Step one loads four lists from the server; the form is used only after all of them have
        // adapters and the progress dialog has closed.
        waitFor(() -> gender.getAdapter() != null && occupation.getAdapter() != null && country.getAdapter() != null
                && station.getAdapter() != null && !one.progressDialog.isShowing());
        // Step one takes the police station code from the login result.
        assertEquals(session.loginConnect.PS_CD, session.policeStationCode);
        type(one, R.id.et_Name, "Ramesh Kumar");
        type(one, R.id.et_Fathers_name, "Suresh Kumar");
        type(one, R.id.et_MobileNo, "9876543210");
        type(one, R.id.et_email_address, "ramesh@example.com");
        // An age of 14 is rejected with an alert, while 120 below passes the age check and stops
        // at the gender check.
        type(one, R.id.et_age, "14");
        click(one, R.id.TenentNextActivity);
        assertTrue(alertMessage().startsWith("कृपया सही आयु"));
        type(one, R.id.et_age, "120");
        click(one, R.id.TenentNextActivity);
        assertEquals("कृपया लिंग चुनें ", ShadowToast.getTextOfLatestToast());
        gender.setSelection(1);
        occupation.setSelection(1);
        click(one, R.id.TenentNextActivity);
        assertEquals("कृपया किरायेदारी का उद्देश्य चुनें  ", ShadowToast.getTextOfLatestToast());
        // Every failed check so far kept the screen from starting step two.
        assertNull(shadowOf(one).getNextStartedActivity());
        ((Spinner) one.findViewById(R.id.et_Purpose_Rent)).setSelection(1);
        click(one, R.id.TenentNextActivity);
        TenentServiceActivity2 two = open(TenentServiceActivity2.class, one);
        assertEquals("Ramesh Kumar", session.tenantName);

        Spinner document = two.findViewById(R.id.spinner_document_tenanat);
        Spinner subStation = two.findViewById(R.id.spinnerForm3Sub2);
        waitFor(() -> document.getAdapter() != null && subStation.getAdapter() != null && !two.progressDialog.isShowing());
        // Address fields for step two; without photos, pressing next only shows the
        // mandatory-fields alert.
        type(two, R.id.editText, "House 12, Civil Lines");
        type(two, R.id.editText2, "Raipur");
        type(two, R.id.editText4, "492001");
        type(two, R.id.editText5, "Near the temple");
        document.setSelection(1);
        click(two, R.id.prevButton);
        assertEquals("कृपया सभी अनिवार्य स्थान भरें। ", alertMessage());
        // Registers an activity for the capture intent, so the intent has somewhere to resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        takePhoto(two, R.id.takePhotoOneButton);
        takePhoto(two, R.id.takePhotoTwoButton);
        // With both photos taken, the same button opens step three, and the session records the
        // verification mode as "document".
        click(two, R.id.prevButton);
        TenentServiceActivity3 three = open(TenentServiceActivity3.class, two);
        assertEquals("document", session.verificationMode);

        Spinner relation = three.findViewById(R.id.spinner_relative_member);
        waitFor(() -> relation.getAdapter() != null && !three.progressDialog.isShowing());
        // Three members are added, then the first and third are removed by long-press and
        // confirming the dialog, so one member is left.
        addMember(three, "Sunita", "Ramesh Kumar", "9000000001");
        addMember(three, "Rohan", "Ramesh Kumar", "9000000002");
        addMember(three, "Meena", "Ramesh Kumar", "9000000003");
        RecyclerView list = three.findViewById(R.id.recycler_familyMember);
        // Rows appear only after the adapter updates and a layout pass, so the test waits until
        // all three are present.
        waitFor(() -> list.getChildCount() == 3);
        View row = rowNamed(list, "Sunita");
        assertEquals("9000000001", ((TextView) row.findViewById(R.id.txtMobile)).getText().toString());
        assertEquals("Ramesh Kumar", ((TextView) row.findViewById(R.id.txtInfo)).getText().toString());
        for (String gone : new String[]{"Sunita", "Meena"}) {
            rowNamed(list, gone).performLongClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> rowNamed(list, gone) == null);
        }
        assertEquals(1, three.familyMembers.size());
        assertEquals("Rohan", three.familyMembers.get(0).name);

        // Submitting sends the request with the remaining member and opens the success screen with
        // the server's message.
        click(three, R.id.submitVerificationButton);
        TenentServiceSuccessScreenActivity success = open(TenentServiceSuccessScreenActivity.class, three);
        assertNotNull(session.successMessage);
        assertEquals(session.successMessage, ((TextView) success.findViewById(R.id.message_text)).getText().toString());
        // Back does not finish the success screen; it shows a confirmation, and only the positive
        // button finishes it.
        success.onBackPressed();
        assertFalse(success.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(success.isFinishing());
    }

    /**
     * Sets the position, then idles so that the selection listener runs before the next assertion.
     */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * With the server unreachable, step one still closes its progress dialog. The usage spinner
     * stores "C" for position 2 and "R" for position 1, and an age with a trailing space is
     * rejected.
     */
    @Test
    public void stepOneStoresTheUsageCodeAndRefusesABadAgeOrAListThatDidNotLoad() throws Exception {
        open(DashboardScreenNew.class, submitLogin(USER, PASSWORD));
        Intent start = new Intent(app, TenentServiceActivity.class).putExtra("STRING_KEY", TENANT);
        // Only the requests sent during setup fail; later requests from this test go to the server
        // again.
        TenentServiceActivity one = withoutServer(() -> Robolectric.buildActivity(TenentServiceActivity.class, start).setup().get());
        waitFor(() -> !one.progressDialog.isShowing());
        Spinner usage = one.findViewById(R.id.et_Purpose_Rent);
        select(usage, 2);
        assertEquals("व्यावसायिक", usage.getSelectedItem().toString());
        assertEquals("C", session.usageCode);
        select(usage, 1);
        assertEquals("R", session.usageCode);

        type(one, R.id.et_Name, "Ramesh Kumar");
        type(one, R.id.et_Fathers_name, "Suresh Kumar");
        type(one, R.id.et_MobileNo, "9876543210");
        // "25 " with a trailing space gets the age alert, while "25" passes and stops at the
        // gender check.
        type(one, R.id.et_age, "25 ");
        click(one, R.id.TenentNextActivity);
        assertTrue(alertMessage().startsWith("कृपया सही आयु"));
        type(one, R.id.et_age, "25");
        click(one, R.id.TenentNextActivity);
        assertTrue(ShadowToast.showedToast("कृपया लिंग चुनें "));
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    /**
     * Step two built on its own takes the state from the login result, fills the sub-district list
     * for a second state, asks for a district when offline, and does not show the progress dialog
     * when the session has no state list.
     */
    @Test
    public void stepTwoStartsFromTheLoginStateKeepsTheMainStationsAndAsksForADistrictNotLoaded() throws Exception {
        open(DashboardScreenNew.class, submitLogin(USER, PASSWORD));
        Intent start = new Intent(app, TenentServiceActivity.class).putExtra("STRING_KEY", TENANT);
        TenentServiceActivity one = Robolectric.buildActivity(TenentServiceActivity.class, start).setup().get();
        Spinner station = one.findViewById(R.id.spinnerPoliceStation);
        waitFor(() -> station.getAdapter() != null && !one.progressDialog.isShowing());
        // Service code "80" and no state code set the session up as step one would leave it; step
        // two then fills the state code from the login.
        session.serviceCode = "80";
        session.stateCode = null;
        TenentServiceActivity2 two = Robolectric.setupActivity(TenentServiceActivity2.class);
        Spinner document = two.findViewById(R.id.spinner_document_tenanat);
        Spinner subStation = two.findViewById(R.id.spinnerForm3Sub2);
        waitFor(() -> document.getAdapter() != null && subStation.getAdapter() != null && !two.progressDialog.isShowing());
        assertEquals(session.loginConnect.STATE_CD, session.stateCode);

        // another state for the second address; its districts arrive after the main ones
        select(two.findViewById(R.id.spinnerForm2Sub2), 2);
        // Two entries arrive for the second address's districts once the state at position 2 is
        // chosen.
        Spinner subDistrict = two.findViewById(R.id.spinnerForm2Sub);
        waitFor(() -> subDistrict.getAdapter().getCount() == 2 && !two.progressDialog.isShowing());
        // Choosing the main district afterwards must leave three entries in the sub-station list,
        // so the second address's late lists do not replace the main ones.
        select(two.findViewById(R.id.spinnerForm), 2);
        assertEquals(3, ((Spinner) two.findViewById(R.id.spinnerForm3Sub)).getAdapter().getCount());

        // Offline, step two cannot load its districts, so next answers with the select-district
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TenentServiceActivity2 offline = Robolectric.setupActivity(TenentServiceActivity2.class);
        click(offline, R.id.prevButton);
        assertEquals(app.getString(R.string.plsSelectDist), ShadowToast.getTextOfLatestToast());

        // The state list is removed only for this build and is put back afterwards.
        WSPStateConnect states = session.stateConnect;
        session.stateConnect = null;
        assertFalse(Robolectric.setupActivity(TenentServiceActivity2.class).progressDialog.isShowing());
        session.stateConnect = states;
    }

    /**
     * An account with no requests gets either no adapter or an empty list. After a request is
     * submitted for another account, its row shows the request number taken from the success
     * message, the applicant's name, a date and a status.
     */
    @Test
    public void statusListsNoRowWithoutRequestsThenTheRequestJustMade() throws Exception {
        // owners sign up on the citizen page; this account has made no tenant request
        open(DashboardScreenNew.class, submitLogin("citizen1", PASSWORD));
        TenantStatusSearch none = Robolectric.setupActivity(TenantStatusSearch.class);
        waitFor(() -> !none.progressDialog.isShowing());
        ListView empty = none.findViewById(R.id.lv);
        // A missing adapter counts as zero rows.
        assertEquals(0, empty.getAdapter() == null ? 0 : empty.getAdapter().getCount());

        open(DashboardScreenNew.class, submitLogin(USER, PASSWORD));
        session.tenantName = "Kavita Sahu";
        // Step three is built directly, using only the tenant name set just before and the login
        // result.
        TenentServiceActivity3 three = Robolectric.setupActivity(TenentServiceActivity3.class);
        waitFor(() -> !three.progressDialog.isShowing());
        click(three, R.id.submitVerificationButton);
        open(TenentServiceSuccessScreenActivity.class, three);
        // The greedy ".* " removes everything up to the last space; for example, "number is 5012"
        // leaves "5012".
        String number = session.successMessage.replaceAll(".* ", "");

        TenantStatusSearch status = Robolectric.setupActivity(TenantStatusSearch.class);
        ListView list = status.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter() != null && !status.progressDialog.isShowing());
        String row = null;
        // If several rows mention the name, the last one is kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains("आवेदक का नाम  - Kavita Sahu\n")) {
                row = list.getAdapter().getItem(i).toString();
            }
        }
        assertNotNull(row);
        // The (?s) flag lets .* cross line breaks, so the date and status lines can be anywhere
        // after the first line.
        assertTrue(row, row.startsWith("सेवा अनुरोध संख्या  - " + number + "\n")
                && row.matches("(?s).*\nपंजीकरण की तिथि - \\S+.*\nवर्तमान स्थिति - \\S+.*"));
    }
}
