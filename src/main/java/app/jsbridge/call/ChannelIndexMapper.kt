package app.jsbridge.call

import kotlin.jvm.internal.Ref

// Maps a channel to its position inside the referenced text, or null when it does not occur
class ChannelIndexMapper(private val str: Ref.ObjectRef<String>):
    Function1<String, Pair<String, Int>?> {

    override fun invoke(channel: String): Pair<String, Int>? {
        // Only the first occurrence is reported; an empty channel maps to index 0.
        val index = str.element.indexOf(channel)
        return if (index > -1) {
            Pair(channel, index)
        } else {
            null
        }
    }


}
