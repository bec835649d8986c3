/*
 * Robolectric checks on the information screens. Each FAQ, about and feedback activity is started,
 * and its WebView must end up on the expected file in the app's asset folder. Bottom-bar
 * selections and home buttons must start the named activity and finish the current one. A Hindi
 * configuration with the IN region must send the home tab to the Hindi grid. The tabbed page's
 * action bar and the help list are also checked. Tables of Object arrays drive the loops, one row
 * per screen, so a new screen only needs a row whose element types match the casts in the loop
 * body.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.HelpLineNoActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.SOSHelpActivity;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_En;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_Hn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FAQ and about pages show their asset pages, the about screens' bottom bars and home buttons
 * go where the code says, the help list shows its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Prefix that every expected page URL starts with; the table holds only the file name, so for
     * example ASSET plus "intro.html" is the full expected address.
     */
    private static final String ASSET = "file:///android_asset/";

    /**
     * Waits (bounded) until the page shows up in the WebView: some screens load it later, after
     * the about screens of earlier tests on the same serial background queue.
     */
    private static String loaded(Activity activity, int webViewId) throws InterruptedException {
        // Up to 600 rounds of 100 ms, about 60 seconds, before giving up; the null returned then
        // makes the caller's assertEquals fail with the expected URL against null.
        for (int i = 0; i < 600; i++) {
            // Runs queued main-looper work first, so a load posted back from background work
            // reaches the WebView before its shadow is read.
            shadowOf(getMainLooper()).idle();
            // The found view is cast to WebView, so a table row whose id names another kind of
            // view fails here with a ClassCastException rather than an assertion.
            String url = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
            if (url != null) {
                return url;
            }
            // A real sleep rather than looper time, because the work being waited on runs off the
            // main thread.
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Pops the next started intent from the shadow's queue, so each call consumes one intent; if
     * nothing was started the null intent throws a NullPointerException instead of failing an
     * assertion.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void faqAndAboutPagesLoadTheirAssets() throws InterruptedException {
        // Each row holds the activity class, the id of the view that shows the page, and the
        // expected asset file. English screens expect the _en files and Hindi screens the plain
        // ones, for example cgcopfaqs_en.html against cgcopfaqs.html.
        Object[][] pages = {
                {CgCopFAQsActivity.class, R.id.webViewHtml, "cgcopfaqs_en.html"},
                {CgCopFAQsHindiActivity.class, R.id.webViewHtml, "cgcopfaqs.html"},
                {AboutServiceActivity.class, R.id.section_label, "intro_en.html"},
                {TabbedActivity.class, R.id.web_data, "intro.html"},
                {AboutService_New_En.class, R.id.webview, "intro_en.html"},
                {AboutService_New_Hn.class, R.id.webviewhn, "intro.html"},
                {AboutServiceHindiActivity.class, R.id.web_page_view, "intro.html"},
                {FeedbackActivity.class, R.id.web_page_view, "feedback_en.html"},
                {FeedbackHindiActivity.class, R.id.web_page_view, "feedback.html"},
        };
        for (Object[] page : pages) {
            // The unchecked cast turns the raw Object element into the Class that setupActivity
            // needs; setupActivity then takes the activity through create, start and resume.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) page[0]);
            // The int cast unboxes the Integer stored in the row, and the URL is read through
            // loaded, so screens that load their page late still pass.
            assertEquals(ASSET + page[2], loaded(activity, (int) page[1]));
        }
    }

    @Test
    public void aboutBottomBarsAndHomeButtonsGoWhereTheCodeSays() {
        // Each row holds the activity, its bottom navigation view id, the menu item to select and
        // the activity expected to start. The Hindi screen has its own bar id,
        // bottom_navigationhn.
        Object[][] taps = {
                {AboutServiceActivity.class, R.id.bottom_navigation, R.id.emergency, HelpLineNoActivity.class},
                {AboutServiceActivity.class, R.id.bottom_navigation, R.id.home, FrontGridViewImageTextActivity.class},
                {AboutServiceActivity.class, R.id.bottom_navigation, R.id.sos, SOSHelpActivity.class},
                {AboutService_New_En.class, R.id.bottom_navigation, R.id.action_helpdesk, HelpLineNoActivity.class},
                {AboutService_New_En.class, R.id.bottom_navigation, R.id.action_fc, FrontGridViewImageTextActivity.class},
                {AboutService_New_En.class, R.id.bottom_navigation, R.id.action_help, SOSHelpActivity.class},
                {AboutService_New_Hn.class, R.id.bottom_navigationhn, R.id.action_fc, FrontGridViewImageTextHindiActivity.class},
        };
        for (Object[] tap : taps) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) tap[0]);
            ((BottomNavigationView) activity.findViewById((int) tap[1])).setSelectedItemId((int) tap[2]);
            // The check comes straight after setSelectedItemId, so the selection listener must
            // start the next activity within that call.
            assertEquals(((Class<?>) tap[3]).getName(), next(activity));
            // Every bottom-bar selection must also finish the screen it came from.
            assertTrue(activity.isFinishing());
        }
        // Each row holds the activity, the clickable view and the expected target. The FAQ back
        // button leads to the Hindi grid, while the other two buttons lead to the English one.
        Object[][] buttons = {
                {CgCopFAQsActivity.class, R.id.backFabSinglePageRL, FrontGridViewImageTextHindiActivity.class},
                {AboutServiceActivity.class, R.id.fab, FrontGridViewImageTextActivity.class},
                {TabbedActivity.class, R.id.go_img_btn, FrontGridViewImageTextActivity.class},
        };
        for (Object[] button : buttons) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) button[0]);
            activity.findViewById((int) button[1]).performClick();
            assertEquals(((Class<?>) button[2]).getName(), next(activity));
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * The qualifier gives the device Hindi with the IN region, for this method only. The same home
     * items that reach FrontGridViewImageTextActivity by default must then reach the Hindi grid.
     */
    @Test
    @Config(qualifiers = "hi-rIN")
    public void aboutHomeTabsOpenTheHindiHomeOnARegionTaggedHindiDevice() {
        // The two screens name their home item differently, home against action_fc, which is why
        // the item id is chosen per screen.
        for (Class<? extends Activity> screen : List.of(AboutServiceActivity.class, AboutService_New_En.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(
                    screen == AboutServiceActivity.class ? R.id.home : R.id.action_fc);
            assertEquals(FrontGridViewImageTextHindiActivity.class.getName(), next(activity));
        }
    }

    @Test
    public void tabbedPageShowsUpOnItsActionBar() {
        TabbedActivity tabbed = Robolectric.setupActivity(TabbedActivity.class);
        ActionBar bar = tabbed.getSupportActionBar();
        // The title must be the string resource with one leading space added.
        assertEquals(" " + tabbed.getString(R.string.Seized_vehicle_search), bar.getTitle().toString());
        // Masking the display options tests the up-arrow flag alone, whatever other options are
        // set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void helpListShowsItsSixLines() {
        activity_help help = Robolectric.setupActivity(activity_help.class);
        ListView list = help.findViewById(R.id.listView);
        assertEquals(6, list.getAdapter().getCount());
        // The literal contains a Java backspace escape, so the adapter's first item must hold that
        // control character exactly.
        assertEquals("1.\bIntroduction", list.getAdapter().getItem(0));
        assertEquals("To call xyz speak 'call xyz'", list.getAdapter().getItem(5));
    }
}
