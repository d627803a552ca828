/*
 * Robolectric tests, run on a plain Application, for reminders kept in the SQLite shopping_list
 * table and for push messages. addLegacyList inserts rows directly, and boot() sends the boot
 * broadcast to OnBootReceiver and returns the alarms the shadow AlarmManager then holds. Firing an
 * alarm is expected to start ReminderService, which the tests run by hand to check the posted
 * notification and the cleared row. push() builds a messaging-event intent and starts
 * GSMessagingService with it, and the notification shadow shows whether anything was posted.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import shopping.db.DatabaseHelper;

/**
 * Reminders of legacy lists re-armed at boot, the alarm's notification, and push messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemindersAndPushTest {

    /** 2030-01-01 00:00:00 UTC, in seconds as the legacy database keeps it. */
    private static final long REMIND_AT = 1893456000L;

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test reads posted notifications and channels through this manager's shadow.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private long addLegacyList(String name, int remind, long datetimeRemind) {
        // Writes straight to the shopping_list table, setting only the columns these tests check;
        // the returned row id is what the alarm and notification intents carry as _id.
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("active", 1);
        values.put("remind", remind);
        values.put("datetime_remind", datetimeRemind);
        long id = db.insert("shopping_list", null, values);
        db.close();
        return id;
    }

    private List<ShadowAlarmManager.ScheduledAlarm> boot() {
        // Calls the receiver directly with the boot action, then reads every alarm scheduled so
        // far.
        new OnBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The notification is on a channel that exists, as Android 8 and later require. */
    private void assertOnAChannel(Notification n) {
        assertNotNull(n.getChannelId());
        assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
    }

    @Test
    public void bootSetsOneAlarmForTheListWithAReminder() {
        long groceries = addLegacyList("Groceries", 1, REMIND_AT);
        // remind 0 means this row must not get an alarm, so only one is expected.
        addLegacyList("Party", 0, 0);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = boot();

        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC, alarms.get(0).getType());
        // The trigger time is REMIND_AT seconds times 1000, in milliseconds, on the RTC clock.
        assertEquals(REMIND_AT * 1000, alarms.get(0).getTriggerAtMs());
        // The alarm's PendingIntent must target OnAlarmReceiver with the row id; the default -1
        // makes a missing extra fail.
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(OnAlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(groceries, fired.getLongExtra("_id", -1));
    }

    @Test
    public void theAlarmPostsTheReminderAndClearsIt() {
        long groceries = addLegacyList("Groceries", 1, REMIND_AT);
        ShadowAlarmManager.ScheduledAlarm alarm = boot().get(0);

        // The shadow delivers the alarm's broadcast, but a started service is not run, so its
        // intent is taken and handled by hand.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(ReminderService.class, started).create().handleIntent();

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(app.getString(R.string.notif_reminder), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Groceries", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertOnAChannel(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(groceries, open.getLongExtra("_id", -1));

        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        // After posting, the row's reminder columns are cleared and it has a non-empty gid.
        Cursor row = db.rawQuery("SELECT remind, datetime_remind, gid FROM shopping_list WHERE _id = ?",
                new String[]{Long.toString(groceries)});
        assertTrue(row.moveToFirst());
        assertEquals(0, row.getInt(0));
        assertEquals(0, row.getLong(1));
        assertTrue(row.getString(2).length() > 0);
        row.close();
        db.close();

        // A second list's reminder leaves the first notification opening its own list.
        long party = addLegacyList("Party", 1, REMIND_AT);
        Robolectric.buildIntentService(ReminderService.class,
                new Intent(app, ReminderService.class).putExtra("_id", party)).create().handleIntent();
        assertEquals(2, shadowOf(notifications).size());
        assertEquals(groceries, shadowOf(n.contentIntent).getSavedIntent().getLongExtra("_id", -1));
    }

    @Test
    public void aReminderAlreadyClearedPostsNothing() {
        // remind is already 0, so handling the intent posts nothing.
        long groceries = addLegacyList("Groceries", 0, 0);
        Intent intent = new Intent(app, ReminderService.class).putExtra("_id", groceries);

        Robolectric.buildIntentService(ReminderService.class, intent).create().handleIntent();

        assertEquals(0, shadowOf(notifications).size());
    }

    private void push(Bundle message) {
        // The gcm.notification.title and body keys make up the notification part of the message.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message);
        // Starts the service and hands the intent to onStartCommand with start id 1.
        Robolectric.buildService(GSMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aPushWithANotificationPartBecomesANotification() {
        Bundle message = new Bundle();
        message.putString("from", "sender");
        message.putString("gcm.notification.title", "Sale");
        message.putString("gcm.notification.body", "Half price today");
        message.putString("offer", "42");

        push(message);

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertOnAChannel(n);
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushWithoutANotificationPartIsOnlyLogged() {
        Bundle message = new Bundle();
        message.putString("from", "sender");
        // Only data keys, with no gcm.notification keys, so nothing is expected to be posted.
        message.putString("offer", "42");

        push(message);

        assertEquals(0, shadowOf(notifications).size());
    }
}
