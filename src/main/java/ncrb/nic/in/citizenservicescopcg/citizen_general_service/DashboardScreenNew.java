/*
 * Main screen for one service category after an owner has logged in. onCreate must run before any
 * button handler. It shows the owner's name and mobile number from the shared session, today's
 * date, a logo and a title. It reads the category from the incoming "STRING_KEY" extra, keeps it
 * in a field and copies it into the session. The click handlers each check for a network
 * connection, then open the request, login or status-search screen, passing a category where
 * needed. Logout and the back key both ask for confirmation before returning to
 * DashboardScreenHotelAndTenant.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import common.BaseActivity;

import common.AppSession;
import common.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.DashboardScreenHotelAndTenant;

public class DashboardScreenNew extends BaseActivity {

    /**
     * Shared session instance: onCreate reads the logged-in owner's details from it and writes the
     * chosen category into it, where any other holder of the instance can read it.
     */
    AppSession session = AppSession.getInstance();
    /**
     * Starts empty and is replaced in onCreate by the "STRING_KEY" extra, which is null when the
     * extra is absent; CreateTenantRequest and TenantLoginScreen forward whatever it holds at
     * click time.
     */
    String serviceType = "";

    /**
     * Logo view filled once in onCreate by the category switch.
     */
    private ImageView typeImage;

    /**
     * Takes a View so it has the shape of a click handler. Unlike CreateTenantRequest, it always
     * sends the fixed value "Commercial" rather than the received type.
     */
    public void CreateComercialRequest(View view){
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(this)) {
            Intent i = new Intent(DashboardScreenNew.this, TenentServiceActivity.class);
            i.putExtra("STRING_KEY", "Commercial");
            startActivity(i);
        } else {
            AppUtils.showToast(this, getString(R.string.network_unavailable), Toast.LENGTH_LONG);
        }
    }
    /**
     * Like CreateComercialRequest, it always sends a fixed category, here "Hotel"; without a
     * network it only shows a toast and stays on this screen.
     */
    public void CreateHotelRequest(View view){
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(this)) {
            Intent i = new Intent(DashboardScreenNew.this, TenentServiceActivity.class);
            i.putExtra("STRING_KEY", "Hotel");
            startActivity(i);
        } else {
            AppUtils.showToast(this, getString(R.string.network_unavailable), Toast.LENGTH_LONG);
        }
    }
    /**
     * Forwards the category this screen was opened with, so a dashboard opened with "Lodge" starts
     * the request as "Lodge", and one opened without the extra forwards null.
     */
    public void CreateTenantRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(this)) {
            Intent i = new Intent(DashboardScreenNew.this, TenentServiceActivity.class);
            i.putExtra("STRING_KEY", serviceType);
            startActivity(i);
        } else {
            AppUtils.showToast(this, getString(R.string.network_unavailable), Toast.LENGTH_LONG);
        }
    }


    public void TenantLoginScreen(View view){
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(this)) {
            Intent i = new Intent(DashboardScreenNew.this, TenentServiceLogin.class);
            // The login hands this type on to the dashboard it opens, as the category tiles do.
            i.putExtra("STRING_KEY", serviceType);
            startActivity(i);
        } else {
            AppUtils.showToast(this, getString(R.string.network_unavailable), Toast.LENGTH_LONG);
        }
    }

    /**
     * Logging out happens only if the user confirms in the dialog; this handler itself changes
     * nothing.
     */
    public void TenantLogout(View view){
        AppUtils.log("create complaint");
        showLogoutDialog();
    }

    /**
     * Unlike the request and login handlers, it opens the search screen without passing a
     * category.
     */
    public void TenantStatusSearch(View view){
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(this)) {
            Intent i = new Intent(DashboardScreenNew.this, TenantStatusSearch.class);
            startActivity(i);
        } else {
            AppUtils.showToast(this, getString(R.string.network_unavailable), Toast.LENGTH_LONG);
        }
    }

    /**
     * The dialog is not cancelable, so tapping outside it or pressing back does not dismiss it;
     * the user must choose. "No" only closes the dialog and leaves this screen as it was.
     */
    public void showLogoutDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("क्या आप लॉगआउट करना चाहते हैं ?")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(DashboardScreenNew.this, DashboardScreenHotelAndTenant.class);
                        // CLEAR_TOP closes every activity above an existing
                        // DashboardScreenHotelAndTenant in the task; finish closes this screen
                        // also when there is none.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds the same confirmation as showLogoutDialog. super.onBackPressed is not called, so the
     * back key never closes this screen directly; it leaves only through "Yes".
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("क्या आप लॉगआउट करना चाहते हैं ?")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(DashboardScreenNew.this, DashboardScreenHotelAndTenant.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }



    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_hotel_screen);

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status and navigation bar
        // backgrounds, which the two transparent colours below need in order to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.drawable.bg_screen);



        TextView ownerName = findViewById(R.id.tvPoliceStation);
        // session.loginConnect must already be filled by login before this screen opens.
        ownerName.setText(getResources().getString(R.string.owner_name) + " :  " + session.loginConnect.FIRST_NAME);

        TextView owner_mobile = findViewById(R.id.tvusername);
        owner_mobile.setText(getResources().getString(R.string.mobile_number) + " :  " + session.loginConnect.MOBILE_2);

        Date now = new Date();
        // Day, month and four-digit year, zero-padded and dash-separated, taken from the device
        // clock when the screen is created, not a stored login time.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currntDateAndTime = df.format(now);
        TextView loginDate = findViewById(R.id.tvlastchecked);
        loginDate.setText(getResources().getString(R.string.login_date) + " :  " + currntDateAndTime);


        Intent i = getIntent();
        // getStringExtra returns null when the extra is missing, so serviceType can be null from
        // here on.
        serviceType = i.getStringExtra("STRING_KEY");

        // Reads the same extra a second time, so the field and the session hold the same value.
        session.serviceType = i.getStringExtra("STRING_KEY");
        typeImage = findViewById(R.id.imageLogo);

        // Logo for the selected service type; a missing type gets the default logo
        switch (session.serviceType == null ? "" : session.serviceType) {
            // Each logo accepts the category in Hindi or English. Matching is exact, so any other
            // spelling, case or spacing falls through to the default logo.
            case "होटल":
            case "Hotel":
                typeImage.setImageResource(R.drawable.hotel);
                break;
            case "धर्मशाला":
            case "Dharamshala":
                typeImage.setImageResource(R.drawable.dharmashala);
                break;
            case "दुकान":
            case "Shop":
                typeImage.setImageResource(R.drawable.dukanlogo);
                break;
            case "गेस्ट हाउस":
            case "Guest House":
                typeImage.setImageResource(R.drawable.motel);
                break;
            case "पार्किंग":
            case "Parking":
                typeImage.setImageResource(R.drawable.parking__2_);
                break;
            case "PG":
            case "पीजी":
                typeImage.setImageResource(R.drawable.housesvg);
                break;
            case "लॉज":
            case "Lodge":
                typeImage.setImageResource(R.drawable.lodge);
                break;
            case "बोर्डिंग हाउस ":
            case "Boarding House":
                typeImage.setImageResource(R.drawable.boarding);
                break;
            case "Dormitory":
            case "डॉरमेट्री":
                typeImage.setImageResource(R.drawable.dormitory);
                break;
            case "रिसॉर्ट":
            case "Resort":
                typeImage.setImageResource(R.drawable.reset);
                break;
            case "Farm House":
            case "फार्महाउस":
                typeImage.setImageResource(R.drawable.courtyard);
                break;
            case "Hostel":
            case "हॉस्टल":
                typeImage.setImageResource(R.drawable.bed);
                break;
            case "व्यावसायिक":
            case "Commercial":
                typeImage.setImageResource(R.drawable.industry);
                break;
            case "विश्राम गृह":
            case "Rest House":
                typeImage.setImageResource(R.drawable.restroom);
                break;
            case "Godown":
            case "गोदाम":
                typeImage.setImageResource(R.drawable.warehouse);
                break;
            default:
                typeImage.setImageResource(R.drawable.ic_home_black_24dp);
        }

        // Only logs whether a category arrived; a null value does not stop the screen.
        if (serviceType != null) {
            Log.d("HotalServiceLogin", "Received value: " + serviceType);
        } else {
            Log.e("HotalServiceLogin", "No value found for key STRING_KEY");
        }

        TextView tvscreentitle = findViewById(R.id.tvscreentitle);
        // String concatenation turns a null category into the text "null", so an intent without
        // the extra gives a title of "null" followed by the login label.
        tvscreentitle.setText(serviceType +" "+ getResources().getString(R.string.login));


    }



}
