/*
 * Static helpers that build a NotificationChannel from id, name and importance, and fetch a system
 * service from a MyApplication by class.
 */
package com.dorrinia.app;

import android.app.NotificationChannel;

public final class MyApplicationApiCompat {
    public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static Object getSystemService(MyApplication application, Class<?> serviceClass) {
        return application.getSystemService(serviceClass);
    }
}
