/*
 * Answers a page's prefetch request from a cache found by the hosting view's URL. handle stores
 * the params and view, builds a PrefetchStub from that cache with fetchCallback, and runs it
 * synchronously or asynchronously. The callback may push template data into the view and may
 * filter the JSON on an io thread before sendResponse replies. Errors from any stage end in
 * onFetchError. handle must set params and view before the callback fires, and release cancels the
 * stub and any pending Rx work.
 */
package app.live.prefetch

import android.view.View
import android.webkit.WebView
import app.live.hybrid3.LynxMaps
import app.live.hybrid3.LynxService
import app.prefetch.CacheListener
import app.prefetch.PrefetchStub
import app.prefetch.model.CacheEntry
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.lynx.tasm.LynxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

@Suppress("ParameterListIndentation")
class PrefetchMethod constructor(
    val processor: PrefetchModule,
    val lynxService: LynxService
) : BaseHybridHandler<Any, JSONObject>() {

    /**
     * Read by fetchCallback, which throws IllegalStateException if a response arrives while this
     * is still null.
     */
    var params: JSONObject? = null
    /**
     * Target of template data updates: whatever view the bridge call came from, not only a
     * LynxView.
     */
    var view: View? = null
    /**
     * Held only so release can cancel an in-flight fetch.
     */
    var fetchHandle: PrefetchStub? = null
    val disposables = CompositeDisposable()

    @Suppress("TooGenericExceptionThrown")
    override fun handle(params: Any, context: BridgeContext) {
        params as JSONObject

        this.params = params
        this.view = context.view

        // The cache is looked up by page URL: WebView.url or LynxView.templateUrl.
        val schemeCache = when (val view = context.view) {
            is WebView -> {
                val url = view.url
                processor.findCache(url)
            }
            is LynxView -> {
                val url = view.templateUrl
                processor.findCache(url)
            }
            else -> {
                // Any other view type, a null view included, aborts the call before a stub exists.
                throw IllegalStateException(
                    "Unknown hybrid view class: ${view?.javaClass}. Failed to obtain url.")
            }
        }
        // findCache returning null and createStub returning null both fail with the same message.
        checkNotNull(schemeCache) { "Failed to create method stub." }

        val method = schemeCache.createStub(fetchCallback)
        checkNotNull(method) { "Failed to create method stub." }
        // ensure not null before assign
        this.fetchHandle = method

        // The call runs async only when force_fetch is not 1 and the prefetch setting is on. For
        // example, force_fetch=1 always takes runSync, whatever the setting.
        val forceFetch = params.optInt("force_fetch", 0) == 1
        val fetch = if (!forceFetch && LiveConfigSettingKeys.HYBRID_PREFETCH_ENABLED.value) {
            method::runAsync
        } else {
            method::runSync
        }
        fetch(params)
    }

    val fetchCallback = object : CacheListener.Callback {
        private fun handleResult(json: JSONObject) {
            checkNotNull(this@PrefetchMethod.params) { "params shouldn't be null" }.run {
                // _filter_keys chooses the filtering path. process_name, when present, asks
                // lynxService to turn the data into template data for the view. optString with a
                // null fallback gives null for an absent key.
                val filterKeys = optJSONObject("_filter_keys")
                val processName: String? = optString("process_name", null)
                // Without filter keys, the update and the reply happen on the calling thread. A
                // blank but non-null process name still reaches createTemplateData here, whereas
                // FilterCallable skips blank names. With filter keys, filtering runs on an io
                // thread and the result comes back on the main thread. That subscription is kept
                // in disposables so release can drop it.
                if (filterKeys == null) {
                    val lynxView = view
                    if (processName != null && lynxView != null) {
                        lynxService.createTemplateData(LynxMaps.toMap(json), processName)?.run {
                            lynxService.updateData(lynxView, this, false)
                        }
                    }
                    sendResponse(json)
                    return
                }
                // 返回前的筛选逻辑放到异步线程执行
                disposables.add(
                    Observable.fromCallable(FilterCallable(this@PrefetchMethod, json, filterKeys, processName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SuccessConsumer(this@PrefetchMethod),
                            ErrorConsumer(this@PrefetchMethod)
                        )
                )
            }
        }

        override fun onError(throwable: Throwable) {
            onFetchError(throwable)
        }

        @Suppress("TooGenericExceptionThrown")
        override fun onResponse(result: CacheEntry) {
            // Success goes through handleResult and its filtering. Any other entry is returned
            // unfiltered after the same optional template update.
            when (result) {
                is CacheEntry.Success -> {
                    handleResult(result.json)
                }
                else -> {
                    // A CacheEntry that is neither Success nor Failure makes this cast throw
                    // ClassCastException.
                    val failure = result as CacheEntry.Failure
                    checkNotNull(this@PrefetchMethod.params) { "params shouldn't be null" }.run {
                        val processName: String? = optString("process_name", null)
                        val lynxView = view
                        if (processName != null && lynxView != null) {
                            lynxService.createTemplateData(LynxMaps.toMap(failure.json), processName)?.run {
                                lynxService.updateData(lynxView, this, false)
                            }
                        }
                        sendResponse(failure.json)
                    }
                }
            }
        }
    }

    @Suppress("TooGenericExceptionThrown")
    fun sendResponse(data: JSONObject) {
        // Both the async callback setting and async_callback=1 in params are required. Otherwise
        // the result is sent on the current thread.
        if (LiveConfigSettingKeys.LIVE_PREFETCH_SUPPORT_ASYNC_CALLBACK.value &&
            params?.optInt("async_callback", 0) == 1
        ) {
            disposables.add(
                Observable.just(data)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            // Observable.just emits on subscribe, so with subscribeOn(io)
                            // sendResult runs on an io thread.
                            sendResult(data)
                        },
                        {
                            onFetchError(it)
                        }
                    )
            )
        } else {
            sendResult(data)
        }
    }

    fun onFetchError(throwable: Throwable) {
        // Every error path, including filtering and async sending, ends the bridge call as a
        // failure here.
        finishWithFailure(throwable)
    }

    override fun release() {
        // clear disposes pending subscriptions but leaves the composite usable, so this instance
        // can add new ones later.
        fetchHandle?.cancel()
        disposables.clear()
    }
}
