/*
 * Shows the success message left in AppSession and offers two ways out. The button opens
 * DashboardActivity, while Back asks for confirmation before opening the Hindi front grid screen.
 * Both use FLAG_ACTIVITY_CLEAR_TOP, so if the target is already in the back stack, the activities
 * above it are removed.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import common.BaseActivity;

import common.AppSession;

public class SuccessScreenActivity extends BaseActivity {
	
	TextView messageView;
	AppSession userData = AppSession.getInstance();

	
	private void onButtonClicked(View view) {
		openDashboard();
	}
	
	
	private void openDashboard() {
		
		Intent i = new Intent(this, DashboardActivity.class);
		// If DashboardActivity is already below this screen in the stack, CLEAR_TOP closes this
		// screen as well.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	@Override
	public void onBackPressed() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		
		  builder.setMessage(getString(R.string.Exit))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.Yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int id) {
									
									Intent i = new Intent(
											SuccessScreenActivity.this,
											FrontGridViewImageTextHindiActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
								}
							})
					.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Choosing No keeps the user on this screen.
					dialog.cancel();
				}
			});
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_success_screen);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		messageView = findViewById(R.id.message_view);
		// successMessage must be set in AppSession before this screen starts; it is read once
		// here.
		messageView.setText(userData.successMessage);
		
		Button dashboardButton = findViewById(R.id.dashboard_button);
		dashboardButton.setOnClickListener((view) -> onButtonClicked(view));
		
	}
}
