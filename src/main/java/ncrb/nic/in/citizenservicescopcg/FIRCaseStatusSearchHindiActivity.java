/*
 * Shows the Hindi case-status search web page in a WebView with a progress bar and
 * pull-to-refresh, using its own inner client and gesture classes. onCreate styles the window,
 * picks the layout from Wi-Fi and mobile connectivity and sets up zoom and scrolling. It then
 * installs a page client that cancels the load on an SSL error and loads the Index.jsp page.
 * FirHindiSearchPageClient and FirHindiSearchWebChromeClient both write to the progressBar field,
 * so onCreate assigns it before the first load. A swipe calls loadHindiSearchPage, which attaches
 * fresh client instances and reloads the same address.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

public class FIRCaseStatusSearchHindiActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout stays only when both network types are missing or disconnected. The caller
        // layout replaces it otherwise, and every lookup below reads whichever is active.
        setContentView(R.layout.activity_fircase_srch);
        // Loads the same image that is set below as the window background, so the action bar and
        // the window share it.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.cgpolice_img));
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.drawable.cgpolice_img);
        // Only these two network types are checked, so a device connected through any other type
        // still gets the error toast.
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Each side checks for null first, so isConnected is only reached on a NetworkInfo that
        // exists, and a phone without one of the two radios can still be online.
        if(wifi  == null & mobile == null){
            // The toast is the only reaction; onCreate goes on to set up and load the WebView
            // either way.
            Toast.makeText(this,getString(R.string.networkerror),Toast.LENGTH_LONG).show();
        }else if ((wifi != null && wifi.isConnected()) | (mobile != null && mobile.isConnected())) {
            setContentView(R.layout.activity_english_fir_case_srch_caller);
        }else{
            Toast.makeText(this,getString(R.string.networkerror),Toast.LENGTH_LONG).show();
        }
        // Assigned before any page load, because both inner clients dereference it in their
        // callbacks.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);
        webView =  findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //allow zoom in and zoom out
        webSettings.setBuiltInZoomControls(true);
        //disable zoom button
        webSettings.setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //zoom out
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Scale 30 is 30 percent; with the wide viewport and overview mode, the page opens zoomed
        // out to its full width.
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // This WebViewClient is replaced below by the SSL-cancelling subclass, while the Chrome
        // client set next stays.
        webView.setWebViewClient(new FIRCaseStatusSearchHindiActivity.FirHindiSearchPageClient());
        webView.setWebChromeClient(new FIRCaseStatusSearchHindiActivity.FirHindiSearchWebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // Only one WebViewClient is active, so this one extends FirHindiSearchPageClient to keep
        // its progress bar updates.
        webView.setWebViewClient(new FIRCaseStatusSearchHindiActivity.FirHindiSearchPageClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancel the load on SSL certificate errors
                handler.cancel();
                // A string literal rather than a resource, so it shows in English whatever the
                // device locale.
                Toast.makeText(view.getContext(), "SSL Certificate error. Connection canceled.", Toast.LENGTH_SHORT).show();
            }
        });

        // The same address that loadHindiSearchPage uses, so a swipe reloads exactly this page.
        webView.loadUrl("https://cgpolice.in/CaseStatusSearch/Index.jsp");
        // Touches go through the detector first, and when it returns true for a double-tap event,
        // the WebView does not handle that event itself.
        final GestureDetector gestureDetector = new GestureDetector(new FIRCaseStatusSearchHindiActivity.FirHindiSearchDoubleTapListener());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(gestureListener);
        // Turns on cookie acceptance in the process-wide CookieManager, which affects every
        // WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This method performs the actual data-refresh operation.
                loadHindiSearchPage();
                // Clears the spinner right after the reload is requested; the progress bar then
                // tracks the load itself.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Called from the swipe listener. It fetches the WebView again, attaches new
     * FirHindiSearchPageClient and FirHindiSearchWebChromeClient instances and reloads the index
     * page; the zoom and scroll settings from onCreate remain on the view.
     */
    public void loadHindiSearchPage(){

        webView =  findViewById(R.id.webView);
        webView.setWebViewClient(new FIRCaseStatusSearchHindiActivity.FirHindiSearchPageClient());
        webView.setWebChromeClient(new FirHindiSearchWebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl("https://cgpolice.in/CaseStatusSearch/Index.jsp");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu leaves the options menu empty.
        return true;
    }

    /**
     * Copies each load percentage to the bar, whose max is 100, so 75 fills three quarters of it.
     */
    private class FirHindiSearchWebChromeClient extends WebChromeClient{
        public void onProgressChanged(WebView view, int progress){
            progressBar.setProgress(progress);
        }
    }

    /**
     * The bar is visible between onPageStarted and onPageFinished: it restarts at 0 and ends
     * hidden at 100.
     */
    private class FirHindiSearchPageClient extends WebViewClient{
        public void onPageFinished(WebView view,String url){
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }
        public void onPageStarted(WebView view,String url,Bitmap bitmap){
            super.onPageStarted(view, url, bitmap);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        /**
         * Keeps navigation inside this WebView: the URL is loaded here, and returning true tells
         * the WebView the request was handled.
         */
        public boolean shouldOverrideUrlLoading(WebView view,String url){
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Logs double-tap events and consumes them; no zoom or other action follows.
     */
    class FirHindiSearchDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("", "DoubleTapEvent");
            return true;
        }
    }
}
