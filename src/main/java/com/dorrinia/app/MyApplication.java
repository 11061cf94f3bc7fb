/*
 * Starts the app process: it always registers a high-importance notification channel, then reads a
 * stored privacy-consent flag and, only when that flag is true, registers for push with the
 * service chosen by the device brand. The flag is read from private shared preferences, so
 * whatever code stores it decides whether push starts on the next launch.
 */
package com.dorrinia.app;

import android.os.Build;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.application.DCloudApplication;

public class MyApplication extends DCloudApplication {
    private static final String TAG = "MyApplication";

    private static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    private static final String PREFS_NAME = "dorrinia_privacy";
    private static final String KEY_CONSENTED = "consented";

    @Override
    public void onCreate() {
        // The parent DCloudApplication setup runs first, before any channel or push work.
        super.onCreate();
        // Channel creation does not depend on consent, so it happens even when push is skipped.
        createNotificationChannel();
        // 仅在用户已同意隐私协议后初始化推送
        if (isPrivacyConsented()) {
            initPushByBrand();
            Log.d(TAG, "隐私已同意，初始化推送");
        } else {
            Log.d(TAG, "隐私未同意，跳过推送初始化（PrivacyActivity 会拦截用户操作）");
        }
    }



    private void createNotificationChannel() {
        // NotificationChannel exists only from Android 8.0 (API 26), and older versions post
        // notifications without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel channel = new android.app.NotificationChannel("150386", "消息通知", android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("玄照录推送通知");
            channel.enableVibration(true);
            channel.enableLights(true);
            android.app.NotificationManager nm = getSystemService(android.app.NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
            Log.d(TAG, "通知渠道已创建: dorrinia_push");
        }
    }

    // 按设备品牌选择推送通道
    private void initPushByBrand() {
        // Brand is lowercased and matched by substring, so "Redmi" becomes "redmi" and takes the
        // first branch; the order of the checks decides the service when several match.
        String brand = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        Log.d(TAG, "设备品牌: " + brand + ", 型号: " + model);

        if (brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco")) {
            initMiPush();
        } else if (brand.contains("vivo") || brand.contains("iqoo")) {
            initVivoPush();
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            initHuaweiPush();
        } else if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) {
            initOppoPush();
        } else {
            Log.d(TAG, "未识别的品牌: " + brand + "，跳过推送初始化");
        }
    }

    private void initMiPush() {
        MiPushClient.registerPush(this, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        Log.d(TAG, "小米推送初始化完成");
    }

    private void initVivoPush() {
        Log.d(TAG, "vivo推送 - 待集成");
    }

    private void initHuaweiPush() {
        Log.d(TAG, "华为推送 - 待集成");
    }

    private void initOppoPush() {
        Log.d(TAG, "OPPO推送 - 待集成");
    }

    private boolean isPrivacyConsented() {
        // When the key is absent, the default is false, so a fresh install skips push until true
        // is stored.
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(KEY_CONSENTED, false);
    }
}
