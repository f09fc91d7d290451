package com.bytedance.android.livesdk.init;

import com.bytedance.android.livesdk.GarviNiaSDKContext;

import app.common.init.InitTask;
import app.sdk.LiveSdkContext;

/**
 * Init task 0 of the live SDK (GarviNiaSDKContext.initialize adds it first; startHighPriorityTask
 * starts it at once when the launcher optimisation is on, and TaskManagerInitTask waits for it):
 * sets up the SDK services that need the registered live service, the locale of the SDK's texts
 * and the gift resources with the gift list sync.
 */
public class SDKServiceInitTask extends InitTask {
    private final LiveSdkContext liveSdkContext;

    public SDKServiceInitTask(LiveSdkContext liveSdkContext) {
        this.liveSdkContext = liveSdkContext;
    }

    @Override
    public void run() {
        GarviNiaSDKContext.initI18nPackage();
        if (GarviNiaSDKContext.getLiveService() != null) {
            GarviNiaSDKContext.initGiftResource();
        }
    }
}
