package com.bytedance.android.livehostapi.foundation;

import android.content.Context;

import app.live.Marker;

/** What the host app tells the live SDK about itself. */
public interface IHostContext extends Marker {
    /** The host's application context. */
    Context context();

    /** The host's app id. */
    int appId();

    /** The live SDK's id for this host. */
    int liveId();

    String appName();

    String getChannel();

    int getVersionCode();

    int getUpdateVersionCode();

    String getServerDeviceId();

    /** Whether the host talks to the test (BOE) environment. */
    boolean isBoe();

    /** Whether this is a local test build. */
    boolean isLocalTest();

    /** Whether the user must be treated as under age. */
    boolean isNeedProtectUnderage();

    /** Prepares the host's downloadable model support (effect models). */
    void initDownloadableModelSupport();
}
