/*
 * Robolectric tests of the app's startup, sharing the one application that Robolectric has already
 * created and started before each test. relaunch stores the privacy consent flag, empties
 * push_info, sets the device brand and model, runs onCreate again and drains the main looper. Each
 * test then checks what that start left behind: the notification channel, the Xiaomi registration
 * record in push_info, the log line for other brands, and the resource ids used by the manifest
 * and the theme.
 */
package com.dorrinia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** Starts the app again, as on a later launch, with the given consent and device brand. */
    private SharedPreferences relaunch(boolean consented, String brand) {
        // commit writes synchronously, so the flag is on disk before onCreate reads it; apply
        // could still be pending.
        app.getSharedPreferences("dorrinia_privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("consented", consented).commit();
        SharedPreferences pushInfo = app.getSharedPreferences("push_info", Context.MODE_PRIVATE);
        // Clearing first means anything in push_info afterwards was written by this launch alone.
        pushInfo.edit().clear().commit();
        ShadowBuild.setBrand(brand);
        ShadowBuild.setModel("Model X");
        app.onCreate();
        // The registration result comes back by broadcast, which is only delivered when the main
        // looper runs, so without idle push_info would still be empty when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return pushInfo;
    }

    @Test
    public void startCreatesTheNotificationChannelWithOrWithoutConsent() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The false pass checks the channel made by the start Robolectric ran itself, with no
        // consent flag stored yet.
        for (boolean consented : new boolean[] {false, true}) {
            if (consented) {
                // Deleting the channel first proves that the consented start creates it again
                // rather than the earlier one being found.
                nm.deleteNotificationChannel("150386");
                relaunch(true, "samsung");
            }
            NotificationChannel channel = nm.getNotificationChannel("150386");
            assertEquals("消息通知", channel.getName());
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            assertEquals("玄照录推送通知", channel.getDescription());
            assertTrue(channel.shouldVibrate());
            assertTrue(channel.shouldShowLights());
        }
    }

    @Test
    public void xiaomiBrandsRegisterOnlyWithConsentAndTheResultFillsPushInfo() {
        // Without consent, even a Xiaomi device must leave push_info empty.
        assertTrue(relaunch(false, "Xiaomi").getAll().isEmpty());
        // All three brands are expected to register through Xiaomi, so platform is always "xiaomi"
        // while device_brand keeps the brand exactly as given.
        for (String brand : new String[] {"Xiaomi", "Redmi", "POCO"}) {
            SharedPreferences pushInfo = relaunch(true, brand);
            assertNotNull(pushInfo.getString("reg_id", null));
            assertEquals("xiaomi", pushInfo.getString("platform", null));
            assertEquals(brand, pushInfo.getString("device_brand", null));
            assertEquals("Model X", pushInfo.getString("device_model", null));
            assertTrue(pushInfo.getBoolean("need_upload", false));
        }
    }

    @Test
    public void otherBrandsOnlyLogAndRegisterNothing() {
        // Each pair is a brand and the exact line expected under the tag MyApplication; samsung
        // matches no group and gets the unrecognized-brand line.
        String[][] cases = {{"vivo", "vivo推送 - 待集成"}, {"iQOO", "vivo推送 - 待集成"},
                {"HUAWEI", "华为推送 - 待集成"}, {"HONOR", "华为推送 - 待集成"},
                {"OPPO", "OPPO推送 - 待集成"}, {"realme", "OPPO推送 - 待集成"},
                {"OnePlus", "OPPO推送 - 待集成"}, {"samsung", "未识别的品牌: samsung，跳过推送初始化"}};
        for (String[] c : cases) {
            // Clearing the log per case stops a line left by an earlier brand from satisfying this
            // one.
            ShadowLog.clear();
            assertTrue(relaunch(true, c[0]).getAll().isEmpty());
            // Passing the brand as the message names the failing case.
            assertTrue(c[0], ShadowLog.getLogsForTag("MyApplication").stream()
                    .anyMatch(item -> item.msg.equals(c[1])));
        }
    }

    @Test
    public void resourceIdsResolve() {
        // The manifest's label and icon must point at these generated ids.
        assertEquals(R.string.app_name, app.getApplicationInfo().labelRes);
        assertEquals("Dorrinia", app.getString(R.string.app_name));
        assertEquals(R.drawable.icon, app.getApplicationInfo().icon);
        for (int drawable : new int[] {R.drawable.icon, R.drawable.push, R.drawable.splash}) {
            assertNotNull(app.getDrawable(drawable));
        }
        // A fresh theme reads DCloudActivityTheme's attributes without starting any activity; both
        // are read as booleans with false as the default, so a missing attribute fails.
        Resources.Theme theme = app.getResources().newTheme();
        theme.applyStyle(R.style.DCloudActivityTheme, true);
        TypedArray a = theme.obtainStyledAttributes(
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowNoTitle});
        assertTrue(a.getBoolean(0, false));
        assertTrue(a.getBoolean(1, false));
        a.recycle();
    }
}
