// Replaces the dex-image (ahead-of-time compile) SDK's configuration
// (com.bytedance.common.profilesdk.deximage.DeximageConfig): what the host tells the SDK.
package com.bytedance.common.profilesdk.deximage;

public abstract class DeximageConfig {
    public abstract boolean isDebugMode();

    /** The folder the SDK loads its native libraries from. */
    public abstract String getInstallNativeLibrarySearchPath();
}
