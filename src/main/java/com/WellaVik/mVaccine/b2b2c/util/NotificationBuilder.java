/*
 * Creates the scan notification on a low-importance channel and returns it without posting it. The
 * channel is registered first on each call. Callers supply the tap intent, the texts, the icon and
 * the ongoing and auto-cancel flags.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.lormerex.hana.auth.R;

/**
 * Builds the scan notifications on their own channel.
 */
public final class NotificationBuilder {

    static final String CHANNEL_ID = "mvaccine_scan";

    public static Notification build(Context context, PendingIntent contentIntent, String title, String text,
                                     String bigText, int icon, boolean ongoing, boolean autoCancel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering a channel id that already exists only updates its name, so repeated builds
        // keep a single channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.scan_channel_name), NotificationManager.IMPORTANCE_LOW));
        // NotificationChannel and this Builder constructor need Android 8.0 (API 26) or later.
        return new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(bigText))
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)
                .setContentIntent(contentIntent)
                .build();
    }
}
