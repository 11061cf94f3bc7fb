/*
 * Static helpers that build a NotificationChannel from id, name and importance, and fetch a system
 * service from a MyApplication by class.
 */
package com.dorrinia.app;

import android.app.NotificationChannel;

public final /* synthetic */ class MyApplication$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ Object m(MyApplication myApplication, Class cls) {
        return myApplication.getSystemService(cls);
    }
}
