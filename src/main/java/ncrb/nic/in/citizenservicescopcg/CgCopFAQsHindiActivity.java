/*
 * Shows one bundled FAQ page in a single-page ViewPager and connects to Google Play services
 * location alongside it. connectLocationApi is called from onCreate. It sets up a high-accuracy
 * request, replaces any earlier GoogleApiClient and checks location settings. When the user must
 * approve, a dialog is launched with request code 1, and an OK result makes onActivityResult call
 * connectLocationApi again. onConnected and onLocationChanged write the coordinates to latitude
 * and longitude, and onDestroy passes the current client to AppUtils.releaseLocationClient.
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

public class CgCopFAQsHindiActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener{
    /**
     * Null only until onCreate calls connectLocationApi. After that it is the newest client, used
     * by the settings check, onConnected and onDestroy.
     */
    GoogleApiClient googleApiClient;
    /**
     * Assigned before each connect(), so onConnected always finds a request to register updates
     * with.
     */
    private LocationRequest locationRequest;
    /**
     * Set from the last known location or from later updates; both values change together.
     */
    private double latitude, longitude;
    private ViewPager viewPager;
    private CgCopFAQsHindiActivity.SectionsPagerAdapter sectionsAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the client from the newest connectLocationApi call once the base class has run its
        // teardown.
        AppUtils.releaseLocationClient(googleApiClient, this);
    }

    /**
     * Left empty: a suspended client is not reconnected, and only another connectLocationApi call
     * creates a new one.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }
    /**
     * Called once from onCreate and again each time the settings dialog ends with RESULT_OK. The
     * settings check runs on the new client, and its answer comes back through the callback later.
     */
    public void connectLocationApi() {

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The preferred interval is 30 * 1000 = 30000 ms, and updates may come as often as 1000 *
        // 5 = 5000 ms.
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

        // The callback acts only on RESOLUTION_REQUIRED; success and other codes end with no
        // action.
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {

                final Status status = locationSettingsResult.getStatus();

                locationSettingsResult
                        .getLocationSettingsStates();
                // status code 6: a resolution is required
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

                        // A failure to start the dialog is caught and ignored, so settings stay
                        // unchanged and no code 1 result follows.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().

                            status.startResolutionForResult(
                                    CgCopFAQsHindiActivity.this, 1);

                        } catch (IntentSender.SendIntentException e) {

                        }
                }
            }

        });

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Resolvable failures launch their resolution with request code 9000, which
        // onActivityResult does not handle.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only code 1, from the settings dialog, is handled. OK rebuilds the client and checks
        // again, cancel just prints, and all other codes are ignored.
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
        // The layout has to supply containerSinglePage and backFabSinglePageRL for the lookups
        // below.
        setContentView(R.layout.single_page_content_layout);

        // Location setup starts first; its results are delivered after onCreate has finished.
        connectLocationApi();

        sectionsAdapter = new CgCopFAQsHindiActivity.SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.containerSinglePage);
        viewPager.setAdapter(sectionsAdapter);

        FloatingActionButton mBack = findViewById(R.id.backFabSinglePageRL);

        // Goes to FrontGridViewImageTextHindiActivity and finishes this activity, removing it from
        // the back stack.
        mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(CgCopFAQsHindiActivity.this,FrontGridViewImageTextHindiActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With false returned, no options menu is displayed.
        return false;
    }
    /**
     * Uses the returned Location when there is one. On null, locationRequest and this activity go
     * to requestLocationUpdates, and latitude and longitude stay at their previous values, 0.0 initially.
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

        // Each update from the request made in onConnected replaces both coordinates.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
    /**
     * Every instance loads the same FAQ asset; the section number put in its arguments does not
     * affect onCreateView.
     */
    public static class FaqFragment extends Fragment {

        public static CgCopFAQsHindiActivity.FaqFragment newInstance(int sectionNumber) {
            CgCopFAQsHindiActivity.FaqFragment fragment = new CgCopFAQsHindiActivity.FaqFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * A public no-argument constructor lets the FragmentManager rebuild the fragment from its
         * saved arguments.
         */
        public FaqFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.html_contentes, container, false);
            WebView webView = rootView.findViewById(R.id.webViewHtml);
            // Asset text without a declared charset is read as UTF-8.
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.loadUrl("file:///android_asset/cgcopfaqs.html");
            return rootView;
        }
    }
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 maps to section 1. With getCount() returning 1, that is the only page.
            return CgCopFAQsHindiActivity.FaqFragment.newInstance(position + 1);

        }

        @Override
        public int getCount() {
            // One page only, so the ViewPager asks getItem for position 0 alone.
            return 1;
        }
    }
}
