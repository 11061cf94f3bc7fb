/*
 * Stand-in for the hybrid-app runtime's Application, a host that is not rebuilt here: a plain
 * Application that MyApplication extends.
 */
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
