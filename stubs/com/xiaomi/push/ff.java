/*
 * Stand-in for the Xiaomi push client's notification builder: a plain Notification.Builder.
 */
package com.xiaomi.push;

import android.app.Notification;
import android.content.Context;

public class ff extends Notification.Builder {
    public ff(Context context) {
        super(context);
    }
}
