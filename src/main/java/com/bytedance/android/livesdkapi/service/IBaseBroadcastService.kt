package com.bytedance.android.livesdkapi.service

import android.content.Context
import androidx.annotation.Keep
import app.live.entry2.LiveEntryConfig
import app.live.model2.LiveStatusListener
import k.m.a.m_2
import app.live.Marker

@Keep
interface IBaseBroadcastService : Marker {
    /**
     * Takes an m_2 activity, while the schema variant below accepts any Context.
     */
    fun fastStartLive(
        activity: m_2,
        liveEntryConfig: LiveEntryConfig,
        twiceVerifyList: ArrayList<Any>,
        twiceVerifyListener: LiveStatusListener
    )

    fun fastStartLiveForSchema(
        context: Context,
        liveEntryConfig: LiveEntryConfig,
        twiceVerifyList: ArrayList<Any>,
        twiceVerifyListener: LiveStatusListener
    )
}
