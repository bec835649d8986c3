/*
 * Runs the SOS screen. Pressing the SOS button opens a Yes/No dialog. Either answer builds a text
 * from the saved SOS message plus the device location and sends it by SMS, through sendSms, to the
 * saved contact slots. ContactStore supplies the message and up to five numbers under the sos
 * keys, and AppUtils supplies the location map. The smsSent flag is cleared before each round and
 * read after it to decide whether to show the success toast. Without SEND_SMS, each send in a
 * round only asks for it, and onRequestPermissionsResult tells the user to press again. A bottom
 * navigation bar switches screens, picking Hindi or English ones from the locale, and Back asks
 * before leaving the app.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import common.ActivityHelper;
import common.AppUtils;
import common.ContactStore;

import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextActivity;
import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_En;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_Hn;

public class SOSHelpActivity extends BaseActivity {

    Context activity;
    ActivityHelper activityHelper;
    ContactStore contactStore;
    /**
     * Replaced on each buildLocationMessage call by the map from AppUtils.getLocation, which is
     * then read for the keys network_gps_enabled, lat and lng.
     */
    HashMap<String, String> locationParams=new HashMap<>();
    Button contactsButton;

    ImageButton sosButton ;
    /**
     * Being final with a constant initializer makes this a compile-time constant, so it can serve
     * as a case label in onRequestPermissionsResult; it ties the request made in sendSms to that
     * callback.
     */
    final int smsRequestCode = 100;
    /** Set by sendSms once a text has gone out, so the dialog tells the user only then. */
    boolean smsSent;

    /**
     * Static route to the private sendSms, called from the dialog's anonymous listeners with
     * SOSHelpActivity.this as the target.
     */
    static  void sendSmsFrom(SOSHelpActivity activity, String sendNo, String msg ){
        activity.sendSms(sendNo, msg);
    }

    /**
     * Launches the home screen, finishes this activity, then ends the whole process with
     * System.exit(0), so nothing placed after the call in a caller would run.
     */
    private  void exitToHome(DialogInterface dialog , int i){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Cancels the exit dialog and leaves the user on this screen.
     */
    private static void dismissDialog(DialogInterface dialog , int i){
        dialog.cancel();
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so tapping outside it or pressing Back again does nothing;
        // the user must pick Yes to exit or No to stay.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_confirm_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.yes,(dialog, which) -> {
                    exitToHome(dialog, which);
                })
                .setNegativeButton(R.string.no,(dialog, which)->{
                    dismissDialog(dialog, which);
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends one SMS, in parts when it is too long for one, only when SEND_SMS is already granted.
     * Otherwise it asks for the permission and drops this message. Only
     * ActivityNotFoundException is caught here, so any other exception reaches the caller's catch.
     */
    private void sendSms(String phoneNo,String msg) {
        try {
            SmsManager smsManager ;
            // The permission is checked on every call, so while it is missing, each non-empty
            // contact in a round triggers its own request and no text is sent in that round.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions exists only from API 23; on older versions this branch
                // neither asks nor sends.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.SEND_SMS}, smsRequestCode);
                }
            }else {

                Intent it=new Intent(this,Object.class);
                // Used as the sent intent only for a single-part message; an explicit mutability
                // flag is required when targeting Android 12 and later.
                PendingIntent pi=PendingIntent.getActivity(this,0,it,PendingIntent.FLAG_IMMUTABLE);
                smsManager= SmsManager.getDefault();
                // divideMessage splits by the per-part limit; for example, a 200-character plain
                // GSM text exceeds the 160-character single-part limit and comes back as two
                // parts, which are sent with no status intents.
                ArrayList<String> parts = smsManager.divideMessage(msg);
                if (parts.size() > 1) smsManager.sendMultipartTextMessage(phoneNo, null, parts, null, null);
                else smsManager.sendTextMessage(phoneNo,null,msg,pi,null);
                // Reached only when the send call returned without throwing; it does not confirm
                // delivery.
                smsSent = true;
            }
        }
        catch (ActivityNotFoundException activityException) {
            Toast.makeText(this, "Sending Failed!", Toast.LENGTH_SHORT).show();
        }


    }



    /**
     * Gets its result from AppUtils.getLocation. With network_gps_enabled equal to "true", it
     * returns the help text with the coordinates appended as lat,lng to a map place address; for
     * example, lat 21.25 and lng 81.63 end the text with 21.25,81.63. Otherwise it shows a dialog
     * about location permission and returns an empty string, so callers still send the stored
     * message followed only by a comma.
     */
    public String buildLocationMessage() {
        locationParams = AppUtils.getLocation(this, activityHelper);

        String location_message = "";
        if(locationParams.get("network_gps_enabled").equals("true")) {
            location_message = " I am in DANGER, i need help. Please urgently reach me out. Here are my coordinates : http://www.google.com/maps/place/"+locationParams.get("lat") + "," + locationParams.get("lng");
        } else {
            AppUtils.showMessage(this,
                   "Either location permission not given to app or GPS location not available. \n\nPlease allow location permission. i.e. Settings > App > Permissions.");
        }

        return location_message;
    }

    /**
     * Both buttons build and send the same message. Yes sends to slots sos1 to sos5, No sends only
     * to sos2 to sos5, and the two differ otherwise only in the success toast text.
     */
    public void showConfirmDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Police Help!");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The location is read again at the moment of the click, not reused from
                        // the SOS button press.
                        String location_message = buildLocationMessage();
                        String sos_message = contactStore.getValue(messageKey)+","+location_message;
                        AppUtils.log("SOS msg "+ sos_message);
                        // Cleared before the round so the toast below reflects only this press.
                        smsSent = false;
                        // Slots are tried in order and an empty value skips a slot. If any read or
                        // send throws, the later slots are not tried and a toast asks the user to
                        // save contacts and message.
                        try {
                            if(!contactStore.getValue(contactKey1).equals(""))
                                sendSmsFrom(SOSHelpActivity.this,
                                        contactStore.getValue(contactKey1),  sos_message);
                            if(!contactStore.getValue(contactKey2).equals(""))
                                sendSmsFrom(SOSHelpActivity.this,
                                        contactStore.getValue(contactKey2),  sos_message);
                            if(!contactStore.getValue(contactKey3).equals(""))
                                sendSmsFrom(SOSHelpActivity.this,
                                        contactStore.getValue(contactKey3),  sos_message);
                            if(!contactStore.getValue(contactKey4).equals(""))
                                sendSmsFrom(SOSHelpActivity.this,
                                        contactStore.getValue(contactKey4),  sos_message);
                            if(!contactStore.getValue(contactKey5).equals(""))
                                sendSmsFrom(SOSHelpActivity.this,
                                        contactStore.getValue(contactKey5),  sos_message);
                        } catch(Exception e) {
                            AppUtils.showToast(getApplicationContext(), "Please save your contacts and message!", Toast.LENGTH_LONG);
                        }
                        // Told only when at least one text went out.
                        if (smsSent)
                            Toast.makeText(getApplicationContext(), "SOS Detail Sent Police & Your Contacts!", Toast.LENGTH_LONG).show();

                        dialog.dismiss();
                    }

                });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String location_message = buildLocationMessage();


                String sos_message = contactStore.getValue(messageKey)+","+location_message;

                AppUtils.log("SOS msg "+ sos_message);



                smsSent = false;
                try {

                    // Starts at sos2; the sos1 slot is sent only by the Yes button.
                    if(!contactStore.getValue(contactKey2).equals(""))
                        sendSmsFrom(SOSHelpActivity.this,
                                contactStore.getValue(contactKey2),  sos_message);
                    if(!contactStore.getValue(contactKey3).equals(""))
                        sendSmsFrom(SOSHelpActivity.this,
                                contactStore.getValue(contactKey3),  sos_message);
                    if(!contactStore.getValue(contactKey4).equals(""))
                        sendSmsFrom(SOSHelpActivity.this,
                                contactStore.getValue(contactKey4),  sos_message);
                    if(!contactStore.getValue(contactKey5).equals(""))
                        sendSmsFrom(SOSHelpActivity.this,
                                contactStore.getValue(contactKey5),  sos_message);
                } catch(Exception e) {
                    AppUtils.showToast(getApplicationContext(), "Please save your contacts and message!", Toast.LENGTH_LONG);
                }
                // With permission missing, no send sets the flag, so no success toast appears.
                if (smsSent)
                    Toast.makeText(getApplicationContext(), "SOS Detail Sent Only Your Contacts!", Toast.LENGTH_LONG).show();

                dialog.dismiss();
            }
        });


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Keys into ContactStore for the five SOS numbers and the message text. Field initializers run
     * before onCreate, so these are set before any listener reads them despite being declared
     * below the methods.
     */
    String contactKey1 = "sos1",contactKey2 = "sos2",contactKey3 = "sos3", contactKey4 = "sos4",
            contactKey5 = "sos5", messageKey="sos_msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_help);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
        Window window = getWindow();
        // Lets the window draw behind the status and navigation bars so their transparent colours
        // show the screen beneath.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        activityHelper = new ActivityHelper(this);

        activity = this;
        // Created here, so the SOS button and the dialog work only once onCreate has run.
        contactStore = new ContactStore(this);
        sosButton = findViewById(R.id.sos_button);

        sosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Building the text here also brings up the location prompt from
                // buildLocationMessage at the first press when location is unavailable; the dialog
                // buttons build their own copy later.
                String location_message = buildLocationMessage();
                String sos_message = contactStore.getValue(messageKey)+","+location_message;

                AppUtils.log("SOS msg "+ sos_message);

                // Covers only building and showing the dialog; send errors are caught inside the
                // button listeners.
                try {
                    showConfirmDialog();
                } catch(Exception e) {
                    AppUtils.showToast(getApplicationContext(), "Please save your contacts and message", Toast.LENGTH_LONG);
                }

            }
        });

        contactsButton =  findViewById(R.id.sos_contact);
        contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SOSHelpActivity.this, SOSContactActivity.class);
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.navigation);
        // Marks the SOS tab as current before the listener is attached, so this selection does not
        // run the navigation code below.
        navView.setSelectedItemId(R.id.navigation_sos);

        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Read on each tap, taking the configuration's first locale, so a language change
                // is picked up.
                Locale current = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);

                Intent intent;
                switch (item.getItemId()) {
                    case R.id.navigation_service:
                        Log.d("myTag", "current.toString()");
                        Log.d("myTag", current.toString());

                        // The Hindi language selects Hindi, with or without a region such as
                        // "hi_IN".
                        if(current.getLanguage().equals("hi")) intent = new Intent(getApplicationContext(), FrontGridViewImageTextHindiActivity.class);
                        else intent = new Intent(getApplicationContext(), FrontGridViewImageTextActivity.class);

                        // Each target opens with no animation and this screen finishes, so tabs
                        // replace one another instead of stacking.
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();

                        return true;



                    case R.id.navigation_helpline:
                        intent = new Intent(getApplicationContext(), HelpLineNoActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                        return true;

                    case R.id.navigation_about_service:
                        Log.d("myTag", current.toString());
                        if(current.getLanguage().equals("hi")) intent = new Intent(getApplicationContext(), AboutService_New_Hn.class);
                        else intent = new Intent(getApplicationContext(), AboutService_New_En.class);


                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                        return true;

                    // Already on this screen; returning true keeps the tab selected.
                    case R.id.navigation_sos:

                        return true;
                }
                // An unknown id returns false, which leaves the selected tab unchanged.
                return false;
            }
        });



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case smsRequestCode:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading index 0. The toast only reports the outcome, because the
                // text that led to the request was never sent.
                Toast.makeText(this,grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED ?
                                "Send SMS Permission Granted..Please send again." :
                                "Send SMS permission not granted"
                        ,Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
