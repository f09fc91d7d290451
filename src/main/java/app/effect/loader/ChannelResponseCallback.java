/*
 * Receives the result of one channel load started by ChannelLoader and fans it out: a usable
 * response is stored in the loader's channelResponses and delivered to listeners2 and then the
 * per-call listener, while an error reaches both as onChannelFailed. Load stats are recorded only
 * when the shared loading flag is true.
 */
package app.effect.loader;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import app.effect.listener.EffectChannelListener;
import app.loadstats.BaseLoadStats;
import app.net.generic.EffectError;
import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectChannelCallback;
import commerce.filter.callback.EffectChannelPageCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelResponseCallback implements EffectChannelListener {

    public final String panelKey;
    public final ChannelLoader owner;
    public final BaseLoadStats fetcher;
    public final AtomicBoolean loading;
    public final EffectChannelCallback listener;
    /**
     * When true, a successful load also runs the effect checker over the panel's effects;
     * ChannelLoader always passes true.
     */
    public final boolean forceRefresh;

    public ChannelResponseCallback(ChannelLoader owner, String key, AtomicBoolean loading, BaseLoadStats fetcher,
                                   boolean forceRefresh, EffectChannelCallback listener) {
        super();
        this.owner = owner;
        panelKey = key;
        this.loading = loading;
        this.fetcher = fetcher;
        this.forceRefresh = forceRefresh;
        this.listener = listener;
    }

    @Override
    public void onError(EffectError error) {
        // 请求出错
        if (loading.get()) {
            // Stats are reported only for the non-cached fetch path, matching onSuccess.
            fetcher.onListError(error.errorCode, error.errorMessage);
        }
        for (EffectChannelCallback load : owner.listeners2) {
            if (load != null) load.onChannelFailed();
        }
        if (listener != null) {
            listener.onChannelFailed();
        }
    }

    @Override
    public void onSuccess(EffectChannelResponse data) {
        EffectChannelResponse response = (EffectChannelResponse) data;
        // A null response, or one with neither categories nor category effects, is dropped:
        // nothing is cached and no callback fires, so callers hear neither success nor failure.
        if (response == null || (Lists.isEmpty(response.getCategoryResponseList())
                && Lists.isEmpty(response.getAllCategoryEffects()))) {
            return;
        }
        // Stored before notifying, and listeners read it back from the map, so they get the same
        // object a later cache hit returns.
        owner.channelResponses.put(panelKey, response);

        if (loading.get()) {
            fetcher.onListSuccess();
        }
        for (EffectChannelCallback load : owner.listeners2) {
            if (load != null) {
                load.onChannelLoaded(owner.channelResponses.get(panelKey));
                // Page callbacks get the loading flag, true only for the non-cached fetch; cache
                // hits in ChannelLoader always pass false.
                if (load instanceof EffectChannelPageCallback) {
                    ((EffectChannelPageCallback) load).onChannelLoadedCached(owner.channelResponses.get(panelKey),
                            loading.get());
                }
            }
        }

        if (forceRefresh) {
            EffectCenter.getInstance(owner.builder).getEffectChecker()
                    .checkEffects(response.getPanel(), response.getAllCategoryEffects(), effect -> owner.isEffectUnavailable(effect));
        }

        if (listener != null) {
            listener.onChannelLoaded(owner.channelResponses.get(panelKey));
            if (listener instanceof EffectChannelPageCallback) {
                ((EffectChannelPageCallback) listener).onChannelLoadedCached(
                        owner.channelResponses.get(panelKey),
                        loading.get());
            }
        }
    }
}
