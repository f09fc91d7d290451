/*
 * Bridge handler that answers a hybrid page's prefetch call. handle picks a key from the calling
 * view, gets a handler from the router, creates a stub bound to ResponseCallback and runs it
 * either sync or async. The callback turns every cache entry into a result and may bind a Lynx
 * view first; sendResponse then finishes the call. params and hybridView are set in handle and
 * read by the callback, so handle must run before any response arrives.
 */
package app.offline

import android.view.View
import android.webkit.WebView
import annie.settings.HybridConfig
import app.hybrid.config.HybridParamUtils
import app.prefetch.model.CacheEntry.Failure
import app.prefetch.model.CacheEntry.Success
import app.lynx.view.LynxHandler
import app.lynx.view.ViewHelper
import app.prefetch.CacheListener
import app.prefetch.PrefetchStub
import app.prefetch.model.CacheEntry
import app.service2.ServiceLocator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

internal class PrefetchMethod(private val processor: PrefetchRouter) : BaseHybridHandler<Any?, JSONObject>() {
    /**
     * Holds the Rx work started for filtered responses and async callbacks, so that release can
     * dispose it.
     */
    private var disposables = CompositeDisposable()

    /**
     * Set in handle; if a response arrives while it is still null, the callback throws.
     */
    private var params: JSONObject? = null

    private var stub: PrefetchStub? = null

    internal var hybridView: View? = null

    override fun handle(params: Any?, context: BridgeContext) {
        this.params = params as JSONObject
        val hybrid = context.view.also { this.hybridView = it }
        // The page URL is the key for a WebView; for other views it is the title, used when
        // ViewHelper reports the view visible. Any other case throws, so handle ends before a stub
        // is made.
        val key = when {
            hybrid is WebView ->
                hybrid.url

            ServiceLocator.getService(ViewHelper::class.java).isVisible(hybrid) ->
                ServiceLocator.getService(ViewHelper::class.java).getTitle(hybrid)

            else -> error(
                "Unknown hybrid view class: ${hybrid?.run { javaClass }}. " +
                        "Failed to obtain url."
            )
        }
        // A null handler or a null stub throws; otherwise the stub is kept so that release can
        // cancel it.
        val stub = processor.findHandler(key)?.createStub(callback)
            ?: error("Failed to create method stub.")
        this.stub = stub
        // A force_fetch of 1, or the global prefetch switch being off, takes the sync path;
        // force_fetch 0 with prefetch on goes async.
        if (params.optInt("force_fetch") == 1 || !HybridConfig.prefetchEnabled.value) {
            stub.runSync(params)
        } else {
            stub.runAsync(params)
        }
    }

    /**
     * clear disposes pending work but keeps the composite usable, so later handle calls can still
     * add to it.
     */
    override fun release() {
        stub?.cancel()
        disposables.clear()
    }

    /**
     * Created once per method, so every stub reports to the same params and view.
     */
    private val callback = ResponseCallback(this)

    /**
     * ErrorConsumer, ResultConsumer and FetchCallable reach the method through outer.
     */
    internal class ResponseCallback(internal val outer: PrefetchMethod) : CacheListener.Callback {
        override fun onResponse(response: CacheEntry) {
            when (response) {
                is Success -> {
                    val json = response.json
                    val params = outer.params ?: error("params shouldn't be null")
                    // Without _filter_keys the entry is answered on the current thread. With them,
                    // the merge runs on an io thread and the answer returns on the main thread.
                    val filters = params.optJSONObject("_filter_keys")
                    // With a null fallback, a missing process_name yields null, which skips the
                    // view binding.
                    val processName = params.optString("process_name", null)
                    if (filters == null) {
                        val hybrid = outer.hybridView
                        if (processName != null && hybrid != null) {
                            ServiceLocator.getService(LynxHandler::class.java).run {
                                val map = HybridParamUtils.toMap(json)
                                val clazz = handleData(map, processName)
                                if (clazz != null) {
                                    bindView(hybrid, clazz)
                                }
                            }
                        }
                        outer.sendResponse(json)
                    } else {
                        val disposable = Observable.fromCallable(FetchCallable(this, json, filters, processName))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ResultConsumer(this), ErrorConsumer(this))
                        // Tracked so that release disposes it if the method is torn down before
                        // the merge finishes.
                        outer.disposables.add(disposable)
                    }
                }

                else -> {
                    // A failure entry still goes through binding and is sent as a normal result;
                    // only onError calls handleError.
                    response as Failure
                    val params = outer.params ?: error("params shouldn't be null")
                    val processName = params.optString("process_name", null)
                    val hybrid = outer.hybridView
                    if (processName != null && hybrid != null) {
                        ServiceLocator.getService(LynxHandler::class.java).run {
                            val map = HybridParamUtils.toMap(response.json)
                            val clazz = handleData(map, processName)
                            if (clazz != null) {
                                bindView(hybrid, clazz)
                            }
                        }
                    }
                    outer.sendResponse(response.json)
                }
            }
        }

        override fun onError(error: Throwable) {
            outer.handleError(error)
        }
    }

    internal fun handleError(error: Throwable) {
        finishWithFailure(error)
    }

    /**
     * The result finishes at once unless the async-callback setting is on and the call sent
     * async_callback 1. Missing params give null, which is not 1, so the result also finishes at
     * once.
     */
    internal fun sendResponse(response: JSONObject) {
        if (!HybridConfig.prefetchAsyncCallback.value
            || params?.optInt("async_callback") != 1
        ) {
            finishWithResult(response)
            return
        }
        // Otherwise finishing moves to an io thread, and any exception it throws is reported as a
        // failure.
        disposables.add(
            Observable.just(response)
                .subscribeOn(Schedulers.io())
                .subscribe({ finishWithResult(response) }, { handleError(it) })
        )
    }
}
