/*
 * Shows the details of one police station chosen on the map screen. It reads the bundled
 * ps_list.json again and picks the entry at the ARRAY_POSITION extra, then displays its name,
 * district, state and telephone number. It also shows the distance between the station's LATLNG
 * extra and the user's CURNT_LATLNG extra. Buttons call the station, open a route in a maps
 * viewer, or go back to the location instructions screen.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.BaseActivity;

import java.util.HashMap;
import java.util.Objects;

import common.AppUtils;

import ncrb.nic.in.citizenservicescopcg.LocationInstructionActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoadMapFindPSConnect;

public class LoadMapDetailFindPSActivity extends BaseActivity {
    TextView distanceView, phoneView;
    TextView psNameView;

    HashMap<String, String> paramMap = new HashMap<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_map_detail_find_ps);

        // Parses the same asset as the map screen, so the index passed from there lines up with
        // this list only while both read the same file.
        String psJson = AppUtils.readAsset(this, "ps_list.json");
        AppUtils.log("psJson " + psJson);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        final WSPLoadMapFindPSConnect psData = gson.fromJson(psJson, WSPLoadMapFindPSConnect.class);

        psNameView = findViewById(R.id.psName);
        phoneView = findViewById(R.id.numText);
        distanceView = findViewById(R.id.distanceText);

        final String arrayPosition = getIntent().getStringExtra("ARRAY_POSITION");
        // A missing extra throws from requireNonNull, and text that is not a decimal integer makes
        // parseInt throw. For example, the marker title "3" selects delhi_ps.get(3).
        final int index = Integer.parseInt(Objects.requireNonNull(arrayPosition));

        psNameView.setText(psData.delhi_ps.get(index).PS_Name + " , " + psData.delhi_ps.get(index).District + " , " + psData.delhi_ps.get(index).State_UT_Name);

        phoneView.setText("" + psData.delhi_ps.get(index).telephone);

        // Each extra is "lat,lng", for example "28.6,77.0", which splits into {"28.6","77.0"}. A
        // missing extra throws before the split.
        final String[] latLng = getIntent().getStringExtra("LATLNG").split(",");
        final String[] currentLatLng = getIntent().getStringExtra("CURNT_LATLNG").split(",");

        // The station's coordinates come first and the user's second. "%.2f" rounds to two
        // decimals in the default locale, so 3.14159 is shown as "3.14 KM".
        double distance = AppUtils.distance(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]), Double.parseDouble(currentLatLng[0]), Double.parseDouble(currentLatLng[1]));
        distanceView.setText(String.format("%.2f", distance) + " KM");

        Button callButton = findViewById(R.id.toDirection_d);
        callButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // call the police station
                Intent myIntent;

                // ACTION_CALL dials immediately, and it needs the CALL_PHONE permission to have
                // been granted already.
                myIntent = new Intent(Intent.ACTION_CALL);
                myIntent.setData(Uri.parse("tel:" + psData.delhi_ps.get(index).telephone));

                try {
                    startActivity(myIntent);
                } catch (android.content.ActivityNotFoundException ae) {
                    Toast.makeText(LoadMapDetailFindPSActivity.this, getString(R.string.call_error), Toast.LENGTH_SHORT).show();
                }

            }
        });

        Button directionsButton = findViewById(R.id.googleMaps_d);
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // saddr is the user's position and daddr is the station's. The URL is opened
                    // by whichever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr=" + currentLatLng[0] + "," + currentLatLng[1] + "&daddr="
                                    + latLng[0] + "," + latLng[1]));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ae) {
                    Toast.makeText(LoadMapDetailFindPSActivity.this, getString(R.string.not_google_account), Toast.LENGTH_SHORT).show();
                }

            }
        });

        Button backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the instructions screen explicitly and finishes this one, rather than
                    // returning to the map in the back stack.
                    Intent intent = new Intent(LoadMapDetailFindPSActivity.this, LocationInstructionActivity.class);
                    startActivity(intent);
                    LoadMapDetailFindPSActivity.this.finish();
                } catch (ActivityNotFoundException ae) {
                    Toast.makeText(LoadMapDetailFindPSActivity.this, getString(R.string.not_google_account), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
