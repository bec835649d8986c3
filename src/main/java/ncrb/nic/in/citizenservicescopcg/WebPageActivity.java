/*
 * Base for screens that show a single page. Each subclass passes an address and a title resource
 * to the constructor. onCreate sets the action bar title and loads that address into a WebView
 * with JavaScript enabled. Pull to refresh reloads the same fixed address, not whatever page the
 * user has navigated to.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.AppUtils;
import common.BaseActivity;

/**
 * Shows one page in a WebView under its title and loads it again on pull to refresh. For a web
 * page it tells the user when the phone is offline. The plain lookup and info screens set page
 * and title.
 */
public abstract class WebPageActivity extends BaseActivity {
    private final String pageUrl;
    private final int titleId;
    WebView webView;

    WebPageActivity(String pageUrl, int titleId) {
        this.pageUrl = pageUrl;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        getSupportActionBar().setTitle(titleId);
        if (pageUrl.startsWith("http") && !AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show();
        }
        webView = findViewById(R.id.web_page_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.web_page_refresh);
        refreshLayout.setOnRefreshListener(() -> {
            webView.loadUrl(pageUrl);
            // The refresh spinner is turned off right after loadUrl starts, so it disappears at
            // once instead of waiting for the page to finish.
            refreshLayout.setRefreshing(false);
        });
    }
}
