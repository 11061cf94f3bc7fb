/*
 * Launches each WeChat callback activity from its manifest entry, checks that it is exported and
 * uses DCloudActivityTheme, and expects it to be finishing once created; the pay callback must
 * also return RESULT_CANCELED.
 */
package com.dorrinia.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dorrinia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Activity launch(Class<? extends Activity> type) throws PackageManager.NameNotFoundException {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, failing the test.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0);
        assertTrue(info.exported);
        assertEquals(R.style.DCloudActivityTheme, info.theme);
        // setup runs create, start and resume, so a finish called during onCreate shows in
        // isFinishing.
        Activity activity = Robolectric.buildActivity(type, new Intent().setComponent(name)).setup().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void signInAndPayCallbacksLaunchAndFinishAndPayAnswersUnpaid() throws Exception {
        launch(WXEntryActivity.class);
        // The pay activity's result code comes from its stub base class.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(launch(WXPayEntryActivity.class)).getResultCode());
    }
}
