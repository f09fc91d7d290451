/*
 * Supplies a DeximageConfig with a native library search path fixed at construction and a debug
 * flag read from the app's ApplicationInfo.
 */
package app.telveren;

import android.content.Context;

import com.bytedance.common.profilesdk.deximage.DeximageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DeximageConfigImpl extends DeximageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final String nativeLibrarySearchPath;

    public DeximageConfigImpl(Context context, String str) {
        this.context = context;
        this.nativeLibrarySearchPath = str;
    }

    @Override
    public String getInstallNativeLibrarySearchPath() {
        // Returns the constructor value as given, null included, with no PatchProxy check.
        return this.nativeLibrarySearchPath;
    }

    @Override
    public boolean isDebugMode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119017);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // The mask 2 is ApplicationInfo.FLAG_DEBUGGABLE, so this is true only when the app is
        // built debuggable.
        return (this.context.getApplicationInfo().flags & 2) != 0;
    }
}
