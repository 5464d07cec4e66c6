/*
 * Compares the running SDK_INT with a version code; at equality only isSdkAtLeast is true, for
 * example SDK 21 checked against LOLLIPOP (21).
 */
package com.valraren.common.log;

public class SdkVersion {
    public static boolean isSdkBelow(int versionCode) {
        return (android.os.Build.VERSION.SDK_INT < versionCode);
    }

    public static boolean isSdkAbove(int versionCode) {
        return (android.os.Build.VERSION.SDK_INT > versionCode);
    }

    public static boolean isSdkAtLeast(int versionCode) {
        return (android.os.Build.VERSION.SDK_INT >= versionCode);
    }
}
