/*
 * Keeps one process-wide pool of live player clients, keyed by an identifier that the provider
 * derives from a room id and a preview scene, and answers creation, lookup, removal and
 * playing-state queries against it. All creation goes through createClient, which reuses the
 * pooled client for an identifier or asks the provider for a new one; the getClient overloads with
 * room ids funnel into it. Every method first calls PatchProxy.proxy and returns the proxy's
 * result instead of running its body when the proxy reports the call as supported. The provider is
 * resolved lazily from ServiceLocator, and the object registers itself there on first access.
 * Clients shared from the inner room come from PlayerManager, not from the pool.
 */
package com.bytedance.android.live.livepullstream.api

import android.content.Context

import androidx.annotation.Keep

import app.core.ServiceLocator
import app.player.api.PlayerManager
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClientPool
import com.bytedance.android.livesdkapi.roomplayer.LivePlayerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import live.room.core.PreviewScene
import live.room.core.ShowMode

import java.util.concurrent.ConcurrentHashMap

@Keep
object LivePlayerClientPool : ILivePlayerClientPool {
    /**
     * Passed to every PatchProxy.proxy call in this object; the nested loader has its own separate
     * field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * A ConcurrentHashMap, so getOrPut, get and remove can run from several threads, and the loops
     * in isPlaying and getPlayingClientList see a weakly consistent view without throwing.
     */
    private val clientPool = ConcurrentHashMap<String, ILivePlayerClient>()
    /**
     * Kotlin's default lazy is synchronized, so ServiceLocator is queried once and later reads
     * reuse that provider.
     */
    private val clientProviderDelegate = lazy(ClientProviderLoader)

    init {
        // Runs on first access to the object, so registration only happens once something touches
        // LivePlayerClientPool.
        ServiceLocator.register(ILivePlayerClientPool::class.java, this)
    }

    private val clientProvider: ILivePlayerClient.Provider
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 27300)
            // The target type is non-null, so a null from either source makes this cast throw.
            return (if (result.isSupported) result.result else clientProviderDelegate.value) as ILivePlayerClient.Provider
        }

    /**
     * Forwards 0L, false, false and true, which ends in createClient(roomId, ShowMode.NORMAL,
     * PreviewScene.PREVIEW).
     */
    override fun getClient(roomId: Long, otherId: Long): ILivePlayerClient {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(java.lang.Long.valueOf(roomId), java.lang.Long.valueOf(otherId)),
            this,
            changeQuickRedirect,
            false,
            27302
        )
        if (result.isSupported) {
            return result.result as ILivePlayerClient
        }
        return getClient(roomId, 0L, false, false, true)
    }

    /**
     * Only roomId and firstShow reach createClient: firstShow true gives FIRST_SHOW, false gives
     * NORMAL, and the scene is always PREVIEW.
     */
    override fun getClient(roomId: Long, otherId: Long, isFeed: Boolean, firstShow: Boolean,
        multi: Boolean): ILivePlayerClient {
        val result = PatchProxy.proxy(arrayOf<Any?>(
                java.lang.Long.valueOf(roomId), java.lang.Long.valueOf(otherId),
                (if (isFeed) 1 else 0).toByte(), (if (firstShow) 1 else 0).toByte(),
                (if (multi) 1 else 0).toByte()), this, changeQuickRedirect, false, 27303)
        if (result.isSupported) {
            return result.result as ILivePlayerClient
        }
        val client = createClient(
            roomId,
            if (firstShow) ShowMode.FIRST_SHOW else ShowMode.NORMAL,
            PreviewScene.PREVIEW
        )
        return client
    }

    /**
     * A null client counts as preview-created; otherwise the result is true unless the client was
     * created in INNER_DRAW or FIRST_INNER_DRAW.
     */
    fun clientIsPreviewCreate(client: ILivePlayerClient?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                client
            ),
            this,
            changeQuickRedirect,
            false,
            27297
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (client == null) return true
        val createScene = client.createScene()
        return createScene != PreviewScene.INNER_DRAW && createScene != PreviewScene.FIRST_INNER_DRAW
    }

    /**
     * Same test on useScene, which shareInnerRoomClient can overwrite, so a client created in
     * INNER_DRAW but given useScene PREVIEW returns true here and false from
     * clientIsPreviewCreate.
     */
    fun clientIsPreviewUse(client: ILivePlayerClient?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                client
            ),
            this,
            changeQuickRedirect,
            false,
            27304
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (client == null) return true
        val createScene = client.useScene()
        return createScene != PreviewScene.INNER_DRAW && createScene != PreviewScene.FIRST_INNER_DRAW
    }

    override fun getClient(roomId: Long): ILivePlayerClient {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(java.lang.Long.valueOf(roomId)),
            this,
            changeQuickRedirect,
            false,
            27305
        )
        if (result.isSupported) {
            return result.result as ILivePlayerClient
        }
        return getClient(roomId, 0)
    }

    override fun createClient(roomId: Long, type: ShowMode, scene: PreviewScene): ILivePlayerClient {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(java.lang.Long.valueOf(roomId), type, scene),
            this,
            changeQuickRedirect,
            false,
            27298
        )
        if (result.isSupported) {
            return result.result as ILivePlayerClient
        }
        // The key depends only on roomId and scene, so a FIRST_SHOW request after a NORMAL one for
        // the same room and scene returns the existing NORMAL client.
        val clientIdentifier = clientProvider.getClientIdentifier(roomId, scene)
        // getOrPut on a ConcurrentMap never replaces an existing entry, but the lambda can still
        // run when another thread inserts first; that extra client is discarded.
        return clientPool.getOrPut(clientIdentifier) {
            clientProvider.provide(clientIdentifier, type, scene).also {
                it.logger()
                    ?.logLifeCycle("add to client pool")
            }
        }
    }

    override fun getClient(roomId: Long, scene: PreviewScene): ILivePlayerClient? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                java.lang.Long.valueOf(
                    roomId
                ), scene
            ),
            this,
            changeQuickRedirect,
            false,
            27308
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as ILivePlayerClient?
        }
        // Lookup only: never builds a client, and returns null when nothing is pooled for that
        // room and scene.
        val clientIdentifier = clientProvider.getClientIdentifier(roomId, scene)
        val result = clientPool.get(clientIdentifier)
        return result
    }

    fun shareInnerRoomClient(roomId: Long, scene: PreviewScene): ILivePlayerClient? {
        val result = PatchProxy.proxy(arrayOf<Any?>(
                java.lang.Long.valueOf(roomId), scene), this, changeQuickRedirect, false, 27309)
        if (result.isSupported) {
            return result.result as ILivePlayerClient?
        }
        // Returns null when PlayerManager has no context for the room; otherwise rewrites
        // useScene, which isPlaying(scene) and clientIsPreviewUse compare against.
        return getInnerClient(roomId)?.apply {
            setUseScene(scene)
        }
    }

    override fun destroyClient(client: ILivePlayerClient): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                client
            ),
            this,
            changeQuickRedirect,
            false,
            27299
        )
        val result =
            if (proxyResult.isSupported) proxyResult.result as Boolean
            else if (clientPool.get(client.identifier()) == client) clientPool.remove(
                client.identifier()
            ) != null && true.apply {
                client.logger()
                    ?.logLifeCycle("remove client from pool")
            } else false
        return result
    }

    override fun isPlaying(scene: PreviewScene?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                scene
            ),
            this,
            changeQuickRedirect,
            false,
            27307
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With a scene, a playing client counts only if its useScene equals that scene; with null,
        // any playing client returns true. An empty pool returns false.
        for (client in clientPool.values) {
            if (scene != null) {
                val useScene = client.useScene()
                val pass = scene == useScene
                if (pass && client.isPlaying()) {
                    return true;
                }
            } else if (client.isPlaying()) {
                return true
            }
        }
        return false;
    }

    private fun getInnerClient(roomId: Long): ILivePlayerClient? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                java.lang.Long.valueOf(
                    roomId
                )
            ), this, changeQuickRedirect, false, 27301
        )
        if (result.isSupported) {
            return result.result as ILivePlayerClient?
        }
        return PlayerManager.getPlayerContext(roomId, false)?.playerClient
    }

    fun getPlayingClientList(): List<ILivePlayerClient> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 27296)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<ILivePlayerClient>
        }
        // A fresh list on each call, so later pool changes don't alter a list already returned.
        val result = ArrayList<ILivePlayerClient>()
        for (key in clientPool.entries) {
            if (key.value.isPlaying()) {
                result.add(key.value)
            }
        }
        return result
    }

    override fun createPlayerView(
        context: Context,
        roomId: Long,
        type: ShowMode,
        useScene: PreviewScene
    ): AbsLivePlayerView {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, java.lang.Long.valueOf(roomId), type, useScene),
            this,
            changeQuickRedirect,
            false,
            27306
        )
        if (result.isSupported) {
            return result.result as AbsLivePlayerView
        }
        // Not pooled: every call builds a new view.
        return LivePlayerView(context, roomId = roomId, clientType = type, clientScene = useScene)
    }

    // Supplies the client provider for the lazy delegate above.
    object ClientProviderLoader : Function0<ILivePlayerClient.Provider> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reached through the lazy delegate, so normally runs once.
         */
        override fun invoke(): ILivePlayerClient.Provider {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 27295
            )
            if (result.isSupported) {
                return result.result as ILivePlayerClient.Provider
            }
            return ServiceLocator.getService(ILivePlayerClient.Provider::class.java)
        }
    }

}
