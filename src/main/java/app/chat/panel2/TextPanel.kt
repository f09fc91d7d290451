/*
 * Concrete DiggViewBase whose renderText does nothing with the text passed in.
 */
package app.chat.panel2

import app.live.room.chat.RichText

class TextPanel(initializer: DiggViewBase.Initializer) : DiggViewBase(initializer) {
    /**
     * 显示文字
     */
    override fun renderText(displayText: RichText) {

    }
}
