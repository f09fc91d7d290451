/*
 * Defines a closed set of three emoji lifecycle events (start, random result and end), each
 * wrapping one EmojiMessage. Each subclass gives itself value semantics by hand: equality and hash
 * code depend only on the wrapped message, and toString prints the class name with the message.
 * Each of these methods first calls PatchProxy with its own fixed id, and when the proxy reports
 * the call as supported it returns the proxy's result instead of running its own body.
 */
package app.live.interaction

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import fennevan.emoji.state.EmojiMessage

/**
 * EmojiEvent
 * Event wrapper for emoji lifecycle.
 */
sealed class EmojiEvent {
    /**
     * Event for the start of an emoji.
     *
     * @property coreInfo The emoji core info
     */
    class EmojiStartEvent(@JvmField val coreInfo: EmojiMessage) : EmojiEvent() {
        /**
         * Handle that PatchProxy gets from every method of this class; each of the three event
         * classes holds its own.
         */
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42275)
            if (result.isSupported) {
                return result.result as String
            }
            // For a message that prints as m, this gives EmojiStartEvent(coreInfo=m).
            return StringBuilder().append("EmojiStartEvent(coreInfo=").append(coreInfo)
                .append(")").toString()
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42273)
            if (result.isSupported) {
                return result.result as Int
            }
            // The hash comes only from the message, which matches equals, so start events around
            // equal messages hash alike in sets and maps.
            return coreInfo.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 42274)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The same instance is equal at once; otherwise only another EmojiStartEvent with an
            // equal message matches, so a start event and an end event around the same message are
            // never equal.
            if (this !== other) {
                if (other is EmojiStartEvent) {
                    if (coreInfo == (other as EmojiStartEvent).coreInfo) {
                        return true
                    }
                    return false
                }
                return false
            }
            return true
        }
    }

    /**
     * Event for the random result of an emoji.
     *
     * @property coreInfo The emoji core info
     */
    class EmojiRandomResultEvent(@JvmField val coreInfo: EmojiMessage) : EmojiEvent() {
        /**
         * This handle is separate from the other event classes' handles, so this class's methods
         * go through the proxy on their own.
         */
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42271)
            if (result.isSupported) {
                return result.result as String
            }
            return StringBuilder().append("EmojiRandomResultEvent(coreInfo=")
                .append(coreInfo).append(")").toString()
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42268)
            if (result.isSupported) {
                return result.result as Int
            }
            // This follows the same rule as the start event, so equal random result events always
            // share a hash.
            return coreInfo.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 42269)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this !== other) {
                // The type check keeps a random result event from equalling a start or end event
                // that wraps the same message.
                if (other is EmojiRandomResultEvent) {
                    if (coreInfo == (other as EmojiRandomResultEvent).coreInfo) {
                        return true
                    }
                    return false
                }
                return false
            }
            return true
        }
    }

    /**
     * Event for the end of an emoji.
     *
     * @property coreInfo The emoji core info
     */
    class EmojiEndEvent(@JvmField val coreInfo: EmojiMessage) : EmojiEvent() {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42266)
            if (result.isSupported) {
                return result.result as String
            }
            // The text has the form EmojiEndEvent(coreInfo=m) for a message that prints as m.
            return StringBuilder().append("EmojiEndEvent(coreInfo=").append(coreInfo)
                .append(")").toString()
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42263)
            if (result.isSupported) {
                return result.result as Int
            }
            return coreInfo.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 42264)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this !== other) {
                if (other is EmojiEndEvent) {
                    // Whether two end events are equal rests entirely on how EmojiMessage defines
                    // equals.
                    if (coreInfo == (other as EmojiEndEvent).coreInfo) {
                        return true
                    }
                    return false
                }
                return false
            }
            return true
        }
    }
}
