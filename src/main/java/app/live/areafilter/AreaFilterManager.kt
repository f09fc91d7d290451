/*
 * Keeps the area filter models that stand in for beauty effects, and resolves a model to its
 * replacement's file path. Construction starts loading right away. When online, it fetches the
 * panel's effects with an AreaFilterCallback; when offline, it loads the cached channel. Either
 * way a ChannelResponseHandler fills filters and may call fetchEffect to download missing effects.
 * The requester is taken lazily from the effect center for the scene type given at construction.
 */
package app.live.areafilter

import app.common.util.ScreenUtils2
import app.effect.callback.EffectRequester
import app.effect.listener.EffectChannelListener
import app.effect.listener.EffectProgressListener
import app.effect.listener.SingleEffectListener
import app.live.config.BeautyFilterConfig
import app.logging.LogUtils
import app.net.generic.EffectError
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.effect.model.FilterModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager.EffectSceneType
import commerce.filter.callback.FilterNameResolver

class AreaFilterManager(private val type: EffectSceneType): FilterNameResolver
{
    companion object
    {
        // Static accessor the callbacks use to reach this manager's requester.
        @JvmStatic
        fun dataOf(manager: AreaFilterManager): EffectRequester
        {
            return manager.dataContext
        }
    }

    // Filled by ChannelResponseHandler, which clears it before each refill. It is declared before
    // init so that it already exists if a response arrives during construction.
    internal val filters = ArrayList<FilterModel>()

    // Created on first use for this scene type, then reused by init, dataOf, loadEffects and the
    // handler's download checks.
    internal val dataContext by lazy { EffectCenter.getInstance(type).getRequester() }

    init
    {
        val handler = ChannelResponseHandler(this)
        if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) dataContext.fetchEffectsByPanel(EffectConstants.AREA_FILTER_PANEL, AreaFilterCallback(this, handler)) else (loadEffects(handler))
    }

    // Returns the path of the first filter whose replaceBeauty equals the model's effectId, but
    // only when the setting enables area filters. Returns an empty string when the setting is off,
    // when no filter matches, or when the match has no path.
    override fun resolveName(model : FilterModel) : String
    {
        LogUtils.info("COMMODITY_NO_FILTER", "replace area filter resource start");

        model ?: return "";
        val key: SettingKey<BeautyFilterConfig> = LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG;
        val config = key.value;
        val enable = config.enableAreaFilter;
        // Compared with true so that a null flag counts as disabled.
        if (enable == true)
        {
            val filterModel = filters.find { it.replaceBeauty == model.effectId };
            if (filterModel != null)
            {
                LogUtils.info("COMMODITY_NO_FILTER", "filter resource replaced, before: $model \n after: $filterModel");
                return filterModel.filterPath ?: "";
            }
        }
        else LogUtils.info("COMMODITY_NO_FILTER", "replace area filter not enable");
        return "";
    }

    // Starts a download only when the network is available. The listener ignores the outcome, so
    // the model stays in filters whether or not the download succeeds.
    internal fun fetchEffect(effect: Effect, i: Int)
    {
        if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) dataContext.downloadEffect(effect, EffectCallbackAdapter())
    }

    // Tries the cached panel channel first, and an error falls back to a fresh fetch. Either
    // response goes to the given listener.
    internal fun loadEffects(listener: EffectChannelListener)
    {
        dataContext.fetchPanelChannelCached(EffectConstants.AREA_FILTER_PANEL, object :  EffectChannelListener
        {
            override fun onSuccess(response : EffectChannelResponse)
            {
                listener.onSuccess(response)
            }

            override fun onError(error : EffectError)
            {
                dataOf(this@AreaFilterManager).fetchPanelChannel(
                    EffectConstants.AREA_FILTER_PANEL, false, listener)
            }
        })
    }

    // Download results are not acted upon.
    class EffectCallbackAdapter : EffectProgressListener
    {
        override fun onSuccess(effect : Effect)
        {
        }

        override fun onFailure(effect : Effect, exception : EffectError)
        {
        }

        override fun onSuccess2(effect : Effect)
        {
        }
    }
}
