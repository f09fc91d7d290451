/*
 * Caps the music pack directory at 100 entries as a one-shot RxJava Single source.
 * LocalMusicCache.trimCacheAsync subscribes to it on the io scheduler. Trimming runs while holding
 * the LocalMusicCache monitor, and the emitter gets Unit whether trimming happened or was skipped.
 */
package app.ktv.download

import app.common.util.CoroutineUtils
import app.common.util.FileUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

object CacheTrimmer : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val os = arrayOfNulls<Any>(1)
        os[0] = emitter
        // When PatchProxy reports the call as supported, nothing below runs and the emitter is not
        // signalled here.
        val redirect4 = PatchProxy.proxy(os, this, changeQuickRedirect, false, 73288)
        if (redirect4.isSupported) {
            return
        }
        // If either redirect check on LocalMusicCache is supported, trimming is skipped but the
        // Single still completes.
        if (PatchProxy.proxy(arrayOf<Any>(LocalMusicCache), null, LocalMusicCache.changeQuickRedirect, true, 73290).isSupported
            || PatchProxy.proxy(arrayOf<Any>(), LocalMusicCache, LocalMusicCache.changeQuickRedirect, false, 73291).isSupported) {
            emitter.onSuccess(Unit)
            return
        }
        synchronized(LocalMusicCache) {
            File(MusicResourcePath.musicPackDir).let {file->
                if (file.exists() && file.isDirectory) {
                    CoroutineUtils.toList(file.listFiles()).apply {
                        val size = this.size
                        if (size > 100) {
                            // Example: 130 entries gives trimCount 30, so 30 entries are deleted
                            // and 100 remain.
                            val trimCount = size - 100
                            if (isNotEmpty()) {
                                // LastModifiedComparator's order decides which entries are
                                // removed; directories are deleted recursively.
                                sortedWith(LastModifiedComparator()).also {
                                    if (trimCount <= size) {
                                        for (i in 0..< trimCount) {
                                            it[i]?.let {file ->
                                                if (file.exists()) {
                                                    FileUtils2.deleteRecursively(file)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        emitter.onSuccess(Unit)
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
