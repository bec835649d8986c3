/*
 * Shows a web signup page in a WebView, with a progress bar, pull-to-refresh reload and a menu
 * action that opens HotalServiceLogin. onCreate saves the STRING_KEY and USER_TYPE extras into the
 * shared AppSession, checks connectivity, then configures the WebView and loads signupUrl.
 * PageLoadClient keeps every navigation inside the WebView and shows or hides the bar, while
 * ProgressChromeClient feeds it the load percentage. The menu action passes the saved extras on to
 * the login screen.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

import common.AppSession;
import common.ServerConfig;

import ncrb.nic.in.citizenservicescopcg.R;

public class HotelServiceCreateUser extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    AppSession session = AppSession.getInstance();
    /**
     * Resolved through ServerConfig.url when the activity object is created, before onCreate runs;
     * onCreate and loadSignupPage both load this value.
     */
    String signupUrl = ServerConfig.url("https://dashboard.police-portal.example/citizen/hotelsignup.htm?langCd=99");

    /**
     * Returning true marks the second tap's events as handled, so the onTouch listener below
     * consumes them and the WebView does not receive them.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("", "DoubleTapEvent");
            return true;
        }
    }

    /**
     * Called on pull-to-refresh: looks up the WebView again, reinstalls both clients and reloads
     * the signup URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadSignupPage() {
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(signupUrl);
    }

    @SuppressLint({"MissingInflatedId", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_service_update_password);
        getSupportActionBar().setTitle(R.string.signup);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        // Extras are kept in the shared AppSession so the login menu action can pass them on;
        // getStringExtra gives null when an extra is absent.
        session.stringKey = intent.getStringExtra("STRING_KEY");
        session.userType = intent.getStringExtra("USER_TYPE");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A Wi-Fi entry or a mobile entry must exist. getNetworkInfo returns null for a type the
        // device lacks, such as mobile on a Wi-Fi-only tablet; with neither, the no-internet toast
        // is shown.
        boolean isConnected = (wifiInfo != null) | (mobileInfo != null);

        if (isConnected) {

            // At least one of Wi-Fi or mobile must report connected. Otherwise the no-internet
            // toast shows, and the page is still set up and loaded below.
            boolean wifi = wifiInfo != null && wifiInfo.isConnected();
            boolean mobile = mobileInfo != null && mobileInfo.isConnected();


            if (wifi | mobile) {
                // There are active network connections.

                setContentView(R.layout.activity_citizen_service_login);

            } else {

                Toast.makeText(HotelServiceCreateUser.this, R.string.noInternet, Toast.LENGTH_LONG).show();
            }
        } else {

            Toast.makeText(HotelServiceCreateUser.this, R.string.noInternet, Toast.LENGTH_LONG).show();
        }

        // These lookups use whichever layout was set last: the login layout when a connection was
        // found, otherwise the layout set at the start of onCreate.
        progressBar = findViewById(R.id.progress);
        progressBar.setMax(100);
        webView = findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.clearCache(true);
        webView.clearSslPreferences();
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Starts at 30 percent scale with wide viewport and overview mode, and pinch zoom stays
        // available without on-screen controls.
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // These replace the plain clients set above, so page loads drive the progress bar and stay
        // inside this WebView.
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(signupUrl);

        webView.clearCache(true);
        webView.clearHistory();
        final GestureDetector gestureDetector = new GestureDetector(new HotelServiceCreateUser.DoubleTapListener());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        // Set the touch listener for your view
        webView.setOnTouchListener(gestureListener);
        // CookieManager is a process-wide instance, so accepting cookies here lets any page loaded
        // in the app's WebViews store them.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops at once rather than after the page loads; the progress
                // bar tracks the actual load.
                loadSignupPage();
                swipeRefreshLayout.setRefreshing(false);
            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hsearch_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() != R.id.action_login) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(this, HotalServiceLogin.class);
        intent.putExtra("STRING_KEY", session.stringKey);
        intent.putExtra("USER_TYPE", session.userType);
        startActivity(intent);
        finish();
        return true;
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar hides when a page finishes and is shown again at 0 in onPageStarted.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

}
