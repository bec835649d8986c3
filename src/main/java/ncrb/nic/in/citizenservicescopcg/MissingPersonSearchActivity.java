/*
 * Shows one fixed remote web page inside a WebView, with a thin progress bar over it and
 * pull-to-refresh around it. onCreate checks the Wi-Fi and mobile links, sets zoom and scrolling,
 * installs a PageLoadClient subclass that cancels on certificate errors, and starts the load.
 * ProgressChromeClient and PageLoadClient share the progressBar field: a page start shows it at 0,
 * progress callbacks move it, and a page finish hides it at 100. A pull-down gesture calls
 * reloadPage, which installs the clients again and reloads the same start address.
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

  public class MissingPersonSearchActivity extends BaseActivity {
    WebView webView;
      SwipeRefreshLayout refreshLayout;
    /**
     * Shared by both inner clients, whose callbacks dereference it, so it must be assigned in
     * onCreate before the first loadUrl.
     */
    ProgressBar progressBar;
    /**
     * Loads the start address again rather than calling webView.reload(), so after a refresh the
     * user lands on the front page even if they had followed links. It installs a plain
     * PageLoadClient, which replaces the certificate-error subclass set in onCreate; after a
     * refresh, certificate errors get WebViewClient's default handling, which cancels the load
     * without the toast.
     */
    public void reloadPage()
    {

        this.webView = this.findViewById(R.id.webViewForms);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://cgpolice.in/MissingPersonSearch/FrontPageEng.jsp");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the action bar and window exist for the styling below; the connected branch
        // sets the same layout again, which inflates fresh views, so every findViewById has to
        // come after that check.
        setContentView(R.layout.mps_activity);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbarcolis));
        Window window = this.getWindow();
        // This flag must be set for the status and navigation bar colors below to take effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(0x00000000);
        window.setNavigationBarColor(0x00000000);
        window.setBackgroundDrawableResource(R.drawable.toolbarcolis);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The single | evaluates both sides with no short-circuit, and each side is null-guarded
        // with &&, so isConnected is never called on null. Example: Wi-Fi info null and mobile
        // connected gives true and true, so the layout is set again; both present but neither
        // connected gives the toast only. Either way the code below still runs and tries the load.
        if (mWifi != null | mMobile != null) {
            if ((mWifi != null && mWifi.isConnected()) | (mMobile != null && mMobile.isConnected())) {

                setContentView(R.layout.mps_activity);
            } else {
                Log.d("myTag", "This is my message");
                Toast.makeText(this, getString(R.string.text_check_network), Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d("myTag", "This is my message");
            Toast.makeText(this, getString(R.string.text_check_network), Toast.LENGTH_LONG).show();
        }

        progressBar = this.findViewById(R.id.progressBar);
        // Max 100 matches the 0 to 100 range WebChromeClient reports, so progress values pass
        // through unscaled.
        this.progressBar.setMax(100);
        this.webView = this.findViewById(R.id.webViewForms);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its full width and fits it to
        // the screen; the non-zero initial scale of 30 percent set next is used in place of that
        // fit.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // Replaced a few lines below, since a WebView keeps only the last client passed to
        // setWebViewClient.
        this.webView.setWebViewClient(new PageLoadClient());


        this.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // This subclass inherits PageLoadClient's progress and link handling and adds a toast when
        // a certificate error cancels the load.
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
        // The load is attempted even when the network check above showed the toast.
        webView.loadUrl("https://cgpolice.in/MissingPersonSearch/FrontPageEng.jsp");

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
                // When the detector reports an event as handled, onTouch returns true and the
                // WebView never receives it, so double-tap events stop here; events it reports as
                // unhandled pass through to the page.
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(touchListener);
        // CookieManager is a process-wide singleton, so this applies to every WebView in the app,
        // not only this one.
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
                // Runs as soon as the load starts, not when it ends, so the swipe spinner vanishes
                // at once and the progress bar alone tracks the page.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Returns true but adds no items, so no menu entries appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress arrives in 0 to 100, matching the bar's max.
            MissingPersonSearchActivity.this.progressBar.setProgress(newProgress);
        }

    }


    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Together with onPageStarted this brackets every navigation, including ones started
            // by links, with a visible bar that resets to 0.
            MissingPersonSearchActivity.this.progressBar.setVisibility(View.GONE);
            MissingPersonSearchActivity.this.progressBar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            MissingPersonSearchActivity.this.progressBar.setVisibility(View.VISIBLE);
            MissingPersonSearchActivity.this.progressBar.setProgress(0);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded back into this same WebView; returning true tells the WebView
            // the app handled the navigation, so no outside browser opens.
            view.loadUrl(url);

            return true; // keep it belong to me
        }
    }

}
