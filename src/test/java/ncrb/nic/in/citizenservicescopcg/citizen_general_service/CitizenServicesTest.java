/*
 * Robolectric checks on the citizen service screens, run against the server started in server():
 * telephone directory, helplines, SOS contacts and texts, the tip form, FIR login and download,
 * and the nearest-station maps. Shared helpers drive the UI. waitFor runs the main looper until a
 * condition holds, and next takes the intent a screen started, checks its target and builds that
 * activity from it. tapRow touches a RecyclerView row, and setLocation feeds a GPS fix.
 * permissions() runs before each test: it grants call, SMS and location permissions, resets the
 * login attempt count and registers the SMS service, so every test starts from that state.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.telephony.ISms;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import common.AppSession;
import common.ContactStore;
import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextActivity;
import ncrb.nic.in.citizenservicescopcg.LocationInstructionActivity;
import ncrb.nic.in.citizenservicescopcg.OnlineFirCitizenActivity;
import ncrb.nic.in.citizenservicescopcg.OnlineFirCitizenHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.json.objects.DistrictItem;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_Hn;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.view_fir_login.ViewFirLogin;
import testsupport.ServerRule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Citizen services: telephone directory, helplines, SOS, share a clue, view FIR and the nearest
 * police station, against the stand-in server and the Maps stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CitizenServicesTest {

    /**
     * The Robolectric application of the current test, used for strings, permissions, system
     * services and the contact store.
     */
    Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Started once for the class; the directory, tip, FIR and map screens fetch their data
        // from it.
        ServerRule.start();
    }

    @Before
    public void permissions() {
        // Granted anew before each test; the test for a missing SMS permission denies SEND_SMS
        // again inside its own body.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Resets the FIR login counter; the wrong-password test expects one failed login to take
        // it from 4 to 3.
        AppSession.getInstance().loginAttempts = 4;
        // The phone's SMS service, which SmsManager asks for its subscription when it divides a text.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with a 50 ms sleep, about 10 seconds, running main-looper work
        // each round so that results posted back from background work are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition that never held fails the test here.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The target is built with the intent the source screen started, so any extras the source put
     * on it reach the new screen through setup.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A finger tap on a list row, as RecyclerTouchListener sees it. */
    static void tapRow(RecyclerView list, int position) {
        // Lets pending layout run first, so the row at that position has a view with a size.
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // Centre of the row in list coordinates; for example, a row at y 100 with height 60 is
        // touched at y 130.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point make a short tap with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void setLocation(double lat, double lng) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The provider is enabled before the fix is simulated, so the screen finds GPS on and a
        // location available.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Saves sos1 and the message, taps SOS and confirms with Yes. */
    void confirmSos(SOSHelpActivity sos, String message) {
        ContactStore store = new ContactStore(app);
        // The other slots are saved as empty strings and only sos1 holds a number, so the send
        // goes to a single contact.
        for (String key : new String[]{"sos2", "sos3", "sos4", "sos5"}) store.saveValue(key, "");
        store.saveValue("sos1", "9876500001");
        store.saveValue("sos_msg", message);
        sos.findViewById(R.id.sos_button).performClick();
        // Cleared after the SOS tap and before Yes, so a toast checked afterwards can only come
        // from the sending step.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the Yes handler, including the send.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void j19DirectoryListsTheChosenDistrictsStationsAndCalls() throws Exception {
        TelePhoneDirActivity directory = Robolectric.setupActivity(TelePhoneDirActivity.class);
        Spinner districts = directory.findViewById(R.id.district_sp);
        // Position 0 counts as no choice, since the list button then only shows the district
        // prompt, so at least two entries must be loaded before position 1 is selected.
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() > 1);

        directory.findViewById(R.id.list).performClick();
        assertEquals(app.getString(R.string.tt_spinner_district), ShadowToast.getTextOfLatestToast());
        // With no district chosen the button shows the prompt toast and starts nothing.
        assertNull(shadowOf(directory).getNextStartedActivity());

        districts.setSelection(1);
        shadowOf(getMainLooper()).idle();
        directory.findViewById(R.id.list).performClick();
        TelePhoneListViewActivity list = next(directory, TelePhoneListViewActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows arrive from the server after the screen opens, so the wait needs both adapter data
        // and a laid-out child.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("Ramesh Verma", ((TextView) first.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("9479190001", ((TextView) first.findViewById(R.id.contact_no)).getText().toString());
        assertEquals("civillines.raipur@police.example", ((TextView) first.findViewById(R.id.contact_email)).getText().toString());
        assertEquals("Civil Lines", ((TextView) first.findViewById(R.id.ps)).getText().toString());

        // A tap on a row must place a direct call, not a dial prompt, to that row's number.
        tapRow(rows, 0);
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9479190001", call.getDataString());
    }

    @Test
    public void directoryWithNoDistrictInTheSessionSaysNoRecord() throws Exception {
        // With the session district cleared, the list must show a single row whose name field
        // holds the no-record text.
        AppSession.getInstance().districtCode = null;
        TelePhoneListViewActivity list = Robolectric.setupActivity(TelePhoneListViewActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.no_record_found),
                ((TextView) rows.getChildAt(0).findViewById(R.id.contact_name)).getText().toString());
    }

    @Test
    public void j20HelplinesListElevenNumbersAndCallOne() {
        HelpLineNoActivity helplines = Robolectric.setupActivity(HelpLineNoActivity.class);
        RecyclerView rows = helplines.findViewById(R.id.recycler_view);
        assertEquals(11, rows.getAdapter().getItemCount());

        // The row at position 1 must call 100.
        tapRow(rows, 1);
        Intent call = shadowOf(helplines).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:100", call.getDataString());
    }

    @Test
    public void backOnHelplinesAndSosAsksBeforeLeaving() {
        HelpLineNoActivity helplines = Robolectric.setupActivity(HelpLineNoActivity.class);
        // Back must not finish either screen; on the SOS screen it must open a dialog instead.
        helplines.onBackPressed();
        assertFalse(helplines.isFinishing());
        SOSHelpActivity sos = Robolectric.setupActivity(SOSHelpActivity.class);
        sos.onBackPressed();
        assertFalse(sos.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hindiWithARegionGetsTheHindiTabsAndACancelledCallRequestCountsAsDenied() {
        // Switches to Hindi with the IN region for the rest of this method, which routes the about
        // items to AboutService_New_Hn.
        RuntimeEnvironment.setQualifiers("hi-rIN");
        HelpLineNoActivity helplines = Robolectric.setupActivity(HelpLineNoActivity.class);
        // Empty permission and result arrays, as delivered when the request is cancelled, must
        // still produce the denied toast.
        helplines.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        ((BottomNavigationView) helplines.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.aboutServicePage);
        assertEquals(AboutService_New_Hn.class.getName(), shadowOf(helplines).getNextStartedActivity().getComponent().getClassName());
        SOSHelpActivity sos = Robolectric.setupActivity(SOSHelpActivity.class);
        ((BottomNavigationView) sos.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_about_service);
        assertEquals(AboutService_New_Hn.class.getName(), shadowOf(sos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j21SosSavesContactsAndTextsThemTheLocation() {
        SOSContactActivity contacts = Robolectric.setupActivity(SOSContactActivity.class);
        // With nothing saved yet, the first slot shows 112.
        assertEquals("112", text(contacts, R.id.sos1_t));
        ((EditText) contacts.findViewById(R.id.sos1_t)).setText("9876500001");
        ((EditText) contacts.findViewById(R.id.sos2_t)).setText("9876500002");
        ((EditText) contacts.findViewById(R.id.sosMsg_t)).setText("Help me");
        // Saving finishes the screen; a second instance must then read all three values back from
        // storage.
        contacts.findViewById(R.id.sos_btn_send).performClick();
        assertTrue(contacts.isFinishing());

        SOSContactActivity again = Robolectric.setupActivity(SOSContactActivity.class);
        assertEquals("9876500001", text(again, R.id.sos1_t));
        assertEquals("9876500002", text(again, R.id.sos2_t));
        assertEquals("Help me", text(again, R.id.sosMsg_t));

        setLocation(21.25, 81.63);
        SOSHelpActivity sos = Robolectric.setupActivity(SOSHelpActivity.class);
        sos.findViewById(R.id.sos_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The last single-part text recorded went to 9876500002, so sos2 is sent after sos1. The
        // text starts with the saved message and a comma and ends with the maps place link built
        // from the fix.
        ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876500002", sms.getDestinationAddress());
        assertTrue(sms.getText(), sms.getText().startsWith("Help me,"));
        assertTrue(sms.getText(), sms.getText().endsWith("maps/place/21.25,81.63"));
    }

    @Test
    public void sosWithoutSmsPermissionAsksForItOnAndroid9AndDoesNotSaySent() {
        setLocation(21.25, 81.63);
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        SOSHelpActivity sos = Robolectric.setupActivity(SOSHelpActivity.class);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P only around the confirmation and restored in the finally block, so
        // later tests see the real level even if the confirmation throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            confirmSos(sos, "Help me");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Without SEND_SMS the screen must request that permission and must not toast that the
        // message was sent.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(sos).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longSosGoesOutInPartsAndIsReportedSent() {
        setLocation(21.25, 81.63);
        SOSHelpActivity sos = Robolectric.setupActivity(SOSHelpActivity.class);
        // The message, with the added danger text and the link, is too long for one text, so the
        // multipart record is checked instead of the single-part one.
        String message = "Help me, I am near the old bus stand by the vegetable market, behind the school gate";
        confirmSos(sos, message);
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9876500001", sms.getDestinationAddress());
        String text = String.join("", sms.getParts());
        assertTrue(text, text.startsWith(message + ", I am in DANGER") && text.endsWith("maps/place/21.25,81.63"));
        assertEquals("SOS Detail Sent Police & Your Contacts!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j22TipIsSavedWithItsDistrictPoliceStationAndOffice() throws Exception {
        CitizenTipActivity tip = Robolectric.setupActivity(CitizenTipActivity.class);
        Spinner districts = tip.findViewById(R.id.districtSpinner);
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() > 1);
        districts.setSelection(1);
        Spinner stations = tip.findViewById(R.id.policeStationSpinner);
        // Choosing a district loads its police stations, so that spinner is awaited on its own.
        waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getCount() > 1);

        // After psKnowNoRadBt the district is chosen again, and the infoOfficeSpinner must then
        // fill before an office is picked.
        tip.findViewById(R.id.psKnowNoRadBt).performClick();
        districts.setSelection(1);
        Spinner offices = tip.findViewById(R.id.infoOfficeSpinner);
        waitFor(() -> offices.getAdapter() != null && offices.getAdapter().getCount() > 1);
        offices.setSelection(1);
        shadowOf(getMainLooper()).idle();

        tip.findViewById(R.id.fab).performClick();
        // Submitting with no description must fail with the required-field toast.
        assertEquals(app.getString(R.string.error_field_required), ShadowToast.getTextOfLatestToast());

        ((EditText) tip.findViewById(R.id.tipDescriptionEdTxt)).setText("A parked van with no plates");
        tip.findViewById(R.id.fab).performClick();
        // The confirmation is an androidx AlertDialog, told apart from other dialogs by its type,
        // and its message must carry a TIP/ number.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog saved = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) saved.findViewById(android.R.id.message)).getText().toString().startsWith("Thank you, your information is saved with number TIP/"));
        // The negative button of that dialog leads back to the English home grid.
        saved.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(FrontGridViewImageTextActivity.class.getName(),
                shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knownStationAfterAnUnknownDistrictSendsTheDistrict() throws Exception {
        CitizenTipActivity tip = Robolectric.setupActivity(CitizenTipActivity.class);
        Spinner districts = tip.findViewById(R.id.districtSpinner);
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() > 1);
        tip.findViewById(R.id.psKnowNoRadBt).performClick();
        tip.findViewById(R.id.psKnowNoRadBtDistrict).performClick();
        // Choosing no, then no for the district, then yes again must leave the form sending
        // IS_DISTRICT_KNOWN as Y, together with the code of the selected district.
        tip.findViewById(R.id.psKnowRadBt).performClick();
        districts.setSelection(1);
        Spinner stations = tip.findViewById(R.id.policeStationSpinner);
        waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getCount() > 1);
        stations.setSelection(1);
        shadowOf(getMainLooper()).idle();
        ((EditText) tip.findViewById(R.id.tipDescriptionEdTxt)).setText("A parked van with no plates");
        assertTrue(tip.validateForm());
        // putTipFields fills the given map and returns it, so the request fields can be read
        // without submitting the form.
        Map<?, ?> fields = tip.putTipFields(new HashMap<>());
        assertEquals("Y", fields.get("IS_DISTRICT_KNOWN"));
        assertEquals(((DistrictItem) districts.getSelectedItem()).getCode(), fields.get("ASSIGNED_DISTRICT_CD"));
    }

    @Test
    public void radioTapsBeforeTheDistrictsLoadDoNotCrash() {
        // With no active network the district list never loads, yet the radio taps must neither
        // crash nor fail to show the station layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CitizenTipActivity tip = Robolectric.setupActivity(CitizenTipActivity.class);
        tip.findViewById(R.id.psKnowNoRadBt).performClick();
        tip.findViewById(R.id.psKnowRadBt).performClick();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.policeStationLayout).getVisibility());
    }

    @Test
    public void j23FirLoginThenTheFirDocumentIsOffered() throws Exception {
        // STRING_KEY set to EN selects the English FIR screen and is passed on to it; without the
        // extra the Hindi screen opens, as the next test shows.
        Intent start = new Intent(app, ViewFirLogin.class).putExtra("STRING_KEY", "EN");
        ViewFirLogin login = Robolectric.buildActivity(ViewFirLogin.class, start).setup().get();
        ((EditText) login.findViewById(R.id.user_field)).setText("citizen1");
        ((EditText) login.findViewById(R.id.pass_field)).setText("Pass@123");
        login.findViewById(R.id.btn_login).performClick();
        OnlineFirCitizenActivity fir = next(login, OnlineFirCitizenActivity.class);
        assertEquals("EN", fir.getIntent().getStringExtra("STRING_KEY"));

        ((EditText) fir.findViewById(R.id.editFIR)).setText("101");
        ((EditText) fir.findViewById(R.id.year)).setText("2026");
        fir.findViewById(R.id.submit).performClick();
        // The document arrives in the background, and the VIEW intent appears only once the PDF is
        // saved.
        waitFor(() -> shadowOf(fir).peekNextStartedActivity() != null);
        Intent view = shadowOf(fir).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is read from fir/fir.pdf under the cache directory, and its first four bytes
        // must be the PDF signature.
        byte[] pdf = Files.readAllBytes(new File(fir.getCacheDir(), "fir/fir.pdf").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
    }

    @Test
    public void firLoginWithoutALanguageOpensTheHindiFirScreen() throws Exception {
        ViewFirLogin login = Robolectric.setupActivity(ViewFirLogin.class);
        ((EditText) login.findViewById(R.id.user_field)).setText("citizen1");
        ((EditText) login.findViewById(R.id.pass_field)).setText("Pass@123");
        login.findViewById(R.id.btn_login).performClick();
        next(login, OnlineFirCitizenHindiActivity.class);
    }

    @Test
    public void unknownFirShowsTheServersMessage() throws Exception {
        OnlineFirCitizenActivity fir = Robolectric.setupActivity(OnlineFirCitizenActivity.class);
        ((EditText) fir.findViewById(R.id.editFIR)).setText("999");
        ((EditText) fir.findViewById(R.id.year)).setText("2026");
        fir.findViewById(R.id.submit).performClick();
        // Waits for any toast, then requires the server's own message and no started activity.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No FIR found for this number and year", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fir).getNextStartedActivity());
    }

    @Test
    public void wrongFirLoginCountsDownTheAttempts() throws Exception {
        Intent start = new Intent(app, ViewFirLogin.class).putExtra("STRING_KEY", "EN");
        ViewFirLogin login = Robolectric.buildActivity(ViewFirLogin.class, start).setup().get();
        ((EditText) login.findViewById(R.id.user_field)).setText("citizen1");
        ((EditText) login.findViewById(R.id.pass_field)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The counter must drop from the 4 set in permissions() to 3, and the toast text must
        // contain 4.
        waitFor(() -> AppSession.getInstance().loginAttempts == 3);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("4"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j24MarkerTapOpensTheStationWithItsDistance() throws Exception {
        setLocation(21.2514, 81.6296);
        FindNearPoilceStation near = Robolectric.setupActivity(FindNearPoilceStation.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) near.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        List<Marker> markers = map[0].getMarkers();
        // Three stations must be marked, with Kotwali as the second marker.
        assertEquals(3, markers.size());
        assertEquals("Kotwali", markers.get(1).getTitle());

        assertTrue(map[0].clickMarker(markers.get(1)));
        LoadMapDetailFindPSActivity detail = next(near, LoadMapDetailFindPSActivity.class);
        assertEquals("Kotwali , Raipur , Chhattisgarh", text(detail, R.id.psName));
        assertEquals("0771-2000002", text(detail, R.id.numText));
        // The distance from the fix to the station is shown with two decimals followed by KM.
        assertEquals("1.55 KM", text(detail, R.id.distanceText));

        // toDirection_d dials the station's number, while googleMaps_d opens directions.
        detail.findViewById(R.id.toDirection_d).performClick();
        assertEquals("tel:0771-2000002", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.googleMaps_d).performClick();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the simulated fix and daddr the station's coordinates.
        assertEquals("http://maps.google.com/maps?saddr=21.2514,81.6296&daddr=21.238,81.6337", directions.getDataString());
    }

    @Test
    public void stationMapIsFilledOnceItsMapIsHandedOver() throws Exception {
        setLocation(21.2514, 81.6296);
        LocationInstructionActivity instruction = Robolectric.setupActivity(LocationInstructionActivity.class);
        // The open_map button must start LoadMapFindPSActivity, which is built from that started
        // intent.
        instruction.findViewById(R.id.open_map).performClick();
        LoadMapFindPSActivity stations = next(instruction, LoadMapFindPSActivity.class);
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) stations.getFragmentManager().findFragmentById(R.id.map_frag)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        assertEquals(3, map[0].getMarkers().size());

        map[0].clickMarker(map[0].getMarkers().get(2));
        Intent detail = shadowOf(stations).getNextStartedActivity();
        // The marker at index 2 passes its index as the string "2" and the current fix as
        // "lat,lng" in the detail intent.
        assertEquals("2", detail.getStringExtra("ARRAY_POSITION"));
        assertEquals("21.2514,81.6296", detail.getStringExtra("CURNT_LATLNG"));
    }
}
