/*
 * Builds the English home screen by reusing the Hindi home. An instance initializer replaces the
 * tile titles, the options menu resource and the screens for about, feedback and FAQ. It runs
 * after the superclass constructor has finished, so these values override whatever the parent
 * assigned during its own construction. openMenuItem takes a tile title and uses its position in
 * menuTitles to pick the screen at the same position in menuTargets, so the two arrays must keep
 * the same order and length.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.Intent;

import java.util.Arrays;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.CitizenTipActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.FindNearPoilceStation;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.HelpLineNoActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.SOSHelpActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TelePhoneDirActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.DashboardScreenHotelAndTenant;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.view_fir_login.ViewFirLogin;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_En;

/**
 * English home: the Hindi home with English tile titles, English screens behind the tiles, the
 * English options menu and the English about page. Tiles with no English screen open the shared one.
 */
public class FrontGridViewImageTextActivity extends FrontGridViewImageTextHindiActivity {
    /**
     * One screen per tile, in the order of menuTitles and menuIcons.
     */
    Class<?>[] menuTargets = {
            ComplaintLoginActivity.class,
            DashboardScreenHotelAndTenant.class,
            Abhivyakti_link.class,
            ViewFirLogin.class,
            FIRCaseStatusSearchActivity.class,
            ArrestedPersonHindiActivity.class,
            TelePhoneDirActivity.class,
            FindNearPoilceStation.class,
            SeizedVehicleSearchActivity.class,
            Missing_Stolen_Mobile_SearchHindiActivity.class,
            MissingPersonSearchActivity.class,
            UIDBActivity.class,
            MissingPersonVsUIDBActivity.class,
            MissingChildSearchActivity.class,
            CitizenTipActivity.class,
            SOSHelpActivity.class,
            HelpLineNoActivity.class,
            CeirPortal.class
    };

    {
        // These English titles replace the parent's titles. Each index must line up with
        // menuTargets and with the parent's menuIcons, so a new tile has to be added to all three
        // at the same position.
        menuTitles = new String[]{
                "Online Complaint",
                "Tenant/Hotel Verification Request",
                "Abhivyakti - Women Safety App",
                "View FIR",
                "Search Case Status",
                "Arrested Person Details",
                "Police Telephone Directory",
                "Find Nearest Police Station",
                "Stolen/Lost and Seized Vehicle",
                "Stolen/Lost and Seized Mobile",
                "Missing Person Search",
                "Unidentified Dead Body",
                "Missing Person and Unidentified Dead Body",
                "Missing Child Search",
                "Share a Clue with Police",
                "Emergency Help",
                "Helpline Service",
                "CEIR Portal"
        };
        // Swap the options menu and the about, feedback and FAQ screens for the ones this home
        // uses.
        optionsMenu = R.menu.main;
        aboutScreen = AboutService_New_En.class;
        feedbackScreen = FeedbackActivity.class;
        faqScreen = CgCopFAQsActivity.class;
    }

    @Override
    public void openMenuItem(String str) {
        // The tile is found by exact title text, so a string that is not in menuTitles (a
        // different spelling or a Hindi title) opens nothing. Example: "View FIR" sits at index 3,
        // which opens ViewFirLogin.
        int i = Arrays.asList(menuTitles).indexOf(str);
        if (i < 0) {
            return;
        }
        // menuTargets needs at least as many entries as menuTitles, or a late index throws
        // ArrayIndexOutOfBoundsException; both hold 18 entries now.
        Intent intent = new Intent(this, menuTargets[i]);
        // The language key: ViewFirLogin opens its English screens for "EN"; other screens ignore it.
        intent.putExtra("STRING_KEY", "EN");
        startActivity(intent);
    }
}
