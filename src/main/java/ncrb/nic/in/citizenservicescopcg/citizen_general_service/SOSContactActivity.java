/*
 * Edits five SOS phone numbers and one SOS message kept in ContactStore under the keys sos1 to
 * sos5 and sos_msg. Saved values are loaded into the fields when the screen opens, and the send
 * button writes all six back and then leaves the screen.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import common.BaseActivity;

import common.AppUtils;
import common.ContactStore;

import ncrb.nic.in.citizenservicescopcg.R;

public class SOSContactActivity extends BaseActivity {

    Context context;
    ContactStore storage;

    EditText sos1Input;
    EditText sos2Input;
    EditText sos3Input;
    EditText sos4Input;
    EditText sos5Input;
    EditText sosMsgInput;

    Button sendButton;

    /**
     * populateFields and the save handler both use these keys. Changing one would strand any value
     * already stored under the old key.
     */
    String sos1Key = "sos1";
    String sos2Key = "sos2";
    String sos3Key = "sos3";
    String sos4Key = "sos4";
    String sos5Key = "sos5";
    String sosMsgKey = "sos_msg";

    /**
     * Reads every field from storage. The first number keeps its default 112 until one is saved.
     */
    public void populateFields() {
        if (storage.getValue(sos1Key) != null)
            sos1Input.setText(storage.getValue(sos1Key));
        // Unlike the first number, these fields are set unconditionally, so a null result from
        // storage shows an empty field.
        sos2Input.setText(storage.getValue(sos2Key));
        sos3Input.setText(storage.getValue(sos3Key));
        sos4Input.setText(storage.getValue(sos4Key));
        sos5Input.setText(storage.getValue(sos5Key));
        sosMsgInput.setText(storage.getValue(sosMsgKey));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_contact);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.backkk_copy));

        // Make the status bar transparent.
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        context = this;
        storage = new ContactStore(this);
        AppUtils.log("stored data:  " + storage.getValue(sos1Key));
        sos1Input = findViewById(R.id.sos1_t);
        sos2Input = findViewById(R.id.sos2_t);
        sos3Input = findViewById(R.id.sos3_t);
        sos4Input = findViewById(R.id.sos4_t);
        sos5Input = findViewById(R.id.sos5_t);
        sosMsgInput = findViewById(R.id.sosMsg_t);

        //as default sos 1
        sos1Input.setText("112");
        populateFields();

        sendButton = findViewById(R.id.sos_btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // All six values are saved as typed, including empty ones. An emptied first
                    // field is stored as "", which is not null, so on the next open it shows blank
                    // instead of 112.
                    storage.saveValue(sos1Key, sos1Input.getText().toString());
                    storage.saveValue(sos2Key, sos2Input.getText().toString());
                    storage.saveValue(sos3Key, sos3Input.getText().toString());
                    storage.saveValue(sos4Key, sos4Input.getText().toString());
                    storage.saveValue(sos5Key, sos5Input.getText().toString());
                    storage.saveValue(sosMsgKey, sosMsgInput.getText().toString());

                    Toast.makeText(getApplicationContext(), "Information updated successfully.", Toast.LENGTH_SHORT).show();
                    // Leaves the screen once every value is saved.
                    onBackPressed();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please update contacts and message.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
