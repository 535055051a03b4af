/*
 * Handles Firebase Cloud Messaging callbacks for the app. onMessageReceived logs the sender and
 * any data payload. It posts a system notification through handleNotification only when the
 * message has a notification part, using that part's title and body. onNewToken forwards the token
 * through sendRegistrationToServer to sendTheRegisteredTokenToWebServer. Both notification
 * builders use the channel id from the default_notification_channel_id resource and notification
 * id 0, and tapping either notification opens MapGoogleActivity.
 */
package daltara.max.appollution.modules.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.utils.LogUtil;

public class FirebaseMessagingServiceImpl extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogUtil.d("From: " + remoteMessage.getFrom());

        // The data payload is only logged, so a message that carries data but no notification part
        // shows nothing to the user.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.d("Message data payload: " + remoteMessage.getData());
        }


        // handleNotification reads getNotification().getTitle() and getBody() without a null check
        // of its own, so it must only be reached through this branch.
        if (remoteMessage.getNotification() != null) {
            LogUtil.d("Message Notification: " + remoteMessage.getNotification());
            LogUtil.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage);
        }

    }


    /**
     * The messaging library calls this when a new registration token is issued for the app
     * instance.
     */
    @Override
    public void onNewToken(String token) {
        LogUtil.d("Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        sendTheRegisteredTokenToWebServer(token);
    }

    private void scheduleJob() {

    }

    private void handleNow(RemoteMessage remoteMessage) {
        LogUtil.e("Short lived task is done.");
    }

    private void sendTheRegisteredTokenToWebServer(String token) {
        // TODO: Implement this method to send token to your app server.
    }

    /**
     * Builds the same kind of notification as handleNotification, but with the fixed title "FCM
     * Message" and the caller's text as its body.
     */
    public void sendNotification(String messageBody) {
        Log.d("pttt", "in sendNotification");
        Intent intent = new Intent(this, MapGoogleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire a single time. FLAG_IMMUTABLE stops receivers
        // from changing the wrapped intent, and newer Android versions require one of the
        // mutability flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The builder and the channel created below must share this id, or the notification goes
        // to a channel that was never created.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("FCM Message")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        NotificationChannel channel = new NotificationChannel(channelId,
                "Alerts",
                NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose id already exists does not add a second one, so repeating this
        // call on each notification still leaves a single channel.
        notificationManager.createNotificationChannel(channel);

        // With the fixed id 0, each new notification from this service replaces the one before
        // instead of adding another to the tray.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Handle notification here
     */
    private void handleNotification(RemoteMessage remoteMessage) {
        // CLEAR_TOP brings back an existing map instance rather than stacking a new one on top.
        Intent intent = new Intent(this, MapGoogleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The large icon is the launcher mipmap decoded to a bitmap, and the title and body come
        // straight from the message's notification part.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationChannel channel = new NotificationChannel(channelId,
                "Alerts",
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        // Uses id 0 like sendNotification, so notifications from either path replace each other.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
