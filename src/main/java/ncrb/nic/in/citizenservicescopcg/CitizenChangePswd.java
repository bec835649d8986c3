/*
 * Opens the citizen portal login page in an in-app WebView when Wi-Fi or mobile data is connected.
 * onCreate first shows webview_accessibility. If a connection is found, it swaps to
 * content_citizen_change_pswd; otherwise it shows a toast. It then configures the WebView for
 * zooming, wide pages, JavaScript and cookies, and loads the login URL. The installed
 * WebViewClient cancels loads on SSL errors. A swipe-to-refresh calls loadLoginPage, which reloads
 * the same URL. ProgressChromeClient and PageViewClient share the progressBar field, which shows
 * load progress.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CitizenChangePswd extends AppCompatActivity {

    WebView webView;

    ProgressBar progressBar;

    SwipeRefreshLayout swipeRefreshLayout;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_accessibility);


        // These calls assume the theme supplies an action bar; otherwise getSupportActionBar
        // returns null.
        getSupportActionBar().setTitle("  CG-Cop");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        final ConnectivityManager connMgr = (ConnectivityManager)

                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either lookup returns null when the device has no network of that type.
        final NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Both sides of the | are evaluated. For example, with Wi-Fi present but disconnected and
        // no mobile network, both flags are false, so the toast is shown and the first layout
        // stays.
        if (wifi != null | mobile != null)
        {
            boolean isWifiConn = wifi != null && wifi.isConnected();
            boolean isMobileConn = mobile != null && mobile.isConnected();
            if(isWifiConn | isMobileConn){
                // Replaces the whole view hierarchy, so the findViewById calls below read from
                // whichever layout is current at that point.
                setContentView(R.layout.content_citizen_change_pswd);

            }else{
                {
                    Toast.makeText(CitizenChangePswd.this, "Check Your Internet Connection...!!", Toast.LENGTH_LONG).show();
                }}
        } else {
            // not connected to the internet
            Toast.makeText(CitizenChangePswd.this, "Check Your Internet Connection...!!", Toast.LENGTH_LONG).show();
        }


        progressBar = findViewById(R.id.pbar_agent);
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        webView = findViewById(R.id.webView1);
// enable zoom controls also
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The page starts at 30% scale; overview mode and the wide viewport fit wide pages to the
        // screen.
        webView.setInitialScale(30);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // The same fixed desktop user agent is set again in loadLoginPage, so reloads identify the
        // same way.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // A WebView keeps only its last WebViewClient, so this one is replaced a few lines below.
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebView holds one WebViewClient, so this one extends the PageViewClient set above to
        // keep its progress hiding. loadLoginPage installs a plain PageViewClient, which has no
        // SSL handling.
        webView.setWebViewClient(new PageViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
                // don't forget to show some toast telling the user that page didn't load

                Toast.makeText(view.getContext(), "SSL Certificate error. Connection canceled.", Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://citizenportal.portal.example/citizen/login.htm?lang=en");
        // Returns true for every event of a double tap's second tap. The touch listener passes
        // that back, so those events are consumed and the WebView does not handle them; other
        // touches fall through.
        class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                Log.i("", "DoubleTapEvent");
                return true;
            }
        }
        final GestureDetector gestureDetector = new GestureDetector(new DoubleTapListener());
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);
        // Cookies are accepted so the portal's session survives navigation between its pages.
        CookieManager.getInstance().setAcceptCookie(true);
        swipeRefreshLayout = findViewById(R.id.swipefrag);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLoginPage();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        return true;

    }
    /**
     * Finds the WebView again, installs fresh clients and reloads the login URL, discarding
     * whatever page is currently shown.
     */
    public void loadLoginPage(){

        webView = findViewById(R.id.webView1);
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");
        webView.loadUrl("https://citizenportal.portal.example/citizen/login.htm?lang=en");
    }
    /**
     * Pushes each progress value from 0 to 100 into the shared progressBar.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            progressBar.setProgress(newProgress);

        }
    }
    /**
     * Shows the bar at 0 when a page starts, then hides it and sets it to 100 when the page
     * finishes.
     */
    private class PageViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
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

            // Loads every link in this same WebView instead of passing it to another app;
            // returning true tells the WebView the load was handled.
            view.loadUrl(url);
            return true;
        }
    }
}
