package com.IxroRa.app;

/**
 * What the Android build generates for each build type; this build is a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
