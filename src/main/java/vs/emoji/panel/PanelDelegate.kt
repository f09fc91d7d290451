/*
 * Forwards emoji panel events to a danmu callback. A selected emoji, which may be null, goes to
 * setDanmakuStyle, and a delete tap goes to onDanmakuDismissed. The panel must be a
 * DanmuEventCallback, or either cast throws.
 */
package vs.emoji.panel

import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuBaseCallback
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuEventCallback
import emoji.span.listener.EmojiCallback
import live.emoji.EmojiItem

class PanelDelegate(val panel: DanmuBaseCallback) : EmojiCallback {

    override fun onEmojiSelected(emojiItem: EmojiItem?) {
        (panel as DanmuEventCallback).setDanmakuStyle(emojiItem)
    }

    override fun onDeleteClick() {
        (panel as DanmuEventCallback).onDanmakuDismissed()
    }
}
