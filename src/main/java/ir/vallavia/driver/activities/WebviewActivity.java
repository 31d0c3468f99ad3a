/*
 * Loads the page given by the URL extra into a WebView. The header title comes from the TITLE
 * extra and the header icon from TYPE, and a progress bar follows the load. A canceled result
 * carrying an online_payment flag is set before anything else, so the caller receives it however
 * the screen closes. Links that contain the app's deep-link marker close this screen and are
 * passed to the system as a view intent instead of being loaded here.
 */
package ir.vallavia.driver.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.vallavia.driver.R;

public class WebviewActivity extends androidx.appcompat.app.AppCompatActivity {

    private TextView titleView;
    private ImageView headerIcon;
    private ProgressBar progressBar;
    /**
     * Stays -1 when the intent carries no TYPE extra.
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the result this early means that leaving by the back key also returns
        // RESULT_CANCELED with the flag.
        Intent resultOutput = new Intent();
        resultOutput.putExtra("online_payment", true);
        setResult(Activity.RESULT_CANCELED, resultOutput);

        try {
            setContentView(R.layout.activity_webview);

            Toolbar materialAppBar = findViewById(R.id.toolbar_header1);
            titleView = materialAppBar.findViewById(R.id.title);
            headerIcon = materialAppBar.findViewById(R.id.img_header1);
            progressBar = findViewById(R.id.progressBar);
            // A maximum of 100 matches the 0–100 progress the WebChromeClient reports. A value of
            // 1 shows a sliver before the first callback arrives.
            progressBar.setMax(100);
            progressBar.setProgress(1);

        } catch (Exception ex) {
            finish();
        }

        WebView webView = findViewById(R.id.webview);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("TYPE")) {
                type = extras.getInt("TYPE");
                // TYPE values 1, 2 and 3 select the header icon. Any other value leaves the
                // layout's default icon.
                switch (extras.getInt("TYPE")) {
                    case 1:
                        headerIcon.setImageResource(R.drawable.ic_rain_white);
                        break;
                    case 2:
                        headerIcon.setImageResource(R.drawable.wallet_white);
                        break;
                    case 3:
                        headerIcon.setImageResource(R.drawable.ic_turn_white);
                        break;
                }
            }

            titleView.setText(extras.getString("TITLE", ""));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    getProgressBar().setProgress(newProgress);
                }
            });
            // Shows the bar each time a page starts loading, redirects included, and hides it when
            // the page finishes.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    getProgressBar().setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // App deep links are handed to the system instead of the web view
                    if (url.contains("driverapp://main")) {
                        finish();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    return false;
                }
            });
            // Enabled before loadUrl so that scripts run on the first page.
            webView.getSettings().setJavaScriptEnabled(true);
            // With no URL extra an empty string is loaded. With no extras at all nothing is
            // loaded.
            webView.loadUrl(extras.getString("URL", ""));
        }
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the same canceled result with the online_payment flag again.
        Intent output = new Intent();
        output.putExtra("online_payment", true);
        setResult(Activity.RESULT_CANCELED, output);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
