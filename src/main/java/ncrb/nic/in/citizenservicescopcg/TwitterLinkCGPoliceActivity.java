/*
 * Shows a fixed Twitter profile page in a WebView, with a progress bar and swipe-to-refresh.
 * onCreate checks the network, picks the layout, configures the WebView and starts the load.
 * PageViewClient and ProgressChromeClient then drive the shared progressBar field from page
 * callbacks, so that field has to be assigned before loadUrl runs. A swipe calls reloadPage, which
 * looks the WebView up again, reinstalls both clients and loads the same address. A
 * GestureDetector on the WebView's touch listener catches double taps.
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
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

public class TwitterLinkCGPoliceActivity extends BaseActivity {
    WebView webView;
    /**
     * Shared with both inner clients, which write its visibility and value from page callbacks.
     */
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;

    /**
     * onDoubleTapEvent is called for the down, move and up events of the second tap. Returning
     * true makes GestureDetector.onTouchEvent report those events as handled, so the touch
     * listener in onCreate consumes them.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("", "DoubleTapEvent");
            return true;
        }
    }

    /**
     * Only the clients and JavaScript are set here, not the zoom and scroll settings from
     * onCreate. Of the two setWebViewClient calls, the later one replaces the earlier, so the
     * active client is the subclass that also cancels on SSL errors.
     */
    public void reloadPage() {
        webView = findViewById(R.id.csa_web_view);
        webView.setWebViewClient(new TwitterLinkCGPoliceActivity.PageViewClient());
        webView.setWebChromeClient(new TwitterLinkCGPoliceActivity.ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TwitterLinkCGPoliceActivity.PageViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Abort the load on any certificate error
                handler.cancel();
                Toast.makeText(view.getContext(),"SSL Certificate error. Connection canceled.",Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://twitter.com/sample_account/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout is always inflated first. If a network is connected, activity_twitter_web
        // replaces it below, and every findViewById after the check searches whichever layout was
        // set last.
        setContentView(R.layout.activity_twitter_link);
        getSupportActionBar().setTitle(" "+getString(R.string.title_twitter));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_twitter);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // getNetworkInfo can return null for a network type, which is why both results are
        // null-checked before isConnected is called on them.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo cellNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean isWifiConn = wifiNetwork != null;
        boolean isCellConn = cellNetwork != null;
        boolean isConnected = isWifiConn | isCellConn;

        // isConnected() is called only on a non-null NetworkInfo; either one will do. Neither branch
        // returns, so the WebView below is still set up and loaded after the toast.
        if (isConnected) {
            boolean isWifi = isWifiConn && wifiNetwork.isConnected();
            boolean isCell = isCellConn && cellNetwork.isConnected();
            boolean isThere = isWifi | isCell;
            if (isThere) {
                setContentView(R.layout.activity_twitter_web);
            } else
                Toast.makeText(TwitterLinkCGPoliceActivity.this, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(TwitterLinkCGPoliceActivity.this, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show();

        progressBar = findViewById(R.id.csa_progressbar);
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports, so
        // newProgress can be passed straight through.
        progressBar.setMax(100);
        webView = findViewById(R.id.csa_web_view);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The value is a percentage, so the page opens at 30 percent. Wide viewport and overview
        // mode are also on, and the on-screen zoom buttons are hidden, so the user zooms in by
        // pinching.
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // As in reloadPage, the second setWebViewClient overrides this first one; the chrome
        // client is set only once and stays.
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Abort the load on any certificate error
                handler.cancel();
                Toast.makeText(view.getContext(),"SSL Certificate error. Connection canceled.",Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://twitter.com/sample_account/");

        // When the detector returns true, the listener consumes the event and the WebView's own
        // touch handling is skipped. With DoubleTapListener, that happens for the events of a
        // double tap.
        final GestureDetector gd = new GestureDetector(new TwitterLinkCGPoliceActivity.DoubleTapListener());
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);

        // CookieManager is a process-wide singleton, so this setting reaches every WebView in the
        // app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        refreshLayout = findViewById(R.id.csa_swipe_refresh_layout);

        // setRefreshing(false) runs right after the new load is started. The swipe spinner
        // therefore vanishes at once, and from then on only progressBar shows loading.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Resets progressBar to 0 and shows it when a page starts, then sets it to 100 and hides it
     * when the page finishes; in between, ProgressChromeClient moves the value.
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
         * Pages the WebView navigates to load in this same WebView, whatever their host. Returning
         * true tells WebView that the app has handled the URL itself.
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
