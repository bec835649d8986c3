/*
 * Hosts a fixed remote web page in a WebView, with a progress bar and pull-to-refresh. onCreate
 * styles the window, checks whether Wi-Fi or mobile data is connected, configures zoom and
 * scrolling, installs a client that cancels on certificate errors and loads the page. The two
 * inner clients drive the shared progressBar field: shown at 0 when a page starts, advanced by
 * progress callbacks, hidden at 100 when it finishes. Pulling down runs reloadPage, which
 * reinstalls the clients and loads the start address afresh.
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

  public class MissingPersonSearchHindiActivity extends BaseActivity {
    WebView webView;
      SwipeRefreshLayout refreshLayout;
    /**
     * Both inner clients write to this field, so onCreate must assign it before any page starts
     * loading.
     */
    ProgressBar progressBar;

    /**
     * Goes back to the start address instead of calling webView.reload(), so any link the user
     * followed is dropped. The plain PageLoadClient installed here replaces the certificate-error
     * subclass from onCreate, so after a refresh such errors fall to WebViewClient's default,
     * which cancels the load with no toast.
     */
    public void reloadPage()
    {

        this.webView = this.findViewById(R.id.webViewForms);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://cgpolice.in/MissingPersonSearch/FrontPage.jsp");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed first so the action bar exists for styling; the connected branch below inflates
        // the same layout a second time, and the view lookups after the check bind to that second
        // copy.
        setContentView(R.layout.mps_activity);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbarcolis));
        Window window = this.getWindow();
        // Without this flag the system bar colors set next are not applied.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(0x00000000);
        window.setNavigationBarColor(0x00000000);
        window.setBackgroundDrawableResource(R.drawable.toolbarcolis);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Non-short-circuit | runs both null tests, and the && on each side keeps isConnected off
        // null values. Example: mobile info present but disconnected and Wi-Fi connected gives
        // false and true, so the inner test passes; both null skips straight to the toast.
        // Execution continues into the WebView setup in every case.
        if (mWifi != null | mMobile != null) {
            if ((mWifi != null && mWifi.isConnected()) | (mMobile != null && mMobile.isConnected())) {
                setContentView(R.layout.mps_activity);
            } else {
                Toast.makeText(this, getString(R.string.text_check_network), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.text_check_network), Toast.LENGTH_LONG).show();
        }
        progressBar = this.findViewById(R.id.progressBar);
        // 100 is the top of the range onProgressChanged delivers, so values are used directly.
        this.progressBar.setMax(100);
        this.webView = this.findViewById(R.id.webViewForms);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode plus a wide viewport would fit the full page width to the screen; the
        // initial scale of 30 percent set below replaces that fit because it is non-zero.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // Overwritten a few lines later; only the last client passed to setWebViewClient is kept.
        this.webView.setWebViewClient(new PageLoadClient());


        this.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);


        // Keeps PageLoadClient's progress and in-view link handling and adds a short toast
        // whenever a certificate error cancels a load.
        webView.setWebViewClient(new PageLoadClient(){

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel(); // Android default behaviour
                Toast.makeText(view.getContext(),
                        "SSL Certificate error. Connection canceled.",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Runs whether or not the connectivity check passed.
        webView.loadUrl("https://cgpolice.in/MissingPersonSearch/FrontPage.jsp");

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
                // A true result consumes the event, so events the detector claims, such as those
                // of a double tap, never reach the WebView; unclaimed events still do.
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);
        // Applies process-wide, since CookieManager is a singleton shared by all WebViews in the
        // app.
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
                // Cleared right after the load is started rather than on completion, leaving the
                // progress bar as the only load indicator.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * No items are added, so the menu is empty even though true is returned.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is reported in 0 to 100, the same range as the bar's max.
            MissingPersonSearchHindiActivity.this.progressBar.setProgress(newProgress);
        }

    }


    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Paired with onPageStarted, every navigation, including link clicks, shows the bar
            // from 0 and hides it at the end.
            MissingPersonSearchHindiActivity.this.progressBar.setVisibility(View.GONE);
            MissingPersonSearchHindiActivity.this.progressBar.setProgress(100);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            MissingPersonSearchHindiActivity.this.progressBar.setVisibility(View.VISIBLE);
            MissingPersonSearchHindiActivity.this.progressBar.setProgress(0);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigation stays inside this WebView: the URL is loaded here and true tells the
            // WebView the app has handled it, so no external browser is launched.
            view.loadUrl(url);
            return true; // keep it belong to me
        }
    }

}
