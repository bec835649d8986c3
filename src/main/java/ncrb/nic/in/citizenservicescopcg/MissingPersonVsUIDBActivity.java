/*
 * Displays a fixed remote web page in a WebView topped by a progress bar and wrapped in
 * pull-to-refresh. onCreate styles the window, checks Wi-Fi and mobile connectivity, sets zoom and
 * scrolling, attaches the progress-reporting clients and loads the page. ProgressChromeClient and
 * PageLoadClient share progressBar, showing it at 0 on page start, advancing it during the load
 * and hiding it at 100 on finish. A pull-down runs reloadPage, which installs a client that also
 * cancels on certificate errors and then reloads the start address.
 */
package ncrb.nic.in.citizenservicescopcg;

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
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

  public class MissingPersonVsUIDBActivity extends BaseActivity {
    WebView webView;
      SwipeRefreshLayout refreshLayout;
    /**
     * Read by both inner clients' callbacks, so onCreate must set it before the first page load
     * begins.
     */
    ProgressBar progressBar;

    /**
     * Reloads the start address, not the current page, so links followed before the refresh are
     * left behind. Only this path installs the certificate-error subclass; once a refresh has run,
     * such errors cancel the load and show a toast, while before that they get WebViewClient's
     * default cancel with no toast.
     */
    public void reloadPage()
    {

        this.webView = this.findViewById(R.id.webViewForms);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Replaces the plain client set two lines up; setWebViewClient keeps only the most recent
        // one.
        webView.setWebViewClient(new PageLoadClient(){

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // cancel() aborts this request; the toast is the only feedback telling the user
                // why the page did not load.
                handler.cancel(); // Android default behaviour
                Toast.makeText(view.getContext(),
                        "SSL Certificate error. Connection canceled.",
                        Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://cgpolice.in/MissingPersonVsUIDB/FrontPageEng.jsp");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the window and action bar can be styled; the connected branch below
        // inflates the same layout again, and the lookups that follow bind to those fresh views.
        setContentView(R.layout.mpsuidb_activity);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbarcolis));
        Window window = this.getWindow();
        // The system bar colors set below only take effect with this flag.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(0x00000000);
        window.setNavigationBarColor(0x00000000);
        window.setBackgroundDrawableResource(R.drawable.toolbarcolis);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Both sides of the single | are evaluated, each guarded by && so isConnected never runs
        // on null. Example: Wi-Fi null and mobile connected gives true for both tests, so the
        // layout is reinflated; mobile present but disconnected and Wi-Fi null ends in the toast.
        // Either way setup and the load still proceed.
        if (mWifi != null | mMobile != null) {
            if ((mWifi != null && mWifi.isConnected()) | (mMobile != null && mMobile.isConnected())) {
                setContentView(R.layout.mpsuidb_activity);
            } else {
                Toast.makeText(this, getString(R.string.text_check_network), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.text_check_network), Toast.LENGTH_LONG).show();
        }
        progressBar = this.findViewById(R.id.progressBar);
        // Matches the 0 to 100 scale of onProgressChanged, so no conversion is needed.
        this.progressBar.setMax(100);
        this.webView = this.findViewById(R.id.webViewForms);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport plus overview mode would fit the page width to the screen; the non-zero
        // initial scale of 30 percent below takes precedence over that fit.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // onCreate installs only the plain client, so until a pull-to-refresh a certificate error
        // gets WebViewClient's default handling, which cancels the load without a toast.
        this.webView.setWebViewClient(new PageLoadClient());


        this.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Attempted whether or not the connectivity check passed.
        webView.loadUrl("https://cgpolice.in/MissingPersonVsUIDB/FrontPageEng.jsp");

        class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {


            @Override
            public boolean onDoubleTapEvent(MotionEvent ev) {
                Log.i("", "DoubleTapEvent");
                return true;
            }
        }

        final GestureDetector gestureDetector = new GestureDetector(new DoubleTapListener());
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides consumption: events it handles, such as a double
                // tap, return true and never reach the WebView, while others pass through.
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);
        // CookieManager is one instance per process, so this affects every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);
        /***************
         * To show pull to refresh and reload
         ******************************************************************/
        this.refreshLayout = findViewById(R.id.refresh);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                reloadPage();
                // Runs immediately after the load is started, so the swipe spinner stops at once
                // and only the progress bar shows the load.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Returns true but inflates nothing, so no menu entries are shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The 0 to 100 value goes straight onto the bar.
            MissingPersonVsUIDBActivity.this.progressBar.setProgress(newProgress);
        }

    }


    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Together with onPageStarted this shows the bar from 0 at the start of each
            // navigation, link clicks included, and hides it at the end.
            MissingPersonVsUIDBActivity.this.progressBar.setVisibility(View.GONE);
            MissingPersonVsUIDBActivity.this.progressBar.setProgress(100);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            MissingPersonVsUIDBActivity.this.progressBar.setVisibility(View.VISIBLE);
            MissingPersonVsUIDBActivity.this.progressBar.setProgress(0);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each clicked link loads in this WebView; true signals the app handled it, so the
            // WebView does not hand it to a browser.
            view.loadUrl(url);
            return true; // keep it belong to me
        }
    }

}
