/*
 * Screen that sends the user to another app's store page. It opens the page as soon as it is
 * created and again each time the button is pressed. The action bar and the transparent system
 * bars are styled like the other screens.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import common.BaseActivity;

public class Abhivyakti_link extends BaseActivity
{
    Button linkButton;

    private void openUrl(String url)
    {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_abhivyakti_link);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));

        Window window = getWindow();
        // This flag lets the window draw behind the system bars, so the transparent colors set
        // below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        openUrl("https://play.google.com/store/apps/details?id=com.wes.abhivyakti");
        linkButton = findViewById(R.id.Abhivyakti_link);
        linkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                openUrl("https://play.google.com/store/apps/details?id=com.wes.abhivyakti");
            }

        });
    }

}
