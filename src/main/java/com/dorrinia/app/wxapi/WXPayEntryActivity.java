package com.dorrinia.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付回调 Activity
 * 用于处理微信支付完成后的回调
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
