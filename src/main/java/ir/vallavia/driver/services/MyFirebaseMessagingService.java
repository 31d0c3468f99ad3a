/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications and keeps topic
 * subscriptions current when the registration token changes. onMessageReceived picks the plain or
 * the picture variant depending on whether the data payload has an "image" key. Both variants read
 * "id", "title" and "message", build a notification that opens MainActivity, create the channel on
 * Android 8 and above, and post only when POST_NOTIFICATIONS is granted. Posting again with the
 * same id replaces the earlier notification. onNewToken stores the token in AppConfig.preferences
 * and subscribes to the "All" and "Driver" topics.
 */
package ir.vallavia.driver.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.vallavia.driver.App;
import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.MainActivity;

import java.util.Objects;

import unnamed.AppConfig;

@SuppressLint("UnspecifiedImmutableFlag")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

   /**
    * Holds the last downloaded picture between calls; only showNotificationWithImage writes it.
    */
   private Bitmap notificationImage;

   private void showNotification(RemoteMessage remoteMessage) {

      String CHANNEL_ID = getString(R.string.default_notification_channel_id);

      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      // A missing "id" gives 0, so all such notifications share one slot and replace one another.
      // A non-numeric id makes parseInt throw NumberFormatException, which onMessageReceived
      // catches, and nothing is shown.
      int id= 0;
      if (remoteMessage.getData().get("id")!=null){
         id= Integer.parseInt(Objects.requireNonNull(remoteMessage.getData().get("id")));
      }
      Intent intent = new Intent(this, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The notification id is the request code, so each notification gets its own one-shot
      // PendingIntent. Android 12 and above require a mutability flag such as FLAG_IMMUTABLE.
      PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent,
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

      // Title and message are parsed as HTML, so tags in the payload become styled text.
      // setPriority only matters before Android 8; from then on the channel's IMPORTANCE_HIGH
      // decides.
      Notification notification =
              new NotificationCompat.Builder(this, CHANNEL_ID)
                      .setSmallIcon(R.drawable.ic_stat_ic_notification)
                      .setContentTitle(Html.fromHtml(remoteMessage.getData().get("title")))
                      .setContentText(Html.fromHtml(remoteMessage.getData().get("message")))
                      .setAutoCancel(true)
                      .setSound(defaultSoundUri)
                      .setContentIntent(pendingIntent)
                      .setPriority(Notification.PRIORITY_MAX)
                      .setGroup("ir.vallavia.driver.NOTIFICATION_APP")
                      .build();

      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

      /*
       * Apps targeting SDK 26 or above (Android O) must implement notification channels and add its notifications
       * to at least one of them. Therefore, confirm if version is Oreo or higher, then setup notification channel
       */
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // Creating a channel whose id already exists does not duplicate it, so repeating this on
         // every message keeps a single channel.
         NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "پیام جدید",
                 NotificationManager.IMPORTANCE_HIGH);
         channel.setShowBadge(false);
         notificationManager.createNotificationChannel(channel);
      }
      // The channel is created before this check, so it exists even when posting is denied.
      // Without the permission the message is dropped silently and never retried.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
              PackageManager.PERMISSION_GRANTED)
         return;
      notificationManager.notify(id, notification);
   }

   private void showNotificationWithImage(RemoteMessage remoteMessage){

      String CHANNEL_ID = getString(R.string.default_notification_channel_id);
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      int id= 0;
      if (remoteMessage.getData().get("id")!=null){
         id= Integer.parseInt(Objects.requireNonNull(remoteMessage.getData().get("id")));
      }

      // The download returns the bitmap directly, so building the notification waits for it.
      if (remoteMessage.getData().get("image")!=null){
        notificationImage = App.SubmitHelper.downloadBitmap(remoteMessage.getData().get("image"));
      }

      Intent intent = new Intent(this, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


      Notification notification =
              new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_stat_ic_notification)
                      .setContentTitle(Html.fromHtml(remoteMessage.getData().get("title")))
                      .setContentText(Html.fromHtml(remoteMessage.getData().get("message")))
                      .setLargeIcon(notificationImage)
                      .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(notificationImage).bigLargeIcon((Bitmap) null))
                      .setAutoCancel(true)
                      .setSound(defaultSoundUri)
                      .setContentIntent(pendingIntent)
                      .setPriority(Notification.PRIORITY_MAX)
                      .setGroup("ir.vallavia.driver.NOTIFICATION_APP")
                      .build();

      NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);

      /*
       * Apps targeting SDK 26 or above (Android O) must implement notification channels and add its notifications
       * to at least one of them. Therefore, confirm if version is Oreo or higher, then setup notification channel
       */
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "پیام جدید",
                 NotificationManager.IMPORTANCE_HIGH);
         channel.setShowBadge(false);
         mNotificationManager.createNotificationChannel(channel);
      }
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
              PackageManager.PERMISSION_GRANTED)
         return;
      mNotificationManager.notify(id, notification);

   }

   private void handleToken(String s){}

   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {


      Log.e("MyFirebaseMsgService", "onMessageReceived: step1");
      Log.e("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
      try {
         // Check if message contains a data payload.
         if (remoteMessage.getData().size() > 0) {
            Log.e("MyFirebaseMsgService", "onMessageReceived: step2");

            Log.e("MyFirebaseMsgService", "MessageData data payload: " + remoteMessage.getData());

            // A present "image" key selects the picture layout, and its value is what gets
            // downloaded.
            if (remoteMessage.getData().get("image") == null) showNotification(remoteMessage);
            else {
               Log.e("MyFirebaseMsgService", "onMessageReceived: step3");
               showNotificationWithImage(remoteMessage);
            }
         }
      } catch (Exception e) {
         // Any failure while parsing or building, such as a bad id, is logged and the message is
         // dropped.
         e.printStackTrace();
      }
   }

   @Override
   public void onNewToken(@NonNull String s) {
      Log.d("MyFirebaseMsgService", "Refreshed token");
      // A stored non-empty token means an earlier registration, so the app leaves "Driver" before
      // subscribing again below; on a first run the default "" skips this.
      if (!AppConfig.preferences.getString("FTOKEN", "").equals(""))
         FirebaseMessaging.getInstance().unsubscribeFromTopic("Driver");
      // The new token is saved before any subscribing starts.
      AppConfig.preferences.edit().putString("FTOKEN", s).apply();
      FirebaseMessaging.getInstance().subscribeToTopic("All").addOnCompleteListener(new OnCompleteListener<Void>() {
         @Override
         public void onComplete(@NonNull Task<Void> task) {
            Log.d("MyFirebaseMsgService", "subscribed to All");
         }
      });
      // CANSENDTOSERVER is set at once, without waiting for either subscription; the listeners
      // only log.
      AppConfig.preferences.edit().putBoolean("CANSENDTOSERVER", true).apply();
      FirebaseMessaging.getInstance().subscribeToTopic("Driver").addOnCompleteListener(new OnCompleteListener<Void>() {
         @Override
         public void onComplete(@NonNull Task<Void> task) {
            Log.d("MyFirebaseMsgService", "subscribed to Driver");
         }
      });
      handleToken(s);
   }
}
