/*
 * Shows a chain of reminder notifications. add(Context) books the first alarm, and each alarm
 * broadcasts back to onReceive with an id extra. onReceive picks a message by id, posts a
 * notification under that id, saves id + 1 as "count" and books the next alarm at 21:00 one, two
 * or five days later, stopping after id 8. Each alarm uses its id as the PendingIntent request
 * code, so alarms stay distinct and cancelAll can rebuild each one by number to cancel it.
 */
package com.allatro.game;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.badlogic.gdx.math.MathUtils;
import com.allatro.game.asserts.Constant;

import java.util.Calendar;
import java.util.Date;

public class NonogramReceiver extends BroadcastReceiver {

    /**
     * Used by onReceive: 0 or 1 for ids 1 to 7 when exitStatus is not 0, 2 or 3 for ids 1 to 7
     * when it is 0, the last entry for ids above 7, and index 0 for ids of 0 or less.
     */
    public static String[] text = new String[]{
            "Let's enhance your intelligence by solving more puzzles!",
            "Start new puzzles and think over numbers!",
            "Don't forget to use hints when trapped!",
            "Have you finished the puzzle?",
            "It has been two weeks since we met last time!Our pictures really miss your brilliant brain!"
    };

    public NonogramReceiver() {
    }

    /**
     * Start of the current day in the device's default time zone, in epoch milliseconds.
     */
    public static long todayZero() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayEnd = cal.getTime().getTime();
        return todayEnd;
    }

    /**
     * Used to create the channel on every broadcast; creating a channel with an existing id does
     * not add a second one.
     */
    final String channelID = "StickmanHook_Channel_01";
    final String channelName = "StickmanHookChannelName";
    final String ColorStr = "#53c95b";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String content;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // 0x1a is API level 26, where notifications need a channel; older devices take the
            // NotificationCompat branch.
            if (Build.VERSION.SDK_INT >= 0x1a) {
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                Notification.Builder builder = new Notification.Builder(context, channelID);
                Intent notificationIntent = new Intent(context, AndroidLauncher.class);
                // Tapping the notification opens AndroidLauncher. Newer Android versions require a
                // mutability flag, hence FLAG_IMMUTABLE.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                int id = intent.getIntExtra("id", 0);
                String title = context.getResources().getString(R.string.app_name);

                if (id > 0 && id <= 7) {
                    if (Constant.exitStatus == 0) {
                        // MathUtils.random(1) returns 0 or 1 inclusive, so this picks text[2] or
                        // text[3], and the else branch picks text[0] or text[1].
                        content = text[MathUtils.random(1) + 2];
                    } else {
                        content = text[MathUtils.random(1)];
                    }
                } else if (id > 7) {
                    content = text[text.length - 1];
                } else {
                    content = text[0];
                }

                // The large icon is drawn from the app icon. If the icon has no positive intrinsic
                // size, createBitmap throws, and the outer catch then skips both the notification
                // and the rescheduling.
                Drawable drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());

                Bitmap bitmapFromDrawable = getBitmapFromDrawable(drawable);

                builder
                        .setSmallIcon(R.mipmap.app_launcher)
                        .setLargeIcon(bitmapFromDrawable)
                        .setContentIntent(contentIntent).setContentTitle(title)
                        .setContentText(content)
                        .setColor(Color.parseColor(ColorStr));
                Notification notification = builder.build();
                // The notification id equals the alarm id, so each step appears as its own
                // notification instead of replacing the one before.
                manager.notify(id, notification);

                Log.i("Notification", "onReceive" + content);
            } else {
                NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
                Intent notificationIntent=new Intent(context, AndroidLauncher.class);
                PendingIntent contentIntent=PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                int id = intent.getIntExtra("id", 0);
                String title=context.getResources().getString(R.string.app_name);

                if (id > 0 && id <= 7) {
                    if (Constant.exitStatus == 0) {
                        content = text[MathUtils.random(1) + 2];
                    } else {
                        content = text[MathUtils.random(1)];
                    }
                } else if (id > 7) {
                    content = text[text.length - 1];
                } else {
                    content = text[0];
                }
                // Before API 21 the large icon and accent color are left out and a different
                // mipmap supplies the small icon.
                if (Build.VERSION.SDK_INT >= 21) {
                    Drawable drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());

                    Bitmap bitmapFromDrawable = getBitmapFromDrawable(drawable);

                    builder
                            .setSmallIcon(R.mipmap.app_launcher)
                            .setLargeIcon(bitmapFromDrawable)
                            .setContentIntent(contentIntent).setContentTitle(title)
                            .setContentText(content)
                            .setColor(Color.parseColor(ColorStr));

                    Notification notification=builder.build();
                    manager.notify(id,notification);
                } else {
                    builder
                            .setSmallIcon(R.mipmap.ic_launcher)         //设置通知小ICON
                            .setContentIntent(contentIntent).setContentTitle(title)
                            .setContentText(content);

                    Notification notification=builder.build();
                    manager.notify(id,notification);
                }

                Log.i("Notification", "onReceive" + content);
            }

            // The next step number. Example: id 1 gives 2, due tomorrow at 21:00; id 5 gives 6,
            // due in two days; id 7 gives 8, due in five days; id 8 gives 9, which books nothing.
            int num = intent.getIntExtra("id", 0);
            num++;

            // Saved so cancelAll knows the range of request codes to cancel, 0 through this value.
            context.getSharedPreferences("receiver", 0).edit().putInt("count", num).apply();

            if (num > 4 && num <= 7) {
                add(context, getDayTime(2), num);
            } else if (num > 7 && num < 9) {
                add(context, getDayTime(5), num);
            } else if (num <= 4) {
                add(context, getDayTime(1), num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError error) {
        }
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and the drawable is stretched to fill
        // it.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static long getDayTime(int day) {
        // Counts from 21:00 of the current day, not from now; getDayTime(2) is today's 21:00 plus
        // 172,800,000 ms. The product becomes long at 1000L, after day * 24 * 3600 has been
        // computed as an int.
        return  getTime(21) + day * 24 * 3600 * 1000L;
    }

    public static long getTime(int i) {
        // Hours are clamped to 0–24, where 24 means the end of today. getTime(21) is todayZero
        // plus 75,600,000 ms.
        i = MathUtils.clamp(i, 0, 24);
        return todayZero() + i * 3600 * 1000L;
    }

    public static void add(Context context) {
        // First reminder, id 1: today at 21:00 if that is still ahead, otherwise tomorrow at
        // 21:00. Its count is saved, so cancelAll finds it.
        context.getSharedPreferences("receiver", 0).edit().putInt("count", 1).apply();
        add(context, System.currentTimeMillis() < getTime(21) ? getDayTime(0) : getDayTime(1), 1);
    }

    public static void add(Context context, long time, int num) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Action and component match makePendingIntent. Extras do not count when pending
            // intents are compared, so cancelAll matches by request code.
            Intent receiverIntent = new Intent(context, NonogramReceiver.class).setAction(AndroidLauncher.class.getName());
            receiverIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            receiverIntent.putExtra("id", num);
            PendingIntent pendingIntent = null;

            // 0x17 is API level 23, where FLAG_IMMUTABLE and setExactAndAllowWhileIdle exist, so
            // the alarm fires at the exact time even when the device is idle. From 0x13 (API 19)
            // setExact is used, and before that plain set.
            if (Build.VERSION.SDK_INT >= 0x17) {
                // Pending intents with the same request code are equal, so booking an id again
                // replaces that id's earlier alarm, and FLAG_UPDATE_CURRENT refreshes its extras.
                pendingIntent = PendingIntent.getBroadcast(context, num, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, num, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            if (Build.VERSION.SDK_INT >= 0x17) {
                Log.i("hhh", "Notification 版本 1");
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);

            } else if (Build.VERSION.SDK_INT >= 0x13) {
                Log.i("hhh", "Notification 版本 2");
                am.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);

            } else {
                Log.i("hhh", "Notification 版本 3");
                am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when scheduling threw.
        Log.i("Notification", "send notify id=" + num + "  Notification Time : " + new Date(time));
    }

    public static void cancelAll(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app is showing before the alarms are cancelled.
            notificationManager.cancelAll();
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            int num = context.getSharedPreferences("receiver", 0).getInt("count", 0);
            // Runs from 0 through the saved count inclusive; with nothing saved, only request code
            // 0 is tried.
            for (int i = 0; i <= num; i++) {
                if (Build.VERSION.SDK_INT >= 0x17) {
                    am.cancel(makePendingIntent(context, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                } else {
                    am.cancel(makePendingIntent(context, i, PendingIntent.FLAG_UPDATE_CURRENT));
                }

                Log.i("Notification", "cancel notify id=" + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PendingIntent makePendingIntent(Context context, int id, int extraFlag) {
        Intent receiverIntent = new Intent(context, NonogramReceiver.class).setAction(AndroidLauncher.class.getName()).putExtra("id", id);
        // The caller's flags must match those used in add for the same API level so the rebuilt
        // intent equals the scheduled one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, receiverIntent, extraFlag);
        return pendingIntent;
    }

    public static long random() {
        // A uniform offset between 0 and 3,600,000 ms, rounded to a whole millisecond.
        return Math.round(Math.random() * 1000 * 3600);
    }
}
