/*
 * Shows the English intro page in a web view beneath a bottom navigation bar whose About item
 * stays selected. onCreate wires the bar, sets up the web view with a client that shows and hides
 * the progress bar, and then starts LoadIntroTask. That task waits three seconds off the UI thread
 * and then loads the bundled intro_en.html. The web view sits in a static field so that the static
 * task can reach it through getWebView(), and each onCreate overwrites it with the newest view.
 * Picking another item opens that screen and finishes this one with no transition animation.
 */
package ncrb.nic.in.citizenservicescopcg.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;

import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextActivity;
import ncrb.nic.in.citizenservicescopcg.FrontGridViewImageTextHindiActivity;
import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.HelpLineNoActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.SOSHelpActivity;

public class AboutService_New_En extends AppCompatActivity {

    private static WebView webView;
    private ProgressBar progressBar;

    static ProgressBar getProgressBar(AboutService_New_En activity) {
        return activity.progressBar;
    }

    static  WebView getWebView() {
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_service_new_en);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The item is selected before the listener is attached, so this first selection starts no
        // screen.
        bottomNavigationView.setSelectedItemId(R.id.action_aboutus);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The first entry of the configuration's locale list is the user's top language;
                // only the home-grid item reads it.
                Locale locale =   androidx.core.os.ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
                switch (item.getItemId()) {
                    case R.id.action_aboutus:
                        // Returning true keeps About highlighted and does nothing else, because
                        // this screen is already open.
                        return true;
                    case R.id.action_helpdesk:
                        Intent helplineIntent = new Intent(getApplicationContext(), HelpLineNoActivity.class);
                        startActivity(helplineIntent);
                        break;
                    case R.id.action_fc:
                        Log.d("myTag",locale.toString());
                        // The language alone decides, so "hi" and a region-tagged "hi_IN" both
                        // open the Hindi grid.
                        if (locale.getLanguage().equals("hi")){
                            Intent hindiHomeIntent = new Intent(getApplicationContext(), FrontGridViewImageTextHindiActivity.class);
                            startActivity(hindiHomeIntent);
                        }
                        else {
                            Intent homeIntent = new Intent(getApplicationContext(), FrontGridViewImageTextActivity.class);
                            startActivity(homeIntent);
                        }

                        overridePendingTransition(0, 0);
                        finish();

                        break;
                    case R.id.action_help:
                        Intent helpIntent = new Intent(getApplicationContext(), SOSHelpActivity.class);
                        startActivity(helpIntent);
                        break;
                    default:
                        // Returning false for any other id leaves the selection unchanged and
                        // skips the finish below.
                        return false;
                }
                // The helpdesk and help items reach this point: the new screen replaces this one
                // with no animation, and true marks the tapped item as selected.
                overridePendingTransition(0, 0);
                finish();
                return true;
            }
        });

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even a stale one, and the network is used
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // INVISIBLE hides the spinner but keeps its layout space.
                getProgressBar(AboutService_New_En.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new load, including the delayed intro, shows the spinner again.
                getProgressBar(AboutService_New_En.this).setVisibility(View.VISIBLE);
            }
        });
        new LoadIntroTask().execute();

    }

    static class LoadIntroTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try  {
                // The intro loads about three seconds after onCreate; an interrupt only cuts the
                // wait short, and onPostExecute still runs.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the UI thread, as WebView calls require, and loads into whichever view
            // getWebView() holds at that moment.
            getWebView().loadUrl("file:///android_asset/intro_en.html");
        }
    }



}
