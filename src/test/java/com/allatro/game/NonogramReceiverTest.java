/*
 * Checks the reminder receiver's alarm chain and notification texts under Robolectric, whose
 * shadow managers record alarms and notifications instead of delivering them. fire builds an
 * Intent carrying only an id extra and hands it straight to onReceive, so each test reads the
 * alarms and notifications that call left behind. Alarms are told apart by the request code of
 * their PendingIntent, which matches the id extra the alarm will deliver.
 */
package com.allatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.allatro.game.asserts.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NonogramReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    private void fire(int id) {
        new NonogramReceiver().onReceive(context, new Intent().putExtra("id", id));
    }

    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarms.getScheduledAlarms().get(0);
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) return alarm;
        }
        return null;
    }

    private String text(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // Every notification must carry the title "Nonogram", whatever its id.
        assertEquals("Nonogram", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void eachReminderSchedulesTheNextUntilTheEighth() {
        // daysAfter[id] is the day offset given to getDayTime for the alarm that firing id
        // schedules. For example, firing id 4 must schedule id 5 at getDayTime(daysAfter[4]) =
        // getDayTime(2).
        int[] daysAfter = {0, 1, 1, 1, 2, 2, 2, 5};
        for (int id = 1; id <= 8; id++) {
            fire(id);
            if (id == 8) {
                // Alarms build up within the test, one per request code. Firing 8 adds none, so
                // seven remain (ids 2 to 8), and no alarm has request code 9.
                assertEquals(7, alarms.getScheduledAlarms().size());
                assertEquals(null, alarm(9));
                break;
            }
            ShadowAlarmManager.ScheduledAlarm next = alarm(id + 1);
            assertEquals(id + 1, shadowOf(next.operation).getSavedIntent().getIntExtra("id", 0));
            assertEquals(NonogramReceiver.getDayTime(daysAfter[id]), next.triggerAtTime);
        }
    }

    @Test
    public void theTextFollowsTheIdAndHowThePlayerLeft() {
        // Ids 0 and 9 give fixed texts, entries 0 and 4. For ids 1 to 7, exitStatus 0 picks from
        // entries 2 to 3 and exitStatus 1 picks from entries 0 to 1. Only membership in the pair
        // is checked, not which entry is used.
        List<String> text = Arrays.asList(NonogramReceiver.text);
        fire(0);
        assertEquals(text.get(0), text(0));
        fire(9);
        assertEquals(text.get(4), text(9));
        for (int id = 1; id <= 7; id++) {
            // exitStatus is a static shared with the game. Setting it before each fire decides
            // which pair of texts applies.
            Constant.exitStatus = 0;
            fire(id);
            assertTrue(text.subList(2, 4).contains(text(id)));
            Constant.exitStatus = 1;
            fire(id);
            assertTrue(text.subList(0, 2).contains(text(id)));
        }
    }

    @Test
    public void theFirstReminderIsTodayOrTomorrowAt21AndCancelAllRemovesIt() {
        // add schedules exactly one alarm, with request code 1. It fires at 21:00 today if that
        // time is still ahead, and otherwise at getDayTime(1).
        NonogramReceiver.add(context);
        ShadowAlarmManager.ScheduledAlarm first = onlyAlarm();
        assertEquals(1, shadowOf(first.operation).getRequestCode());
        long at21 = NonogramReceiver.getTime(21);
        assertEquals(System.currentTimeMillis() < at21 ? at21 : NonogramReceiver.getDayTime(1), first.triggerAtTime);

        // cancelAll leaves no scheduled alarm behind.
        NonogramReceiver.cancelAll(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
