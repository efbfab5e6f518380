/*
 * Builds an Android Notification from its text, an image, an icon id, a nullable Integer color, an
 * intent action, a channel, a request code and a data map.
 */
package ru.rustore.sdk.universalpush.notification;

import android.app.Notification;
import android.graphics.Bitmap;

public interface NotificationCreator {
    Notification create(String title, String text, Bitmap image, int iconId, Integer color, String intentAction, String channelId, int requestCode, java.util.Map<String, String> data);
}
