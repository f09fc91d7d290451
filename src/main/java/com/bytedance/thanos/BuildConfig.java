package com.bytedance.thanos;

/**
 * The hot-update (thanos) SDK's build constants; ThanosReporter reads VERSION_NAME from the base
 * apk's copy of this class to tell which SDK the base was built with.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "2.0.0-aweme.17-local";

    private BuildConfig() {
    }
}
