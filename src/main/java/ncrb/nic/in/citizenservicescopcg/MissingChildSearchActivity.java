/*
 * Loads the online missing child search page in a WebPageActivity, which warns first when the
 * phone is offline.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Missing child search page.
 */
public class MissingChildSearchActivity extends WebPageActivity {
    public MissingChildSearchActivity() {
        super("https://portal.example/MissingChildSearch/FrontPage.jsp", R.string.title_missing_child);
    }
}
