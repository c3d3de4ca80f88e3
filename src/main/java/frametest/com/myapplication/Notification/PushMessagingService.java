package frametest.com.myapplication.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import frametest.com.myapplication.Activity.SplashActivity;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.R;
import frametest.com.myapplication.app.AppConstants;

import java.util.Map;
import java.util.Objects;

/**
 * Receives the push messages (data keys "title", "image" and "id", the video id): stores each as a
 * notification video and shows a notification that opens the splash screen with the message.
 */
public class PushMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "push";

    /**
     * Firebase calls this on a background thread, so the row is inserted right here (Room refuses
     * the main thread).
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String image = data.get("image");
        String id = data.get("id");

        VideoDb videoDb = new VideoDb();
        videoDb.setVideoid(id);
        videoDb.setTitle(title);
        videoDb.setDesc(title == null ? "" : title);
        videoDb.setThumbnail(image);
        videoDb.setType(AppConstants.NOTIFICATION_VIDEOS);
        DatabaseClient.getInstance(this).getAppDatabase().taskDao().insert(videoDb);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("DATA_TITLE", title);
        intent.putExtra("DATA_IMAGE", image);
        intent.putExtra("DATA_ID", id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // One request code and notification id per video, so each message keeps its own extras.
        int requestCode = Objects.hashCode(id);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.notifications)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(requestCode, notification);
    }
}
