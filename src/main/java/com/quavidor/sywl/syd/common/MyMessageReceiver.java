/*
 * Receives push callbacks and turns taps on notifications into activity launches. Gson parses the
 * extra map of a tapped notification into a NotificationBean. Its open type and open method choose
 * the target: the splash screen, an H5 ad page given a URL, or an ad class page given a category
 * id. When a notification is clicked with no action, the route also depends on whether the app
 * process is alive. If it is, MainActivity starts, alone or with the ad page stacked above it; if
 * not, the package's launch intent starts with the routing data in a Bundle. The notification
 * helpers share a builder, manager and context that onNotification creates, so it must run before
 * any of them.
 */
package com.quavidor.sywl.syd.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.quavidor.sywl.syd.BuildConfig;
import com.quavidor.sywl.syd.MainActivity;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.SplashActivity;
import com.quavidor.sywl.syd.bean.NotificationBean;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.fensato.abrahamcaijin.commonutil.AppApplicationMgr;

import java.util.ArrayList;
import java.util.Map;

/**
 * 自定义接收消息
 */

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * builder, manager and context are created in onNotification, so they stay null until that
     * callback has run, and every notification helper depends on them.
     */
    NotificationCompat.Builder builder;
    NotificationManager manager;
    /**
     * One fixed id is used for every notify call, so each notification posted by this receiver
     * replaces the previous one instead of stacking.
     */
    int notificationId = -1;
    private Context context;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Stores the context and creates the manager and a fresh builder for later notification
        // calls. It neither builds nor posts a notification itself.
        this.context = context;
        Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);
    }

    /**
     * @param title            通知标题
     * @param notificationBean 消息详情
     * @param intent           跳转活动
     */
    private void sendNotifications(String title, NotificationBean notificationBean, Intent intent) {
        // Casting uptimeMillis to int gives each PendingIntent a request code that differs between
        // calls. That keeps FLAG_UPDATE_CURRENT from overwriting the extras of an earlier pending
        // intent for the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity
                (this.context, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Passes true for all three flags, so sound, vibration and lights are all enabled for this
        // notification.
        sendSingleLineNotification("智购", title, notificationBean.getDescription(), R.mipmap.ic_launcher, pendingIntent, true, true,
                true);
    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        Intent homeIntent = null;
        Intent adH5Intent = null;
        Intent adClassIntent = null;
        Gson gson = new Gson();
        // extraMap must be a JSON string whose keys match NotificationBean's fields, since Gson
        // maps fields by name and ignores keys it does not know.
        NotificationBean notificationBean = gson.fromJson(extraMap, NotificationBean.class);
        // A missing or empty open type falls back to the splash screen, without title or summary
        // extras.
        if (notificationBean.getOpen_type() != null && notificationBean.getOpen_type().length() > 0) {
            // Only NONE and ACTIVITY build an intent. URL, APPLICATION and unknown open types
            // leave all three intents null, so nothing starts.
            switch (notificationBean.getOpen_type()) {
                case "NONE":
                    //默认首页
                    homeIntent = new Intent(context, SplashActivity.class);
                    homeIntent.putExtra("title", title);
                    homeIntent.putExtra("summary", summary);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "URL":
                    break;
                case "APPLICATION":
                    break;
                case "ACTIVITY":
                    //判断方式
                    if ("URL".equals(notificationBean.getOpen_method())) {
                        adH5Intent = new Intent(context, AdH5Activity.class);
                        adH5Intent.putExtra("title", title);
                        adH5Intent.putExtra("summary", summary);
                        // NEW_TASK is set because the activity is started from a receiver context
                        // rather than from an activity.
                        adH5Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adH5Intent.putExtra("ad_h5_url", notificationBean.getOpen_url());
                        adH5Intent.putExtra("ad_name", title);
                    } else if ("APPLICATION".equals(notificationBean.getOpen_method())) {
                        adClassIntent = new Intent(context, AdClassActivity.class);
                        adClassIntent.putExtra("title", title);
                        adClassIntent.putExtra("summary", summary);
                        adClassIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adClassIntent.putExtra("ad_name", title);
                        adClassIntent.putExtra("ad_id", notificationBean.getAd_category_id());
                    }
                    break;
                default:
                    break;
            }
        } else {
            homeIntent = new Intent(context, SplashActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // At most one of the three intents is non-null after the switch, so the order of these
        // checks only decides which branch starts it.
        if (adH5Intent != null) {
            context.startActivity(adH5Intent);
        } else if (homeIntent != null) {
            context.startActivity(homeIntent);
        } else if (adClassIntent != null) {
            context.startActivity(adClassIntent);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        Intent homeIntent = null;
        Intent adH5Intent = null;
        Intent adClassIntent = null;
        Gson gson = new Gson();
        NotificationBean notificationBean = gson.fromJson(extraMap, NotificationBean.class);
        if (notificationBean.getOpen_type() != null && notificationBean.getOpen_type().length() > 0) {
            // The guard needs a non-empty open type, but the case is chosen by open_method.
            // String.valueOf turns a null method into the text "null", which falls to default and
            // builds no intent.
            switch (String.valueOf(notificationBean.getOpen_method())) {
                case "NONE":
                    //默认首页
                    homeIntent = new Intent(context, SplashActivity.class);
                    homeIntent.putExtra("title", title);
                    homeIntent.putExtra("summary", summary);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "URL":
                    adH5Intent = new Intent(context, AdH5Activity.class);
                    adH5Intent.putExtra("title", title);
                    adH5Intent.putExtra("summary", summary);
                    adH5Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adH5Intent.putExtra("ad_h5_url", notificationBean.getOpen_url());
                    adH5Intent.putExtra("ad_name", title);
                    break;
                case "APPLICATION":
                    adClassIntent = new Intent(context, AdClassActivity.class);
                    adClassIntent.putExtra("title", title);
                    adClassIntent.putExtra("summary", summary);
                    adClassIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adClassIntent.putExtra("ad_name", title);
                    adClassIntent.putExtra("ad_id", notificationBean.getAd_category_id());
                    break;
                default:
                    break;
            }
        } else {
            // homeIntent is never started by this method. It only signals, in the alive branch,
            // that MainActivity should open on its own.
            homeIntent = new Intent(context, SplashActivity.class);
        }

        // The route depends on whether the app's process is running. A live process gets
        // MainActivity plus any ad page, and a dead one gets a cold start through the launcher
        // entry.
        if (AppApplicationMgr.isAppAlive(context, BuildConfig.APPLICATION_ID)) {
            Log.i("NotificationReceiver", "the app process is alive");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Slot 1 takes the ad intent. startActivities then opens MainActivity with the ad page
            // on top of it, so leaving the ad page returns to the main screen.
            Intent[] intents = new Intent[]{mainIntent, null};
            if (adH5Intent != null) {
                intents[1] = adH5Intent;
            } else if (adClassIntent != null) {
                intents[1] = adClassIntent;
            }
            // Home takes precedence, so with homeIntent set only MainActivity starts. With no home
            // and no ad intent, as for an unknown open_method, nothing starts.
            if (homeIntent != null) {
                context.startActivity(mainIntent);
            } else if (adClassIntent != null || adH5Intent != null) {
                context.startActivities(intents);
            }
        } else {
            // When the process is not running, the package's launcher activity is started, with
            // NEW_TASK because the context is not an activity.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            // The Bundle repeats the routing above, keyed on open_method, under the single extra
            // "bundle"; the launched activity receives the routing data only inside it. A null or
            // unknown method leaves it empty.
            switch (String.valueOf(notificationBean.getOpen_method())) {
                case "NONE":
                    //默认首页
                    bundle.putString("title", title);
                    bundle.putString("summary", summary);
                    break;
                case "URL":
                    bundle.putString("title", title);
                    bundle.putString("summary", summary);
                    bundle.putString("ad_h5_url", notificationBean.getOpen_url());
                    bundle.putString("ad_name", title);
                    break;
                case "APPLICATION":
                    bundle.putString("title", title);
                    bundle.putString("summary", summary);
                    bundle.putString("ad_name", title);
                    bundle.putString("ad_id", notificationBean.getAd_category_id());
                    break;
                default:
                    break;
            }
            launchIntent.putExtra("bundle", bundle);
            context.startActivity(launchIntent);
        }

    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("MyMessageReceiver", "onNotificationRemoved");
    }

    /**
     * =============================下面是通知===========================
     **/
    public void notification(String ticker, String title, String content, int SmallIcon, PendingIntent pendingIntent, boolean music, boolean vibrate, boolean flash) {
        // Loads the builder with the settings that all send helpers share. It posts nothing, and
        // the caller builds and sends afterwards. Because the builder is reused, values set by an
        // earlier call stay unless they are overwritten here.
        builder.setTicker(ticker);//收到信息后状态栏显示的文字信息
        builder.setContentTitle(title);//设置标题
        builder.setContentText(content);//设置内容
        builder.setContentIntent(pendingIntent);//关联PendingIntent
        builder.setColor(Color.RED);
        builder.setSmallIcon(SmallIcon); //设置小图标
        // The large icon is always the launcher icon, whatever SmallIcon is passed.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));//设大图标
        builder.setWhen(System.currentTimeMillis());//通知产生时间
        builder.setAutoCancel(true);//设置点击后取消Notification消息
        builder.setPriority(Notification.PRIORITY_MAX);//设置该通知优先级

        /*
             DEFAULT_ALL             使用所有默认值，比如声音，震动，尾灯
             DEFAULT_SOUND           使用默认提示声音
             DEFAULT_VIBRATE         使用默认手机震动，需加上<uses-permission android:name="android.permission.VIBRATE" />权限
             DEFAULT_LIGHTS          使用默认闪光提示
         */

        int defaults = 0;
        // Each enabled option is ORed into the mask. For example, music and vibrate without flash
        // give DEFAULT_SOUND | DEFAULT_VIBRATE, and all false gives 0, meaning no default sound,
        // lights or vibration.
        if (music) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (flash) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        if (vibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        // An ongoing notification cannot be swiped away by the user, while setAutoCancel above
        // still removes it when tapped.
        builder.setOngoing(true);
    }

    /**
     * 发送通知一行显示
     *
     * @param ticker     通知提示
     * @param title      通知标题
     * @param content    通知内容详情
     * @param SmallIcon  通知图标
     * @param intent     PendingIntent intent = PendingIntent.getActivity(this, 0,
     *                   intent,
     *                   PendingIntent.FLAG_CANCEL_CURRENT);
     * @param music      是否开启音乐提示
     * @param vibrate    是否开启震动提示
     * @param flash      是否开启闪灯提示
     */
    public void sendSingleLineNotification(String ticker, String title, String content, int SmallIcon, PendingIntent intent, boolean music, boolean vibrate, boolean flash) {
        // The builder must be filled before build, or the content left over from the previous call
        // would be built.
        notification(ticker, title, content, SmallIcon, intent, music, vibrate, flash);
        Notification notification = builder.build();
        send(notification);
    }

    /**
     * 发送通知多行显示
     *
     * @param ticker    通知提示
     * @param title     通知标题
     * @param content   通知内容详情
     * @param SmallIcon 通知图标
     * @param intent    PendingIntent intent = PendingIntent.getActivity(this, 0,
     *                  intent,
     *                  PendingIntent.FLAG_CANCEL_CURRENT);
     * @param music     是否开启音乐提示
     * @param vibrate   是否开启震动提示
     * @param flash     是否开启闪灯提示
     */
    public void sendMoreLineNotification(String ticker, String title, String content, int SmallIcon, PendingIntent intent, boolean music, boolean vibrate, boolean flash) {
        // Below API 16 (JELLY_BEAN) each styled variant shows a toast and posts nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(context, "您的手机低于Android 4.1.2，不支持！！", Toast.LENGTH_SHORT).show();
            return;
        }
        notification(ticker, title, content, SmallIcon, intent, music, vibrate, flash);
        // Creating the style with the builder attaches it to that builder, so build() returns the
        // builder's notification with the full content text shown when expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(content);
        Notification notification = bigTextStyle.build();
        send(notification);
    }

    /**
     * 发送大图模式
     *
     * @param ticker    通知提示
     * @param title     通知标题
     * @param content   通知内容详情
     * @param SmallIcon 通知图标
     * @param intent    PendingIntent intent = PendingIntent.getActivity(this, 0,
     *                  intent,
     *                  PendingIntent.FLAG_CANCEL_CURRENT);
     * @param music     是否开启音乐提示
     * @param vibrate   是否开启震动提示
     * @param flash     是否开启闪灯提示
     */
    public void sendBigPicNotification(String ticker, String title, String content, int SmallIcon, PendingIntent intent, boolean music, boolean vibrate, boolean flash) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(context, "您的手机低于Android 4.1.2，不支持！！", Toast.LENGTH_SHORT).show();
            return;
        }
        notification(ticker, title, content, SmallIcon, intent, music, vibrate, flash);
        // Both bitmaps decode the launcher icon. One becomes the expanded large icon and the other
        // the big picture.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Bitmap BigPicture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.BigPictureStyle picture = new NotificationCompat.BigPictureStyle(builder);
        picture.bigLargeIcon(bitmap);
        picture.bigPicture(BigPicture);
        Notification notification = picture.build();
        send(notification);
    }

    /**
     * 发送列表模式
     *
     * @param ticker     通知提示
     * @param title      通知标题
     * @param content    通知内容详情
     * @param SmallIcon  通知图标
     * @param intent     PendingIntent intent = PendingIntent.getActivity(this, 0,
     *                   intent,
     *                   PendingIntent.FLAG_CANCEL_CURRENT);
     * @param conntents  列表各行内容
     * @param music      是否开启音乐提示
     * @param vibrate    是否开启震动提示
     * @param flash      是否开启闪灯提示
     */
    public void sendListNotification(String ticker, String title, String content, int SmallIcon, PendingIntent intent, ArrayList<String> conntents, boolean music, boolean vibrate, boolean flash) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(context, "您的手机低于Android 4.1.2，不支持！！", Toast.LENGTH_SHORT).show();
            return;
        }
        notification(ticker, title, content, SmallIcon, intent, music, vibrate, flash);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
        // Each string adds one inbox line, and the summary counts them: three entries give "3条消息".
        // A null list throws NullPointerException here.
        for (String conntent : conntents) {
            inboxStyle.addLine(conntent);
        }
        inboxStyle.setSummaryText(conntents.size() + "条消息");
        inboxStyle.setBigContentTitle(title);
        Notification notification = inboxStyle.build();
        send(notification);
    }

    private void send(Notification notification) {
        // Posts under the shared fixed id, replacing any notification this receiver posted before.
        manager.notify(notificationId, notification);
    }

}
