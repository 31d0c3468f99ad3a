/*
 * Builds the POST form that reports the FCM token to updateFCMToken. It sends the fixed client
 * credentials, plus the mobile and "token" values read from AppPreferences.
 * StartupActivity.registerFcmToken queues it only after checking that a "token" preference and a
 * non-empty FTOKEN exist.
 */
package ir.vallavia.driver.activities

import com.android.volley.Request
import com.android.volley.Response
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.PostStringRequest

import java.util.HashMap

class FcmTokenRequest(listener: Response.Listener<String>, errorListener: Response.ErrorListener) : PostStringRequest(
    Request.Method.POST,
    "https://api.driverapp.example/apiDriver/updateFCMToken",
    listener,
    errorListener,
) {

    override fun getParams(): MutableMap<String, String> {
        val dMap = HashMap<String, String>()
        dMap["username"] = "android_client"
        dMap["token"] = "YOUR_API_TOKEN"
        dMap["Mobile"] = AppPreferences.getInstance().getString("mobile", "")
        dMap["DeviceName"] = AppPreferences.getInstance().getString("token", "")
        // FTOKEN falls back to "-1" when unset, and the !! turns a null result into an exception
        // while the form is built.
        dMap["FCMToken"] = AppConfig.preferences.getString("FTOKEN", "-1")!!
        return dMap
    }
}
