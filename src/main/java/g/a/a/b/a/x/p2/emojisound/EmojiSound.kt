/*
 * Pairs a sound URL with its TalkEmoji and serves as EmojiSoundManager's current sound. equals and
 * hashCode use both fields, matching what the data class would generate, and interact status comes
 * from the emoji, which decides whether a new sound may replace this one.
 */
package g.a.a.b.a.x.p2.emojisound

import app.live.emoji.model.TalkEmoji
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class EmojiSound(val url: String, val emoji: TalkEmoji) {

    fun isInteractEmoji(): Boolean {
        val proxy = PatchProxy
            .proxy(arrayOf(), this, changeQuickRedirect, false, 24958)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // playSound refuses to replace a playing sound for which this returns true.
        return emoji.isInteractEmoji()
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy
            .proxy(arrayOf(other), this, changeQuickRedirect, false, 24956)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is EmojiSound) return false

        // The same URL with a different emoji is not equal.
        return url == other.url &&
            emoji == other.emoji
    }


    override fun hashCode(): Int {
        val proxy = PatchProxy
            .proxy(arrayOf(), this, changeQuickRedirect, false, 24955)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Combines the two field hashes with multiplier 31, consistent with equals.
        var result = url.hashCode()
        result = 31 * result + emoji.hashCode()
        return result
    }

    override fun toString(): String {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24957)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "EmojiSound(url=$url, emoji=$emoji)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
