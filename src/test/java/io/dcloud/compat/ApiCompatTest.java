/*
 * One Robolectric test that calls each helper in ApiCompat and MyApplicationApiCompat on the test
 * SDK and checks either the object it builds or its effect. Channels and groups must keep the id
 * or name passed in, the cutout mode must land on the layout params, the icon must reach the built
 * notification, and both registerReceiver overloads must deliver broadcasts.
 */
package io.dcloud.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrinia.app.MyApplication;
import com.dorrinia.app.MyApplicationApiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {
    @Test
    public void helpersWorkOnThisSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("c1", ApiCompat.newNotificationChannel("c1", "n", NotificationManager.IMPORTANCE_DEFAULT).getId());
        assertEquals("n", MyApplicationApiCompat.newNotificationChannel("c2", "n", NotificationManager.IMPORTANCE_HIGH).getName());
        assertEquals("g1", ApiCompat.newNotificationChannelGroup("g1", "group").getId());
        // assertSame requires the helper to return the very manager the application hands out.
        assertSame(app.getSystemService(NotificationManager.class),
                MyApplicationApiCompat.getSystemService((MyApplication) app, NotificationManager.class));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        ApiCompat.setLayoutInDisplayCutoutMode(params,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                params.layoutInDisplayCutoutMode);

        // A 1x1 bitmap is the smallest image an Icon can wrap.
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // assertSame shows the builder keeps the exact Icon object through build.
        assertSame(icon, ApiCompat.setSmallIcon(new Notification.Builder(app), icon).build().getSmallIcon());

        // AppCompat's own resources (and so its R classes) are not built here: the activity gets
        // its base context directly instead of through attach().
        AppCompatActivity activity = new AppCompatActivity();
        // mBase is the ContextWrapper field that registerReceiver and sendBroadcast delegate to,
        // so both now act on the application's context.
        ReflectionHelpers.setField(activity, "mBase", app.getBaseContext());
        List<String> received = new ArrayList<>();
        // Records actions in arrival order, so the final check also covers delivery order.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        // RECEIVER_NOT_EXPORTED blocks other apps only; broadcasts sent from this app still
        // arrive.
        ApiCompat.registerReceiver(activity, receiver, new IntentFilter("one"),
                Context.RECEIVER_NOT_EXPORTED);
        // A null permission requires none from the sender; the main-looper Handler makes onReceive
        // run during idle.
        ApiCompat.registerReceiver(activity, receiver, new IntentFilter("two"), null,
                new Handler(Looper.getMainLooper()), Context.RECEIVER_NOT_EXPORTED);
        activity.sendBroadcast(new Intent("one"));
        activity.sendBroadcast(new Intent("two"));
        shadowOf(Looper.getMainLooper()).idle();
        // Both filters must have fired, one before two as sent.
        assertEquals(List.of("one", "two"), received);
    }
}
