/*
 * Shows a web page inside a WebView with zoom, a progress bar and pull-to-refresh. onCreate checks
 * connectivity, configures the WebView and calls loadSeizedVehiclePage, which installs the clients
 * and loads the address from ServerConfig. The page-load client drives the progress bar's
 * visibility, and the chrome client drives its value. A refresh simply calls the same loader
 * again.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;
import common.ServerConfig;

public class SeizedVehicleSearchActivity extends BaseActivity {



    WebView seizedVWebView;

    ProgressBar spinner;
    SwipeRefreshLayout mSwipeRefreshLayout;




    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.noc_view);
        getSupportActionBar().setTitle(" "
                + getString(R.string.Seized_vehicle_search));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeWifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeMobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The non-short-circuit | evaluates both sides. A toast is shown when neither Wi-Fi nor
        // mobile is connected, but the WebView is still set up and the page load is still
        // attempted afterwards.
        if ((activeWifiInfo != null) | (activeMobileInfo != null)) {
            boolean isWifiConnect = activeWifiInfo != null && activeWifiInfo.isConnected();
            if ((activeMobileInfo != null && activeMobileInfo.isConnected()) | isWifiConnect) {
                // Re-inflates the same layout already set above, so every view lookup must come
                // after this point.
                setContentView(R.layout.noc_view);

            } else {
                Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }


        spinner = findViewById(R.id.noc_progress_bar);
        // A range of 0 to 100 matches the progress values that WebChromeClient reports.
        spinner.setMax(100);

        seizedVWebView = findViewById(R.id.noc_webview);
        seizedVWebView.getSettings().setBuiltInZoomControls(true);
        seizedVWebView.getSettings().setDisplayZoomControls(false);
        seizedVWebView.setHorizontalScrollBarEnabled(true);
        seizedVWebView.setVerticalScrollBarEnabled(true);
        seizedVWebView.getSettings().setJavaScriptEnabled(true);
        seizedVWebView.getSettings().setLoadWithOverviewMode(true);
        seizedVWebView.getSettings().setUseWideViewPort(true);
        // Starts at 30 percent zoom; together with the wide viewport and overview mode, the page
        // opens zoomed out.
        seizedVWebView.setInitialScale(30);
        seizedVWebView.getSettings().setSupportZoom(true);
        seizedVWebView.getSettings().setBuiltInZoomControls(true);
        seizedVWebView.getSettings().setDisplayZoomControls(false);
        seizedVWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        seizedVWebView.setScrollbarFadingEnabled(false);



        loadSeizedVehiclePage();

        // Manage GestureDetector
        class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                Log.i("", "DoubleTapEvent");
                // Returning true marks double-tap events as consumed by the gesture detector.
                return true;
            }
        }

        final GestureDetector gestureDetector = new GestureDetector(new DoubleTapListener());
        // When the detector returns true, onTouch consumes the event and the WebView's own touch
        // handling does not receive it; all other events pass through to the WebView.
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        seizedVWebView.setOnTouchListener(gestureListener);
        CookieManager cookieManager = CookieManager.getInstance();
        // Accepting cookies lets server sessions persist across page navigations in this WebView.
        cookieManager.setAcceptCookie(true);

        mSwipeRefreshLayout = findViewById(R.id.noc_activity_swipe_refresh_layout);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadSeizedVehiclePage();
                        // The refresh indicator is hidden right away; load progress is shown by
                        // the progress bar instead.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Called from onCreate and on every pull-to-refresh; each call reinstalls both clients before
     * loading.
     */
    public void loadSeizedVehiclePage() {


        seizedVWebView = findViewById(R.id.noc_webview);
        seizedVWebView.setWebViewClient(new PageLoadClient());
        seizedVWebView.setWebChromeClient(new ProgressChromeClient());
        seizedVWebView.getSettings().setJavaScriptEnabled(true);
        // This client replaces the one set two lines above. Because it is a PageLoadClient
        // subclass, it keeps the progress-bar callbacks and adds the certificate-error handling.
        seizedVWebView.setWebViewClient(new PageLoadClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling aborts the load that hit the certificate error; the user only sees a
                // short toast.
                handler.cancel(); // Android's default handler
                Toast.makeText(view.getContext(), "SSL Certificate error. Connection canceled.", Toast.LENGTH_SHORT).show();
            }
        });
       seizedVWebView.loadUrl(ServerConfig.url("http://203.0.113.10:9090/Seized_Vehicle/"));



    }


    /**
     * Shows the progress bar at 0 when a page starts and hides it at 100 when it finishes; links
     * followed inside the WebView reuse the same bar.
     */
    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            spinner.setVisibility(View.GONE);
            spinner.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            spinner.setVisibility(View.VISIBLE);
            spinner.setProgress(0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The reported progress runs from 0 to 100, matching the bar's maximum set in
            // onCreate.
            spinner.setProgress(progress);
        }
    }








}
