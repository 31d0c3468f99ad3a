/*
 * Runs a three-minute countdown (180000 ms, ticking every 1000 ms) for as long as the service
 * lives. It broadcasts the remaining milliseconds on COUNTDOWN_ACTION at each tick and sends one
 * more broadcast when the countdown ends. The shared flag AppUtils.smsCountdownFinished is false
 * during the run and true once it completes.
 */
package ir.vallavia.driver.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import unnamed.AppConfig;
import unnamed.AppUtils;

public class CountDownServiceSMS extends Service {

    public static final String COUNTDOWN_ACTION = AppConfig.actionPrefix + ".countdownsms";

    CountDownTimer timer;
    /**
     * One intent object is reused for every broadcast, and each tick overwrites its
     * BROADCAST_MILLISECOND extra in place.
     */
    Intent countdownIntent = new Intent(COUNTDOWN_ACTION);

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The countdown counts as unfinished for its whole run; only onFinish marks it finished.
        AppUtils.smsCountdownFinished = false;
        timer = new CountDownTimer(180000L, 1000) {

            @Override
            public void onFinish() {
                AppUtils.smsCountdownFinished = true;
                sendBroadcast(countdownIntent);
            }

            @Override
            public void onTick(long mili) {
                countdownIntent.putExtra("BROADCAST_MILLISECOND", mili);
                sendBroadcast(countdownIntent);
            }
        }.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling stops further ticks and the finish callback, so smsCountdownFinished
            // stays false if the service is stopped early.
            timer.cancel();
        }
        super.onDestroy();
    }
}
