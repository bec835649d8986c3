/*
 * Robolectric tests for the splash screen and the Hindi and English home screens: the 18 grid
 * tiles, bottom navigation, options menu, back and location dialogs, permission result handling
 * and the in-app update flow. open builds a home, lets its startup run and drops the screens it
 * started on its own, so next reports only what a tap started. tapTiles checks every tile against
 * an index-aligned array of expected screens. find searches the view tree for text the update flow
 * shows.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.CitizenTipActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.FindNearPoilceStation;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.HelpLineNoActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.SOSHelpActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TelePhoneDirActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TenantTest;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.DashboardScreenHotelAndTenant;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.view_fir_login.ViewFirLogin;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_En;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_Hn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Splash, the Hindi and English homes: tiles, bottom bar, options menu, dialogs, in-app update.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Position i of each array is the screen that tile i must open. The Hindi and English lists
     * differ only at positions 4, 8, 10, 11 and 12; every other tile opens the same screen in both
     * languages.
     */
    private static final Class<?>[] HINDI_TARGETS = {ComplaintLoginActivity.class,
            DashboardScreenHotelAndTenant.class, Abhivyakti_link.class, ViewFirLogin.class,
            FIRCaseStatusSearchHindiActivity.class, ArrestedPersonHindiActivity.class, TelePhoneDirActivity.class,
            FindNearPoilceStation.class, LostVsAbandonedVehicleHindiActivity.class,
            Missing_Stolen_Mobile_SearchHindiActivity.class, MissingPersonSearchHindiActivity.class,
            UIDBHindiActivity.class, MissingPersonVsUIDBHindiActivity.class, MissingChildSearchActivity.class,
            CitizenTipActivity.class, SOSHelpActivity.class, HelpLineNoActivity.class, CeirPortal.class};

    private static final Class<?>[] ENGLISH_TARGETS = {ComplaintLoginActivity.class,
            DashboardScreenHotelAndTenant.class, Abhivyakti_link.class, ViewFirLogin.class,
            FIRCaseStatusSearchActivity.class, ArrestedPersonHindiActivity.class, TelePhoneDirActivity.class,
            FindNearPoilceStation.class, SeizedVehicleSearchActivity.class,
            Missing_Stolen_Mobile_SearchHindiActivity.class, MissingPersonSearchActivity.class,
            UIDBActivity.class, MissingPersonVsUIDBActivity.class, MissingChildSearchActivity.class,
            CitizenTipActivity.class, SOSHelpActivity.class, HelpLineNoActivity.class, CeirPortal.class};

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.setupActivity(screen);
        // Idling runs the startup work posted to the main looper before the started screens are
        // cleared.
        shadowOf(getMainLooper()).idle();
        // The home asks for its permissions first; only what the user starts counts below.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static String next(Activity activity) {
        // Returns the class name of the next started screen and consumes it, or null when nothing
        // was started. Callers use it only where an explicit screen intent is expected.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps every tile: each shows its title and icon and opens its screen; View FIR gets the language. */
    private static void tapTiles(FrontGridViewImageTextHindiActivity home, String firstTitle, Class<?>[] targets,
                                 String language) {
        GridView grid = home.findViewById(R.id.grid_view);
        // Both homes must show exactly 18 tiles, the length of each targets array.
        assertEquals(18, grid.getAdapter().getCount());
        for (int i = 0; i < 18; i++) {
            // getView with a null convertView inflates a fresh tile, so the title and icon are
            // read from what the adapter builds for position i.
            View tile = grid.getAdapter().getView(i, null, grid);
            String title = ((TextView) tile.findViewById(R.id.android_gridview_text)).getText().toString();
            // Only the first tile's title is compared with firstTitle; every other title just has
            // to be non-empty.
            assertTrue(i > 0 || title.equals(firstTitle));
            assertFalse(title.isEmpty());
            assertNotNull(((ImageView) tile.findViewById(R.id.android_gridview_image)).getDrawable());
            // performItemClick, with position and id both i, fires the grid's listener as a real
            // tap would. The title is the failure message, so a mismatch names the tile.
            grid.performItemClick(tile, i, i);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(title, targets[i].getName(), intent.getComponent().getClassName());
            // View FIR also receives the language code under STRING_KEY: "HI" from the Hindi home
            // and "EN" from the English one.
            if (targets[i] == ViewFirLogin.class) {
                assertEquals(language, intent.getStringExtra("STRING_KEY"));
            }
        }
    }

    @Test
    public void splashShowsToolbarThenOpensHindiHome() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        Toolbar toolbar = splash.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertNotNull(splash.getSupportActionBar());
        assertTrue(splash.findViewById(R.id.versionname).isShown());
        // Nothing starts by 4000 ms, but the Hindi home has started by 4600 ms, so the splash
        // delay lies between the two. The splash also switches the locale to Hindi and finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(next(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(FrontGridViewImageTextHindiActivity.class.getName(), next(splash));
        assertEquals("hi", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void hindiHomeTilesOpenTheirScreens() {
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        tapTiles(home, "ऑनलाइन शिकायत", HINDI_TARGETS, "HI");
    }

    @Test
    public void bottomBarOpensHelplineAboutAndSos() {
        int[] items = {R.id.menu_helpline, R.id.menu_about, R.id.sosEmer};
        Class<?>[] targets = {HelpLineNoActivity.class, AboutService_New_Hn.class, SOSHelpActivity.class};
        // Each item gets a fresh home, since choosing one finishes the home it was chosen on.
        for (int i = 0; i < items.length; i++) {
            FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
            BottomNavigationView bar = home.findViewById(R.id.bottomNavigation);
            bar.setSelectedItemId(items[i]);
            assertEquals(targets[i].getName(), next(home));
            assertTrue(home.isFinishing());
        }
        // Choosing the home item starts nothing and keeps the home open.
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_home);
        assertNull(next(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void optionsMenuDoesWhatEachItemSays() {
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_website);
        // Website and rate open view intents: the portal login page, and the market URI for this
        // package.
        assertEquals("https://citizen-services.example/centercitizen/login.htm",
                shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.menu_share);
        // Share goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the share
        // message and a store link that ends in this package.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.msg_share_app)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=" + home.getPackageName()));
        // As the ids are wired, menu_faq opens FeedbackHindiActivity and menu_website_app opens
        // CgCopFAQsHindiActivity.
        shadowOf(home).clickMenuItem(R.id.menu_faq);
        assertEquals(FeedbackHindiActivity.class.getName(), next(home));
        shadowOf(home).clickMenuItem(R.id.menu_website_app);
        assertEquals(CgCopFAQsHindiActivity.class.getName(), next(home));
        shadowOf(home).clickMenuItem(R.id.menu_feed);
        assertEquals("https://dashboard.portal.example/Samadhaan/",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Language switch: the home relaunches in a fresh task, then the chosen home opens on top
        // (the latest started screen comes first).
        shadowOf(home).clickMenuItem(R.id.tn_home);
        assertEquals(FrontGridViewImageTextActivity.class.getName(), next(home));
        Intent relaunch = shadowOf(home).getNextStartedActivity();
        assertEquals(FrontGridViewImageTextHindiActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Switching to English also sets the JVM default locale to en. hn_home switches it back to
        // hi and opens the Hindi home.
        assertEquals("en", Locale.getDefault().getLanguage());
        shadowOf(home).clickMenuItem(R.id.hn_home);
        assertEquals(FrontGridViewImageTextHindiActivity.class.getName(), next(home));
        assertEquals("hi", Locale.getDefault().getLanguage());
    }

    @Test
    public void backAsksBeforeLeaving() {
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        // Back does not finish at once; it shows the exit question. The negative button closes the
        // dialog and keeps the home.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.str_exit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void wifiOnlyDeviceLoadsTheHomePageAndAnInterruptedPermissionRequestIsHarmless() {
        // The device is set up by TenantTest.wifiOnly before the home opens. The home then loads
        // the portal page in its WebView without showing any toast.
        TenantTest.wifiOnly(RuntimeEnvironment.getApplication());
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("https://portal.example", shadowOf((WebView) home.findViewById(R.id.mainWebView)).getLastLoadedUrl());
        // Empty permission and result arrays, as when a request is interrupted, must not crash or
        // finish the home.
        home.onRequestPermissionsResult(200, new String[0], new int[0]);
        assertFalse(home.isFinishing());
    }

    @Test
    public void locationOffDialogOpensLocationSettings() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // With GPS off, the home shows a dialog on start, and its positive button opens the system
        // location settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void englishHomeTilesBarAndMenuOpenEnglishScreens() {
        FrontGridViewImageTextActivity home = open(FrontGridViewImageTextActivity.class);
        // The English home's first tile reads "Online Complaint" and View FIR gets "EN". Its menu
        // items and About lead to the English screens.
        tapTiles(home, "Online Complaint", ENGLISH_TARGETS, "EN");
        shadowOf(home).clickMenuItem(R.id.menu_faq);
        assertEquals(FeedbackActivity.class.getName(), next(home));
        shadowOf(home).clickMenuItem(R.id.menu_website_app);
        assertEquals(CgCopFAQsActivity.class.getName(), next(home));
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_about);
        assertEquals(AboutService_New_En.class.getName(), next(home));
    }

    @Test
    public void noUpdateOfferedKeepsTheHome() {
        FrontGridViewImageTextHindiActivity home = open(FrontGridViewImageTextHindiActivity.class);
        // Idles two seconds so the update check can run. With no update offered, nothing starts
        // and the home stays open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(home.appUpdateManager);
        assertNull(next(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void offeredUpdateDownloadsThenOffersRestart() {
        ActivityController<FrontGridViewImageTextHindiActivity> controller =
                Robolectric.buildActivity(FrontGridViewImageTextHindiActivity.class);
        // The fake manager is built against the unstarted activity and assigned before setup, so
        // the update check that setup triggers uses it. setUpdateAvailable(2) offers an update
        // with version code 2.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(controller.get());
        updates.setUpdateAvailable(2);
        controller.get().appUpdateManager = updates;
        controller.setup();
        shadowOf(getMainLooper()).idle();
        // The fake then steps through the flow in order: confirmation shown, update accepted,
        // download started, download completed.
        assertTrue(updates.isConfirmationDialogVisible());
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        shadowOf(getMainLooper()).idle();
        // After the download, the home shows a message with a RESTART control under its content
        // root. Clicking it starts the install, which the fake reports as its install splash
        // showing.
        View restart = find(controller.get().findViewById(android.R.id.content), "RESTART");
        assertNotNull(find(controller.get().findViewById(android.R.id.content), "An update has just been downloaded."));
        restart.performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    /**
     * Depth-first search, in child order, that returns the first TextView whose text equals text,
     * or null when no view holds it. contentEquals compares the characters, so styled text still
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
