/*
 * Map screen that places a marker for each police station listed in the bundled asset
 * ps_list.json. When a marker is tapped, it opens LoadMapDetailFindPSActivity with that station's
 * position. onCreate asks for the map asynchronously and reads the device location into
 * locationData; onMapReady later adds the markers and reads locationData to place the camera. Each
 * marker's snippet stores the station's list index. openLocationDetail reads that index back
 * through parseIndex and sends it on with the station position and the current location. Location
 * permission is requested from onMapReady, and onRequestPermissionsResult enables the location dot
 * once the permission is granted.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import common.ActivityHelper;
import common.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncrb.nic.in.citizenservicescopcg.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindNearPoilceStation extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap googleMap;
    private LatLng initialLocation;
    private List<StationMarker> stations;

    ActivityHelper locationHelper;
    /**
     * Replaced in onCreate by AppUtils.getLocation; onMapReady and openLocationDetail read its
     * "network_gps_enabled", "lat" and "lng" entries.
     */
    HashMap<String, String> locationData = new HashMap<>();
    /**
     * Camera target used in onMapReady when locationData does not report network or GPS as
     * enabled.
     */
    double defaultLatitude = 28.6300686111111, defaultLongitude = 77.0679233333333 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_poilce_station);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);
        initialLocation = new LatLng(0, 0);

        stations = new ArrayList<>();

        locationHelper = new ActivityHelper(this);
        locationData = AppUtils.getLocation(this, locationHelper);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        try {
            JSONObject root = new JSONObject(loadPoliceStationJson());
            // Each entry must have "Lat" and "Long" as numeric strings and "PS_Name". A missing
            // key throws JSONException, which the catch below absorbs, so markers already added
            // stay on the map and no later ones are added.
            JSONArray policeStations = root.getJSONArray("delhi_ps");

            for (int i = 0; i < policeStations.length(); i++) {
                JSONObject station = policeStations.getJSONObject(i);
                double latitude = Double.parseDouble(station.getString("Lat"));
                double longitude = Double.parseDouble(station.getString("Long"));
                String title = station.getString("PS_Name");
                LatLng position = new LatLng(latitude, longitude);
                // The snippet carries the station's position in the list
                String reference = "Index: " + i;
                googleMap.addMarker(new MarkerOptions().position(position).title(title).snippet(reference));
            }
            // Center map on the first station
            JSONObject firstStation = policeStations.getJSONObject(0);
            // With an empty array, getJSONObject(0) throws JSONException. The catch absorbs it and
            // the camera stays where it was.
            double latitude = Double.parseDouble(firstStation.getString("Lat"));
            double longitude = Double.parseDouble(firstStation.getString("Long"));
            LatLng position = new LatLng(latitude, longitude);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 10));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Enable the blue dot for current location
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        } else {
            // Request permission if not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        for (StationMarker station : stations) {
            googleMap.addMarker(new MarkerOptions().position(station.getPosition()).title(station.getTitle()));
        }

        // Set marker click listener
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Show the title when a marker is clicked
                Toast.makeText(FindNearPoilceStation.this, "" + marker.getTitle(), Toast.LENGTH_SHORT).show();
                openLocationDetail(marker);
                // Returning true consumes the tap, so the map skips its default marker behaviour
                // of centering on the marker and opening its info window; only the toast and the
                // detail screen follow.
                return true;
            }
        });

        // This animation starts after the moveCamera to the first station, so it sets the final
        // view: the device position at zoom 15 when location is enabled, otherwise the fallback
        // coordinates.
        if(locationData.get("network_gps_enabled").equals("true")){
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(Double.parseDouble(locationData.get("lat")), Double.parseDouble(locationData.get("lng")))).zoom(15).build()));
        }
        else {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(defaultLatitude, defaultLongitude)).zoom(15).build()));
        }

        // Move the camera to the first station
        if (!stations.isEmpty()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(stations.get(0).getPosition()));
        }
    }

    /**
     * Reverses the snippet written in onMapReady. For "Index: 12", startIndex is 0 + 7 = 7, the
     * substring is "12" and the result is 12. Text after the prefix that is not an integer leaves
     * the result at -1, as does a null snippet.
     */
    private int parseIndex(String snippet) {
        int index = -1;
        if (snippet != null && snippet.contains("")) {
            String prefix = "Index: ";
            int startIndex = snippet.indexOf(prefix) + prefix.length();
            String indexString = snippet.substring(startIndex);
            try {
                index = Integer.parseInt(indexString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return index;
    }
    /**
     * Passes four strings: the tapped marker's "lat,lng", the current "lat,lng" from locationData,
     * the station's list index (-1 if unparsed) and the marker's id. The current location is sent
     * even when location is off, and any missing entry appears as "null".
     */
    private void openLocationDetail(Marker marker) {
        int index = parseIndex(marker.getSnippet());
        Intent intent = new Intent(getBaseContext(), LoadMapDetailFindPSActivity.class);
        intent.putExtra("LATLNG", marker.getPosition().latitude + "," + marker.getPosition().longitude);
        intent.putExtra("CURNT_LATLNG", locationData.get("lat") + "," + locationData.get("lng"));
        intent.putExtra("ARRAY_POSITION",  String.valueOf(index));
        intent.putExtra("ID", marker.getId()+ "");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checks the permission again before enabling the location dot, because
                // setMyLocationEnabled requires the location permission to be held.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
            } else {
                // Permission denied
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sizes the buffer from available(), reads it in one call and decodes it as UTF-8. On
     * IOException it returns null instead of text.
     */
    private String loadPoliceStationJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("ps_list.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Holds a position and a title, which the second marker loop in onMapReady reads through the
     * two getters.
     */
    private static class StationMarker {
        private LatLng position;
        private String title;

        LatLng getPosition() {
            return position;
        }

        String getTitle() {
            return title;
        }
    }
}
