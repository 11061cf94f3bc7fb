package com.dorrinia.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信登录回调 Activity
 * 用于处理微信授权登录后的回调
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
