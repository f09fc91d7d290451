/*
 * Static entry points for class-profile work. Each call first lets the patch proxy answer;
 * otherwise it delegates to DexImageLoader.ProfileChoreographer. The version is fixed at "1" and
 * available always returns true.
 */
package com.bytedance.common.profilesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class ProfileManager {
    public static final String VERSION = "1";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getVersion() {
        return "1";
    }

    public static boolean available() {
        return true;
    }

    /**
     * Convenience overload that delegates with forBoot set to true and no StringBuilders to
     * collect found methods or classes.
     */
    public static boolean createProfileForSourceDex(String inputDex, String outputProfile) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inputDex, outputProfile}, null, changeQuickRedirect, true, 97809);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        return createProfileForSourceDex(true, inputDex, outputProfile, null, null);
    }

    public static boolean createProfileForSourceDex(boolean forBoot, String inputDex, String outputProfile, StringBuilder foundMethods, StringBuilder foundClasses) {
        // The boolean is boxed as a Byte, 1 or 0, because the proxy takes an Object array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(forBoot ? (byte) 1 : (byte) 0), inputDex, outputProfile, foundMethods, foundClasses}, null, changeQuickRedirect, true, 97808);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        return DexImageLoader.ProfileChoreographer.createClassProfile(forBoot, inputDex, outputProfile, foundMethods, foundClasses);
    }

    /**
     * Returns whatever File the choreographer produces from the binary profile under outputDir.
     */
    public static File dumpProfileToList(String outputDir, File profileBin) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{outputDir, profileBin}, null, changeQuickRedirect, true, 97810);
        if (patchProxyResult.isSupported) {
            return (File) patchProxyResult.result;
        }
        return DexImageLoader.ProfileChoreographer.dumpProfileToList(outputDir, profileBin);
    }

    /**
     * The boolean result comes straight from the choreographer's createProfileFromList.
     */
    public static boolean createProfileFromList(String dexDir, File listTxt, File profileTxt) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dexDir, listTxt, profileTxt}, null, changeQuickRedirect, true, 97811);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        return DexImageLoader.ProfileChoreographer.createProfileFromList(dexDir, listTxt, profileTxt);
    }
}
