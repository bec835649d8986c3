/*
 * Shows a web signup page for tenant information inside a WebView, after checking connectivity and
 * switching to the WebView layout when a network is connected. onCreate stores the caller's
 * STRING_KEY and USER_TYPE extras in the AppSession singleton. It then configures zoom, scrolling,
 * cookies and a double-tap gesture listener, and loads signupUrl. ProgressChromeClient and
 * PageWebViewClient drive the shared progressBar from page load events, and a swipe-to-refresh
 * gesture reloads the page through loadSignupPage. The back menu item opens HotalServiceLogin and
 * passes the stored extras back to it.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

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
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.HotalServiceLogin;

public class TenantCreateUser extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    /**
     * The value returned by ServerConfig.url is the address that both onCreate and loadSignupPage
     * load.
     */
    String signupUrl = ServerConfig.url("https://dashboard.citizen-portal.example/citizen/citisignup.htm?langCd=99");
    AppSession appSession = AppSession.getInstance();

    @SuppressLint("SetJavaScriptEnabled")
    public void loadSignupPage() {
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new TenantCreateUser.PageWebViewClient());
        webView.setWebChromeClient(new TenantCreateUser.ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(signupUrl);
    }

    @Override
    @SuppressLint({"MissingInflatedId", "SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_createuser);
        getSupportActionBar().setTitle(R.string.tenant_info);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Reading the intent data
        Intent i = getIntent();
        // Kept in the session so onOptionsItemSelected can pass them on later. A missing extra is
        // stored as null.
        appSession.stringKey = i.getStringExtra("STRING_KEY");
        appSession.userType = i.getStringExtra("USER_TYPE");
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // If connectivity is missing or info is unavailable for both (a Wi-Fi-only device has no
        // mobile info), only a toast is shown and the code below runs against
        // activity_tenant_createuser. That layout therefore also needs progressBar, webView and
        // swipe_refresh.
        if (wifi != null | mobile != null) {
            boolean iswifiConnected = wifi != null && wifi.isConnected();
            boolean ismobileconnected = mobile != null && mobile.isConnected();
            // The non-short-circuit | evaluates both sides, and the result is true when either
            // network is connected.
            Boolean isAnyAvailable = ismobileconnected | iswifiConnected;
            if (isAnyAvailable == false) {
                Toast.makeText(this, R.string.no_conn, Toast.LENGTH_LONG).show();
            } else {
                //go to webview
                setContentView(R.layout.activity_tenant_webview);
            }
        } else {
            Toast.makeText(this, R.string.no_conn, Toast.LENGTH_LONG).show();
        }
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);
        webView = findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The argument is a percentage, so the page is first drawn at 30 percent zoom; together
        // with overview mode and a wide viewport, it starts zoomed out.
        webView.setInitialScale(30);
        //for Zoom Button
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        //============================================For Double tap=============================================================
        webView.setWebViewClient(new TenantCreateUser.PageWebViewClient());
        webView.setWebChromeClient(new TenantCreateUser.ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(signupUrl);
        // Clears the cache, including disk files because the flag is true, and the back history,
        // right after the load has been started.
        webView.clearCache(true);
        webView.clearHistory();
        // The GestureDetector sees each touch event first. DoubleTapListener.onDoubleTapEvent
        // returns true, so events that form a double tap are reported as handled and never reach
        // the WebView, while events the detector does not handle return false and pass through.
        final GestureDetector gestureDetector = new GestureDetector(new DoubleTapListener());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(gestureListener);
        CookieManager cookieManager = CookieManager.getInstance();
        // Lets pages loaded in this WebView set and send cookies.
        cookieManager.setAcceptCookie(true);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSignupPage();
                // The spinner is turned off right after the load starts, without waiting for the
                // page; progressBar shows the real load progress.
                refreshLayout.setRefreshing(false);
            }
        });

    }
    //for using menu in screen

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.goback) {
            // Opens HotalServiceLogin with the STRING_KEY and USER_TYPE values this screen
            // received. The activity then finishes, so it is not left on the back stack.
            Intent intent1 = new Intent(TenantCreateUser.this, HotalServiceLogin.class);
            intent1.putExtra("STRING_KEY", appSession.stringKey);
            intent1.putExtra("USER_TYPE", appSession.userType);
            startActivity(intent1);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, which matches the maximum set on progressBar in
            // onCreate.
            progressBar.setProgress(newProgress);
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar when loading ends. onPageStarted shows it again and resets it to 0 for
            // the next load, including links followed inside the WebView.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps link navigation inside this WebView instead of an external browser; true tells
            // the WebView that this call has loaded the URL already.
            view.loadUrl(url);
            return true;
        }
    }
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("", "DoubleTapEvent");
            return true;
        }
    }
}
