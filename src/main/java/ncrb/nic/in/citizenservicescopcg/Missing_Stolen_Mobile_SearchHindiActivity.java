/*
 * Loads the online stolen, lost and seized mobile search page under its Hindi title, warning first
 * when the phone is offline.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Stolen/lost and seized mobile search page (Hindi home tile).
 */
public class Missing_Stolen_Mobile_SearchHindiActivity extends WebPageActivity {
    public Missing_Stolen_Mobile_SearchHindiActivity() {
        super("https://portal.example/MissingStolenMobile/FrontPage.jsp", R.string.title_lost_mobile_hi);
    }
}
