/*
 * RxJava Predicate that keeps only items that are true. It is meant for streams of Boolean values,
 * and one shared FILTER instance serves all callers. A patch may override the answer.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.seekbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.functions.Predicate

// Lets through only the values that are true.
class BooleanValuePredicate<T> : Predicate<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The predicate holds no state, so this single instance can be reused across streams.
         */
        @JvmField
        val FILTER = BooleanValuePredicate<Any>()
    }

    override fun test(t: Any): Boolean {
        // The cast comes before the patch check, so a non-Boolean item throws ClassCastException.
        var value = t as Boolean
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 52358)
        if (result.isSupported) {
            // A supported patch decides the answer; otherwise true passes and false is dropped.
            value = result.result as Boolean
        }
        return value
    }
}
