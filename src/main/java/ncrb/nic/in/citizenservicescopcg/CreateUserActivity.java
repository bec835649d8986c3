/*
 * Shows the citizen sign-up web page in a WebView with a progress bar and pull-to-refresh.
 * onCreate checks Wi-Fi and mobile connectivity and swaps in the display layout when either is
 * connected. It then finds the progress bar, WebView and swipe layout, sets up zoom and scrolling,
 * attaches the inner page and Chrome clients and loads homeUrl. Both inner clients write to the
 * shared progressBar field: the page client shows the bar at 0 when a page starts and hides it
 * when the page finishes, and the Chrome client fills in the percentage between. A swipe calls
 * loadHomePage, which attaches fresh clients and reloads homeUrl, so onCreate must assign
 * progressBar before any page callback can fire.
 */
package ncrb.nic.in.citizenservicescopcg;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;
import common.ServerConfig;

public class CreateUserActivity extends BaseActivity {

    /**
     * Computed from ServerConfig.url when the activity object is constructed, before onCreate
     * runs; the first load and every swipe refresh use this same value.
     */
    String homeUrl = ServerConfig.url("https://dashboard.cgpolice.gov.in/citizen/citisignup.htm?langCd=99");
    /**
     * Set in onCreate with a max of 100, then read by both inner clients on every page event.
     */
    ProgressBar progressBar;
    WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Called from the swipe-refresh listener. It looks the WebView up again in the current layout,
     * replaces both clients with new inner-class instances and reloads homeUrl. The zoom and
     * scroll settings that onCreate applied stay on the same view's settings and are not touched.
     */
    public void loadHomePage(){

        webView =  findViewById(R.id.webView);
        webView.setWebViewClient(new CreateUserActivity.CreateUserPageClient());
        webView.setWebChromeClient(new CreateUserWebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(homeUrl);
    }
    //adds item into the action bar if it is present
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main into the action bar menu; returning true is what makes the menu
        // appear.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main,menu);
         return true;
    }

    //action methods
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // Only the tocompp item is handled here, by opening ComplaintLoginActivity on top of this
        // screen; any other item, including the up arrow enabled in onCreate, goes to the
        // superclass.
        int id = menuItem.getItemId();
        if(id == R.id.tocompp) {
            Intent intent = new Intent(this, ComplaintLoginActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Copies each load percentage straight to the bar, whose max onCreate sets to 100, so a
     * progress of 45 fills 45% of it.
     */
    private class CreateUserWebChromeClient extends WebChromeClient{
        public void onProgressChanged(WebView view, int progress){
            progressBar.setProgress(progress);
        }
    }

    /**
     * The bar is visible only between the two callbacks of a load: onPageStarted shows it reset to
     * 0, and onPageFinished hides it and sets it to 100.
     */
    private class CreateUserPageClient extends WebViewClient{
        public void onPageFinished(WebView view,String url){
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }
        public void onPageStarted(WebView view,String url,Bitmap bitmap){
            super.onPageStarted(view,url,bitmap);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        /**
         * Each link the page follows is passed to loadUrl on this same view, so navigation stays
         * inside the WebView and does not open another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view,String url){
            view.loadUrl(url);
            return false;
        }
    }

    /**
     * Only logs the event part of a double tap and reports it as consumed; onCreate connects it to
     * the WebView through a GestureDetector.
     */
    class CreateUserDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("", "DoubleTapEvent");
            return true;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        // getSupportActionBar is dereferenced without a null check, so the activity theme must
        // provide an action bar or this line throws.
        getSupportActionBar().setTitle(R.string.title_activity_create_citizen_login);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The NetworkInfo results for the two types decide below whether the display layout
        // replaces activity_create_user.
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only a device with neither NetworkInfo is told at once; a missing one (a Wi-Fi-only
        // device has no mobile info) counts as not connected in the next branch.
        if(wifi  == null & mobile == null){
            Toast.makeText(this,R.string.no_internet,Toast.LENGTH_LONG).show();
        }else if ((wifi != null && wifi.isConnected()) | (mobile != null && mobile.isConnected())) {
                // With either network connected, the display layout replaces the first one, so
                // every findViewById call below searches it; otherwise activity_create_user stays
                // and a toast is shown.
                setContentView(R.layout.activity_register_user_display);
        }else{
            Toast.makeText(this,R.string.no_internet,Toast.LENGTH_LONG).show();
        }
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);
        webView =  findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // These plain clients are overwritten a few statements later by the inner classes, and
        // only the last setter of each kind takes effect.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // 30 means a 30 percent initial scale; together with the wide viewport and overview mode,
        // the page opens zoomed out.
        webView.setInitialScale(30);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebViewClient(new CreateUserActivity.CreateUserPageClient());
        webView.setWebChromeClient(new CreateUserActivity.CreateUserWebChromeClient());
        WebSettings webSettingsl = webView.getSettings();
        webSettingsl.setJavaScriptEnabled(true);

        // The load starts after both inner clients are attached, so its start and finish events
        // reach the progress bar.
        webView.loadUrl(homeUrl);

        webView.clearCache(true);
        webView.clearHistory();
        // onTouch returns whatever the detector returns, so when it reports a double tap as
        // consumed, the WebView skips its own handling of that event.
        final GestureDetector gestureDetector = new GestureDetector(new CreateUserActivity.CreateUserDoubleTapListener());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        webView.setOnTouchListener(gestureListener);
        // Sets cookie acceptance on the process-wide CookieManager, so the sign-up site can set
        // cookies in this WebView.
        CookieManager.getInstance().setAcceptCookie(true);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This method performs the actual data-refresh operation.
                loadHomePage();
                // Clears the refresh spinner as soon as the reload is requested, not when the page
                // finishes; the progress bar then tracks the actual load.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
