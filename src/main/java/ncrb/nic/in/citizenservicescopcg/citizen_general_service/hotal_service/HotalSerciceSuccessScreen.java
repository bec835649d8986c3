/*
 * Shows the result of a finished request by displaying session.successMessage, which an earlier
 * screen must have set. The Home button reopens HotalHomeScreen, passing the saved
 * session.propertyType as STRING_KEY so that screen rebuilds its heading and image. The back key
 * instead asks for confirmation and then goes to FrontGridViewImageTextHindiActivity.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import common.BaseActivity;

import common.AppSession;

import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Result screen that shows whatever session.successMessage currently holds.
 */
public class HotalSerciceSuccessScreen extends BaseActivity {
    /**
     * The same AppSession singleton that earlier screens filled is read here for successMessage
     * and propertyType.
     */
    AppSession session = AppSession.getInstance();
    TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_success_hotal);

        //Display status message from the session
        messageView = findViewById(R.id.messagetxt);
        // The text view shows whatever the session holds when this screen is created. If no
        // message was stored, it shows null or empty text.
        messageView.setText(session.successMessage);
        // Set up home click listener
        findViewById(R.id.home).setOnClickListener(this::onHomeClick);

    }
    // Home click handler
    private void onHomeClick(View view) {
        goToHomeScreen();
    }
    //Go to the hotel home screen...
    private void goToHomeScreen() {
        Intent intent = new Intent(this, HotalHomeScreen.class);
        // The label is resent from the session because HotalHomeScreen reads STRING_KEY again in
        // onCreate and writes it back to session.propertyType.
        intent.putExtra("STRING_KEY", session.propertyType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // finish() removes this result screen, so back on the home screen does not return to it.
        finish();
    }
    @Override
    public void onBackPressed() {
        //Create AlertDialog Pop up Box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The back key leaves the hotel flow entirely rather than returning to HotalHomeScreen,
        // which is why it asks for confirmation first.
        builder.setMessage(getString(R.string.back_show))
                .setCancelable(false)
                .setPositiveButton((getString(R.string.Okay_hindi)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(HotalSerciceSuccessScreen.this,FrontGridViewImageTextHindiActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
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
