/*
 * Hands WebPageActivity the bundled intro.html asset and the Hindi about title.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * About the services (Hindi).
 */
public class AboutServiceHindiActivity extends WebPageActivity {
    public AboutServiceHindiActivity() {
        super("file:///android_asset/intro.html", R.string.title_about_hi);
    }
}
