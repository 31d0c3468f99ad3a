package ir.vallavia.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import server.DriverServer;
import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppPreferences;

/** What the tests share: waiting for the stand-in's answers, a logged-in driver, the next screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (answers arrive on Volley's and OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The state OtpActivity leaves after an accepted code: the token, the mobile and the profile row. */
    public static DriverServer.Driver logIn(DriverServer server, String mobile) {
        DriverServer.Driver driver = server.addDriver(mobile, "Ali", "Rezaei");
        AppPreferences.getInstance().putString("token", driver.token);
        AppPreferences.getInstance().putString("mobile", mobile);
        AppPreferences.getInstance().putBoolean("firstTime", true);
        AppConfig.preferences.edit().putString("FIRSTLOGIN", "3548").apply();
        ContentValues values = new ContentValues();
        values.put("Mobile", mobile);
        values.put("Name", driver.name);
        values.put("Family", driver.family);
        new AllocationPresenterFactory().insertUserInfo(values, success -> { });
        return driver;
    }

    /** FileProvider keeps the folders of the first test that used it in a static cache; each test has new ones. */
    public static void forgetFileProviderPaths() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A camera app answers the screens' capture intents; FileProvider has this test's folders. */
    public static void installCamera() throws ReflectiveOperationException {
        forgetFileProviderPaths();
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        apps.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(camera, capture);
    }

    /** The camera writes its picture into each empty file that a screen made for it in its Pictures folder. */
    public static void takePictures(Context screen) throws IOException {
        for (File file : screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(f -> f.length() == 0)) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** Opens the screen that the activity started last, as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
