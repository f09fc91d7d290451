/*
 * Predicate that passes only lists holding at least one element.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import io.reactivex.functions.Predicate

object NonEmptyListFilter : Predicate<List<Any>> {
    override fun test(list: List<Any>): Boolean {
        return list.size > 0
    }
}
