/*
 * Declares two ways to start a live broadcast from a LiveEntryConfig. Each takes an optional
 * verification list and a required LiveStatusListener. They differ only in the host they accept
 * for the first argument.
 */
package com.bytedance.android.livesdkapi.service

import android.content.Context
import androidx.annotation.Keep
import app.live.entry2.LiveEntryConfig
import app.live.model2.LiveStatusListener
import androidx.fragment.app.FragmentActivity
import app.live.Marker

@Keep
interface IBaseBroadcastService : Marker {
    /**
     * Takes a FragmentActivity, while the schema variant below accepts any Context.
     */
    fun fastStartLive(
        activity: FragmentActivity,
        liveEntryConfig: LiveEntryConfig,
        twiceVerifyList: ArrayList<Any>?,
        twiceVerifyListener: LiveStatusListener
    )

    fun fastStartLiveForSchema(
        context: Context,
        liveEntryConfig: LiveEntryConfig,
        twiceVerifyList: ArrayList<Any>?,
        twiceVerifyListener: LiveStatusListener
    )
}
