/*
 * Wraps an emoji selection panel as a pager page. When bound, it passes the context's emoji
 * listener and the divider flag to the panel.
 */
package app.emoji.panel3

import android.view.View
import emoji.pager.ExpressionContext
import emoji.pager.ExpressionPage

class EmojiPanelPage(
    private val rootView: View,
    private val showDivider: Boolean
) : ExpressionPage {

    init {
        rootView.context
    }

    override fun getView() = rootView

    override fun bindExpressionContext(expressionContext: ExpressionContext) {
        // Throws ClassCastException if the constructor view is not an EmojiSelectPanel.
        val view = rootView as EmojiSelectPanel
        view.run {
            // When the listener value is null, no listener is set.
            expressionContext.onEmojiSelectListener.value?.let { setOnEmojiSelectListener(it) }
            applyCompactMode(showDivider)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun unbind() {
    }
}
