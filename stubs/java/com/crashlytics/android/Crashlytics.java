/*
 * Stand-in for the Crashlytics crash reporter kit (no registry serves it).
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
