/*
 * Posts a reminder notification each time a scheduled alarm broadcast arrives and chains the next
 * alarm, so reminders follow a fixed cadence at 21:00 local time. scheduleNextNotification starts
 * the chain with id 1. scheduleAlarm carries that id as an extra on a broadcast to this receiver.
 * onReceive picks a message by the id, posts it, then stores id+1 under "count" in the "receiver"
 * preferences and schedules the next alarm. cancelAllNotifications clears posted notifications and
 * cancels alarms for ids 0 through that stored count, rebuilding each intent with
 * buildPendingIntent.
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
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Log;

import com.badlogic.gdx.math.MathUtils;
import com.allatro.game.data.GameData;

import java.util.Calendar;
import java.util.Date;

public class Receiver extends BroadcastReceiver {
    /**
     * Channel id and name are registered only on Android 8.0+. channelColor is parsed as the
     * accent colour in that branch, while the older API 21+ branch repeats the same literal.
     */
    final String channelId = "StickmanHook_Channel_01";
    final String channelName = "StickmanHookChannelName";
    final String channelColor = "#53c95b";

    //通知内容
    public static String[] messages =
            {"Let's enhance your intelligence by solving more puzzles!", //通知栏提示语
                    "Start new puzzles and think over numbers!",
                    "Don't forget to use hints when trapped!",
                    "Have you finished the puzzle?",
                    "It has been two weeks since we met last time!Our pictures really miss your brilliant brain!"
            };

    /**
     * Local midnight today in the default time zone: the current time has its hour, minute, second
     * and millisecond zeroed, so 15:42:10.123 becomes 00:00:00.000 of the same date.
     */
    public static long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();//使用默认时区和语言环境获得一个日历。
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0 /*hour*/);
        calendar.set(Calendar.MINUTE, 0 /*min*/);
        calendar.set(Calendar.SECOND, 0 /*sec*/);
        calendar.set(Calendar.MILLISECOND, 00/*ms*/);
        return calendar.getTime().getTime();
    }

    /**
     * Handles one reminder alarm: the "id" extra (0 if absent) selects the text and the
     * notification slot, then id+1 decides when the next alarm fires. Any exception aborts the
     * rest, so a failure while notifying also skips scheduling the next alarm.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {


            NotificationManager notManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  //得到NotificationManager
            //适配8.0
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Android 8.0+ needs a channel before posting. Re-creating the same channel on
                // every broadcast is allowed, since creating an existing channel with the same
                // values does nothing.
                NotificationChannel androidChannel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notManager.createNotificationChannel(androidChannel);
                Notification.Builder builder = new Notification.Builder(context, channelId);

                PendingIntent pendingIntent;

                Intent backIntent = new Intent(context, AndroidLauncher.class);
                // Request code 0 with FLAG_UPDATE_CURRENT gives every notification the same
                // PendingIntent, which opens AndroidLauncher.
                pendingIntent = PendingIntent.getActivity(context, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                String message;
                /**
                 * ID为1至7，根据游戏状态从前两条或中间两条提示语中随机选择
                 * ID大于7，显示最后一条提示语
                 * 其他ID，显示第一条提示语
                 */
                int id=intent.getIntExtra("id",0);
                String hint = context.getResources().getString(R.string.app_name);
                // MathUtils.random(1) yields 0 or 1. With progressState 0 the text is index 2 or
                // 3, otherwise index 0 or 1. Ids above 7 get index 4, and ids of 0 or below fall
                // back to index 0.
                if (id>0&&id<=7) {
                    if (GameData.progressState == 0) {
                        message = messages[MathUtils.random(1) + 2];
                    } else {
                        message = messages[MathUtils.random(1)];
                    }
                } else if (id > 7) {
                    message = messages[messages.length - 1];
                } else {
                    message = messages[0];
                }


                builder.setSmallIcon(R.drawable.app_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(hint)
                        .setContentText(message)
                        .setColor(Color.parseColor(channelColor));
                // The alarm id doubles as the notification id, so reminders with different ids
                // show side by side, while a repeated id replaces the earlier one.
                notManager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + message);

            } else {
                // Pre-8.0 path without channels; its message selection repeats the branch above.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                Intent backIntent = new Intent(context, AndroidLauncher.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                String message;
                /**
                 * ID为1至7，根据游戏状态从前两条或中间两条提示语中随机选择
                 * ID大于7，显示最后一条提示语
                 * 其他ID，显示第一条提示语
                 */
                int id=intent.getIntExtra("id",0);
                String hint = context.getResources().getString(R.string.app_name);
                if (id>0&&id<=7) {
                    if (GameData.progressState == 0) {
                        message = messages[MathUtils.random(1) + 2];
                    } else {
                        message = messages[MathUtils.random(1)];
                    }
                } else if (id > 7) {
                    message = messages[messages.length - 1];
                } else {
                    message = messages[0];
                }

                // API 21+ also gets a large icon and the accent colour. Older versions get only
                // ic_launcher as the small icon, plus title and text.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    builder.setSmallIcon(R.drawable.app_launcher)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                            .setContentIntent(pendingIntent)
                            .setContentTitle(hint)
                            .setContentText(message)
                            .setColor(Color.parseColor("#53c95b"));
                    //发送通知请求
                    notManager.notify(id, builder.build());

                } else {
                    builder.setSmallIcon(R.drawable.ic_launcher)//必须包含
                            .setContentIntent(pendingIntent)
                            .setContentTitle(hint)
                            .setContentText(message);
                    notManager.notify(id, builder.build());
                }
                Log.i("Notification", "onReceive" + message);
            }


            // Same id that was read inside either branch. Everything below works with the next id,
            // one higher than the one just shown.
            int id=intent.getIntExtra("id",0);
            // Cadence trace: alarms 1–3 lead to ids 2–4 at 21:00 the next day, alarms 4–6 to ids
            // 5–7 two days later, and alarm 7 to id 8 five days later. Alarm 8 or later yields 9
            // or more, which matches no branch, so no further alarm is set. Days count from when
            // onReceive runs.
            id=id+1;
            SharedPreferences preferences = context.getSharedPreferences("receiver", Context.MODE_PRIVATE);
            // Records the id of the alarm about to be scheduled; cancelAllNotifications uses it as
            // its upper bound. apply() writes asynchronously.
            preferences.edit().putInt("count",id).apply();
            //根据消息数，下次通知做出具体安排
            if (id > 4&&id<=7) {
                /**
                 * ID为5，6，7，隔1天发一次
                 */
                scheduleAlarm(context, getDayMillis(2),id);
            }else if(id>7&&id<9){
                /**
                 * ID为8，延迟5天发
                 */
                scheduleAlarm(context,getDayMillis(5),id);
            }else if(id<=4){
                scheduleAlarm(context, getDayMillis(1),id);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } catch (NoClassDefFoundError ee) {

        }
    }


    //若干天后21点的时间
    public static long getDayMillis(int before) {
        // 21:00 today plus `before` fixed 24-hour days. For example, before=2 on a Monday gives
        // Wednesday 21:00; a daylight-saving change in between shifts the local hour by one.
        return getHourMillis(21) + (before * DateUtils.DAY_IN_MILLIS);
    }

    //当天一定时间的事件
    public static long getHourMillis(int hour) {
        // The clamp keeps the offset between today's midnight and the next midnight, where 24 maps
        // to 00:00 tomorrow.
        int hourSafe = MathUtils.clamp(hour, 0, 24);
        return getDayStartMillis() + (hourSafe * DateUtils.HOUR_IN_MILLIS);
    }

    public static void scheduleNextNotification(Context context) {
        /**
         * 当前时间在21点前，下一次通知今天，否则通知明天
         */
        long time = System.currentTimeMillis();

        long millis;
        int id=1;
        // Before 21:00 the first reminder fires tonight; at or after 21:00 it fires tomorrow at
        // 21:00. It always uses id 1, so its text comes from indices 0–3.
        if (time < getHourMillis(21)) {
            millis = getDayMillis(0);
        } else {
            millis = getDayMillis(1);
        }
        scheduleAlarm(context, millis,id);
    }

    public static void scheduleAlarm(final Context context, long timeMillis,int id) {
        try {
            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Same component and action that buildPendingIntent uses, so the cancel path builds a
            // matching intent.
            Intent intent = new Intent(context, Receiver.class)
                    .setAction(AndroidLauncher.class.getName());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
                // Lets the broadcast reach the app even while it is in the stopped state.
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("id",id);
            // Using the id as the request code keeps one PendingIntent per id. Scheduling the same
            // id again replaces that id's earlier alarm, and FLAG_UPDATE_CURRENT refreshes its
            // extra.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP uses wall-clock time and wakes the device. From 6.0 the allow-while-idle
            // call fires during Doze, and from 4.4 setExact avoids batching. On older versions set
            // is already exact.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Log.i("hhh", "Notification 版本 1");
                //noinspection NewApi
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                Log.i("hhh", "Notification 版本 2");
                am.setExact(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
            } else {
                Log.i("hhh", "Notification 版本 3");
                am.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged even when scheduling threw, since it sits outside the try.
        Log.i("Notification", "send notify id="+id + "  Notification Time : " + new Date(timeMillis));
    }

    /**
     * Cancel all notifications.
     *
     * @param context used to access {@link AlarmManager} service.
     */
    public static void cancelAllNotifications(Context context) {


        try {

            //Cancel that we have activated a notification.

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancelAll();

            //Cancel alarm pending-intent.

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            SharedPreferences preferences = context.getSharedPreferences("receiver", Context.MODE_PRIVATE);
            // The stored count is the id of the latest scheduled alarm, or 0 if onReceive never
            // ran. After alarm 3 fires, count is 4 and the loop covers ids 0–4 inclusive.
            int number=preferences.getInt("count",0);
            int id=0;
            for(id=0;id<=number;id++){
                am.cancel(buildPendingIntent(context, id, PendingIntent.FLAG_CANCEL_CURRENT));
                Log.i("Notification", "cancel notify id="+id);


            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the broadcast PendingIntent for an id, with the same component, action, extra and
     * request code as scheduleAlarm. The caller's flag decides whether an existing one is kept,
     * updated or cancelled.
     */
    public static PendingIntent buildPendingIntent(Context context, int id, int flag) {
        final Intent intent = new Intent(context, Receiver.class)
                .setAction(AndroidLauncher.class.getName()).putExtra("id",id);
        return PendingIntent.getBroadcast(context, id, intent, flag);

    }


}
