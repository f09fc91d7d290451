/*
 * Bundle extension helpers that read and write live-room intent extras under fixed keys through
 * LiveBundleOpt. Each helper first calls PatchProxy.proxy with no target and the static flag set,
 * and returns early if that result is supported. putEnterLiveExtra and getEnterLiveExtra use the
 * same key, so a bundle stored by one is what the other reads back.
 */
@file:JvmName("LiveIntentExtrasKt")

package app.live.room

import android.os.Bundle
import android.util.SparseArray
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.background2.LiveBundleOpt

/**
 * Top-level patch hook shared by every helper here; they pass it with a null target because they
 * are static functions.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun Bundle.getPullOriginStreamUrl(): StreamUrl? {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 36455)
    if (result.isSupported) {
        return result.result as StreamUrl?
    }
    // The safe cast yields null both when the key is absent and when the stored value is not a
    // StreamUrl.
    return LiveBundleOpt.getSerializable(this, "live.intent.extra.PULL_ORIGIN_STREAM_URL") as? StreamUrl
}

fun Bundle.getPullStreamData(): String? {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 36458)
    if (result.isSupported) {
        return result.result as String?
    }
    return LiveBundleOpt.getString(this, "live.intent.extra.PULL_STREAM_DATA")
}

fun Bundle.getEnterLiveExtra(): Bundle? {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 36456)
    if (result.isSupported) {
        return result.result as Bundle?
    }
    return LiveBundleOpt.getBundle(this, "live.intent.extra.ENTER_LIVE_EXTRA")
}

/**
 * Uses the same key that getEnterLiveExtra reads.
 */
fun Bundle.putEnterLiveExtra(bundle: Bundle) {
    if (PatchProxy.proxy(arrayOf<Any>(this, bundle), null, changeQuickRedirect, true, 36452).isSupported) {
        return
    }
    LiveBundleOpt.putBundle(this, "live.intent.extra.ENTER_LIVE_EXTRA", bundle)
}

fun Bundle.getMoreBundle(): SparseArray<Bundle>? {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 36457)
    if (result.isSupported) {
        return result.result as SparseArray<Bundle>?
    }
    return LiveBundleOpt.getSparseArray<Bundle>(this, "live.intent.extra.MORE_BUNDLE")
}
