/*
 * Robolectric checks on the activities that show a remote page in a WebView inside a
 * SwipeRefreshLayout. After start, each WebView's last loaded URL must be the expected address. A
 * pull must load that address again and stop the spinner. The WebViewClient must show and then
 * hide the progress bar and must claim navigation to another address. The toast shown on start
 * must match the connectivity state. The screens table is built once in server(), because one
 * expected URL comes from ServerConfig; each row pairs a class with an id array in a fixed order.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import common.ServerConfig;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TenantTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web lookup screens load their page, load it again on pull and tell when offline.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLookupTest {

    /**
     * Filled by server() before any test runs; every test iterates over it, so each depends on
     * that BeforeClass method.
     */
    private static Object[][] screens;

    @BeforeClass
    public static void server() {
        testsupport.ServerRule.start();
        // ServerConfig.url is given a fixed address, and the next assertion requires the returned
        // URL to no longer name that host. The result becomes the page expected for
        // SeizedVehicleSearchActivity.
        String seized = ServerConfig.url("http://203.0.113.10:9090/Seized_Vehicle/");
        assertFalse(seized.contains("203.0.113.10"));
        // Id arrays in the fixed order WebView, SwipeRefreshLayout, offline toast string, progress
        // bar. Screens sharing a layout share an array; page has only three entries, so those
        // screens skip the progress-bar test.
        int[] csa = {R.id.csa_web_view, R.id.csa_swipe_refresh_layout, R.string.check_internet_connection, R.id.csa_progressbar};
        int[] mps = {R.id.webViewForms, R.id.refresh, R.string.text_check_network, R.id.progressBar};
        int[] fir = {R.id.webView, R.id.swipeRefreshLayout, R.string.networkerror, R.id.progressBar};
        int[] page = {R.id.web_page_view, R.id.web_page_refresh, R.string.check_internet_connection};
        // Each row holds the activity class, its id array, and the URL its WebView must load on
        // start and again after a pull.
        screens = new Object[][]{
                {UIDBActivity.class, csa, "https://portal.example/UIDB/DeadBody.jsp"},
                {UIDBHindiActivity.class, csa, "https://portal.example/UIDB/DeadBody.jsp"},
                {TwitterLinkCGPoliceActivity.class, csa, "https://twitter.com/sample_account/"},
                {MissingPersonSearchActivity.class, mps, "https://cgpolice.in/MissingPersonSearch/FrontPageEng.jsp"},
                {MissingPersonSearchHindiActivity.class, mps, "https://cgpolice.in/MissingPersonSearch/FrontPage.jsp"},
                {MissingPersonVsUIDBActivity.class, mps, "https://cgpolice.in/MissingPersonVsUIDB/FrontPageEng.jsp"},
                {MissingPersonVsUIDBHindiActivity.class, mps, "https://cgpolice.in/MissingPersonVsUIDB/FrontPage.jsp"},
                {FIRCaseStatusSearchActivity.class, fir, "https://cgpolice.in/CaseStatusSearch/case_status_search_en.jsp"},
                {FIRCaseStatusSearchHindiActivity.class, fir, "https://cgpolice.in/CaseStatusSearch/Index.jsp"},
                {SeizedVehicleSearchActivity.class, new int[]{R.id.noc_webview, R.id.noc_activity_swipe_refresh_layout,
                        R.string.no_internet_connection, R.id.noc_progress_bar}, seized},
                {ArrestedPersonHindiActivity.class, page, "https://portal.example/ArrestedPerson/FrontPage.jsp"},
                {LostVsAbandonedVehicleHindiActivity.class, page, "https://portal.example/LostVsAbandonedVehicle/FrontPage.jsp"},
                {Missing_Stolen_Mobile_SearchHindiActivity.class, page, "https://portal.example/MissingStolenMobile/FrontPage.jsp"},
                {MissingChildSearchActivity.class, page, "https://portal.example/MissingChildSearch/FrontPage.jsp"},
                {CeirPortal.class, page, "https://www.ceir.gov.in/Home/index.jsp"},
        };
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] screen) {
        return Robolectric.setupActivity((Class<Activity>) screen[0]);
    }

    /**
     * The refresh listener is read from the layout's private mListener field by reflection and
     * invoked directly, standing in for the swipe gesture.
     */
    private static void pull(Activity activity, int[] ids) {
        SwipeRefreshLayout refresh = activity.findViewById(ids[1]);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    @Test
    public void eachPageLoadsThenLoadsAgainOnPull() {
        for (Object[] screen : screens) {
            Activity activity = open(screen);
            int[] ids = (int[]) screen[1];
            WebView webView = activity.findViewById(ids[0]);
            String name = activity.getClass().getSimpleName();
            assertEquals(name, screen[2], shadowOf(webView).getLastLoadedUrl());
            // Loading a different address first means the next assertion can only pass if the pull
            // itself reloaded the expected page.
            webView.loadUrl("https://elsewhere.example/");
            pull(activity, ids);
            assertEquals(name, screen[2], shadowOf(webView).getLastLoadedUrl());
            // The refresh handler must also switch the spinner off again.
            assertFalse(((SwipeRefreshLayout) activity.findViewById(ids[1])).isRefreshing());
        }
    }

    @Test
    public void progressBarHidesOnceThePageHasLoadedAndAgainAfterPull() {
        for (Object[] screen : screens) {
            int[] ids = (int[]) screen[1];
            // Rows with three ids have no progress bar and are skipped.
            if (ids.length < 4) continue;
            Activity activity = open(screen);
            WebView webView = activity.findViewById(ids[0]);
            View bar = activity.findViewById(ids[3]);
            // Two rounds, so the show-and-hide behaviour must still hold after one pull; the
            // client is fetched again each round in case the pull installed a new one.
            for (int pulls = 0; pulls < 2; pulls++) {
                String name = activity.getClass().getSimpleName() + " after " + pulls + " pulls";
                WebViewClient client = shadowOf(webView).getWebViewClient();
                client.onPageStarted(webView, (String) screen[2], null);
                assertEquals(name, View.VISIBLE, bar.getVisibility());
                client.onPageFinished(webView, (String) screen[2]);
                assertEquals(name, View.GONE, bar.getVisibility());
                // A true result means the app, not the WebView, takes over navigation to any other
                // address.
                assertTrue(name, client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
                pull(activity, ids);
            }
        }
    }

    @Test
    public void wifiOnlyPhoneCountsAsOnline() {
        // After TenantTest.wifiOnly has set up the application's network state, no screen may show
        // any toast on start, so none may show its offline message.
        TenantTest.wifiOnly(RuntimeEnvironment.getApplication());
        for (Object[] screen : screens) {
            // The toast record is cleared per screen, so one screen's toast cannot be read as the
            // next screen's.
            ShadowToast.reset();
            Activity activity = open(screen);
            assertNull(activity.getClass().getSimpleName(), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineEachScreenSaysSo() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both network types and the active network are cleared, so every connectivity check a
        // screen might use finds no connection.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setActiveNetworkInfo(null);
        for (Object[] screen : screens) {
            ShadowToast.reset();
            Activity activity = open(screen);
            // The expected text is the string at index 2 of the row's id array, which differs
            // between the screen groups.
            assertEquals(activity.getClass().getSimpleName(), activity.getString(((int[]) screen[1])[2]),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void abhivyaktiOpensItsStorePage() {
        String store = "https://play.google.com/store/apps/details?id=com.wes.abhivyakti";
        Abhivyakti_link screen = Robolectric.setupActivity(Abhivyakti_link.class);
        // The store intent is already started during start-up, and the button must start it again.
        // getNextStartedActivity removes each intent it returns, so the second check sees only the
        // click's intent.
        assertEquals(store, shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.Abhivyakti_link).performClick();
        assertEquals(store, shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
