package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import common.AppSession;

import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Final screen of the flow. It shows session.successMessage, and Done leads to the dashboard.
 */
public class TenentServiceSuccessScreenActivity extends AppCompatActivity {
    AppSession session = AppSession.getInstance();


    TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_service_success_screen);

        messageView = findViewById(R.id.message_text);
        // The text comes from the shared session, not from the intent.
        messageView.setText(session.successMessage);

        Button buttonBack = findViewById(R.id.button_back);
        buttonBack.setOnClickListener(this::onDoneClicked);
    }

    private void openDashboard() {
        // Intent to open the DashboardScreenNew activity
        Intent dashboardIntent = new Intent(TenentServiceSuccessScreenActivity.this, DashboardScreenNew.class);

        // Pass the stringKey value to the DashboardScreenNew activity
        dashboardIntent.putExtra("STRING_KEY", session.stringKey);

        // Clear the activities above the dashboard
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Start the DashboardScreenNew activity
        startActivity(dashboardIntent);

        // Finish the current activity (to close the success screen)
        finish();
    }
    @Override
    public void onBackPressed() {
        // Yes opens FrontGridViewImageTextHindiActivity, clearing activities above it if it is
        // already in the task, and closes this screen. No only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                TenentServiceSuccessScreenActivity.this);
        alertDialogBuilder.setMessage(getString(R.string.go_home_message));
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes_txt),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent in = new Intent(
                                        TenentServiceSuccessScreenActivity.this,
                                        FrontGridViewImageTextHindiActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.no_txt),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Done goes to the dashboard rather than back to the previous screen.
     */
    private void onDoneClicked(View view) {
        openDashboard();

    }
}
