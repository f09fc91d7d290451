/*
 * Dagger factory for the Gson instance used with the Lynx bridge module. get() passes through four
 * Robust patch points, and each of them can return a Gson outright. Only when all four decline
 * does it build one. That default starts from JsonUtils.getGsonBuilder() and registers custom
 * number adapters, producing a new Gson on every call.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import live.base.robust.JsonUtils;
import app.bridge.jsb.DoubleTypeAdapter;
import app.bridge.jsb.FloatTypeAdapter;
import app.bridge.jsb.IntegerTypeAdapter;
import app.bridge.jsb.LongTypeAdapter;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LynxBridgeHolder module;

    public GsonProvider(LynxBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult5010 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5010);
        com.google.gson.Gson result = null;
        if (patchProxyResult5010.isSupported) {
            result = (com.google.gson.Gson) patchProxyResult5010.result;
        } else {
            LynxBridgeHolder objDefaultLynxBridgeHolder = module;
            PatchProxyResult patchProxyResult5008 = PatchProxy.proxy(new Object[]{objDefaultLynxBridgeHolder}, null, changeQuickRedirect, true, 5008);
            if (patchProxyResult5008.isSupported) {
                result = (com.google.gson.Gson) patchProxyResult5008.result;
            } else {
                PatchProxyResult patchProxyResult5007 = PatchProxy.proxy(new Object[]{objDefaultLynxBridgeHolder}, null, changeQuickRedirect, true, 5007);
                if (patchProxyResult5007.isSupported) {
                    result = (com.google.gson.Gson) patchProxyResult5007.result;
                } else {
                    // A null module is rejected only after the two static patch points declined;
                    // throw null raises NullPointerException.
                    if (objDefaultLynxBridgeHolder == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult5006 = PatchProxy.proxy(new Object[]{}, objDefaultLynxBridgeHolder, LynxBridgeHolder.changeQuickRedirect, false, 5006);
                    if (patchProxyResult5006.isSupported) {
                        result = (com.google.gson.Gson) patchProxyResult5006.result;
                    } else {
                        // Each adapter is registered for both the primitive type (Long.TYPE and so
                        // on) and its boxed class. Gson looks adapters up by exact type, so
                        // otherwise a long field and a Long field would be handled differently.
                        // The four pairs cover long, int, float and double.
                        result = JsonUtils.getGsonBuilder()
                                .registerTypeAdapter(Long.TYPE, new LongTypeAdapter())
                                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                                .registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter())
                                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                                .registerTypeAdapter(Float.TYPE, new FloatTypeAdapter())
                                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                                .registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter())
                                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                                .create();
                        // Kotlin null check on the builder's result; on null it throws
                        // NullPointerException carrying this expression text.
                        Intrinsics.checkNotNullExpressionValue(result, "GsonHelper.builder()\n   …pter())\n        .create()");
                    }
                    // This applies to both the freshly built Gson and a result from the
                    // module-level patch point.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
