/*
 * Shows a web page in a WebView and hands it a token read from private shared preferences, both as
 * a `token` query parameter on the loaded URL and by writing it into the page's localStorage with
 * injected JavaScript. onCreate checks once whether the active network is available. Only then
 * does it set up back navigation, configure the WebView with its client and load the page.
 * Otherwise the layout shows with nothing loaded. Load errors and HTTP errors of the main page are
 * reported in a dialog that shows the error description or status code, and the toolbar's
 * navigation button finishes the activity.
 */
package ir.vallavia.driver.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import ir.vallavia.driver.R

class BazdidFaniActivity : AppCompatActivity() {
    private lateinit var topAppBar: Toolbar
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var activeNetwork: NetworkInfo
    /**
     * Set only once in onCreate, from the active network at that moment; later connectivity
     * changes do not update it.
     */
    private var isNetworkAvailable = false

    @SuppressLint("SetJavaScriptEnabled", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bazdid_fani)
        supportActionBar?.hide()
        // The lateinit WebView field is declared at the bottom of the class, and every later use
        // in onCreate depends on it being assigned here first.
        bazdidFanyWebView = findViewById(R.id.bazdidFanyWebView)

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network this stays unassigned, so reading activeNetwork in that case
        // would throw.
        if (networkInfo != null) activeNetwork = networkInfo
        // A null networkInfo makes the safe call yield null, which is not equal to true, so the
        // flag stays false.
        isNetworkAvailable = networkInfo?.isAvailable == true

        topAppBar = findViewById<Toolbar>(R.id.topApp)
        topAppBar.setNavigationOnClickListener { finish() }

        // When offline, no back callback or WebView client is registered and no URL is loaded.
        if (isNetworkAvailable) {
            // The callback is tied to this activity's lifecycle, and Back first steps through the
            // WebView's own history.
            onBackPressedDispatcher.addCallback(this, true) {
                if (bazdidFanyWebView.canGoBack()) {
                    bazdidFanyWebView.goBack()
                } else {
                    // Disabling the callback before dispatching again lets Back fall through to
                    // the default handling instead of re-entering this callback.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            val sharedPreferences = getSharedPreferences("BazdidPref", Context.MODE_PRIVATE)
            // If the key is absent, the given default is returned.
            val token = sharedPreferences.getString("bazdidToken", "")
            // Passing true also drops cached files on disk, so the page's resources are fetched
            // again each time the activity is created.
            bazdidFanyWebView.clearCache(true)
            bazdidFanyWebView.settings.javaScriptEnabled = true
            bazdidFanyWebView.settings.domStorageEnabled = true
            bazdidFanyWebView.settings.allowContentAccess = true
            bazdidFanyWebView.settings.allowFileAccess = true
            // Copies the token into the page's localStorage on every resource load and page finish
            bazdidFanyWebView.webViewClient = object : WebViewClient() {
                // This fires for every resource the page loads, so the same token is written to
                // localStorage many times per page.
                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                    view?.evaluateJavascript("""
                                (function() {
                                    try {
                                    var token = '$token';
                                        localStorage.setItem('token', token);
                                        var getToken = localStorage.getItem('token');
                                        if(getToken === null){
                                         console.error('localStorage error: token is null ');
                                        }else{
                                          console.log('token is not null ');
                                       }
                                    } catch (e) {
                                        console.error('localStorage error:', e);
                                    }
                                })();
                            """) { result -> logScriptResult(result) }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The same script runs again once the main page finishes, after the page's own
                    // scripts have loaded.
                    view?.evaluateJavascript("""
                                (function() {
                                    try {
                                    var token = '$token';
                                        localStorage.setItem('token', token);
                                        var getToken = localStorage.getItem('token');
                                        if(getToken === null){
                                         console.error('localStorage error: token is null ');
                                        }else{
                                          console.log('token is ');
                                        }
                                    } catch (e) {
                                        console.error('localStorage error:', e);
                                    }
                                })();
                            """.trimIndent()) { result -> logPageScriptResult(result) }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only main-frame failures open a dialog, so a failing image or script inside
                    // the page shows nothing.
                    if (request?.isForMainFrame == true) {
                        // If the description is null, Kotlin's nullable toString gives the text
                        // "null".
                        showMessageDialog(this@BazdidFaniActivity, error?.description.toString())
                    }
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, response)
                    if (request?.isForMainFrame == true) {
                        // The numeric status, for example 404, is shown as the text "404".
                        showMessageDialog(this@BazdidFaniActivity, response?.statusCode.toString())
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    // The base implementation returns false, so links keep loading inside this
                    // WebView.
                    return super.shouldOverrideUrlLoading(view, request)

                }

                private fun logScriptResult(result: String?) {
                }

                private fun logPageScriptResult(result: String?) {
                }
            }
            bazdidFanyWebView.settings.javaScriptEnabled = true
            bazdidFanyWebView.settings.domStorageEnabled = true
            bazdidFanyWebView.settings.databaseEnabled = true
            bazdidFanyWebView.canGoBack()
            // The token is appended to the query string as-is.
            bazdidFanyWebView.loadUrl("https://web.bazdidfani.ir?token=$token")
        }
    }

    /**
     * Builds a new untitled dialog from dialog_register_turn that spans the full width on a
     * transparent window, shows the text beside a cross icon, and dismisses when the button is
     * clicked. Each call creates a separate dialog, so several errors open several dialogs.
     */
    private fun showMessageDialog(context: Context, text: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_register_turn)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val lblTitle = dialog.findViewById<TextView>(R.id.lblResponce)
        val btnSubmit = dialog.findViewById<Button>(R.id.btnSubmit)
        val imgStatus = dialog.findViewById<ImageView>(R.id.img_Status)
        dialog.show()
        imgStatus.setImageResource(R.drawable.ic_cros)
        lblTitle.text = text
        btnSubmit.setOnClickListener { dismissDialog(dialog, it) }

    }

    /**
     * The clicked view is not used; only the dialog is dismissed.
     */
    private fun dismissDialog(dialog: Dialog, it: View?) {
        dialog.dismiss()
    }

    private lateinit var bazdidFanyWebView: WebView
}
