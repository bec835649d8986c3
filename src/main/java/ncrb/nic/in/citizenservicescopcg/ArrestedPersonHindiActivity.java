/*
 * Opens the arrested person search page in WebPageActivity under the Hindi title resource.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Arrested person search page (Hindi home tile).
 */
public class ArrestedPersonHindiActivity extends WebPageActivity {
    public ArrestedPersonHindiActivity() {
        super("https://portal.example/ArrestedPerson/FrontPage.jsp", R.string.title_arrested_person_hi);
    }
}
