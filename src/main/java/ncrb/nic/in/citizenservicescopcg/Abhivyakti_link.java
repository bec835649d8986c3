package ncrb.nic.in.citizenservicescopcg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import common.BaseActivity;

public class Abhivyakti_link extends BaseActivity
{
    Button linkButton;

    private void openUrl(String s)
    {
        Uri uri = Uri.parse(s);
        // Throws ActivityNotFoundException if no installed app handles the view intent.
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f0d001c);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(0x7f080080));

        Window window = getWindow();
        // Lets the window draw the system bar backgrounds, which the colour calls below need;
        // colour 0 makes both bars transparent.
        window.addFlags(0x80000000);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // Opens the page as soon as the screen is created; the button below reopens the same
        // address.
        openUrl("https://play.google.com/store/apps/details?id=com.wes.abhivyakti");
        linkButton = (Button)findViewById(0x7f0a0001);
        linkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                openUrlFromClick(Abhivyakti_link.this, "https://play.google.com/store/apps/details?id=com.wes.abhivyakti");
            }

        });
    }

    static void openUrlFromClick(Abhivyakti_link abhivyakti_link, String s) {
        abhivyakti_link.openUrl(s);
    }

}
