/*
 * Lets a caller subscribe a plain callback to each value a non-null mutable value emits.
 */
package app.live.sdk.core.common.util.rx

import com.bytedance.live.datacontext.IMutableNonNull
import io.reactivex.disposables.Disposable

fun <T : Any> IMutableNonNull<T>.bind(block: (T) -> Unit): Disposable =
    asObservable().subscribe { block(it) }
