/*
 * Posts a system notification for each incoming IM message, one per conversation, and limits how
 * often they alert. The first message after a quiet period uses default sound and vibration, sets
 * quiet, and schedules timeout on a main-thread handler to clear quiet after ALERT_INTERVAL.
 * Messages that arrive in the meantime are posted silently. cancelTimeout removes the pending
 * timeout and ends the quiet period at once. The single instance is built lazily from the
 * application context.
 */
package com.torledor.OnTheWayUser.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.AppApplication;
import com.torledor.OnTheWayUser.ui.auth.SplashActivity;

/**
 * @Description: 应用在后台时，收到 IM 消息弹出系统通知。
 * 每个会话一条通知（新消息替换旧的）；响铃/振动后 ALERT_INTERVAL 内的消息静默显示，
 * 回到前台时 cancelTimeout 结束这段静默期。
 */
public class MessageNotification {

    private static final String CHANNEL_ID = "im_message";
    /**
     * In milliseconds. A message 2 seconds after an alerting one is silent, while one 4 seconds
     * later alerts again.
     */
    private static final long ALERT_INTERVAL = 3000;

    private static MessageNotification instance;

    private final Context context;
    private final NotificationManager manager;
    /**
     * Bound to the main looper, so timeout runs on the main thread whichever thread calls notify.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 静默期内为 true
     */
    private volatile boolean quiet;
    /**
     * The same Runnable instance is both posted and removed, which is what lets cancelTimeout find
     * and drop it.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            quiet = false;
        }
    };

    private MessageNotification() {
        context = AppApplication.instance();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            // Runs only in the constructor, so the channel is created once per process, on Android
            // 8 and later.
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * synchronized so that concurrent first calls from different threads get one shared instance.
     */
    public static synchronized MessageNotification getInstance() {
        if (instance == null) {
            instance = new MessageNotification();
        }
        return instance;
    }

    public void notify(V2TIMMessage msg) {
        if (msg == null || manager == null) {
            return;
        }
        // The title falls back from nickname, to sender id, to the app name.
        String title = TextUtils.isEmpty(msg.getNickName()) ? msg.getSender() : msg.getNickName();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }
        // Messages without a text element, or with empty text, show a placeholder.
        String text = msg.getTextElem() == null || TextUtils.isEmpty(msg.getTextElem().getText())
                ? "[新消息]" : msg.getTextElem().getText();
        // 群消息按群、单聊按对方区分通知
        String conversation = !TextUtils.isEmpty(msg.getGroupID()) ? "group_" + msg.getGroupID() : "c2c_" + msg.getUserID();

        // 点击回到应用（已在运行时把原任务带到前台）
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage can return null; SplashActivity is used as the target instead.
        if (intent == null) {
            intent = new Intent(context, SplashActivity.class);
        }
        // NEW_TASK is needed because the application context used here is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, so it is added only there.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 for every conversation means all these notifications share one
        // PendingIntent, which FLAG_UPDATE_CURRENT updates in place; they all open the same launch
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        // getTimestamp is in seconds, hence the ×1000 for setWhen, which takes milliseconds.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(msg.getTimestamp() * 1000)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        if (quiet) {
            builder.setSilent(true);
        } else {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            quiet = true;
            // Unless cancelTimeout runs first, only this posted Runnable clears quiet.
            handler.postDelayed(timeout, ALERT_INTERVAL);
        }
        // The id comes from the conversation key's hash, so a new message in the same chat
        // replaces that chat's notification. "group_A" and "c2c_B" get different ids unless their
        // hashes collide.
        manager.notify(conversation.hashCode(), builder.build());
    }

    /**
     * 结束静默期
     */
    public void cancelTimeout() {
        // Drops the queued timeout so no stale callback remains on the handler after the quiet
        // period ends here.
        handler.removeCallbacks(timeout);
        quiet = false;
    }
}
