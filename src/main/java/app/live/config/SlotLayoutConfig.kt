package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * Slot-based view layout configuration.
 *
 * JSON structure:
 * {
 *   "canvas": { "width": ..., "height": ... },
 *   "slots": [
 *     { "p": ..., "x": ..., "y": ..., "w": ..., "h": ..., "need_UI": ... },
 *     ...
 *   ]
 * }
 */
class SlotLayoutConfig {

    /**
     * Canvas dimensions
     */
    @SerializedName("canvas")
    var canvas: CanvasSize = CanvasSize()

    /**
     * Slot list: position index (p), rect (x,y,w,h), and UI flag (need_UI)
     */
    @SerializedName("slots")
    var slots: ArrayList<Slot> = ArrayList()

    /**
     * A zero width or height here means the canvas size was not set.
     */
    class CanvasSize {

        @SerializedName("width")
        var width: Int = 0

        @SerializedName("height")
        var height: Int = 0
    }

    /**
     * Its rect holds raw coordinates, which the scaled* methods divide by a view size to get a
     * ratio.
     */
    class Slot {

        /**
         * Slot position index
         */
        @SerializedName("p")
        var position: Int = 0

        /**
         * Slot X coordinate
         */
        @SerializedName("x")
        var x: Float = 0f

        /**
         * Slot Y coordinate
         */
        @SerializedName("y")
        var y: Float = 0f

        /**
         * Slot width
         */
        @SerializedName("w")
        var w: Float = 0f

        /**
         * Slot height
         */
        @SerializedName("h")
        var h: Float = 0f

        /**
         * Whether this slot needs UI (default: true)
         */
        @SerializedName("need_UI")
        var isNeedUI: Boolean = true

        /**
         * x relative to the given width (360 when null or 0)
         */
        fun scaledX(viewWidth: Int?): Float {
            // takeIf maps 0 to null so the fallback applies, which avoids a division by zero.
            return x / (viewWidth?.takeIf { it != 0 } ?: FALLBACK_VIEW_WIDTH)
        }

        /**
         * y relative to the given height (640 when null or 0)
         */
        fun scaledY(viewHeight: Int?): Float {
            // y=160 with a height of 0 gives 160/640=0.25.
            return y / (viewHeight?.takeIf { it != 0 } ?: DEFAULT_VIEW_HEIGHT)
        }

        /**
         * w relative to the given width (360 when null or 0)
         */
        fun scaledWidth(viewWidth: Int?): Float {
            // The width fraction can go past 1 when w is larger than the view width.
            return w / (viewWidth?.takeIf { it != 0 } ?: FALLBACK_VIEW_WIDTH)
        }

        /**
         * h relative to the given height (640 when null or 0)
         */
        fun scaledHeight(viewHeight: Int?): Float {
            return h / (viewHeight?.takeIf { it != 0 } ?: DEFAULT_VIEW_HEIGHT)
        }
    }

    /**
     * The fallbacks form a 360x640 portrait base size.
     */
    companion object {
        private const val FALLBACK_VIEW_WIDTH = 360
        private const val DEFAULT_VIEW_HEIGHT = 640
    }
}
