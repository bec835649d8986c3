/*
 * Shows the service introduction as a one-page ViewPager whose fragment loads a bundled HTML file
 * into a WebView, and routes the bottom navigation, the floating button and the back key to other
 * screens. On create, connectLocationClient builds a GoogleApiClient for location and activity
 * recognition, connects it and checks the location settings. If the user can fix those settings, a
 * dialog starts with request code 1, and a RESULT_OK for that code runs connectLocationClient
 * again. Once connected, onConnected and onLocationChanged keep latitude and longitude current,
 * and onDestroy hands the client to AppUtils.releaseLocationClient.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.BaseActivity;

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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

import common.AppUtils;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.HelpLineNoActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.SOSHelpActivity;

public class AboutServiceActivity extends BaseActivity
    implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener
{
    /**
     * Pager adapter with a single page. Each position is turned into a new PlaceholderFragment
     * numbered one above it.
     */
    public class SectionsPagerAdapter extends
    FragmentPagerAdapter
{

    @Override
    public int getCount()
    {
        return 1;
    }

    @Override
    public Fragment getItem(int i)
    {
        // Position 0, the only one asked for because getCount is 1, becomes section number 1.
        return PlaceholderFragment.newInstance(i + 1);
    }

    public SectionsPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }
}


    /**
     * Static so the fragment manager can recreate it through the no-argument constructor. Its
     * state travels only in the arguments Bundle, which survives that recreation.
     */
    public static class PlaceholderFragment extends Fragment
    {

        public static PlaceholderFragment newInstance(int i)
        {
            PlaceholderFragment placeholderfragment = new PlaceholderFragment();
            Bundle bundle = new Bundle();
            // The number goes into the arguments rather than a field so that it outlives
            // recreation. onCreateView does not read it, so every page shows the same content.
            bundle.putInt("section_number", i);
            placeholderfragment.setArguments(bundle);
            return placeholderfragment;
        }

        @Override
        public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
        {
            // attachToRoot is false because the ViewPager attaches the page view itself.
            View view = layoutinflater.inflate(R.layout.fragment_about_service, viewgroup, false);
            WebView webview = view.findViewById(R.id.section_label);
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            // The file is read from the app's assets folder, and the same file is shown for any
            // locale.
            webview.loadUrl("file:///android_asset/intro_en.html");
            return view;
        }
    }



    /**
     * Written by onConnected and onLocationChanged, and 0.0 until the first fix arrives.
     */
    private double latitude;
    /**
     * Created in connectLocationClient before connect is called, so it is already set when
     * onConnected passes it to requestLocationUpdates.
     */
    private LocationRequest locationRequest;
    /**
     * Replaced by each call to connectLocationClient, so the other callbacks always use the newest
     * client.
     */
    GoogleApiClient mGoogleApiClient;
    private double longitude;
    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * The No button only closes the dialog and leaves the activity as it is.
     */
    private static void dismissDialog(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    /**
     * The Yes button brings up the home screen, finishes this activity and then ends the whole
     * process with System.exit(0).
     */
    private void goHome(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Sets up high-accuracy updates every 30000 ms, and accepts them as often as every 5000 ms,
     * that is 30 s and 5 s. It then builds and connects a fresh client and checks the location
     * settings against that request.
     */
    public void connectLocationClient()
    {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder settingsBuilder = (new LocationSettingsRequest.Builder()).addLocationRequest(locationRequest);
        settingsBuilder.setAlwaysShow(true);
        // A client left from an earlier call is disconnected before it is replaced.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        mGoogleApiClient = (new GoogleApiClient.Builder(this)).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).addApi(ActivityRecognition.API).build();
        // connect returns at once; the outcome arrives later in onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, settingsBuilder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result)
            {
                Status status = result.getStatus();
                result.getLocationSettingsStates();
                // Status 6: the user can resolve the location settings
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
                {
                    try
                    {
                        // Request code 1 is the only code that onActivityResult acts on.
                        status.startResolutionForResult(AboutServiceActivity.this, 1);
                    }
                    catch (IntentSender.SendIntentException sendintentexception) { }
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // The dialog cannot be cancelled, so only Yes or No closes it. Because super is not
        // called, the back key never finishes the activity directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_message).setCancelable(false).setPositiveButton(R.string.yes, (dialog, which) -> goHome(dialog, which)).setNegativeButton(R.string.no, (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // getLastLocation can return null when no location is cached. In that case updates are
        // requested with locationRequest and delivered to onLocationChanged on this listener.
        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (location == null)
        {
            System.out.println("location is null");
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
            return;
        } else
        {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            return;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        // A resolvable failure starts the resolution with code 9000, which onActivityResult does
        // not handle because it returns for any code but 1.
        if (result.hasResolution())
        {
            try
            {
                result.startResolutionForResult(this, 9000);
            }
            catch (IntentSender.SendIntentException sendintentexception)
            {
                AppUtils.log("Exception ");
            }
        } else
        {
            // An unresolvable failure is only logged; latitude and longitude stay as they were.
            Log.e("Error", "Location services connection failed with code " + result.getErrorCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes both the client and this listener to AppUtils.
        AppUtils.releaseLocationClient(mGoogleApiClient, this);
    }

    /**
     * A suspension does nothing here, so the last coordinates stay as they are.
     */
    @Override
    public void onConnectionSuspended(int cause)
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_service);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.drawable.actionbar_background);
        // The location client starts before the pager and navigation are set up.
        connectLocationClient();

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        FloatingActionButton floatingactionbutton = findViewById(R.id.fab);
        floatingactionbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(AboutServiceActivity.this, FrontGridViewImageTextActivity.class);
                startActivity(intent);
                // The floating button always opens the English grid and finishes this screen,
                // unlike the home tab, which looks at the locale.
                finish();
            }
        });

        BottomNavigationView bottomnavigationview = findViewById(R.id.bottom_navigation);
        // The item is selected before the listener is attached, so this selection fires no
        // callback.
        bottomnavigationview.setSelectedItemId(R.id.about);
        bottomnavigationview.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuitem)
            {
                // Only the first locale in the configuration's list counts.
                Locale locale = androidx.core.os.ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
                switch (menuitem.getItemId())
                {
                    case R.id.about:
                        // Already on this screen: true keeps the tab selected without leaving.
                        return true;
                    case R.id.emergency:
                        startActivity(new Intent(getApplicationContext(), HelpLineNoActivity.class));
                        // The break leads to the shared tail below, which turns off the transition
                        // and finishes this screen.
                        break;
                    case R.id.home:
                        Log.d("myTag", locale.toString());
                        // The language alone decides, so "hi" and "hi_IN" both open the Hindi grid.
                        if (locale.getLanguage().equals("hi"))
                        {
                            startActivity(new Intent(getApplicationContext(), FrontGridViewImageTextHindiActivity.class));
                        } else
                        {
                            startActivity(new Intent(getApplicationContext(), FrontGridViewImageTextActivity.class));
                        }
                        overridePendingTransition(0, 0);
                        finish();
                        break;
                    case R.id.sos:
                        startActivity(new Intent(getApplicationContext(), SOSHelpActivity.class));
                        break;
                    default:
                        // An unknown item returns false, so the tab is not selected and the
                        // activity stays.
                        return false;
                }
                // overridePendingTransition(0, 0) turns off the switch animation, and finish
                // leaves only the new screen in place.
                overridePendingTransition(0, 0);
                finish();
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1, from the settings resolution in connectLocationClient, is handled here.
        if (requestCode != 1) {
            return;
        }
        switch (resultCode) {
            // The user changed the settings, so the client is built again.
            case Activity.RESULT_OK:
                connectLocationClient();
                System.out.println(" Activity.RESULT_OK");
                break;
            // Cancelled: nothing is retried.
            case Activity.RESULT_CANCELED:
                System.out.println(" Activity.RESULT_CANCELED");
                break;
        }
    }


    @Override
    public void onLocationChanged(Location location)
    {
        // Each update overwrites both coordinates, so they always hold the newest fix.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // The settings item is consumed without doing anything, and every other item goes to the
        // default handling.
        if (menuitem.getItemId() == R.id.action_settings)
        {
            return true;
        } else
        {
            return super.onOptionsItemSelected(menuitem);
        }
    }

}
