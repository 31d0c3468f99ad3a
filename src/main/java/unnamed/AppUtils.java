/*
 * Static helpers and shared static state used across the app's screens. Mutable public fields hold
 * item lists, the selected item, adapters and paging counters that screens read and write
 * directly, so their values last as long as the process. Preference-backed getters read the stored
 * token, driver id, mobile number and device id from AppPreferences, and refreshFcmToken removes
 * stored login state while asking Firebase Messaging for a new token. The rest are text, number
 * and bitmap converters, a one-time list height fitter, and a builder that turns a JSON feature
 * map into a label string.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.vallavia.driver.CustomTypefaceSpan;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static Exhibition config;
    public static ArrayList<GoodItem> items;
    public static ArrayList<GoodItem> filteredItems;
    public static ArrayList<GoodItem> allItems;
    public static GoodItem selectedItem;
    public static SelectedGoodsAdapter selectedFilter;
    public static List<GoodItem> pendingItems;
    public static ItemAdapter adapterRef;
    public static MyBiddingAdapter callback;

    /**
     * Resets stored state and renews the push token. Inside the try it deletes the current token,
     * clears every AppConfig.preferences entry, then requests a new token; the listener runs
     * later, after the clear, so the token it stores under "FTOKEN" is not wiped, and failed or
     * null results store nothing. The calls after the try run even if it throws: they drop the
     * data held by AllocationPresenterFactory and CityRepository and remove just the token, isAuth
     * and driverId keys from AppPreferences.
     */
    public static void refreshFcmToken() {

        try {
            FirebaseMessaging.getInstance().deleteToken();

            AppConfig.preferences.edit()
                    .clear()
                    .apply();

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    if (task.getResult() != null) {
                        String token = task.getResult();

                        AppConfig.preferences.edit()
                                .putString("FTOKEN", token)
                                .apply();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AllocationPresenterFactory presenterFactory = new AllocationPresenterFactory();
        CityRepository cityRepository = new CityRepository();
        presenterFactory.deleteData();
        cityRepository.deleteData();
        AppPreferences.getInstance().clear("token");
        AppPreferences.getInstance().clear("isAuth");
        AppPreferences.getInstance().clear("driverId");

    }




    /**
     * Compresses to JPEG at quality 100, which drops any alpha, then encodes with flag 0,
     * Base64.DEFAULT, whose output contains line breaks.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bitmapBytes, 0);
    }

    /**
     * Replaces every ASCII digit with the farsiNumbers entry at that digit's index and leaves
     * other characters as they are. Example: "a12" becomes "a" + farsiNumbers[1] +
     * farsiNumbers[2]. A null text throws.
     */
    public static String toPersianDigits(String text) {
        String[] farsiNumbers = {"\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8",
                "\u06f9"};
        return text
                .replace("0", farsiNumbers[0])
                .replace("1", farsiNumbers[1])
                .replace("2", farsiNumbers[2])
                .replace("3", farsiNumbers[3])
                .replace("4", farsiNumbers[4])
                .replace("5", farsiNumbers[5])
                .replace("6", farsiNumbers[6])
                .replace("7", farsiNumbers[7])
                .replace("8", farsiNumbers[8])
                .replace("9", farsiNumbers[9]);
    }

    public static String toEnglishDigits(String string) {
        final StringBuilder result = new StringBuilder(string.length());
        for (int i = 0; i < string.length(); i++) {
            char character = string.charAt(i);
            // Both ten-character ranges are shifted down onto 48..57, the chars '0' to '9': 1635 -
            // 1584 = 51 is '3', and 1779 - 1728 = 51 is '3' as well. Every other character, ASCII
            // digits included, is copied unchanged.
            if ((character >= 1632 && character <= 1641)) {
                character -= 1584;
            }
            else if (character >= 1776 && character <= 1785) {
                character -= 1728;
            }
            result.append(character);
        }

        return result.toString();
    }

    /**
     * Returns "" when no token is stored, for example after refreshFcmToken removes it;
     * getDriverId and getMobile behave the same for their keys.
     */
    public static String getToken() {
        return AppPreferences.getInstance().getString("token", "");
    }

    public static Bitmap toBitmap(Drawable drawable) {
        try {
            // A BitmapDrawable already holds a bitmap, so it is returned directly without drawing.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            }

            // Drawables with no intrinsic size report -1, and createBitmap throws for a width or
            // height below 1; the catch then returns the 10x10 blank bitmap.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Without these bounds the drawable would draw into its default empty bounds and leave
            // the bitmap blank.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Fall back to a small empty bitmap
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }


    public static String getDriverId() {
        return AppPreferences.getInstance().getString("driverId", "");
    }

    public static String getMobile() {
        return AppPreferences.getInstance().getString("mobile", "");
    }

    /**
     * A random id made on the first call and kept in the preferences, so it stays the same for
     * this installation.
     */
    public static String getDeviceId() {
        String deviceId = AppPreferences.getInstance().getString("deviceId", "");
        if (deviceId.isEmpty()) {
            deviceId = java.util.UUID.randomUUID().toString();
            AppPreferences.getInstance().putString("deviceId", deviceId);
        }
        return deviceId;
    }

    public static String getDeviceModel() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /**
     * The app's version code as text: 1491, the build that StartupActivity records as
     * APP_VERSION.
     */
    public static String getVersionCode() {
        return String.valueOf(1491);
    }

    public static String digitsOnly(String text) {
        // Keeps only ASCII 0-9, so "a1-2 b3" gives "123"; digits in other scripts are removed, not
        // converted, unless toEnglishDigits runs first.
        return text.replaceAll("[^0-9]", "");
    }

    public static androidx.recyclerview.widget.LinearLayoutManager layoutManager = null;
    public static int submitResult = 0;

    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
    public static final DecimalFormat decimalFormat = (DecimalFormat) numberFormat;

    /**
     * The English locale fixes comma grouping whatever the device locale, so 1234567 formats as
     * "1,234,567".
     */
    public static String formatNumber(long number) {
        return decimalFormat.format(number);
    }

    public static SpannableString createTypefaceText(String text) {
        SpannableString result = new SpannableString(text);

        // The span covers the whole text with AppConfig.typeface; EXCLUSIVE_EXCLUSIVE means text
        // later inserted at either end is not styled.
        result.setSpan(new CustomTypefaceSpan("", AppConfig.typeface), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }


    public static int sortMode = 0;
    public static boolean showPrices = true;
    public static boolean showDetails = true;
    public static boolean smsCountdownFinished = true;


    public static int pageIndex = 0;
    public static int pageSize = 0;
    public static int rowLimit = 0;
    public static int offset = 0;
    public static String currentText;
    public static int itemCount = 0;
    public static int totalCount = 0;
    public static int lastPosition = -1;

    /**
     * The service type the inspection payment screen sends with its wallet request (the driver
     * service, as the wallet list's UserType 2).
     */
    public static final int SERVICE_TYPE = 2;
    /**
     * Running total for fitListHeight, shared by all its calls and reset to 0 at the end of each
     * pass.
     */
    public static int listHeight = 0;
    public static int selectedId = -1;
    public static int selectedIndex = -1;

    /**
     * Sets the height of layout once the list has been laid out. The adapter is read now, so it
     * has to be attached before this call. On the first global layout pass it sums the measured
     * heights of the children currently attached, up to the adapter's item count; getChildAt
     * returns null past them, so rows not on screen add nothing.
     */
    public static void fitListHeight(final RecyclerView listView, final View layout) {
        final RecyclerView.Adapter adapter = listView.getAdapter();

        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                for (int i = 0; i < adapter.getItemCount(); i++) {
                    View listItem = listView.getChildAt(i);
                    if (listItem != null) {
                        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                        listHeight += listItem.getMeasuredHeight();
                    }
                }

                // Above 100 px of content the layout gets a fixed 240 dp converted to pixels with
                // rounding, e.g. density 2.0 gives (int)(480 + 0.5) = 480 px; otherwise it wraps
                // its content.
                if (listHeight > 100) {
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    int px = (int) (240 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                    params.height = px;

                    layout.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    layout.setLayoutParams(params);
                }

                // Removing the listener makes this a one-time adjustment; later layouts leave the
                // height alone.
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                listHeight = 0;
            }
        });
    }

    public static byte OFFENCE_TYPE_OFFENSE = 0;
    public static byte OFFENCE_TYPE_NEGATIVE_NUMBER = 1;
    public static byte OFFENCE_TYPE_ACCIDENT = 2;

    // The three police lookups of OffenceActivity, told apart there by the OFFENCE_TYPE_* values.
    public static byte offenceTypeOffense = OFFENCE_TYPE_OFFENSE;
    public static byte offenceTypeNegativeNumber = OFFENCE_TYPE_NEGATIVE_NUMBER;
    public static byte offenceTypeAccident = OFFENCE_TYPE_ACCIDENT;

    public static String urlEncode(String str) {
        try {
            // Form-encodes in UTF-8, so a space becomes "+" and "a&b" becomes "a%26b"; any
            // exception ends in the empty string below.
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public static String buildFeatureText(JSONObject config) throws JSONException {
        String result = "";
        if (config.getString("Kamyoonet").equals("1")) {
            result += "\u06a9\u0627\u0645\u06cc\u0648\u0646\u062a\u060c";
        }
        if (config.getString("Khavar").equals("1")) {
            result += "\u062e\u0627\u0648\u0631\u060c";
        }
        if (config.getString("NohsadoYazdah").equals("1")) {
            result += "911\u060c";
        }
        if (config.getString("Tak").equals("1")) {
            result += "\u062a\u06a9\u060c";
        }
        if (config.getString("Joft").equals("1")) {
            result += "\u062c\u0641\u062a\u060c";
        }
        if (config.getString("Tereily").equals("1")) {
            result += "\u062a\u0631\u06cc\u0644\u06cc\u060c";
        }
        if (config.getString("FogheSangin").equals("1")) {
            result += "\u0641\u0648\u0642 \u0633\u0646\u06af\u06cc\u0646\u060c";
        }
        // An empty first group leaves the string empty here, so nothing is cut.
        if (result.length() != 0) {
            String lastChar = result.substring(result.length() - 1);
            if (lastChar.contains("\u060c")) {
                result = result.substring(0, result.length() - 1);
            }
        }

        result += "(";

        if (config.getString("YakhchalDar").equals("1")) {
            result += "\u06cc\u062e\u0686\u0627\u0644 \u062f\u0627\u0631\u060c";
        }
        if (config.getString("Compressi").equals("1")) {
            result += "\u06a9\u0645\u067e\u0631\u0633\u06cc\u060c";
        }
        if (config.getString("Vanet").equals("1")) {
            result += "\u0648\u0627\u0646\u062a\u060c";
        }
        if (config.getString("MotorSikletBar").equals("1")) {
            result += "\u0645\u0648\u062a\u0648\u0631 \u0633\u06cc\u06a9\u0644\u062a \u0628\u0631\u060c";
        }
        if (config.getString("KamarShekan").equals("1")) {
            result += "\u06a9\u0645\u0631\u0634\u06a9\u0646\u060c";
        }
        if (config.getString("Jambo").equals("1")) {
            result += "\u062c\u0627\u0645\u0628\u0648\u060c";
        }
        if (config.getString("Buzhi").equals("1")) {
            result += "\u0628\u0648\u0698\u06cc\u060c";
        }
        if (config.getString("SavariKesh").equals("1")) {
            result += "\u0633\u0648\u0627\u0631\u06cc \u06a9\u0634\u060c";
        }
        if (config.getString("Kafi").equals("1")) {
            result += "\u06a9\u0641\u06cc\u060c";
        }
        if (config.getString("KafiKeshoee").equals("1")) {
            result += "\u06a9\u0641\u06cc \u06a9\u0634\u0648\u06cc\u06cc\u060c";
        }
        if (config.getString("BaghalDar").equals("1")) {
            result += "\u0628\u063a\u0644 \u062f\u0627\u0631\u060c";
        }
        if (config.getString("Tunker").equals("1")) {
            result += "\u062a\u0627\u0646\u06a9\u0631\u060c";
        }
        if (config.getString("Bonker").equals("1")) {
            result += "\u0628\u0648\u0646\u06a9\u0631\u060c";
        }
        if (config.getString("OtaghDar").equals("1")) {
            result += "\u0627\u062a\u0627\u0642\u062f\u0627\u0631\u060c";
        }
        if (config.getString("MosaghafFelezi").equals("1")) {
            result += "\u0645\u0633\u0642\u0641 \u0641\u0644\u0632\u06cc\u060c";
        }
        if (config.getString("MosaghafChadori").equals("1")) {
            result += "\u0645\u0633\u0642\u0641 \u0686\u0627\u062f\u0631\u06cc\u060c";
        }
        // The string is never empty here because "(" was added; with no second-group labels its
        // last character is "(" and it stays.
        if (result.length() != 0) {
            String lastChar = result.substring(result.length() - 1);
            if (lastChar.contains("\u060c")) {
                result = result.substring(0, result.length() - 1);
            }
        }

        result += ")";
        return result;
    }
}
