/*
 * Robolectric tests of the app's Xiaomi push receiver, driven the way the stub client drives it.
 * send broadcasts a message of a given kind to the app's own package, drains the main looper so
 * the receiver runs, and returns only the lines logged under MiPushReceiver during that one
 * broadcast. The tests compare those lines, and push_info, against what each callback and command
 * result is expected to produce.
 */
package com.dorrinia.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Broadcasts a message to the app's manifest receiver, as the push client does. */
    private List<String> send(String kind, Serializable message) {
        // Cleared per send so the returned list holds only this broadcast's lines.
        ShadowLog.clear();
        // setPackage keeps the broadcast inside this app, so it reaches the receiver declared in
        // its manifest.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Delivery happens only when the looper runs, so the log is read after idle.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("MiPushReceiver").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The varargs become the command's arguments; the tests treat code 0 as success.
     */
    private static MiPushCommandMessage result(String command, long code, String... args) {
        return new MiPushCommandMessage(command, Arrays.asList(args), code);
    }

    @Test
    public void messagesReachTheirCallbacks() {
        MiPushMessage message = new MiPushMessage("hello", "greeting", "a1", "news");
        assertTrue(send(PushMessageReceiver.KIND_MESSAGE, message).containsAll(Arrays.asList(
                "收到透传消息: hello", "title: greeting", "alias: a1", "topic: news")));
        assertTrue(send(PushMessageReceiver.KIND_ARRIVED, message).containsAll(Arrays.asList(
                "通知到达: hello", "title: greeting", "content: hello")));
        // A click is expected to log exactly one line, compared as the whole list.
        assertEquals(Collections.singletonList("通知被点击: hello"),
                send(PushMessageReceiver.KIND_CLICKED, message));
        assertTrue(send(PushMessageReceiver.KIND_COMMAND, result("set-alias", 0, "a1"))
                .containsAll(Arrays.asList("onCommandResult command: set-alias", "设置别名成功: a1")));
        // A successful subscribe-topic with no arguments is expected to log two lines.
        assertEquals(2, send(PushMessageReceiver.KIND_COMMAND, result("subscribe-topic", 0)).size());
    }

    @Test
    public void registerResultsSaveOnlyOnSuccessAndAliasResultsAreLogged() {
        // A nonzero code on register logs that code, and the next line checks that nothing was
        // saved.
        assertTrue(send(PushMessageReceiver.KIND_REGISTER, result("register", 70000001, "id"))
                .contains("小米推送注册失败，错误码: 70000001"));
        assertTrue(app.getSharedPreferences("push_info", Context.MODE_PRIVATE).getAll().isEmpty());
        // The register callback also logs alias results, with their own success and failure lines.
        assertTrue(send(PushMessageReceiver.KIND_REGISTER, result("set-alias", 2, "a1"))
                .contains("设置别名失败，错误码: 2"));
        assertTrue(send(PushMessageReceiver.KIND_REGISTER, result("unset-alias", 0, "a1"))
                .contains("取消别名成功: a1"));
        // A result with null command and arguments must still be handled, logging null for
        // cmdArg2.
        assertTrue(send(PushMessageReceiver.KIND_REGISTER,
                new MiPushCommandMessage(null, null, 0)).contains("onReceiveRegisterResult cmdArg2: null"));
    }
}
