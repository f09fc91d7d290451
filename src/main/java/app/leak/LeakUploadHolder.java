/*
 * Posts a notification for a finished leak analysis, keyed by the report file path. The path
 * becomes both the notification id and the PendingIntent request code. It also rides as the
 * file_path extra into the view and delete intents, so each action acts on its own report.
 */
package app.leak;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bytedance.live.memoryleak.DeleteReceiver;
import com.bytedance.live.memoryleak.LeakViewActivity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shows the notification of a finished leak analysis.
 */
public class LeakUploadHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String CHANNEL_ID = "live_memory_leak";

    /**
     * Tapping opens LeakViewActivity on the report at path; dismissing hands the path to
     * DeleteReceiver, which deletes the report. Each report gets its own notification.
     */
    public static void showNotification(Context context, int leakCount, String path) {
        // No notification service means the method returns without showing anything.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The same path replaces its earlier notification. Distinct request codes keep two
        // reports' PendingIntents from matching each other. Paths whose hash codes collide share
        // one.
        int id = path.hashCode();
        Intent viewIntent = new Intent(context, LeakViewActivity.class);
        viewIntent.putExtra("file_path", path);
        // Needed because the activity may be started from a context that is not an Activity.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent deleteIntent = new Intent(context, DeleteReceiver.class);
        deleteIntent.putExtra("file_path", path);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent;
        // FLAG_IMMUTABLE satisfies the platform's mutability requirement on newer Android
        // versions.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Notification.Builder builder;
        // From Android O a notification must name a channel; creating a channel whose id already
        // exists does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Memory leak", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("Memory leak")
                .setContentText("find leak count: " + leakCount)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, viewIntent, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, deleteIntent, flags));
        manager.notify(id, builder.build());
    }
}
