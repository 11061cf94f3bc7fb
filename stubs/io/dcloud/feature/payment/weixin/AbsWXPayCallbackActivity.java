/*
 * Stand-in for the runtime's WeChat Pay callback, a billing service that is not rebuilt here: it
 * answers unpaid (RESULT_CANCELED) and finishes as soon as it is created.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
