/*
 * Shows the location instructions layout. When its open-map button is pressed, it starts the
 * police station map screen.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import common.BaseActivity;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.LoadMapFindPSActivity;

/**
 * Tells the user to switch on and allow the phone's location, then opens the police station map.
 */
public class LocationInstructionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_instruction);

        findViewById(R.id.open_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LocationInstructionActivity.this, LoadMapFindPSActivity.class));
                // finish() removes this screen, so Back from the map returns to whatever was open
                // before the instructions, not to this screen.
                finish();
            }
        });
    }
}
