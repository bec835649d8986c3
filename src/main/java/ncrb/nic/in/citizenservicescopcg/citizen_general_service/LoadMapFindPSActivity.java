/*
 * Plots the police stations from the bundled ps_list.json as red markers on a Google map. Tapping
 * a marker opens the detail screen with the station's position, the user's location from
 * AppUtils.getLocation, and the station's list index carried in the marker title. The camera
 * centres on the user's location when network_gps_enabled is "true", and on fixed coordinates
 * otherwise. initMap runs from both onCreate and onResume, and the googleMap field records whether
 * stations have already been drawn, so markers are added only on the first map callback.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import common.BaseActivity;

import java.util.HashMap;

import common.ActivityHelper;
import common.AppUtils;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoadMapFindPSConnect;

public class LoadMapFindPSActivity extends BaseActivity implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Stays null until the first map callback. It also serves as the flag that markers were drawn.
     */
    private GoogleMap googleMap;

    ActivityHelper mapHelper;

    /**
     * Overwritten while markers are added. The marker click listener reads it at tap time, so it
     * reflects the last location fetched.
     */
    HashMap<String, String> networkData = new HashMap<String, String>();

    /**
     * If the fragment is not found, nothing happens and the map stays blank without a message.
     */
    private void initMap() {
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_frag);

        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    if (map != null) {
                        // On a first launch, onCreate and onResume both request the map, so two
                        // callbacks arrive. Only the first finds googleMap null and draws markers,
                        // which avoids duplicates.
                        boolean firstMap = LoadMapFindPSActivity.this.googleMap == null;
                        LoadMapFindPSActivity.this.googleMap = map;
                        LoadMapFindPSActivity.this.googleMap.setOnInfoWindowClickListener(LoadMapFindPSActivity.this);
                        if (firstMap) {
                            showStations();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.map_fetch_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Toast.makeText(this, "Info window clicked", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_map_find_ps);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.backkk_copy));
        // Make the status bar transparent.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.drawable.backkk_copy);
        mapHelper = new ActivityHelper(this);
        initMap();
    }

    /**
     * Runs from initMap's callback the first time the map is handed over.
     */
    private void showStations() {
        // Any exception during map setup or parsing is logged and shown as a map failure, and
        // the screen stays up with whatever was drawn so far.
        try {
            // normal map type
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            // Markers and map controls are set up only when at least one location permission is
            // granted. Otherwise the map stays empty and no permission request is made here.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            } else {
                // setMyLocationEnabled needs a location permission, which is why it sits inside
                // the granted branch.
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(true);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);

                String psJson = AppUtils.readAsset(this, "ps_list.json");

                AppUtils.log("psJson " + psJson);

                com.google.gson.Gson gson = new com.google.gson.Gson();
                final WSPLoadMapFindPSConnect psData = gson.fromJson(psJson, WSPLoadMapFindPSConnect.class);
                AppUtils.log("psData.delhi_ps.size() " + psData.delhi_ps.size());

                // The loop index becomes the marker title, for example "5" for the sixth entry,
                // which the detail screen parses back. Entries skipped for missing coordinates
                // still use up an index, so titles keep matching list positions.
                for (int i = 0; i < psData.delhi_ps.size(); i++) {
                    AppUtils.log("vj district " + psData.delhi_ps.get(i).District);
                    AppUtils.log("vj lat " + psData.delhi_ps.get(i).Lat);
                    AppUtils.log("vj lng " + psData.delhi_ps.get(i).Long);
                    AppUtils.log("vj i " + i);

                    if (psData.delhi_ps.get(i).Lat != null && psData.delhi_ps.get(i).Long != null) {

                        double lat = Double.parseDouble(psData.delhi_ps.get(i).Lat);
                        double lng = Double.parseDouble(psData.delhi_ps.get(i).Long);

                        AppUtils.log("vj lat " + lat + " lng " + lng);

                        double[] location = new double[]{lat, lng, (Math.random() - 0.5) * 10 + 150};
                        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(location[0], location[1]))
                                .title(i + "");
                        Log.e("Random", "> " + location[0] + ", " + location[1]);
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

                        // Runs once per drawn station. The click listener uses whichever result
                        // was stored last.
                        networkData = AppUtils.getLocation(this, mapHelper);
                        googleMap.addMarker(markerOptions);

                        // Set again on every iteration with the same behaviour, and the map keeps
                        // only the latest one. Returning true consumes the tap, so the default
                        // info window and camera move do not happen.
                        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {

                                Intent intent = new Intent(getBaseContext(), LoadMapDetailFindPSActivity.class);
                                //pass bundle data by intent according to marker id

                                intent.putExtra("LATLNG", marker.getPosition().latitude + "," + marker.getPosition().longitude);
                                intent.putExtra("CURNT_LATLNG", networkData.get("lat") + "," + networkData.get("lng") );
                                intent.putExtra("ARRAY_POSITION", marker.getTitle() + "");
                                intent.putExtra("ID", marker.getId() + "");
                                startActivity(intent);
                                return true;
                            }
                        });

                        CameraPosition cameraPosition;

                        // A missing "network_gps_enabled" key makes equals throw, which the outer
                        // catch reports as a map failure. The camera is re-aimed on every
                        // iteration, and the last animation stands.
                        if (networkData.get("network_gps_enabled").equals("true")) {

                            cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(Double.parseDouble(networkData.get("lat")), Double.parseDouble(networkData.get("lng"))))
                                    .zoom(15)
                                    .build();
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        } else {
                            cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(28.63006861111110, 77.06792333333330))
                                    .zoom(15)
                                    .build();
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }

                    } else {
                        AppUtils.log("vj continue null value");
                    }
                }
            }
        } catch (Exception e) {
            // Markers added before the failure stay on the map.
            AppUtils.log("Exception ");
            Toast.makeText(getApplicationContext(), getString(R.string.map_fetch_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        // Calls initMap again on every resume. The firstMap check inside the callback stops
        // markers from being redrawn.
        super.onResume();
        initMap();
    }
}
