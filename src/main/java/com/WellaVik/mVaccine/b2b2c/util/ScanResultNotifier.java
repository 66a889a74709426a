/*
 * Turns a scan result intent into a broadcast, a notification or an activity launch.
 * handleScanIntent is the entry point: on Android 10 and later, for an app that is not a system
 * app, it broadcasts the result code and may post a full-screen notification; otherwise it passes
 * the intent to openScanActivity. broadcastScanResult sends the code to this app's own receivers
 * when any match, and falls back to a package-prefixed implicit broadcast when none do. Both
 * notification builders cancel a fixed id, register a high-importance channel, then post under
 * that same id. toOwnPackage screens every caller-supplied intent before it is launched.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import java.util.List;

import app.support.io.DebugLogger;

import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;
import com.WellaVik.mVaccine.b2b2c.activity.ResultLogActivity;
import com.WellaVik.mVaccine.b2b2c.service.DetectionResultSendService;

public final class ScanResultNotifier {
    private static final String LOG_TAG = "";

    /**
     * Looks up a resource by type and name at run time. It returns 0 when nothing matches, so the
     * context.getString calls that use it throw Resources.NotFoundException for an unknown name.
     */
    private static int getResourceId(Context context, String type, String name) {
    	String packageName = context.getPackageName();
        Resources resources = context.getResources();

        return resources.getIdentifier(name, type, packageName);
    }

    /**
     * Works on a copy, so the caller's intent is never changed. It returns null when no activity
     * resolves, or when the resolved activity belongs to another package; callers treat null as
     * "launch nothing".
     */
    private static Intent toOwnPackage(Context context, Intent intent) {
        Intent target = new Intent(intent);
        ComponentName component = target.resolveActivity(context.getPackageManager());

        // Compares package names exactly, so an intent that resolves to any other app, including a
        // chooser, is rejected.
        if(component == null || !context.getPackageName().equals(component.getPackageName())) {
            return null;
        }

        // Pinning the resolved component makes the intent explicit, so a later launch cannot
        // resolve to a different activity.
        target.setComponent(component);
        // Clears all four URI-grant flags, so the returned intent cannot pass URI read/write
        // permissions on to the activity it starts.
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

        return target;
    }

    /**
     * @brief 파라미터에 지정된 action을 수신하는 현재 앱의 receiver가 있으면 해당 receiver에 직접 브로드캐스팅하고,
     * 없으면 패키지명 기반 action으로 인텐트를 브로드캐스팅
     */
    public static void broadcastScanResult(Context context, int errorCode) {
        // The result code travels as an int extra on every intent sent from here, both the
        // explicit copies and the fallback.
        String actionFilter = StringDecoder.decode("");
        Intent resultIntent = new Intent(actionFilter);
        resultIntent.putExtra(TextDecoder.decode(""), errorCode);
        // Flags 0 returns every receiver registered for this action across all apps; the loop
        // below keeps only those in this app's package.
        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(resultIntent, 0);
        boolean isHandled = false;

        for (ResolveInfo resolveInfo : list) {
            // The package match ignores case. Each matching receiver gets its own explicit copy,
            // so a broadcast is sent once per matching receiver.
            if (context.getPackageName().equalsIgnoreCase(resolveInfo.activityInfo.applicationInfo.packageName)) {
            	isHandled = true;
                DebugLogger.log(LOG_TAG, StringDecoder.decode("") + context.getPackageName() + TextDecoder.decode("") + resultIntent.getAction());
                DebugLogger.log(LOG_TAG, StringDecoder.decode("") + resolveInfo.activityInfo.applicationInfo.packageName + TextDecoder.decode("") + resolveInfo.activityInfo.name);
                Intent intent = new Intent(resultIntent);
                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                intent.setComponent(componentName);

                context.sendBroadcast(intent);
            }
        }

        // With no receiver of its own, the same intent is re-sent under an action built from this
        // package's name plus a fixed suffix, as an implicit broadcast.
        if(!isHandled) {
            resultIntent.setAction(context.getPackageName() + StringDecoder.decode(""));
            context.sendBroadcast(resultIntent);
            DebugLogger.log(LOG_TAG, TextDecoder.decode("") + resultIntent.getAction());
        }
    }

    public static void handleScanIntent(Context context, Intent intent) {
        // The system-app check and the SDK level together choose the branch below: API 29 or later
        // and not a system app gives the notification path; anything else goes to
        // openScanActivity.
        boolean isSystemApp = SecurityUtils.isSystemApp(context, context.getPackageName());
        String logTag = ScanResultNotifier.LOG_TAG;

        DebugLogger.log(logTag, StringDecoder.decode("") + isSystemApp);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !isSystemApp) {
            // A null intent cannot carry a result, so only a generic result notification is shown
            // and nothing is broadcast.
            if(intent == null) {
                DebugLogger.log(logTag, TextDecoder.decode(""));
                showResultNotification(context, StringDecoder.decode(""));

                return;
            }

            // -1 is the default for a missing extra. An intent without this error code gets an
            // empty-summary result notification and returns before any broadcast.
            int errorCode = intent.getIntExtra(TextDecoder.decode(""), -1);

            if(errorCode == -1) {
            	DebugLogger.log(logTag, StringDecoder.decode(""));
                showResultNotification(context, "");

                return;
            }

            DebugLogger.log(logTag, TextDecoder.decode(""));
            // Read with the same -1 default, so an intent that has the error code but lacks this
            // extra still reaches broadcastScanResult with -1 and then falls to the default case.
            int resultCode = intent.getIntExtra(StringDecoder.decode(""), -1);
            String lastInstallApp = intent.getStringExtra(TextDecoder.decode(""));
            // The broadcast happens before the switch, so every result code is broadcast,
            // including codes that get no notification.
            broadcastScanResult(context, resultCode);

            switch(resultCode) {
                // Codes 1200, 1210, 1220 and 1240 share one alert text. For example, 1210 posts
                // the same alert as 1200, with lastInstallApp as the content text.
                case 1200:
                case 1210:
                case 1220:
                case 1240: {
                    showAlertNotification(context, context.getString(getResourceId(context, StringDecoder.decode(""), TextDecoder.decode(""))), lastInstallApp, intent);

                    return;
                }

                // 1250 uses its own alert string resource. It then follows the same path as the
                // cases above.
                case 1250: {
                    showAlertNotification(context, context.getString(getResourceId(context, StringDecoder.decode(""), TextDecoder.decode(""))), lastInstallApp, intent);

                    return;
                }

                // Any other code, -1 included, ends after the broadcast with no notification.
                default: {
                    return;
                }
            }
        }
        else {
        	// At API 28 and below, or for a system app, nothing is broadcast or notified; the
        	// intent goes straight to an activity launch.
        	DebugLogger.log(logTag, StringDecoder.decode(""));
            openScanActivity(context, intent);

            return;
        }
    }
    
    /**
     * Builds the full-screen result notification that opens ResultLogActivity. Dismissing it
     * starts DetectionResultSendService through the delete intent.
     */
    private static void showResultNotification(Context context, String summary) {
        // Returns at API 28 and below, matching the version check in handleScanIntent.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return;
        }

        String ns = TextDecoder.decode("");
        String channelId = StringDecoder.decode("");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextDecoder.decode(""));
        // Cancels any earlier notification under id 123456 first; notify below reuses that id, so
        // at most one such notification is shown.
        notificationManager.cancel(123456);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance with red lights, no vibration and no sound. Private lock-screen
            // visibility hides the content while the device is locked.
            NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(""), TextDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH);

            String channelDesc = context.getString(getResourceId(context, StringDecoder.decode(""), TextDecoder.decode("")));
            notificationChannel.setDescription(channelDesc);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

    	// The lock state is captured now and passed as an extra, so ResultLogActivity sees the
    	// state at post time, not at tap time.
    	final boolean isLocked = DeviceUtils.isScreenLocked(context);
        final Intent resultLogIntent = new Intent(context, ResultLogActivity.class);

        resultLogIntent.putExtra(StringDecoder.decode(""), summary);
        resultLogIntent.putExtra(TextDecoder.decode(""), false);
        resultLogIntent.putExtra(StringDecoder.decode(""), false);
        resultLogIntent.putExtra(TextDecoder.decode(""), false);

        resultLogIntent.putExtra(StringDecoder.decode(""), isLocked);
        resultLogIntent.putExtra(TextDecoder.decode(""), StringDecoder.decode(""));

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the extras of the
        // pending intent already issued. FLAG_IMMUTABLE stops the receiver from altering them.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultLogIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent serviceIntent = new Intent(context, DetectionResultSendService.class);
        // This runs through setDeleteIntent, so the service starts when the user dismisses the
        // notification, not when they open it.
        PendingIntent deleteIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String iconName;

        // Picks between two drawable names by SDK level; the name is resolved to an id at build
        // time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconName = TextDecoder.decode("");
        }
        else {
            iconName = StringDecoder.decode("");
        }

        String title = context.getString(getResourceId(context, TextDecoder.decode(""), StringDecoder.decode("")));
        String bigText = context.getString(getResourceId(context, TextDecoder.decode(""), StringDecoder.decode("")));

        // The full-screen intent can launch ResultLogActivity directly, for example over a locked
        // screen, rather than waiting for a tap. The vibration pattern of a single 0 is set
        // alongside.
        Notification notification = new Notification.Builder(context, TextDecoder.decode(""))
                .setSmallIcon(getResourceId(context, StringDecoder.decode(""), iconName))
                .setContentTitle(title)
                .setContentText(bigText)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(TextDecoder.decode(""))
                .setAutoCancel(true)
                .setDeleteIntent(deleteIntent)
                .setVibrate(new long[] { 0 })
                .setFullScreenIntent(contentIntent, true)
                .build();

        notificationManager.notify(123456, notification);
    }

    /**
     * Posts an alert under id 481747582 that reopens the incoming intent. contentsText is the
     * title and lastLaunchApp the body, which may be null when the extra was missing.
     */
    private static void showAlertNotification(Context context, String contentsText, String lastLaunchApp, Intent contentIntent) {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return;
        }

        String ns = TextDecoder.decode("");
        String channelId = StringDecoder.decode("");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextDecoder.decode(""));
        // The old alert is cancelled before toOwnPackage runs, so a rejected intent still clears
        // the previous alert without posting a new one.
        notificationManager.cancel(481747582);

        String channelDesc = context.getString(getResourceId(context, StringDecoder.decode(""), TextDecoder.decode("")));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(""), TextDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription(channelDesc);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Only an intent that resolves inside this package is wrapped. Otherwise the method
        // returns after the channel is registered, and nothing is posted.
        Intent targetIntent = toOwnPackage(context, contentIntent);

        if(targetIntent == null) {
            return;
        }

        // One pending intent serves as both the tap action and the full-screen action. Request
        // code 0 with FLAG_UPDATE_CURRENT replaces the extras of the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String iconName;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconName = StringDecoder.decode("");
        }
        else {
            iconName = TextDecoder.decode("");
        }

        Notification notification = new Notification.Builder(context, StringDecoder.decode(""))
                .setSmallIcon(getResourceId(context, TextDecoder.decode(""), iconName))
                .setContentTitle(contentsText)
                .setContentText(lastLaunchApp)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(StringDecoder.decode(""))
                .setAutoCancel(true)
                .setVibrate(new long[] { 0 })
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .build();

        notificationManager.notify(481747582, notification);
    }

    /**
     * Starts ScanActivity fresh when no intent is given; otherwise it relaunches the given intent
     * for a result.
     */
    private static void openScanActivity(Context context, Intent intent) {
        if(intent == null) {
        	Intent scanIntent = new Intent(context, ScanActivity.class);
        	// FLAG_ACTIVITY_NEW_TASK lets this start work when context is not an Activity, for
        	// example a service or application context.
        	scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            scanIntent.putExtra(StringDecoder.decode(""), TextDecoder.decode(""));
            scanIntent.putExtra(StringDecoder.decode(""), false);
            context.startActivity(scanIntent);

            return;
        }

        // When intent is non-null, context must be an Activity, since it is cast for
        // startActivityForResult with request code 777. An intent that fails toOwnPackage launches
        // nothing.
        Intent targetIntent = toOwnPackage(context, intent);

        if(targetIntent == null) {
            return;
        }

        ((Activity) context).startActivityForResult(targetIntent, 777);
    }
}
