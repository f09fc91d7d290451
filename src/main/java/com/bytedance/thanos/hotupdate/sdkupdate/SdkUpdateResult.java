/*
 * Immutable holder for three flags passed into the injector: whether this is the new apk, whether
 * an update exists, and an optional Throwable.
 */
package com.bytedance.thanos.hotupdate.sdkupdate;

public class SdkUpdateResult {
    public final boolean isNewApk;
    public final boolean hasUpdate;
    public final Throwable throwable;

    public SdkUpdateResult(boolean isNewApk, boolean hasUpdate, Throwable throwable) {
        this.isNewApk = isNewApk;
        this.hasUpdate = hasUpdate;
        this.throwable = throwable;
    }
}
