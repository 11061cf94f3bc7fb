/*
 * Replacement for the Xiaomi push client, whose server can't be had here. registerPush does what
 * the service does for a registration: it sends the app's own package a successful "register"
 * result whose one argument is a RegId computed from the app id, the app key and the package.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        String packageName = context.getPackageName();
        String regId = UUID.nameUUIDFromBytes(
                (appId + "\n" + appKey + "\n" + packageName).getBytes(StandardCharsets.UTF_8)).toString();
        MiPushCommandMessage result = new MiPushCommandMessage(
                "register", Collections.singletonList(regId), 0L);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(packageName)
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_REGISTER)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result));
    }
}
