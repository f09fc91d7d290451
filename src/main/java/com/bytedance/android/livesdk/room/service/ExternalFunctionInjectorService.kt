/*
 * Collects player controller providers registered at runtime and merges the controllers they
 * produce, into a CompositeController for a room or a ControllerHolder for the start-live preview.
 * Each injection replaces the provider set with a new set that also holds the new provider. Every
 * request maps the current set to controllers. The commerce-filter flag is shared state read on
 * each request, so changing it affects only later calls.
 */
package com.bytedance.android.livesdk.room.service

import androidx.annotation.Keep
import com.bytedance.android.live.room.IExternalFunctionInjector
import app.core.ServiceLocator
import live.player.control.LivePlayerController
import live.player.control.LivePlayerControllerProvider
import live.player.control.StartLivePreviewController
import app.controller.CompositeController
import app.controller.ControllerHolder

@Keep
open class ExternalFunctionInjectorService : IExternalFunctionInjector {
    var isFilterCommerceProvider = false
    /**
     * Immutable set that is swapped on each injection; injecting an equal provider twice leaves
     * one entry.
     */
    private var providers = setOf<LivePlayerControllerProvider>()

    companion object {
        // The broadcast flag is not consulted; the commerce filter is always cleared.
        @JvmStatic
        fun setIsBroadcast(isBroadcast: Boolean) {
            val service = ServiceLocator.getService(IExternalFunctionInjector::class.java)
            (service as? ExternalFunctionInjectorService)?.isFilterCommerceProvider = false
        }
    }

    // Drops the commerce room provider while filtering is enabled.
    private fun filterProvider(): Collection<LivePlayerControllerProvider> {
        return if (isFilterCommerceProvider) {
            providers.filter {
                // Compares the exact runtime class name, so only a provider of exactly that class
                // is dropped, not a subclass.
                it::class.java.name != "com.bytedance.android.livesdk.livecommerce.room.LiveRoomProvider"
            }
        } else {
            providers
        }
    }


    override fun getLiveRoomController(roomId: String): LivePlayerController {
        return CompositeController(filterProvider().map {
            it.getController(roomId)
        })
    }

    /**
     * Delegates to the String overload, so 123L is looked up as "123".
     */
    override fun getLiveRoomController(roomId: Long): LivePlayerController {
        return getLiveRoomController(roomId.toString())
    }

    override fun getStartLivePreviewController(): StartLivePreviewController {
        return ControllerHolder(filterProvider().map {
            it.getStartLivePreviewController()
        })
    }

    override fun injectRoomControllerProvider(provider: LivePlayerControllerProvider) {
        providers = providers + provider
    }
}
