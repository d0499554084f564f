/*
 * Shows one web page inside the app: onCreate reads the target URL and title from the intent
 * extras "URL" and "Name" and loads the page only if a network connection is reported. PageClient
 * keeps every link inside the WebView and shows or hides the progress bar for each page, while
 * ProgressChromeClient feeds it load progress and page titles. Back steps through the WebView
 * history and, when none is left, opens MainActivity and finishes this activity.
 */
package com.IxroRa.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebviewActivity extends AppCompatActivity {


    private ProgressBar progressBar;
    private WebView webView;
    String url, pageName;

    /**
     * Checked once in onCreate; a connection lost afterwards is not caught here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Starts MainActivity afresh rather than returning to whichever activity opened this
            // one.
            startActivity(new Intent(WebviewActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws because content has
        // already been added.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_webview);
        url = getIntent().getStringExtra("URL");
        pageName = getIntent().getStringExtra("Name");
        setTitle(pageName);
        progressBar = findViewById(R.id.progressBar);
        // 100 matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        webView = findViewById(R.id.webviewPath);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // No window is created for a new-window link, so such links load in this WebView.
        webView.getSettings().setSupportMultipleWindows(false);

        // When offline, only a toast is shown and the WebView stays empty.
        if (!isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "No internet", Toast.LENGTH_LONG).show();
        } else {
            webView.loadUrl(url);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the Activity's default back handling does not
        // run; other keys fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        startActivity(new Intent(WebviewActivity.this, MainActivity.class));
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // navigateUpFromSameTask relies on a parent activity declared for this one in the
            // manifest.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        // After a reload the method still falls through to super and returns its result rather
        // than true.
        if (id == R.id.reload) {
            webView.reload();
        }

        return super.onOptionsItemSelected(item);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Sets the window title to each title the loaded page reports.
            getWindow().setTitle(title);
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden at finish and shown again, reset to 0, by onPageStarted for the next page.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }
    }


}
