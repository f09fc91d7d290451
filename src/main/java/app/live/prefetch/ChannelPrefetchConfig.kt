/*
 * Builds a stream of per-channel config texts. A settings flag picks the channel list, and each
 * channel's file is loaded on the IO scheduler by ChannelConfigLoader. A missing file or a failure
 * becomes the INVALID sentinel, which ValidConfigPredicate then drops.
 */
package app.live.prefetch

import g.a.a.a.analytics.OfflineResources
import app.bridge.jsb.ConfigSource
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

/**
 * Reads the prefetch config of each channel from the offline resources.
 */
class ChannelPrefetchConfig : ConfigSource {
    override fun getConfig(): Observable<ConfigSource.ChanneledConfig> {
        val readAllFiles = LiveConfigSettingKeys
                .PREFETCH_READ_ALL_LOCAL_CONFIG_FILES
                .value
        // When the flag is off, the channels come from the LIVE_PREFETCH_CHANNELS setting, copied
        // into a new list.
        val channels = if (readAllFiles) {
            OfflineResources.channels
        } else {
            mutableListOf<String>().apply {
                addAll(LiveConfigSettingKeys.LIVE_PREFETCH_CHANNELS.value)
            }
        }
        // An error that escapes the loader becomes a single INVALID item, after which the stream
        // completes.
        return Observable.fromIterable(channels)
                .subscribeOn(Schedulers.io())
                .map(ChannelConfigLoader)
                .onErrorReturn(ErrorFallbackMapper)
                .filter(ValidConfigPredicate)
    }

    private object ChannelConfigLoader : Function<String, ConfigSource.ChanneledConfig> {
        override fun apply(channel: String): ConfigSource.ChanneledConfig {
            return try {
                // For example, channel "news" opens "prefetch.news.json". A null result yields
                // INVALID, and use closes the stream after reading.
                OfflineResources.openResource("prefetch.$channel.json", channel)?.use {
                    val text = it.bufferedReader().readText()
                    ConfigSource.ChanneledConfig(channel, text)
                } ?: ConfigSource.ChanneledConfig.INVALID
            } catch (e: Exception) {
                // Opening or reading failures map to INVALID here, so one bad channel does not end
                // the stream.
                ErrorFallbackMapper.apply(e)
            }
        }
    }

    private object ValidConfigPredicate : Predicate<ConfigSource.ChanneledConfig> {
        override fun test(config: ConfigSource.ChanneledConfig): Boolean {
            // The comparison is by identity, so only the shared INVALID instance is removed.
            return config !== ConfigSource.ChanneledConfig.INVALID
        }
    }

    private object ErrorFallbackMapper : Function<Throwable, ConfigSource.ChanneledConfig> {
        override fun apply(error: Throwable): ConfigSource.ChanneledConfig {
            return ConfigSource.ChanneledConfig.INVALID
        }
    }
}
