/*
 * Holds mutable settings for a model download, defaulting to the test environment, and declares a
 * native callback for reporting the outcome.
 */
package com.bytedance.realx.platformsdk;

import com.meituan.robust.ChangeQuickRedirect;

import app.effect.sdk.model.callback.BidPanel;

public class RXModelDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String version = "3.19.1";
    public String modelPath = "";
    public String modelUrl = "";
    public String modelName = "";
    /**
     * envName and environment are separate fields that both start at the test setting, so changing
     * one does not update the other.
     */
    public String envName = "test";
    public BidPanel.DialogCallback environment = BidPanel.DialogCallback.TEST;

    /**
     * Takes an opaque handle, a result string and a success flag; the body is implemented in
     * native code.
     */
    public static native void nativeOnModelDownloaded(long handle, String result, boolean success);
}
