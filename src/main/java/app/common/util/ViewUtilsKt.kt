/*
 * Collects extension helpers for view visibility and fading, URI building, dp/px conversion and
 * main-thread dispatch. runWithWeakRef runs a task on an RxJava IO thread and gives it the
 * receiver only through a WeakHolder. uiThread on that holder then returns to the main looper, but
 * only if the target still exists. postToMainThread and runOnMainThread post through the
 * file-level mainHandler. The density conversions read display metrics from AppContextHolder's
 * context. Every function except boolToBinaryString first passes its call to PatchProxy with the
 * file-private changeQuickRedirect and skips its own body when the proxy reports the call as
 * handled.
 */
package app.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.accessibility.AppContextHolder
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Returns true while the referent is alive, whether task ran at once or was posted. Returns false,
 * and never runs task, once the referent has been collected.
 */
fun <T> WeakHolder<T>.uiThread(
    task: (T) -> Unit
): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, task), null, changeQuickRedirect, true, 9622)
    if (result.isSupported) {
        return result.result as Boolean
    }
    reference.get()?.let {
        // On the main thread, task runs synchronously before the function returns. On any other
        // thread it is posted to run later, and the runnable holds the referent strongly until
        // then.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task(it)
        } else {
            MainThreadUtils.getMainHandler().post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9621).isSupported) {
                        return
                    }
                    task(it)
                }
            })
        }
        return true
    }
    return false
}

/**
 * Sets visibility directly rather than through UIUtils. false gives GONE, which removes the view
 * from layout.
 */
fun View.visibleOrGone(visible: Boolean) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                this,
                (if (visible) 1 else 0).toByte()
            ), null, changeQuickRedirect, true, 9627
        ).isSupported
    ) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * Unlike visibleOrGone, false keeps the view's layout space by using INVISIBLE.
 */
fun View.visibleOrInvisible(visible: Boolean) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                this,
                (if (visible) 1 else 0).toByte()
            ), null, changeQuickRedirect, true, 9638
        ).isSupported
    ) {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

/**
 * Overwrites the builder's scheme, authority, path, query and fragment with those of uri, then
 * returns the builder for chaining.
 */
fun Uri.Builder.copyFrom(
    uri: Uri
): Uri.Builder {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, uri), null, changeQuickRedirect, true, 9654)
    if (result.isSupported) {
        return result.result as Uri.Builder
    }
    scheme(uri.scheme)
    encodedAuthority(uri.encodedAuthority)
    encodedPath(uri.encodedPath)
    // Clearing first drops any query already on the builder. Each name is then re-added once with
    // its first decoded value, which is encoded again, so a=1&a=2 becomes a=1.
    clearQuery()
    uri.queryParameterNames.forEach {
        appendQueryParameter(it, uri.getQueryParameter(it))
    }
    fragment(uri.fragment)
    return this
}

fun Uri.Builder.copyFrom(
    url: String
): Uri.Builder {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, url), null, changeQuickRedirect, true, 9664)
    if (result.isSupported) {
        return result.result as Uri.Builder
    }
    val uri = Uri.parse(url)
    return copyFrom(uri)
}

/**
 * Runs task off the main thread while the receiver is reachable only through a WeakHolder, so the
 * receiver can still be collected during the work. Pair it with uiThread to touch the receiver
 * again on the main thread.
 */
fun <T> T.runWithWeakRef(task: (WeakHolder<T>) -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any?>(this, task), null, changeQuickRedirect, true, 9634).isSupported) {
        return
    }
    val holder = WeakHolder(WeakReference(this))
    Observable.create(object : ObservableOnSubscribe<Any> {
        override fun subscribe(emitter: ObservableEmitter<Any>) {
            if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 9615).isSupported) {
                return
            }
            // subscribeOn(Schedulers.io()) makes this run on an IO thread. The emitter never emits
            // or completes, so observeOn has nothing to deliver and subscribe() only starts the
            // work.
            task(holder)
        }
    }).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe()
}

fun <E> MutableCollection<E>.ensureItemExistence(item: E, exist: Boolean) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                this,
                item,
                (if (exist) 1 else 0).toByte()
            ), null, changeQuickRedirect, true, 9643
        ).isSupported
    ) {
        // exist=true adds item only when it is absent, so it never creates a duplicate.
        // exist=false removes one matching instance and leaves any further copies.
        if (!contains(item) && exist) {
            add(item)
        } else if (!exist) {
            remove(item)
        }
    }
}

fun View.fadeIn(
    time: Long
) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                this,
                time
            ), null, changeQuickRedirect, true, 9653
        ).isSupported
    ) {
        // The view is shown first, and the fade starts from its current alpha. A view already at
        // alpha 1 therefore appears at once, with no visible fade.
        setVisibilityVisible()
        animate()
            .alpha(1f)
            .setDuration(time)
            .start()
    }
}

fun View.fadeOut(
    time: Long
) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                this,
                time
            ), null, changeQuickRedirect, true, 9624
        ).isSupported
    ) {
        animate()
            .alpha(0f)
            .setDuration(time)
            .withEndAction(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9616).isSupported) {
                        return
                    }
                    this@fadeOut.setVisibilityGone()
                }
            })
            .start()
    }
}

fun ViewGroup.children(): Sequence<View> {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9652)
    if (result.isSupported) {
        return result.result as Sequence<View>
    }
    // The sequence is lazy: each iteration reads childCount when it starts and stops at the first
    // null child. Adding or removing children during iteration can shift indices or cut the walk
    // short.
    return sequence {
        for (i in 0 until childCount) {
            yield(getChildAt(i) ?: break)
        }
    }
}

fun Float.dpToPx(): Float {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9636)
    if (result.isSupported) {
        return result.result as Float
    }
    // The 0.5 offset makes truncating callers round to nearest. For example, 3f at density 1.5
    // gives 5.0f, which dpToPxInt turns into 5 rather than 4.
    return this * AppContextHolder.getContext().applicationContext.resources.displayMetrics.density + 0.5f
}

fun Int.dpToPx(): Float {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9658)
    if (result.isSupported) {
        return result.result as Float
    }
    return this.toFloat().dpToPx()
}

fun Float.dpToPxInt(): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9630)
    if (result.isSupported) {
        return result.result as Int
    }
    return this.dpToPx().toInt()
}

fun Int.dpToPxInt(): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9655)
    if (result.isSupported) {
        return result.result as Int
    }
    return this.dpToPx().toInt()
}

fun Context.getDrawableCompat(drawableId: Int): Drawable? {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(this, drawableId),
        null,
        changeQuickRedirect,
        true,
        9633
    )
    if (result.isSupported) {
        return result.result as Drawable?
    }
    // A resource id that does not exist throws Resources.NotFoundException instead of returning
    // null.
    return ContextCompat.getDrawable(this, drawableId)
}

fun Float.pxToDp(): Float {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9647)
    if (result.isSupported) {
        return result.result as Float
    }
    // The 0.5 is added here too, and nothing truncates the result: 30f px at density 2 gives
    // 15.5f.
    return this / AppContextHolder.getContext().applicationContext.resources.displayMetrics.density + 0.5f
}

fun Int.pxToDp(): Float {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9666)
    if (result.isSupported) {
        return result.result as Float
    }
    return this.toFloat().pxToDp()
}

fun Any.isAnyOf(vararg args: Any?): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, args), null, changeQuickRedirect, true, 9632)
    if (result.isSupported) {
        return result.result as Boolean
    }
    // Matches by equals. A null entry never matches because the receiver is non-null, and an empty
    // args gives false.
    return args.any { it == this }
}

fun View.parentView(): ViewGroup? {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9637)
    if (result.isSupported) {
        return result.result as ViewGroup?
    }
    // Returns null when the view is detached or when its parent is not a ViewGroup, as with a
    // window's root view.
    return parent as? ViewGroup
}

fun postToMainThread(
    delayMillis: Long = 0L,
    atFront: Boolean = false,
    forcePost: Boolean = false,
    action: () -> Unit
) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                delayMillis,
                (if (atFront) 1 else 0).toByte(),
                (if (forcePost) 1 else 0).toByte(),
                action
            ),
            null,
            changeQuickRedirect,
            true,
            9639
        ).isSupported
    ) {
        // A zero or negative delay runs action inline on the main thread unless forcePost is set.
        // Any positive delay always posts, and atFront and forcePost are then ignored.
        if (delayMillis <= 0) {
            if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
                action()
            } else if (atFront) {
                // an uptime of 2 ms puts the runnable ahead of the pending messages
                mainHandler.postAtTime(FunctionRunnable(action), 2)
            } else {
                // The runnable is queued behind messages already pending, so with forcePost it
                // runs on a later loop pass even when called from the main thread.
                mainHandler.post(FunctionRunnable(action))
            }
        } else {
            mainHandler.postDelayed(FunctionRunnable(action), delayMillis)
        }
    }
}

fun Uri.Builder.setQueriesOf(
    pairs: List<Pair<String, String>>
): Uri.Builder {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, pairs), null, changeQuickRedirect, true, 9625)
    if (result.isSupported) {
        return result.result as Uri.Builder
    }
    // Discards any existing query, so only the given pairs remain.
    clearQuery()
    // appends the pairs as query parameters
    val appendResult = PatchProxy.proxy(arrayOf<Any?>(this, pairs), null, changeQuickRedirect, true, 9635)
    if (appendResult.isSupported) {
        return appendResult.result as Uri.Builder
    }
    // Pairs are added in list order, and a key that repeats is appended once per occurrence.
    pairs.forEach {
        appendQueryParameter(it.first, it.second)
    }
    return this
}

fun View.setVisibilityGone() {
    if (!PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9656).isSupported) {
        UIUtils.setViewVisibility(this, View.GONE)
    }
}

fun View.setVisibilityInvisible() {
    if (!PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9649).isSupported) {
        UIUtils.setViewVisibility(this, View.INVISIBLE)
    }
}

/**
 * Maps true to VISIBLE and false to GONE, like visibleOrGone but through UIUtils.
 */
fun View.setVisibilitySimple(yes: Boolean) {
    if (!PatchProxy.proxy(
            arrayOf<Any?>(
                this,
                (if (yes) 1 else 0).toByte()
            ), null, changeQuickRedirect, true, 9631
        ).isSupported
    ) {
        if (yes) {
            UIUtils.setViewVisibility(this, View.VISIBLE)
        } else {
            UIUtils.setViewVisibility(this, View.GONE)
        }
    }
}

fun View.setVisibilityVisible() {
    if (!PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9623).isSupported) {
        UIUtils.setViewVisibility(this, View.VISIBLE)
    }
}

/**
 * The receiver may be null and is passed on to UIUtils as is.
 */
fun View?.showView() {
    if (!PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9646).isSupported) {
        UIUtils.setViewVisibility(this, View.VISIBLE)
    }
}

/**
 * Each call builds a new ThrottledAction with its own clock. Keep the returned function and call
 * it repeatedly, because calling throttle anew each time never throttles anything.
 */
fun throttle(
    delayMillis: Long = 500L,
    block: () -> Unit
): () -> Unit {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(
            delayMillis,
            block
        ), null, changeQuickRedirect, true, 9665
    )
    if (result.isSupported) {
        return result.result as () -> Unit
    }
    return ThrottledAction(delayMillis, block)
}

/**
 * Uses the postToMainThread defaults: runs inline on the main thread, and otherwise posts to the
 * back of the main queue.
 */
fun (() -> Unit).runOnMainThread() {
    if (!PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9669).isSupported) {
        postToMainThread(action = this)
    }
}

fun Boolean.boolToBinaryString(): String {
    return if (this) "1" else "0"
}

/**
 * Read by every PatchProxy call in this file, including those inside the anonymous runnables.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * postToMainThread posts every action it does not run inline through this handler, while uiThread
 * uses MainThreadUtils' handler instead.
 */
@JvmField
val mainHandler = Handler(Looper.getMainLooper())
