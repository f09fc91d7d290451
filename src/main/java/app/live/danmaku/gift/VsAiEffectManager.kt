/*
 * Loads the first effect of the "live-ogc" panel and hands its unpacked path to successCallback,
 * or an EffectError to failCallback. fetchEffect asks the requester for the panel's effects. When
 * that update succeeds, it fetches the category list from the network; otherwise it reads the list
 * from the cache. Both paths report to the shared categoryListener, which saves the list's version
 * to LivePluginProperties and passes the list to processCategoryList. That step either reports an
 * effect that is already downloaded or starts its download through EffectFetchCallback. Every
 * method first lets PatchProxy answer and returns early when it does.
 */
package app.live.danmaku.gift

import com.bef.effectsdk.EffectSDKUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import app.effect.callback.EffectRequester
import app.effect.listener.CategoryListListener
import app.effect.listener.StatusCallback
import app.net.generic.EffectError
import app.prefs.LivePluginProperties
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager.EffectSceneType

class VsAiEffectManager(
    successCallback: (path: String) -> Unit,
    failCallback: (error: EffectError) -> Unit
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val TAG = "VSAIEffectManager"

    private val effectType = "effect"

    /**
     * Panel key sent with every request, so the network and cache paths both feed categoryListener
     * for the same panel.
     */
    private val panel = "live-ogc"

    private val preloadLibs = arrayOf(
        "yuv",
        "NailSLAM_jni",
        "ttffmpeg",
        "c++_shared",
        "AGFX",
        "bytenn",
        "audioeffect",
        "byteaudio",
        "gaia_lib",
        "effect",
    )

    private val preloadLibsWithSaliency = arrayOf(
        "yuv",
        "NailSLAM_jni",
        "ttffmpeg",
        "c++_shared",
        "AGFX",
        "bytenn",
        "IESSaliency",
        "audioeffect",
        "byteaudio",
        "gaia_lib",
        "effect",
    )

    private var effectManager: EffectRequester? = null

    /**
     * Shared by fetchPanel and fetchPanelFromCache, so both sources are handled the same way. The
     * version saved here is sent as the last argument of the next category list request.
     */
    private val categoryListener = object : CategoryListListener {
        override fun onSuccess(t: CategoryPageModel?) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 51063).isSupported) {
                return
            }
            if (t != null) {
                // A missing version leaves the stored value unchanged.
                t.categoryEffects?.version?.let {
                    LivePluginProperties.VS_AI_DANMAKU_EFFECT_VERSION.value = it
                }
                processCategoryList(t, successCallback)
            } else {
                // A null model counts as a failure and is reported as an EffectError wrapping a
                // NullPointerException.
                failCallback.invoke(EffectError(NullPointerException()))
            }
        }

        override fun onError(e: EffectError) {
            if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 51064).isSupported) {
                return
            }
            failCallback.invoke(e)
        }

    }

    // True when the effect SDK native code can be called.
    fun isEffectSdkAvailable(): Boolean {
        var isEffectSdkInit = false
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51074)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Any Throwable from the native call, such as a missing library, is swallowed and leaves
        // the result false.
        try {
            EffectSDKUtils.getSdkVersion()
            isEffectSdkInit = true
        } catch (t: Throwable) {
        }
        return isEffectSdkInit
    }

    /**
     * Creates the requester from the EffectCenter default scene on the first call and keeps it in
     * effectManager for later calls.
     */
    fun obtainEffectManager(): EffectRequester {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51069)
        if (result.isSupported) {
            return result.result as EffectRequester
        }
        if (effectManager == null) {
            effectManager = EffectCenter.getInstance(EffectSceneType.DEFAULT).getRequester()
        }
        return effectManager!!
    }

    /**
     * effectId is passed on unchanged as the panelVersion of the follow-up category fetch. A
     * failed update and an error both fall back to the cache, so only a successful update reaches
     * the network list.
     */
    fun fetchEffect(effectId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(effectId), this, changeQuickRedirect, false, 51075).isSupported) {
            return
        }
        obtainEffectManager().fetchEffectsByParams(panel, effectId, 0, null, object : StatusCallback {
            override fun onUpdate(success: Boolean) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>((if (success) 1 else 0).toByte()),
                        this,
                        changeQuickRedirect,
                        false,
                        51065
                    ).isSupported
                ) {
                    return
                }
                if (success) {
                    fetchPanel(effectId)
                } else {
                    fetchPanelFromCache(effectId)
                }
            }

            override fun onError(e: EffectError) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 51066).isSupported) {
                    return
                }
                fetchPanelFromCache(effectId)
            }

        })
    }

    private fun fetchPanel(panelVersion: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(panelVersion), this, changeQuickRedirect, false, 51070).isSupported) {
            return
        }
        val versionFetchEffect = LivePluginProperties.VS_AI_DANMAKU_EFFECT_VERSION.value
        obtainEffectManager().fetchCategoryList(
            panel,
            panelVersion,
            0,
            0,
            0,
            versionFetchEffect,
            categoryListener
        )
    }

    private fun fetchPanelFromCache(panelVersion: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(panelVersion), this, changeQuickRedirect, false, 51068).isSupported) {
            return
        }
        val versionFetchEffect = LivePluginProperties.VS_AI_DANMAKU_EFFECT_VERSION.value
        obtainEffectManager().fetchCategoryListFromCache(
            panel,
            panelVersion,
            0,
            0,
            0,
            versionFetchEffect,
            categoryListener
        )
    }

    private fun processCategoryList(
        categoryList: CategoryPageModel,
        successCallback: (String) -> Unit,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(categoryList, successCallback), this, changeQuickRedirect, false, 51078).isSupported) {
            return
        }
        // An empty or missing effect list ends here without calling either callback.
        if ((categoryList.categoryEffects?.effects?.size ?: 0) > 0) {
            // Only the first effect is used; for example, a list of three effects reports just
            // element 0.
            val aiEffect = categoryList.categoryEffects?.effects?.get(0)
            aiEffect?.let {
                // A downloaded effect is reported at once with its unzipPath. Otherwise, the
                // download is handed to EffectFetchCallback together with this manager and
                // successCallback.
                if (obtainEffectManager().isEffectDownloaded(it)) {
                    successCallback.invoke(it.unzipPath)
                } else {
                    obtainEffectManager().downloadEffect(it, EffectFetchCallback(this, successCallback))
                }
            }
        }
    }

    /** Drops the requester; a later fetch obtains it again. */
    fun release() {
        effectManager = null
    }
}
