/*
 * Shows a page from a fixed portal address in a WebView, under an action bar background that the
 * window also draws behind transparent system bars. onCreate checks the network, configures the
 * WebView and loads the page. PageViewClient and ProgressChromeClient report loading through the
 * shared progressBar field, which must be assigned before loadUrl. Swipe-to-refresh calls
 * reloadPage, which installs fresh clients and reloads. Its PageViewClient has no SSL override, so
 * after a refresh certificate errors no longer produce a toast.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

public class UIDBActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;

    /**
     * Replaces the SSL-cancelling client from onCreate with a plain PageViewClient and installs a
     * new ProgressChromeClient that writes to the same progressBar.
     */
    public void reloadPage(){
        webView = findViewById(R.id.csa_web_view);
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://portal.example/UIDB/DeadBody.jsp");
    }

    /**
     * Returning true for the second tap's events makes the detector report them handled, so the
     * touch listener swallows them before the WebView sees them.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("", "DoubleTapEvent");
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The same layout is set again below when a network is connected. That call re-inflates
        // it, so views are looked up only after the check.
        setContentView(R.layout.activity_uidb);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
        Window w = getWindow();
        // setStatusBarColor and setNavigationBarColor only take effect when the window draws the
        // system bar backgrounds itself. With both bars transparent, the drawable set as the
        // window background shows through behind them.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        w.setBackgroundDrawableResource(R.drawable.actionbar_background);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Either result may be null, so each is null-checked before isConnected is called on it.
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo cellNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean isWifiConn = wifiNetwork != null;
        boolean isCellConn = cellNetwork != null;
        boolean isConnected = isWifiConn | isCellConn;

        // isConnected() is called only on a non-null NetworkInfo; either one will do. Neither branch
        // returns, so setup and loading continue after the toast.
        if (isConnected) {
            boolean isWifi = isWifiConn && wifiNetwork.isConnected();
            boolean isCell = isCellConn && cellNetwork.isConnected();
            boolean isThere = isWifi | isCell;
            if (isThere) {
                setContentView(R.layout.activity_uidb);
            }
            else
                Toast.makeText(UIDBActivity.this, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(UIDBActivity.this, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show();

        progressBar = findViewById(R.id.csa_progressbar);
        // 100 is the top of the range onProgressChanged reports, so its values map one to one onto
        // the bar.
        progressBar.setMax(100);

        webView = findViewById(R.id.csa_web_view);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Opens the page at 30 percent. Pinch zoom stays available, while the on-screen zoom
        // buttons are hidden.
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the PageViewClient set two lines above; this subclass stays the active client
        // until a refresh calls reloadPage.
        webView.setWebViewClient(new PageViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Abort the load on any certificate error
                 handler.cancel();
                Toast.makeText(view.getContext(),"SSL Certificate error. Connection canceled.",Toast.LENGTH_SHORT).show();
            }
        });
         webView.loadUrl("https://portal.example/UIDB/DeadBody.jsp");

        // Double-tap events are consumed here and never reach the WebView; other touches fall
        // through to its normal scrolling and zooming.
        final GestureDetector gd = new GestureDetector(new DoubleTapListener());
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);

        // Applies to the process-wide cookie store, so other WebViews in the app accept cookies
        // too.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        refreshLayout = findViewById(R.id.csa_swipe_refresh_layout);

        // The spinner is cleared as soon as reloadPage starts the load, leaving progressBar as the
        // only loading indicator.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(@SuppressLint("UnknownNullness") Menu menu) {
        return true;
    }

    /**
     * Toggles progressBar between 0 and visible at page start and 100 and hidden at page finish.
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

        /**
         * Navigations stay inside this WebView, and returning true marks the URL as handled by the
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    }
}
