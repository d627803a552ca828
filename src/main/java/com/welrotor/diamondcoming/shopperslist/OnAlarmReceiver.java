/*
 * Receives an alarm broadcast and starts ReminderService, forwarding the long _id extra. The
 * intent must carry extras, since getExtras() is used without a null check; a missing _id reads as
 * 0.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.util.Log;

public class OnAlarmReceiver extends BroadcastReceiver {
    public static final String logTag = ComponentInfo.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "Received wake up from alarm manager.");
        long listId = intent.getExtras().getLong("_id");

        // Start the reminder service with the list id
        Intent serviceIntent = new Intent(context, ReminderService.class);
        serviceIntent.putExtra("_id", listId);

        context.startService(serviceIntent);
    }
}
