/*
 * Fires a shopping-list reminder on a background worker. onHandleIntent reads a list id from the
 * intent extras and loads that row from shopping_list only if it is active. When the row's remind
 * flag is 1 and its reminder time is not negative, it posts a notification that opens MainActivity
 * for that list. It then clears the reminder, gives the list a random gid if it has none, writes
 * the row back with last_update in seconds and tells the backup manager that data changed. The
 * service stops itself whether or not a notification was posted.
 */
package app.shopper.handlers;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.MainActivity;
import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ReminderService;

import java.util.UUID;

import shopping.db.DatabaseHelper;
import shopping.db.ShoppingListDao;
import shopping.model.ShoppingList;

public abstract class ReminderIntentService extends IntentService {

    /**
     * IntentService uses the name for its worker thread.
     */
    public ReminderIntentService(String name) {
        super(name);
    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started the service. When this method returns, IntentService stops the service, as appropriate.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        // The running instance must also be a ReminderService, or this cast throws
        // ClassCastException.
        ReminderService service = (ReminderService) this;
        Log.v("ReminderService", "Doing work.");
        // getExtras() returns null for an intent without extras, and this line then throws.
        // getLong returns 0 when _id is missing, so such an intent looks up row 0.
        Long id = intent.getExtras().getLong("_id");
        //get shopping list
        ShoppingListDao dao = new ShoppingListDao(service.getApplicationContext());
        long listId = id;
        // A read handle opened just for the lookup and closed right after mapping, before any
        // write happens.
        SQLiteDatabase readDb = new DatabaseHelper(dao.context).getReadableDatabase();
        // only an active list with this id is loaded
        Cursor cursor = readDb.query("shopping_list",
                new String[]{"_id", "gid", "name", "theme", "comment", "datetime_remind", "remind", "active",
                        "insert_date", "last_update"}, "_id = ? AND active = ? ", new String[]{Long.toString(listId), "1"},
                null, null, null);
        ShoppingList shopping_list = null;
        // Only the first matching row is mapped. With no match the list stays null and the method
        // goes straight to stopSelf.
        if (cursor.moveToFirst()) {
            shopping_list = dao.map(cursor);
        }
        cursor.close();
        if (readDb.isOpen()) {
            readDb.close();
        }
        if (shopping_list != null) {
            // Example: remind 1 with datetime_remind 0 still notifies, because the test is >= 0.
            // Remind 0 skips the notification and the database write.
            if (shopping_list.getRemind() == 1 && shopping_list.getDatetime_remind() >= 0) {
                //create the notification
                NotificationManager notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
                //set intent to start the main activity when clicked
                Intent startActivityIntent = new Intent(service, MainActivity.class);
                // MainActivity receives the list id, plus the value reminder under the key
                // NOTIFICATION.
                startActivityIntent.putExtra("_id", shopping_list.getId());
                startActivityIntent.putExtra("NOTIFICATION", "reminder");
                // The list id as request code gives each list its own PendingIntent and extras.
                PendingIntent contentIntent = PendingIntent.getActivity(service.getApplication(), (int) (long) id, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Resources res = service.getResources();
                Bitmap largeIcon = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);

                Notification.Builder builder = new Notification.Builder(service.getApplicationContext())
                        .setContentTitle(service.getString(R.string.notif_reminder)) // title for notification
                        .setContentText(shopping_list.getName()) // message for notification
                        .setSmallIcon(R.drawable.ic_shopping_basket_white_24dp) // small icon
                        .setLargeIcon(largeIcon)
                        .setContentIntent(contentIntent);
                // From Android 8 on, a notification is shown only on a channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not add a second one, so
                    // this can run on every reminder.
                    notificationManager.createNotificationChannel(new NotificationChannel("reminder",
                            service.getString(R.string.notif_reminder), NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId("reminder");
                }
                Notification notification = builder.build();
                // Set on the built Notification: the default sound is added, and FLAG_AUTO_CANCEL
                // removes the notification when the user taps it.
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The same narrowed id serves as notification id, so a newer reminder for one list
                // replaces its older notification. Ids above Integer.MAX_VALUE wrap, e.g.
                // 2147483648 becomes -2147483648.
                notificationManager.notify((int) (long) id, notification);
                // Clearing these before the write means a second intent for the same id finds
                // remind 0 and posts nothing.
                shopping_list.setRemind(0);
                shopping_list.setDatetime_remind(0L);
                // A new helper and writable handle, separate from the read handle already closed.
                DatabaseHelper dbh = new DatabaseHelper(dao.context);
                SQLiteDatabase db = dbh.getWritableDatabase();
                // Milliseconds divided by 1000, e.g. 1700000000123 ms becomes 1700000000 seconds.
                long seconds = (System.currentTimeMillis()) / 1000;
                // A null or empty gid gets a random UUID string, so the row written below carries
                // a gid.
                if (shopping_list.getGid() == null || shopping_list.getGid().equals("")) {
                    UUID uid = UUID.randomUUID();
                    Log.v("UUID", "UUID: " + uid.toString());
                    shopping_list.setGid(uid.toString());
                }
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put("gid", shopping_list.getGid());
                values.put("name", shopping_list.getName());
                values.put("comment", shopping_list.getComment());
                values.put("theme", shopping_list.getTheme());
                values.put("datetime_remind", shopping_list.getDatetime_remind());
                values.put("remind", shopping_list.getRemind());
                // insert_date is not among the values, so the update leaves the stored value in
                // place.
                values.put("active", shopping_list.getActive());
                values.put("last_update", seconds);

                // Which row to update, based on the ID
                String selection = "_id = ?";
                // The row is matched by the local _id taken from the loaded record.
                String[] selectionArgs = {String.valueOf(shopping_list.getId())};

                db.update(
                        "shopping_list",
                        values,
                        selection,
                        selectionArgs);

                // Close the database
                if (db.isOpen()) {
                    db.close();
                }
                // Reached only when a notification was posted and the row was updated.
                dao.backupManager.dataChanged();
            }
        }
        // Called on every path, including when no active list or pending reminder was found.
        service.stopSelf();
    }

}
