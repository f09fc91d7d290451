/*
 * Wraps any value in an Optional, unwraps an Optional back to a nullable value, and renders an
 * object's identity hash as hex. Each function first asks PatchProxy whether a replacement result
 * is supported and, if so, returns that result instead of running its own body.
 */
@file:JvmName("ObjectUtils")

package app.common.util

import app.common.util.OptionalHelpers.Optional
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

fun <T> T.toOptional(): Optional<T> {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9358)
    if (result.isSupported) {
        return result.result as Optional<T>
    }
    return Optional.ofNullable(this)
}

fun <T> Optional<T>.value(): T? {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9355)
    if (result.isSupported) {
        return result.result as T
    }
    return orElse(null)
}

fun identityHashHex(obj: Any): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(obj), null, changeQuickRedirect, true, 9354)
    if (result.isSupported) {
        return result.result as String
    }
    // Uses the identity hash, so a class that overrides hashCode does not change the result here.
    return Integer.toHexString(System.identityHashCode(obj))
}

/**
 * Shared by all three functions as the redirect passed to PatchProxy before their own logic runs.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null
