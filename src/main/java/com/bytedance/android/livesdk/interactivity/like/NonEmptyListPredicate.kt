/*
 * Rx predicate that passes only lists with at least one element.
 */
package com.bytedance.android.livesdk.interactivity.like

import io.reactivex.functions.Predicate

object NonEmptyListPredicate : Predicate<List<Int>> {
    override fun test(it: List<Int>) = it.size > 0
}
