/*
 * Shows a fixed list of emergency helpline numbers and places a phone call when a row is tapped.
 * The call goes through only if CALL_PHONE is already granted; otherwise the permission is
 * requested. The list, its adapter and the click handler share the single `helpLines` list, so
 * `onCreate` must attach the adapter before `loadHelpLines` fills it. A bottom navigation bar
 * swaps to sibling screens, picking a Hindi or English screen from the current locale. The back
 * key asks for confirmation and then leaves the app for the home screen instead of just closing
 * this screen.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.ConfigurationCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.BaseActivity;

import helpline.HelpLine;
import helpline.HelpLineAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextActivity;
import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_En;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_Hn;

public class HelpLineNoActivity extends BaseActivity {
    /**
     * Shared by the adapter and the click handler. A tapped position indexes straight into this
     * list, so rows and entries must stay in the same order.
     */
    private List<HelpLine> helpLines = new ArrayList<>();
    private HelpLineAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * This is the request code for the CALL_PHONE request. onRequestPermissionsResult matches it
     * as its case label.
     */
    final int callRequestCode = 100;

    /**
     * Matches the dialog click-listener shape so the positive button can pass its arguments
     * through. It brings up the home screen, finishes this activity and then ends the whole
     * process.
     */
    private void restartApp(final DialogInterface dialog, final int id) {
        final Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        System.exit(0);

    }

    /**
     * Only dismisses the dialog, so the user stays on this screen.
     */
    private static void cancelDialog(final DialogInterface dialog, final int id) {
        dialog.cancel();

    }

    /**
     * Appends eleven entries in a fixed order without clearing the list first, so a second call
     * would show every number twice.
     */
    private void loadHelpLines() {
        HelpLine helpLine = new HelpLine(getString(R.string.helpline_all), "112", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_pcr), "100", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_fire), "101", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_ambulance), "102", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_landslide), "108", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_kisan), "1099", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_women), "1091", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_elderly), "139", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_child), "1098", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.helpline_cybercrime), "1930", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.whatsapp_all), "9000000000", "");
        helpLines.add(helpLine);

        // The adapter was attached before the list had any items, so it must be told that the data
        // changed or the list stays empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. super is not called, so back never simply closes
        // this screen. setCancelable(false) forces the user to pick one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_app_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes_exit, (dialog, id) -> {
                    restartApp(dialog, id);
                })
                .setNegativeButton(R.string.cancel_dialog, (dialog, id) -> {
                    cancelDialog(dialog, id);
                });

        // Create the AlertDialog object
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_line_no);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.backkk_copy));

        // Make the status bar transparent.
        Window window = getWindow();

        // setStatusBarColor and setNavigationBarColor only take effect when the window draws the
        // system bar backgrounds, so this flag must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        recyclerView = findViewById(R.id.recycler_view);

        // The adapter gets the same list instance, so entries added later appear after a notify
        // without building a new adapter.
        adapter = new HelpLineAdapter(helpLines);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(HelpLineNoActivity.this, LinearLayoutManager.VERTICAL ));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The listener reports an adapter position, which is used as an index into helpLines. Long
        // presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HelpLine helpLine = helpLines.get(position);
                Toast.makeText(getApplicationContext(), getString(R.string.call_helpline) + " " + helpLine.getTitle(), Toast.LENGTH_SHORT).show();
                try {

                    // When permission is missing, the call is not placed. Once the user grants it,
                    // they must tap the row again, because onRequestPermissionsResult only shows a
                    // toast.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(HelpLineNoActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, callRequestCode);
                    } else {
                        // Builds a URI such as "tel:112" and dials it directly, without going
                        // through the dialer.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + helpLine.getNumber()));
                        startActivity(callIntent);
                    }

                } catch (ActivityNotFoundException ae) {
                    Toast.makeText(HelpLineNoActivity.this, getString(R.string.call_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Runs after setAdapter so that the notifyDataSetChanged call inside reaches an attached
        // adapter.
        loadHelpLines();

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Selecting the current page before the listener is registered means no navigation
        // callback fires here.
        bottomNavigationView.setSelectedItemId(R.id.helplineNoPage);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Takes the first locale of the current configuration. Its language picks the
                // Hindi or English screen below.
                Locale current = ConfigurationCompat.getLocales(HelpLineNoActivity.this.getResources().getConfiguration()).get(0);
                Intent intent;
                // Every branch that leaves this screen turns off the transition animation and
                // finishes this activity, so screens replace one another instead of stacking.
                switch (item.getItemId()) {
                    case R.id.sosPage:
                        intent = new Intent(getApplicationContext(), SOSHelpActivity.class);
                        startActivity(intent);
                        HelpLineNoActivity.this.overridePendingTransition(0, 0);
                        HelpLineNoActivity.this.finish();
                        return true;
                    case R.id.citizenServicePage:
                        Log.d("myTag", current.toString());

                        // The Hindi language selects Hindi, with or without a region such as
                        // "hi_IN".
                        if (current.getLanguage().equals("hi")) {

                            intent = new Intent(getApplicationContext(), FrontGridViewImageTextHindiActivity.class);
                            startActivity(intent);
                            HelpLineNoActivity.this.overridePendingTransition(0, 0);
                            HelpLineNoActivity.this.finish();
                        } else {
                            intent = new Intent(getApplicationContext(), FrontGridViewImageTextActivity.class);
                            startActivity(intent);
                            HelpLineNoActivity.this.overridePendingTransition(0, 0);
                            HelpLineNoActivity.this.finish();
                        }
                        return true;
                    // This screen is already shown, so the item stays selected and nothing is
                    // started.
                    case R.id.helplineNoPage:
                        return true;

                    case R.id.aboutServicePage:
                        Log.d("myTag", current.toString());

                        if (current.getLanguage().equals("hi")) {

                            intent = new Intent(getApplicationContext(), AboutService_New_Hn.class);
                            startActivity(intent);
                            HelpLineNoActivity.this.overridePendingTransition(0, 0);
                            HelpLineNoActivity.this.finish();
                        } else {
                            intent = new Intent(getApplicationContext(), AboutService_New_En.class);
                            startActivity(intent);
                            HelpLineNoActivity.this.overridePendingTransition(0, 0);
                            HelpLineNoActivity.this.finish();
                        }
                        return true;
                }
                // Unknown ids return false, which leaves the selection unchanged.
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A switch label must be a compile-time constant, so callRequestCode has to stay final
        // with a constant initializer.
        switch (requestCode) {
            case callRequestCode:
                // An interrupted request returns no results, which counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
