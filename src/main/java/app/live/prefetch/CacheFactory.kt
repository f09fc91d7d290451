/*
 * Builds a "live" PrefetchCache for one config list and channel. It wires in a worker executor
 * that moves each task onto the RxJava io scheduler, a network executor, and a provider that
 * returns the given config list. Channel-scoped local storage is added unless the disable setting
 * is on.
 */
package app.live.prefetch

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.prefetch.UrlListProvider
import app.prefetch.PrefetchCache
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

internal object CacheFactory {
    fun create(configStringList: List<String>, channel: String): PrefetchCache {
        return PrefetchCache
            .newBuilder("live")
            .apply {
                debug = false
            }
            .setWorkerExecutor(IoExecutor)
            .apply {
                if (!LiveConfigSettingKeys.PREFETCH_DISABLE_LOCAL_STORAGE.value) {
                    setLocalStorage(PrefetchModule.ChannelStorage(channel))
                }
            }
            .setConfigProvider(ConfigListProvider(configStringList))
            .setNetworkExecutor(PrefetchNetworkExecutor())
            .build() as PrefetchCache
    }

    private object IoExecutor : Executor {
        override fun execute(command: Runnable) {
            // Each command becomes a one-item Observable subscribed on the io scheduler, so it
            // runs off the caller's thread. An exception thrown by run() is routed to ErrorSink
            // and dropped.
            Observable
                .just(command)
                .subscribeOn(Schedulers.io())
                .subscribe(RunnableRunner, ErrorSink)
        }

        private object RunnableRunner : Consumer<Runnable> {
            override fun accept(t: Runnable) {
                t.run()
            }
        }

        private object ErrorSink : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // ignored
            }
        }
    }

    private class ConfigListProvider(private val configs: List<String>) : UrlListProvider {
        /**
         * Returns the same list passed at construction on every call.
         */
        override fun provideConfigs(): List<String> {
            return configs
        }
    }
}
