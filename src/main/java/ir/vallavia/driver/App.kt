/*
 * Sets up app-wide state when the process starts and holds shared helpers for submitting goods and
 * ordering states. onCreate must assign AppConfig.preferences before initDatabase, because
 * initDatabase reads the stored DB_VERSION from it. initDatabase keeps the existing SQLCipher
 * database when that version is 2.0. Otherwise it saves the user's vehicles, copies the bundled
 * database over the old file and writes the vehicles back into it. The companion's submit flow
 * builds dialogs, sends a Volley POST and reports the result through AppUtils.submitResult and the
 * AppUtils item lists, which the listeners and onDialogSubmitClicked read. InspectionDbHolder
 * creates one Room database lazily, the first time it is asked for.
 */
package ir.vallavia.driver

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.room.Room
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager

import ir.vallavia.driver.activities.SalonAllocationActivity
import ir.vallavia.driver.activities.TurnsActivity
import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

import net.sqlcipher.database.SQLiteDatabase

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.AllocationPresenterFactory
import unnamed.AppComponents
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.CityRepository
import unnamed.DriverInfo
import unnamed.PostStringRequest
import unnamed.UseTurnFragment
import unnamed.VehicleInfo2
import unnamed.VolleyQueue
import unnamed.CrashHandler

/**
 * Application class for the whole process; generatedComponent hands back AppComponents.SINGLETON
 * for every request.
 */
class App: MultiDexApplication(), GeneratedComponentManager<Any> {

    override fun generatedComponent(): Any = AppComponents.SINGLETON

    /**
     * Needs AppConfig.preferences to be set already. It leaves AppConfig.database open on the file
     * at getDatabasePath(databaseName), either the existing copy or a fresh copy from assets/db.
     */
    private fun initDatabase(databaseName: String){
        // The native libraries must be loaded before any SQLiteDatabase call below opens a file.
        System.loadLibrary("sqlcipher")
        SQLiteDatabase.loadLibs(this)

        DriverInfo()
        var profileStore= AllocationPresenterFactory()
        var vehicleStore= CityRepository()
        var vehicleInfo:MutableList<VehicleInfo2> = mutableListOf()

        val databasePath: File = getDatabasePath(databaseName)
        val file = File(filesDir, "secret.txt")
        if (!file.exists()) {
                file.createNewFile()
        }

        // An existing file is opened at once and published, so the early return at version 2.0
        // leaves a usable AppConfig.database.
        if (getDatabasePath(databaseName).exists()) {
                val db: SQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(databaseName).absolutePath, "YOUR_DATABASE_KEY", null)
                AppConfig.database =db
            // Defaults to 0.0 when the key was never written, so a first start, or a file without
            // a stored version, always takes the copy path.
            val dbVersion = AppConfig.preferences.getFloat("DB_VERSION", 0.0f)
            if (2.0f == dbVersion) {
                return
            } else {
                 // Keep the user's vehicles so they can be restored into the fresh copy
                 vehicleInfo = vehicleStore.getMyVehicle()
                 profileStore.getUserInfo()
                 // Closing before the delete lets the copy below write a new file at the same
                 // path.
                 db.close()
                 databasePath.delete()
            }
        }

        // Replace the database with the copy bundled in the assets
        databasePath.mkdirs()
        // mkdirs makes the path itself a directory along with its parents, and delete then removes
        // only that last directory, so the parent databases folder exists for FileOutputStream.
        databasePath.delete()
        // The asset is copied in 1024-byte chunks.
        val buffer = ByteArray(1024)
        var mInput: InputStream? = null
        var mOutput: OutputStream? = null
        var size = 0
        try
        {
            mInput = applicationContext.assets.open("db/$databaseName")
            mOutput = FileOutputStream(databasePath)
            Log.e("TAG", "initDataBase: step1: ")
            // The lambda stores read's return in size and yields it, so the loop stops at -1 (end
            // of stream). Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ({size = mInput.read(buffer); size}() > 0)
            {
                mOutput.write(buffer, 0, size)
            }
            mOutput.close()
            mOutput.flush()
            mInput.close()
            // Reopens the freshly copied file with the same key and replaces AppConfig.database.
            AppConfig.database = SQLiteDatabase.openOrCreateDatabase(databasePath, "YOUR_DATABASE_KEY", null)
            // The version is written only after the copy and open succeed, so an IOException
            // leaves it unchanged and the next start tries the copy again.
            AppConfig.preferences.edit().putFloat("DB_VERSION", 2.0f).apply()
            // On a first install vehicleInfo is still the empty list, so nothing is inserted.
            insertVehicles(vehicleInfo)


        }
        catch (ex: IOException)
        {
            Log.e("TAG", "initDataBase: step2: "+ex )
            // Removes a partly written file, so the next start finds no file and goes straight to
            // the copy.
            if (getDatabasePath(databaseName).exists()) {

                deleteDatabase(databaseName)
                Log.e("TAG", "initDataBase: step3: "+ex )
            }
            Log.e("TAG", "initDataBase: step4: " )
            ex.printStackTrace()
        }


    }

    /**
     * The try wraps the whole loop, so an exception on one vehicle skips it and every vehicle
     * after it.
     */
    private fun insertVehicles(vehicleInfo: List<VehicleInfo2>)
    {
        try {
            var values = ContentValues()
            var vehicleStore= CityRepository()
            for (idx in vehicleInfo.indices) {


                // One ContentValues object is reused, so it is emptied before each row is filled.
                values.clear()
                values.put("VehicleSmartNumber", vehicleInfo[idx].getVehicleSmartNumber())
                values.put("CarTag", vehicleInfo[idx].getCarTag())
                values.put("CarTagSeries", vehicleInfo[idx].getCarTagSeries())
                values.put("VehicleCapacityID", vehicleInfo[idx].getVehicleCapacityId())
                values.put("VehicleCapacityName", vehicleInfo[idx].getVehicleCapacityName())
                values.put("VehicleLoaderTypeID", vehicleInfo[idx].getVehicleLoaderTypeId())
                values.put("VehicleLoaderTypeName", vehicleInfo[idx].getVehicleLoaderTypeName())
                values.put("Width", vehicleInfo[idx].getWidth())
                values.put("Height", vehicleInfo[idx].getHeight())
                values.put("Capacity", vehicleInfo[idx].getCapacity())
                values.put("Vin", vehicleInfo[idx].getVin())
                // Boolean flags are stored as integer 1 or 0.
                values.put("Height_136", if (vehicleInfo[idx].isHeight136()) 1 else 0)
                values.put("Height_6", if (vehicleInfo[idx].isHeight6()) 1 else 0)
                values.put("Height_collapse", if (vehicleInfo[idx].isHeightCollapse()) 1 else 0)
                values.put("Height_roll", if (vehicleInfo[idx].isHeightRoll()) 1 else 0)
                values.put("Height_glass", if (vehicleInfo[idx].isHeightGlass()) 1 else 0)
                values.put("Height_tube", if (vehicleInfo[idx].isHeightTube()) 1 else 0)
                values.put("Selected", if (vehicleInfo[idx].isSelected()) 1 else 0)
                // Each filled row goes to vehicleStore.insert, one call per vehicle.
                vehicleStore.insert(values)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Installing here, before onCreate, makes classes from the secondary dex files loadable
        // during startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppPreferences.init(applicationContext)
        FirebaseApp.initializeApp(this)
        // Any uncaught exception on any thread now goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        AppConfig.apkPath = "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/naver.apk"
        AppConfig.moviesPath = "${getExternalFilesDir(Environment.DIRECTORY_MOVIES)}/"
        // The pattern groups thousands, so 1234567 formats as 1,234,567 (using the locale's
        // separator).
        AppUtils.decimalFormat.applyPattern("#,###")
        AppConfig.preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Runs synchronously during startup, so copying the asset delays onCreate until it
        // finishes.
        initDatabase("naver.db")

        AppConfig.typeface = ResourcesCompat.getFont(applicationContext, R.font.iransans)
        AppConfig.mosalasTypeface = ResourcesCompat.getFont(applicationContext, R.font.mosalas)
        AppUtils.allItems = ArrayList()
        try {
            // If reading the package name throws, the fallback below uses a fixed name instead.
            AppConfig.packageName = applicationInfo.packageName
        } catch (e: Exception) {
            AppConfig.packageName = "ir.vallavia.driver"
            e.printStackTrace()
        }

    }

    companion object SubmitHelper {

        /**
         * Runs once, when the companion is first initialized, before any helper in it is used.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The context must be an Activity, or the cast below throws. After a successful submit
         * (submitResult 1) it clears all three item lists, finishes every activity in the task's
         * affinity and opens TurnsActivity.
         */
        private fun onDialogSubmitClicked(dialog: Dialog, context: Context, view: View) {
            dialog.dismiss()
            if (AppUtils.submitResult == 1) {
                AppUtils.allItems.clear()
                AppUtils.filteredItems.clear()
                AppUtils.items.clear()
                ActivityCompat.finishAffinity(context as Activity)
                context.startActivity(Intent(context, TurnsActivity::class.java))
            }
        }

        /**
         * Keeps the views of one submit attempt and forwards the raw response body to
         * processSubmitResponse along with them.
         */
        private class SubmitResponseListener(
            private val progressDialog: ProgressDialog,
            private val button: Button,
            private val responseText: TextView,
            private val context: Context,
            private val iconStatus: ImageView,
            private val responseDialog: Dialog,
            private val categoryType: Int
        ) : Response.Listener<String> {

            override fun onResponse(s: String) {
                processSubmitResponse(progressDialog, button, responseText, context, iconStatus, responseDialog, categoryType, s)
            }
        }

        private class TempAllocationRequest(listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
            PostStringRequest(Request.Method.POST, "https://api.cargo-service.example/apiDriver/sendTempAllocatedGoods", listener, errorListener) {
            /**
             * Volley calls this when it sends the request, so it reads AppUtils.items and allItems
             * as they are at send time, not when the request was built.
             */
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                val jsonArray = JSONArray()
                var salonId = 0
                var hourId = 0L

                // Salon and hour come from the first entry of items; with an empty list both are
                // sent as 0.
                if (AppUtils.items.size > 0) {
                    salonId = AppUtils.items[0].getSalonId()
                    hourId = AppUtils.items[0].getHoursId()
                }

                // Builds one JSON object per entry in allItems. JSONObject.put rejects NaN or
                // infinite doubles with a JSONException, and that item is then left out of the
                // array.
                for (i in AppUtils.allItems.indices) {
                    val json = JSONObject()
                    try {
                        json.put("GoodID", AppUtils.allItems[i].getGoodId())
                        json.put("minAmount", AppUtils.allItems[i].getMinAmount().toString().toDouble())
                        json.put("maxAmount", AppUtils.allItems[i].getMaxAmount().toString().toDouble())
                        jsonArray.put(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                params["Data"] = jsonArray.toString()
                params["SalonID"] = salonId.toString()
                params["HoursID"] = hourId.toString()
                params["username"] = "YOUR_API_USERNAME"
                params["token"] = "YOUR_API_TOKEN"

                params["Mobile"] = AppUtils.getMobile()
                params["DeviceToken"] = AppUtils.getToken()
                // getString returns the "" default when a key is missing, so the non-null
                // assertion holds in that case.
                params["User"] = AppConfig.preferences.getString("USERNAME", "")!!
                params["Pass"] = AppConfig.preferences.getString("PASSWORD", "")!!
                params["AUTH"] = AppConfig.preferences.getString("AUTH", "")!!

                return params
            }
        }

        /**
         * The caller must pass an Activity as context when categoryType is 1, because the
         * navigation at the end casts it.
         */
        private fun processSubmitResponse(
            progressDialog: ProgressDialog,
            button: Button,
            responseText: TextView,
            context: Context,
            iconStatus: ImageView,
            responseDialog: Dialog,
            categoryType: Int,
            response: String
        ) {
            try {
                // Dismissed before parsing, so the progress dialog closes even when the body is
                // not valid JSON.
                progressDialog.dismiss()
                val joResult = JSONObject(response)
                val status = joResult.getInt("Status")
                // Only 200 and 403 show the dialog. Any other status just dismisses the progress
                // dialog and leaves submitResult as it was.
                if (status == 200) {
                    button.isEnabled = false
                    button.setBackgroundResource(R.drawable.btn_disabled)
                    if (AppUtils.allItems.size > 0) {
                        responseText.setText(context.getString(R.string.msgGoodsSubmited))
                        iconStatus.setImageResource(R.drawable.ic_tick)
                    } else {
                        responseText.setText(context.getString(R.string.msgGoodsSubmitedZero))
                        iconStatus.setImageResource(R.drawable.ic_cros)
                    }
                    // The selected state codes are replaced by the state code of each submitted
                    // item.
                    UseTurnFragment.selectedStateCodes.clear()
                    for (j in AppUtils.allItems.indices) {
                        UseTurnFragment.selectedStateCodes.add(AppUtils.allItems[j].getStateCode())
                    }
                    // submitResult 1 marks a successful submit. onDialogSubmitClicked and the
                    // category-1 branch read it to decide whether to leave for TurnsActivity.
                    AppUtils.submitResult = 1


                    responseDialog.show()


                } else if (status == 403) {
                    responseText.text = joResult.getString("Response")
                    iconStatus.setImageResource(R.drawable.ic_cros)
                    AppUtils.submitResult = 0
                    responseDialog.show()
                }
            } catch (e: Exception) {
                // Shown when the body cannot be parsed, or when Status or Response is missing.
                responseText.text = "مشکلی در ثبت اطلاعات به وجود آمد"
                iconStatus.setImageResource(R.drawable.ic_cros)
                AppUtils.submitResult = 0
                responseDialog.show()
            }

            // Category 1 leaves without waiting for the dialog button. Because any status other
            // than 200 or 403 keeps the earlier submitResult, a 1 left from a previous success
            // also leads here.
            if (categoryType == 1 && AppUtils.submitResult == 1) {
                AppUtils.allItems.clear()
                AppUtils.filteredItems.clear()
                AppUtils.items.clear()
                ActivityCompat.finishAffinity(context as Activity)
                context.startActivity(Intent(context, TurnsActivity::class.java))
            }
        }

        private fun onSubmitError(
            submitButton: Button,
            progressDialog: ProgressDialog,
            responseDialog: Dialog,
            iconStatus: ImageView,
            responseText: TextView,
            context: Context,
            error: VolleyError
        ) {
            // The submit button is enabled again so the user can retry after a network failure,
            // and submitResult 0 stops onDialogSubmitClicked from leaving the screen.
            submitButton.isEnabled = true
            submitButton.setBackgroundResource(R.drawable.btn_primary)
            progressDialog.dismiss()
            responseDialog.show()
            iconStatus.setImageResource(R.drawable.ic_cros)
            responseText.text = context.getString(R.string.ConnectionError)
            AppUtils.submitResult = 0
        }
        /**
         * Expects a non-empty list, since each query built below ends in a comparison per code. It
         * moves the given states to positions 0 to n-1 of FieldName in list order and pushes the
         * other states down.
         */
        fun updateStateOrder(StatesCode: List<Int>, FieldName: String) {
            // For codes [3,7] and FieldName Ord this builds: select max(Ord)from State where
            // StateXID=3 or StateXID=7.
            var selectQuery = "select max($FieldName)from State where StateXID="
            for (i in StatesCode.indices) {
                selectQuery += StatesCode[i].toString()
                if (StatesCode.size - i > 1) selectQuery += " or StateXID="
            }
            val cursor = AppConfig.database.rawQuery(selectQuery, null)
            // An aggregate without GROUP BY returns exactly one row, so moving to the first row
            // always lands on it.
            cursor.moveToFirst()
            // The column name is the expression text "max(Ord)". If no row matches, max is NULL
            // and getInt gives 0.
            val maxValue = cursor.getInt(cursor.getColumnIndex("max($FieldName)"))

            // Shift the other states down, then put the given states at the top in list order
            for (i in StatesCode.indices) {
                // Pass i adds 1 to every other row that had more than i of the given states above
                // its starting value, and the loop runs once per code. Each other row so moves
                // down once for every given state that was above it.
                var queryString = "update State set $FieldName=$FieldName+1 where StateXID!="
                // Leaves out the given states themselves, for example StateXID!=3 and StateXID!=7.
                for (j in StatesCode.indices) {
                    queryString += StatesCode[j].toString()
                    if (StatesCode.size - j > 1) queryString += " and StateXID!="
                }
                queryString += " and (select count(*) from State s where s.StateXID in (${StatesCode.joinToString(",") { "?" }}) and s.$FieldName>State.$FieldName-?)>?"
                AppConfig.database.execSQL(queryString, (StatesCode + i + i).toTypedArray())
            }

            for (i in StatesCode.indices) {
                // Each given state gets its index in the list as its new value.
                AppConfig.database.execSQL("update State set $FieldName=$i where StateXID=${StatesCode[i]}")
            }

            cursor.close()
        }
        /**
         * Blocks while it downloads. Any failure gives null: a bad URL, an HTTP error status
         * (getInputStream throws), a NetworkOnMainThreadException on the UI thread, or data
         * BitmapFactory cannot decode.
         */
        fun downloadBitmap(url: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.setDoInput(true)
                    connection.connect()
                    val inputStream = connection.getInputStream()
                    val options = BitmapFactory.Options()
                    // RGB_565 uses two bytes per pixel and has no alpha channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                } finally {
                    connection.disconnect()
                }
            } catch (ex: Exception) {
            }

            return bitmap
        }
        /**
         * Does nothing when the context is not an Activity. When the activity is finishing, it
         * shows an error toast and sets submitResult to 0 instead of sending.
         */
        fun submitGoods(context: Context, categoryType: Int) {
            try {


                if (context is Activity) {
                    // A context that is an Activity but not a SalonAllocationActivity throws here.
                    // The outer catch then shows the error toast and resets submitResult.
                    if (!(context as SalonAllocationActivity).isFinishing()) {
                        val submitButton = (context as Activity).findViewById<Button>(R.id.btnSubmitGood)
                        val progressDialog = ProgressDialog(context, R.style.progressdialog)
                        val window = progressDialog.window!!

                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        progressDialog.isIndeterminate = true
                        progressDialog.setCancelable(false)
                        progressDialog.setMessage(context.getString(R.string.waiting))
                        // Set before the request is queued, whatever the outcome.
                        AppUtils.showPrices = true
                        val responseDialog = Dialog(context)
                        // requestFeature must come before setContentView on the next line, or
                        // Android throws.
                        responseDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        responseDialog.setContentView(R.layout.dialog_register_turn)
                        responseDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        responseDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                        responseDialog.setCancelable(false)
                        val responseText = responseDialog.findViewById<TextView>(R.id.lblResponce)
                        val iconStatus = responseDialog.findViewById<ImageView>(R.id.img_Status)
                        val submitAgainButton = responseDialog.findViewById<Button>(R.id.btnSubmit)

                        // The dialog's button goes through onDialogSubmitClicked, which leaves the
                        // screen only after a successful submit.
                        submitAgainButton.setOnClickListener { view ->
                            onDialogSubmitClicked(responseDialog, context, view)
                        }
                        val responseListener: Response.Listener<String> = SubmitResponseListener(progressDialog,submitButton,responseText,context,iconStatus,responseDialog,categoryType)

                        val errorListener: Response.ErrorListener = object : Response.ErrorListener {
                            override fun onErrorResponse(error: VolleyError) {
                                onSubmitError(
                                    submitButton,
                                    progressDialog,
                                    responseDialog,
                                    iconStatus,
                                    responseText,
                                    context,
                                    error
                                )
                            }
                        }
                        val strReq: PostStringRequest = TempAllocationRequest(responseListener, errorListener)


                        // Caching is off, so every submit reaches the server.
                        strReq.setShouldCache(false)
                        // Both listeners dismiss this progress dialog, so it stays up until a
                        // response or an error arrives.
                        progressDialog.show()
                        VolleyQueue.getInstance(context).addToRequestQueue(strReq)
                    } else {
                        AppUtils.submitResult = 0
                        try {
                            Toast.makeText(context, "در ثبت اعلام آمادگی شما خطایی رخ داده است. لطفا مجددا تلاش بفرمائید", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } catch (ex: Exception) {

                AppUtils.submitResult = 0
                ex.printStackTrace()
                try {
                    Toast.makeText(context, "در ثبت اعلام آمادگی شما خطایی رخ داده است. لطفا مجددا تلاش بفرمائید", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
    }
    object InspectionDbHolder {
        private var INSTANCE: InspectionDatabase? = null

        @Synchronized
        fun getDatabase(context: Context): InspectionDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    InspectionDatabase::class.java,
                    "inspection_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            // INSTANCE was either set earlier or assigned just above, so the assertion cannot
            // fail.
            return INSTANCE!!
        }
    }
}
