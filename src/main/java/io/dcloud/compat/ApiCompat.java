/*
 * Static pass-through wrappers, each forwarding straight to a single newer framework call: display
 * cutout mode, receiver registration with flags, icon-based small icons, and notification channel
 * and group constructors. No method checks Build.VERSION, so callers must invoke each one only on
 * Android versions that have the wrapped API.
 */
package io.dcloud.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

// 对较新系统 API 调用的静态封装
public final class ApiCompat {
    /**
     * These no-argument methods do nothing.
     */
    public static void m() {
    }

    /**
     * mode is one of the LayoutParams LAYOUT_IN_DISPLAY_CUTOUT_MODE constants; writing the field
     * has effect only once these params are applied to a window.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams,
                                                    int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    /**
     * flags passes straight through, for example RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED; the
     * result is the matching sticky intent or null.
     */
    public static Intent registerReceiver(AppCompatActivity activity,
                                          BroadcastReceiver receiver,
                                          IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver, filter, flags);
    }

    /**
     * A null permission requires none, and a null handler runs onReceive on the main thread.
     */
    public static Intent registerReceiver(AppCompatActivity activity,
                                                        BroadcastReceiver receiver,
                                                        IntentFilter filter, String permission,
                                                        Handler handler, int flags) {
        return activity.registerReceiver(receiver, filter, permission, handler, flags);
    }

    public static Notification.Builder setSmallIcon(Notification.Builder builder, Icon icon) {
        return builder.setSmallIcon(icon);
    }

    /**
     * importance takes a NotificationManager IMPORTANCE value; the channel takes effect only after
     * it is created through NotificationManager.
     */
    public static NotificationChannel newNotificationChannel(String id, CharSequence
            name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannelGroup newNotificationChannelGroup(String id, CharSequence
            name) {
        return new NotificationChannelGroup(id, name);
    }

}
