/*
 * Shows the splash layout for 4.5 seconds, then switches the app locale to Hindi and opens the
 * Hindi front grid screen. It finishes itself so that Back does not return here. The delayed task
 * is posted on a Handler bound to the main thread's looper.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import common.BaseActivity;

import common.LocaleHelper;

public class SplashScreenActivity extends BaseActivity {
	
	/**
	 * 4500 ms, the 4.5-second splash time.
	 */
	private final int splashDelayMs = 4500;
	androidx.appcompat.app.AppCompatActivity activity = this;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_splash_screen);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView version_tv = findViewById(R.id.versionname);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                Log.d("myTag", "This is splash hindi");
                Log.d("myTag", "This is splash hindi");
                LocaleHelper.setLocale(SplashScreenActivity.this, "hi");
                Intent intent = new Intent(SplashScreenActivity.this, FrontGridViewImageTextHindiActivity.class);
                startActivity(intent);
                finish();
                }
		}, splashDelayMs);
		
		
	}


}
