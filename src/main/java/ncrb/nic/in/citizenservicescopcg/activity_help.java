/*
 * Fills a ListView with fixed help text: an introduction heading, a paragraph and four
 * voice-command phrases, one row per string.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;

public class activity_help extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ListView listView = findViewById(R.id.listView);
        LinkedList listItem =new LinkedList();
        listItem.add("1.\bIntroduction");
        listItem.add("‘Citizen Services App’ is a single interface app which acts as a gateway for other CCTNS Public Centric Apps/services which may be installed/opened through’ Citizen Services App’. This mobile app has been audited and certified by CERT-In empanelled qualified IT Security Auditor to ensure that the mobile app is free from any vulnerability and that the deployment adheres to the organization’s security policies and procedures.  ");
        listItem.add("To open app xyz speak 'open xyz'");
        listItem.add("To start torch speak 'open torch'");
        listItem.add("To stop torch speak 'close torch'");
        listItem.add("To call xyz speak 'call xyz'");

        // simple_list_item_1 shows each entry's toString in a single text row, in the order the
        // strings were added. The list is built once in onCreate and never changed afterwards, so
        // the adapter needs no change notifications.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,listItem);
        listView.setAdapter(arrayAdapter);
    }
}
