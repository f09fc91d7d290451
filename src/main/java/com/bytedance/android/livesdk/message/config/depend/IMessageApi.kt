/*
 * Declares three request methods that each take a url, a list of b values and a string query map;
 * doPost adds a string field map and returns g.a.f0.b, while the other two return RxJava
 * Observables of w_2 over g_2.
 */
package com.bytedance.android.livesdk.message.config.depend

import g.a.f0.b0.b
import g.a.f0.c0.e0
import g.a.f0.c0.f
import g.a.f0.c0.h
import g.a.f0.c0.l_2
import g.a.f0.c0.s_2
import g.a.f0.c0.z
import g.a.f0.e0.g_2
import g.a.f0.w_2
import io.reactivex.Observable

interface IMessageApi {
    @g.a.f0.c0.g_2
    @s_2
    fun doPost(
        @e0 url: String,
        @l_2 params: List<b>,
        @z queries: Map<String, String>,
        @f fields: Map<String, String>
    ): g.a.f0.b<g_2>

    @h
    fun doGetAsync(
        @e0 url: String,
        @l_2 params: List<b>,
        @z queries: Map<String, String>
    ): Observable<w_2<g_2>>

    /**
     * Unlike doPost, which takes a string field map, this method takes one g.a.f0.e0.h body value.
     */
    @s_2
    fun doPostAsync(
        @e0 url: String,
        @l_2 params: List<b>,
        @z queries: Map<String, String>,
        @g.a.f0.c0.b body: g.a.f0.e0.h
    ): Observable<w_2<g_2>>
}
