/*
 * Stand-in for the Crashlytics kit, which is not served here. It collects and sends nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
