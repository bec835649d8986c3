/*
 * Shows the home screen of a logged-in property account. onCreate stores the incoming STRING_KEY
 * label in the shared AppSession as propertyType. It then fills the text views from
 * session.loginConnect and picks the header image by matching the label against fixed Hindi and
 * English texts. From here the user can start a new service request, which sets
 * session.serviceCode to "80" first, or open the status screen. Both need a network. Logging out
 * and pressing back each ask for confirmation before returning to DashboardScreenHotelAndTenant.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.AppSession;
import common.AppUtils;

import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Home screen for a logged-in property user. It shows details from session.loginConnect, and uses the
 * category label received as STRING_KEY for the heading and the image.
 */
public class HotalHomeScreen extends BaseActivity {
    /**
     * Holds the header image so the category switch can set it once the view has been looked up.
     */
    private ImageView statusImage;
    /**
     * The AppSession singleton is shared with the other screens, so values written here, such as
     * propertyType and serviceCode, stay visible to the activities started later.
     */
    AppSession session = AppSession.getInstance();
    /**
     * The lint warning is suppressed because several setText calls join resource text, separators
     * and session fields by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_home_screen);

        // Transparent system bars drawn by the activity
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawableResource(R.drawable.list_back_all_beheshor);



        //getValue....
        String receivedValue = getIntent().getStringExtra("STRING_KEY");
        // The label is kept in the session so that HotalSerciceSuccessScreen can send it back as
        // STRING_KEY when returning here. session.loginConnect must already be set before this screen
        // opens, because its fields are read below without a null check.
        session.propertyType = receivedValue;

        ((TextView) (findViewById(R.id.hotel_nameTxt))).setText(session.propertyType + " " + getResources().getString(R.string.form_no) + " : " + session.loginConnect.ACCOMMODATION_NAME);
        ((TextView) (findViewById(R.id.mobileTxt))).setText(getResources().getString(R.string.PropertyuserMobile) +" :  " +session.loginConnect.HOTEL_MOBILE);

        Date date = new Date();
        new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
        ((TextView) (findViewById(R.id.locationTxt))).setText(getResources().getString(R.string.PropertyuserAddress)+" : " + session.loginConnect.ACCOMMODATION_ADDRESS);
        ((TextView) (findViewById(R.id.houseOwnerTxt))).setText(getResources().getString(R.string.PropertyuserName) + " : " + session.loginConnect.FIRST_NAME);
        ((TextView) (findViewById(R.id.registered_onTxt))).setText(getResources().getString(R.string.PropertyTypes )+ " : " +session.loginConnect.ACCOMMODATION_TYPE);
        ((TextView) (findViewById(R.id.hotel_hi))).setText(session.propertyType + " " + getResources().getString(R.string.hotel_details));
        // The image is chosen from the label text alone, not from loginConnect.ACCOMMODATION_TYPE.
        statusImage = findViewById(R.id.statusImage);

        // A Java switch on a String compares with equals, so a label must match a case exactly,
        // including spaces and case. For example, "Lodge" or its Hindi twin sets rectangle6, while
        // "lodge" falls to default.
        switch (session.propertyType){
            // Each category has a Hindi and an English case that share one body, so the same image
            // appears in both UI languages.
            case "पीजी":
            case "PG":
                statusImage.setImageResource(R.drawable.pg);
                break;
            case "लॉज":
            case "Lodge":
                statusImage.setImageResource(R.drawable.rectangle6);
                break;
            case "होटल":
            case "Hotel":
                statusImage.setImageResource(R.drawable.hotel);
                break;
            case "रिसॉर्ट":
            case "Resort":
                statusImage.setImageResource(R.drawable.resort);
                break;
            case "विश्राम गृह":
            case "Rest House":
                statusImage.setImageResource(R.drawable.resthouse);
                break;
            case "धर्मशाला":
            case "Dharamshala":
                statusImage.setImageResource(R.drawable.dharamshala);
                break;
            case "पार्किंग":
            case "Parking":
                statusImage.setImageResource(R.drawable.parking);
                break;
            case "हॉस्टल":
            case "Hostel":
                statusImage.setImageResource(R.drawable.hostle);
                break;
            case "गोदाम":
            case "Godown":
                statusImage.setImageResource(R.drawable.godown);
                break;
            case "फार्महाउस":
            case "Farm House":
                statusImage.setImageResource(R.drawable.farm_house);
                break;
            case "गेस्ट हाउस":
            case "Guest House":
                statusImage.setImageResource(R.drawable.guest_house);
                break;
            // Tenant uses the same icon drawable as the default branch, so an unknown label looks
            // the same as Tenant.
            case "किराएदार":
            case "Tenant":
                statusImage.setImageResource(R.drawable.icon);
                break;
            case "व्यावसायिक":
            case "Commercial":
                statusImage.setImageResource(R.drawable.commercial);
                break;
            // The Hindi case text here ends with a space, so the label must carry that trailing
            // space to match this case.
            case "बोर्डिंग हाउस ":
            case "Boarding House":
                statusImage.setImageResource(R.drawable.boarding_house);
                break;
            case "दुकान":
            case "Shop":
                statusImage.setImageResource(R.drawable.shop);
                break;
            case "डॉरमेट्री":
            case "Dormitory":
                statusImage.setImageResource(R.drawable.dormotory);
                break;
            // Any label not listed above, such as a new category, gets the generic icon instead of
            // causing an error.
            default:
                statusImage.setImageResource(R.drawable.icon);
                break;
        }

        // This only logs whether the extra was present. The label has already been used above by
        // the time this check runs.
        if (receivedValue != null) {
            Log.d("HotalServiceLogin", "Received value: " + receivedValue);
        } else {
            // Handle the case where the value wasn't found
            Log.e("HotalServiceLogin", "No value found for key STRING_KEY");
        }
        ((TextView) (findViewById(R.id.text_status))).setText(getResources().getString(R.string.hotel_screen_one_title));
    }


    /**
     * Starts a new request. The service code is written to the session before the next activity
     * starts, so HotalServiceScreenOne can read "80" from session.serviceCode.
     */
    public void OpenHotelScreenOne(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(HotalHomeScreen.this)) {
            session.serviceCode = "80";
            Intent i = new Intent(HotalHomeScreen.this, HotalServiceScreenOne.class);
            startActivity(i);
        }
        else {
            AppUtils.showToast(HotalHomeScreen.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens HotalServiceStatus. No extra is passed, so that screen has to take anything it needs
     * from the shared session.
     */
    public void OpenHotelStatus(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(HotalHomeScreen.this)) {
            Intent i = new Intent(HotalHomeScreen.this, HotalServiceStatus.class);
            startActivity(i);
        }
        else {
            AppUtils.showToast(HotalHomeScreen.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Logout button handler. It does no work of its own and only asks for confirmation through
     * showExitDialog.
     */
    public void TenantHotelout(View view) {
        AppUtils.log("create complaint");
        showExitDialog();
    }

    /**
     * setCancelable(false) stops a back press or an outside touch from closing the dialog, so the
     * user must choose one of the two buttons.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Exit_hindi))
                .setCancelable(false)
                .setPositiveButton((getString(R.string.Okay_hindi)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(HotalHomeScreen.this,DashboardScreenHotelAndTenant.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard to the front and
                        // removes the activities above it in the task. If there is no dashboard in
                        // the task, a new one is started on top.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                })
                .setNegativeButton((getString(R.string.Cancel_hindi)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() closes the dialog and leaves the user on this screen with the
                        // session unchanged.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Overriding back without calling super means a back press never closes this screen directly.
     * It always goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {

        //Create AlertDialog Pop up Box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Exit_hindi))
                .setCancelable(false)
                .setPositiveButton((getString(R.string.Okay_hindi)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(HotalHomeScreen.this,DashboardScreenHotelAndTenant.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        // Unlike the logout dialog, this path also calls finish(), so this screen
                        // closes even when CLEAR_TOP finds no dashboard to return to.
                        finish();
                    }
                })
                .setNegativeButton((getString(R.string.Cancel_hindi)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
