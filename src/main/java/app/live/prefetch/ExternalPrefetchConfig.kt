/*
 * Emits at most one prefetch config, read from test.prefetch.json in the external cache directory,
 * and only during a local test. On the io scheduler, the directory is mapped to the file, the file
 * is dropped if absent, and its whole text is read into a config with a null channel.
 */
package app.live.prefetch

import app.bridge.jsb.ConfigSource
import app.common.util.LocalTestUtils
import app.core.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostContext
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Reads the prefetch config from test.prefetch.json in the external cache directory.
 * Only used when running as a local test.
 */
class ExternalPrefetchConfig : ConfigSource {
    override fun getConfig(): Observable<ConfigSource.ChanneledConfig> {
        var file: File? = null
        val app = ServiceManager.getService(IHostContext::class.java)
                .context()
        // file stays null, and the result is empty, when there is no external cache directory or
        // the run is not a local test.
        app.externalCacheDir?.let { dir ->
            val print = if (LocalTestUtils.isLocalTest()) {
                dir
            } else {
                null
            }
            file = print
        }
        return file?.let {
            Observable.just(it)
                    .subscribeOn(Schedulers.io())
                    .map(ConfigFileMapper)
                    .filter(FileExistsPredicate)
                    .map(ConfigFileReader)
        } ?: Observable.empty()
    }

    private object ConfigFileMapper : Function<File, File> {
        override fun apply(dir: File): File {
            return File(dir, "test.prefetch.json")
        }
    }

    private object FileExistsPredicate : Predicate<File> {
        override fun test(file: File): Boolean {
            // A missing file ends the stream without emitting, so ConfigFileReader only receives
            // files that exist at this check.
            return file.exists()
        }
    }

    private object ConfigFileReader : Function<File, ConfigSource.ChanneledConfig> {
        override fun apply(file: File): ConfigSource.ChanneledConfig {
            // use closes the reader even if readText throws.
            return file.inputStream().bufferedReader().use {
                ConfigSource.ChanneledConfig(null, it.readText())
            }
        }
    }
}
