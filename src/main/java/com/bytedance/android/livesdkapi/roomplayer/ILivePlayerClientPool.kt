/*
 * Declares a pool of live player clients. Clients are looked up by key, by key and scene, or by
 * room and owner id. They can also be created directly or wrapped in a player view, and
 * destroyDestroyed with a Boolean result.
 */
package com.bytedance.android.livesdkapi.roomplayer

import android.content.Context
import androidx.annotation.Keep
import app.live.Marker
import live.room.core.PreviewScene
import live.room.core.ShowMode

@Keep
interface ILivePlayerClientPool : Marker {

    fun getClient(key: Long): ILivePlayerClient?

    fun getClient(key: Long, scene: PreviewScene): ILivePlayerClient?

    fun getClient(roomId: Long, ownerId: Long): ILivePlayerClient?

    fun getClient(
        roomId: Long,
        ownerId: Long,
        create: Boolean,
        recover: Boolean,
        isSimulate: Boolean
    ): ILivePlayerClient?

    fun isPlaying(scene: PreviewScene?): Boolean

    /**
     * Returns a non-null AbsLivePlayerView built against a host Context.
     */
    fun createPlayerView(hostContext: Context, id: Long, showMode: ShowMode, scene: PreviewScene): AbsLivePlayerView

    fun createClient(id: Long, showMode: ShowMode, scene: PreviewScene): ILivePlayerClient

    fun destroyClient(client: ILivePlayerClient): Boolean

}
