/*
 * Models a player's lifecycle as a sealed hierarchy. Preparing holds four readiness flags, Playing
 * and Background each hold a muted flag, and Paused, Stopped and Released are data-free
 * singletons. Each subtype builds its name string from its own fields.
 */
package com.bytedance.android.livesdk.player

import androidx.annotation.Keep

/**
 * The states a player can be in.
 */
@Keep
sealed class State {

    /**
     * Every subtype implements this as a getter, so the string is rebuilt on each read.
     */
    abstract val name: String

    @Keep
    data class Preparing(
        val renderViewBound: Boolean = false,
        val surfaceReady: Boolean = false,
        val playerPrepared: Boolean = false,
        val firstFrame: Boolean = false
    ) : State() {
        /**
         * The label starts with "Prepare", not the class name. With all defaults, Preparing()
         * yields four false flags.
         */
        override val name: String
            get() = "Prepare[renderViewBound:$renderViewBound, " +
                    "surfaceReady:$surfaceReady, " +
                    "playerPrepared:$playerPrepared, " +
                    "firstFrame:$firstFrame]"
    }

    @Keep
    data class Playing(val muted: Boolean = false) : State() {
        override val name: String
            get() = "Playing[muted:$muted]"
    }

    @Keep
    data class Background(val muted: Boolean = false) : State() {
        override val name: String
            get() = "Background[muted:$muted]"
    }

    @Keep
    object Paused : State() {
        override val name: String
            get() = "Paused"
    }

    @Keep
    object Stopped : State() {
        override val name: String
            get() = "Stopped"
    }

    @Keep
    object Released : State() {
        override val name: String
            get() = "Released"
    }
}
