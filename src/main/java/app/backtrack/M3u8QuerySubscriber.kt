/*
 * Wraps one playlist query call in an RxJava source. On subscribe it builds the call through
 * InterceptorManager against baseUrl, registers cancellation, and hands the call a callback that
 * forwards the outcome to the emitter. A response yields exactly one String followed by
 * completion, and a failure yields an error.
 */
package app.backtrack

import g.a.f0.b as NetworkCall
import g.a.f0.e as NetworkCallback
import g.a.f0.w_2 as NetworkResponse
import app.net.intercept.InterceptorManager
import com.bytedance.android.livesdk.audiencerecord.api.LiveAudienceBackRecordApi
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable

internal class M3u8QuerySubscriber(private val baseUrl: String?, private val url: String?) : ObservableOnSubscribe<String> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val call = InterceptorManager.getApi(baseUrl, LiveAudienceBackRecordApi::class.java).queryM3U8(url)
        // Registered before call.b, so disposing the observable at any later point reaches
        // mCall.cancel.
        emitter.setCancellable(RequestCanceller(call))
        call.b(M3u8Callback(emitter))
    }

    private class RequestCanceller(private val mCall: NetworkCall<String>) : Cancellable {
        override fun cancel() {
            mCall.cancel()
        }
    }

    private class M3u8Callback(private val mEmitter: ObservableEmitter<String>) : NetworkCallback<String> {
        override fun b(call: NetworkCall<String>?, response: NetworkResponse<String>?) {
            // A null response or a null body becomes an empty string, so downstream parsing always
            // receives a non-null value.
            mEmitter.onNext(response?.body ?: "")
            mEmitter.onComplete()
        }

        override fun c(call: NetworkCall<String>?, t: Throwable?) {
            mEmitter.onError(Throwable())
        }
    }
}
