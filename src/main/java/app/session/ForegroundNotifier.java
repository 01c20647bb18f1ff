package app.session;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.qualezo.family.App;
import com.qualezo.family.R;

/**
 * Shows a full-screen notification whose intent opens the given screen (the arrive/leave alert).
 */
public class ForegroundNotifier {
    public static final String CHANNEL_ID = "arrive_leave_remind";
    public static final int NOTIFICATION_ID = 1007;

    public static void showFullScreenNotification(Intent intent) {
        Context context = App.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; re-creating an existing channel changes nothing,
            // so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.map_remind_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        // A mutability flag is required from Android 12; UPDATE_CURRENT makes the new intent's
        // extras replace the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title is the channel name; the text is the intent's "name" extra, none when it is
        // missing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.map_remind_channel))
                .setContentText(intent.getStringExtra("name"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true);
        // One fixed id: a new alert replaces the one still showing.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
