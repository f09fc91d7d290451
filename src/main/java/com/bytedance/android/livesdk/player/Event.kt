/*
 * Defines the closed set of player lifecycle events as a sealed hierarchy, each with a readable
 * name string. Prepare groups the preparation-stage events, and the other subclasses are separate
 * commands for starting, pausing, stopping, releasing, muting and moving between foreground and
 * background. Most events are singleton objects with constant names. Only PreCreateSurface and
 * Start carry data, and their name getters first ask PatchProxy, returning its result when it is
 * supported and otherwise building the name from their fields. Every class is marked @Keep so that
 * code shrinking does not remove or rename it.
 */
package com.bytedance.android.livesdk.player

import android.content.Context
import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
sealed class Event {
    /**
     * Readable label for the event; events that carry data embed their field values in it.
     */
    abstract val name: String

    @Keep
    sealed class Prepare : Event() {
        @Keep
        class PreCreateSurface(val activity: Context) : Prepare() {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null;
            }

            override val name: String
                get() {
                    // Without a patch, the name embeds the Context's toString, giving
                    // Prepare.PreCreateSurface[activity:...].
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82647)
                    return if (result.isSupported) result.result as String else "Prepare.PreCreateSurface[activity:$activity]"
                }
        }

        @Keep
        object PlayerPrepared : Prepare() {
            override val name = "Prepare.PlayerPrepared"
        }

        @Keep
        object RenderViewBound : Prepare() {
            override val name = "Prepare.RenderViewBound"
        }

        @Keep
        object SurfaceReady : Prepare() {
            override val name = "Prepare.SurfaceReady"
        }

        @Keep
        object FirstFrame : Prepare() {
            override val name = "Prepare.FirstFrame"
        }

        @Keep
        object Reset : Prepare() {
            override val name = "Prepare.Reset"
        }
    }

    @Keep
    object ChangeRenderView : Event() {
        override val name = "ChangeRenderView"
    }

    @Keep
    data class Start(val muted: Boolean = false) : Event() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null;
        }

        override val name: String
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82650)
                return if (result.isSupported) result.result as String else "Start[muted:${muted}]"
            }
    }

    @Keep
    object Pause : Event() {
        override val name = "Pause"
    }

    @Keep
    object Stop : Event() {
        override val name = "Stop"
    }

    @Keep
    object Release : Event() {
        override val name = "Release"
    }

    @Keep
    object Mute : Event() {
        override val name = "Mute"
    }

    @Keep
    object UnMute : Event() {
        override val name = "UnMute"
    }

    @Keep
    object Foreground : Event() {
        override val name = "Foreground"
    }

    @Keep
    object Background : Event() {
        override val name = "Background"
    }
}
