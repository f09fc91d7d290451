/*
 * Adapts the StatusCallback given to fetchEffectsByPanel into ChannelLoader.loadChannel calls that
 * share one loading flag and deliver to the same channel listener.
 */
package app.effect.loader;

import app.effect.listener.EffectChannelListener;
import app.effect.listener.StatusCallback;
import app.net.generic.EffectError;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryCallback implements StatusCallback {

    public final String key;
    public final ChannelLoader owner;
    public final AtomicBoolean loading;
    public final EffectChannelListener callback;

    public RetryCallback(ChannelLoader owner,
                         AtomicBoolean loading,
                         String key,
                         EffectChannelListener callback) {
        super();
        this.owner = owner;
        this.loading = loading;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onUpdate(boolean forceSkip) {
        // The status's forceSkip picks the direct fetch when true and the cached path when false.
        ChannelLoader.retryLoad(owner, loading, key, callback, forceSkip);
    }

    @Override
    public void onError(EffectError error) {
        // Errors always retry through the direct, non-cached fetch.
        ChannelLoader.retryLoad(owner, loading, key, callback, true);
    }

}
