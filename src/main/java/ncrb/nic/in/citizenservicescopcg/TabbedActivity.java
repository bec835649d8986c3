/*
 * Hosts a one-page ViewPager that shows a bundled HTML intro page while connecting to Google Play
 * services in the background to get the device location. setupLocation builds the request,
 * connects a GoogleApiClient and asks the settings API whether the location settings fit. If the
 * user must change them, the result comes back through onActivityResult, which calls setupLocation
 * again on success. onConnected takes the last known location or starts updates, and
 * onLocationChanged keeps latitude and longitude current. The floating button leaves for the front
 * grid screen and finishes this one.
 */
package ncrb.nic.in.citizenservicescopcg;

import androidx.appcompat.app.ActionBar;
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
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.AppUtils;

public class TabbedActivity extends androidx.appcompat.app.AppCompatActivity implements	GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{
	/**
	 * Shared by setupLocation and onConnected; it must be built before the client connects, since
	 * requestLocationUpdates uses it.
	 */
	private LocationRequest locationRequest;
	private TabbedActivity.SectionsPagerAdapter sectionsAdapter;
	private ViewPager viewPager;
	private double latitude;
	private double longitude;
	  GoogleApiClient googleApiClient;

	
	public void setupLocation() {
		
		// Create the LocationRequest object
		locationRequest = LocationRequest.create();
		// Use high accuracy
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Set the update interval to 30 seconds
		locationRequest.setInterval(30 * 1000);
		// Set the fastest update interval to 5 seconds
		locationRequest.setFastestInterval(5 * 1000);
		
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
		// setAlwaysShow(true) makes the settings dialog offer only yes or no, with no "never"
		// choice.
		builder.setAlwaysShow(true);
		
		// A client left from an earlier call is disconnected before it is replaced.
		if (googleApiClient != null) googleApiClient.disconnect();
		googleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(LocationServices.API).addApi(ActivityRecognition.API)
		.build();
		
		googleApiClient.connect();
		
		// The check runs against the new client. Only RESOLUTION_REQUIRED is acted on, so a
		// success status or an unchangeable-settings status leaves things as they are.
		LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult result) {
				final Status status = result.getStatus();
				result.getLocationSettingsStates();
				switch (status.getStatusCode()) {
				case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
					// Resolution required: ask the user to change the location settings.
					try {
						// onActivityResult matches request code 1 to rerun setupLocation after the
						// user accepts.
						status.startResolutionForResult(TabbedActivity.this, 1);
					} catch (IntentSender.SendIntentException e) {
						// Ignore the error.
					}
					break;
				}
			}
		});
		
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			try {
				// Request code 9000 has no case in onActivityResult, so the outcome of this
				// resolution is not acted on in this class.
				result.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				AppUtils.log("Exception ");
			}
		} else {
			// No resolution is available: log the error code.
			Log.e("Error",
					"Location services connection failed with code "
							+ result.getErrorCode());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		// Only request code 1, from the settings resolution, is handled; RESULT_OK reruns
		// setupLocation so the client is rebuilt with the settings now enabled.
		case 1:
			switch (resultCode) {
			case Activity.RESULT_CANCELED:
				System.out.println(" Activity.RESULT_CANCELED");
				break;
			case Activity.RESULT_OK:
				setupLocation();
				System.out.println(" Activity.RESULT_OK");
				break;
			}
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tabbed);
		
		getSupportActionBar().setTitle(" "
				+ getString(R.string.Seized_vehicle_search));
		ActionBar actionBar = getSupportActionBar();
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// Location setup starts before the pager is built, so connection callbacks may arrive once
		// onCreate returns.
		setupLocation();
		
		sectionsAdapter = new TabbedActivity.SectionsPagerAdapter(
				getSupportFragmentManager());
		
	
		viewPager = findViewById(R.id.container);
		viewPager.setAdapter(sectionsAdapter);
		
		
		FloatingActionButton actionButton = findViewById(R.id.go_img_btn);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Leaves for the front grid screen and finishes, so pressing Back from there does
				// not return to this page.
				Intent intent = new Intent(TabbedActivity.this,
						FrontGridViewImageTextActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		
		latitude = location.getLatitude();
		// Each update overwrites the stored coordinates.
		longitude = location.getLongitude();
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == R.id.action_settings) {
			
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Always holds one page; getItem maps position 0 to section number 1.
	 */
	public static class SectionsPagerAdapter extends FragmentPagerAdapter {
		
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			
			return TabbedActivity.PlaceholderFragment.newInstance(position + 1);
		}
		
		@Override
		public int getCount() {
			
			return 1;
		}
		
	}
	
	public static class PlaceholderFragment extends Fragment {
		
		
		/**
		 * The section number is stored in the fragment's arguments under "section_number", so it
		 * survives the system recreating the fragment.
		 */
		public static TabbedActivity.PlaceholderFragment newInstance(int sectionNumber) {
			TabbedActivity.PlaceholderFragment fragment = new TabbedActivity.PlaceholderFragment();
			Bundle args = new Bundle();
			
			args.putInt("section_number", sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// Every page shows the same bundled intro.html, read as UTF-8 whatever the section
			// number.
			View rootView = inflater.inflate(R.layout.fragment_tabbed, container, false);
			WebView webView = rootView.findViewById(R.id.web_data);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.loadUrl("file:///android_asset/intro.html");
			
			
			return rootView;
		}
	}
	
	
	@Override
	public void onConnected(Bundle connectionHint) {
		// Runs once the client connects. With no cached fix, updates are requested using
		// locationRequest with this activity as listener, so the first fix arrives through
		// onLocationChanged.
		FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;
		Location location = locationApi.getLastLocation(googleApiClient);
		
		if (location == null) {
			System.out.println("location is null");
			locationApi.requestLocationUpdates(googleApiClient, locationRequest,
					this);
			
		} else {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hands the client and this listener to AppUtils.releaseLocationClient when the activity
		// is destroyed.
		AppUtils.releaseLocationClient(googleApiClient, this);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		
	}
	
}
