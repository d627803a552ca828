/*
 * Turns each incoming push message that has a notification part into a system notification that
 * opens MainActivity. Messages with only a data payload are logged, and nothing is shown for them.
 * On Android 8 and later the "messages" channel is created first and the notification is posted on
 * it.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Calendar;

import com.google.firebase.messaging.RemoteMessage;

public class  GSMessagingService extends FirebaseMessagingService {


    public GSMessagingService() {

    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d( "GSMessagingService", "From: " + remoteMessage.bundle.getString("from") );

        if (remoteMessage.getData().size() > 0) {
            Log.d( "GSMessagingService", "Message data payload: " + remoteMessage.getData() );
        }

        if (remoteMessage.getNotification() != null) {
            Log.d( "GSMessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody() );
            Log.d( "GSMessagingService", "Message Notification Title: " + remoteMessage.getNotification().getTitle() );
            Log.d( "GSMessagingService", "Message data: " + remoteMessage.getData().toString() );
            String message = remoteMessage.getNotification().getBody();
            String header = remoteMessage.getNotification().getTitle();
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            Intent extIntent = new Intent(this, MainActivity.class);
            Calendar calendar = Calendar.getInstance();
            long alertDate = calendar.getTimeInMillis();
            // These extras mark the MainActivity launch as coming from a notification: "_id" holds
            // the current time in milliseconds and "NOTIFICATION" holds "reminder".
            extIntent.putExtra("_id", alertDate);
            extIntent.putExtra("NOTIFICATION", "reminder");
            // Every message uses request code 0 and an intent that differs only in extras, so all
            // notifications share one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with
            // the newest ones, so tapping an older notification delivers the latest extras.
            PendingIntent redirectIntent = PendingIntent.getActivity(this.getApplication(), 0, extIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext())
                    .setContentTitle(header)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_shopping_basket_white_24dp)
                    .setLargeIcon(icon)
                    .setContentIntent(redirectIntent);
            // From Android 8 on, a notification is shown only on a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so this
                // can run for every message.
                notificationManager.createNotificationChannel(new NotificationChannel("messages",
                        getString(R.string.notif_channel_messages), NotificationManager.IMPORTANCE_DEFAULT));
                notificationBuilder.setChannelId("messages");
            }

             Notification notification = notificationBuilder.build();

            // Both values are set on the built Notification: the default sound plays, and tapping
            // the notification removes it.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The millisecond time is cast to int, which drops the high bits and can give a
            // negative id. Messages in different milliseconds get different ids, so each one shows
            // on its own rather than replacing the last.
            int notificationId = (int) Calendar.getInstance().getTimeInMillis();
            notificationManager.notify(notificationId, notification);


        }
    }


}
