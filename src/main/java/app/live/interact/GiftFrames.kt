package app.live.interact

/**
 * Where a DIY gift card is drawn: its frame in the toolbar and its frame in the gift panel cell,
 * each as position and size in pixels (null until known).
 */
class GiftFrames {
    class ToolbarFrame {
        var x: Float? = null
        var y: Float? = null
        var width: Float? = null
        var height: Float? = null
    }

    class CellFrame {
        var x: Float? = null
        var y: Float? = null
        var width: Float? = null
        var height: Float? = null
    }
}
