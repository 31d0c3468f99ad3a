/*
 * Runs the launch screen. After an intro animation it asks the status endpoint whether the app is
 * enabled; an enabled reply sets AppConfig.baseUrl, sends the FCM token and starts the update
 * check. The update reply refreshes flags in AppConfig.preferences (UPDATE, PubLID/PriLID,
 * ShouldCheckMsg) and saves the driver profile through AllocationPresenterFactory. It can also
 * block the app when a listed package is installed, and it chooses between a forced-update dialog,
 * an update dialog and going on. proceedAfterUpdateCheck offers pending logs for upload and shows
 * the changelog until it is acknowledged for this version. It then gives the start button its
 * click handler, which opens MainActivity or LogInActivity.
 */
package ir.vallavia.driver.activities

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

import ir.vallavia.driver.R

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.AllocationPresenterFactory
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.ChangelogAdapter
import androidx.core.content.ContextCompat
import unnamed.DataLog
import unnamed.DataLogStore
import unnamed.DriverInfo
import unnamed.ItemInfo
import unnamed.PostStringRequest
import unnamed.UpdateDialog
import unnamed.VolleyQueue

class StartupActivity : StartupBaseActivity() {

    lateinit var btnStart: Button
    /**
     * The server's "Response" field is compared with these codes. In checkUpdate, "1" shows
     * showForceUpdateDialog, "0" shows UpdateDialog and proceeds, and "-1" just proceeds. "0" also
     * serves as the Info Status value and as the stored UPDATE marker.
     */
    private val SUCCESS = "1"
    private val UPDATEFORCE = "0"
    private val Fail = "-1"
    /**
     * Source of the local driver record: userInfo is read from it, and insertUserInfo and
     * updateUserInfo write to it.
     */
    private val userInfoService = AllocationPresenterFactory()
    /**
     * Loaded in onCreate and reloaded by syncUserInfo. Its id decides whether the checkUpdate
     * reply updates the existing record or inserts a new one.
     */
    private var userInfo = DriverInfo()

    /**
     * Pending app logs. proceedAfterUpdateCheck offers them for upload when the list is non-empty.
     */
    val dataLogStore = DataLogStore()

    /**
     * Called from checkAppStatus only on an enabled status with deep equal to 1. It first runs the
     * legacy profile migration, then posts CheckUpdateRequest. Both listeners start
     * playStartupAnimation, so the start button is animated in on success and on failure alike.
     */
    private fun checkUpdate() {
        val preferences = AppConfig.preferences
        // The migration runs only when UpdatedInfo was never stored and a SMARTNUMBER exists. If
        // preferences is null, the safe call makes the comparison false and the migration is
        // skipped.
        if (preferences?.getInt("UpdatedInfo", -1) == -1 && preferences.getString("SMARTNUMBER", "") != "")
            syncUserInfo()
        val responseListener = Response.Listener<String> { response ->
            playStartupAnimation()
            try {
                // A non-JSON body or any missing required key throws JSONException. The catch
                // below then skips every later step, including the dialogs and
                // proceedAfterUpdateCheck.
                val jsonObject = JSONObject(response)
                val responseValue = jsonObject.getString("Response")
                AppConfig.link = jsonObject.getString("Link")
                // With Info present, a Status of "0" only refreshes the FCM token. Any other
                // Status copies the server profile into ContentValues and stores the server Token
                // in AppConfig.
                if (!jsonObject.isNull("Info")) {
                    val jsonInfo = jsonObject.getJSONObject("Info")

                    if (jsonInfo.getString("Status") == UPDATEFORCE) {
                        AppUtils.refreshFcmToken()
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("Name", jsonInfo.getString("Name"))
                        contentValues.put("Family", jsonInfo.getString("Family"))
                        contentValues.put("Mobile", jsonInfo.getString("Mobile"))
                        contentValues.put("Phone", jsonInfo.getString("Phone"))
                        contentValues.put("Address", jsonInfo.getString("Address"))
                        contentValues.put("MelliCode", jsonInfo.getString("MelliCode"))
                        contentValues.put("Mobile", jsonInfo.getString("Mobile"))
                        contentValues.put("MobileORG", "")
                        contentValues.put("FatherName", jsonInfo.getString("FatherName"))
                        contentValues.put("StateTitle", jsonInfo.getString("StateName"))
                        contentValues.put("StateCode", jsonInfo.getString("StateCode"))
                        contentValues.put("CityTitle", jsonInfo.getString("CityName"))
                        contentValues.put("CityCode", jsonInfo.getString("CityCode"))
                        AppConfig.token = jsonInfo.getString("Token")
                        // Keeps the image from the local record, or an empty string when there is
                        // none.
                        if (userInfo.image != null)
                            contentValues.put("Image", userInfo.image)
                        else
                            contentValues.put("Image", "")
                        // A non-null local id means the record is updated, matched by mobile
                        // number. Otherwise a new record is inserted with an empty completion
                        // callback.
                        if (userInfo.id != null)
                            userInfoService.updateUserInfo(jsonInfo.getString("Mobile"), contentValues)
                        else
                            userInfoService.insertUserInfo(contentValues) {
                            }
                    }
                } else if (userInfo.id != null && jsonObject.isNull("Info")) {
                    AppUtils.refreshFcmToken()
                }
                // MAPP and MAPPM are required keys. showBlockedAppsDialog compares the package
                // list with installed apps and shows the message on a match.
                val mappArray = jsonObject.getJSONArray("MAPP")
                val messageA = jsonObject.getString("MAPPM")

                showBlockedAppsDialog(mappArray, messageA)

                // The "0" and "-1" branches below overwrite this with "0". So only a "1" reply
                // stays stored, for the error listener of a later launch to read.
                AppConfig.preferences.edit().putString("UPDATE", responseValue).apply()
                val privateLIDDefault = AppConfig.preferences.getLong("PriLID", -2)
                val publicLIDDefault = AppConfig.preferences.getLong("PubLID", -2)

                // ShouldCheckMsg becomes true only when ids were stored before and PriLID or
                // PubLID in Msg differs from them. Example: stored -2/-2 (first run) gives false;
                // stored 10/20 with reply 10/20 gives false; stored 10/20 with reply 10/21 gives
                // true.
                if ((privateLIDDefault == -2L && publicLIDDefault == -2L) || (jsonObject.getJSONObject("Msg").getLong("PriLID") == privateLIDDefault &&
                            jsonObject.getJSONObject("Msg").getLong("PubLID") == publicLIDDefault)
                ) {
                    AppConfig.preferences.edit().putBoolean("ShouldCheckMsg", false).apply()
                } else {
                    AppConfig.preferences.edit().putBoolean("ShouldCheckMsg", true).apply()
                }

                // The new ids are saved after the comparison, so the next launch compares against
                // this reply.
                AppConfig.preferences.edit().putLong("PubLID", jsonObject.getJSONObject("Msg").getLong("PubLID")).apply()
                AppConfig.preferences.edit().putLong("PriLID", jsonObject.getJSONObject("Msg").getLong("PriLID")).apply()
                if (responseValue == SUCCESS) {
                    // A "1" reply shows only the non-cancelable dialog. proceedAfterUpdateCheck is
                    // not called, so the start button gets no click listener.
                    showForceUpdateDialog()
                } else if (responseValue == UPDATEFORCE) {
                    // A "0" reply calls proceedAfterUpdateCheck right after UpdateDialog is shown,
                    // so the start button is armed while the dialog is up.
                    val d = UpdateDialog(this)
                    d.show()
                    AppConfig.preferences.edit().putString("UPDATE", UPDATEFORCE).apply()
                    proceedAfterUpdateCheck()
                } else if (responseValue == Fail) {
                    AppConfig.preferences.edit().putString("UPDATE", UPDATEFORCE).apply()
                    proceedAfterUpdateCheck()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Runs on network or server failure. If the last stored UPDATE is "1" and APP_VERSION is
        // at most 1491, UpdateDialog is shown and launch stops there. Otherwise UPDATE is reset to
        // "0" and launch proceeds. Example: UPDATE "1" with APP_VERSION 1491 shows the dialog;
        // with APP_VERSION 1500 it proceeds.
        val errorListener = Response.ErrorListener { error ->
            playStartupAnimation()
            Log.e("TAG", "checkUpdate: " + error.message)
            if (AppConfig.preferences.getString("UPDATE", UPDATEFORCE) == SUCCESS) {
                if (AppConfig.preferences.getInt("APP_VERSION", 0) <= 1491) {
                    val d = UpdateDialog(this)
                    d.show()
                } else {
                    AppConfig.preferences.edit().putString("UPDATE", UPDATEFORCE).apply()
                    proceedAfterUpdateCheck()
                }
            } else {
                AppConfig.preferences.edit().putString("UPDATE", UPDATEFORCE).apply()
                proceedAfterUpdateCheck()
            }

        }
        // Goes onto the shared VolleyQueue. Volley delivers replies on the main thread, which the
        // dialog and view work in both listeners needs.
        val stringRequest = CheckUpdateRequest(responseListener, errorListener)
        val customized = VolleyQueue.getInstance(this)

        customized.addToRequestQueue(stringRequest)
    }

    /**
     * Non-cancelable notice: the positive button opens the download page in a browser, and the
     * negative button ends the process with System.exit(0). The isFinishing check avoids showing a
     * window for an activity that is closing.
     */
    private fun showForceUpdateDialog() {
        if (!isFinishing) {
            val mainActivityDialog = AlertDialog.Builder(this)
            val mainActivityAlertDialog: Dialog
            mainActivityAlertDialog = mainActivityDialog.setTitle(getString(R.string.dlgNotice))
                .setCancelable(false)
                .setMessage(getString(R.string.update_force))
                .setPositiveButton(getString(R.string.update_download)) { _, which ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.driverapp.example/download"))
                    startActivity(intent)
                }.setNegativeButton(getString(R.string.btnExit)) { dialog, which -> System.exit(0) }
                .create()
            mainActivityAlertDialog.show()
            // The views are looked up after show(), when the dialog's content exists.
            // R.id.alertTitle is the appcompat title view.
            val textView = mainActivityAlertDialog.window!!.findViewById<View>(android.R.id.message) as TextView
            val alertTitle = mainActivityAlertDialog.window!!.findViewById<View>(R.id.alertTitle) as TextView
            val btnPositive = mainActivityAlertDialog.window!!.findViewById<View>(android.R.id.button1) as Button
            val btnNegative = mainActivityAlertDialog.window!!.findViewById<View>(android.R.id.button2) as Button

            textView.typeface = AppConfig.typeface
            alertTitle.typeface = AppConfig.typeface
            btnPositive.typeface = AppConfig.typeface
            btnNegative.typeface = AppConfig.typeface

            btnNegative.setTextColor(Color.RED)
            textView.setTextColor(Color.BLACK)
        }
    }

    /**
     * Last step of startup: it offers pending logs, shows the changelog, then arms the start
     * button. Until this runs, the button has no click listener.
     */
    private fun proceedAfterUpdateCheck() {
        if (dataLogStore.logs != null && dataLogStore.logs.size > 0) {
            sendAppLog()
        }
        // APP_VERSION becomes 1491 only when the changelog's OK button is tapped. So the changelog
        // returns on each launch until acknowledged, and is skipped when the string array is
        // empty.
        if (AppConfig.preferences.getInt("APP_VERSION", 0) != 1491) {
            val changeLogArr = resources.getStringArray(R.array.changelog)
            if (changeLogArr.isNotEmpty()) {
                showChangelogDialog()
            }
        }

        btnStart.setOnClickListener {
            // Whether a "token" key exists in AppPreferences decides the target screen. finish()
            // removes this screen, so Back does not return to it.
            if (AppPreferences.getInstance().contains("token")) {
                val intent = Intent(this, MainActivity::class.java)
                finish()
                startActivity(intent)
            } else {
                val intent = Intent(this, LogInActivity::class.java)
                finish()
                startActivity(intent)
            }
        }

    }

    /**
     * Sends only when AppPreferences holds "token" and FTOKEN is non-empty. A body of exactly
     * "200" sets CANSENDTOSERVER to false. Errors are ignored, so a failed send leaves the flag as
     * it was.
     */
    private fun registerFcmToken() {
        if (AppPreferences.getInstance().contains("token") && AppConfig.preferences.getString("FTOKEN", "") != "") {
            val responseListener = Response.Listener<String> { response ->
                if (response == "200") {
                    AppConfig.preferences.edit().putBoolean("CANSENDTOSERVER", false).apply()
                }
            }
            val errorListener = Response.ErrorListener { error ->
            }
            val stringRequest = FcmTokenRequest(responseListener, errorListener)
            val customized = VolleyQueue.getInstance(this)

            customized.addToRequestQueue(stringRequest)
        }
    }

    /**
     * Full-screen, non-cancelable dialog with one row for each entry in R.array.changelog. Tapping
     * OK stores APP_VERSION 1491, so proceedAfterUpdateCheck stops showing it.
     */
    private fun showChangelogDialog() {
        if (!isFinishing) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_changelog)

            val recyclerView = dialog.findViewById<RecyclerView>(R.id.lstChangeLog)
            val text = dialog.findViewById<TextView>(R.id.txt_app_version)
            text.typeface=AppConfig.typeface
            // The same version string as the label in onCreate; the numeric form 1491 is what
            // APP_VERSION checks use.
            val output = String.format("نسخه: %s","1.4.9.1")

            text.text = output

            val button = dialog.findViewById<Button>(R.id.btnOKlog)
            button.typeface=AppConfig.typeface

            val itemInfos = ArrayList<ItemInfo>()
            val listx = resources.getStringArray(R.array.changelog)
            for (info in listx) {
                val s = ItemInfo(0, info)
                itemInfos.add(s)
            }

            val adapter = ChangelogAdapter(this@StartupActivity, itemInfos)
            val rvLayoutManager = LinearLayoutManager(this@StartupActivity, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = rvLayoutManager
            recyclerView.adapter = adapter

            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCancelable(false)

            // Dismissing and recording the version happen together, so a closed changelog will not
            // reopen for this version.
            button.setOnClickListener {
                dialog.dismiss()
                AppConfig.preferences.edit().putInt("APP_VERSION", 1491).apply()
            }

            dialog.show()
            adapter.notifyDataSetChanged()
            // delete the changelog file if present
            val f = File(AppConfig.changelogPath)
            if (f.exists()) {
                f.delete()
            }
        }
    }

    /**
     * Hides the progress bar and fades the start button in over 500 ms. It also raises the button
     * 20 px over 1500 ms, then wiggles it: -2° at 1500 ms, 2° at 1800 ms and back to 0° at 2100
     * ms, each turn lasting 200 ms.
     */
    private fun playStartupAnimation() {
        // The no-argument Handler binds to the calling thread's looper. Here that is the main
        // thread, because Volley listeners call this method.
        val handler = Handler()

        findViewById<ProgressBar>(R.id.pbUpdate).alpha = 0f

        val durationI = 500L
        val durationII = 1500L
        ObjectAnimator.ofFloat(btnStart, "alpha", 1.0f).setDuration(durationI).start()
        btnStart.animate().setDuration(durationII).translationY(-20f)

        handler.postDelayed(
            {
                btnStart.animate().setDuration(200).rotation(-2f)
            }, durationII
        )
        handler.postDelayed(
            {
                btnStart.animate().setDuration(200).rotation(2f)
            }, 300 + durationII
        )
        handler.postDelayed(
            {
                btnStart.animate().setDuration(200).rotation(0f)
            }, 600 + durationII
        )
    }

    /**
     * Sends a GET to the status endpoint. enabled=false shows the server message with Retry and
     * Exit buttons, and Retry calls this again with deep 1. enabled=true stores url as the base
     * URL, sends the FCM token and, when deep is 1, runs checkUpdate.
     */
    fun checkAppStatus(delay: Int, deep: Int) {
        // The base URL points at the status address until an enabled reply replaces it with the
        // server's url.
        AppConfig.baseUrl = "https://api.driverapp.example/Status"
        val statusRequest = PostStringRequest(Request.Method.GET, "https://api.driverapp.example/Status",
            Response.Listener<String> { response ->

                try {
                    val jsonO = JSONObject(response)

                    // If "enabled" or "url" is missing, the catch below only prints the exception.
                    // Neither a dialog nor checkUpdate follows.
                    val status = jsonO.getBoolean("enabled")

                    if (!status) {

                        if (!isFinishing) {
                            val builderxx = AlertDialog.Builder(this)
                            val alertDialog = builderxx
                                .setTitle(getString(R.string.dlgNotice))
                                .setCancelable(false)
                                .setMessage(jsonO.getString("message"))
                                .setPositiveButton(getString(R.string.Retry)) { dialog, which -> checkAppStatus(1, 1) }
                                .setNegativeButton(getString(R.string.understand)) { dialog, which -> System.exit(0) }
                                .create()

                            alertDialog.show()
                            val textView = alertDialog.window!!.findViewById<View>(android.R.id.message) as TextView
                            val alertTitle = alertDialog.window!!.findViewById<View>(R.id.alertTitle) as TextView
                            val btnPositive = alertDialog.window!!.findViewById<View>(android.R.id.button1) as Button
                            val btnNegative = alertDialog.window!!.findViewById<View>(android.R.id.button2) as Button

                            textView.typeface = AppConfig.typeface
                            alertTitle.typeface = AppConfig.typeface
                            btnPositive.typeface = AppConfig.typeface
                            btnNegative.typeface = AppConfig.typeface

                            btnPositive.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            btnNegative.setTextColor(Color.RED)
                            textView.setTextColor(Color.BLACK)

                            // The progress bar is hidden once the user has to choose Retry or
                            // Exit.
                            findViewById<ProgressBar>(R.id.pbUpdate).alpha = 0f
                        }
                    } else {
                        AppConfig.baseUrl = jsonO.getString("url")
                        registerFcmToken()
                        if (deep == 1)
                            checkUpdate()
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener { error ->
                if (!isFinishing) {
                    // Connection failure: the same dialog as the disabled case, but with the
                    // ConnectionError text. Retry repeats the whole status and update sequence.
                    val builderx = AlertDialog.Builder(this)
                    val alertDialog = builderx
                        .setTitle(getString(R.string.dlgNotice))
                        .setCancelable(false)
                        .setMessage(R.string.ConnectionError)
                        .setPositiveButton(getString(R.string.Retry)) { _, _ -> checkAppStatus(1, 1) }
                        .setNegativeButton(getString(R.string.understand), DialogInterface.OnClickListener { _, _ -> System.exit(0) })
                        .create()

                    alertDialog.show()
                    val textView = alertDialog.window!!.findViewById<View>(android.R.id.message) as TextView
                    val alertTitle = alertDialog.window!!.findViewById<View>(R.id.alertTitle) as TextView
                    val btnPositive = alertDialog.window!!.findViewById<View>(android.R.id.button1) as Button
                    val btnNegative = alertDialog.window!!.findViewById<View>(android.R.id.button2) as Button

                    textView.typeface = AppConfig.typeface
                    alertTitle.typeface = AppConfig.typeface
                    btnPositive.typeface = AppConfig.typeface
                    btnNegative.typeface = AppConfig.typeface

                    btnPositive.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    btnNegative.setTextColor(Color.RED)
                    textView.setTextColor(Color.BLACK)

                    findViewById<ProgressBar>(R.id.pbUpdate).alpha = 0f
                }
            })


        VolleyQueue.getInstance(this).addToRequestQueue(statusRequest)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Updates the security provider through Google Play services. If this throws, onCreate
            // returns before setContentView, so nothing else on this screen runs.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            // Repairable failure: shows the Play services error notification when the user can
            // resolve it, otherwise a toast with the error text.
            val apiAvailability = GoogleApiAvailability.getInstance()
            val errorCode = apiAvailability.isGooglePlayServicesAvailable(this)
            if (apiAvailability.isUserResolvableError(errorCode)) {
                apiAvailability.showErrorNotification(this, errorCode)
            } else {
                Toast.makeText(this, apiAvailability.getErrorString(errorCode), Toast.LENGTH_LONG)
                    .show()
            }
            e.printStackTrace()
            return
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            // Play services are unavailable: a non-cancelable dialog whose OK button finishes
            // every activity in the task.
            val builderz = AlertDialog.Builder(this)
            val alertDialog = builderz
                .setCancelable(false)
                .setMessage(R.string.googleplayservice_available)
                .setPositiveButton(R.string.OK) { dialog, which -> finishAffinity() }
                .create()
            alertDialog.show()
            val textView = alertDialog.window!!.findViewById<View>(android.R.id.message) as TextView
            textView.setTextColor(Color.BLACK)
            e.printStackTrace()
            return
        }
        // Must run before checkAppStatus, because checkUpdate and syncUserInfo read userInfo.id.
        userInfo = userInfoService.userInfo
        setContentView(R.layout.activity_startup)

        // btnStart is lateinit, so it must be set here before the animations or listeners use it.
        btnStart = findViewById(R.id.btnStart)
        val lblWelcome = findViewById<TextView>(R.id.lblWelcome)
        val lblIntro = findViewById<TextView>(R.id.lblIntro)
        val appVersionTextView = findViewById<TextView>(R.id.lblVersion)
        val brandTextView = findViewById<TextView>(R.id.lblNawer)
        val imgMountain = findViewById<ImageView>(R.id.imgMountain)

        // The same version as the changelog dialog shows; APP_VERSION checks use the numeric 1491.
        appVersionTextView.text = getString(R.string.Version, "1.4.9.1")

        // The mountain image starts after 250 ms (2500 / 10). Over 2.5 s it moves down 50 px,
        // loses 0.1 of its horizontal scale and fades in.
        val duration = 2500L
        val startDelay = duration / 10

        imgMountain.animate()
            .setStartDelay(startDelay)
            .setDuration(duration)
            .translationY(50f)
            .scaleXBy(-.1f)
            .alpha(1f)
        val durationII = 1500L
        lblWelcome.animate().setDuration(durationII).translationY(20f)

        lblIntro.animate().setDuration(durationII).translationY(20f)


        brandTextView.animate().setDuration(durationII).translationY(20f)

        // The status check starts at 2750 ms, which is the 250 ms delay plus the 2500 ms image
        // animation.
        Handler().postDelayed({ checkAppStatus(1, 1) },
            2750L
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        // Expects a PackageInstaller result intent. An intent with no extras throws at extras!!.
        val status = extras!!.getInt(PackageInstaller.EXTRA_STATUS)
        val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)
    }

    /**
     * If any package named in the server list is installed, a non-cancelable dialog shows the
     * server's message, and its button closes the app. An empty list, or any error such as
     * an entry without "PackageName", shows nothing.
     */
    fun showBlockedAppsDialog(AppList: JSONArray, Message: String) {
        try {
            val packageManager: PackageManager = packageManager
            // Every listed entry is checked against every installed app, so the cost is list
            // length times installed count. The installed list follows the platform's
            // package-visibility rules.
            val appList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            val length = AppList.length()
            var toContinue = false
            for (i in 0 until length) {
                val app = AppList.getJSONObject(i)

                for (packageInfo in appList) {

                    if (app.getString("PackageName") == packageInfo.packageName) {
                        toContinue = true
                    }
                }
            }
            if (toContinue) {
                if (!isFinishing) {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_showlog)
                    dialog.setCancelable(false)
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                    // Reuses the log dialog layout. The send-log checkbox and its label are
                    // hidden, leaving the message, the no-entry icon and the button.
                    val btnLogIn = dialog.findViewById<Button>(R.id.btnLogin)

                    val chSend = dialog.findViewById<View>(R.id.chSendLog) as CheckBox
                    val lblSubmitLog = dialog.findViewById<View>(R.id.lblSubmitSendLog) as TextView
                    val lblMessage = dialog.findViewById<View>(R.id.lblMessage) as TextView
                    val imgIcon = dialog.findViewById<ImageView>(R.id.imgIcon)
                    chSend.visibility = android.view.View.GONE
                    lblSubmitLog.visibility = android.view.View.GONE

                    lblMessage.text = Message

                    // Converts dp to px with rounding. At density 2.0, the 64 dp icon is
                    // (64*2+0.5).toInt() = 128 px and the 24 dp top margin is 48 px.
                    val scale = this.resources.displayMetrics.density
                    val iconSize = (64 * scale + 0.5f).toInt()
                    val padding = (24 * scale + 0.5f).toInt()

                    imgIcon.layoutParams.width = iconSize
                    imgIcon.layoutParams.height = iconSize

                    (imgIcon.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, padding, 0, 0)
                    // Setting layoutParams again makes the view lay itself out with the new size
                    // and margin.
                    imgIcon.layoutParams = (imgIcon.layoutParams as ViewGroup.MarginLayoutParams)

                    lblMessage.gravity = Gravity.CENTER
                    imgIcon.setImageResource(R.drawable.ic_noentry)

                    lblSubmitLog.setOnClickListener {
                        chSend.isChecked = !chSend.isChecked
                    }

                    btnLogIn.setOnClickListener {
                        dialog.dismiss()
                        ActivityCompat.finishAffinity(this)
                    }

                    dialog.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When no local record exists, inserts one built from legacy keys (names, MELLICODE, mobile),
     * reloads userInfo, sets UpdatedInfo to 1 and removes the legacy keys. When an id exists it
     * does nothing, so UpdatedInfo stays unset and checkUpdate calls it again on the next launch.
     */
    fun syncUserInfo() {
        if (userInfo.id == null || userInfo.id == "") {
            val contentValues = ContentValues()

            // The legacy values are read here before the removals below delete them, so this order
            // must stay.
            contentValues.put("Name", AppConfig.preferences.getString("MAINDRIVERFNAME", ""))
            contentValues.put("Family", AppConfig.preferences.getString("MAINDRIVERLNAME", ""))
            contentValues.put("Phone", "")
            contentValues.put("Address", "")
            contentValues.put("MelliCode", AppConfig.preferences.getString("MELLICODE", ""))
            contentValues.put("Mobile", AppUtils.getMobile())
            contentValues.put("MobileORG", "")
            contentValues.put("FatherName", "")
            contentValues.put("StateTitle", "")
            contentValues.put("StateCode", "")
            contentValues.put("CityTitle", "")
            contentValues.put("CityCode", "")
            contentValues.put("Image", "")

            userInfoService.insertUserInfo(contentValues) {
            }

            // Reloaded here because the checkUpdate reply listener picks update or insert by
            // userInfo.id.
            userInfo = userInfoService.userInfo
            AppConfig.preferences.edit().putInt("UpdatedInfo", 1).apply()
            AppConfig.preferences.edit().remove("MAINDRIVERLNAME").apply()
            AppConfig.preferences.edit().remove("MAINDRIVERFNAME").apply()
            AppConfig.preferences.edit().remove("VEHICLELOADERTYPE").apply()
            AppConfig.preferences.edit().remove("VEHICLECAPACITY").apply()
            AppConfig.preferences.edit().remove("PHONENUMBER_ORG").apply()
            AppConfig.preferences.edit().remove("MELLICODE").apply()
            AppConfig.preferences.edit().remove("CARTAG").apply()
            AppConfig.preferences.edit().remove("CARTAGSERIES").apply()
            AppConfig.preferences.edit().remove("PHONENUMBER").apply()
            AppConfig.preferences.edit().remove("ENABLEDVEHICLESMARTNUMBER").apply()
            AppConfig.preferences.edit().remove("USERNAME").apply()
            AppConfig.preferences.edit().remove("PASSWORD").apply()
            AppConfig.preferences.edit().remove("AUTH").apply()
        }
    }

    /**
     * The upload is built now but queued only when the dialog's button is tapped with the send-log
     * box checked. Logs are cleared only when the reply's Status is 200. On error, or when the box
     * is unchecked, the logs stay for the next launch; on error a toast is shown.
     */
    fun sendAppLog() {

        try {
            val responseListener = Response.Listener<String> { response ->

                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.getInt("Status") == 200) {
                        dataLogStore.clear()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val errorListener = Response.ErrorListener { error -> Toast.makeText(this, R.string.ConnectionError, Toast.LENGTH_SHORT).show() }
            val userName = "android_client"
            val token = "YOUR_API_TOKEN"
            // Volley calls getParams when it sends the request. The log list is therefore read
            // when the request is sent after the tap, not when sendAppLog is called.
            val jsonObjectRequest: PostStringRequest = object :
                PostStringRequest(Request.Method.POST, "https://api.driverapp.example/apiDriver/insertLogApp", responseListener, errorListener) {
                override fun getParams(): Map<String, String> {
                    val dMap = HashMap<String, String>()
                    dMap["username"] = userName
                    dMap["token"] = token
                    dMap["DeviceToken"] = AppUtils.getToken()
                    dMap["Mobile"] = AppUtils.getMobile()
                    // Each DataLog becomes one object with APIVersion, ModelPhone, Log and
                    // AppCode. The whole array travels as one JSON string in the Data form field,
                    // for example two logs give [{…},{…}].
                    val dataLogList = dataLogStore.logs as ArrayList<DataLog>
                    val dataArray = JSONArray()


                    for (dataLog in dataLogList) {
                        val data = JSONObject()
                        data.put("APIVersion", dataLog.apiVersion)
                        data.put("ModelPhone", dataLog.modelPhone)
                        data.put("Log", dataLog.log)
                        data.put("AppCode", dataLog.getAppCode())
                        dataArray.put(data)
                    }
                    dMap["Data"] = dataArray.toString()
                    return dMap
                }
            }

            // If the activity is finishing, no dialog is shown and the request is never queued.
            if (!isFinishing) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_showlog)
                dialog.setCancelable(false)
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                val btnLogIn = dialog.findViewById<Button>(R.id.btnLogin)

                val chSend = dialog.findViewById<View>(R.id.chSendLog) as CheckBox
                val lblSubmitLog = dialog.findViewById<View>(R.id.lblSubmitSendLog) as TextView


                // Tapping the label also toggles the checkbox.
                lblSubmitLog.setOnClickListener { chSend.isChecked = !chSend.isChecked }

                btnLogIn.setOnClickListener {
                    dialog.dismiss()
                    if (chSend.isChecked)
                        VolleyQueue.getInstance(this).addToRequestQueue(jsonObjectRequest)
                }

                dialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }


}
