/*
 * Loads a panel's channel response, answering from the in-memory channelResponses map when it
 * already holds the key and otherwise starting a stats-tracked request. Online, the request goes
 * through fetchEffectsByPanel with a RetryCallback, which routes back into loadChannel; offline,
 * loadChannel is called directly. Results land in a ChannelResponseCallback, which fills
 * channelResponses and notifies listeners2 and the caller. A shared AtomicBoolean records whether
 * the final request was the non-cached fetchPanelChannel, which decides stats reporting and the
 * flag passed to onChannelLoadedCached.
 */
package app.effect.loader;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import app.common.util.ScreenUtils2;
import app.effect.listener.EffectChannelListener;
import app.effect.listener.EffectListListener;
import app.effect.listener.SingleEffectListener;
import app.loadstats.BaseLoadStats;
import app.net.generic.EffectError;
import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectChannelCallback;
import commerce.filter.callback.EffectChannelPageCallback;
import commerce.filter.callback.EffectFilterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 按面板请求特效列表，带缓存和失败重试
 */
public class ChannelLoader extends EffectLoader {

    public final EffectFilterManager.EffectSceneType builder;
    /**
     * Callbacks told of every channel load or failure in addition to the per-call listener; null
     * entries are skipped.
     */
    public final List<EffectChannelCallback> listeners2;

    /**
     * Last non-empty channel response per panel key, written by ChannelResponseCallback.onSuccess
     * and read on cache hits; a later success overwrites the entry.
     */
    public final Map<String, EffectChannelResponse> channelResponses;
    public final Map<String, EffectCategoryResponse> categoryResponses;
    public final Map<String, Object> cache;

    public ChannelLoader(EffectFilterManager.EffectSceneType builder) {
        super(builder);
        this.builder = builder;
        listeners2 = new ArrayList<>();
        channelResponses = new HashMap<>();
        categoryResponses = new HashMap<>();
        cache = new HashMap<>();
    }

    /**
     * Static hop used by RetryCallback and the cached-path error handler to re-enter loadChannel
     * on the given loader.
     */
    public static void retryLoad(ChannelLoader owner,
                                 AtomicBoolean loading,
                                 String key,
                                 EffectChannelListener callback,
                                 boolean forceSkip) {
        owner.loadChannel(loading, key, callback, forceSkip);
    }

    public final void loadChannel(AtomicBoolean loading,
                                  String key,
                                  EffectChannelListener callback,
                                  boolean forceSkip) {
        // The flag ends true only on the fetchPanelChannel path; the cached path leaves it false,
        // so ChannelResponseCallback skips stats and reports false for those results.
        loading.set(forceSkip);
        if (forceSkip) {
            manager.fetchPanelChannel(key, false, callback);
        } else {
            loading.set(false);
            manager.fetchPanelChannelCached(key, new EffectChannelListener() {
                @Override
                public void onSuccess(EffectChannelResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(EffectError errorCode) {
                    // A cached-fetch failure falls back to fetchPanelChannel with forceSkip true,
                    // which sets the flag to true before that request.
                    retryLoad(ChannelLoader.this, loading, key, callback, true);
                }
            });
        }
    }

    public void fetchEffectById(String effectId, SingleEffectListener listener) {
        EffectListListener callback = new EffectListListener() {
            @Override
            public void onSuccess(Object data) {
                List<?> effects = (List<?>) data;
                // A null or empty list becomes a failure with error code 1; otherwise only the
                // first effect is delivered.
                if (effects == null || effects.isEmpty()) {
                    listener.onFailure(null, new EffectError(1));
                    return;
                }
                listener.onSuccess((Effect) effects.get(0));
            }
        };
        ArrayList<String> ids = new ArrayList<>();
        ids.add(effectId);
        manager.fetchEffectsByIds(ids, false, null, callback);
    }

    public void fetchChannel(String key, final EffectChannelCallback listener) {
        fetchChannel(key, listener, true);
    }

    private void fetchChannel(String key, final EffectChannelCallback listener, boolean useCache) {
        // 已有缓存时直接回调
        if (useCache && channelResponses.containsKey(key)) {
            for (EffectChannelCallback load : listeners2) {
                if (load == null) continue;
                load.onChannelLoaded(channelResponses.get(key));
                if (load instanceof EffectChannelPageCallback) {
                    ((EffectChannelPageCallback) load).onChannelLoadedCached(channelResponses.get(key), false);
                }
            }
            // On a cache hit the effect checker still runs over the cached panel, with
            // isEffectUnavailable as its predicate, before the caller is told.
            EffectCenter.getInstance(builder).getEffectChecker()
                    .checkEffects(channelResponses.get(key).getPanel(), channelResponses.get(key).getAllCategoryEffects(), effect -> isEffectUnavailable(effect));
            // The listener must be non-null on a cache hit, since it is called here without a
            // check.
            listener.onChannelLoaded(channelResponses.get(key));
            if (listener instanceof EffectChannelPageCallback) {
                ((EffectChannelPageCallback) listener).onChannelLoadedCached(channelResponses.get(key), false);
            }
            return;
        }

        // Without a requester the call returns and no callback fires.
        if (manager == null) return;
        AtomicBoolean loading = new AtomicBoolean();
        BaseLoadStats fetcher = createFetcher(key);
        // forceRefresh true makes the response callback run the effect checker after a fresh load.
        ChannelResponseCallback callback = new ChannelResponseCallback(this, key, loading, fetcher, true, listener);
        fetcher.startList();
        if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) {
            manager.fetchEffectsByPanel(key, new RetryCallback(this, loading, key, callback));
        } else {
            // Offline, the request starts on the cached path, which still falls back to the direct
            // fetch if it fails.
            loadChannel(loading, key, callback, false);
        }
    }
}
