/*
 * Declares a reactive call for lite entrance promotions that takes a string map of parameters and
 * emits an untyped, nullable result.
 */
package com.bytedance.android.livesdk.chatroom.commerce

import g.a.f0.c0.h
import g.a.f0.c0.z
import io.reactivex.Observable
import java.util.HashMap

interface ECLiteEntranceApi {
    /**
     * Fetch ecommerce lite entrance promotions.
     */
    @h("https://api.example/live/promotions/")
    fun fetchPromotions(@z params : HashMap<String, String>): Observable<Any?>
}
