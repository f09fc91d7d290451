/*
 * Defines chat message styling as two lazily built tables that map each message type to a text and
 * background color pair. Each table is wrapped in a Style with text size 15. One shared padding
 * rectangle is kept alongside them.
 */
package live.chat.color

import android.graphics.Color
import android.graphics.Rect
import app.common.util.CoroutineUtils
object ChatStyle {

    var enabled = false

    /** Whether the chat is shown to the anchor; the audience room page clears it. */
    @JvmField
    var isAnchor = false
    /**
     * Entries given one color reuse it as the background as well, because ColorPair defaults
     * backgroundColor to textColor.
     */
    private val colorMap2 by CoroutineUtils.createLazy {
        hashMapOf(
            MessageType.SYSTEM to ColorPair(Color.parseColor("#FFE5B2")),
            MessageType.CHAT to ColorPair(Color.parseColor("#FFE5B2"), Color.parseColor("#FFFFFF")),
            MessageType.ENTER to ColorPair(Color.parseColor("#B3FFFFFF"), Color.parseColor("#FFFFFF")),
            MessageType.INTERACT to ColorPair(Color.parseColor("#B3FFFFFF")),
            MessageType.GIFT to ColorPair(Color.parseColor("#B3FFFFFF")),
            MessageType.RED_BOX to ColorPair(Color.parseColor("#B3FFFFFF")),
            MessageType.DEFAULT to ColorPair(Color.parseColor("#FFE5B2")))
    }

    /**
     * This table differs from colorMap2 only for the CHAT, INTERACT, GIFT and RED_BOX entries;
     * SYSTEM, ENTER and DEFAULT match.
     */
    private val altColorMap by CoroutineUtils.createLazy {
        hashMapOf(
            MessageType.SYSTEM to ColorPair(Color.parseColor("#FFE5B2")),
            MessageType.CHAT to ColorPair(Color.parseColor("#FFE6B3"), Color.parseColor("#FFFFFF")),
            MessageType.ENTER to ColorPair(Color.parseColor("#B3FFFFFF"), Color.parseColor("#FFFFFF")),
            MessageType.INTERACT to ColorPair(Color.parseColor("#FFE5B2")),
            MessageType.GIFT to ColorPair(Color.parseColor("#FFB3BD")),
            MessageType.RED_BOX to ColorPair(Color.parseColor("#FFB3BD")),
            MessageType.DEFAULT to ColorPair(Color.parseColor("#FFE5B2")))
    }

    /**
     * There is no by here, so the property holds the object returned by createLazy rather than a
     * Style, and callers must read its value. The size 15 overrides the Style default of 14.
     */
    val style = CoroutineUtils.createLazy {
        Style(colorMap2, 15f)
    }

    val altStyle = CoroutineUtils.createLazy<Style> {
        Style(altColorMap, 15f)
    }

    @JvmStatic
    fun isEnabled() = false

    /**
     * textSize is mutable, so a change to it affects every reader of a shared Style instance.
     */
    class Style(val colorMap: HashMap<MessageType, ColorPair>, var textSize: Float = 14f, val maxLines: Int = 1)

    /**
     * For example, ColorPair(c) gives text and background the same color c.
     */
    class ColorPair(val textColor: Int, val backgroundColor: Int = textColor)

    enum class MessageType {
        CHAT,
        GIFT,
        INTERACT,
        SYSTEM,
        DEFAULT,
        ENTER,
        RED_BOX
    }

    /**
     * This is one mutable Rect shared by all callers, with 6 left and right and 2 top and bottom,
     * given as raw integers with no dp conversion.
     */
    val padding = Rect(6, 2, 6, 2)
}
