/*
 * Forwards the effect SDK's ResourceFinder calls to the model resource finder held by the
 * AlgorithmManager singleton, so native finders are created and released by that one shared
 * object. Lookups of a model's resource URI go through the same finder. Each method first offers
 * the call to a Robust patch and returns the patch's result when one applies.
 */
package com.ss.android.ugc.effectmanager;

import androidx.annotation.Keep;

import com.bef.effectsdk.ResourceFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.effect.algorithm.AlgorithmManager;
import sdk.effect.algorithm.model.finder.ModelResourceFinder;

@Keep
public class DownloadableModelSupportResourceFinder implements ResourceFinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.bef.effectsdk.ResourceFinder
    public void release(long handle) {
        if (!PatchProxy.proxy(new Object[]{new Long(handle)}, this, changeQuickRedirect, false, 143581).isSupported) {
            AlgorithmManager.getInstance().getModelResourceFinder().release(handle);
        }
    }

    @Override // com.bef.effectsdk.ResourceFinder
    public long createNativeResourceFinder(long handle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(handle)}, this, changeQuickRedirect, false, 143582);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return AlgorithmManager.getInstance().getModelResourceFinder().createNativeResourceFinder(handle);
    }

    public static String findResourceUri(String modelDir, String modelName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modelDir, modelName}, null, changeQuickRedirect, true, 143583);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Casts the shared finder to ModelResourceFinder and always passes 0 as the first
        // argument; the cast throws ClassCastException if the manager holds another finder type.
        return ((ModelResourceFinder) AlgorithmManager.getInstance().getModelResourceFinder()).realFindResourceUri(0, modelDir, modelName);
    }
}
