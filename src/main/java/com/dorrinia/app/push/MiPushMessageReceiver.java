/*
 * Handles the push SDK's callbacks for messages and command results. Pass-through messages,
 * notification arrivals and notification clicks are only logged. Command results for register,
 * set-alias and unset-alias are logged as success or failure. A successful register result is the
 * one path that writes state: the registration id, a fixed platform name and the device brand and
 * model go into the private "push_info" SharedPreferences, with need_upload set to true.
 */
package com.dorrinia.app.push;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushReceiver";

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // 透传消息
        Log.d(TAG, "收到透传消息: " + message.getContent());
        // These fields are read only for logging, and nothing else is done with them; any null
        // field prints as the text null.
        String content = message.getContent();
        String title = message.getTitle();
        String alias = message.getAlias();
        String topic = message.getTopic();

        Log.d(TAG, "title: " + title);
        Log.d(TAG, "content: " + content);
        Log.d(TAG, "alias: " + alias);
        Log.d(TAG, "topic: " + topic);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // 通知被点击
        Log.d(TAG, "通知被点击: " + message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // 通知到达
        Log.d(TAG, "通知到达: " + message.getContent());

        String content = message.getContent();
        String title = message.getTitle();

        Log.d(TAG, "title: " + title);
        Log.d(TAG, "content: " + content);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Both index reads check for a null list and for its length so they never throw; a
        // one-element list gives cmdArg1 that element and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        Log.d(TAG, "onReceiveRegisterResult command: " + command);
        Log.d(TAG, "onReceiveRegisterResult cmdArg1: " + cmdArg1);
        Log.d(TAG, "onReceiveRegisterResult cmdArg2: " + cmdArg2);

        // Comparing from the literal means a null command matches no branch instead of throwing;
        // any other command gets only the three logs above.
        if ("register".equals(command)) {
            // A result code of 0 counts as success, and the registration id is then the first
            // command argument, which may still be null if no arguments came back.
            if (message.getResultCode() == 0L) {
                // 注册成功，获取 RegId
                String regId = cmdArg1;
                Log.d(TAG, "小米推送注册成功，RegId: " + regId);

                // 保存注册信息到 SharedPreferences
                savePushInfo(context, regId);

            } else {
                // On failure nothing is saved, so any earlier values in push_info stay as they
                // were.
                Log.e(TAG, "小米推送注册失败，错误码: " + message.getResultCode());
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.d(TAG, "设置别名成功: " + cmdArg1);
            } else {
                Log.e(TAG, "设置别名失败，错误码: " + message.getResultCode());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.d(TAG, "取消别名成功: " + cmdArg1);
            } else {
                Log.e(TAG, "取消别名失败，错误码: " + message.getResultCode());
            }
        }
    }

    /**
     * Only set-alias is acted on here; every other command is logged above and then ignored.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        Log.d(TAG, "onCommandResult command: " + command);
        Log.d(TAG, "onCommandResult cmdArg1: " + cmdArg1);

        if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.d(TAG, "设置别名成功: " + cmdArg1);
            } else {
                Log.e(TAG, "设置别名失败，错误码: " + message.getResultCode());
            }
        }
    }

    /**
     * 保存推送信息到 SharedPreferences
     */
    private void savePushInfo(Context context, String regId) {
        // Any exception while saving is caught and logged, so a storage failure never propagates
        // back into the SDK callback.
        try {
            // 获取平台名称
            String platform = getPlatformName();
            String deviceBrand = Build.BRAND;
            String deviceModel = Build.MODEL;

            // 保存到 SharedPreferences
            android.content.SharedPreferences prefs =
                context.getSharedPreferences("push_info", Context.MODE_PRIVATE);
            // All five keys go through one editor, so apply() commits them together; it updates
            // memory at once and writes to disk in the background. need_upload is set to true on
            // every successful registration, even when the id has not changed.
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putString("reg_id", regId);
            editor.putString("platform", platform);
            editor.putString("device_brand", deviceBrand);
            editor.putString("device_model", deviceModel);
            editor.putBoolean("need_upload", true);
            editor.apply();

            Log.d(TAG, "推送信息已保存: platform=" + platform + ", regId=" + regId);
        } catch (Exception e) {
            Log.e(TAG, "保存推送信息失败", e);
        }
    }

    /**
     * 获取平台名称
     */
    private String getPlatformName() {
        // The constant means every record saved by this receiver has platform "xiaomi".
        return "xiaomi";
    }
}
