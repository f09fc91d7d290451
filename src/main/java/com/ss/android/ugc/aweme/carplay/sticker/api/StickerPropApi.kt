package com.ss.android.ugc.aweme.carplay.sticker.api

import app.feed.sticker.list.StickerAwemeListResponse
import app.net.retrofit.ClientFactory
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/** The aweme list of a sticker (prop), page by page. */
interface StickerPropApi {

    @h("/aweme/v1/sticker/aweme/")
    fun queryStickerAwemeList(
        @y_2("sticker_id") stickerId: String,
        @y_2("cursor") cursor: Long,
        @y_2("count") count: Int
    ): e<StickerAwemeListResponse>

    companion object {
        private val api: StickerPropApi by lazy {
            ClientFactory.createRetrofit("https://api.example").create(StickerPropApi::class.java)
        }

        /** The one client, built on first use. */
        fun getInstance(): StickerPropApi = api
    }
}
