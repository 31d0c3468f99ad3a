/*
 * Builds the POST form for the checkUpdate endpoint: fixed client credentials, version 1491 and
 * OS, plus a device token and mobile number. When a "deviceToken" preference exists these two are
 * sent as empty strings; otherwise they come from AppUtils. StartupActivity.checkUpdate queues it
 * and parses the JSON reply.
 */
package ir.vallavia.driver.activities

import com.android.volley.Request
import com.android.volley.Response
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.PostStringRequest

import java.util.HashMap

class CheckUpdateRequest(listener: Response.Listener<String>, errorListener: Response.ErrorListener) : PostStringRequest(
    Request.Method.POST,
    "https://api.driverapp.example/apiDriver/checkUpdate",
    listener,
    errorListener
) {


    override fun getParams(): MutableMap<String, String> {
        val dMap = HashMap<String, String>()
        dMap["username"] = "android_client"
        dMap["token"] = "YOUR_API_TOKEN"

        // 1491 is the same number StartupActivity compares with and stores as APP_VERSION.
        dMap["Version"] = "1491"
        dMap["OS"] = "android"
        if (AppPreferences.getInstance().contains("deviceToken")) {
            dMap["DeviceToken"] = ""
            dMap["Mobile"] = ""
        } else {
            dMap["DeviceToken"] = AppUtils.getToken()
            dMap["Mobile"] = AppUtils.getMobile()
        }

        return dMap
    }
}
