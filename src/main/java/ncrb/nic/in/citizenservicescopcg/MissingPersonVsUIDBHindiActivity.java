/*
 * Presents a fixed remote web page in a WebView with a progress bar and pull-to-refresh. onCreate
 * styles the window, tests whether Wi-Fi or mobile data is connected, configures zoom and
 * scrolling, installs a client that cancels on certificate errors and starts the load. The
 * progressBar field is shared by the two inner clients: set to 0 and shown on page start, moved by
 * progress callbacks, hidden at 100 on finish. Pulling down calls reloadPage, which installs the
 * same certificate-aware client and loads the start address again, so both entry paths handle
 * certificate errors identically.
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

  public class MissingPersonVsUIDBHindiActivity extends BaseActivity {
    WebView webView;
      SwipeRefreshLayout refreshLayout;
    /**
     * Written by both inner clients, so it must be assigned in onCreate before the first load
     * begins.
     */
    ProgressBar progressBar;
    /**
     * Loads the start address anew rather than refreshing the current page, so links the user
     * followed are dropped. It installs the same certificate-aware client as onCreate, keeping
     * error handling unchanged after a refresh.
     */
    public void reloadPage()
    {

        this.webView = this.findViewById(R.id.webViewForms);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Replaces the plain client set a few lines up, since a WebView keeps only its last
        // client; the subclass adds only the certificate-error toast.
        webView.setWebViewClient(new PageLoadClient(){

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // cancel() stops this load; the toast is the only visible explanation.
                handler.cancel(); // Android default behaviour
                Toast.makeText(view.getContext(),
                        "SSL Certificate error. Connection canceled.",
                        Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://cgpolice.in/MissingPersonVsUIDB/FrontPage.jsp");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the window and action bar can be styled; when connected, the branch below
        // inflates the same layout again, and every later findViewById binds to that second copy.
        setContentView(R.layout.mpsuidb_activity);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbarcolis));
        Window window = this.getWindow();
        // Needed for the status and navigation bar colors below to be applied.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(0x00000000);
        window.setNavigationBarColor(0x00000000);
        window.setBackgroundDrawableResource(R.drawable.toolbarcolis);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Single | evaluates both null checks, and the && on each side keeps isConnected off null
        // values. Example: Wi-Fi connected and mobile info null gives true then true, reinflating
        // the layout; Wi-Fi present but disconnected and mobile null ends in the toast. Setup and
        // the load below run regardless.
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
        // Equal to the top of onProgressChanged's 0 to 100 range, so progress values are used as
        // is.
        this.progressBar.setMax(100);
        this.webView = this.findViewById(R.id.webViewForms);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport with overview mode would fit the page width to the screen; the initial
        // scale of 30 percent set next, being non-zero, is used instead.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Overwritten by the certificate-aware subclass below; only the last client set is kept.
        this.webView.setWebViewClient(new PageLoadClient());


        this.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Inherits PageLoadClient's progress and in-view navigation and adds a short toast when a
        // certificate error cancels the load.
        webView.setWebViewClient(new PageLoadClient(){

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // cancel() aborts the request, and the toast tells the user why nothing loaded.
                handler.cancel(); // Android default behaviour
                Toast.makeText(view.getContext(),
                        "SSL Certificate error. Connection canceled.",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Runs even when the connectivity check showed the toast.
        webView.loadUrl("https://cgpolice.in/MissingPersonVsUIDB/FrontPage.jsp");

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
                // When the detector handles an event, such as one from a double tap, onTouch
                // returns true and the WebView does not receive it; events the detector ignores
                // still reach the page.
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);
        // One CookieManager serves the whole process, so this setting covers every WebView in the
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
                // Cleared as soon as the load is started instead of when it finishes, so the
                // progress bar alone reflects how far the page has loaded.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Returns true with no items inflated, so the menu shows nothing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs 0 to 100, matching the bar's max.
            MissingPersonVsUIDBHindiActivity.this.progressBar.setProgress(newProgress);
        }

    }


    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // With onPageStarted, each navigation, including link clicks, shows the bar from 0 and
            // hides it once finished.
            MissingPersonVsUIDBHindiActivity.this.progressBar.setVisibility(View.GONE);
            MissingPersonVsUIDBHindiActivity.this.progressBar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            MissingPersonVsUIDBHindiActivity.this.progressBar.setVisibility(View.VISIBLE);
            MissingPersonVsUIDBHindiActivity.this.progressBar.setProgress(0);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any link the page follows is loaded in this WebView, and returning true tells the
            // WebView the app handled the navigation, so no browser opens.
            view.loadUrl(url);

            return true; // keep it belong to me
        }
    }

}
