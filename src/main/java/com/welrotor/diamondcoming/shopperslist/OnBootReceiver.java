/*
 * After boot, reads every stored shopping list through ShoppingListDao and schedules an
 * AlarmManager alarm for each list with remind 1 and a positive datetime_remind. Each alarm is a
 * broadcast to OnAlarmReceiver carrying the list's id as _id. Alarms registered with AlarmManager
 * are cleared on reboot, which is why they are set again here.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Handler;
import android.util.Log;

import shopping.db.ShoppingListDao;
import shopping.model.ShoppingList;

import java.util.ArrayList;

public class OnBootReceiver extends BroadcastReceiver {
    public static final String logTag = ComponentInfo.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "Received boot up  OnBootReceiver.");

        new Handler();

        AlarmManager alarmManager =  (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        ShoppingListDao shoppingListDao = new ShoppingListDao(context);

        ArrayList<ShoppingList> shoppingList = shoppingListDao.getAll();

        // Any action other than BOOT_COMPLETED, or an empty result, schedules nothing, although
        // the lists are still read first.
        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && shoppingList.size() > 0){
            for (int i = 0; i < shoppingList.size(); i++){
                Log.v("SHOPPING_LIST", "SHOPPING_LIST_TYPE_REMIND: ");
                if (shoppingList.get(i).getRemind() == 1 && shoppingList.get(i).getDatetime_remind() > 0){
                    // Create an Intent to broadcast to the OnAlarmReceiver
                    Intent notificationIntent = new Intent(context, OnAlarmReceiver.class);
                    notificationIntent.putExtra("_id", shoppingList.get(i).getId());

                    // Create a PendingIntent that holds the notification intent
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, (int) shoppingList.get(i).getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    if (shoppingList.get(i).getRemind() == 1 && shoppingList.get(i).getDatetime_remind() > 0) {
                        // datetime_remind is in seconds, so multiplying by 1000 gives the epoch
                        // milliseconds that RTC expects. RTC does not wake the device, and a time
                        // already in the past fires right away.
                        alarmManager.set(AlarmManager.RTC, shoppingList.get(i).getDatetime_remind() * 1000, alarmIntent);
                    }
                }
            }
        }

    }
}
