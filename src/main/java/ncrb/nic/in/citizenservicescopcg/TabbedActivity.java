package ncrb.nic.in.citizenservicescopcg;

import android.app.ActionBar;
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
import androidx.fragment.app.m_2;
import androidx.fragment.app.r_2;
import androidx.viewpager.widget.ViewPager;

import c1.a_2;
import c1.i_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import m0.l_2;

import common.AppUtils;

public class TabbedActivity extends androidx.appcompat.app.AppCompatActivity implements	m0.g_2.b_2, m0.g_2.c_2, c1.f_2{
	private LocationRequest locationRequest;
	private TabbedActivity.SectionsPagerAdapter sectionsAdapter;
	private ViewPager viewPager;
	private double latitude;
	private double longitude;
	  m0.g_2 googleApiClient;

	
	public void setupLocation() {
		
		// Create the LocationRequest object
		locationRequest = LocationRequest.s();
		// Use high accuracy
		locationRequest.H(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Set the update interval to 30 seconds
		locationRequest.G(30 * 1000);
		// Set the fastest update interval to 5 seconds
		locationRequest.F(5 * 1000);
		
		c1.h_2.a_2 builder = new c1.h_2.a_2().a(locationRequest);
		builder.c(true);
		
		googleApiClient = new m0.g_2.a_2(this)
		.b(this)
		.c(this)
		.a(c1.g_2.a).a(a_2.a)
		.d();
		
		googleApiClient.d();
		
		c1.g_2.d.a(googleApiClient, builder.b()).d(new l_2<i_2>() {
			@Override
			public void a(i_2 result) {
				final Status status = result.l();
				result.s();
				switch (status.t()) {
				case 6:
					// Resolution required: ask the user to change the location settings.
					try {
						status.x(TabbedActivity.this, 1);
					} catch (IntentSender.SendIntentException e) {
						// Ignore the error.
					}
					break;
				}
			}
		});
		
	}
	
	@Override
	public void m(l0.a_2 result) {
		if (result.v()) {
			try {
				result.x(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				AppUtils.log("Exception ");
			}
		} else {
			// No resolution is available: log the error code.
			Log.e("Error",
					"Location services connection failed with code "
							+ result.s());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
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
		ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setupLocation();
		
		sectionsAdapter = new TabbedActivity.SectionsPagerAdapter(
				getSupportFragmentManager());
		
	
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(sectionsAdapter);
		
		
		FloatingActionButton actionButton = (FloatingActionButton) findViewById(R.id.go_img_btn);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(TabbedActivity.this,
						FrontGridViewImageTextActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		
		latitude = location.getLatitude();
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
	
	
	public static class SectionsPagerAdapter extends r_2 {
		
		public SectionsPagerAdapter(m_2 fm) {
			super(fm);
		}
		
		@Override
		public Fragment m(int position) {
			
			return TabbedActivity.PlaceholderFragment.newInstance(position + 1);
		}
		
		@Override
		public int c() {
			
			return 1;
		}
		
	}
	
	public static class PlaceholderFragment extends Fragment {
		
		
		public static TabbedActivity.PlaceholderFragment newInstance(int sectionNumber) {
			TabbedActivity.PlaceholderFragment fragment = new TabbedActivity.PlaceholderFragment();
			Bundle args = new Bundle();
			
			args.putInt("section_number", sectionNumber);
			fragment.z1(args);
			return fragment;
		}
		
		@Override
		public View v0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.fragment_tabbed, container, false);
			WebView wv1 = (WebView) rootView.findViewById(R.id.web_data);
			wv1.getSettings().setDefaultTextEncodingName("utf-8");
			wv1.loadUrl("file:///android_asset/intro.html");
			
			
			return rootView;
		}
	}
	
	
	@Override
	public void t(Bundle arg0) {
		c1.c_2 locationApi = c1.g_2.b;
		Location locat = locationApi.a(googleApiClient);
		
		if (locat == null) {
			System.out.println("location is null");
			locationApi.b(googleApiClient, locationRequest,
					this);
			
		} else {
			latitude = locat.getLatitude();
			longitude = locat.getLongitude();
			
		}
		
		
	}
	
	@Override
	public void g(int arg0) {
		
	}
	
}
