/*
 * Loads the online stolen, lost and seized vehicle search page under its Hindi title, warning
 * first when the phone is offline.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Stolen/lost and seized vehicle search page (Hindi home tile).
 */
public class LostVsAbandonedVehicleHindiActivity extends WebPageActivity {
    public LostVsAbandonedVehicleHindiActivity() {
        super("https://portal.example/LostVsAbandonedVehicle/FrontPage.jsp", R.string.title_lost_vehicle_hi);
    }
}
