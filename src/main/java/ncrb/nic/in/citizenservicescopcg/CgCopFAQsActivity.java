/*
 * Shows one bundled English FAQ page in a single-page ViewPager while it connects to Google Play
 * services location in the background. onCreate calls connectLocationApi. That method builds a
 * high-accuracy LocationRequest, swaps in a fresh GoogleApiClient and asks for a location settings
 * check. If the settings need the user's consent, a system dialog is started with request code 1.
 * When that dialog returns RESULT_OK, onActivityResult runs connectLocationApi again. Once the
 * client connects, onConnected and onLocationChanged store coordinates in latitude and longitude,
 * and onDestroy hands the client to AppUtils.releaseLocationClient.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.BaseActivity;

import common.AppUtils;

public class CgCopFAQsActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener{
    /**
     * Holds the client from the latest connectLocationApi call. It is null only before onCreate
     * runs, and onConnected, the settings check and onDestroy all use it.
     */
    GoogleApiClient googleApiClient;
    /**
     * Rebuilt on each connectLocationApi call, always before connect(), so onConnected can pass it
     * to requestLocationUpdates.
     */
    private LocationRequest locationRequest;
    /**
     * Written by onConnected and onLocationChanged; a later fix overwrites both values together.
     */
    private double latitude, longitude;
    private ViewPager viewPager;
    private CgCopFAQsActivity.SectionsPagerAdapter sectionsAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client built by the most recent connectLocationApi call, after the base
        // class has torn down.
        AppUtils.releaseLocationClient(googleApiClient, this);
    }

    /**
     * Nothing is reconnected here; a new client is built only when connectLocationApi runs again.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }
    /**
     * Runs from onCreate and again after the settings dialog returns RESULT_OK, so it must
     * tolerate an existing client. The settings check is queued on the new client, and its result
     * arrives later on the callback.
     */
    public void connectLocationApi() {

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a fix about every 30000 ms, while the fastest interval lets updates come as
        // often as every 5000 ms.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(1000 * 5);


        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        // A client left from an earlier call is disconnected before it is replaced.
        if (googleApiClient != null) googleApiClient.disconnect();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .build();

        googleApiClient.connect();

        // Only RESOLUTION_REQUIRED leads to any action; every other status code, success included,
        // falls through with nothing done.
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {

                final Status status = locationSettingsResult.getStatus();

                locationSettingsResult
                        .getLocationSettingsStates();
                // status code 6: a resolution is required
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

                        // If the dialog cannot be started, the exception is dropped, so no dialog
                        // appears and onActivityResult is not reached for code 1.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().

                            status.startResolutionForResult(
                                    CgCopFAQsActivity.this, 1);

                        } catch (IntentSender.SendIntentException e) {

                        }
                }
            }

        });

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A resolvable failure starts its fix with request code 9000, but onActivityResult acts
        // only on code 1, so this outcome is not followed up.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error

                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                AppUtils.log("Exception ");

            }
        } else {
            /*
             * If no resolution is available, log the error code.
             */
            Log.e("Error", "Location services connection failed with code "
                    + connectionResult.getErrorCode());
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 1 comes from the settings dialog. On RESULT_OK the client is rebuilt and settings
        // are checked again. Cancel only logs, and any other request or result code is ignored.
        // super.onActivityResult is never called.
        switch (requestCode) {
            // Check for the integer request code
            // originally supplied to startResolutionForResult().
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        connectLocationApi();
                        System.out.println(" Activity.RESULT_OK");
                        break;
                    case Activity.RESULT_CANCELED:
                        System.out.println(" Activity.RESULT_CANCELED");
                        break;
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain containerSinglePage and backFabSinglePageRL, which are looked up
        // below.
        setContentView(R.layout.single_page_content_layout);

        // Starts before the pager is set up; connection and settings results arrive
        // asynchronously, after onCreate returns.
        connectLocationApi();

        sectionsAdapter = new CgCopFAQsActivity.SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.containerSinglePage);
        viewPager.setAdapter(sectionsAdapter);

        FloatingActionButton mBack = findViewById(R.id.backFabSinglePageRL);

        // Opens FrontGridViewImageTextHindiActivity and finishes this one, so Back from there does
        // not return here.
        mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(CgCopFAQsActivity.this,FrontGridViewImageTextHindiActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
    /**
     * On connect, a returned Location is copied into latitude and longitude. When none is
     * returned, locationRequest and this activity are handed to requestLocationUpdates instead. The fields
     * then keep their prior values, 0.0 until a first fix.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(Bundle bundle) {

        Location location = LocationServices.FusedLocationApi
                .getLastLocation(googleApiClient);

        if (location == null) {

            System.out.println("location is null");
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, locationRequest, this);

        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onLocationChanged(Location location) {

        // Each update registered by onConnected overwrites both coordinates.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
    /**
     * Each page fragment loads the same English FAQ asset; the section number saved by newInstance
     * does not change what onCreateView shows.
     */
    public static class FaqFragment extends Fragment {

        public static FaqFragment newInstance(int sectionNumber) {
            CgCopFAQsActivity.FaqFragment fragment = new CgCopFAQsActivity.FaqFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The FragmentManager needs this public no-argument constructor to recreate the fragment,
         * with its arguments bundle, after a configuration change.
         */
        public FaqFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.html_contentes, container, false);
            WebView webView = rootView.findViewById(R.id.webViewHtml);
            // UTF-8 is used for asset text that does not declare its own charset.
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.loadUrl("file:///android_asset/cgcopfaqs_en.html");
            return rootView;
        }
    }
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 becomes section 1.
            return CgCopFAQsActivity.FaqFragment.newInstance(position + 1);

        }

        @Override
        public int getCount() {
            // Exactly one page, so getItem is only asked for position 0.
            return 1;
        }
    }

}
