/*
 * Fetches a template's bytes from a URL off the main thread and hands them to a callback on the
 * main thread. The loader's a method starts an RxJava chain. The URL is emitted on the IO
 * scheduler, UrlStreamFetcher reads the whole stream, and the result or error then switches to the
 * main thread. StreamSuccessConsumer or StreamErrorConsumer forwards the outcome to the callback.
 */
package app.services.stats

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.URL

class RemoteStreamLoader : g.r.f.t.a() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(url: String, callback: g.r.f.t.a.a?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(url, callback),
                this,
                changeQuickRedirect,
                false,
                27906
            ).isSupported
        ) {
            return
        }
        // Any exception thrown while opening or reading, including an IOException or a malformed
        // URL, becomes an error in the chain and reaches StreamErrorConsumer. A null callback
        // drops both outcomes.
        Observable.just(url)
            .subscribeOn(Schedulers.io())
            .flatMap(UrlStreamFetcher.URL_FETCHER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StreamSuccessConsumer(callback), StreamErrorConsumer(callback)
            )
    }

    class StreamSuccessConsumer(private val callback: g.r.f.t.a.a?) : Consumer<ByteArray> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(template: ByteArray) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(template),
                    this,
                    changeQuickRedirect,
                    false,
                    27904
                ).isSupported
            ) {
                return
            }
            callback?.b(template)
        }
    }

    class StreamErrorConsumer(private val callback: g.r.f.t.a.a?) : Consumer<Throwable> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(t),
                    this,
                    changeQuickRedirect,
                    false,
                    27905
                ).isSupported
            ) {
                return
            }
            // The throwable itself is not passed on; the callback receives only the fixed
            // "onFailed" string.
            callback?.a("onFailed")
        }
    }

    class UrlStreamFetcher : Function<String, Observable<ByteArray>> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * One stateless instance is shared by every loader.
             */
            @JvmField
            val URL_FETCHER = UrlStreamFetcher()
        }

        @kotlin.jvm.Throws(IOException::class)
        override fun apply(url: String): Observable<ByteArray> {
            val result = PatchProxy.proxy(
                arrayOf<Any>(url),
                this,
                changeQuickRedirect,
                false,
                27903
            )
            if (result.isSupported) {
                return result.result as Observable<ByteArray>
            }
            // The whole response is read into memory, and use closes the stream even when reading
            // throws.
            return Observable.just(
                URL(url).openStream().use { it.readBytes() }
            )
        }
    }
}
